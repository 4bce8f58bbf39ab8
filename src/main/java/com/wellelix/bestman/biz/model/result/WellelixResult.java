/*
 * Base result for the other result types: a success flag plus a WellelixReturnCode and the code,
 * description and view strings copied from it. setReturnCode and setResultCode keep those four in
 * step, while the description and view setters change one field alone, so call them after any
 * return-code setter. toString is built by reflection.
 */
package com.wellelix.bestman.biz.model.result;

import com.wellelix.bestman.biz.constant.WellelixReturnCode;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

public class WellelixResult implements Serializable {

	private static final long serialVersionUID = 4574783986243999366L;
	
	/**
	 * The field initializers and this body both leave a new result unsuccessful with the FALSE
	 * code.
	 */
	public WellelixResult(){
		this.success = false;
		this.resultCode = WellelixReturnCode.FALSE.getCode();
		this.resultDesc = WellelixReturnCode.FALSE.getDesc();
		this.returnCode=WellelixReturnCode.FALSE;
		this.resultView=WellelixReturnCode.FALSE.getResultView();
	}
	
	/**
	 * returnCode must not be null, since its getters are called here; success is taken as given,
	 * not derived from the code.
	 */
	public WellelixResult(boolean success, WellelixReturnCode returnCode){
		this.success = success;
		this.resultCode = returnCode.getCode();
		this.resultDesc = returnCode.getDesc();
		this.returnCode=returnCode;
		this.resultView=returnCode.getResultView();
	}
	
	public WellelixReturnCode getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(WellelixReturnCode returnCode) {
		this.returnCode = returnCode;		
		this.resultCode=returnCode.getCode();
		this.resultDesc=returnCode.getDesc();
		this.resultView=returnCode.getResultView();
	}

	public boolean isSuccess() {
		return success;
	}
	public void setSuccess(boolean success) {
		this.success = success;
	}
	public String getResultCode() {
		return resultCode;
	}
	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
		
		// Looks the string up as a WellelixReturnCode and applies it through setReturnCode, which
		// rewrites resultCode, resultDesc and resultView from that code, so a description set
		// earlier is lost.
		setReturnCode(WellelixReturnCode.getWellelixReturnCode(resultCode));
	}
	public String getResultDesc() {
		return resultDesc;
	}
	public void setResultDesc(String resultDesc) {
		this.resultDesc = resultDesc;
	}

	public String getResultView() {
		return resultView;
	}

	public void setResultView(String resultView) {
		this.resultView = resultView;
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
	}
	
	private boolean success = false;
	private WellelixReturnCode returnCode = WellelixReturnCode.FALSE;
	private String resultCode =WellelixReturnCode.FALSE.getCode();  
	private String resultDesc = WellelixReturnCode.FALSE.getDesc();
	private String resultView = WellelixReturnCode.FALSE.getResultView();;

}
