/*
 * Connects the generic platform template to the Bee channel by mapping its calls onto
 * BeeSdkChannel's static state and methods and onto BeeSdkBasePlatform. One shared instance comes
 * from getInstance. init stores the activity in _ctx, which pay uses for its toast. Login, exit,
 * requestServer and the float button all use BeeSdkChannel.activity, so that field must already be
 * non-null when they run. Many overrides have empty bodies or return null or false, so those
 * template calls do nothing on this channel.
 */
package com.melvetro.unisdk.channel.beeimpl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.Toast;

import com.melvetro.unisdk.data.UniGameData;
import com.melvetro.unisdk.platform.UniSdkManager;
import com.melvetro.unisdk.platform.UniSdkPlatformTemplate;
import com.melvetro.unisdk.utils.CommonDialog;
import com.ralnorix.jz.platform.BeeSdkBasePlatform;

import java.util.List;
import java.util.Map;

public class BeeToUniSdkImpl extends UniSdkPlatformTemplate {

	private static BeeToUniSdkImpl instance = null;
	/**
	 * Holds the activity given to init. It is read only by pay, to show the not-logged-in toast.
	 */
	private Context _ctx = null;

	/**
	 * Creates the shared instance on the first call and returns the same one afterwards.
	 */
	public static BeeToUniSdkImpl getInstance() {
		if (instance == null) {
			instance = new BeeToUniSdkImpl();
		}

		return instance;
	}

	@Override
	public void GetChannelLoginData(){
		// The template method takes no listener, so how the data is delivered is left to
		// BeeSdkChannel.notifyLoginData.
		BeeSdkChannel.notifyLoginData();
	}

	@Override
	public void bingAccount() {
	}

	@Override
	public void checkVersion() {
	}

	@Override
	public void showRealNameAuth() {
		BeeSdkChannel.showRealNameAuth();
	}

	@Override
	public void init(Activity activity) {
		// Stored before the channel init, so _ctx is already set once the channel init is under way.
		_ctx = activity;
		BeeSdkChannel.getInstance().init(activity);
	}

	@Override
	public void onCreateGame(Activity activity) {
	}

	@Override
	public void exit(UniGameData gameData) {
		BeeSdkChannel beeInstance = BeeSdkChannel.getInstance();
		// Nothing exits here. The dialog is shown on BeeSdkChannel.activity, and the user's answer
		// is handled by ExitDialogCallback, which gets the channel instance. gameData is not
		// passed on.
		new CommonDialog.Builder(BeeSdkChannel.activity)
				.setTitle("退出游戏")
				.setContent("你确定要退出游戏吗?")
				.setOnCommonDialogClick(new ExitDialogCallback(beeInstance))
				.create().show();
		
	}

	@Override
	public void login(UniGameData gameData) {
		BeeSdkChannel beeInstance = BeeSdkChannel.getInstance();
		// Login runs as a LoginRunnable posted to that activity's UI thread, so it starts after
		// this method returns. gameData is not used.
		BeeSdkChannel.activity.runOnUiThread(new LoginRunnable(beeInstance));
	}

	@Override
	public void logout(UniGameData gameData) {
		BeeSdkChannel.logout();
	}

	@Override
	public void pay(int amount, String productId, String productName,
			String productDesc, String price, String rate, String notifyUrl,
			String extraInfo, int vipLevel, UniGameData gameData) {
		
		String uid = UniSdkManager.getInstance().getUniUid() ;
		// A null or empty uid counts as logged out: the toast is shown and BeeSdkChannel is never
		// called.
		if(uid== null || uid.equals("")){
			Toast.makeText(_ctx, "非登录状态,请先登录", Toast.LENGTH_SHORT).show();
			return;
		}

		BeeSdkChannel beeInstance = BeeSdkChannel.getInstance();

		// Only amount, productId, productName, productDesc, extraInfo and gameData go to the
		// channel; price, rate, notifyUrl and vipLevel are dropped here.
		beeInstance.requestPay(amount, productId, productName, productDesc,
				extraInfo, gameData);
	}

