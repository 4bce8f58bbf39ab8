/*
 * Response carrying one upload token string over the common result fields; it stays null until the
 * setter is called.
 */
package com.wellelix.zba.biz.model.result;

import com.wellelix.bestman.biz.model.result.WellelixResult;

public class QiniuUptokenResult extends WellelixResult {

	private static final long serialVersionUID = -1821133621924689097L;

	/**
	 * 七牛上传凭证
	 */
	private String uptoken;

	public String getUptoken() {
		return uptoken;
	}

	public void setUptoken(String uptoken) {
		this.uptoken = uptoken;
	}
}
