/*
 * Stand-in for the Bee platform SDK (com.ralnorix.jz), which is not served: the float button and
 * menu are kept as state, and requestServer answers with the parameters it was given.
 */
package com.ralnorix.jz.platform;

import android.app.Activity;

import com.ralnorix.jz.listeners.BeeCommonRequestListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BeeSdkBasePlatform {

    private static BeeSdkBasePlatform instance;

    private boolean floatShown;
    private List<Integer> meanList = new ArrayList<>();

    public static BeeSdkBasePlatform getInstance() {
        if (instance == null) {
            instance = new BeeSdkBasePlatform();
        }
        return instance;
    }

    public void setMeanList(List<Integer> list) {
        meanList = list;
        System.out.println("[Bee] menu " + list);
    }

    public List<Integer> getMeanList() {
        return meanList;
    }

    public void showFloatBtn(Activity activity) {
        floatShown = true;
        System.out.println("[Bee] float button shown");
    }

    public void hideFloatBtn(Activity activity) {
        floatShown = false;
        System.out.println("[Bee] float button hidden");
    }

    public boolean isFloatShown() {
        return floatShown;
    }

    public void requestServer(Activity activity, Map<String, String> params, BeeCommonRequestListener listener) {
        String answer;
        try {
            answer = new JSONObject().put("ret", 0).put("data", new JSONObject(params)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        System.out.println("[Bee] requestServer " + params);
        listener.onRequestFinish(answer);
    }
}
