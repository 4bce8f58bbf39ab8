/*
 * A BaseModel subtype declaring no fields beyond its serialVersionUID.
 */
package com.wellelix.zba.biz.model;

import com.wellelix.bestman.biz.model.BaseModel;

public class UserScore extends BaseModel {

	private static final long serialVersionUID = 152560853930956488L;
}
