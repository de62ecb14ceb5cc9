/*
 * Adapts the unified SDK's platform template to a QQ channel by forwarding calls to the
 * QqChannelSdk singleton. init keeps the activity and initializes the channel SDK, which every
 * later forwarded call reaches through QqChannelSdk.getInstance(). The create, restart,
 * new-intent, resume, pause, stop and destroy hooks map onto the channel SDK's matching
 * onActivity* callbacks. Entering the game and levelling up both report role info, and exit asks
 * for confirmation in a dialog. Template methods this channel does not serve are left empty or
 * return null or false.
 */
package com.melvetro.unisdk.channel.qqimpl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.melvetro.unisdk.data.UniGameData;
import com.melvetro.unisdk.platform.UniSdkPlatformTemplate;
import com.melvetro.unisdk.utils.CommonDialog;

import java.util.List;

/**
 * Reached through getInstance, which hands out one shared object holding the context set by init.
 */
public class QQToUniSdkImpl extends UniSdkPlatformTemplate {

    private static QQToUniSdkImpl instance = null;
    private Context _ctx = null;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static QQToUniSdkImpl getInstance() {
        if (instance == null) {
            instance = new QQToUniSdkImpl();
        }
        return instance;
    }

    /** SDK 的初始化 */
    @Override
    public void init(Activity ctx) {
        // The context is only stored here; the exit dialog below takes its context from the
        // channel SDK's activity instead.
        _ctx = ctx;
        QqChannelSdk.getInstance().init(ctx);
    }

    /** 检查版本更新 */
    @Override
    public void checkVersion() {
    }

    /** 登录 */
    @Override
    public void login(UniGameData gameData){
        // The channel SDK runs its own login flow, and gameData is not passed to it.
        QqChannelSdk.getInstance().doLogin();
    }

    /** 注销（切换账号） */
    @Override
    public void logout(UniGameData gameData){
        // Logout, used as account switching, goes straight to the channel SDK without gameData.
        QqChannelSdk.getInstance().logout();
    }

    /** 绑定账号 */
    @Override
    public void bingAccount() {

    }

    /** 支付接口 */
    @Override
    public void pay(int amount, String productId, String productName, String productDesc, String price, String rate, String notifyUrl, String extraInfo, int vipLevel, UniGameData gameData) {
        // Only amount, product id, product name, extra info and game data reach the channel.
        // Description, price, rate, notifyUrl and vipLevel are not passed on.
        QqChannelSdk.getInstance().startPay(amount, productId, productName, extraInfo, gameData);
    }

    /** 退出游戏 */
    @Override
    public void exit(UniGameData gameData) {
        final QqChannelSdk sdk = QqChannelSdk.getInstance();
        // The dialog is built on the channel SDK's activity field rather than _ctx, so it relies
        // on that field holding a usable activity.
        final Context context = sdk.activity;

        // Button handling lives in ExitDialogListener, which is handed the channel SDK instance;
        // the dialog itself only carries a title and a question.
        CommonDialog dialog = new CommonDialog.Builder(context)
                .setTitle("退出游戏")
                .setContent("你确定要退出游戏吗?")
                .setOnCommonDialogClick(new ExitDialogListener(sdk)).create();
        dialog.show();
    }

    /** 获取渠道ID  */
    @Override
    public String getChannelId() {
        // Returns null, so callers get no channel id from this adapter.
        return null;
    }

    /**
     * 登陆界面
     */
    @Override
    public void onEnterLoginViewEvent() {

    }

    /**
     * 进入游戏
     */
    @Override
    public void onEnterGameEvent(UniGameData gameData) {
        // Entering the game and levelling up send the same role-info report, so the channel SDK
        // receives the role's current data at both points.
        QqChannelSdk.getInstance().reportGameRoleInfo(gameData);
    }

    /**
     * 创建角色
     */
    @Override
    public void onCreatRoleEvent(UniGameData gameData) {

    }

    /**
     * 用户升级事件
     */
    @Override
    public void onLevelUpEvent(UniGameData gameData) {
        QqChannelSdk.getInstance().reportGameRoleInfo(gameData);
    }

    /**
     * 退出游戏
     */
    @Override
    public void onExitGame(UniGameData gameData) {

    }

    /**
     * 打开游戏社区
     */
    @Override
    public void onOpenMainPage(UniGameData gameData) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onStartGame(Activity activity) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode,
                                 int resultCode, Intent data, UniGameData gameData) {
        // Only the request code, result code and intent are passed on; the activity and gameData
        // are dropped.
        QqChannelSdk.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setLoginPlatform(int arg) {
        // The login-platform number is handed unchanged to the channel SDK's setPayChannel, so
        // choosing a login platform also sets its pay channel.
        QqChannelSdk.getInstance().setPayChannel(arg);
    }

    /** 游戏开始加载  */
    @Override
    public void onGameCheckVersionBegin() {
    }

    @Override
    public void onGameCheckVersionEnd(boolean isOnlineVersion) {
    }

    /**
     *  创建游戏
     */
    @Override
    public void onCreateGame(Activity activity) {
        // As with the other lifecycle hooks below, the activity argument is not passed on; the
        // channel SDK is only told that the event happened.
        QqChannelSdk.getInstance().onActivityCreated();
    }

    @Override
    public void setScreenDirction(int dir) {
    }

    @Override
    public void setHeightRate(double rate) {
    }

    @Override
    public void setMeanList(List<Integer> me) {
    }

    @Override
    public void fastLogin(UniGameData gameData) {

    }

    @Override
    public void showFloatBtn() {

    }

    @Override
    public void hideFloatBtn() {

    }

    @Override
    public boolean hasFastLogin() {
        // Reports that fast login is not offered, matching the empty fastLogin above.
        return false;
    }

    @Override
    public void onRestartGame(Activity activity) {
        QqChannelSdk.getInstance().onActivityRestart();
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        QqChannelSdk.getInstance().onActivityNewIntent();
    }

    @Override
    public void onResumeGame(Activity activity) {
        QqChannelSdk.getInstance().onActivityResumed();
    }

    @Override
    public void onPauseGame(Activity activity) {
        QqChannelSdk.getInstance().onActivityPaused();
    }

    @Override
    public void onStopGame(Activity activity) {
        QqChannelSdk.getInstance().onActivityStopped();
    }

    @Override
    public void onDestroy(Activity activity) {
        QqChannelSdk.getInstance().onActivityDestroyed();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void setGameDataAccountId(String accountId) {

    }

    @Override
    public void setGameDataRoleId(String roleId) {

    }

    @Override
    public void setGameDataRoleName(String roleName) {

    }

    @Override
    public void setGameDataRoleLevel(String roleLevel) {

    }

    @Override
    public void setGameDataServerName(String serverName) {

    }

    @Override
    public void setGameDataServerId(String serverId) {

    }

    @Override
    public void setGameDataRoleCreateTime(String createTime) {

    }

    @Override
    public Boolean isGuest() {
        // Returns a null Boolean rather than false, so unboxing the result into a boolean throws
        // NullPointerException.
        return null;
    }

    @Override
    public void logEvent() {
    }

    @Override
    public String getGameDataAccountId() {
        // The setGameData* setters above keep nothing, so no account id is ever stored and this
        // always returns null.
        return null;
    }
}
