/*
 * Reads a JSON configuration asset and copies its values into the PlatformConfig, LoginSdkConfig
 * and PaySdkConfig singletons. init() reads the asset named by OP_CONFIG_FILE through the
 * UniSdkManager context, and getConfigFromFile then parses it, stores top-level platform keys,
 * extracts the login and payment sub-objects and hands each to its setter. Every stage runs even
 * after an earlier one fails, so partial configuration is still stored, and the returned boolean
 * is true only if every stage succeeded. The pay stage runs after the login stage, so its
 * PARAM_EXT can replace the one the login stage stored.
 */
package com.melvetro.unisdk.platform;

import android.app.Activity;
import android.util.Log;

import com.melvetro.unisdk.data.LoginSdkConfig;
import com.melvetro.unisdk.data.PaySdkConfig;
import com.melvetro.unisdk.data.PlatformConfig;
import com.melvetro.unisdk.utils.AssetUtils;
import com.melvetro.unisdk.utils.JsonUtils;
import com.melvetro.unisdk.utils.UniSdkLog;
import com.melvetro.unisdk.utils.UniSdkStaticContent;

import java.util.Map;

import org.json.JSONObject;

/**
 * 平台和sdk相关的初始化工作
 */
public final class PlatformInitializer {

    private static String TAG = "PlatformInit";
    private static Activity currentActivity = null;

    /**
     * Returns the combined success flag, and a false result may still leave some config values
     * set.
     */
    public static boolean init() {
        UniSdkLog.d(TAG, "PlatformInit start");
        return getConfigFromFile(UniSdkStaticContent.OP_CONFIG_FILE);

    }


    private static boolean getConfigFromFile(String filename) {

        String jsonString = AssetUtils.readAssetToString(UniSdkManager.getInstance().getContext(), filename);

        JSONObject jsonObj = null;
        JSONObject loginData = null;
        JSONObject payData = null;
        // Starts false and becomes true only once the JSON parses; each later failure sets it back
        // to false, and nothing sets it true again.
        boolean success = false;

        try {
            // If parsing throws, jsonObj stays null, and every later block that uses it throws
            // inside its own try and is caught, leaving success false.
            jsonObj = new JSONObject(jsonString);
            UniSdkLog.d(TAG, "getConfigFromFile: json result : jsonObj=" + jsonObj.toString());
            success = true;
        } catch (Exception e) {

            UniSdkLog.d(TAG, "getConfigFromFile: 解析json数据失败");
            e.printStackTrace();
            success = false;
        }

        try {
            // Optional keys get defaults when absent: orientation becomes "0" and the other three
            // become empty strings, so later readers find a value.
            if (jsonObj.has(UniSdkStaticContent.ORIENTATION_KEY)) {
                PlatformConfig.getInstance().setData(UniSdkStaticContent.ORIENTATION_KEY, jsonObj.getString(UniSdkStaticContent.ORIENTATION_KEY));
            } else {
                PlatformConfig.getInstance().setData(UniSdkStaticContent.ORIENTATION_KEY, "0");
            }

            if (jsonObj.has(UniSdkStaticContent.REYUN_APPKEY)) {
                PlatformConfig.getInstance().setData(UniSdkStaticContent.REYUN_APPKEY, jsonObj.getString(UniSdkStaticContent.REYUN_APPKEY));
            } else {
                PlatformConfig.getInstance().setData(UniSdkStaticContent.REYUN_APPKEY, "");
            }

            if (jsonObj.has(UniSdkStaticContent.PRIVACY_URL)) {
                PlatformConfig.getInstance().setData(UniSdkStaticContent.PRIVACY_URL, jsonObj.getString(UniSdkStaticContent.PRIVACY_URL));
            } else {
                PlatformConfig.getInstance().setData(UniSdkStaticContent.PRIVACY_URL, "");
            }

            if (jsonObj.has(UniSdkStaticContent.THREE_REPORT_ARRAY)) {
                PlatformConfig.getInstance().setData(UniSdkStaticContent.THREE_REPORT_ARRAY, jsonObj.getString(UniSdkStaticContent.THREE_REPORT_ARRAY));
            } else {
                PlatformConfig.getInstance().setData(UniSdkStaticContent.THREE_REPORT_ARRAY, "");
            }

            // These three keys are required: JSONObject.getString throws when a key is missing,
            // which skips the rest of this block and sets success to false, while the optional
            // keys above are already stored. For example, a file without the game name stores the
            // game ID but not the channel ID.
            PlatformConfig.getInstance().setData(UniSdkStaticContent.GAME_ID_KEY, jsonObj.getString(UniSdkStaticContent.GAME_ID_KEY));
            PlatformConfig.getInstance().setData(UniSdkStaticContent.GAME_NAME_KEY, jsonObj.getString(UniSdkStaticContent.GAME_NAME_KEY));
            PlatformConfig.getInstance().setData(UniSdkStaticContent.CHANNEL_ID_KEY, jsonObj.getString(UniSdkStaticContent.CHANNEL_ID_KEY));

        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }

        //取出data里面的 login 相关参数
        try {
            UniSdkLog.d(TAG, "getConfigFromFile: 开始解析data，获取登录数据");
            // getJSONObject throws if the key is missing or its value is not an object, so
            // loginData stays null and setLoginSdkData later returns false.
            loginData = jsonObj.getJSONObject(UniSdkStaticContent.LOGIN_SDK_NAME);
            UniSdkLog.d(TAG, "getConfigFromFile: json result :loginSdk=" + loginData.toString());
            UniSdkLog.d(TAG, "getConfigFromFile: 解析login_sdk，获取登录数据成功");
        } catch (Exception e) {
            UniSdkLog.d(TAG, "getConfigFromFile: json result :loginSdk=null data里面没有loginSDK参数");
            e.printStackTrace();
            success = false;
        }

        //取出data里面的 pay 相关参数
        try {
            UniSdkLog.d(TAG, "getConfigFromFile: 开始解析data，获取支付数据");
            // Same rule as the login block: a missing or non-object entry leaves payData null and
            // makes setPaySdkData return false.
            payData = jsonObj.getJSONObject(UniSdkStaticContent.PAYMENT_SDK_NAME);
            UniSdkLog.d(TAG, "getConfigFromFile: json result :paySdk=" + payData.toString());
            UniSdkLog.d(TAG, "getConfigFromFile: 解析pay_sdk，获取支付数据成功");
        } catch (Exception e) {
            UniSdkLog.d(TAG, "getConfigFromFile: json result :paySdk=null data里面没有paySdk参数");
            e.printStackTrace();
            success = false;
        }

        //解析login里面的参数
        UniSdkLog.d(TAG, "getConfigFromFile: 开始设置登录参数");
        // Called even when an earlier stage failed, because a null loginData is handled inside by
        // returning false.
        boolean loginRet = setLoginSdkData(loginData);
        if (!loginRet) {
            success = false;
        }

        //解析pay里面的参数
        UniSdkLog.d(TAG, "getConfigFromFile: 开始设置支付参数");
        boolean payRet = setPaySdkData(payData);
        if (!payRet) {
            success = false;
        }

        //返回结果
        return success;

    }

