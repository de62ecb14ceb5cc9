/*
 * A singleton that loads a login SDK and a pay SDK by reflection and passes the game's calls on to
 * them. initPlatform stores the game activity, runs PlatformInitializer.init, and records the
 * result in the shared flag UniSdkManager.initSuccess. It then instantiates each SDK from the
 * class name in its config through that class's static getInstance. The initialized flag makes
 * repeat calls do nothing, and it is cleared whenever the platform or either SDK fails to load, so
 * the next init retries everything. Most public methods wrap their arguments in a task and post it
 * to the stored activity with runOnUiThread, while the game-data setters call loginSdk directly on
 * the caller's thread; the config getters read and parse asset JSON files on every call.
 */
package com.melvetro.unisdk.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.melvetro.unisdk.data.LoginSdkConfig;
import com.melvetro.unisdk.data.PaySdkConfig;
import com.melvetro.unisdk.data.UniGameData;
import com.melvetro.unisdk.listener.UniIScreenImageCapturer;
import com.melvetro.unisdk.listener.UniPrivacyAgreementListener;
import com.melvetro.unisdk.utils.AssetUtils;
import com.melvetro.unisdk.utils.JsonUtils;
import com.melvetro.unisdk.utils.UniErrCode;
import com.melvetro.unisdk.utils.UniSdkLog;
import com.melvetro.unisdk.utils.UniSdkStaticContent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Extends the same template type that the reflected SDKs are cast to, so the manager and each
 * loaded SDK expose one method set.
 */
public final class PlatformManager extends UniSdkPlatformTemplate {
	String logTag = "UniSdkPlatformManager";
	//上下文
	private Context context = null;
	//当前游戏的Activity
	Activity activity = null;
	//登录sdk的实例
	UniSdkPlatformTemplate loginSdk = null;
	//支付sdk的实例
	UniSdkPlatformTemplate paySdk = null;
	//当前对象
	private static PlatformManager instance = null;
	
	/**
	 * Static, but assigned only inside getInstance when the singleton is first created;
	 * initPlatform reads it, so the singleton must come from getInstance.
	 */
	private static LoginSdkConfig loginConfig = null;
	
	private static PaySdkConfig payConfig = null;

	/**
	 * Set to true at the start of initPlatform and cleared again on platform failure or when
	 * either SDK is missing; while true, initPlatform returns at once.
	 */
	private boolean initialized = false;


	private PlatformManager() {
	}

	/**
	 * Creates the instance lazily on the first call, and fetches both config singletons only at
	 * that moment.
	 */
	public static PlatformManager getInstance() {
		if (instance == null) {
			//实例化当前类
			instance = new PlatformManager();
			
			loginConfig = LoginSdkConfig.getInstance();
			
			payConfig = PaySdkConfig.getInstance();
			
		}
		return instance;
	}
	/**
	 * Depth-first search: the first key at this level that equals the wanted key wins, otherwise
	 * nested JSONObjects are searched in key order. For example, searching "k" in {"a":{"k":"1"}}
	 * recurses into "a" and returns "1". JSON arrays are not entered.
	 */
	private String searchJsonValue(String key, JSONObject jsonObj) {
		String _value = "";

		// 迭代JSONObject
		Iterator<String> itr = jsonObj.keys();
		while (itr.hasNext()) {
			String _key = itr.next();
			// 试着将itr中的value保存到value字符串中
			try {
				// 因为json是层级的嵌套的，所以这里判断如果是key或其下一级key的话，就返回value
				if (key.equals(_key)) {
					// getString reads the matching key at this level, so a match here ends the
					// search without looking deeper.
					_value = jsonObj.getString(key);
					return _value;
				} else if (jsonObj.get(_key) instanceof JSONObject) {
					// 递归查找下一级JSONObject
					_value = searchJsonValue(key,jsonObj.getJSONObject(_key));
					// An empty result means "not found", so a nested key whose value is "" does
					// not stop the scan and later siblings are still searched.
					if (!"".equals(_value))
						break;
				}
			} catch (Exception e) {
				// A failure on one key is printed and skipped, and the remaining keys are still
				// tried.
				e.printStackTrace();
				continue;
			}
		}
		return _value;
	}

