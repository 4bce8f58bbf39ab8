/*
 * Carries one binding-number record as a mutable bean with no logic of its own; callers fill it
 * through the setters and read it back through the getters, and the serialVersionUID keeps its
 * serialized form stable across builds of this class.
 */
package com.wellelix.zba.biz.model;

import com.wellelix.bestman.biz.model.BaseModel;

public class BindingNumber extends BaseModel {

	private static final long serialVersionUID = -4744480621987913428L;
	
	private long bindingNumberId;
	private long userId;
	private String bindingNumber;
	/**
	 * The time-out is kept as text while the expiry beside it is a count of seconds; nothing in
	 * this class keeps the two in step.
	 */
	private String timeOut;
	private long expireSeconds;
	private String isValid;
	
	public long getBindingNumberId()
	{
		return bindingNumberId;
	}
	public void setBindingNumberId(long _bindingNumberId)
	{
		this.bindingNumberId=_bindingNumberId;
	}
	
	public long getUserId()
	{
		return userId;
	}
	public void setUserId(long _userId)
	{
		this.userId=_userId;
	}
	
	public String getBindingNumber()
	{
		return bindingNumber;
	}
	public void setBindingNumber(String _bindingNumber)
	{
		this.bindingNumber=_bindingNumber;
	}
	
	public String getTimeOut()
	{
		return timeOut;
	}
	public void setTimeOut(String _timeOut)
	{
		this.timeOut=_timeOut;
	}
	
	public long getExpireSeconds()
	{
		return expireSeconds;
	}
	public void setExpireSeconds(long _expireSeconds)
	{
		this.expireSeconds=_expireSeconds;
	}
	
	public String getIsValid()
	{
		return isValid;
	}
	public void setIsValid(String _isValid)
	{
		this.isValid=_isValid;
	}

}
