/*
 * Adds paging state to WellelixResult: a page number, a total count and a next-page flag, each set
 * on its own. Nothing here derives hasNextPage from pageNum and totalCount, so whoever fills the
 * result must keep the three consistent.
 */
package com.wellelix.bestman.biz.model.result;

/**
 * 分页结果的公共部分：页码、总条数、是否还有下一页。
 * 各子类自带 resultList 的类型，所以这里不声明 resultList。
 */
public class WellelixPageResult extends WellelixResult {

	private static final long serialVersionUID = 4122051923258755571L;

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
