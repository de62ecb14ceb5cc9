/*
 * Reports played time for a logged-in user at a fixed interval and shows a blocking notice when
 * the server refuses continued play. start saves the activity, user id, interval and KickListener,
 * then schedules OnlineTimerTask on a Timer that is created once. updateOnlineTime sends each
 * report through a WebTask whose result comes back to onWebTaskFinish. A non-zero "ret" in that
 * result goes to handleOnlineTime, which may show the kick dialog, and then to stop. cancel is the
 * only method that stops the Timer; it also prepares a fresh task for the next start.
 */
package com.melvetro.unisdk.platform;

import android.app.Activity;
import android.view.View;

import com.melvetro.net.WebTask;
import com.melvetro.net.WebTaskListener;
import com.melvetro.unisdk.data.PlatformConfig;
import com.melvetro.unisdk.utils.CommonDialog;
import com.melvetro.unisdk.utils.UniSdkLog;
import com.melvetro.unisdk.utils.UniSdkStaticContent;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class UniSdkOnlineManager implements WebTaskListener {

	public static String TAG = "UniSdkOnlineManager";

	/**
	 * Told when the user confirms the kick notice.
	 */
	public interface KickListener {
		void kick(String msg, int code);
	}

	private static UniSdkOnlineManager _instance = null;

	private UniSdkOnlineManager() {
	}

	/**
	 * Lazy singleton without synchronization; all state lives in this one instance.
	 */
	public static UniSdkOnlineManager getInstance() {
		if (_instance == null) {
			_instance = new UniSdkOnlineManager();
		}
		return _instance;
	}

	/**
	 * Set by start and cleared by stop and cancel.
	 */
	public boolean running = false;

	public Activity mActivity;
	public String mUid;
	public int mDeltaTime;
	public KickListener kickListener = null;
	public Timer timer = null;
	/**
	 * A TimerTask can be scheduled only once, which is why cancel replaces this field after
	 * dropping the timer.
	 */
	public TimerTask task = new OnlineTimerTask(this);

	/**
	 * delay is in milliseconds and is used both as the first wait and as the repeat period; for
	 * example, 60000 reports once a minute.
	 */
	public void start(Activity activity, String uid, int delay, KickListener listener) {
		UniSdkLog.e(TAG, "start");
		kickListener = listener;
		mActivity = activity;
		mUid = uid;
		mDeltaTime = delay;
		running = true;
		// Fields are refreshed on every call, but the timer is created only once. Later calls keep
		// the first period until cancel drops the timer; the next start then schedules anew.
		if (timer != null) {
			return;
		}
		timer = new Timer();
		timer.schedule(task, delay, delay);
	}

	public void stop() {
		// Only clears the flag. The timer keeps its schedule until cancel is called.
		running = false;
	}

	/**
	 * start must have run first, otherwise timer is null here. The timer and its task are dropped,
	 * since neither can be scheduled again, so the next start makes new ones.
	 */
	public void cancel() {
		timer.cancel();
		timer = null;
		task = new OnlineTimerTask(this);
		running = false;
	}

	final void updateOnlineTime() {
		UniSdkLog.e(TAG, "updateOnlineTime");
		// Uses the activity and uid from the most recent start.
		WebTask wt = new WebTask(mActivity, this, UniSdkStaticContent.TASK_ID_ONLINE);
		Map<String, String> map = new HashMap<String, String>();
		map.put("game_id", PlatformConfig.getInstance().getData(UniSdkStaticContent.GAME_ID_KEY, "0"));
		map.put("channel_id", PlatformConfig.getInstance().getData(UniSdkStaticContent.CHANNEL_ID_KEY, "0"));
		map.put("uni_user_id", mUid);
		// Converts the interval to whole seconds: a delay of 300000 ms is sent as "300", and 1500
		// ms becomes "1".
		map.put("addtime", "" + mDeltaTime / 1000);
		try {
			wt.addPart(map);
		} catch (Exception e) {
			// A failure while adding parts is only printed; the request below is still executed.
			e.printStackTrace();
		}
		wt.execute(UniSdkStaticContent.ONLINE_URL);
	}

	/**
	 * errCode picks one of four fixed messages that replace msg. Any other code, including success
	 * codes, shows nothing, so the incoming msg never reaches the dialog.
	 */
	public void handleOnlineTime(String msg, String errCode) {
		boolean needKick = true;
		switch (errCode) {
		case "age0_timeout":
			needKick = true;
			msg = "未实名认证，只能体验1小时，您需要进行实名制方可继续进行游戏。点击“确认”前往实名制";
			break;
		case "age18_timeout":
			needKick = true;
			msg = "您今日游戏时长已耗尽，明天将会恢复，请好好休息吧。（剩余时间：0分钟）";
			break;
		case "age18_fail":
			needKick = true;
			msg = "根据国家相关规定，未成年，每日22时至次日8禁止登录";
			break;
		case "age_fail":
			needKick = true;
			msg = "为响应《国家新闻出版署关于进一步严格管理切实防止未成年人沉迷网络游戏的通知》，未成年用户可在周五、周六、周日及法定节假日的每日20时至21时期间登录游戏。其余时间未成年用户无法登录游戏。您已被强制下线，如果您还未完成实名认证，请尽快实名。";
			break;
		default:
			needKick = false;
			break;
		}
		if (needKick) {
			CommonDialog.Builder builder = new CommonDialog.Builder(mActivity);
			// The cancel button is hidden, so confirming is the only action left.
			// KickConfirmListener receives the replaced message.
			builder.setTitle("提示").setContent(msg).hideCancelButton(View.GONE).setOnCommonDialogClick(new KickConfirmListener(this, msg)).create().show();

		}
	}

	@Override
	public void onWebTaskFinish(int taskid, String data, int err) {
		UniSdkLog.i(TAG, "result = " + data + "   err == " + err);
		if (taskid == UniSdkStaticContent.TASK_ID_ONLINE) {
			try {
				JSONObject json = new JSONObject(data);
				int ret = json.getInt("ret");
				if (ret == 0) {
					UniSdkLog.e(TAG, "update online time success");
					json.getJSONObject("data").getInt("remain_time_today");
				} else {
					UniSdkLog.e(TAG, "update online time failed.");
					String msg = json.getString("msg");
					handleOnlineTime(data, msg);
					stop();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
