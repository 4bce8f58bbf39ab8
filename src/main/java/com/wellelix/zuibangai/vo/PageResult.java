/*
 * Extends WellelixResult with one page of typed items and the page size. resultList is null until
 * it is set, and the list is kept by reference.
 */
package com.wellelix.zuibangai.vo;

import com.wellelix.bestman.biz.model.result.WellelixResult;

import java.util.List;

/**
 * 分页查询结果：一页数据及页大小
 */
public class PageResult<T> extends WellelixResult {

	private static final long serialVersionUID = 1L;

	private List<T> resultList;

	private int pageSize;

	public List<T> getResultList() {
		return resultList;
	}

	public void setResultList(List<T> resultList) {
		this.resultList = resultList;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
