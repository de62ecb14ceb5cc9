/*
 * The start: opens the app in Robolectric (TestActivity, the URL typed, Go, MainActivity) and
 * plays the calls file named by the system property calls, one line at a time:
 *   name arg ...            a bridge call from the page; each argument a JSON value
 *   tap TEXT                the user taps the newest button with that text (or image button with
 *                           that drawable name, e.g. uni_qq_login)
 *   wait SECONDS            time passes on the main looper
 *   account NAME            the Bee and YSDK stand-ins sign in as this account next time
 *   tick                    the online timer fires once
 *   api NAME arg ...        the game calls UniSdkOpenApi.NAME; the activity, the page's game
 *                           data, callbacks (printed when called), bundles and intents are given
 *                           by the start, the other arguments are JSON values
 *   antiaddict TYPE MODAL TITLE CONTENT [URL]   YSDK hands the game an anti-addiction notice
 *   wakeup FLAG             YSDK hands the game a wake-up notice
 * Between lines the main looper and the web tasks run. It prints what the app sends the page
 * ([page]), toasts, windows (dialogs and popups), and what the stand-ins receive.
 */
package start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.melvetro.unisdk.base.UniSdkOpenApi;
import com.melvetro.unisdk.data.UniGameData;
import com.melvetro.unisdk.platform.UniSdkOnlineManager;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.user.WakeupRet;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

    private AppDriver app;

    @Test
    public void play() throws Exception {
        // The app prints its caught exceptions' traces; they go to a file to keep this readable.
        System.setErr(new PrintStream(new FileOutputStream("target/start-stderr.log"), true, "UTF-8"));
        System.out.println("[start] the app's stack traces: target/start-stderr.log");
        app = new AppDriver(System.getProperty("url"));
        if (app.main == null) {
            System.out.println("[app] MainActivity not opened");
            return;
        }
        String calls = System.getProperty("calls");
        for (String line : Files.readAllLines(Paths.get(calls), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println();
            System.out.println("> " + line);
            try {
                step(line);
            } catch (AppDriver.ProcessEnded e) {
                System.out.println("[app] process ended");
                return;
            }
        }
    }

    private void step(String line) throws Exception {
        String[] parts = line.split("\\s+", 2);
        String rest = parts.length > 1 ? parts[1] : "";
        switch (parts[0]) {
            case "tap":
                app.tap(rest);
                break;
            case "wait":
                app.waitFor(Double.parseDouble(rest));
                break;
            case "account":
                System.setProperty("bee.account", rest);
                System.setProperty("ysdk.account", rest);
                break;
            case "tick":
                UniSdkOnlineManager.getInstance().task.run();
                app.pump();
                break;
            case "api":
                api(rest);
                break;
            case "antiaddict": {
                List<Object> args = AppDriver.values(rest);
                AntiAddictRet notice = new AntiAddictRet();
                notice.ruleFamily = "xg_work_tip";
                notice.type = (Integer) args.get(0);
                notice.modal = (Integer) args.get(1);
                notice.title = (String) args.get(2);
                notice.content = (String) args.get(3);
                notice.url = args.size() > 4 ? (String) args.get(4) : "";
                YSDKApi.deliverAntiAddict(notice, true);
                app.pump();
                break;
            }
            case "wakeup": {
                WakeupRet notice = new WakeupRet();
                notice.flag = Integer.parseInt(rest);
                YSDKApi.deliverWakeup(notice);
                app.pump();
                break;
            }
            default:
                app.call(line);
        }
    }

    /** Calls UniSdkOpenApi as the game does. */
    private void api(String text) throws Exception {
        String[] parts = text.split("\\s+", 2);
        List<Object> values = AppDriver.values(parts.length > 1 ? parts[1] : "");
        for (Method method : UniSdkOpenApi.class.getMethods()) {
            if (!method.getName().equals(parts[0])) {
                continue;
            }
            Class<?>[] types = method.getParameterTypes();
            List<Object> args = new ArrayList<>();
            Iterator<Object> given = values.iterator();
            boolean fits = true;
            for (Class<?> type : types) {
                Object supplied = supplied(type);
                if (supplied != null) {
                    args.add(supplied);
                } else if (given.hasNext()) {
                    args.add(convert(given.next(), type));
                } else {
                    fits = false;
                }
            }
            if (!fits || given.hasNext()) {
                continue;
            }
            Object result;
            try {
                result = method.invoke(UniSdkOpenApi.GetInstance(), args.toArray());
            } catch (InvocationTargetException e) {
                throw AppDriver.rethrow(e);
            }
            if (method.getReturnType() != void.class) {
                System.out.println("[api] " + parts[0] + " returned " + result);
            }
            app.pump();
            return;
        }
        throw new IllegalArgumentException("no UniSdkOpenApi." + text);
    }

    private Object supplied(Class<?> type) {
        if (type == Activity.class || type == Context.class) {
            return app.main;
        } else if (type == UniGameData.class) {
            return app.bridge.getGameData();
        } else if (type == Bundle.class) {
            return new Bundle();
        } else if (type == Intent.class) {
            return new Intent();
        } else if (type == Configuration.class) {
            return app.main.getResources().getConfiguration();
        } else if (type.isInterface() && type.getName().startsWith("com.melvetro")) {
            return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, m, a) -> {
                if (m.getDeclaringClass() == Object.class) {
                    return m.getName().equals("equals") ? proxy == a[0] : m.getName().equals("hashCode") ? 0 : type.getSimpleName();
                }
                System.out.println("[callback] " + type.getSimpleName() + "." + m.getName() + (a == null ? "()" : Arrays.toString(a)));
                return null;
            });
        }
        return null;
    }

    private static Object convert(Object value, Class<?> type) throws Exception {
        if (type == int.class) {
            return ((Number) value).intValue();
        } else if (type == double.class) {
            return ((Number) value).doubleValue();
        } else if (type == boolean.class) {
            return value;
        } else if (type == List.class) {
            List<Object> list = new ArrayList<>();
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) {
                list.add(array.get(i));
            }
            return list;
        } else if (type == Map.class) {
            Map<String, String> map = new HashMap<>();
            JSONObject object = (JSONObject) value;
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, object.getString(key));
            }
            return map;
        } else if (type == String[].class) {
            JSONArray array = (JSONArray) value;
            String[] strings = new String[array.length()];
            for (int i = 0; i < strings.length; i++) {
                strings[i] = array.getString(i);
            }
            return strings;
        } else if (type == int[].class) {
            JSONArray array = (JSONArray) value;
            int[] ints = new int[array.length()];
            for (int i = 0; i < ints.length; i++) {
                ints[i] = array.getInt(i);
            }
            return ints;
        }
        return value.toString();
    }
}
