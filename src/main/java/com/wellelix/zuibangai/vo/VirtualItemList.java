/*
 * Groups up to three VirtualItem references as left, middle and right slots, with a section flag
 * that starts false. Accessors store and return values without checks, so any slot never set stays
 * null.
 */
package com.wellelix.zuibangai.vo;

import com.wellelix.zba.biz.model.VirtualItem;

public class VirtualItemList {
	private boolean section = false;
	private VirtualItem itemLeft;
	private VirtualItem itemMiddle;
	private VirtualItem itemRight;

	public boolean isSection() {
		return section;
	}

	public void setSection(boolean section) {
		this.section = section;
	}

	public VirtualItem getItemLeft() {
		return itemLeft;
	}

	public void setItemLeft(VirtualItem itemLeft) {
		this.itemLeft = itemLeft;
	}

	public VirtualItem getItemMiddle() {
		return itemMiddle;
	}

	public void setItemMiddle(VirtualItem itemMiddle) {
		this.itemMiddle = itemMiddle;
	}

	public VirtualItem getItemRight() {
		return itemRight;
	}

	public void setItemRight(VirtualItem itemRight) {
		this.itemRight = itemRight;
	}

}
