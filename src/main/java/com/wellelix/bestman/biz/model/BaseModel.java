/*
 * Serializable base for model classes whose toString lists every field by reflection in the
 * short-prefix form ClassName[field=value,...].
 */
package com.wellelix.bestman.biz.model;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

public class BaseModel implements Serializable {
	private static final long serialVersionUID = -9014101753287900839L;

	public BaseModel() {
		super();
	}

	/**
	 * Reflection reads the runtime subclass's fields too, so new fields in a subclass appear in
	 * the output without changes here.
	 */
	public String toString() {
		return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
	}
}
