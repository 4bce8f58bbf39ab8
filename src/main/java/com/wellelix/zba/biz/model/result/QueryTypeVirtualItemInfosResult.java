/*
 * Paged response listing VirtualItem entries. The paging fields come from PageResult and its
 * parent, while the typed list lives here.
 */
package com.wellelix.zba.biz.model.result;

import com.wellelix.zba.biz.model.VirtualItem;

import java.util.List;

public class QueryTypeVirtualItemInfosResult extends PageResult {

	private static final long serialVersionUID = 1217378417038037640L;

	private List<VirtualItem> virtualItems;

	public List<VirtualItem> getVirtualItems() {
		return virtualItems;
	}

	public void setVirtualItems(List<VirtualItem> virtualItems) {
		this.virtualItems = virtualItems;
	}
}
