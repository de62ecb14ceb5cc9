/*
 * Forwards game lifecycle events (register, login, order submit, payment, role creation and
 * upgrade, page resume/pause, exit) to up to two third-party analytics libraries, Tracking (tag 1)
 * and TurboAgent (tag 2). The singleton is shared state: init() reads the enabled tags from
 * PlatformConfig, captures the current Activity and sets the flags that every report method
 * checks, then starts the libraries directly or after a runtime permission request. Each report
 * method does nothing but log until init() has run, and skips any library whose flag is off. The
 * paid-order path also posts a form to a server, whose reply comes back through onWebTaskFinish.
 */
package com.melvetro.unisdk.BuyingQuantity;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.melvetro.net.WebTask;
import com.melvetro.net.WebTaskListener;
import com.melvetro.unisdk.data.ChannelPayDataResult;
import com.melvetro.unisdk.data.LoginSdkConfig;
import com.melvetro.unisdk.data.PlatformConfig;
import com.melvetro.unisdk.data.UniGameData;
import com.melvetro.unisdk.platform.UniSdkManager;
import com.melvetro.unisdk.utils.UniErrCode;
import com.melvetro.unisdk.utils.UniSdkCommonUtils;
import com.melvetro.unisdk.utils.UniSdkLog;
import com.melvetro.unisdk.utils.UniSdkStaticContent;
import com.ralnorix.jz.permissions.XXPermissions;
import com.kwai.monitor.log.TurboAgent;
import com.kwai.monitor.log.TurboConfig;
import com.reyun.tracking.sdk.Tracking;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 管理渠道sdk的第三方上报
 * 支持的tag:
 * 1 热云
 * 2 快手
 * */
final public class ThirdPartyReporter implements WebTaskListener {



	/**
	 * 日志tag
	 */
	public static String logTag = "UniThreeQuantityReport";
	
	/**
	 * Created on the first getInstance() call; later calls return the same object.
	 */
	private static ThirdPartyReporter instance;
	
	public static ThirdPartyReporter getInstance(){
		if(instance==null){
			instance = new ThirdPartyReporter();
		}
		
		return instance;
	}
	
	private static String reportUrl = "https://sdk.report.example/json.php"; // 服务器地址
	
	/**
	 * Id given to the WebTask in reportHotPay; onWebTaskFinish compares against it to recognise
	 * that request's reply.
	 */
	private static int reportTaskId = 1031;
	
	// 热云上报
	private boolean reyunEnabled = false;
	// 快手上报
	private boolean kuaishouEnabled = false; 
	
	/**
	 * Stays null until init() finds a non-empty tag list; reportHotPay returns early while it is
	 * null.
	 */
	private Activity activity = null; 
	
	/**
	 * Set by init() whenever the tag string is non-empty, even if no tag parses, so report methods
	 * pass the guard but both library flags may still be false.
	 */
	private boolean initialized = false;
	
	/**
	 * Written by reportOrderSubmit and read by reportPayResult, so an order must be submitted
	 * before its success is reported; otherwise onPay receives 0.0 or the previous order's amount.
	 */
	private  float payAmount = 0.0f;
	
