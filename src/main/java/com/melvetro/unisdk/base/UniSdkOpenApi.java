/*
 * Gives the game one singleton entry point for the SDK: init, login, logout, pay, exit, the logo
 * screen, Activity lifecycle forwarding, role and progress events, and channel features such as
 * the float button, privacy screen and server requests. Each working method passes its arguments
 * unchanged to the UniSdkManager or PlatformManager singleton and returns that call's result, if
 * it has one. The only state it keeps is its own lazily created instance. A few getters return
 * null without asking anything, and several hooks and static setters have empty bodies, so calling
 * them has no effect.
 */
package com.melvetro.unisdk.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.melvetro.unisdk.data.UniGameData;
import com.melvetro.unisdk.data.UniPrivacyData;
import com.melvetro.unisdk.listener.UniCommonRequestListener;
import com.melvetro.unisdk.listener.UniGetLoginDataListener;
import com.melvetro.unisdk.listener.UniIScreenImageCapturer;
import com.melvetro.unisdk.listener.UniInitCallback;
import com.melvetro.unisdk.listener.UniLoginCallback;
import com.melvetro.unisdk.listener.UniLogoutCallback;
import com.melvetro.unisdk.listener.UniPayCallback;
import com.melvetro.unisdk.listener.UniPrivacyAgreementListener;
import com.melvetro.unisdk.listener.UniShowLogoCallback;
import com.melvetro.unisdk.platform.UniSdkManager;
import com.melvetro.unisdk.platform.PlatformManager;
import com.melvetro.unisdk.utils.UniSdkLog;

import java.util.List;
import java.util.Map;

public class UniSdkOpenApi {
	/**
	 * Menu ids 1, 2 and 3. They are Integers so they can go straight into the List<Integer> given
	 * to setMeanList.
	 */
	public static Integer BEESDK_MEAN_LOGOUT = 1;
	public static Integer BEESDK_MEAN_SECURITY = 2;
	public static Integer BEESDK_MEAN_CUSTOMER_SERVICE = 3;

	/**
	 * Set by the first GetInstance call and then reused; since the object holds no fields, all
	 * behaviour lives in the two manager singletons it forwards to.
	 */
	private static UniSdkOpenApi instance;

	/**
	 * Private, so GetInstance is the only way to get an object; the static methods need none.
	 */
	private UniSdkOpenApi() {

	}

	/**
	 * The first call creates the object, and every later call returns that same object.
	 */
	public static UniSdkOpenApi GetInstance() {
		if (instance == null)
			instance = new UniSdkOpenApi();
		return instance;
	}

	/************************************************************************************
	 * 以下Api为必须实现的接口
	 *******************************************************************************/
	/**
	 * SDK初始化
	 */
	public void UniInit(Activity activity, UniInitCallback initCallback,
			UniLogoutCallback logoutCallback) {
		// UniLogout takes no callback, so the logout callback passed here is the only one this
		// facade ever hands to the manager.
		UniSdkManager.getInstance().init(activity, initCallback,
				logoutCallback);

	}

	/**
	 * SDK登录
	 */
	public void UniLogin(UniLoginCallback loginCallback) {
		UniSdkManager.getInstance().login(loginCallback);

	}

	/**
	 * SDK注销
	 */
	public void UniLogout(UniGameData gameData) {
		UniSdkManager.getInstance().logout(gameData);
	}

	/**
	 * SDK 支付
	 */

	public void UniPay(int amount, String productId, String productName,
			String productDesc, String price, String rate, String notifyUrl,
			String gameOrderId, int vipLevel, UniPayCallback payCallback,
			UniGameData gameData) {
		// Every argument keeps its position. price and rate are strings, so any number formatting
		// is left to the caller; for example, an amount of 600 and a price of "6.00" are passed
		// exactly as given.
		UniSdkManager.getInstance().pay(amount, productId, productName,
				productDesc, price, rate, notifyUrl, gameOrderId, vipLevel,
				payCallback, gameData);
	}

