package com.wellelix.bestman.biz.model.result;

import com.wellelix.bestman.biz.model.OfficialMessage;

import java.util.List;

/**
 * Typed rows for one page; the paging fields come from WellelixPageResult.
 */
public class OfficialMessagePageResult extends WellelixPageResult {

	private static final long serialVersionUID = 1912884349794744919L;
	
	/**
	 * Returns null, not an empty list, when nothing was set.
	 */
	public List<OfficialMessage> getResultList() {
		return resultList;
	}
	public void setResultList(List<OfficialMessage> resultList) {
		this.resultList = resultList;
	}
	public List<OfficialMessage> resultList;

}