    /**
     * 根据解析的数据设置loginsdk参数
     */
    private static boolean setLoginSdkData(JSONObject loginData) {
        boolean result = true;

        // When the login object is missing, returns false without touching LoginSdkConfig or
        // PARAM_EXT.
        if (loginData == null) {
            UniSdkLog.d(TAG, "setLoginSdkData: loginData == null");
            result = false;
            return result;
        }

        // Flattens the login object into a string map, which is logged and handed to
        // LoginSdkConfig.
        Map<String, String> json = JsonUtils.parseJsonToMap(loginData);
        Log.i("UniSdk","map === " + json.toString());
        LoginSdkConfig.getInstance().setMap(json);

        // PARAM_EXT is copied to PlatformConfig whenever loginData is non-null, as an empty string
        // if the login config lacks it; setPaySdkData may overwrite it afterwards.
        String paramExt = LoginSdkConfig.getInstance().getData(UniSdkStaticContent.PARAM_EXT, "");
        PlatformConfig.getInstance().setData(UniSdkStaticContent.PARAM_EXT, paramExt);

        return result;
    }

    /**
     * 根据解析数据设置paysdk参数
     */
    private static boolean setPaySdkData(JSONObject payData) {
        boolean result = true;

        if (payData == null) {
            UniSdkLog.d(TAG, "setPaySdkData: payData == null");
            result = false;
            return result;
        }

        UniSdkLog.d(TAG, "setPaySdkData: 开始设置PaySdkConfig");


        Map<String, String> paySdkMap = JsonUtils.parseJsonToMap(payData);
        PaySdkConfig.getInstance().setMap(paySdkMap);
        UniSdkLog.d(TAG, "setPaySdkData : SdkConfigData=" + payData.toString());

        //添加platform里面的自定义参数
        UniSdkLog.d(TAG, "setPaySdkData: platform里面传入自定义参数");
        // Overwrites PARAM_EXT only when the pay config has the key, so otherwise the login-side
        // value survives; if both have it, the pay value wins because this step runs second.
        if (paySdkMap.containsKey(UniSdkStaticContent.PARAM_EXT)) {
            String payParamExt = paySdkMap.get(UniSdkStaticContent.PARAM_EXT);
            PlatformConfig.getInstance().setData(UniSdkStaticContent.PARAM_EXT, payParamExt);
        }

        return result;
    }

}
