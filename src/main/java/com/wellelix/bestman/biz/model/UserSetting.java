/*
 * Declares only a serialVersionUID on top of BaseModel.
 */
package com.wellelix.bestman.biz.model;

public class UserSetting extends BaseModel {

	private static final long serialVersionUID = -3570616214558443111L;
}
