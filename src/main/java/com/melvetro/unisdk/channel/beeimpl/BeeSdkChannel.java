/*
 * Connects the game-facing UniSdk layer to the Bee platform SDK through one lazily created
 * instance. init fetches a server config, and the config reply builds the platform data and starts
 * the Bee SDK init. Login goes through the Bee SDK and a real-name step, and verifyLogin then
 * checks the session with the server. requestPay first creates a server order, and only the order
 * reply starts the Bee payment. Every server reply returns to onWebTaskFinish, which branches on
 * the task id, and results reach the game through UniListenerManager.
 */
package com.melvetro.unisdk.channel.beeimpl;

import android.app.Activity;
import android.util.Log;

import com.melvetro.net.WebTask;
import com.melvetro.net.WebTaskListener;
import com.melvetro.unisdk.BuyingQuantity.UniBuyingQuantityReport;
import com.melvetro.unisdk.data.ChannelPayDataResult;
import com.melvetro.unisdk.data.LoginSdkConfig;
import com.melvetro.unisdk.data.PlatformConfig;
import com.melvetro.unisdk.data.UniGameData;
import com.melvetro.unisdk.platform.UniListenerManager;
import com.melvetro.unisdk.platform.UniSdkManager;
import com.melvetro.unisdk.platform.UniSdkOnlineManager;
import com.melvetro.unisdk.utils.CommonDialog;
import com.melvetro.unisdk.utils.CommonLoadingDialog;
import com.melvetro.unisdk.utils.UniErrCode;
import com.melvetro.unisdk.utils.UniSdkLog;
import com.melvetro.unisdk.utils.UniSdkStaticContent;
import com.ralnorix.deviceid.DeviceID;
import com.ralnorix.jz.platform.BeeOrderInfo;
import com.ralnorix.jz.platform.BeePlatformData;
import com.ralnorix.jz.platform.BeeSdkBasePlatform;
import com.ralnorix.jz.platform.BeeSdkBaseTransit;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class BeeSdkChannel implements WebTaskListener {
    /**
     * Endpoint that init posts the game and channel ids to; it is set once in the static block.
     */
    private static String configUrl;
    private static BeeSdkChannel instance;
    /**
     * Tag for every log line of this channel; the callbacks in this package read it directly.
     */
    String logTag;
    /**
     * Set by BeeInitCallback on init code 0; LoginRunnable refuses to log in while it is false.
     */
    boolean initialized;
    /**
     * Millisecond timestamps taken when verifyLogin starts and when a success reply arrives; their
     * difference divided by 1000 is the logged verify time, so readings 1500 ms apart log 1.5s.
     */
    long verifyStartTime;
    long verifyEndTime;
    /**
     * Filled from the uid and sid of the Bee login reply and sent as uid and token by verifyLogin;
     * both stay empty until a login succeeds.
     */
    String sessionUid;
    String sessionSid;
    /**
     * Server user id from a successful verify reply; requestPay sends it as uni_user_id, and it
     * identifies the user to the online tracker.
     */
    private String uniUserId;
    /**
     * Role data kept by requestPay so that the order reply can fill the purchase report.
     */
    private UniGameData gameData;
    public boolean loginSuccess;
    /**
     * Built by requestPay and completed with the server order id before it is handed to the Bee
     * pay call.
     */
    private BeeOrderInfo orderInfo;
    String account;
    private int payAmount;
    private int amount;
    private String orderId;
    private BeePlatformData platformData;
    /**
     * Starts true and is reset from the hidePlatformPay config key; while it is true, the platform
     * gift stays hidden at every role level.
     */
    private boolean hidePlatformCoin;
    /**
     * Set by init and used as the context for each dialog, toast, web task and Bee SDK call here,
     * so init must run before any of them.
     */
    public static Activity activity;
    public static boolean loggedIn;
    public static boolean loginPending;
    public static boolean floatBtnVisible;

    static {
        instance = null;
        configUrl = "https://sdk.platform.example/json.php?_c=Cfg&_f=get";
        loggedIn = false;
        loginPending = false;
    }

    private BeeSdkChannel() {
        this.logTag = "BeeSdk";
        this.initialized = false;
        this.verifyStartTime = 0L;
        this.verifyEndTime = 0L;
        this.sessionUid = "";
        this.sessionSid = "";
        this.uniUserId = "";
        this.gameData = null;
        this.loginSuccess = false;
        this.orderInfo = null;
        this.account = "";
        this.payAmount = 0;
        this.amount = 0;
        this.orderId = "";
        this.platformData = null;
        this.hidePlatformCoin = true;
    }

    /**
     * Creates the channel on the first call and returns that same instance on every later call.
     */
    public static BeeSdkChannel getInstance() {
        if (BeeSdkChannel.instance == null) {
            BeeSdkChannel.instance = new BeeSdkChannel();
        }
        return BeeSdkChannel.instance;
    }

    public static void setHeightRate(final double rate) {
        BeeSdkBaseTransit.getInstance().setHeightRate(rate);
    }

    // Sends the platform uid and token to the server; the result arrives in onWebTaskFinish under taskId.
    static void verifyLogin(final BeeSdkChannel channel, final int taskId) {
        // The loading dialog shown here is dismissed at the top of onWebTaskFinish, whichever task
        // id the reply has.
        CommonLoadingDialog.getInstance(BeeSdkChannel.activity).show();
        channel.verifyStartTime = new Date().getTime();
        UniSdkLog.i(channel.logTag, "verifyLogin startTime: " + channel.verifyStartTime);
        final WebTask web = new WebTask(BeeSdkChannel.activity, channel, taskId);
        final Map<String, String> map = new HashMap<String, String>();
        // A missing game id or channel id is sent as the string "0".
        map.put("game_id", PlatformConfig.getInstance().getData(UniSdkStaticContent.GAME_ID_KEY, "0"));
        Log.i("UniSdk", "game_id == " + PlatformConfig.getInstance().getData(UniSdkStaticContent.GAME_ID_KEY, "0"));
        map.put("channel_id", PlatformConfig.getInstance().getData(UniSdkStaticContent.CHANNEL_ID_KEY, "0"));
        Log.i("UniSdk", "channel_id == " + PlatformConfig.getInstance().getData(UniSdkStaticContent.CHANNEL_ID_KEY, "0"));
        map.put("uid", channel.sessionUid);
        map.put("token", channel.sessionSid);
        // On an exception the trace is printed and the request is still sent.
        try {
            web.addPart(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        web.execute(WebTaskIds.LOGIN_URL);
    }

    /**
     * Asks the server for an order before any payment; the Bee pay call starts only from the
     * PAY_ORDER_ID reply, which uses the gameData and orderInfo stored here, so a second call
     * before that reply replaces them.
     */
    public void requestPay(final int amount, final String productId, final String productName, final String productDesc, final String customData, final UniGameData gameData) {
        this.gameData = gameData;
        this.orderInfo = new BeeOrderInfo();
        this.orderInfo.setAmount(amount);
        this.orderInfo.setCustomData(customData);
        // The Bee order takes its game id from the appid key of the login config map, while the
        // server request below sends the platform config's game id.
        this.orderInfo.setGameId(LoginSdkConfig.getInstance().getMap().get("appid"));
        this.orderInfo.setGameRoldId(gameData.getRoleId());
        this.orderInfo.setProductId(productId);
        this.orderInfo.setProductName(productName);
        this.orderInfo.setProductDesc(productDesc);
        this.orderInfo.setServerId(gameData.getServerId());
        this.amount = amount;
        final WebTask web = new WebTask(BeeSdkChannel.activity, this, WebTaskIds.PAY_ORDER_ID);
        final Map<String, String> map = new HashMap<String, String>();
        map.put("game_id", PlatformConfig.getInstance().getData(UniSdkStaticContent.GAME_ID_KEY, "0"));
        Log.i("UniSdk", "game_id == " + PlatformConfig.getInstance().getData(UniSdkStaticContent.GAME_ID_KEY, "0"));
        map.put("channel_id", PlatformConfig.getInstance().getData(UniSdkStaticContent.CHANNEL_ID_KEY, "0"));
        Log.i("UniSdk", "channel_id == " + PlatformConfig.getInstance().getData(UniSdkStaticContent.CHANNEL_ID_KEY, "0"));
        map.put("uni_user_id", this.uniUserId);
        map.put("game_role_id", gameData.getRoleId());
        map.put("server_id", gameData.getServerId());
        map.put("amount", String.valueOf(amount));
        map.put("product_id", productId);
        map.put("product_name", productName);
        map.put("custom_data", customData);
        map.put("device_id", DeviceID.getInstance().readDeviceID());
        try {
            web.addPart(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        web.execute(WebTaskIds.ORDER_URL);
    }

    /**
     * Stores the activity for all later calls and requests the server config. The Bee SDK itself
     * is initialized only in the CONFIG_ID branch of onWebTaskFinish, so BeeInitCallback and any
     * login wait for that reply.
     */
    public void init(final Activity activity) {
        BeeSdkChannel.activity = activity;
        final WebTask web = new WebTask(BeeSdkChannel.activity, this, WebTaskIds.CONFIG_ID);
        final Map<String, String> map = new HashMap<String, String>();
        map.put("game_id", PlatformConfig.getInstance().getData(UniSdkStaticContent.GAME_ID_KEY, "0"));
        map.put("channel_id", PlatformConfig.getInstance().getData(UniSdkStaticContent.CHANNEL_ID_KEY, "0"));
        try {
            web.addPart(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        web.execute(BeeSdkChannel.configUrl);
    }

    public static void setMeanList(final List<Integer> integers) {
        BeeSdkBasePlatform.getInstance().setMeanList(integers);
    }

    /**
     * Answers the game's login-data request with the Bee SDK login data while loggedIn holds, and
     * with an empty string otherwise, such as after a successful logout.
     */
    public static void notifyLoginData() {
        if (BeeSdkChannel.loggedIn) {
            UniListenerManager.getInstance().CallGetLoginDataListener(BeeSdkBaseTransit.getInstance().getLoginData());
        } else {
            UniListenerManager.getInstance().CallGetLoginDataListener("");
        }
    }

    /**
     * The result arrives in the BeeLogoutCallback that was registered during the Bee SDK init.
     */
    public static void logout() {
        BeeSdkBaseTransit.getInstance().logout(BeeSdkChannel.activity);
    }

    /**
     * Does nothing until a config reply has created platformData.
     */
    private void updateGiftVisibility(final UniGameData gameData) {
        if (this.platformData == null) {
            return;
        }
        // A role level that is not an integer is logged and counted as 0, which keeps the gift
        // hidden.
        int level = 0;
        try {
            level = Integer.parseInt(gameData.getRoleLevel());
        } catch (Exception e) {
            UniSdkLog.e(this.logTag, "onEnterGameEvent", e);
        }
        if (this.hidePlatformCoin) {
            this.platformData.setHidePlatformGift(true);
        } else {
            // With platform pay shown, the gift appears from level 25 up: level 24 hides it and
            // level 25 shows it.
            this.platformData.setHidePlatformGift(level < 25);
        }
        // Asks the Bee SDK to apply the updated gift flag to the activity.
        BeeSdkBaseTransit.getInstance().checkBoxGiftHide(BeeSdkChannel.activity);
    }

    public void onEnterGame(final UniGameData uniGameData) {
        this.updateGiftVisibility(uniGameData);
    }

    public void onRoleChange(final UniGameData uniGameData) {
        this.updateGiftVisibility(uniGameData);
    }

    /**
     * Opens the real-name dialog with no listener, so its result starts no verification.
     */
    public static void showRealNameAuth() {
        BeeSdkBaseTransit.getInstance().showRealNameAuth(null);
    }

    /**
     * Handles every server reply of this channel by task id: login verify, order creation, login
     * retry and config. err is only logged; each branch decides from the result text alone.
     */
    @Override
    public void onWebTaskFinish(final int taskId, final String result, final int err) {
        UniSdkLog.i(this.logTag, "result = " + result + "   err == " + err);
        CommonLoadingDialog.getInstance(BeeSdkChannel.activity).dismiss();
        // Only the login check offers to verify again on an empty answer; the other tasks take it
        // below as an unreadable reply: the config falls back to its defaults, the rest fail.
        if ((result == null || "".equals(result)) && taskId == WebTaskIds.LOGIN_VERIFY_ID) {
            // Confirming the dialog sends verifyLogin again through ReauthDialogCallback;
            // cancelling it does nothing.
            final CommonDialog.Builder builder = new CommonDialog.Builder(BeeSdkChannel.activity);
            builder.setTitle("验证超时").setContent("你想要重新验证吗?").setOnCommonDialogClick(new ReauthDialogCallback(this)).create().show();
        } else if (taskId == WebTaskIds.LOGIN_VERIFY_ID) {
            try {
                final JSONObject jsonObject = new JSONObject(result);
                // A ret of 0 means success; any other ret passes the whole reply and its msg to
                // handleLoginFail.
                if (jsonObject.getInt("ret") == 0) {
                    final JSONObject data = jsonObject.getJSONObject("data");
                    // With org.json, a missing "data" key makes getJSONObject throw. That
                    // exception is caught below and the login is reported as failed.
                    if (data == null) {
                        UniSdkLog.e(this.logTag, "login result data is null");
                        this.loginSuccess = false;
                        UniListenerManager.getInstance().CallLoginResult("", UniErrCode.LOGIN_RESULT_NULL);
                    } else {
                        // The server's user id becomes the UniSdk-wide uid before the game hears
                        // of the success.
                        this.uniUserId = data.getString("uni_user_id");
                        UniSdkManager.getInstance().setUniUid(this.uniUserId);
                        this.loginSuccess = true;
                        UniSdkLog.i(this.logTag, "unisdk 登录成功");
                        this.verifyEndTime = new Date().getTime();
                        UniSdkLog.i(this.logTag, "verifyLogin endtime: " + this.verifyEndTime);
                        final double time = (this.verifyEndTime - this.verifyStartTime) / 1000.0;
                        try {
                            UniSdkLog.i(this.logTag, "verifyLogin : " + time + "s");
                            // The game receives the whole data object as its login result.
                            UniListenerManager.getInstance().CallLoginResult(data.toString(), UniErrCode.COMMON_SUCCESS);
                            // Users under 18 get online tracking with the value 60000, and a kick
                            // from it reopens real-name auth through KickCallback. A missing age
                            // key throws after the success has been reported, and the exception is
                            // only printed.
                            if (data.getInt("age") < 18) {
                                UniSdkOnlineManager.getInstance().start(BeeSdkChannel.activity, this.uniUserId, 60000, new KickCallback(this));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    UniSdkLog.e(this.logTag, "verifyLogin failed.");
                    this.loginSuccess = false;
                    final String errMsg = jsonObject.getString("msg");
                    UniListenerManager.getInstance().handleLoginFail(result, errMsg);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // An unreadable reply fails the login instead of leaving the game waiting.
                this.loginSuccess = false;
                UniListenerManager.getInstance().CallLoginResult(result, UniErrCode.LOGIN_RESULT_FAILED);
            }
        } else if (taskId == WebTaskIds.PAY_ORDER_ID) {
            try {
                final JSONObject orderObj = new JSONObject(result);
                if (orderObj.getInt("ret") == 0) {
                    // The order data must hold order_id and amount, and the game gets both before
                    // the payment starts.
                    final JSONObject orderData = orderObj.getJSONObject("data");
                    final String orderId = orderData.getString("order_id");
                    final String amount = orderData.getString("amount");
                    UniListenerManager.getInstance().CallPayGetOrderId("Order Success", UniErrCode.COMMON_SUCCESS, orderId, amount);
                    // The purchase report is built from the role data saved by requestPay and is
                    // sent with a null second argument.
                    final ChannelPayDataResult payData = new ChannelPayDataResult();
                    payData.setAccountId(this.gameData.getAccountId());
                    payData.setMoney(amount);
                    payData.setRoleId(this.gameData.getRoleId());
                    payData.setServerId(this.gameData.getServerId());
                    payData.setUniOrderId(orderId);
                    UniBuyingQuantityReport.getInstance().reportPayForUni(payData, null);
                    // a non-integer amount aborts the payment here, reported as failed below
                    Integer.parseInt(amount);
                    UniSdkLog.i(this.logTag, "invoke requestPay");
                    // The server order id goes into the orderInfo built by requestPay, so the Bee
                    // payment carries the same id the game was given.
                    this.orderInfo.setOrderId(orderId);
                    this.orderId = orderId;
                    BeeSdkBaseTransit.getInstance().pay(BeeSdkChannel.activity, this.orderInfo, new BeePayCallback(this));
                } else {
                    final String errMsg = orderObj.getString("msg");
                    UniListenerManager.getInstance().handlePayFail(result, errMsg);
                    // For the age0_err message, the real-name dialog opens and its callback runs
                    // verification again under LOGIN_RETRY_ID.
                    if ("age0_err".equals(errMsg)) {
                        BeeSdkBaseTransit.getInstance().showRealNameAuth(new RealNameVerifyCallback(this));
                    }
                }
            } catch (Exception e) {
                UniSdkLog.e(this.logTag, "TASK_ID_ORDER result cast to jsonObject error");
                e.printStackTrace();
                // An unreadable order reply fails the payment instead of leaving the game waiting.
                UniListenerManager.getInstance().CallPayResult("Pay Failed", UniErrCode.PAY_FAILED);
            }
        } else if (taskId == WebTaskIds.LOGIN_RETRY_ID) {
            try {
                final JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.getInt("ret") == 0) {
                    final JSONObject data = jsonObject.getJSONObject("data");
                    if (data == null) {
                        UniSdkLog.e(this.logTag, "login result data is null");
                        this.loginSuccess = false;
                        UniListenerManager.getInstance().CallLoginResult("", UniErrCode.LOGIN_RESULT_NULL);
                    } else {
                        this.uniUserId = data.getString("uni_user_id");
                        UniSdkManager.getInstance().setUniUid(this.uniUserId);
                        this.loginSuccess = true;
                        UniSdkLog.i(this.logTag, "unisdk 登录成功");
                        this.verifyEndTime = new Date().getTime();
                        UniSdkLog.i(this.logTag, "verifyLogin endtime: " + this.verifyEndTime);
                        final double time = (this.verifyEndTime - this.verifyStartTime) / 1000.0;
                        try {
                            UniSdkLog.i(this.logTag, "verifyLogin : " + time + "s");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    UniSdkLog.e(this.logTag, "verifyLogin failed.");
                    this.loginSuccess = false;
                    final String errMsg = jsonObject.getString("msg");
                    UniListenerManager.getInstance().handleLoginFail(result, errMsg);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // An unreadable reply fails the login instead of leaving the game waiting.
                this.loginSuccess = false;
                UniListenerManager.getInstance().CallLoginResult(result, UniErrCode.LOGIN_RESULT_FAILED);
            }
        } else if (taskId == WebTaskIds.CONFIG_ID) {
            // Each config reply replaces platformData. real_switch starts at 0 and stays 0 when
            // the reply is empty, unreadable or has a nonzero ret.
            this.platformData = new BeePlatformData();
            this.platformData.setRealSwitch(0);
            try {
                final JSONObject configObj = new JSONObject(result);
                if (configObj.getInt("ret") == 0) {
                    final JSONObject configData = configObj.getJSONObject("data");
                    if (configData != null) {
                        this.platformData.setRealSwitch(configData.getInt("real_switch"));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Config flags are strings compared with "0" or "1". hideGuest is true only for "0"
            // and its default is "1", so a missing key leaves guest login shown.
            final boolean hideGuest = "0".equals(LoginSdkConfig.getInstance().getData("hideGuest", "1"));
            UniSdkLog.i(this.logTag, "hideGuest:" + hideGuest);
            this.platformData.setHideGuest(hideGuest);
            this.platformData.setGameId(LoginSdkConfig.getInstance().getData("appid", "0"));
            final String beeVersion = LoginSdkConfig.getInstance().getData("bee_version", "1");
            // bee_version is applied unless it is configured as empty; a missing key gives "1".
            if (!"".equals(beeVersion)) {
                this.platformData.setBee_version(beeVersion);
            }
            final String aliAuthSecret = LoginSdkConfig.getInstance().getData("ALiAuthSecret", "");
            if (!"".equals(aliAuthSecret)) {
                this.platformData.setALiAuthSecret(aliAuthSecret);
            }
            // hideMenu and hidePlatformPay both default to "0", so both hide their item unless
            // configured otherwise.
            final boolean hideTitleAndUIMenu = "0".equals(LoginSdkConfig.getInstance().getData("hideMenu", "0"));
            this.platformData.setHideTitleAndUIMenu(hideTitleAndUIMenu);
            this.hidePlatformCoin = "0".equals(LoginSdkConfig.getInstance().getData("hidePlatformPay", "0"));
            UniSdkLog.i(this.logTag, "hidePlatformCoin:" + this.hidePlatformCoin);
            this.platformData.setHidePlatformCoin(this.hidePlatformCoin);
            // The gift starts hidden; updateGiftVisibility may show it when the game is entered or
            // the role changes.
            this.platformData.setHidePlatformGift(true);
            final boolean bgTranslucent = "1".equals(LoginSdkConfig.getInstance().getData("bgTranslucent", "0"));
            UniSdkLog.i(this.logTag, "bgTranslucent:" + bgTranslucent);
            this.platformData.setBgTranslucent(bgTranslucent);
            final boolean floatBarAutoControl = "1".equals(LoginSdkConfig.getInstance().getData("floatBarAutoControl", "1"));
            UniSdkLog.i(this.logTag, "floatBarAutoControl:" + floatBarAutoControl);
            this.platformData.setFloatBarAutoControl(floatBarAutoControl);
            UniSdkLog.i(this.logTag, "sdk config：" + this.platformData.getRealSwitch());
            UniSdkLog.d(this.logTag, "unisdk init start ");
            // The Bee SDK init runs last so that it receives the finished platformData, and it
            // registers the init and logout callbacks; init results reach the game only through
            // BeeInitCallback.
            BeeSdkBaseTransit.getInstance().init(BeeSdkChannel.activity, new BeeInitCallback(this), new BeeLogoutCallback(this), this.platformData);
        }
    }
}