	/**
	 * Runs only after init() has set the flags and the activity. A missing key turns that
	 * library's flag off, so later report calls skip it instead of calling an unstarted library.
	 */
	void initSdks(){
		// 热云
		if(reyunEnabled){
			String appKey = PlatformConfig.getInstance().getData(UniSdkStaticContent.REYUN_APPKEY, "");
			String channelId = PlatformConfig.getInstance().getData(UniSdkStaticContent.CHANNEL_ID_KEY, "");
			String debug = LoginSdkConfig.getInstance().getData(UniSdkStaticContent.REYUN_DEBUG, "0");
			UniSdkLog.d(logTag, "热云-debug"+debug);
			
			if("".equals(appKey)){
				UniSdkLog.e(logTag, "热云appeky未找到，请检查渠道配置");
				reyunEnabled = false;
			}else {
				// NoClassDefFoundError is caught because the library classes may not be packaged;
				// the failure is logged instead of crashing.
				try {
					//初始化
					Tracking.initWithKeyAndChannelId(activity.getApplication(), appKey, channelId);
					// Only the exact string "1" enables debug mode; the default "0" or any other
					// value leaves it off.
					Tracking.setDebugMode("1".equals(debug));
				} catch (NoClassDefFoundError e) {
					UniSdkLog.e(logTag, "第三方上报接口尚未打包");
				} catch (Exception e) {
					UniSdkLog.e(logTag, "接口异常");
				}
			} 
		}
		
		// 快手
		if(kuaishouEnabled){
			String appid = LoginSdkConfig.getInstance().getData(UniSdkStaticContent.KUAISHOU_APP_ID, "");
			String appName = LoginSdkConfig.getInstance().getData(UniSdkStaticContent.KUAISHOU_APP_NAME, "");
			String channelId = PlatformConfig.getInstance().getData(UniSdkStaticContent.CHANNEL_ID_KEY, "");
			String debug = LoginSdkConfig.getInstance().getData(UniSdkStaticContent.KUAISHOU_DEBUG, "0");
			UniSdkLog.d(logTag, "快手-debug"+debug);
			
			// Both id and name are required; the channel id may be empty and is passed through as
			// is.
			if("".equals(appid) ||  "".equals(appName) ){
				UniSdkLog.e(logTag, "快手appeid未找到，请检查渠道配置");
				kuaishouEnabled = false;
			}else {
				try {
					TurboAgent.init(
		    				TurboConfig.TurboConfigBuilder
		    				.create(activity)
		    				.setAppId(appid)
		    				.setAppName(appName)
		    				.setAppChannel(channelId)
		    				.setEnableDebug("1".equals(debug))
		    				.build());
				} catch (NoClassDefFoundError e) {
					UniSdkLog.e(logTag, "第三方上报接口尚未打包");
				} catch (Exception e) {
					UniSdkLog.e(logTag, "接口异常");
				}
			} 
		}
	}

	
	
	/**
	 * 
	 * 上报支付的转化情况
	 * 
	 * @param successState 支付结果
	 * */
	public void reportPayResult(int successState){
		if(initialized){    
			try {
				// Only a result equal to UniErrCode.COMMON_SUCCESS is reported; failures are
				// ignored silently.
				if(UniErrCode.COMMON_SUCCESS == successState){
					if(kuaishouEnabled){
						TurboAgent.onPay(payAmount);
					}
				}
			} catch (NoClassDefFoundError e) {
				UniSdkLog.e(logTag, "第三方上报接口尚未打包");
			} catch (Exception e) {
				UniSdkLog.e(logTag, "接口异常");
			}
		}else {
			UniSdkLog.e(logTag, "未初始化上报");
		}
	}
	
