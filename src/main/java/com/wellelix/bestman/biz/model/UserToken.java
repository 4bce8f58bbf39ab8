/*
 * A BaseModel subtype holding nothing but its serialVersionUID.
 */
package com.wellelix.bestman.biz.model;

public class UserToken extends BaseModel {

	private static final long serialVersionUID = -561652499174538275L;
}