	/**
	 * SDK 退出接口；
	 */
	public void UniExit(UniGameData gameData) {
		UniSdkManager.getInstance().exitgame(gameData);
	}

	/**
	 * SDK 公司logo的展示
	 */
	public void ShowLogo(Activity activity, UniShowLogoCallback callback) {
		// The logo asset name is fixed to "uni_logo.png", so this method cannot show a different
		// image.
		UniSdkManager.getInstance().showLogo(activity, "uni_logo.png", callback);
	}

	/************************************************************************************
	 * 以下Api为可调用接口
	 *******************************************************************************/

	/**
	 * Activity onCreate方法中回调
	 */

	public void onCreateGame(Activity activity) {
		// Lifecycle calls go to PlatformManager; resume and pause go through UniSdkManager, which
		// also reports them. The game must call each one from the matching Activity callback.
		PlatformManager.getInstance().onCreateGame(activity);
	}

	/**
	 * Activity onConfigurationChanged回调
	 */
	public void onConfigurationChanged(Configuration configuration) {
		PlatformManager.getInstance().onConfigurationChanged(configuration);
	}

	/**
	 * Activity onNewIntent回调
	 */
	public void onNewIntent(Activity activity, Intent intent) {
		PlatformManager.getInstance().onNewIntent(activity, intent);
	}

