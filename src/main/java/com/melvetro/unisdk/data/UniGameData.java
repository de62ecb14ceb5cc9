/*
 * Holds one player's account, role and server fields as strings, plus a map of extra key/value
 * pairs created on first use. setData creates that map, and getData answers "0" for any key that
 * was never stored, so absent keys never yield null. toStringGameData joins every field and every
 * extra entry into one ampersand-separated line and only writes it to the debug log.
 */
package com.melvetro.unisdk.data;

import android.util.Log;

import com.melvetro.unisdk.utils.UniSdkLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 游戏state
 * 
 */
public class UniGameData {

	private static final String TAG = "UniGameData";
	private String accountId;// 用户ID
	private String loginData;
	private String roleId;// 角色ID
	private String roleName;// 角色名
	private String roleLevel;// 角色等级
	private String serverName;// 服务器名
	private String serverId;// 服务器ID
	/**
	 * Stays null until the first setData call, which stores whatever value it gets, null included.
	 */
	private Map<String, String> extraData;

	public String getAccountId() {
		return accountId;
	}

	/**
	 * Gives "0" both when no extra data was ever set and when the key is absent; a key stored with
	 * a null value returns null, because containsKey is still true for it.
	 */
	public String getData(String key) {
		if (null == extraData) {
			return "0";
		}

		if (extraData.containsKey(key)) {
			Log.i(TAG, "getData key: " + key + " value: "
					+ extraData.get(key));
			return extraData.get(key);
		} else {
			Log.i(TAG, "getData key: " + key + " value: not found");
			return "0";
		}
	}

	public String getLoginData() {
		return loginData;
	}

	public String getRoleId() {
		return roleId;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public String getRoleName() {
		return roleName;
	}

	public String getServerId() {
		return serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	/**
	 * A repeated key overwrites the earlier value, so parseGameData refreshing "vip" leaves one
	 * entry.
	 */
	public void setData(String key, String value) {
		if (null == extraData) {
			extraData = new HashMap<String, String>();
		}

		Log.i(TAG, "setData key: " + key + " value: " + value);
		extraData.put(key, value);
	}

	public void setLoginData(String loginData) {
		this.loginData = loginData;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setRoleLevel(String roleLv) {
		this.roleLevel = roleLv;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	/**
	 * Builds a line such as "accountId=a1&roleId=r1&...&loginData=null&vip=3": unset fields print
	 * as null, and extras follow in HashMap order. The result is logged, not returned.
	 */
	public void toStringGameData() {
		String gameDataStr = "";
		try {
			gameDataStr += "accountId=" + accountId;
			gameDataStr += "&roleId=" + roleId;
			gameDataStr += "&roleName=" + roleName;
			gameDataStr += "&roleLevel=" + roleLevel;
			gameDataStr += "&serverName=" + serverName;
			gameDataStr += "&serverId=" + serverId;
			gameDataStr += "&loginData=" + loginData;
			if (extraData != null) {
				for (String key : extraData.keySet()) {
					String value = extraData.get(key);
					gameDataStr += "&" + key + "=" + value;
				}
			}
			UniSdkLog.d(TAG, "gameData====="+ gameDataStr);
		} catch (Exception e) {
			UniSdkLog.e(TAG, e.getMessage());
		}
	}

}
