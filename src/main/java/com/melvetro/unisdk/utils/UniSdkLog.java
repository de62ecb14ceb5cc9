/*
 * Thin wrapper over android.util.Log. It prefixes every tag with "UniSdk: ", replaces a null
 * message with placeholder text, and drops all output while the static openLog switch is off.
 */
package com.melvetro.unisdk.utils;

import android.util.Log;

public class UniSdkLog {

    private static String logTag = "UniSdk";

    /**
     * Defaults to true, so logging stays on until setOpenLog(false) is called. The flag is static
     * and shared by every caller in the process.
     */
    private static boolean openLog = true;

    public static void d(String tag, String msg) {
        if (openLog) {
            if (msg == null) {
                msg = "msg is empty";
            }
            // For example, tag "JsonUtils" is logged under "UniSdk: JsonUtils".
            Log.d(logTag + ": " + tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (openLog) {
            if (msg == null) {
                msg = "msg is empty";
            }
            Log.w(logTag + ": " + tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (openLog) {
            if (msg == null) {
                msg = "msg is empty";
            }
            Log.e(logTag + ": " + tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (openLog) {
            if (msg == null) {
                msg = "msg is empty";
            }
            Log.e(logTag + ": " + tag, msg, tr);
        }
    }

    public static void v(String tag, String msg) {
        if (openLog) {
            if (msg == null) {
                msg = "msg is empty";
            }
            Log.v(logTag + ": " + tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (openLog) {
            if (msg == null) {
                msg = "msg is empty";
            }
            Log.i(logTag + ": " + tag, msg);
        }
    }

    /**
     * Affects every later call from all classes. Callers still build their message strings even
     * when logging is off.
     */
    public static void setOpenLog(boolean enable) {
        openLog = enable;
    }

}
