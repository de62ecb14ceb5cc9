/*
 * Holds the one set of SDK callbacks the host registers, and forwards platform results to them.
 * Each setter stores one listener per event. The Call methods run when init, login, logout, pay,
 * logo, certification or server requests finish; some first record side effects, such as
 * third-party reports or user ids in UniPlatformData, before notifying. handleLoginFail and
 * handlePayFail turn server error codes into fixed messages and error codes, then go through
 * CallLoginResult or CallPayResult. The init, login, logout, pay and show-logo listeners must be
 * set before their Call method runs, because those forwards use the listener without a null check.
 */
package com.melvetro.unisdk.platform;

import com.melvetro.unisdk.BuyingQuantity.ThirdPartyReporter;
import com.melvetro.unisdk.BuyingQuantity.UniBuyingQuantityReport;
import com.melvetro.unisdk.data.ChannelPayDataResult;
import com.melvetro.unisdk.data.UniPlatformData;
import com.melvetro.unisdk.listener.UniCommonRequestListener;
import com.melvetro.unisdk.listener.UniExitCallback;
import com.melvetro.unisdk.listener.UniGetCertificationInfoCallback;
import com.melvetro.unisdk.listener.UniGetLoginDataListener;
import com.melvetro.unisdk.listener.UniIScreenImageCapturer;
import com.melvetro.unisdk.listener.UniInitCallback;
import com.melvetro.unisdk.listener.UniLoginCallback;
import com.melvetro.unisdk.listener.UniLogoutCallback;
import com.melvetro.unisdk.listener.UniPayCallback;
import com.melvetro.unisdk.listener.UniShowLogoCallback;
import com.melvetro.unisdk.utils.UniErrCode;
import com.melvetro.unisdk.utils.UniSdkLog;

import org.json.JSONException;
import org.json.JSONObject;

public class UniListenerManager
{

	/**
	 * Created on the first getInstance call and then kept in this static field.
	 */
	private static UniListenerManager _instance;
	private UniExitCallback exitListener = null;
	private UniInitCallback initListener = null;
	private UniLoginCallback loginListener = null;
	private UniLogoutCallback logoutListener = null;
	private UniPayCallback payListener = null;
	private UniShowLogoCallback showLogoListener = null;
	private UniIScreenImageCapturer iscreenImageCapturer = null;

	private UniGetLoginDataListener getLoginDataCall = null;

	private UniCommonRequestListener commonRequestCall = null;

	private UniGetCertificationInfoCallback getCertificationInfoListener = null;


