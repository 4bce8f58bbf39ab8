/*
 * Shared parent for paged responses here, so code can treat UnreadMessagesResult and
 * QueryTypeVirtualItemInfosResult alike.
 */
package com.wellelix.zba.biz.model.result;

import com.wellelix.bestman.biz.model.result.WellelixPageResult;

/**
 * 分页结果的公共部分：页码、总条数、是否还有下一页（见 WellelixPageResult）。
 * 各子类自带列表及其类型，所以这里不声明 resultList。
 */
public class PageResult extends WellelixPageResult {

	private static final long serialVersionUID = -2937966526274958577L;
}
