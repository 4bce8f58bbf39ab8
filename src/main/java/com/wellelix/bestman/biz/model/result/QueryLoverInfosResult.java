/*
 * Carries a list of LoverInfo with the inherited status fields; the list is null, not empty, until
 * setLoverInfos is called.
 */
package com.wellelix.bestman.biz.model.result;

import com.wellelix.bestman.biz.model.LoverInfo;

import java.util.List;

public class QueryLoverInfosResult extends WellelixResult {

	private static final long serialVersionUID = -6437302211827250974L;
	public List<LoverInfo> getLoverInfos() {
		return loverInfos;
	}
	public void setLoverInfos(List<LoverInfo> loverInfos) {
		this.loverInfos = loverInfos;
	}
	public List<LoverInfo> loverInfos;
	
	
}
