/*
 * Paged response whose page of UnreadMessage entries is held in resultList, with paging data
 * inherited through PageResult.
 */
package com.wellelix.zba.biz.model.result;

import com.wellelix.zba.biz.model.UnreadMessage;

import java.util.List;

public class UnreadMessagesResult extends PageResult {

	private static final long serialVersionUID = 1745333590797827617L;

	private List<UnreadMessage> resultList;

	public List<UnreadMessage> getResultList() {
		return resultList;
	}

	public void setResultList(List<UnreadMessage> resultList) {
		this.resultList = resultList;
	}
}
