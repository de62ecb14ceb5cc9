/*
 * Keeps one device ID per process in a lazily created singleton and persists it in a
 * SharedPreferences file named "uniMicro". init must run once before readDeviceID, because the
 * preferences helper is only created there. init reconciles the ID returned by DeviceUtils with
 * the one already stored in preferences, falls back to DeviceUtils.getDeviceId when both are
 * empty, and stores the result.
 */
package com.ralnorix.deviceid;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class DeviceID {


    private static DeviceID _instance = null;
    private Context mContext;

    private SharedPreferencesHelper mSpHelper;

    private static String TAG = "DeviceID";

    private boolean isInit = false;

    public static DeviceID getInstance() {
        if (_instance == null)
            _instance = new DeviceID();
        return _instance;
    }

    private DeviceID() {
    }


    public boolean isInit() {
        return isInit;
    }

    /**
     * 初始化设备id,初始化id保存到本地
     */
    public void init(Context mContext) {
        Log.d(TAG, "initDevice start");
        // A second call returns here, so the Context and preferences from the first call are kept.
        if(isInit)return;
        this.mContext = mContext;
        mSpHelper = new SharedPreferencesHelper(mContext, "uniMicro");
        String deviceID = DeviceUtils.readDeviceID(this.mContext);
        // The ID just read is passed as the fallback argument for the stored lookup.
        String spDeviceID = (String) mSpHelper.getSharedPreference(SharedPreferencesHelper.SP_DEVICES_ID, deviceID);
        Log.d(TAG, "initDevice save before：" + deviceID + ",spDeviceID:" + spDeviceID);

        // The branch is taken only when DeviceUtils returned an empty ID and the stored value is
        // non-null and differs from it. A non-empty stored ID is then written back through
        // DeviceUtils and adopted.
        if (spDeviceID != null && TextUtils.isEmpty(deviceID) && !spDeviceID.equals(deviceID)) {
            if (TextUtils.isEmpty(deviceID) && !TextUtils.isEmpty(spDeviceID)) {
                //补回数据
                DeviceUtils.saveDeviceID(spDeviceID, this.mContext);
                deviceID = spDeviceID;
            }
        }
        // If neither source gave an ID, a new one comes from DeviceUtils.getDeviceId.
        if (TextUtils.isEmpty(deviceID)) {
            deviceID = DeviceUtils.getDeviceId(this.mContext);
        }
        mSpHelper.put(SharedPreferencesHelper.SP_DEVICES_ID, deviceID);
        Log.d(TAG, "initDevice end");
        isInit = true;
    }


    /**
     * 读取设备id
     */
    public String readDeviceID() {
        // The empty string is passed as the fallback argument.
        return (String) mSpHelper.getSharedPreference(SharedPreferencesHelper.SP_DEVICES_ID, "");
    }

}