	private UniListenerManager()
	{

	}
	/**
	 * Reads data.remain_amount from the JSON message as an integer and appends the yuan unit, so
	 * {"data":{"remain_amount":50}} gives "50元". Malformed JSON, a missing key or a non-integer
	 * value returns "error", and that text then appears inside the pay-failure message.
	 */
	private String checkRemainAmount(String data){
		try {
			JSONObject jb = new JSONObject(data).getJSONObject("data");
			return jb.getInt("remain_amount")+"元";
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return "error";
	}



	public static UniListenerManager getInstance()
	{

		if (_instance == null)
		{
			_instance = new UniListenerManager();
		}
		return _instance;
	}

	/**
	 * The certification, login-data and server-request listeners are optional: when none is
	 * registered, the result is dropped silently.
	 */
	public void CallCertificationInfoCallback(int status, int remainTime)
	{
		if(getCertificationInfoListener!=null){
			getCertificationInfoListener.OnGetCertificationInfoCallback(status, remainTime);
		}
	}

	public void CallGetLoginDataListener(String data)
	{
		if (getLoginDataCall != null)
		{
			getLoginDataCall.onResult(data);
		}

	}
	/**
	 * The third-party reporter is initialised before the host is notified, whatever the success
	 * value. After that, the resource-load report is sent with a null argument only while the
	 * UniSdkManager flag is on.
	 */
	public void CallInitResult(String data, int success)
	{
		ThirdPartyReporter.getInstance().init();
		initListener.OnInitCallback(data, success);
		if (UniSdkManager.reportUniBuyingQuantityReport)
		{
			UniBuyingQuantityReport.getInstance().reportLoadRes(null);
		}
	}

	/**
	 * Stores uni_user_id and user_id in UniPlatformData when data is JSON carrying them. Parse
	 * failures are only printed, so the listener still gets the raw data; this is what happens for
	 * the plain-text messages from handleLoginFail.
	 */
	public void CallLoginResult(String data, int success)
	{
		try
		{
			JSONObject jsonObject = new JSONObject(data);
			UniPlatformData.getInstance().setUni_userId(jsonObject.getString("uni_user_id"));
			UniPlatformData.getInstance().setUserId(jsonObject.getString("user_id"));
		} catch (JSONException e)
		{
			e.printStackTrace();
		}

		loginListener.OnLoginCallback(data, success);
	}


	public void CallLogoutResult(String data, int success)
	{
		UniSdkLog.d("UniListenerManager", "CallLogoutResult");
		logoutListener.OnLogoutCallback(data, success);
	}

	public void CallPayGetOrderId(String data, int success, String orderId, String amount)
	{

		try {
			// The amount is reported in CNY. A non-numeric value skips the report, but the order
			// callback still fires.
			ThirdPartyReporter.getInstance().reportOrderSubmit(orderId,"CNY", Float.parseFloat(amount));
		}catch (Exception e){

			e.printStackTrace();
		}

		// Runs whether or not the report succeeded, and passes amount back unchanged as the
		// original string.
		payListener.OnGetOrderIdSuccess(data, success, orderId, amount);

	}

	public void CallPayResultForUni(ChannelPayDataResult channelResult)
	{


	}

	/**
	 * Only the status code goes to the third-party reporter. The message text, including the text
	 * composed by handlePayFail, goes to the pay listener alone.
	 */
	public void CallPayResult(String data, int success)
	{
		ThirdPartyReporter.getInstance().reportPayResult(success);
		payListener.OnPayCallback(data, success);
	}

	public void CallRequestServerListener(String data)
	{
		if (commonRequestCall != null)
		{
			commonRequestCall.onRequestFinish(data);
		}

	}

	public void CallShowLogoResult(String data, int success)
	{
		showLogoListener.onShowLogoCallback(data, success);
	}

	public void SetGetLoginDataListener(UniGetLoginDataListener getLoginDataCall)
	{
		this.getLoginDataCall = getLoginDataCall;
	}

	public void SetRequestServerListener(UniCommonRequestListener call)
	{
		this.commonRequestCall = call;
	}

	public UniGetCertificationInfoCallback getCertificationInfoCallback()
	{
		return getCertificationInfoListener;
	}

	public UniExitCallback getExitListener()
	{
		return exitListener;
	}
	
	public UniInitCallback getInitListener()
	{
		return initListener;
	}

	public UniLoginCallback getLoginListener()
	{
		return loginListener;
	}

	public UniLogoutCallback getLogoutListener()
	{
		return logoutListener;
	}

	public UniPayCallback getPayListener()
	{
		return payListener;
	}

	public UniIScreenImageCapturer getScreenImageCapturer()
	{
		return iscreenImageCapturer;
	}

	public UniShowLogoCallback getShowLogoListener()
	{
		return showLogoListener;
	}

	/**
	 * Maps a server failure code to a fixed message and its UniErrCode value, and delivers both as
	 * a login result. An unknown code passes the server's own msg with LOGIN_RESULT_FAILED. A null
	 * code throws NullPointerException from the String switch before any callback runs.
	 */
	public void handleLoginFail(String msg, String code) {

		switch (code) {
			case "age0_fail":
				// 未实名，不能登录游戏
				getInstance()
						.CallLoginResult(
								"未实名认证，无法登录游戏",
								UniErrCode.LOGIN_RESULT_AGE0_FAIL);
				break;
			case "age0_timeout":
				// 未实名，只能体验1小时
				getInstance()
						.CallLoginResult(
								"未实名认证，只能体验1小时",
								UniErrCode.LOGIN_RESULT_AGE0_TIMEOUT);
				break;

			case "age_fail":
				// 未成年用户可在周五、周六、周日及法定节假日的每日20时至21时期间登录游戏
				getInstance()
						.CallLoginResult(
								"未成年用户可在周五、周六、周日及法定节假日的每日20时至21时期间登录游戏",
								UniErrCode.LOGIN_RESULT_AGE_FAIL);
				break;
			case "age18_timeout":
				// 今日游戏时长已耗尽，明天将会恢复，请好好休息吧。剩余时间：0分钟
				getInstance()
						.CallLoginResult(
								"今日游戏时长已耗尽，明天将会恢复，请好好休息吧。剩余时间：0分钟",
								UniErrCode.LOGIN_RESULT_AGE18_TIMEOUT);
				break;

			case "age18_fail":
				// 未成年，每日22时至次日8禁止登录
				getInstance()
						.CallLoginResult(
								"未成年，每日22时至次日8禁止登录",
								UniErrCode.LOGIN_RESULT_AGE18_FAIL);
				break;
			default:
				getInstance().CallLoginResult(msg, UniErrCode.LOGIN_RESULT_FAILED);
				break;
		}
	}

	/**
	 * Does the same mapping for payment failures. For the four spending-limit codes, msg is
	 * treated as the server's JSON and is not shown itself; only its remain_amount is appended, so
	 * a remain_amount of 120 ends the text with "120元". The other known codes use fixed text, and
	 * unknown codes forward msg with PAY_FAILED.
	 */
	public void handlePayFail(String msg, String code) {

		switch (code) {
			case "age0_err":
				// 未实名，禁止充值
				getInstance().CallPayResult("未实名，禁止充值",
						UniErrCode.PAY_RESULT_AGE0_ERR);
				break;
			case "age18_100_err":
				// 16~18岁玩家单次付费金额不可大于100元
				getInstance()
						.CallPayResult(
								"根据国家相关规定，16~18岁玩家单次付费金额不可大于100元。当月剩余可付费金额："+checkRemainAmount(msg),
								UniErrCode.PAY_RESULT_AGE18_100_ERR);
				break;
			case "age18_400_err":
				// 16~18岁玩家累计付费金额不可大于400元
				getInstance().CallPayResult(
								"根据国家相关规定，16~18岁玩家累计付费金额不可大于400元。当月剩余可付费金额："+checkRemainAmount(msg),
								UniErrCode.PAY_RESULT_AGE18_400_ERR);
				break;

			case "age16_200_err":
				// 8~16岁玩家累计付费金额不可大于200元
				getInstance()
						.CallPayResult(
								"根据国家相关规定，8~16岁玩家累计付费金额不可大于200元。当月剩余可付费金额："+checkRemainAmount(msg),
								UniErrCode.PAY_RESULT_AGE16_200_ERR);
				break;
			case "age16_50_err":
				// 8~16岁玩家单次付费金额不可大于50元
				getInstance()
						.CallPayResult(
								"根据国家相关规定，8~16岁玩家单次付费金额不可大于50元。当月剩余可付费金额："+checkRemainAmount(msg),
								UniErrCode.PAY_RESULT_AGE16_50_ERR);
				break;
			case "age8_err":
				// 8周岁以下禁止充值
				getInstance().CallPayResult(
								"8周岁以下禁止充值", UniErrCode.PAY_RESULT_AGE8_ERR);
				break;
			default:
				getInstance().CallPayResult(msg, UniErrCode.PAY_FAILED);
				break;
		}
	}

	public void setCertificationInfoCallback(
			UniGetCertificationInfoCallback getCertificationInfoListener)
	{
		this.getCertificationInfoListener = getCertificationInfoListener;
	}

	public void setExitListener(UniExitCallback exitListener)
	{
		this.exitListener = exitListener;
	}

	public void setInitListener(UniInitCallback initListener)
	{
		this.initListener = initListener;
	}


	public void setLoginListener(UniLoginCallback loginListener)
	{
		this.loginListener = loginListener;
	}

	public void setLogoutListener(UniLogoutCallback logoutListener)
	{
		this.logoutListener = logoutListener;
	}

	public void setPayListener(UniPayCallback payListener)
	{
		this.payListener = payListener;
	}

	public void setScreenImageCapturer(
			UniIScreenImageCapturer iscreenImageCapturer)
	{
		this.iscreenImageCapturer = iscreenImageCapturer;
	}

	public void setShowLogoListener(UniShowLogoCallback showLogoListener)
	{
		this.showLogoListener = showLogoListener;
	}

}
