/*
 * Joins a UserItem with a VirtualItem so both can travel as one object; both start null and the
 * bean neither loads nor checks them.
 */
package com.wellelix.zba.biz.model;

import com.wellelix.bestman.biz.model.BaseModel;

public class UserItemInfo extends BaseModel {

	private static final long serialVersionUID = -2447572351689848256L;

	private UserItem userItem;
	
	private VirtualItem virtualItem;
	

	public UserItem getUserItem() {
		return userItem;
	}

	public void setUserItem(UserItem userItem) {
		this.userItem = userItem;
	}

	public VirtualItem getVirtualItem() {
		return virtualItem;
	}

	public void setVirtualItem(VirtualItem virtualItem) {
		this.virtualItem = virtualItem;
	}
	
}
