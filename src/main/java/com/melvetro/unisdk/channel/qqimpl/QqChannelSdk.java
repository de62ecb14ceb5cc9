/*
 * Connects the unified SDK to the YSDK channel and drives login and payment through YSDK calls and
 * server round trips. init sets up YSDK once. doLogin and userLogin read the YSDK login record
 * into the credential fields and post them to the login server. onWebTaskFinish receives every
 * server reply, keyed by task id. A purchase runs startPay, then the balance query, then either
 * requestOrder directly or a recharge dialog whose YSDK callback calls requestOrder, then the pay
 * request. Most steps are started from the reply handler of the step before, and the credentials
 * must be filled by userLogin before any payment request is sent.
 */
package com.melvetro.unisdk.channel.qqimpl;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.PopupWindow;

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
import com.melvetro.unisdk.utils.IniReader;
import com.melvetro.unisdk.utils.UniErrCode;
import com.melvetro.unisdk.utils.UniResourceUtil;
import com.melvetro.unisdk.utils.UniSdkLog;
import com.melvetro.unisdk.utils.UniSdkStaticContent;
import com.ralnorix.deviceid.DeviceID;
import com.ralnorix.jz.permissions.XXPermissions;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class QqChannelSdk implements WebTaskListener {
    String logTag = "QQSdk";
    Activity activity = null;
    boolean initialized = false;
    /**
     * Set at the end of the first init. Later init calls only swap in the new activity and return.
     */
    boolean sdkInited = false;
    /**
     * Filled from uni_user_id in a successful login reply and sent with every order request; stays
     * empty before that.
     */
    private String uniUserId = "";
    UniGameData gameData = null;
    /**
     * True only between a successful login reply and the next logout or failed login; startPay
     * refuses to pay while it is false.
     */
    public boolean loggedIn = false;
    /**
     * Price of the current purchase, overwritten by startPay. It is multiplied by the server's
     * rate for the balance check and sent as the order amount.
     */
    private int payAmount = 10;
    private int payChannel = -1;
    /**
     * pf through payToken, along with accountType and ysdkUrl, are filled in userLogin and resent
     * unchanged in the balance query and the pay request.
     */
    private String pf;
    private String pfKey;
    private String openId;
    private String accessToken;
    private String payToken;
    private String ysdkUrl;
    private String accountType;
    private String rate;
    /**
     * Set from a successful order reply and sent with the pay request that follows.
     */
    private String orderId;
    /**
     * productId, productName and customData are kept by startPay until requestOrder sends them;
     * productName also appears in the success dialog.
     */
    private String productId;
    private String productName;
    private String customData;
    SelectPlatformDialog selectPlatformDialog = null;
    /**
     * Set when an anti-addiction notice is shown and cleared only by rearmAntiAddictNotice. While
     * one notice is open, further notices are dropped, not queued.
     */
    boolean antiAddictShown = false;
    /**
     * Both listeners are created with this instance and handed to YSDK in init.
     */
    public AntiAddictListener antiAddictListener = new AntiAddictCallback(this);
    public UserListener userListener = new UserEventListener(this);

    private static QqChannelSdk instance = null;

    /**
     * Creates the one instance lazily on the first call and returns that same instance afterwards.
     */
    public static QqChannelSdk getInstance() {
        if (instance == null) {
            instance = new QqChannelSdk();
        }
        return instance;
    }

    private QqChannelSdk() {
    }

    /**
     * Static, so it reads only its argument. The role level and the roleCTime entry must be
     * decimal numbers, or Long.parseLong throws NumberFormatException. YSDK receives the create
     * time before the level.
     */
    public static void reportGameRoleInfo(UniGameData data) {
        String serverId = data.getServerId();
        String serverName = data.getServerName();
        String roleId = data.getRoleId();
        String roleName = data.getRoleName();
        long roleLevel = Long.parseLong(data.getRoleLevel());
        long roleCreateTime = Long.parseLong(data.getData("roleCTime"));
        YSDKApi.reportGameRoleInfo(serverId, serverName, roleId, roleName, roleCreateTime, roleLevel, -1L, null);
    }

    /**
     * Re-arms the anti-addiction notice once the shown one is closed.
     */
    static void rearmAntiAddictNotice(QqChannelSdk owner) {
        owner.antiAddictShown = false;
    }

    /**
     * Compares thread ids, so this is true only on the thread that owns the main looper.
     */
    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread().getId() == Thread.currentThread().getId();
    }

    /**
     * Reads YSDK_URL from the ini selected by QQ_MODE. On IOException it returns null, and that
     * null is then sent as ysdk_url.
     */
    private String readYsdkUrl() {
        String ret = null;
        try {
            IniReader iniReader = new IniReader(this.activity, UniSdkStaticContent.QQ_MODE);
            ret = iniReader.getValue("YSDK_URL");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Asks the server for the player's game-currency balance, using the login credentials. The
     * reply arrives in onWebTaskFinish under TASK_ID_PAY_GET, which chooses between ordering and
     * recharging. game_id and channel_id fall back to "0" when PlatformConfig lacks them.
     */
    private void queryBalance() {
        WebTask task = new WebTask(activity, this, UniSdkStaticContent.TASK_ID_PAY_GET);
        Map<String, String> requestBody = new HashMap<>();
        requestBody.put("openid", openId);
        requestBody.put("openkey", accessToken);
        requestBody.put("account_type", accountType);
        requestBody.put("pf", pf);
        requestBody.put("pfkey", pfKey);
        requestBody.put("ysdk_url", ysdkUrl);
        requestBody.put("game_id", PlatformConfig.getInstance().getData(UniSdkStaticContent.GAME_ID_KEY, "0"));
        requestBody.put("channel_id", PlatformConfig.getInstance().getData(UniSdkStaticContent.CHANNEL_ID_KEY, "0"));
        requestBody.put("pay_token", payToken);
        try {
            // A failure to attach the body is only printed, and the request is still executed.
            task.addPart(requestBody);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        task.execute(UniSdkStaticContent.PAY_GET_URL);
    }

    public final void setPayChannel(int channel) {
        this.payChannel = channel;
    }

    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        UniSdkLog.d(logTag, "onActivityResult");
        YSDKApi.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * gameData and amount are stored before the login check, so even a refused call replaces them.
     * A refusal is reported at once as PAY_FAILED and sends no request. Otherwise the item details
     * are kept for requestOrder, and the flow continues with the balance query.
     */
    public final void startPay(int amount, final String productId, final String productName, final String customData, UniGameData gameData) {
        this.gameData = gameData;
        payAmount = amount;
        UniSdkLog.d(logTag, "钱数：" + amount);
        if (!loggedIn) {
            UniListenerManager.getInstance().CallPayResult("尚未登录", UniErrCode.PAY_FAILED);
            return;
        }
        this.productId = productId;
        this.productName = productName;
        this.customData = customData;

        queryBalance();
    }

    public final void init(Activity activity) {
        // The activity is replaced on every call, even after YSDK is set up, so later dialogs and
        // requests use the newest one.
        this.activity = activity;
        if (sdkInited) {
            return;
        }
        PackageInfo packageInfo = null;
        try {
            packageInfo = activity.getPackageManager().getPackageInfo(this.activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Stays 0 if the package lookup fails, which skips the permission request below.
        int targetSdkVersion = 0;
        if (packageInfo != null) {
            targetSdkVersion = packageInfo.applicationInfo.targetSdkVersion;
        }
        // Runtime permissions exist only from Android 6.0 (M) and apply only when the app also
        // targets M or later; the result goes to PermissionCallback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && targetSdkVersion >= Build.VERSION_CODES.M) {
            XXPermissions.with(this.activity)
                    .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .permission(Manifest.permission.READ_PHONE_STATE)
                    .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .request(new PermissionCallback(this));
        }
        YSDKApi.init();
        // Read once here. The balance check uses the rate from the balance reply instead.
        rate = LoginSdkConfig.getInstance().getMap().get("rate");
        YSDKApi.setUserListener(userListener);
        YSDKApi.setAntiAddictListener(antiAddictListener);
        sdkInited = true;
        onActivityResumed();
        YSDKApi.setScreenCapturer(new ScreenCapturerAdapter(this));
        YSDKApi.setSensitivePermissionSwitchStatus(true);
        // new Handler() binds to the calling thread's looper, so init must run on a looper thread
        // such as the main one. InitSuccessRunnable runs 1000 ms later.
        new Handler().postDelayed(new InitSuccessRunnable(this), 1000);
        UniSdkLog.d(logTag, "init");
    }

    /**
     * Types 1 and 2 get a non-cancelable dialog, type 3 gets a web page in a popup, and any other
     * type is ignored. A notice is shown only when none is open, and YSDK is told the time of each
     * shown notice. modal is passed on to the dialog's or the popup's close listener.
     */
    public final void showAntiAddictPopup(final AntiAddictRet antiAddictRet) {
        int modal = antiAddictRet.modal;
        int type = antiAddictRet.type;
        if (type == 1 || type == 2) {
            if (!antiAddictShown) {
                antiAddictShown = true;
                CommonDialog dialog = new CommonDialog.Builder(activity)
                        .setTitle(antiAddictRet.title)
                        .setContent(antiAddictRet.content)
                        .setCancelable(false)
                        .setOnCommonDialogClick(new LogoutDialogListener(this, modal))
                        .create();
                dialog.show();
                YSDKApi.reportAntiAddictExecute(antiAddictRet, System.currentTimeMillis());
            }
        } else if (type == 3) {
            if (!antiAddictShown) {
                antiAddictShown = true;
                // The layout and view ids are looked up by name at run time, so
                // pop_window_web_layout must exist and contain both ids.
                View view = View.inflate(activity, UniResourceUtil.getLayoutId(activity, "pop_window_web_layout"), null);
                WebView webView = view.findViewById(UniResourceUtil.getId(activity, "pop_window_webview"));
                Button closeBtn = view.findViewById(UniResourceUtil.getId(activity, "pop_window_close"));
                WebSettings webSettings = webView.getSettings();
                // JavaScript is enabled, and a plain WebViewClient keeps the notice page's
                // navigation inside this WebView.
                webSettings.setJavaScriptEnabled(true);
                webView.setWebViewClient(new WebViewClient());
                webView.loadUrl(antiAddictRet.url);
                // Fixed size of 640 by 800 pixels. Outside touches do not close it; closing is
                // handled by PopupCloseListener on the close button.
                PopupWindow popupWindow = new PopupWindow(view, 640, 800);
                popupWindow.setTouchable(true);
                popupWindow.setOutsideTouchable(false);
                closeBtn.setOnClickListener(new PopupCloseListener(this, modal, popupWindow));
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                YSDKApi.reportAntiAddictExecute(antiAddictRet, System.currentTimeMillis());
            }
        }
    }

    public final void doLogin()
    {
        UniSdkLog.d(logTag, "doLogin");
        // Login is started on the UI thread through LoginRunnable, so doLogin may be called from
        // any thread.
        activity.runOnUiThread(new LoginRunnable(this));
    }

    /**
     * Reads the record YSDK keeps after its own login and posts the credentials to the login
     * server; the reply is handled under TASK_ID_LOGIN. A nonzero ret logs out instead.
     */
    public final void userLogin() {
        UniSdkLog.d(logTag, "letUserLogin");
        UserLoginRet ret = new UserLoginRet();
        YSDKApi.getLoginRecord(ret);
        UniSdkLog.d(logTag,"flag: " + ret.flag);
        UniSdkLog.d(logTag,"ret: " + ret.ret);
        UniSdkLog.d(logTag,"platform: " + ret.platform);
        if (ret.ret != 0) {
            UniSdkLog.e(logTag, "UserLogin error!!!");
            logout();
            return;
        }
        // platform 1 is QQ, 2 is WeChat
        if (ret.platform == 1) {
            accountType = "qq";
        } else if (ret.platform == 2) {
            accountType = "wx";
        }
        // Any other platform value leaves accountType as it was. ysdkUrl is read again on every
        // login.
        ysdkUrl = readYsdkUrl();
        accessToken = ret.getAccessToken();
        openId = ret.open_id;
        pf = ret.pf;
        pfKey = ret.pf_key;
        payToken = ret.getPayToken();
        WebTask task = new WebTask(activity, this, UniSdkStaticContent.TASK_ID_LOGIN);
        Map<String, String> requestBody = new HashMap<>();
        requestBody.put("game_id", PlatformConfig.getInstance().getData(UniSdkStaticContent.GAME_ID_KEY, "0"));
        UniSdkLog.i("UniSdk", "game_id == "+PlatformConfig.getInstance().getData(UniSdkStaticContent.GAME_ID_KEY, "0"));
        requestBody.put("channel_id", PlatformConfig.getInstance().getData(UniSdkStaticContent.CHANNEL_ID_KEY, "0"));
        UniSdkLog.i("UniSdk", "channel_id == "+PlatformConfig.getInstance().getData(UniSdkStaticContent.CHANNEL_ID_KEY, "0"));
        requestBody.put("uid", openId);
        requestBody.put("token", accessToken);
        requestBody.put("account_type", accountType);
        requestBody.put("ysdk_url", ysdkUrl);
        UniSdkLog.i("UniSdk", "uid = "+openId);
        UniSdkLog.i("UniSdk", "token = ***");
        UniSdkLog.i("UniSdk", "account_type = "+accountType);
        try {
            task.addPart(requestBody);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        task.execute(UniSdkStaticContent.LOGIN_URL);
    }

    public final void onActivityCreated(){
        UniSdkLog.d(logTag, "onActivityCreated");
    }

    public final void onActivityRestart(){
        UniSdkLog.d(logTag, "onActivityRestart");
    }

    public final void onActivityDestroyed(){
        UniSdkLog.d(logTag, "onActivityDestroyed");
        // Ends the anti-addiction session that setAntiAddictGameStart began on a successful login.
        YSDKApi.setAntiAddictGameEnd();
    }

    public final void onActivityPaused(){
        UniSdkLog.d(logTag, "onActivityPaused");
    }

    /**
     * Only logs; init calls it once after setup.
     */
    public final void onActivityResumed(){
        UniSdkLog.d(logTag, "onActivityResumed");
    }

    public final void onActivityStopped(){
        UniSdkLog.d(logTag, "onActivityStopped");
    }

    public final void onActivityNewIntent(){
        UniSdkLog.d(logTag, "onActivityNewIntent");
    }

    /**
     * loggedIn is cleared first, so any later startPay is refused. The online tracker is stopped,
     * and the game is always told that the logout succeeded. userLogin calls this on a bad record,
     * and PayNotifyListener calls it on an expired session.
     */
    public final void logout() {
        loggedIn = false;
        YSDKApi.logout();
        UniSdkOnlineManager.getInstance().stop();
        UniListenerManager.getInstance().CallLogoutResult("logout", UniErrCode.COMMON_SUCCESS);
    }

    /**
     * A flag of 0 means the stored record is usable, and ePlatform.getEnum maps its platform
     * number; otherwise None is returned.
     */
    public final ePlatform getPlatform() {
        UniSdkLog.d(logTag, "getPlatform");
        UserLoginRet ret = new UserLoginRet();
        YSDKApi.getLoginRecord(ret);
        Log.d(logTag, "getPlatform： " + ret.toString());
        if (ret.flag == 0) {
            return ePlatform.getEnum(ret.platform);
        } else {
            return ePlatform.None;
        }
    }

    /**
     * Asks the server to create an order for the stored item. It uses uniUserId from login and the
     * role and server from gameData, so login and startPay must have run first. payAmount 10 is
     * sent as the string "10", and the reply is handled under TASK_ID_ORDER.
     */
    public final void requestOrder() {
        WebTask task = new WebTask(activity, this, UniSdkStaticContent.TASK_ID_ORDER);
        Map<String, String> requestBody = new HashMap<>();
        requestBody.put("game_id", PlatformConfig.getInstance().getData(UniSdkStaticContent.GAME_ID_KEY, "0"));
        Log.i("UniSdk", "game_id == "+PlatformConfig.getInstance().getData(UniSdkStaticContent.GAME_ID_KEY, "0"));
        requestBody.put("channel_id", PlatformConfig.getInstance().getData(UniSdkStaticContent.CHANNEL_ID_KEY, "0"));
        Log.i("UniSdk", "channel_id == "+PlatformConfig.getInstance().getData(UniSdkStaticContent.CHANNEL_ID_KEY, "0"));
        requestBody.put("uni_user_id", uniUserId);
        requestBody.put("game_role_id", gameData.getRoleId());
        requestBody.put("server_id", gameData.getServerId());
        requestBody.put("amount", payAmount+"");
        requestBody.put("product_id", productId);
        requestBody.put("product_name", productName);
        requestBody.put("custom_data", customData);
        requestBody.put("device_id", DeviceID.getInstance().readDeviceID());
        try {
            task.addPart(requestBody);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        task.execute(UniSdkStaticContent.ORDER_URL);
    }

    /**
     * err is only logged. A parse error or a missing key is caught and printed, and the login or
     * the payment is then reported as failed.
     */
    @Override
    public final void onWebTaskFinish(int taskId, String result, int err) {
        Log.i("UniSdk", "result = "+result+"   err == "+err);
        // Replies are routed by the task id given to each WebTask: login here, pay and balance
        // query in the middle branch, and order results in the final else.
        if (taskId == UniSdkStaticContent.TASK_ID_LOGIN) {
            try {
                JSONObject resultObj = new JSONObject(result);
                int ret = resultObj.getInt("ret");
                if (ret == 0) {
                    final JSONObject dataObj = resultObj.getJSONObject("data");
                    if (dataObj != null) {
                        // Kept for order requests and shared with UniSdkManager before success is
                        // reported to the game.
                        uniUserId = dataObj.getString("uni_user_id");
                        UniSdkManager.getInstance().setUniUid(uniUserId);
                        loggedIn = true;
                        UniListenerManager.getInstance().CallLoginResult(dataObj.toString(), UniErrCode.COMMON_SUCCESS);
                        // Starts the anti-addiction session only after the game has been told of
                        // the login; onActivityDestroyed ends it.
                        YSDKApi.setAntiAddictGameStart();
                        // Read after success was already reported, so a missing "age" counts as
                        // 18: the login stays reported and the online tracking is skipped. Under
                        // 18, UniSdkOnlineManager starts with 60 * 1000 = 60000 ms, and kicks go
                        // to KickListenerAdapter.
                        int age = dataObj.optInt("age", 18);
                        if (age < 18) {
                            UniSdkOnlineManager.getInstance().start(activity, uniUserId, 60 * 1000, new KickListenerAdapter(this));
                        }
                    } else {
                        UniSdkLog.e(logTag, "login result data is null");
                        loggedIn = false;
                        UniListenerManager.getInstance().CallLoginResult("login fail", UniErrCode.LOGIN_RESULT_NULL);
                    }
                } else {
                    UniSdkLog.e(logTag, "verifyLogin failed.");
                    loggedIn = false;
                    String msg = resultObj.getString("msg");
                    // The raw reply and the server msg go to handleLoginFail. A missing msg throws
                    // and becomes LOGIN_RESULT_FAILED below.
                    UniListenerManager.getInstance().handleLoginFail(result, msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                loggedIn = false;
                UniListenerManager.getInstance().CallLoginResult(result, UniErrCode.LOGIN_RESULT_FAILED);
            } catch (Exception e) {
                e.printStackTrace();
                loggedIn = false;
                UniListenerManager.getInstance().CallLoginResult(result, UniErrCode.LOGIN_RESULT_FAILED);
            }
        } else if (taskId != UniSdkStaticContent.TASK_ID_ORDER) {
            if (taskId == UniSdkStaticContent.TASK_ID_PAY) {
                try {
                    JSONObject jsonObj = new JSONObject(result);
                    int ret = jsonObj.getInt("ret");
                    String msg = jsonObj.getString("msg");
                    if(ret == 0){
                        UniSdkLog.i(logTag, "支付成功" + msg);
                        // The dialog is built with hideCancelButton(View.GONE), and its
                        // ConfirmDialogListener does nothing on either click.
                        new CommonDialog.Builder(activity)
                                .setTitle("支付提示")
                                .setContent(productName + ",购买成功")
                                .hideCancelButton(View.GONE)
                                .setOnCommonDialogClick(new ConfirmDialogListener(this))
                                .create()
                                .show();
                        // Success is reported right after the dialog is shown, not when it is
                        // closed.
                        UniListenerManager.getInstance().CallPayResult("支付成功" + msg, UniErrCode.COMMON_SUCCESS);
                    } else if(ret == 1004) {
                        UniSdkLog.i(logTag, msg);
                        queryBalance();
                    } else if(ret == 1018) {
                        UniSdkLog.i(logTag, msg);
                        UniListenerManager.getInstance().CallPayResult(msg, UniErrCode.PAY_FAILED);
                    } else {
                        UniSdkLog.i(logTag, msg);
                        UniListenerManager.getInstance().CallPayResult(msg, UniErrCode.PAY_FAILED);
                    }
                } catch (JSONException e) {
                    UniSdkLog.e(logTag, "TASK_ID_ORDER result cast to jsonObject error");
                    e.printStackTrace();
                    UniListenerManager.getInstance().CallPayResult("Pay Failed", UniErrCode.PAY_FAILED);
                } catch (Exception e) {
                    e.printStackTrace();
                    UniListenerManager.getInstance().CallPayResult("Pay Failed", UniErrCode.PAY_FAILED);
                }
            } else if (taskId == UniSdkStaticContent.TASK_ID_PAY_GET) {
                try {
                    JSONObject jsonObj = new JSONObject(result);
                    int ret = jsonObj.getInt("ret");
                    String msg = jsonObj.getString("msg");
                    // Read before ret is checked, so a failure response without "data" throws and
                    // is reported as PAY_FAILED below.
                    JSONObject data = jsonObj.getJSONObject("data");
                    if(ret == 0){
                        UniSdkLog.i(logTag, "查询成功" + data);
                        int balance = data.getInt("balance");
                        // This local rate from the reply is the one used for the check; it shadows
                        // the field set in init.
                        int rate = data.getInt("rate");
                        // Example: payAmount 10 and rate 10 need 100. A balance of 100 orders at
                        // once, while a balance of 80 opens the recharge dialog, whose confirm
                        // recharges the shortfall of 20.
                        int requiredAmount = payAmount * rate;
                        if (balance >= requiredAmount) {
                            requestOrder();
                        } else {
                            // The two button labels are passed to the builder; only confirm starts
                            // a recharge.
                            new CommonDialog.Builder(activity, "充值", "取消")
                                    .setTitle("充值提示")
                                    .setContent("剩余游戏币：" + balance)
                                    .setOnCommonDialogClick(new RechargeDialogListener(this, requiredAmount, balance))
                                    .create()
                                    .show();
                        }
                    } else {
                        UniSdkLog.i(logTag, msg);
                        UniListenerManager.getInstance().CallPayResult(msg, UniErrCode.PAY_FAILED);
                    }
                } catch (JSONException e) {
                    UniSdkLog.e(logTag, "TASK_ID_ORDER result cast to jsonObject error");
                    e.printStackTrace();
                    UniListenerManager.getInstance().CallPayResult("Pay Failed", UniErrCode.PAY_FAILED);
                } catch (Exception e) {
                    e.printStackTrace();
                    UniListenerManager.getInstance().CallPayResult("Pay Failed", UniErrCode.PAY_FAILED);
                }
            }
        } else {
            try {
                JSONObject resultObj = new JSONObject(result);
                int ret = resultObj.getInt("ret");
                if (ret == 0) {
                    JSONObject dataObj = resultObj.getJSONObject("data");
                    orderId = dataObj.getString("order_id");
                    String amount = dataObj.getString("amount");
                    // The game gets the order id and the server's amount string before the pay
                    // request is sent. The same server amount, not payAmount, is reported to
                    // UniBuyingQuantityReport.
                    UniListenerManager.getInstance().CallPayGetOrderId("get orderId success", UniErrCode.COMMON_SUCCESS, orderId, amount);

                    ChannelPayDataResult data = new ChannelPayDataResult();
                    data.setAccountId(gameData.getAccountId());
                    data.setMoney(amount);
                    data.setRoleId(gameData.getRoleId());
                    data.setServerId(gameData.getServerId());
                    data.setUniOrderId(orderId);
                    UniBuyingQuantityReport.getInstance().reportPayForUni(data, null);

                    // The pay request reuses the login credentials together with the new order id;
                    // its reply comes back under TASK_ID_PAY.
                    WebTask task = new WebTask(activity, this, UniSdkStaticContent.TASK_ID_PAY);

                    Map<String, String> requestBody = new HashMap<>();
                    requestBody.put("openid", openId);
                    requestBody.put("openkey", accessToken);
                    requestBody.put("account_type", accountType);
                    requestBody.put("pf", pf);
                    requestBody.put("pfkey", pfKey);
                    requestBody.put("ysdk_url", ysdkUrl);
                    requestBody.put("order_id", orderId);
                    requestBody.put("pay_token", payToken);
                    try {
                        task.addPart(requestBody);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    task.execute(UniSdkStaticContent.PAY_URL);
                } else {
                    String msg = resultObj.getString("msg");
                    // A failed order goes to handlePayFail with the raw reply, and no pay request
                    // is sent.
                    UniListenerManager.getInstance().handlePayFail(result, msg);
                }
            } catch (JSONException e) {
                UniSdkLog.e(logTag, "TASK_ID_ORDER result cast to jsonObject error");
                e.printStackTrace();
                UniListenerManager.getInstance().CallPayResult("Pay Failed", UniErrCode.PAY_FAILED);
            } catch (Exception e) {
                e.printStackTrace();
                UniListenerManager.getInstance().CallPayResult("Pay Failed", UniErrCode.PAY_FAILED);
            }
        }
    }
}
