/*
 * Base class for one channel's SDK integration. Most operations are abstract, so each subclass
 * must supply login, payment, role data, event and lifecycle handling. A further set of hooks have
 * empty default bodies and are overridden only where a channel needs them. The only shared logic
 * is requestPrivacyAgreement, which reads the privacy list that UniSdkManager.showPrivacy stored
 * and shows the consent dialog unless agreement was already saved.
 */
package com.melvetro.unisdk.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.melvetro.unisdk.data.UniGameData;
import com.melvetro.unisdk.data.UniPrivacyData;
import com.melvetro.unisdk.listener.UniIScreenImageCapturer;
import com.melvetro.unisdk.listener.UniPrivacyAgreementListener;
import com.melvetro.unisdk.utils.PrivacyDialogBuilder;
import com.melvetro.unisdk.utils.UniSdkCommonUtils;
import com.melvetro.unisdk.utils.UniSdkLog;
import com.melvetro.unisdk.utils.UniSdkStaticContent;

import java.util.List;
import java.util.Map;

public abstract class UniSdkPlatformTemplate {

	public abstract boolean hasFastLogin();

	public abstract void checkVersion();

	public abstract void onCreateGame(Activity activity);

	public abstract void onGameCheckVersionBegin();

	public abstract void onGameCheckVersionEnd(boolean is_need_upgrade);

	public abstract void init(Activity activity);

	/**
	 * The default does nothing. A channel that needs the saved instance state overrides this,
	 * while the one-argument init must always be implemented.
	 */
	public void init(Activity activity,Bundle savedInstanceState){
	}

	/**
	 * Runs the same checks as UniSdkManager.showPrivacy, but reads the list stored there and does
	 * not end the process on refusal. A null listener means no dialog and no callback.
	 */
	public void requestPrivacyAgreement(final Activity act,final UniPrivacyAgreementListener listener) {

		if (listener != null) {

			// Before showPrivacy has stored anything, this is the manager's initial empty list, so
			// the listener hears onAgree at once and no dialog appears.
			List<UniPrivacyData> list = UniSdkManager.getInstance().getPrivacyList();

			if (list == null || list.size() == 0) {
				UniSdkLog.e("UniSdkPlatformTemplate", "隐私列表为空");
				listener.onAgree();
				return;
			}

			if(UniSdkCommonUtils.getSharedInfoBoolean(act,UniSdkStaticContent.SHARED_HAD_PRIVACY)){
				listener.onAgree();
				return;
			}

			PrivacyDialogBuilder builder = new PrivacyDialogBuilder(act, "同意", "拒绝并退出");
			// The callback receives this template, the activity and the listener, and handles the
			// user's choice from the dialog.
			builder.setTitle("隐私政策").setItems(list)
					.setListener(new TemplatePrivacyAgreementCallback(this, act, listener)).build().show();
		}
	}

	public abstract void setScreenDirction(int screen_direction);

	public abstract String getChannelId();

	/**
	 * Empty by default, so a channel that does not override it produces no login-data result.
	 */
	public void GetChannelLoginData() {
	}

	public abstract Boolean isGuest();

	public void setScreenCapturer(UniIScreenImageCapturer capturer){

	}

	/**
	 * 启动加入SDK登陆视图进行的操作
	 */
	public abstract void onEnterLoginViewEvent();

	/**
	 * 角色登陆时需要进行的操作
	 *
	 */
	public abstract void onEnterGameEvent(UniGameData data);

	/**
	 * 需要进行退出游戏时的操作
	 *
	 */
	public abstract void onExitGame(UniGameData data);

	/**
	 * 创建角色的操作
	 */
	public abstract void onCreatRoleEvent(UniGameData data);

	/**
	 * 角色升级时的操作
	 */
	public abstract void onLevelUpEvent(UniGameData data);

	public abstract void setMeanList(List<Integer> list);

	public abstract void setHeightRate(double rate);

	/**
	 * 登陆
	 */
	public abstract void login(UniGameData data);

	/**
	 * 登出
	 */
	public abstract void logout(UniGameData data);

	/**
	 * 隐藏浮标
	 */
	public abstract void hideFloatBtn();

	/**
	 * 展示浮标
	 */
	public abstract void showFloatBtn();

	/**
	 * 退出
	 */
	public abstract void exit(UniGameData data);

	/**
	 * 支付
	 */
	public abstract void pay(int amount, String productId, String productName, String productDesc, String price, String rate, String notifyUrl,
			String extraInfo, int vipLevel, UniGameData data);

	/**
	 * 获取此 SDK 正规的账号 ID
	 */
	public abstract String getGameDataAccountId();

	/**
	 * 设置游戏服务器 ID
	 */
	public abstract void setGameDataServerId(String text);

	/**
	 * 设置游戏服务器名称
	 */
	public abstract void setGameDataServerName(String text);

	/**
	 * 设置角色 ID
	 */
	public abstract void setGameDataRoleId(String text);

	/**
	 * 设置角色名
	 */
	public abstract void setGameDataRoleName(String text);

	/**
	 * 设置角色等级
	 */
	public abstract void setGameDataRoleLevel(String level);

	/**
	 * 设置角色创建时间
	 */
	public abstract void setGameDataRoleCreateTime(String time);

	/**
	 * 设置账号 ID
	 */
	public abstract void setGameDataAccountId(String accountId);

	/**
	 * 另外定制的一些isdk接口
	 * */
	public abstract void setLoginPlatform(int id);

	/**
	 * The lifecycle callbacks from here on are abstract, so every channel must implement them,
	 * even with an empty body.
	 */
	public abstract void onSaveInstanceState(Bundle outState);

	public abstract void onStopGame(Activity activity);

	public abstract void onConfigurationChanged(Configuration newConfig);

	public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data, UniGameData gdata);

	public abstract void onNewIntent(Activity activity, Intent intent);

	public abstract void onDestroy(Activity activity);

	public abstract void onOpenMainPage(UniGameData data);

	public abstract void onResumeGame(Activity activity);

	public abstract void bingAccount();

	public abstract void onPauseGame(Activity activity);

	public abstract void onRestartGame(Activity activity);

	public abstract void onStartGame(Activity activity);

	public abstract void fastLogin(final UniGameData data);

	/**
	 * From here on, the non-abstract methods are empty hooks. A channel overrides only the ones it
	 * supports, and the rest return without effect.
	 */
	public void jumpToForum() {

	}

	public void getCertificationInfo() {

	}

	/**
	 * Empty by default; a channel that requests runtime permissions overrides this to handle the
	 * grant results.
	 */
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

	}

	public abstract void logEvent();

	public void initReport(List<Integer> activityMeanList) {

	}

	public void requestServer(Map<String, String> map) {

	}


	/**
	 * The game-event hooks below are empty by default, so a channel without matching reporting
	 * needs no code for them.
	 */
	public void onResUpdate(UniGameData data) {

	}

	public void onPlay30Min(UniGameData data) {

	}

	public void onRegisterFinish(UniGameData data) {

	}

	public void onNoviceProcessFinish(UniGameData data) {

	}

	public void onWindowFocusChanged(boolean hasFocus) {

	}

	public void showRealNameAuth()
	{

	}

}