	/**
	 * Activity onRequestPermissionsResult（） 回调
	 */
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		PlatformManager.getInstance().onRequestPermissionsResult(requestCode, permissions,
				grantResults);
	}

	/**
	 * Activity onResume回调
	 */
	public void onResumeGame(Activity activity) {
		UniSdkManager.getInstance().onResumeGame(activity);
	}

	/**
	 * Activity onPause回调
	 */
	public void onPauseGame(Activity activity) {
		UniSdkManager.getInstance().onPauseGame(activity);
	}

	/**
	 * Activity onSaveInstanceState回调
	 */
	public void onSaveInstanceState(Bundle bundle) {
		PlatformManager.getInstance().onSaveInstanceState(bundle);
	}

	/**
	 * Activity onStart回调
	 */
	public void onStartGame(Activity activity) {
		PlatformManager.getInstance().onStartGame(activity);
	}

	/**
	 * Activity onStop()回调
	 */
	public void onStopGame(Activity activity) {
		PlatformManager.getInstance().onStopGame(activity);
	}

	/**
	 * Activity onWindowFocusChanged（）回调
	 */
	public void onWindowFocusChanged(boolean hasFocus) {
		PlatformManager.getInstance().onWindowFocusChanged(hasFocus);
	}

	/**
	 * Activity onRestartGame回调
	 */
	public void onRestartGame(Activity activity) {
		PlatformManager.getInstance().onRestartGame(activity);
	}

	/**
	 * Activity onActivityResult()回调
	 */
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data,
			UniGameData gameData) {
		// Unlike the plain Activity callback, this also takes gameData, so the game passes its
		// current role data with each result.
		PlatformManager.getInstance().onActivityResult(activity, requestCode, resultCode, data,
				gameData);
	}

	/**
	 * 该类不是activity 需另定于回调 onDestroy()
	 */
	public void onDestroy(Activity activity) {
		PlatformManager.getInstance().onDestroy(activity);
	}

	/**
	 * 渠道特殊 相关功能实现请见UniSdkBasePlatform 选择性实现
	 */
	public void onExitGame(UniGameData gameData) {
		PlatformManager.getInstance().onExitGame(gameData);
	}

	/**
	 * 游戏上报相关接口；游戏需要根据游戏实际情况进行调用
	 */

	/**
	 * 角色注册后调用
	 */
	public void onRegisterFinish(UniGameData gameData) {
		// Logs a debug line before forwarding; onResUpdate does the same.
		UniSdkLog.d("UniSdkOpenApi", "onRegisterFinish");
		UniSdkManager.getInstance().onRegisterFinish(gameData);
	}

	/**
	 * 选择或者创建角色后调用，置灰按钮处
	 */
	public void onEnterGame(UniGameData gameData) {

		UniSdkManager.getInstance().onEnterGameEvent(gameData);

	}

	/**
	 * 第一次创建角色提交给游戏服务器后调用
	 */
	public void onCreatRole(UniGameData gameData) {

		UniSdkManager.getInstance().onCreatRoleEvent(gameData);

	}

	/**
	 * 角色升级时调用
	 */
	public void onLevelUp(UniGameData gameData) {

		UniSdkManager.getInstance().onLevelUpEvent(gameData);

	}

	/**
	 * 进入登陆界面
	 */
	public void onEnterLoginView() {

		UniSdkManager.getInstance().onEnterLoginViewEvent();

	}

	/****************************************************************************************
	 * 以下是平台通用的函数
	 **************************************************************************************/

	public String getUniUid() {
		// Returns null on every call and does not consult UniSdkManager, which has its own
		// getUniUid.
		return null;
	}

	/**
	 * 设备号获取
	 */
	public String getUniDeviceID() {
		// Returns null on every call.
		return null;
	}

	/**
	 * The id is forwarded unchanged.
	 */
	public void UniSetLoginPlatform(int platformId) {
		UniSdkManager.getInstance().setLoginPlatform(platformId);
	}

	public void onGameInitEnd() {

	}

	public void onGameCheckVersionEnd() {

	}

	public void onGameCheckVersionBegin() {

	}

	public void setLogStatus(boolean enabled) {

	}

	public void onOpenMainPage(UniGameData gameData) {
		UniSdkManager.getInstance().onOpenMainPage(gameData);
	}

	// 开启论坛
	public void jumpToForum() {
		UniSdkManager.getInstance().jumpToForum();
	}

	/**
	 * @param key
	 *            登录获取返回数据中字段名
	 */
	public String getUniConfig(Context context, String key) {

		// The lookup itself happens in UniSdkManager; the context is passed along with the key.
		return UniSdkManager.getInstance().getUniConfig(context, key);
	}

	/**
	 * Same shape as getUniConfig, but it goes to the manager's pay-SDK variant of the lookup.
	 */
	public String getUniConfigByPaySdkData(Context context, String key) {
		return UniSdkManager.getInstance()
				.getUniConfigByPaySdkData(context, key);
	}

	/**
	 * @param key
	 *            传渠道名称 大写
	 */

	public String getPlatformConfigByName(String key) {

		// Returns null for any key.
		return null;
	}

	/**
	 * get game accountid
	 */
	public static String getGameDataAccountId() {
		// Returns null even after setGameDataAccountId, because it does not read back what that
		// setter gave to the manager.
		return null;
	}

	/**
	 * 游客登录.
	 */
	public void UniGuestLogin(Context context, UniLoginCallback callback) {

	}

	/**
	 * 快速登录
	 */
	public void UniFastLogin(Context context, UniLoginCallback callback) {

	}

	/**
	 * 初始化接口（带Bundle）
	 */
	public void UniInit(Activity activity, Bundle bundle,
			UniInitCallback initCallback, UniLogoutCallback logoutCallback) {
		// Overload that also passes the Bundle to the manager's four-argument init. Apart from
		// that it behaves like the three-argument UniInit.
		UniSdkManager.getInstance().init(activity, bundle, initCallback,
				logoutCallback);

	}

	// ----------------------------------------------------------以下为提供给游戏内部调用的接口，游戏无需关注-------------------------------------------------------------
	/**
	 * 调用中心服务器
	 */
	public void requestServer(Map<String, String> params,
			UniCommonRequestListener callback) {
		// Nothing is returned here; the outcome reaches the caller only through the listener.
		UniSdkManager.getInstance().requestServer(params, callback);
	}

	/**
	 * 显示悬浮球
	 */
	public void ShowFloatBtn() {
		UniSdkManager.getInstance().showFloatBtn();
	}

	/**
	 * 隐藏悬浮球
	 */
	public void HideFloatBtn() {
		UniSdkManager.getInstance().hideFloatBtn();
	}

	public void setHeightRate(double rate) {
		// The rate is passed with no range check at this layer.
		UniSdkManager.getInstance().setHeightRate(rate);
	}

	public void setMeanList(List<Integer> list) {
		// Takes the menu ids declared above; for example, Arrays.asList(BEESDK_MEAN_LOGOUT,
		// BEESDK_MEAN_CUSTOMER_SERVICE) sends [1, 3].
		UniSdkManager.getInstance().setMeanList(list);
	}

	public void setScreenDirction(int screenDirction) {
		UniSdkManager.getInstance().setScreenDirction(screenDirction);

	}

	public void setScreenCapturer(UniIScreenImageCapturer screenCapturer) {
		UniSdkManager.getInstance().setScreenCapturer(screenCapturer);
	}

	/**
	 * 展示隐私政策界面
	 * 
	 * @param activity
	 *            Activity
	 * @param privacyList
	 *            隐私政策列表
	 * @param agreementListener
	 *            隐私政策处理的监听器
	 */
	public void showPrivacy(Activity activity,
			List<UniPrivacyData> privacyList,
			UniPrivacyAgreementListener agreementListener) {
		// The list and the listener go to the manager together; whatever the user chooses is
		// reported through agreementListener.
		UniSdkManager.getInstance().showPrivacy(activity, privacyList,
				agreementListener);
	}

	/**
	 * 显示实名认证界面
	 */
	public void showRealNameAuth() {
		UniSdkManager.getInstance().showRealNameAuth();
	}

	/**
	 * 获取渠道ID.
	 */
	public String getChannelId() {
		return UniSdkManager.getInstance().getChannelId();
	}

	/**
	 * 资源更新回调
	 */
	public void onResUpdate(UniGameData gameData) {
		UniSdkLog.d("UniSdkOpenApi", "onResUpdate");
		UniSdkManager.getInstance().onResUpdate(gameData);
	}

	/**
	 * 设置账号ID
	 */
	public static void setGameDataAccountId(String accountID) {
		// Static, but it still reaches the manager singleton. The other static setGameData*
		// setters have empty bodies, so the account id is the only one that gets through.
		UniSdkManager.getInstance().setGameDataAccountId(accountID);
	}

	/**
	 * 设置区服ID
	 */
	public static void setGameDataServerId(String serverId) {

	}

	/**
	 * 设置区服名称
	 */
	public static void setGameDataServerName(String serverName) {

	}

	/**
	 * 设置角色名称
	 */
	public static void setGameDataRoleName(String roleName) {

	}

	/**
	 * 设置角色ID
	 */
	public static void setGameDataRoleId(String roleId) {

	}

	/**
	 * 设置角色等级
	 */
	public static void setGameDataRoleLevel(String roleLevel) {

	}

	/**
	 * 设置角色创建时间
	 */
	public static void setGameDataRoleCreateTime(String roleCreateTime) {

	}

	/**
	 * 提供给游戏侧上报自定义事件
	 */
	public void logEvent() {

		// Takes no arguments, so no event name or data is passed to the manager.
		UniSdkManager.getInstance().logEvent();
	}

	/**
	 * 新手任务、教程完成处理接口
	 */

	public void onNoviceProcessFinish(UniGameData gameData) {
		UniSdkManager.getInstance().onNoviceProcessFinish(gameData);
	}

	/**
	 * 30min 在线处理接口
	 */

	public void onPlay30Min(UniGameData gameData) {

		UniSdkManager.getInstance().onPlay30Min(gameData);
	}

	/**
	 * 统一渠道登录数据获取
	 */

	public void GetChannelLoginData(UniGetLoginDataListener getLoginDataListener) {
		// The login data is delivered later through the listener; this call returns nothing.
		UniSdkManager.getInstance().GetChannelLoginData(getLoginDataListener);

	}

}
