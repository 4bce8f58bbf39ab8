/*
 * Shared paging fields that subclasses such as QueryLoveRecordsCond inherit alongside their own
 * filters. No field is validated, and each starts at zero or null, so a handler sees 0 for any
 * number the client left out.
 */
package com.wellelix.zba.biz.model.cond;

import com.wellelix.bestman.biz.model.cond.BaseCond;

/**
 * 分页查询条件：按页（pageNum、pageSize）或按 id 区间（sinceId、maxId、count）及时间段。
 */
public class PageCond extends BaseCond {

	private static final long serialVersionUID = -4314635779100563062L;

	/**
	 * Used with sinceId and maxId in the id-range mode; 0 when unset.
	 */
	private int count;

	private long maxId;

	private long sinceId;

	/**
	 * Times are kept as strings with no format check here; whoever reads them does the parsing.
	 */
	private String startTime;

	private String endTime;

	/**
	 * Both page fields default to 0 when unset, so "page 0" and "not given" look the same.
	 */
	private int pageNum;

	private int pageSize;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public long getMaxId() {
		return maxId;
	}

	public void setMaxId(long maxId) {
		this.maxId = maxId;
	}

	public long getSinceId() {
		return sinceId;
	}

	public void setSinceId(long sinceId) {
		this.sinceId = sinceId;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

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
}
