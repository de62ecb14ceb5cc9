/*
 * Bridges calls from the web page into UniSdkOpenApi and sends the SDK's results back to the page
 * through JavaScriptCallback. The page must call init first: it shows the privacy dialog, and only
 * after the user agrees does it register the login listener, set the screen orientation and
 * initialize the SDK. Calls that carry game data parse that JSON into one shared UniGameData,
 * which is then passed to the matching SDK event, so each parse overwrites what the previous call
 * left. Payment also parses an order JSON and reports parse errors to the page itself.
 */
package com.melvetro.unisdk.mirco;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.melvetro.unisdk.base.UniSdkOpenApi;
import com.melvetro.unisdk.data.UniGameData;
import com.melvetro.unisdk.data.UniPrivacyData;
import com.melvetro.unisdk.listener.UniInitCallback;
import com.melvetro.unisdk.listener.UniLoginCallback;
import com.melvetro.unisdk.listener.UniLogoutCallback;
import com.melvetro.unisdk.listener.UniPayCallback;
import com.melvetro.unisdk.listener.UniPrivacyAgreementListener;
import com.melvetro.unisdk.platform.UniListenerManager;
import com.melvetro.unisdk.utils.UniErrCode;
import com.melvetro.unisdk.utils.UniSdkStaticContent;
import com.ralnorix.deviceid.DeviceID;
import com.ralnorix.deviceid.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst;

@SuppressLint("JavascriptInterface")
public class JavaScriptInterfaceImpl implements JavaScriptInterface {

	private static String TAG = "JavaScriptInterfaceImpl";

	private Activity mContext;
	private X5WebView mWebView;
	private SharedPreferencesHelper mSpHelper;

	/**
	 * Built from the web view and the host callback; every init, login, logout and pay result
	 * reaches the page through it.
	 */
	public JavaScriptCallback mJavaScriptCallback;
	/**
	 * A single instance is reused by every call. When a call's JSON can't be parsed, its fields
	 * keep the previous call's values and the SDK event still receives them.
	 */
	private UniGameData mGameData;
	public Callback mCallback;

	public JavaScriptInterfaceImpl(Activity ctx, X5WebView webBiew, Callback callback){
		mContext = ctx;
		mWebView = webBiew;
		mJavaScriptCallback = new JavaScriptCallback(mWebView,callback);
		mGameData = new UniGameData();

		mCallback = callback;

		mSpHelper = new SharedPreferencesHelper(ctx,"uniMicro");
	}

	//SDK回调listener
	public UniLoginCallback uniLoginCallback=new UniLoginCallback() {

		// Shows a long toast with the SDK message for the five listed failure codes; other
		// failures, and success, produce no toast. Every result, whatever its code, is then
		// forwarded to the page.
		@Override
		public void OnLoginCallback(String msg, int resCode) {
			LogUtils.i(TAG, " UniLogin callback");
			LogUtils.i(TAG, "msg = " + msg + ", resultCode = " + resCode);

			if(resCode != UniErrCode.COMMON_SUCCESS){
				if(resCode == UniErrCode.LOGIN_RESULT_AGE18_FAIL){
					Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
				}else if(resCode == UniErrCode.LOGIN_RESULT_AGE18_TIMEOUT){
					Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
				}else if(resCode == UniErrCode.LOGIN_RESULT_AGE0_TIMEOUT){
					Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
				}else if(resCode == UniErrCode.LOGIN_RESULT_AGE_FAIL){
					Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
				}else if(resCode == UniErrCode.LOGIN_RESULT_AGE0_FAIL){
					Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
				}
			}

			mJavaScriptCallback.loginCallback(msg, resCode);
		}

	};

