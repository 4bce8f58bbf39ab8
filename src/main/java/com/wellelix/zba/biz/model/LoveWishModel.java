/*
 * Pairs one LoveWish with a list of action-code strings for the current user. It implements
 * Serializable directly rather than extending BaseModel, and both references are stored as given.
 */
package com.wellelix.zba.biz.model;

import java.io.Serializable;
import java.util.List;

/**
 * 愿望及当前用户对它可做的操作（status 为操作代码列表）
 */
public class LoveWishModel implements Serializable {

	private static final long serialVersionUID = 73527426119255778L;

	private LoveWish wish;

	private List<String> status;

	public LoveWish getWish() {
		return wish;
	}

	public void setWish(LoveWish wish) {
		this.wish = wish;
	}

	public List<String> getStatus() {
		return status;
	}

	public void setStatus(List<String> status) {
		this.status = status;
	}
}
