package com.wellelix.bestman.biz.model.result;

import com.wellelix.bestman.biz.model.Suggest;

import java.util.List;

/**
 * Typed rows for one page; the paging fields come from WellelixPageResult.
 */
public class SuggestPageResult  extends WellelixPageResult {

	private static final long serialVersionUID = -6455762151615151707L;
	/**
	 * Returns null, not an empty list, when nothing was set.
	 */
	public List<Suggest> getResultList() {
		return resultList;
	}
	public void setResultList(List<Suggest> resultList) {
		this.resultList = resultList;
	}
	public List<Suggest> resultList;
}