	/**
	 * 页面resume时的处理
	 * */
	public void onPageResume(Activity context){
		if(initialized){    
			try {
				if(kuaishouEnabled){
					TurboAgent.onPageResume(context);
				}
			} catch (NoClassDefFoundError e) {
				UniSdkLog.e(logTag, "第三方上报接口尚未打包");
			} catch (Exception e) {
				UniSdkLog.e(logTag, "接口异常");
			}
		}else {
			UniSdkLog.e(logTag, "未初始化上报");
		}
	}
	
	
	/**
	 * 热云
	 * 
	 * 热云自己的支付
	 * 
	 * @param payResult 支付回调参数
	 * */
	public void reportHotPay(ChannelPayDataResult payResult){
		if(initialized){    
			if(activity == null)
				return;
			
			try {
				if(reyunEnabled){
					// The reply arrives asynchronously in onWebTaskFinish with reportTaskId.
					WebTask task = new WebTask(activity, this, reportTaskId);
					
					// Form fields for the server report; the device fields come from Tracking,
					// which init() must have started for them to be meaningful.
					Map<String,String> mapParams = new HashMap<String, String>();
					mapParams.put("game_id", PlatformConfig.getInstance().getData(UniSdkStaticContent.GAME_ID_KEY, "0"));
					mapParams.put("channel_id", PlatformConfig.getInstance().getData(UniSdkStaticContent.CHANNEL_ID_KEY, "0"));
					mapParams.put("who", payResult.getAccountId());//玩家id
					mapParams.put("_deviceid", Tracking.getDeviceId());//设备ID
					mapParams.put("_transactionid", payResult.getUniOrderId());//订单
					mapParams.put("_currencyamount", payResult.getMoney());//金额
					mapParams.put("_imei", Tracking.getDeviceId());
					mapParams.put("_androidid", Tracking.getDeviceId());
					mapParams.put("_oaid", Tracking.getDeviceId());
					mapParams.put("_mac", UniSdkCommonUtils.getLocalMac(activity));
					mapParams.put("_ip", UniSdkCommonUtils.getDeviceIps());
					mapParams.put("_ipv6", UniSdkCommonUtils.getDeviceIpv6());
					mapParams.put("_rydevicetype", android.os.Build.MODEL);
					// If adding the form fails, the error is printed and the request is still
					// sent.
					try {
						task.addPart(mapParams);
					} catch (Exception e) {
						e.printStackTrace();
					}
					task.execute(reportUrl+"?_c=rpt&_f=reportHot");
				}
			} catch (NoClassDefFoundError e) {
				UniSdkLog.e(logTag, "第三方上报接口尚未打包");
			} catch (Exception e) {
				UniSdkLog.e(logTag, "接口异常");
			}
		}else {
			UniSdkLog.e(logTag, "未初始化上报");
		}
	}
	
	
	/**
	 * 热云+ 快手
	 * 
	 * 注册接口
	 * 
	 * @param gameData 注册的账号数据
	 * */
	public void reportRegister(UniGameData gameData){
		if(initialized){    
			
			try {
				if(reyunEnabled){
					Tracking.setRegisterWithAccountID(gameData.getAccountId());
				}
				
				if(kuaishouEnabled){
					TurboAgent.onRegister();
				}
			} catch (NoClassDefFoundError e) {
				UniSdkLog.e(logTag, "第三方上报接口尚未打包");
			} catch (Exception e) {
				UniSdkLog.e(logTag, "接口异常");
			}
		}else {
			UniSdkLog.e(logTag, "未初始化上报");
		}
	}
	
	
	/**
	 * 热云+  快手
	 * 
	 * 订单提交
	 * 
	 * */
	public void reportOrderSubmit(String orderNumber,String currency,float money){
		// Stored before the initialized check, so the amount is kept even when reporting is not
		// yet set up.
		this.payAmount = money;
		if(initialized){    
			try {
				if(reyunEnabled){
					Tracking.setOrder(orderNumber, currency, money);
				}
				
				if(kuaishouEnabled){
					TurboAgent.onOrderSubmit(money);
				}
				
			} catch (NoClassDefFoundError e) {
				UniSdkLog.e(logTag, "第三方上报接口尚未打包");
			} catch (Exception e) {
				UniSdkLog.e(logTag, "接口异常");
			}
		}else {
			UniSdkLog.e(logTag, "未初始化上报");
		}
	}
	
	
	/**
	 * 热云    快手
	 * 
	 * 登录接口
	 * 
	 * @param uniGameData 登录的账号数据
	 * */
	public void reportLogin(UniGameData uniGameData){
		if(initialized){    
			try {
				if(reyunEnabled){
					Tracking.setLoginSuccessBusiness(uniGameData.getAccountId());
				}
				if(kuaishouEnabled){
					TurboAgent.onAppActive();
				}
			} catch (NoClassDefFoundError e) {
				UniSdkLog.e(logTag, "第三方上报接口尚未打包");
			} catch (Exception e) {
				UniSdkLog.e(logTag, "接口异常");
			}
		}else {
			UniSdkLog.e(logTag, "未初始化上报");
		}
	}

