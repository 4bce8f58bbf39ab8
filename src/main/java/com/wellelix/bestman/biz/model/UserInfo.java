/*
 * A BaseModel subtype with no fields beyond its serialVersionUID.
 */
package com.wellelix.bestman.biz.model;

public class UserInfo extends BaseModel {

	private static final long serialVersionUID = 3471162622469345921L;
}
