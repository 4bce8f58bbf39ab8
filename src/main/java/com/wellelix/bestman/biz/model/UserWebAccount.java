/*
 * Extends BaseModel with a serialVersionUID and no other members.
 */
package com.wellelix.bestman.biz.model;

public class UserWebAccount extends BaseModel {

	private static final long serialVersionUID = 1283749617588558727L;
}
