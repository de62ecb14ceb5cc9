/*
 * Stand-in for the Bee platform SDK (com.ralnorix.jz), which is not served: the float button and
 * menu calls are recorded in BeeSdkBaseTransit.calls, and requestServer answers with the
 * parameters it was given.
 */
package com.ralnorix.jz.platform;

import android.app.Activity;

import com.ralnorix.jz.listeners.BeeCommonRequestListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

public class BeeSdkBasePlatform {

    private static BeeSdkBasePlatform instance;

    public static BeeSdkBasePlatform getInstance() {
        if (instance == null) {
            instance = new BeeSdkBasePlatform();
        }
        return instance;
    }

    public void setMeanList(List<Integer> list) {
        BeeSdkBaseTransit.record("menu " + list);
    }

    public void showFloatBtn(Activity activity) {
        BeeSdkBaseTransit.record("float button shown");
    }

    public void hideFloatBtn(Activity activity) {
        BeeSdkBaseTransit.record("float button hidden");
    }

    public void requestServer(Activity activity, Map<String, String> params, BeeCommonRequestListener listener) {
        String answer;
        try {
            answer = new JSONObject().put("ret", 0).put("data", new JSONObject(params)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        BeeSdkBaseTransit.record("requestServer " + params);
        listener.onRequestFinish(answer);
    }
}
