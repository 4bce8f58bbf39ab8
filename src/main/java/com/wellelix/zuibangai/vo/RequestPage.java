/*
 * Mutable bean of three fields with plain getters and setters; nothing here checks that the page
 * number or size is positive, and both stay 0 until set.
 */
package com.wellelix.zuibangai.vo;

/**
 * 分页请求：页码、页大小和用户token，以JSON形式发给服务器
 */
public class RequestPage {

	private int pageNum;

	private int pageSize;

	private String userToken;

	public int getPageNum() {
		return pageNum;
	}

	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public String getUserToken() {
		return userToken;
	}

	public void setUserToken(String userToken) {
		this.userToken = userToken;
	}
}
