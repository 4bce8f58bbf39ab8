/*
 * Extends BaseModel and declares nothing besides its serialVersionUID.
 */
package com.wellelix.bestman.biz.model;

public class Tip extends BaseModel {

	private static final long serialVersionUID = -949507521060225245L;
}
