/*
 * Wraps one LoverInfo with the inherited status fields.
 */
package com.wellelix.bestman.biz.model.result;

import com.wellelix.bestman.biz.model.LoverInfo;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

public class LoverInfoResult extends WellelixResult {

	private static final long serialVersionUID = -8709347695198166854L;
	private LoverInfo loverInfo;
	public LoverInfo getLoverInfo() {
		return loverInfo;
	}
	public void setLoverInfo(LoverInfo loverInfo) {
		this.loverInfo = loverInfo;
	}
	/**
	 * Reflection lists every non-static field, the inherited status fields included, as
	 * ClassName[name=value,...], so a new field appears in the output without editing this method.
	 */
	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
	}
	

}
