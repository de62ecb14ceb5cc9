/*
 * Plain holder of an accepted order's account, role, server, amount and order id, all kept as
 * strings; each field stays null until its setter runs, and each getter returns exactly what was
 * stored.
 */
package com.melvetro.unisdk.data;

/**
 * An order the game server has accepted, as handed to the recharge reports.
 */
public class ChannelPayDataResult {

	private String accountId;
	/**
	 * The amount is kept as text, with no parsing or conversion.
	 */
	private String money;
	private String roleId;
	private String serverId;
	private String uniOrderId;

	public String getAccountId() {
		return accountId;
	}

	public String getMoney() {
		return money;
	}

	public String getRoleId() {
		return roleId;
	}

	public String getServerId() {
		return serverId;
	}

	public String getUniOrderId() {
		return uniOrderId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public void setUniOrderId(String uniOrderId) {
		this.uniOrderId = uniOrderId;
	}
}
