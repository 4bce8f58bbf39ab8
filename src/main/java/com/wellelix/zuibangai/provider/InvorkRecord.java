/*
 * Record of one invoked order, stamped with the time it was built; it has getters and no setters.
 */
package com.wellelix.zuibangai.provider;

import java.util.Date;

/**
 * 服务调用记录
 */
public class InvorkRecord {

	/**
	 * 调用的命令
	 */
	private String order;

	/**
	 * 调用时间
	 */
	private Date invorkTime;

	public InvorkRecord(String order) {
		this.order = order;
		this.invorkTime = new Date();
	}

	public String getOrder() {
		return order;
	}

	public Date getInvorkTime() {
		return invorkTime;
	}
}
