/*
 * Reports game events (resource update, registration, entering the game, role creation and
 * recharge) to a stats endpoint through WebTask and routes replies back by task id. The shared
 * instance from getInstance needs an Activity from initReport first; until then every report
 * method returns without sending. Each report puts game id and channel id (both defaulting to
 * "0"), device id and event fields in a map and POSTs it to ReportUrl, with the _f query value
 * naming the event. Replies return to onWebTaskFinish, and only recharge results reach an outside
 * listener.
 */
package com.melvetro.unisdk.BuyingQuantity;

import android.app.Activity;

import com.melvetro.net.WebTask;
import com.melvetro.net.WebTaskListener;
import com.melvetro.unisdk.data.ChannelPayDataResult;
import com.melvetro.unisdk.data.PlatformConfig;
import com.melvetro.unisdk.data.UniGameData;
import com.melvetro.unisdk.data.UniPlatformData;
import com.melvetro.unisdk.utils.UniSdkCommonUtils;
import com.melvetro.unisdk.utils.UniSdkLog;
import com.melvetro.unisdk.utils.UniSdkStaticContent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UniBuyingQuantityReport implements WebTaskListener {

    private static String ReportUrl = "https://sdk.stats.example/json.php";
    private static UniBuyingQuantityReport _instance;
    public static String TAG = "BuyingQuantityReport";
    /**
     * Task ids given to WebTask and compared with seq in onWebTaskFinish, so each must stay
     * distinct.
     */
    private static int REPORT_LOADRES = 101;
    private static int REPORT_REGISTER = 102;
    private static int REPORT_ENTERGAME = 103;
    private static int REPORT_CREATROLE = 104;
    private static int REPORT_PAY = 105;
    public Activity mActivity = null;

    public interface PayReportListener {
        void onReport(int code);
    }

    /**
     * Created lazily on the first call; later calls return the same object, so mActivity and
     * payReportListener are shared by all callers.
     */
    public static UniBuyingQuantityReport getInstance() {
        if (null == _instance) {
            _instance = new UniBuyingQuantityReport();
        }

        return _instance;
    }

    /**
     * Set by reportPayForUni; each call replaces the previous one, so a recharge reply goes to
     * whichever listener is stored when it arrives.
     */
    public PayReportListener payReportListener = null;

    public void initReport(Activity activity) {
        mActivity = activity;
    }

    /**
     * errCode is the reply's ret, or -1 when content is null, empty, not JSON, or has no integer
     * ret; WebTask already turns a failed request into JSON with ret -1. For the four non-pay
     * events a nonzero code ends the call silently and zero only logs, while for recharge the code
     * reaches payReportListener whatever its value.
     */
    @Override
    public void onWebTaskFinish(int seq, String content, int err) {
        int errCode = -1;
        if (null != content && !"".equals(content)) {

            JSONObject rjson;
            UniSdkLog.d(TAG, "onWebTaskFinish:" + content);
            try {
                rjson = new JSONObject(content); // 返回结果
                errCode = rjson.getInt("ret");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (seq == REPORT_LOADRES) {
                if (errCode != 0) {
                    return;
                }
                UniSdkLog.d(TAG, "report updateResource success");
            } else if (seq == REPORT_REGISTER) {
                if (errCode != 0) {
                    return;
                }
                UniSdkLog.d(TAG, "report registerAccount success");
            } else if (seq == REPORT_ENTERGAME) {
                if (errCode != 0) {
                    return;
                }
                UniSdkLog.d(TAG, "report enterGame success");
            } else if (seq == REPORT_CREATROLE) {
                if (errCode != 0) {
                    return;
                }
                UniSdkLog.d(TAG, "report createRole success");
            } else if (seq == REPORT_PAY) {
                if (errCode == 0) {
                    UniSdkLog.d(TAG, "report recharge success");
                }
                if (null != payReportListener) {
                    payReportListener.onReport(errCode);
                }
            }
        } else if (seq == REPORT_PAY) {
            if (null != payReportListener) {
                payReportListener.onReport(errCode);
            }
        }
    }

    /**
     * 上报资源更新
     */
    public void reportLoadRes(UniGameData gameData) {
        // Without initReport the report is dropped: no task is created and nothing is logged.
        if (null == mActivity) {
            return;
        }

        UniSdkLog.d(TAG, "reportLoadRes");
        WebTask webTask = new WebTask(mActivity, this, REPORT_LOADRES);
        Map<String, String> params = new HashMap<String, String>();
        params.put("game_id", PlatformConfig.getInstance().getData(UniSdkStaticContent.GAME_ID_KEY, "0"));// 游戏编号
        params.put("channel_id", PlatformConfig.getInstance().getData(UniSdkStaticContent.CHANNEL_ID_KEY, "0"));// 渠道ID
        params.put("device_id", UniSdkCommonUtils.getPhoneId(mActivity));// 用户设备唯一标识
        webTask.addPart(params);
        // execute runs the request asynchronously; this method returns at once and the result
        // arrives later in onWebTaskFinish with seq REPORT_LOADRES.
        webTask.execute(ReportUrl + "?_c=rpt&_f=updateResource");
    }

    /**
     * 注册用户
     */
    public void reportRegister(UniGameData game) {
        if (null == mActivity) {
            return;
        }

        UniSdkLog.d(TAG, "reportRegister");
        WebTask webTask = new WebTask(mActivity, this, REPORT_REGISTER);
        Map<String, String> params = new HashMap<String, String>();
        params.put("game_id", PlatformConfig.getInstance().getData(UniSdkStaticContent.GAME_ID_KEY, "0"));
        params.put("channel_id", PlatformConfig.getInstance().getData(UniSdkStaticContent.CHANNEL_ID_KEY, "0"));// 渠道ID
        params.put("device_id", UniSdkCommonUtils.getPhoneId(mActivity));// 用户设备唯一标识
        // A null user id is left out of the body, because getParam skips null values.
        params.put("account", UniPlatformData.getInstance().getUni_userId());// 用户id
        webTask.addPart(params);
        webTask.execute(ReportUrl + "?_c=rpt&_f=registerAccount");

    }

    /**
     * 进入游戏
     */
    public void reportEnterGame(UniGameData game) {
        if (null == mActivity) {
            return;
        }

        WebTask webTask = new WebTask(mActivity, this, REPORT_ENTERGAME);

        Map<String, String> params = new HashMap<String, String>();
        params.put("game_id", PlatformConfig.getInstance().getData(UniSdkStaticContent.GAME_ID_KEY, "0"));// 游戏编号
        params.put("channel_id", PlatformConfig.getInstance().getData(UniSdkStaticContent.CHANNEL_ID_KEY, "0"));// 渠道ID
        params.put("device_id", UniSdkCommonUtils.getPhoneId(mActivity));// 用户设备唯一标识
        params.put("account", UniPlatformData.getInstance().getUni_userId());// 用户id

        webTask.addPart(params);
        webTask.execute(ReportUrl + "?_c=rpt&_f=enterGame");
    }

    /**
     * 创建角色
     */
    public void reportCreatRole(UniGameData gameData) {
        if (null == mActivity) {
            return;
        }

        WebTask webTask = new WebTask(mActivity, this, REPORT_CREATROLE);
        Map<String, String> params = new HashMap<String, String>();
        params.put("game_id", PlatformConfig.getInstance().getData(UniSdkStaticContent.GAME_ID_KEY, "0"));// 游戏编号
        params.put("channel_id", PlatformConfig.getInstance().getData(UniSdkStaticContent.CHANNEL_ID_KEY, "0"));// 渠道ID
        params.put("device_id", UniSdkCommonUtils.getPhoneId(mActivity));// 用户设备唯一标识
        params.put("account", UniPlatformData.getInstance().getUni_userId());// 用户id
        // Role fields are read from gameData, which must not be null; any null field is dropped
        // from the body by WebTask.
        params.put("server_id", gameData.getServerId());// 区服ID
        params.put("role_id", gameData.getRoleId());// 角色ID
        params.put("role_name", gameData.getRoleName());// 角色名称
        webTask.addPart(params);
        webTask.execute(ReportUrl + "?_c=rpt&_f=createRole");
    }

    /**
     * 角色充值
     */
    public void reportPay(ChannelPayDataResult payData) {
        // Without an Activity no request is made, so payReportListener is never called for this
        // payment.
        if (null == mActivity) {
            return;
        }

        WebTask webTask = new WebTask(mActivity, this, REPORT_PAY);
        Map<String, String> params = new HashMap<String, String>();
        params.put("game_id", PlatformConfig.getInstance().getData(UniSdkStaticContent.GAME_ID_KEY, "0"));
        params.put("channel_id", PlatformConfig.getInstance().getData(UniSdkStaticContent.CHANNEL_ID_KEY, "0"));
        params.put("device_id", UniSdkCommonUtils.getPhoneId(mActivity));
        params.put("account", UniPlatformData.getInstance().getUni_userId());
        params.put("server_id", payData.getServerId());
        params.put("role_id", payData.getRoleId());// 角色ID
        params.put("order_id", payData.getUniOrderId());
        params.put("money", payData.getMoney());
        webTask.addPart(params);
        webTask.execute(ReportUrl + "?_c=rpt&_f=recharge");
    }

    /**
     * The listener is stored before the report starts so the stats reply reaches it.
     * ThirdPartyReporter is called even when reportPay dropped the request for lack of an
     * Activity, and it does not wait for the stats reply.
     */
    public void reportPayForUni(ChannelPayDataResult payData, final PayReportListener listener) {
        payReportListener = listener;
        reportPay(payData);
        // 上报平台
        ThirdPartyReporter.getInstance().reportHotPay(payData);
    }
}
