/*
 * Describes one shop item: id, name, type and sub-type, image, intro, sale and new flags as
 * strings, and an int price. TypeOfVirtualItemInfo lists these per category, and UserItem points
 * to one by itemId.
 */
package com.wellelix.zba.biz.model;

import com.wellelix.bestman.biz.model.BaseModel;

public class VirtualItem extends BaseModel {

	private static final long serialVersionUID = -3799861709448982662L;

	private long itemId;

	private String itemName;

	/**
	 * itemType and itemSubType are free strings; nothing here checks that a sub-type belongs to
	 * its type.
	 */
	private String itemType;

	private String itemSubType;

	private String itemImage;

	private String itemIntro;

	/**
	 * T 为促销中
	 */
	private String onSale;

	/**
	 * T 为新品
	 */
	private String isNew;

	/**
	 * itemPrice is a primitive int, so an unset price reads 0; this class does not state its unit.
	 */
	private int itemPrice;

	public long getItemId() {
		return itemId;
	}

	public void setItemId(long itemId) {
		this.itemId = itemId;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public String getItemType() {
		return itemType;
	}

	public void setItemType(String itemType) {
		this.itemType = itemType;
	}

	public String getItemSubType() {
		return itemSubType;
	}

	public void setItemSubType(String itemSubType) {
		this.itemSubType = itemSubType;
	}

	public String getItemImage() {
		return itemImage;
	}

	public void setItemImage(String itemImage) {
		this.itemImage = itemImage;
	}

	public String getItemIntro() {
		return itemIntro;
	}

	public void setItemIntro(String itemIntro) {
		this.itemIntro = itemIntro;
	}

	public String getOnSale() {
		return onSale;
	}

	public void setOnSale(String onSale) {
		this.onSale = onSale;
	}

	public String getIsNew() {
		return isNew;
	}

	public void setIsNew(String isNew) {
		this.isNew = isNew;
	}

	public int getItemPrice() {
		return itemPrice;
	}

	public void setItemPrice(int itemPrice) {
		this.itemPrice = itemPrice;
	}
}