	/**
	 * 初始化
	 * */
	public void init(){
		// Expects a comma-separated list of integer tags, e.g. "1,2" enables both libraries.
		String data = PlatformConfig.getInstance().getData(UniSdkStaticContent.THREE_REPORT_ARRAY,"");
		List<Integer> tagList = new ArrayList<Integer>();
		if(!TextUtils.isEmpty(data)){
			String [] tempList = data.split(",");
			 
			for(int i = 0;i<tempList.length;i++){
				try {
					// Entries are parsed without trimming: for "1, 2" the entry " 2" throws, is
					// logged and skipped, leaving only tag 1.
					tagList.add(Integer.parseInt(tempList[i]));
				} 
				catch (Exception e) {
					UniSdkLog.e(logTag, "开关配置有问题:"+tempList[i]);
				}
			}
			 
			// 到这里说明已经接入第三方上报了
			activity = UniSdkManager.getInstance().getActivity();
			
			initialized = true;
			// Flags are reset before reapplying the tags, so calling init() again drops libraries
			// no longer listed.
			reyunEnabled = false;
			kuaishouEnabled = false;
				 
			// Duplicate tags just set the same flag again; unknown numbers are logged and ignored.
			for(int i = 0;i<tagList.size();i++){
				switch (tagList.get(i)) { 
				case 1:
					reyunEnabled = true;
					break;
				case 2:
					kuaishouEnabled = true;
					break;
					default:
						UniSdkLog.e(logTag, "未定义的tag");
						break;
				}
			} 
			
			// With an empty list (every entry failed to parse) no library is started.
			if(tagList.size()>0){
				PackageInfo packageInfo = null;
				try {
					packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
				} catch (PackageManager.NameNotFoundException e1) {
					e1.printStackTrace();
				}
				// If the package info lookup fails, the target version falls back to 0, which
				// sends control to the direct initSdks() branch below.
				int targetVersion = packageInfo != null ? packageInfo.applicationInfo.targetSdkVersion:0;
				// 运行时权限申请后再初始化sdk
				if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && targetVersion >= android.os.Build.VERSION_CODES.M){
					// Requests storage and phone-state permissions and hands the outcome to
					// PermissionCallback, built around this instance.
					XXPermissions.with(activity)
					.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
					.permission(Manifest.permission.READ_EXTERNAL_STORAGE)
					.permission(Manifest.permission.READ_PHONE_STATE).
					request(new PermissionCallback(this));
					
				}else {
					// Below Android M, or for apps targeting an earlier SDK, permissions are
					// granted at install time, so the libraries start immediately.
					initSdks();
				}
				
			} 
		
		}
		else{
			UniSdkLog.e(logTag, "未接入第三方上报");
		}
	}

	
	
	
	/**
	 * 退出游戏调用
	 * */
	public void exitSdk(){
		if(initialized){    
			try {
				if(reyunEnabled){
					// Only Tracking has an exit call; TurboAgent needs nothing here.
					Tracking.exitSdk(); 
				} 
			} catch (NoClassDefFoundError e) {
				UniSdkLog.e(logTag, "第三方上报接口尚未打包");
			} catch (Exception e) {
				UniSdkLog.e(logTag, "接口异常");
			}
		}else {
			UniSdkLog.e(logTag, "未初始化上报");
		}
	}
	
	
	/**
	 *  Activity pause时的处理
	 *
	 * @param context 当前Activity
	 * */
	public void onPagePause(Activity context) {
		if(initialized){    
			try {
				if(kuaishouEnabled){
					TurboAgent.onPagePause(context);
				}
			} catch (NoClassDefFoundError e) {
				UniSdkLog.e(logTag, "第三方上报接口尚未打包");
			} catch (Exception e) {
				UniSdkLog.e(logTag, "接口异常");
			}
		}else {
			UniSdkLog.e(logTag, "未初始化上报");
		}
    }

	/**
	 * 
	 * 快手
	 * 
	 * 角色升级接口
	 * 
	 * @param data 升级的信息
	 * */
	public void reportRoleUpgrade(UniGameData data){
		if(initialized){    
			try {
				if(kuaishouEnabled){ 
					// The role level must be a decimal integer string; otherwise parseInt throws,
					// the generic Exception handler logs it and nothing is reported.
					TurboAgent.onGameUpgradeRole(Integer.parseInt(data.getRoleLevel()));
				}
			} catch (NoClassDefFoundError e) {
				UniSdkLog.e(logTag, "第三方上报接口尚未打包");
			} catch (Exception e) {
				UniSdkLog.e(logTag, "接口异常");
			}
		}else {
			UniSdkLog.e(logTag, "未初始化上报");
		}
	}
	
	
	/**
	 * 快手
	 * 
	 * 创建角色接口
	 * 
	 * 
	 * @param data 角色等信息
	 * */
	public void reportRoleCreate(UniGameData data){
		if(initialized){    
			try {
				if(kuaishouEnabled){
					String roleName = data.getRoleName();
					TurboAgent.onGameCreateRole(roleName);
				}
			} catch (NoClassDefFoundError e) {
				UniSdkLog.e(logTag, "第三方上报接口尚未打包");
			} catch (Exception e) {
				UniSdkLog.e(logTag, "接口异常");
			}
		}else {
			UniSdkLog.e(logTag, "未初始化上报");
		}
	}
	

	
	@Override
	public void onWebTaskFinish(int taskId, String result, int responseCode) {
		// Empty or missing replies are dropped without logging.
		if(result == null || "".equals(result))
			return;
		UniSdkLog.d(logTag, "onWebTaskFinish:"+result);
		// Remains -1 when the body is not JSON or has no integer "ret", so such replies never
		// count as success.
		int ret = -1;
		try {
			JSONObject json = new JSONObject(result);
			ret = json.getInt("ret");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Only a reply to the paid-order request with "ret" equal to 0 logs success, e.g.
		// {"ret":0}; {"ret":1} produces no further log.
		if (taskId == reportTaskId && ret == 0) {
			UniSdkLog.d(logTag, "report REPORT_HOT_PAY_SUCCESS");
		}
	}
	
}
