/*
 * Adds nothing to WellelixResult except a fixed serialVersionUID.
 */
package com.wellelix.zuibangai.vo;

import com.wellelix.bestman.biz.model.result.WellelixResult;

/**
 * 客户端结果的基类
 */
public class BaseResult extends WellelixResult {

	private static final long serialVersionUID = 1L;
}
