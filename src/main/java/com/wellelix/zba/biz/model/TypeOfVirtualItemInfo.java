/*
 * Groups a category name with a list of VirtualItem and a flag saying whether more items follow
 * beyond that list. It uses the same hasNextPage flag as WellelixPageResult without extending it,
 * so it has no result code or page number.
 */
package com.wellelix.zba.biz.model;

import com.wellelix.bestman.biz.model.BaseModel;

import java.util.List;

/**
 * 商店中一个分类的首页物品
 */
public class TypeOfVirtualItemInfo extends BaseModel {

	private static final long serialVersionUID = 2747300296888324887L;

	private String name;

	private List<VirtualItem> virtualItems;

	private boolean hasNextPage;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<VirtualItem> getVirtualItems() {
		return virtualItems;
	}

	public void setVirtualItems(List<VirtualItem> virtualItems) {
		this.virtualItems = virtualItems;
	}

	public boolean isHasNextPage() {
		return hasNextPage;
	}

	public void setHasNextPage(boolean hasNextPage) {
		this.hasNextPage = hasNextPage;
	}
}
