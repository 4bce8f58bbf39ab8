/*
 * Holds one post property as a type and value string pair. Both are free text, and nothing in this
 * class names the post it belongs to.
 */
package com.wellelix.zba.biz.model;

import com.wellelix.bestman.biz.model.BaseModel;

/**
 * 帖子属性，例如 UserHide=T
 */
public class PostProperty extends BaseModel {

	private static final long serialVersionUID = 3160582987595649580L;

	private String propertyType;

	private String propertyValue;

	public String getPropertyType() {
		return propertyType;
	}

	public void setPropertyType(String propertyType) {
		this.propertyType = propertyType;
	}

	public String getPropertyValue() {
		return propertyValue;
	}

	public void setPropertyValue(String propertyValue) {
		this.propertyValue = propertyValue;
	}
}
