/*
 * Unchecked exception that carries a return code plus an optional error value and error message,
 * set through setters after construction. getMessage builds its text from those fields on every
 * call, and stack capture is switched off.
 */
package com.wellelix.bestman.common.model;

import com.wellelix.bestman.biz.constant.WellelixReturnCode;
import com.wellelix.bestman.common.util.StringUtil;

public class WellelixException extends RuntimeException {

	private static final long serialVersionUID = -907587540639858652L;

	private WellelixReturnCode wellelixReturnCode;

	private String errorValue;
	
	private String errorMsg;
	
	public WellelixException(String message) {
		super(message);
	}

	/**
	 * Only this constructor sets the return code; the others leave it null.
	 */
	public WellelixException(WellelixReturnCode wellelixReturnCode){
		this.wellelixReturnCode = wellelixReturnCode;
	}
	
	public WellelixException(String message,Throwable cause){
		super(message,cause);
	}
	
	public WellelixException(Throwable cause){
		super(cause);
	}
	
	@Override
	public String getMessage() {
		StringBuilder sb = new StringBuilder(200);
		if(super.getMessage() != null)
			sb.append(super.getMessage());
		sb.append(" 异常原因：");
		sb.append(this.getWellelixReturnCode());
		if(StringUtil.isNotBlank(this.errorValue)){
			sb.append(CommonSymbolConstants.URL_VARIABLE_SEPARATE_SYMBOL);
			sb.append(this.errorValue);
		}
		if(StringUtil.isNotBlank(this.errorMsg)){
			sb.append(CommonSymbolConstants.URL_VARIABLE_SEPARATE_SYMBOL);
			sb.append(this.errorMsg);
		}
		return sb.toString();
	}

	// Stack trace is not captured
	@Override
	public Throwable fillInStackTrace() {
		// Returning this without calling super leaves the trace empty, so printed traces show no
		// frames.
		return this;
	}

	public WellelixReturnCode getWellelixReturnCode() {
		return wellelixReturnCode;
	}

	public void setWellelixReturnCode(WellelixReturnCode wellelixReturnCode) {
		this.wellelixReturnCode = wellelixReturnCode;
	}

	public String getErrorValue() {
		return errorValue;
	}

	public void setErrorValue(String errorValue) {
		this.errorValue = errorValue;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
	
	
	
	
}
