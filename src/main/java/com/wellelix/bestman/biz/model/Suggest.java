/*
 * A BaseModel subtype with only a fixed serialVersionUID.
 */
package com.wellelix.bestman.biz.model;

public class Suggest extends BaseModel {

	private static final long serialVersionUID = 1535758421300851727L;
}