	/**
	 * Runs once per successful load; the activity is stored before anything can fail, so task
	 * dispatch works even when the platform or the SDKs fail to load.
	 */
	private void initPlatform(Activity activity){
		if(initialized){
			return;
		}

		// Set before any work so that a nested or repeated call during loading returns early.
		initialized=true;

		this.context = activity;
		//设置Activity
		this.activity = activity;

		UniSdkLog.d(logTag,"init platform");
		// The shared flag is overwritten on every run, including retries after a missing SDK.
		UniSdkManager.initSuccess = PlatformInitializer.init();
		UniSdkLog.d(logTag,"init platform after");
		// On platform failure the SDK fields are not reset and no SDK is loaded. The listener is
		// told once for each failed attempt.
		if (!UniSdkManager.initSuccess) {
			initialized=false;
			UniListenerManager.getInstance().CallInitResult("\u5e73\u53f0\u6a21\u5757\u521d\u59cb\u5316\u5931\u8d25", UniErrCode.PLATFORM_INIT_ERR);
			return;
		}

		// Cleared before loading, so a retry never keeps an SDK instance from an earlier attempt.
		loginSdk = null;
		
		try{
			UniSdkLog.d(logTag, "init: loginSdkManager jarName="+loginConfig.getData(UniSdkStaticContent.JAR_NAME, ""));

			// A null or empty login config skips reflection and leaves loginSdk null, which later
			// makes initialized false.
			if(loginConfig.getMap()!= null && !loginConfig.getMap().isEmpty()){
				Class<?> cl = Class.forName(loginConfig.getData(UniSdkStaticContent.JAR_NAME,""));

				Method method = cl.getMethod("getInstance");

				// Method.invoke ignores the receiver argument for a static method, so passing the
				// Class object has no effect when getInstance is static.
				loginSdk = (UniSdkPlatformTemplate) method.invoke(cl);

				UniSdkLog.d(logTag, "init: _loginSdkManager success");
			}else{
				UniSdkLog.d(logTag, "init: loginSdkManager failed, _loginSdk is empty");
			}
		} catch (ClassNotFoundException e) {
			UniSdkLog.d(logTag, "init: loginSdkManager ClassNotFoundException,ignore it,catched");
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}

		// Loaded independently of the login SDK, so a failure in one does not stop the attempt on
		// the other.
		paySdk = null;

		Log.i("UniSdk", "pay map = " + payConfig.getMap());
		
		// Unlike the login branch, the map check sits outside the try, but the outcome is the
		// same: an empty config leaves paySdk null.
		if(payConfig.getMap()!= null && !payConfig.getMap().isEmpty()){
			try {
				Class<?> cl = Class.forName(payConfig.getData(UniSdkStaticContent.JAR_NAME, ""));

				Method method = cl.getMethod("getInstance");

				paySdk = (UniSdkPlatformTemplate) method.invoke(cl);
				UniSdkLog.d(logTag, "init: _paySdkManager success");

			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}else{
			UniSdkLog.d(logTag, "init: paySdkManager failed, _paySdk is empty");
		}

		//Pay和Login中任意一个为空则判定初始化失败
		if (paySdk == null
				|| loginSdk==null) {
			// No listener callback is made here, unlike the platform failure above; the caller
			// only learns of it through a later retry or a null SDK.
			initialized=false;
		}	
		
	}

	/**
	 * Like most forwarding methods below, this posts a task that holds this manager and returns at
	 * once. runOnUiThread runs the task immediately when called on the UI thread and queues it
	 * otherwise; nothing happens before initPlatform has stored an activity.
	 */
	@Override
	public void GetChannelLoginData() {
		if(this.activity != null){
			this.activity.runOnUiThread(new GetChannelLoginDataTask(this));
		}else{
			UniSdkLog.e(logTag, "login : _act = null.");
		}
	}

	/**
	 * 获取扩展扩展参数配置值
	 */
	public String getExtUniConfig(Context ctx, String key) {

		// 默认是获取配置文件中的值
		String configFile = UniSdkStaticContent.OP_EXT_CONFIG_FILE;

		// 从配置文件中加载
		// The file is read and parsed on every call. A file that cannot be read or parsed makes
		// the method return "", the same as a missing key.
		String data = AssetUtils.readAssetToString(ctx, configFile);
		// The empty object is only a placeholder; a parse failure returns "" before it is ever
		// searched.
		JSONObject jsonObj =new  JSONObject();
		try {
			 jsonObj = new JSONObject(data);
		} catch (Exception e) {
			UniSdkLog.d(logTag, "getExtUniConfig: \u4e0d\u5b58\u5728");
			return "";
		}

		// Because the search is recursive, the key may match at any depth of the extension file,
		// and the first match in key order is returned.
		return searchJsonValue(key, jsonObj);
	}

	/**
	 * 获取当前渠道登录sdk配置值
	 */
	public String getLoginConfigValue(Context ctx,String key){
		// 默认是获取配置文件中的值
		String configFile = UniSdkStaticContent.OP_CONFIG_FILE;

		// 从配置文件中加载
		// The file is read and parsed on every call; nothing is cached. If parsing fails, jsonObj
		// stays null and every later lookup throws and is caught, so the result is "".
		String data = AssetUtils.readAssetToString(ctx, configFile);

		// Both start null so that each later step fails inside its own try and is caught; a parse
		// failure therefore ends in "" without throwing.
		JSONObject jsonObj = null;
		JSONObject loginSdk = null;
		try {
			jsonObj = new JSONObject(data);
		} catch (Exception e) {
			UniSdkLog.d(logTag, "getConfigFromFile: \u89e3\u6790json\u6570\u636e\u5931\u8d25");
			e.printStackTrace();
		}
		try {
			// This local shadows the loginSdk field and holds only the login section of the config
			// file.
			loginSdk =jsonObj.getJSONObject(UniSdkStaticContent.LOGIN_SDK_NAME);
		} catch (Exception e) {
			UniSdkLog.d(logTag, "getConfigFromFile: json result :loginSdk=null data\u91cc\u9762\u6ca1\u6709loginSDK\u53c2\u6570");
			e.printStackTrace();
		}

		String value = "";
		try {
			// The six keys below are read from the root of the file; every other key is looked up
			// only in the login section. For example, CHANNEL_ID_KEY comes from the root even if
			// the login section also defines it.
			if (UniSdkStaticContent.GAME_ID_KEY.equals(key)) {
				value = jsonObj.getString(UniSdkStaticContent.GAME_ID_KEY);
			} else if (UniSdkStaticContent.GAME_NAME_KEY.equals(key)) {
				value = jsonObj.getString(UniSdkStaticContent.GAME_NAME_KEY);
			} else if (UniSdkStaticContent.CHANNEL_ID_KEY.equals(key)) {
				value = jsonObj.getString(UniSdkStaticContent.CHANNEL_ID_KEY);
			} else if (UniSdkStaticContent.ORIENTATION_KEY.equals(key)) {
				value = jsonObj.getString(UniSdkStaticContent.ORIENTATION_KEY);
			} else if (UniSdkStaticContent.AUTOROTATION_KEY.equals(key)) {
				value = jsonObj.getString(UniSdkStaticContent.AUTOROTATION_KEY);
			}else if (UniSdkStaticContent.DEBUG_KEY.equals(key)) {
				value = jsonObj.getString(UniSdkStaticContent.DEBUG_KEY);
			} else {
				// A key absent from the section gives null from the map, so toString throws, the
				// exception is caught, and "" is returned.
				value = JsonUtils.parseJsonToMap(loginSdk).get(key).toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}



	/**
	 * 获取当前渠道支付sdk配置值
	 */
	public String getPayConfigValue(Context ctx,String key){
		// 默认是获取配置文件中的值
        String configFile = UniSdkStaticContent.OP_CONFIG_FILE;

        // 从配置文件中加载
        String data = AssetUtils.readAssetToString(ctx, configFile);

        // Reads the same config file as getLoginConfigValue. If parsing fails, jsonObj stays null
        // and every lookup below throws and is caught, giving "".
        JSONObject jsonObj = null;
		JSONObject paysdk = null;
		try {
			jsonObj = new JSONObject(data);
		} catch (Exception e) {
			UniSdkLog.d(logTag, "getConfigFromFile: \u89e3\u6790json\u6570\u636e\u5931\u8d25");
			e.printStackTrace();
		}
		try {
			paysdk =jsonObj.getJSONObject(UniSdkStaticContent.PAYMENT_SDK_NAME);
		} catch (Exception e) {
			UniSdkLog.d(logTag, "getConfigFromFile: json result :paysdk=null data\u91cc\u9762\u6ca1\u6709paysdk\u53c2\u6570");
			e.printStackTrace();
		}

        String value = "";
        try {

            // Only three keys come from the root here. Orientation, autorotation and debug keys
            // are therefore looked up in the pay section, unlike getLoginConfigValue.
            if (UniSdkStaticContent.GAME_ID_KEY.equals(key)) {
                value = jsonObj.getString(UniSdkStaticContent.GAME_ID_KEY);
            } else if (UniSdkStaticContent.GAME_NAME_KEY.equals(key)) {
                value = jsonObj.getString(UniSdkStaticContent.GAME_NAME_KEY);
            } else if (UniSdkStaticContent.CHANNEL_ID_KEY.equals(key)) {
                value = jsonObj.getString(UniSdkStaticContent.CHANNEL_ID_KEY);
            } else {
                value = JsonUtils.parseJsonToMap(paysdk).get(key).toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
	}

	/**
	 * initPlatform returns early once loading has succeeded, so calling this again only re-posts
	 * the login SDK init.
	 */
	@Override
	public void init(Activity activity) {
		//定义当前的activity
		initPlatform(activity);
		
		if (loginSdk == null) {
			Log.i("UniSdk", "_loginSdkManager is null");
		}
		
		//在主线程中初始化登录sdk
		if(this.activity != null){
			// InitRunnable reads loginSdk when it runs, not when it is posted, so it sees whatever
			// initPlatform left there.
			this.activity.runOnUiThread(new InitRunnable(this));
		}
	}

	/**
	 * Loading is skipped when already initialized; InitTask is posted either way, whether or not
	 * both SDKs loaded.
	 */
	@Override
	public void init(Activity activity, Bundle savedInstanceState) {
		//定义当前的activity
		if(!initialized) {
			initPlatform(activity);
		}
		if(this.activity != null){
			this.activity.runOnUiThread(new InitTask(this,activity,savedInstanceState));
		}else{
			UniSdkLog.e(logTag, "login : _act = null.");
		}
	}


	@Override
	public void login(UniGameData gameData) {
		// The game data object is handed to the task as is, and the task reads it later on the UI
		// thread.
		if(this.activity != null){
			this.activity.runOnUiThread(new LoginTask(this,gameData));
		}else{
			UniSdkLog.e(logTag, "login : _act = null.");
		}
	}

	@Override
	public void logout(UniGameData gameData) {
		if(this.activity != null){
			this.activity.runOnUiThread(new LogoutTask(this,gameData));
		}
	}

	@Override
	public void pay(int amount,String productId,String productName,String productDesc,String price,String rate,String notifyUrl,String extraInfo,int vipLevel,UniGameData gameData) {
		if(this.activity != null){
			this.activity.runOnUiThread(new PayTask(this,amount,productId,productName,productDesc,price,rate,notifyUrl,extraInfo,vipLevel,gameData));
		}else{
			UniSdkLog.e(logTag, "pay : _act = null.");
		}
	}

	@Override
	public void exit(UniGameData gameData) {

		if(this.activity != null){
			this.activity.runOnUiThread(new ExitTask(this,gameData));
		}
	}



	@Override
	public void onPauseGame(Activity activity) {
		if(this.activity != null){
			this.activity.runOnUiThread(new PauseGameTask(this,activity));
		}
	}

	@Override
	public void onStopGame(Activity activity) {
		if(this.activity != null){
			this.activity.runOnUiThread(new StopGameTask(this,activity));
		}
	}

	@Override
	public void onDestroy(Activity activity) {
		if(this.activity != null){
			this.activity.runOnUiThread(new DestroyTask(this,activity));
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		if(this.activity != null){
			this.activity.runOnUiThread(new ConfigurationChangedTask(this,newConfig));
		}
	}

	@Override
	public void onActivityResult(Activity activity,int requestCode, int resultCode, Intent data, UniGameData gameData) {
		if(this.activity != null){
			this.activity.runOnUiThread(new ActivityResultTask(this,activity,requestCode,resultCode,data,gameData));
		}
	}

	@Override
	public void onRestartGame(Activity activity) {
		if(this.activity != null){
			this.activity.runOnUiThread(new RestartGameTask(this,activity));
		}
	}

	@Override
	public void onResumeGame(Activity activity) {
		if(this.activity != null){
			this.activity.runOnUiThread(new ResumeGameTask(this,activity));
		}
	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {
		if(this.activity != null){
			this.activity.runOnUiThread(new NewIntentTask(this,activity,intent));
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		if(this.activity != null){
			this.activity.runOnUiThread(new SaveInstanceStateTask(this,outState));
		}
	}

	@Override
	public void onStartGame(Activity activity) {
		if(this.activity != null){
			this.activity.runOnUiThread(new StartGameTask(this,activity));
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if(this.activity != null){
			this.activity.runOnUiThread(new WindowFocusChangedTask(this,hasFocus));
		}else{
			UniSdkLog.e(logTag, "onWindowFocusChanged : _act = null.");
		}
	}

	/**
	 * 游戏角色创建
	 */
	@Override
	public void onCreatRoleEvent(UniGameData gameData) {
		//判断activity是否为空
		if(this.activity != null){
			//若不为空则在activity上启动任务
			this.activity.runOnUiThread(new CreateRoleTask(this,gameData));
		}
	}

	/**
	 * 登录结束后，进入服务器事件
	 */
	@Override
	public void onEnterGameEvent(UniGameData gameData) {
		if(this.activity != null){
			this.activity.runOnUiThread(new EnterGameTask(this,gameData));
		}
	}

	/**
	 * 角色升级事件
	 */
	@Override
	public void onLevelUpEvent(UniGameData gameData) {
		if(this.activity != null){
			this.activity.runOnUiThread(new LevelUpTask(this,gameData));
		}
	}



	/**
	 * 用于调用登录界面
	 */
	@Override
	public void onEnterLoginViewEvent() {
		if(this.activity != null){
			//在主线程中显示登录界面
			this.activity.runOnUiThread(new EnterLoginViewTask(this));
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if(this.activity != null){
			this.activity.runOnUiThread(new RequestPermissionsResultTask(this,requestCode,permissions,grantResults));
		}else{
			UniSdkLog.e(logTag, "onRequestPermissionsResult : _act = null.");
		}

	}

	@Override
	public void onGameCheckVersionBegin() {

	}

	@Override
	public void onGameCheckVersionEnd(boolean hasNewVersion) {

	}

	@Override
	public void checkVersion() {
	}

    /**
     * 资源更新回调
     */

	@Override
	public void onResUpdate(UniGameData gameData) {
		// The thread name is logged before posting, so the log shows the caller's thread rather
		// than the UI thread.
		if(this.activity != null){
			UniSdkLog.d(logTag, "onResUpdate1:"+ Thread.currentThread().getName());

			this.activity.runOnUiThread(new ResUpdateTask(this,gameData ) );
		}else{
			UniSdkLog.e(logTag, "login : _act = null.");
		}

	}

	/**
	 * 新手引导结束
	 */
	@Override
	public void onNoviceProcessFinish(UniGameData gameData) {
		if(this.activity != null){
			this.activity.runOnUiThread(new NoviceProcessFinishTask(this,gameData));
		}else{
			UniSdkLog.e(logTag, "login : _act = null.");
		}
	}

	/**
	 * 试玩30分钟提醒
	 */
	@Override
	public void onPlay30Min(UniGameData gameData) {
		if(this.activity != null){
			this.activity.runOnUiThread(new Play30MinTask(this,gameData));
		}else{
			UniSdkLog.e(logTag, "login : _act = null.");
		}
	}

	@Override
	public void onExitGame(UniGameData gameData) {
		if(this.activity != null){
			this.activity.runOnUiThread(new ExitGameTask(this,gameData));
		}
	}

	@Override
	public void onCreateGame(Activity activity) {
		if(this.activity != null){
			this.activity.runOnUiThread(new CreateGameTask(this,activity));
		}
	}

	@Override
	public void onOpenMainPage(UniGameData gameData) {
		if(this.activity != null){
			this.activity.runOnUiThread(new OpenMainPageTask(this,gameData));
		}
	}

	@Override
	public void getCertificationInfo() {
		if(this.activity != null){
			this.activity.runOnUiThread(new GetCertificationInfoTask(this));
		}else{
			UniSdkLog.e(logTag, "getCertificationInfo : _act = null.");
		}
	}

	/**
	 * Returns null for every call and does not consult the login SDK.
	 */
	@Override
	public Boolean isGuest() {
		return null;
	}

	/**
	 * Runs on the caller's thread without posting, so it can take effect before queued tasks such
	 * as a pending login have run.
	 */
	@Override
	public void setGameDataAccountId(String accountId) {
		if(loginSdk != null){
			UniSdkLog.d(logTag, "setGameDataAccountId : \u8c03\u7528\u5e95\u5c42sdk");
			loginSdk.setGameDataAccountId(accountId);
		}else{
			UniSdkLog.w(logTag, "login : _loginSdkManager = null. \u65e0\u6cd5\u8c03\u7528\u5e95\u5c42sdk,\u63a5\u53e3\u4e3a\u7a7a,\u8bf7\u68c0\u67e5\u914d\u7f6e\u6587\u4ef6");
		}
	}

	@Override
	public void setGameDataServerId(String serverId) {
		if(loginSdk != null){
			UniSdkLog.d(logTag, "setGameDataServerId : \u8c03\u7528\u5e95\u5c42sdk");
			loginSdk.setGameDataServerId(serverId);
		}else{
			UniSdkLog.w(logTag, "login : _loginSdkManager = null. \u65e0\u6cd5\u8c03\u7528\u5e95\u5c42sdk,\u63a5\u53e3\u4e3a\u7a7a,\u8bf7\u68c0\u67e5\u914d\u7f6e\u6587\u4ef6");
		}
	}

	@Override
	public void setGameDataServerName(String serverName) {
		if(loginSdk != null){
			UniSdkLog.d(logTag, "setGameDataServerName : \u8c03\u7528\u5e95\u5c42sdk");
			loginSdk.setGameDataServerName(serverName);
		}else{
			UniSdkLog.w(logTag, "login : _loginSdkManager = null. \u65e0\u6cd5\u8c03\u7528\u5e95\u5c42sdk,\u63a5\u53e3\u4e3a\u7a7a,\u8bf7\u68c0\u67e5\u914d\u7f6e\u6587\u4ef6");
		}
	}

	@Override
	public void requestServer(Map<String, String> params) {
		if(this.activity != null){
			this.activity.runOnUiThread(new RequestServerTask(this,params));
		}else{
			UniSdkLog.e(logTag, "login : _act = null.");
		}
	}

	/**
	 * 设置角色创建时间
	 */
	@Override
	public void setGameDataRoleCreateTime(String roleCreateTime) {
		if(loginSdk != null){
			UniSdkLog.d(logTag, "setGameDataRoleCreateTime : \u8c03\u7528\u5e95\u5c42sdk");
			loginSdk.setGameDataRoleCreateTime(roleCreateTime);
		}else{
			UniSdkLog.w(logTag, "login : _loginSdkManager = null. \u65e0\u6cd5\u8c03\u7528\u5e95\u5c42sdk,\u63a5\u53e3\u4e3a\u7a7a,\u8bf7\u68c0\u67e5\u914d\u7f6e\u6587\u4ef6");
		}
	}

	@Override
	public void setGameDataRoleId(String roleId) {
		if(loginSdk != null){
			UniSdkLog.d(logTag, "setGameDataRoleId : \u8c03\u7528\u5e95\u5c42sdk");
			loginSdk.setGameDataRoleId(roleId);
		}else{
			UniSdkLog.w(logTag, "login : _loginSdkManager = null. \u65e0\u6cd5\u8c03\u7528\u5e95\u5c42sdk,\u63a5\u53e3\u4e3a\u7a7a,\u8bf7\u68c0\u67e5\u914d\u7f6e\u6587\u4ef6");
		}
	}

	@Override
	public void setGameDataRoleLevel(String roleLevel) {
		if(loginSdk != null){
			UniSdkLog.d(logTag, "setGameDataRoleLevel : \u8c03\u7528\u5e95\u5c42sdk");
			loginSdk.setGameDataRoleLevel(roleLevel);
		}else{
			UniSdkLog.w(logTag, "login : _loginSdkManager = null. \u65e0\u6cd5\u8c03\u7528\u5e95\u5c42sdk,\u63a5\u53e3\u4e3a\u7a7a,\u8bf7\u68c0\u67e5\u914d\u7f6e\u6587\u4ef6");
		}
	}

	@Override
	public void setGameDataRoleName(String roleName) {
		if(loginSdk != null){
			UniSdkLog.d(logTag, "setGameDataRoleName : \u8c03\u7528\u5e95\u5c42sdk");
			loginSdk.setGameDataRoleName(roleName);
		}else{
			UniSdkLog.w(logTag, "login : _loginSdkManager = null. \u65e0\u6cd5\u8c03\u7528\u5e95\u5c42sdk,\u63a5\u53e3\u4e3a\u7a7a,\u8bf7\u68c0\u67e5\u914d\u7f6e\u6587\u4ef6");
		}
	}

	/**
	 * Logs under the literal tag "UniSdk" instead of logTag, unlike the other forwarding setters.
	 */
	@Override
	public void setLoginPlatform(int loginPlatform) {
		if(loginSdk != null){
			UniSdkLog.d("UniSdk", "setloginPlatform : \u8c03\u7528\u5e95\u5c42sdk");
			loginSdk.setLoginPlatform(loginPlatform);
		}else{
			UniSdkLog.w("UniSdk", "setLoginPlatform : _loginSdkManager = null. \u65e0\u6cd5\u8c03\u7528\u5e95\u5c42sdk,\u63a5\u53e3\u4e3a\u7a7a,\u8bf7\u68c0\u67e5\u914d\u7f6e\u6587\u4ef6");
		}

	}

	/**
	 * Returns null without asking the login SDK, although setGameDataAccountId forwards to it.
	 */
	@Override
	public String getGameDataAccountId() {
		return null;
	}

	/**
	 * Forwards directly on the caller's thread and returns null when no login SDK was loaded.
	 */
	@Override
	public String getChannelId() {
		if(loginSdk != null){
			UniSdkLog.d(logTag, "getChannelId : \u8c03\u7528\u5e95\u5c42sdk");
			return loginSdk.getChannelId();
		}else{
			UniSdkLog.w(logTag, "login : _loginSdkManager = null. \u65e0\u6cd5\u8c03\u7528\u5e95\u5c42sdk,\u63a5\u53e3\u4e3a\u7a7a,\u8bf7\u68c0\u67e5\u914d\u7f6e\u6587\u4ef6");
		}
		return null;
	}

	@Override
	public void logEvent() {
		if(loginSdk != null){
			UniSdkLog.d(logTag, "logEvent : \u8c03\u7528\u5e95\u5c42sdk");
			loginSdk.logEvent();
		}else{
			UniSdkLog.w(logTag, "login : _loginSdkManager = null. \u65e0\u6cd5\u8c03\u7528\u5e95\u5c42sdk,\u63a5\u53e3\u4e3a\u7a7a,\u8bf7\u68c0\u67e5\u914d\u7f6e\u6587\u4ef6");
		}
	}

	@Override
	public void setHeightRate(double heightRate) {
		if(this.activity != null){
			this.activity.runOnUiThread(new SetHeightRateTask(this,heightRate));
		}else{
			UniSdkLog.e(logTag, "login : _act = null.");
		}
	}

	@Override
	public void setMeanList(List<Integer> meanlist) {
		if(this.activity != null){
			this.activity.runOnUiThread(new SetMeanListTask(this,meanlist));
		}else{
			UniSdkLog.e(logTag, "login : _act = null.");
		}
		
	}

	@Override
	public void onRegisterFinish(UniGameData gameData) {
		if(this.activity != null){
			this.activity.runOnUiThread(new RegisterFinishTask(this,gameData));
		}else{
			UniSdkLog.e(logTag, "login : _act = null.");
		}
	}

    /**
     * Writes straight into the UniSdkManager singleton and needs neither a stored activity nor a
     * loaded SDK.
     */
    @Override
    public void setScreenDirction(int dirction) {
        UniSdkManager.getInstance().screenDirction = dirction;
    }

    @Override
    public void jumpToForum() {
        if (activity != null) {
            activity.runOnUiThread(new JumpToForumTask(this));
        } else {
            UniSdkLog.e(logTag, "jumpToForum : _act = null.");
        }
    }

    @Override
	public void hideFloatBtn() {
		if(this.activity != null){
			this.activity.runOnUiThread(new HideFloatBtnTask(this));
		}else{
			UniSdkLog.e(logTag, "hideFloatBtn : _act = null.");
		}
	}

    /**
     * Stored in the listener manager at once, even before initPlatform has run.
     */
    @Override
    public void setScreenCapturer(UniIScreenImageCapturer capturer) {
        UniListenerManager.getInstance().setScreenImageCapturer(capturer);
    }

    /**
     * Calls initPlatform itself, so this can be the first call made to the manager. The task is
     * posted on the act argument rather than the stored activity, and these can differ once
     * loading has already succeeded with another activity.
     */
    @Override
	public void requestPrivacyAgreement(final Activity act, UniPrivacyAgreementListener listener) {

		initPlatform(act);

		if(act!=null){

			act.runOnUiThread(new RequestPrivacyAgreementTask(this,act,listener));

		}else{
			UniSdkLog.e(logTag, "requestPrivacyAgreement : activity = null.");
		}
	}

    @Override
    public void bingAccount() {
    }

	@Override
	public void fastLogin(UniGameData gameData) {

	}

	/**
	 * Always reports false and never asks the login SDK, matching the empty fastLogin above.
	 */
	@Override
	public boolean hasFastLogin() {
		return false;
	}


	@Override
	public void showFloatBtn() {
		if(this.activity != null){
			this.activity.runOnUiThread(new ShowFloatBtnTask(this));
		}else{
			UniSdkLog.e(logTag, "login : _act = null.");
		}
	}

	@Override
	public void showRealNameAuth() {
		// Dispatched like the other tasks; before initPlatform has stored an activity the request
		// is only logged.
		if(this.activity != null){
			this.activity.runOnUiThread(new ShowRealNameAuthTask(this));
		}else{
			UniSdkLog.e(logTag, "login : _act = null.");
		}
	}

}
