package com.wellelix.zba.biz.model.result;

import com.wellelix.bestman.biz.model.result.WellelixResult;

/**
 * 分页结果的公共部分：页码、总条数、是否还有下一页。
 * 各子类自带列表及其类型，所以这里不声明 resultList。
 */
public class PageResult extends WellelixResult {

	private static final long serialVersionUID = -2937966526274958577L;

	private int pageNum;

	private int totalCount;

	private boolean hasNextPage;

	public int getPageNum() {
		return pageNum;
	}

	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public boolean isHasNextPage() {
		return hasNextPage;
	}

	public void setHasNextPage(boolean hasNextPage) {
		this.hasNextPage = hasNextPage;
	}
}