	@Override
	@JavascriptInterface
	public void init(){

		List<UniPrivacyData> list = new ArrayList<UniPrivacyData>();
		// The privacy dialog gets a single entry: a permission title and its purpose.
		list.add(new UniPrivacyData("读写手机存储", "用于存储账号信息"));

		// On disagree nothing happens: the SDK is not initialized and the page gets no init
		// callback.
		UniSdkOpenApi.GetInstance().showPrivacy(mContext,list,new UniPrivacyAgreementListener() {
			@Override
			public void  onDisagree() {
			}
			@Override
			public void  onAgree() {
				// The same listener object that login() hands to UniLogin, registered only once
				// the user has agreed.
				UniListenerManager.getInstance().setLoginListener(uniLoginCallback);

				//设置游戏的横竖屏
				int dirction = MainActivity.screenOrientation.equals("landscape") ? UniSdkStaticContent.SCREEN_DIRCTION_LANDSPACE : UniSdkStaticContent.SCREEN_DIRCTION_PROTRAIT;
				// Only the exact, case-sensitive string "landscape" selects landscape; any other
				// value selects portrait.
				UniSdkOpenApi.GetInstance().setScreenDirction(dirction);

				// The init and logout callbacks given here both only log and then pass msg and
				// code to the page.
				UniSdkOpenApi.GetInstance().UniInit(mContext, new UniInitCallback() {

					@Override
					public void OnInitCallback(String msg, int resCode) {
						LogUtils.i(TAG, " UniInit callback");
						LogUtils.i(TAG, "msg = " + msg + ", resultCode = " + resCode);
						mJavaScriptCallback.initCallback(msg,resCode);
					}

				}, new UniLogoutCallback() {
					@Override
					public void OnLogoutCallback(String msg, int resCode) {
						LogUtils.i(TAG, " logout callback");
						LogUtils.i(TAG, "msg = " + msg + ", resultCode = " + resCode);

						mJavaScriptCallback.logoutCallback(msg, resCode);
					}
				});
			}
		});


	}

	@Override
	@JavascriptInterface
	public void login(){
		LogUtils.d(TAG, "login");
		UniSdkOpenApi.GetInstance().UniLogin(uniLoginCallback);
	}

