/*
 * Device and UI helpers for the SDK: a one-time device-ID setup gated on storage permission,
 * lookups of the local IPv4, IPv6 and MAC addresses, a single tracked progress dialog, and boolean
 * flags kept in one SharedPreferences file. initDeviceId shares three static fields with the
 * permission callback it starts: a done flag, an in-progress flag and a queue of waiting
 * callbacks. The network lookups return "unknown" or "" instead of throwing when nothing is found
 * or enumeration fails.
 */
package com.melvetro.unisdk.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.ralnorix.deviceid.DeviceID;
import com.ralnorix.jz.permissions.XXPermissions;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class UniSdkCommonUtils {
    public static String TAG = "UniSdkCommonUtils";
    private static UniSdkCommonUtils instance = null;
    /**
     * Only the most recently shown loading dialog is tracked: showLoading cancels the one before,
     * and hideLoading cancels that one.
     */
    private static ProgressDialog progressDialog;

    /**
     * This is a lazily created singleton. Its loading dialog is held in a static field, so any
     * instance sees the same dialog.
     */
    public static UniSdkCommonUtils getInstance() {
        if (instance == null) {
            instance = new UniSdkCommonUtils();
        }
        return instance;
    }

    /**
     * 如果是6.0以下，直接初始化deviceId
     * 如果是6.0以上，先申请存储权限，并保证只初始化一次
     */
    static boolean hasInitDeviceId = false;
    /**
     * Set while a permission request is running, so later calls only queue their callbacks instead
     * of requesting again.
     */
    static boolean initDeviceNow = false;
    static List<DeviceInitCallback> initDeviceList = new ArrayList<>();


    public static void initDeviceId(Activity act, DeviceInitCallback callback) {
        // Once setup is done, every later call reports finish immediately, on the caller's thread.
        if (hasInitDeviceId) {
            //如果已经初始化过，直接回调
            callback.onFinish();
            return;
        }
        UniSdkLog.d(TAG, "initDeviceId");


        PackageInfo info = null;
        int targetSdkVersion = 0;
        try {
            info = act.getPackageManager().getPackageInfo(act.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // If the package lookup failed, targetSdkVersion stays 0 and the direct setup branch below
        // is taken.
        if (info != null) {
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
        }
        // Permissions are requested at runtime only when both the device and the app's target are
        // API 23 (Android 6.0) or higher.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && targetSdkVersion >= Build.VERSION_CODES.M) {
            // The callback is queued rather than called. On this path, this method neither calls
            // it nor sets hasInitDeviceId.
            initDeviceList.add(callback);
            if (!initDeviceNow) {
                initDeviceNow = true;
                //如果大于等于6.0的机器
                XXPermissions.with(act)
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .request(new DeviceIdPermissionCallback(act));
            }
        } else {
            //如果小于6.0的机器：直接初始化
            DeviceID.getInstance().init(act);
            // On the direct path, setup completes synchronously, and later calls return early
            // through the check at the top.
            hasInitDeviceId = true;
            callback.onFinish();
        }
    }

    public static String getPhoneId(Activity act) {
        return DeviceID.getInstance().readDeviceID();
    }

    /**
     * 获取当前设备的IPV6地址
     */
    public static String getDeviceIpv6() {
        try {
            String ipv6 = "unknown";
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (null != inetAddress) {
                        if (inetAddress instanceof Inet6Address) {
                            String value = inetAddress.getHostAddress();
                            // Skips link-local (fe80), site-local (fec0), and loopback or
                            // unspecified forms starting with "::". The first other IPv6 address
                            // found wins.
                            if (null != value &&
                                    !value.toLowerCase().startsWith("fe80") &&
                                    !value.toLowerCase().startsWith("::1") &&
                                    !value.toLowerCase().startsWith("::") &&
                                    !value.toLowerCase().startsWith("fec0")) {
                                ipv6 = value;
                                // break leaves only the address loop; the check below then stops
                                // the interface loop once an address has been chosen.
                                break;
                            }
                        }
                    }
                }
                if (null != ipv6 && !ipv6.equals("unknown")) {
                    break;
                }
            }
            return ipv6;
        } catch (Exception e) {
            // Any failure during enumeration returns "unknown", the same result as finding no
            // usable address.
            return "unknown";
        }
    }

    public void showLoading(String text, Context context) {
        // The previous dialog is cancelled first, so at most one is tracked and none stays on
        // screen without a reference.
        hideLoading();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(text);
        progressDialog.setIndeterminate(true);
        // Because it is not cancelable, the back key cannot close it; only hideLoading or another
        // showLoading call removes it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void hideLoading() {
        if (null != progressDialog) {
            progressDialog.cancel();
            progressDialog = null;
        }

    }

    /**
     * 保存字情报
     *
     * @param mContext 　应用上下文
     * @param key      key string(区分不同的key)
     * @param value    value boolean(保存内容)
     */
    public static void saveSharedInfo(Context mContext, String key, boolean value) {

        SharedPreferences sp = mContext.getSharedPreferences(UniSdkStaticContent.SHARED_INFO_TAG, Context
                .MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        // commit writes synchronously, and its boolean success result is ignored.
        editor.commit();
    }

    /**
     * 读取字情报
     *
     * @param mContext 　应用上下文
     * @param key      key string(区分不同的key)
     * @return value boolean(输出保存内容)
     */
    public static boolean getSharedInfoBoolean(Context mContext, String key) {

        SharedPreferences pref = mContext.getSharedPreferences(UniSdkStaticContent.SHARED_INFO_TAG, Context
                .MODE_PRIVATE);
        // A key that was never saved reads as false, the same as a saved false.
        return pref.getBoolean(key, false);
    }

    /**
     * 获取本机IP地址
     */
    public static String getDeviceIps() {
        String ip = "unknown";
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                for (Enumeration<InetAddress> enumIpAddr = en.nextElement().getInetAddresses(); enumIpAddr
                        .hasMoreElements(); ) {
                    //防止获取到ipv6
                    InetAddress inetAddres = enumIpAddr.nextElement();
                    if (inetAddres instanceof Inet6Address) {
                        continue;
                    }
                    if (!"127.0.0.1".equals(inetAddres.getHostAddress())) {
                        ip = inetAddres.getHostAddress();
                        // break leaves only the address loop, and the interface loop keeps going.
                        // ip therefore ends up as the first non-loopback IPv4 address of the last
                        // interface that has one, and an exception keeps whatever was found before
                        // it.
                        break;
                    }
                }
            }
        } catch (Exception ex) {
        }
        return ip;
    }

    /***
     * 获取设备的MAC地址
     */
    public static String getLocalMac(Context activity) {
        StringBuffer sb = new StringBuffer();
        try {
            NetworkInterface iF = null;
            // eth1 is tried before wlan0; if neither interface exists, the result is "".
            iF = NetworkInterface.getByName("eth1");
            if (iF == null) {
                iF = NetworkInterface.getByName("wlan0");
            }
            if (iF == null) {
                Log.d(TAG, "getLocalMac :null");
                return "";
            }
            byte[] mac = iF.getHardwareAddress();
            if (mac != null && mac.length > 0) {
                for (byte b : mac) {
                    // Each byte becomes two uppercase hex digits followed by a colon. For example,
                    // bytes 0x0A and 0x1B give "0A:1B:", and the trailing colon is removed below.
                    sb.append(String.format("%02X:", b));
                }
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                return sb.toString();
            }
        } catch (SocketException e) {
            Log.d(TAG, "getLocalMac :SocketException", e);
        }
        // Also reached when the interface has no hardware address or the lookup throws a
        // SocketException.
        return "";
    }
}
