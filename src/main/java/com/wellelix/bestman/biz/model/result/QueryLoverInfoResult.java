/*
 * Holds one LoverInfo next to the inherited success flag, codes, description and view; it starts
 * null.
 */
package com.wellelix.bestman.biz.model.result;

import com.wellelix.bestman.biz.model.LoverInfo;

public class QueryLoverInfoResult extends WellelixResult {

	private static final long serialVersionUID = -6437302211827250974L;
	public LoverInfo getLoverInfo() {
		return loverInfo;
	}
	public void setLoverInfo(LoverInfo loverInfo) {
		this.loverInfo = loverInfo;
	}
	public LoverInfo loverInfo;
	
	
}