	@Override
	public void onPauseGame(Activity activity) {

	}

	@Override
	public void onResumeGame(Activity activity) {

	}

	@Override
	public void onDestroy(Activity activity) {

	}

	@Override
	public void onStartGame(Activity activity) {

	}

	@Override
	public void onStopGame(Activity activity) {

	}

	@Override
	public void onRestartGame(Activity activity) {

	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {

	}

	@Override
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data, UniGameData gameData) {

	}

	@Override
	public void onOpenMainPage(UniGameData gameData) {

	}

	@Override
	public void onCreatRoleEvent(UniGameData gameData) {

	}

	@Override
	public void onLevelUpEvent(UniGameData gameData) {
		// Among the role events, only level-up (through onRoleChange) and enter-game reach the
		// channel; the create-role hook is empty.
		BeeSdkChannel.getInstance().onRoleChange(gameData);
	}

	@Override
	public void logEvent() {

	}

	@Override
	public void onEnterGameEvent(UniGameData gameData) {
		BeeSdkChannel.getInstance().onEnterGame(gameData);
	}

	@Override
	public void onEnterLoginViewEvent() {

	}

	@Override
	public void onExitGame(UniGameData gameData) {

	}

	@Override
	public void onGameCheckVersionBegin() {

	}

	@Override
	public void onGameCheckVersionEnd(boolean ret) {

	}

	@Override
	public void setGameDataAccountId(String accountId) {

	}

	@Override
	public void setGameDataRoleCreateTime(String roleCreateTime) {

	}

	@Override
	public void setGameDataServerName(String serverName) {

	}

	@Override
	public void setGameDataServerId(String serverId) {

	}

	@Override
	public void setGameDataRoleName(String roleName) {

	}

	@Override
	public void setGameDataRoleId(String roleId) {

	}

	@Override
	public void setGameDataRoleLevel(String roleLevel) {

	}

	@Override
	public String getGameDataAccountId() {

		return null;
	}

	@Override
	public String getChannelId() {

		return null;
	}



	@Override
	public void setLoginPlatform(int platfromId) {

	}

	@Override
	public void requestServer(Map<String, String> par) {
		BeeSdkChannel beeInstance = BeeSdkChannel.getInstance();
		// The request is sent only once BeeSdkChannel reports it is initialized. Otherwise a toast
		// is shown and the parameters are dropped without any callback.
		if(beeInstance.initialized){
			BeeSdkBasePlatform.getInstance().requestServer(BeeSdkChannel.activity, par, new BeeRequestCallback(beeInstance));
		}else {
			Toast.makeText(BeeSdkChannel.activity, "SDK 尚未初始化！", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void showFloatBtn() {
		// Sets BeeSdkChannel.floatBtnVisible before calling the platform, so the channel records
		// the requested visibility; hideFloatBtn clears it the same way.
		BeeSdkChannel.floatBtnVisible = true;
		BeeSdkBasePlatform.getInstance().showFloatBtn(BeeSdkChannel.activity);
	}

	@Override
	public void hideFloatBtn() {
		BeeSdkChannel.floatBtnVisible = false;
		BeeSdkBasePlatform.getInstance().hideFloatBtn(BeeSdkChannel.activity);
	}

	@Override
	public void setHeightRate(double rate) {
		BeeSdkChannel.setHeightRate(rate);
	}

	@Override
	public void setMeanList(List<Integer> list) {
		BeeSdkChannel.setMeanList(list);
	}

	@Override
	public void setScreenDirction(int screenDirction) {
	}

	@Override
	public Boolean isGuest() {
		// Returns null rather than false, so a caller must check for null before unboxing to
		// boolean.
		return null;
	}

	@Override
	public void fastLogin(UniGameData gameData) {
		
	}

	@Override
	public boolean hasFastLogin() {
		// Reports no fast login, which matches the empty fastLogin body above.
		return false;
	}

	@Override
	public void onConfigurationChanged(Configuration configuration) {
		
	}

	@Override
	public void onSaveInstanceState(Bundle bundle) {
		
	}
}