	@Override
	@JavascriptInterface
	public void pay(String orderInfo, String gameData){
		LogUtils.i(TAG, " pay orderInfo:" + orderInfo + "gameData: " + gameData);
		// Ratio and feeType are fixed here and never read from orderInfo; the other defaults are
		// replaced by the parsed order.
		int amount = 0;
		String productId = "";
		String productName = "";
		String productDesc = "";
		String ratio = "0";
		String payPointName = "";
		String orderTitle = "";
		String customData = "";
		int feeType = 1001;

		try {
			// Every field is needed: a missing or mistyped one refuses the payment, and the page
			// gets payCallback with PAY_FAILED and the parse error.
			JSONObject jsonObject = new JSONObject(orderInfo);
			amount = jsonObject.getInt("amount");
			productId = jsonObject.getString("productId");
			productName = jsonObject.getString("productName");
			productDesc = jsonObject.getString("productDesc");
			payPointName = jsonObject.getString("pointName");
			orderTitle = jsonObject.getString("orderTitle");
			customData = jsonObject.getString("customData");
		} catch (JSONException jsone) {
			jsone.printStackTrace();
			// The page is called on the UI thread, where the SDK's results reach it too.
			final String error = jsone.getMessage();
			mContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mJavaScriptCallback.payCallback(error, UniErrCode.PAY_FAILED);
				}
			});
			return;
		}
		// Game data is parsed only after the order parsed, so a rejected order leaves mGameData
		// untouched.
		parseGameData(gameData);
		UniSdkOpenApi.GetInstance().UniPay(amount, productId, productName, productDesc, ratio,
				payPointName, orderTitle, customData,feeType, new UniPayCallback() {
			@Override
			public void OnPayCallback(String msg, int resCode) {
				// The six listed codes get a long toast with the SDK message; every code, listed
				// or not, is still passed to the page.
				if(resCode != UniErrCode.COMMON_SUCCESS){
					if(resCode == UniErrCode.PAY_RESULT_AGE0_ERR){
						Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
					}else if(resCode == UniErrCode.PAY_RESULT_AGE8_ERR){
						Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
					}else if(resCode == UniErrCode.PAY_RESULT_AGE16_50_ERR){
						Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
					}else if(resCode == UniErrCode.PAY_RESULT_AGE16_200_ERR){
						Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
					}else if(resCode == UniErrCode.PAY_RESULT_AGE18_100_ERR){
						Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
					}else if(resCode == UniErrCode.PAY_RESULT_AGE18_400_ERR){
						Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
					}
				}

				mJavaScriptCallback.payCallback(msg, resCode);
			}

			// The order number and amount are not forwarded to the page.
			@Override
			public void OnGetOrderIdSuccess(String msg, int resCode, String orderNum, String amount) {
			}
		}, mGameData);
	}

	@Override
	@JavascriptInterface
	public void showFloat(){
		UniSdkOpenApi.GetInstance().ShowFloatBtn();
	}

	@Override
	@JavascriptInterface
	public void hideFloat(){
		UniSdkOpenApi.GetInstance().HideFloatBtn();
	}

	@Override
	@JavascriptInterface
	public void logout(String gameData){
		LogUtils.i(TAG, " logout gameData: " + gameData);
		// Parsing comes first so the SDK receives the role data sent with this call. enterGame,
		// createRole, levelUp, exitGame, exit, onResUpdate and onRegisterFinish follow the same
		// parse-then-report order.
		parseGameData(gameData);
		UniSdkOpenApi.GetInstance().UniLogout(mGameData);
	}

	@Override
	@JavascriptInterface
	public void exit(String gameData){
		LogUtils.i(TAG, " exit gameData: " + gameData);
		parseGameData(gameData);
		UniSdkOpenApi.GetInstance().UniExit(mGameData);
	}

	@Override
	@JavascriptInterface
	public void enterGame(String gameData){
		LogUtils.i(TAG, " enterGame gameData: " + gameData);
		parseGameData(gameData);
		UniSdkOpenApi.GetInstance().onEnterGame(mGameData);
	}

	@Override
	@JavascriptInterface
	public void createRole(String gameData){
		LogUtils.i(TAG, " createRole gameData: " + gameData);
		parseGameData(gameData);
		UniSdkOpenApi.GetInstance().onCreatRole(mGameData);
	}

	@Override
	@JavascriptInterface
	public void levelUp(String gameData){
		LogUtils.i(TAG, " levelUp gameData: " + gameData);
		parseGameData(gameData);
		UniSdkOpenApi.GetInstance().onLevelUp(mGameData);
	}

	@Override
	@JavascriptInterface
	public void exitGame(String gameData){
		LogUtils.i(TAG, " exitGame gameData: " + gameData);
		parseGameData(gameData);
		UniSdkOpenApi.GetInstance().onExitGame(mGameData);
	}

	@Override
	@JavascriptInterface
	public  String getChannelId(){
		// Reads the "channel_id" entry from the SDK configuration and hands it to the page as a
		// string.
		return UniSdkOpenApi.GetInstance().getUniConfig(mContext, "channel_id");
	}

	@Override
	@JavascriptInterface
	public void showToast(String msg){
		Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	@JavascriptInterface
	public void clearCache(){
		// Clears the cache of the web view cache interceptor instance.
		WebViewCacheInterceptorInst.getInstance().clearCache();
	}

	@Override
	@JavascriptInterface
	public String getDeviceId(){
		String sDevice_id = DeviceID.getInstance().readDeviceID();
		return sDevice_id;
	}

	/**
	 * Returns the shared instance itself, so later parses change what a caller already holds.
	 */
	public UniGameData getGameData(){
		return mGameData;
	}

	/**
	 * Fills mGameData from a JSON string. Each key is read on its own, and a missing or unreadable
	 * key keeps its default, so a partial object still updates every field. Example:
	 * {"roleId":"r1","roleLevel":12} gives roleId "r1" and roleLevel "12", while vip stays "1" and
	 * serverId becomes "".
	 */
	public void parseGameData(String gameData){
		//to parse gameData json string
		try {
			// Only this line can reach the outer catch: an unparsable string skips all setters and
			// leaves mGameData as it was.
			JSONObject json = new JSONObject(gameData);
			String roleId = "";
			String roleName = "";
			// Defaults are 1 for both levels, "男" for gender, 0 for other numbers and "" for other
			// strings.
			int roleLevel = 1;
			int vipLevel = 1;
			String gender = "男";
			int rolePower=0;
			int roleCreateTime = 0;
			String serverId = "";
			String serverName = "";
			int professionId = 0;
			String profession = "";
			int balance = 0;
			int balanceId = 0;
			String balanceName = "";
			int partyId = 0;
			String partyName = "";
			int partyRoleId = 0;
			String partyRoleName = "";
			String friendlist = "";
			int intimacy = 0;
			int nexusId = 0;
			String nexusName = "";
			String accountId = "";
			accountId = getJsonObjString(json,"accountId",accountId);
			roleId = getJsonObjString(json,"roleId",roleId);
			roleName = getJsonObjString(json,"roleName",roleName);
			roleLevel = getJsonObjInt(json,"roleLevel",roleLevel);
			serverId = getJsonObjString(json,"serverId",serverId);
			serverName = getJsonObjString(json,"serverName",serverName);
			vipLevel = getJsonObjInt(json,"vipLevel",vipLevel);

			gender = getJsonObjString(json,"gender",gender);
			// Some JSON keys are stored under other names in the extra map: "power" as "power",
			// "roleCreateTime" as "roleCTime", "professionName" as "profession". The remaining
			// extras use the lowercased JSON key.
			rolePower = getJsonObjInt(json,"power",rolePower);
			roleCreateTime = getJsonObjInt(json,"roleCreateTime",roleCreateTime);
			professionId = getJsonObjInt(json,"professionId",professionId);
			profession=getJsonObjString(json,"professionName",profession);
			balance = getJsonObjInt(json,"balance",balance);
			balanceId = getJsonObjInt(json,"balanceId",balanceId);
			balanceName = getJsonObjString(json,"balanceName",balanceName);
			partyId = getJsonObjInt(json,"partyId",partyId);
			partyName = getJsonObjString(json,"partyName",partyName);
			partyRoleId = getJsonObjInt(json,"partyRoleId",partyRoleId);
			partyRoleName = getJsonObjString(json,"partyRoleName",partyRoleName);
			friendlist = getJsonObjString(json,"friendlist",friendlist);
			intimacy = getJsonObjInt(json,"intimacy",intimacy);
			nexusId = getJsonObjInt(json,"nexusId",nexusId);
			nexusName = getJsonObjString(json,"nexusName",nexusName);

			mGameData.setAccountId(accountId);
			mGameData.setRoleId(roleId);
			mGameData.setRoleName(roleName);
			// Numbers are turned into strings with + "", so a level of 12 is stored as "12".
			mGameData.setRoleLevel(roleLevel + "");
			mGameData.setServerId(serverId);
			mGameData.setServerName(serverName);
			mGameData.setData("vip",vipLevel + "");
			mGameData.setData("gender",gender);
			mGameData.setData("power",rolePower+"");
			mGameData.setData("roleCTime",roleCreateTime+"");
			mGameData.setData("professionid",professionId+"");
			mGameData.setData("profession",profession);
			mGameData.setData("balance",balance+"");
			mGameData.setData("balanceid",balanceId+"");
			mGameData.setData("balancename",balanceName);
			mGameData.setData("partyid",partyId+"");
			mGameData.setData("partyname",partyName);
			mGameData.setData("partyroleid",partyRoleId+"");
			mGameData.setData("partyrolename",partyRoleName);
			mGameData.setData("friendlist",friendlist);
			mGameData.setData("intimacy",intimacy+"");
			mGameData.setData("nexusid",nexusId+"");
			mGameData.setData("nexusname",nexusName);
		} catch (Exception e) {
			LogUtils.d(TAG, "parseGameData fail");
			e.printStackTrace();
		}
	}

	/**
	 * Returns the default whenever getInt throws, for a missing key or a value that can't be read
	 * as an int, and logs the key.
	 */
	private  int getJsonObjInt(JSONObject json, String key,  int defaultValue){

		int retValue = defaultValue;

		try {
			retValue = json.getInt(key);
		} catch (Exception e) {
			LogUtils.e(TAG, "getJsonObjValue fail:key=" + key);
		}

		return retValue;
	}

	/**
	 * Same fallback as getJsonObjInt, but through getString, which on Android also turns a
	 * non-string value such as 123 into "123".
	 */
	private  String getJsonObjString(JSONObject json, String key,  String defaultValue){

		String retValue = defaultValue;

		try {
			retValue = json.getString(key);
		} catch (Exception e) {
			LogUtils.e(TAG, "getJsonObjValue fail:key=" + key);
		}

		return retValue;
	}

	@Override
	@JavascriptInterface
	public void onResUpdate(String gameData) {
		LogUtils.i(TAG, " onResUpdate gameData: " + gameData);
		parseGameData(gameData);
		UniSdkOpenApi.GetInstance().onResUpdate(mGameData);
	}

	@Override
	@JavascriptInterface
	public void onRegisterFinish(String gameData) {
		LogUtils.i(TAG, " onRegisterFinish gameData: " + gameData);
		parseGameData(gameData);
		UniSdkOpenApi.GetInstance().onRegisterFinish(mGameData);
	}
}
