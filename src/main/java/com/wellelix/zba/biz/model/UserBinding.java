/*
 * Pairs a user id with a lover id and a binding status kept as text; the bean stores these as
 * given and checks neither that the ids differ nor what the status holds.
 */
package com.wellelix.zba.biz.model;

import com.wellelix.bestman.biz.model.BaseModel;

public class UserBinding extends BaseModel {

	private static final long serialVersionUID = -6199086712119927925L;
	
	private long userId;
	private long loverId;
	private String bindingStatus;
	
	public long getUserId() {
		return userId;
	}
	public void setUserId(long userId) {
		this.userId = userId;
	}
	public long getLoverId() {
		return loverId;
	}
	public void setLoverId(long loverId) {
		this.loverId = loverId;
	}
	public String getBindingStatus() {
		return bindingStatus;
	}
	public void setBindingStatus(String bindingStatus) {
		this.bindingStatus = bindingStatus;
	}
}
