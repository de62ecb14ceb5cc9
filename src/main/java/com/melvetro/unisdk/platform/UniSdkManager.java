/*
 * Single entry point the game calls for setup, login, payment, privacy consent, Activity lifecycle
 * and gameplay events. Almost every method forwards to the PlatformManager singleton. Methods that
 * expect an asynchronous answer first store their listener in UniListenerManager, then start the
 * platform call, so the listener is in place before any result can arrive. Registration,
 * enter-game and role-creation events also go to UniBuyingQuantityReport when the static
 * reportUniBuyingQuantityReport flag is set. Several events also go to ThirdPartyReporter without
 * that flag. The manager keeps the latest Activity passed to init, showLogo, showPrivacy or
 * requestPrivacyAgreement, together with the privacy list that the platform template later reads.
 */
package com.melvetro.unisdk.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.melvetro.unisdk.BuyingQuantity.ThirdPartyReporter;
import com.melvetro.unisdk.BuyingQuantity.UniBuyingQuantityReport;
import com.melvetro.unisdk.data.PlatformConfig;
import com.melvetro.unisdk.data.UniGameData;
import com.melvetro.unisdk.data.UniPrivacyData;
import com.melvetro.unisdk.listener.UniCommonRequestListener;
import com.melvetro.unisdk.listener.UniGetCertificationInfoCallback;
import com.melvetro.unisdk.listener.UniGetLoginDataListener;
import com.melvetro.unisdk.listener.UniIScreenImageCapturer;
import com.melvetro.unisdk.listener.UniInitCallback;
import com.melvetro.unisdk.listener.UniLoginCallback;
import com.melvetro.unisdk.listener.UniLogoutCallback;
import com.melvetro.unisdk.listener.UniPayCallback;
import com.melvetro.unisdk.listener.UniPrivacyAgreementListener;
import com.melvetro.unisdk.listener.UniShowLogoCallback;
import com.melvetro.unisdk.utils.PrivacyDialogBuilder;
import com.melvetro.unisdk.utils.UniSdkCommonUtils;
import com.melvetro.unisdk.utils.UniSdkLog;
import com.melvetro.unisdk.utils.UniSdkStaticContent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UniSdkManager{

	private static UniSdkManager _instance = null;

	/**
	 * Lazily creates the instance without synchronization, so the first call should come from one
	 * thread. The static _listenerMgr is filled only on that first creation and stays null until
	 * getInstance has run once.
	 */
	public static UniSdkManager getInstance() {
		if (_instance == null) {
			_instance = new UniSdkManager();
			_listenerMgr = UniListenerManager.getInstance();
		}
		return _instance;
	}

	public static UniListenerManager _listenerMgr = null;

	private Context _ctx = null;

	private Activity _act = null;

	/**
	 * Stays empty until setUniUid is called, so getUniUid returns "" rather than null before that
	 * point.
	 */
	private String _uniUid = "";

	/**
	 * The same activity also serves as the context returned by getContext. Both are replaced by
	 * every init, showLogo, showPrivacy and requestPrivacyAgreement call.
	 */
	private void setActivity(Activity act) {
		_act = act;
		_ctx = act;
	}

	public Context getContext() {
		return _ctx;
	}

	public Activity getActivity() {
		return _act;
	}

	static String TAG = "UniSdkManager";

	public static boolean initSuccess = false;

	/**
	 * Controls only the UniBuyingQuantityReport calls in onRegisterFinish, onEnterGameEvent and
	 * onCreatRoleEvent. The ThirdPartyReporter calls next to them run whatever this flag holds.
	 */
	public static boolean reportUniBuyingQuantityReport = true;

	/**
	 * Sets the activity before device-id setup, so getActivity already works when
	 * InitWithBundleCallback runs with the saved state. Unlike the three-argument init, this body
	 * neither checks nor sets the oldInit/newInit flags.
	 */
	public void init(Activity activity, Bundle savedInstanceState, UniInitCallback initListener, UniLogoutCallback logoutCallback) {

		UniSdkLog.d(TAG,"openapi init2");

		setActivity(activity);

		UniSdkCommonUtils.initDeviceId(activity, new InitWithBundleCallback(this, activity, initListener, logoutCallback, savedInstanceState));

	}

	public void GetChannelLoginData(UniGetLoginDataListener listener) {
		// The listener is stored first so the platform's asynchronous login-data result can find
		// it.
		UniListenerManager.getInstance().SetGetLoginDataListener(listener);
		PlatformManager.getInstance().GetChannelLoginData();
	}

	public void init(Activity activity, UniInitCallback initListener, UniLogoutCallback logoutCallback) {

		// If newInit is already true, this overload returns without touching the activity or
		// starting device-id setup. Otherwise it sets oldInit and continues.
		if(newInit) return;

		oldInit = true;

		setActivity(activity);
		UniSdkLog.d(TAG,"openapi init");
		UniSdkCommonUtils.initDeviceId(activity, new InitDeviceIdCallback(this, activity, initListener, logoutCallback));
	}

	public void onStartGame(Activity activity) {
		PlatformManager.getInstance().onStartGame(activity);
	}

	public void onResUpdate(UniGameData data) {
		UniSdkLog.d(TAG,"onResUpdate");
		PlatformManager.getInstance().onResUpdate(data);
	}

	/**
	 * Sdk初始化结束调用的方法，传入游戏自身的启动画面。
     */
	public void showLogo(Activity act, final String bgUrl, final UniShowLogoCallback callback) {
		// callback must be non-null because it is called when the splash ends.
		setActivity(act);

		// _act was just replaced by act, so the task receives this call's activity. The splash
		// work runs on that activity's UI thread.
		act.runOnUiThread(new ShowLogoTask(this, callback, _act, bgUrl));
	}

	public void requestPrivacyAgreement(Activity activity, UniPrivacyAgreementListener listener) {
		setActivity(activity);
		PlatformManager.getInstance().requestPrivacyAgreement(activity,listener);
	}

	public void onRestartGame(Activity activity) {
		PlatformManager.getInstance().onRestartGame(activity);
	}

	public void onResumeGame(Activity activity) {
		ThirdPartyReporter.getInstance().onPageResume(activity);
		PlatformManager.getInstance().onResumeGame(activity);
	}

	public void onPauseGame(Activity activity) {
		ThirdPartyReporter.getInstance().onPagePause(activity);
		PlatformManager.getInstance().onPauseGame(activity);
	}

	public void onStopGame(Activity activity) {
		PlatformManager.getInstance().onStopGame(activity);
	}

	public void onSaveInstanceState(Bundle outState) {
		PlatformManager.getInstance().onSaveInstanceState(outState);
	}

	public void onNewIntent(Activity activity, Intent intent) {
		PlatformManager.getInstance().onNewIntent(activity, intent);
	}

	public void onDestroy(Activity activity) {
		PlatformManager.getInstance().onDestroy(activity);
	}

	public void onOpenMainPage(UniGameData data) {
		PlatformManager.getInstance().onOpenMainPage(data);
	}

	public void onPlay30Min(UniGameData data) {
		PlatformManager.getInstance().onPlay30Min(data);
	}

	public void onRegisterFinish(UniGameData data) {
		UniSdkLog.d(TAG,"onRegisterFinish1:" + reportUniBuyingQuantityReport);
		// Order is fixed: the channel platform first, then the buying-quantity report (only when
		// the flag is on), then ThirdPartyReporter every time.
		PlatformManager.getInstance().onRegisterFinish(data);

		UniSdkLog.d(TAG,"onRegisterFinish2:" + reportUniBuyingQuantityReport);
		if (reportUniBuyingQuantityReport) {
			UniSdkLog.d(TAG,"onRegisterFinish3");
			UniBuyingQuantityReport.getInstance().reportRegister(data);
		}
		ThirdPartyReporter.getInstance().reportRegister(data);
	}

	public void onNoviceProcessFinish(UniGameData data) {
		PlatformManager.getInstance().onNoviceProcessFinish(data);
	}
	
	public void logEvent(){
		PlatformManager.getInstance().logEvent();
	}

	public void onExitGame(UniGameData data) {
		PlatformManager.getInstance().onExitGame(data);
	}

	public void setUniUid(String uid) {
		_uniUid = uid;
	}

	public void jumpToForum() {
		PlatformManager.getInstance().jumpToForum();
	}

	public String getUniConfig(Context ctx, String key) {
	 	return PlatformManager.getInstance().getLoginConfigValue(ctx,key);
	}
	
	public String getUniConfigByPaySdkData(Context ctx,String key){
		return PlatformManager.getInstance().getPayConfigValue(ctx,key);
	}

	public String getUniUid() {
		return _uniUid;
	}

	public String getChannelId() {
		// Falls back to "0" when PlatformConfig has no channel_id entry.
		return PlatformConfig.getInstance().getData("channel_id", "0");
	}

	public void onEnterLoginViewEvent() {
		PlatformManager.getInstance().onEnterLoginViewEvent();
	}

	public void onEnterGameEvent(UniGameData data) {
		UniSdkLog.d(TAG,"onEnterGameEvent");
		// data must be non-null, because it is dereferenced here before anything is forwarded. The
		// returned string is ignored.
		data.toStringGameData();
		PlatformManager.getInstance().onEnterGameEvent(data);
		if (reportUniBuyingQuantityReport) {
			UniBuyingQuantityReport.getInstance().reportEnterGame(data);
		}
		ThirdPartyReporter.getInstance().reportLogin(data);
	}

	public void onCreatRoleEvent(UniGameData data) {
		// Here ThirdPartyReporter is called before the gated buying-quantity report, the reverse
		// of onRegisterFinish.
		PlatformManager.getInstance().onCreatRoleEvent(data);
		ThirdPartyReporter.getInstance().reportRoleCreate(data);
		if (reportUniBuyingQuantityReport) {
			UniBuyingQuantityReport.getInstance().reportCreatRole(data);
		}
	}

	public void onLevelUpEvent(UniGameData data) {
		PlatformManager.getInstance().onLevelUpEvent(data);
		ThirdPartyReporter.getInstance().reportRoleUpgrade(data);
	}

	public void setScreenDirction(int direction) {
		PlatformManager.getInstance().setScreenDirction(direction);
	}

	public void setScreenCapturer(UniIScreenImageCapturer capturer){
		PlatformManager.getInstance().setScreenCapturer(capturer);
	}

	public void login(UniLoginCallback listener) {
		UniSdkLog.d(TAG,"UniSdkManager : login");
		UniListenerManager.getInstance().setLoginListener(listener);
		// The callback travels only through UniListenerManager. The platform login itself gets
		// null game data.
		PlatformManager.getInstance().login(null);
	}

	public void setGameDataServerId(String serverId) {
		PlatformManager.getInstance().setGameDataServerId(serverId);
	}

	public void setGameDataServerName(String serverName) {
		PlatformManager.getInstance().setGameDataServerName(serverName);
	}

	public void setGameDataRoleId(String roleId) {
		PlatformManager.getInstance().setGameDataRoleId(roleId);
	}

	public void setGameDataRoleName(String roleName) {
		PlatformManager.getInstance().setGameDataRoleName(roleName);
	}

	public void setGameDataRoleLevel(String roleLevel) {
		PlatformManager.getInstance().setGameDataRoleLevel(roleLevel);
	}

	public void setGameDataRoleCreateTime(String roleCreateTime) {
		PlatformManager.getInstance().setGameDataRoleCreateTime(roleCreateTime);
	}

	public void setGameDataAccountId(String accountId) {
	}

	public String getGameDataAccountId() {
		return null;
	}

	public void pay(int amount, String productId, String productName, String productDesc, String price, String rate, String notifyUrl, String extraInfo,
			int vipLevel, UniPayCallback listener, UniGameData data) {
		// The pay listener is replaced on every call, so a result from an earlier pay arrives at
		// the newest listener.
		UniListenerManager.getInstance().setPayListener(listener);
		PlatformManager.getInstance().pay(amount, productId, productName, productDesc, price, rate, notifyUrl, extraInfo, vipLevel, data);
	}

	public void hideFloatBtn() {
		PlatformManager.getInstance().hideFloatBtn();
	}

	public void showFloatBtn() {
		PlatformManager.getInstance().showFloatBtn();
	}

	public void logout(UniGameData data) {
		PlatformManager.getInstance().logout(data);
	}

	public void exitgame(UniGameData data) {
		PlatformManager.getInstance().exit(data);
		// The channel's exit runs before the third-party reporter is told the SDK is exiting.
		ThirdPartyReporter.getInstance().exitSdk();
	}

	public void setMeanList(List<Integer> meanList) {
		PlatformManager.getInstance().setMeanList(meanList);
	}

	public void setHeightRate(double rate) {
		PlatformManager.getInstance().setHeightRate(rate);
	}

	public void showPrivacy(Activity act, List<UniPrivacyData> list, UniPrivacyAgreementListener listener) {

		setActivity(act);
		// The list is stored before the listener check, so even a call with a null listener
		// changes what getPrivacyList, and therefore the template's requestPrivacyAgreement, will
		// read.
		listPrivacy = list;

		if (listener == null) {
			UniSdkLog.e(TAG, "监听器为空");
			return;
		}

		// A null or empty list counts as agreement.
		if(list == null || list.size() == 0){
			UniSdkLog.e(TAG, "隐私列表为空");
			listener.onAgree();
			return;
		}

		// A stored agreement flag skips the dialog and reports agreement immediately.
		if(UniSdkCommonUtils.getSharedInfoBoolean(act,UniSdkStaticContent.SHARED_HAD_PRIVACY)){
			listener.onAgree();
			return;
		}

		PrivacyDialogBuilder builder = new PrivacyDialogBuilder(act,"同意", "拒绝并退出");
		// Only agreement is persisted; refusing ends the process.
		builder.setTitle("隐私政策")
				.setItems(list)
				.setListener(new ManagerPrivacyAgreementCallback(this, act, listener)).build().show();
	}

	/**
	 * Returns the shared list itself. It starts as an empty ArrayList and becomes null if
	 * showPrivacy was given null.
	 */
	public List<UniPrivacyData> getPrivacyList(){
		return listPrivacy;
	}

	private List<UniPrivacyData> listPrivacy = new ArrayList<UniPrivacyData>();

	public void onConfigurationChanged(Configuration newConfig) {
		PlatformManager.getInstance().onConfigurationChanged(newConfig);
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data,UniGameData gameData) {
		PlatformManager.getInstance().onActivityResult(activity, requestCode, resultCode, data, gameData);
	}

	public void setLoginPlatform(int platformID){
		UniSdkLog.d(TAG,"UniSdkManager : setLoginPlatform");
		PlatformManager.getInstance().setLoginPlatform(platformID);
	}

	public int screenDirction = 1;

	/**
	 * The three-argument init sets oldInit and returns early whenever newInit is true.
	 */
	public boolean oldInit = false;

	public boolean newInit = false;

	public void showRealNameAuth()
	{
		PlatformManager.getInstance().showRealNameAuth();
	}

	/**
	 * 获取认证信息
	 */
	public void getCertificationInfo(UniGetCertificationInfoCallback callback) {
		UniListenerManager.getInstance().setCertificationInfoCallback(callback);
		PlatformManager.getInstance().getCertificationInfo();
	}

	/**
	 * 服务器公共接口
	 */
	public void requestServer(Map<String, String> map, UniCommonRequestListener commonRequestListener) {
		// Same listener-first pattern: the server response listener is registered before the
		// request map is passed to the platform.
		UniListenerManager.getInstance().SetRequestServerListener(commonRequestListener);
		PlatformManager.getInstance().requestServer(map);
	}
}
