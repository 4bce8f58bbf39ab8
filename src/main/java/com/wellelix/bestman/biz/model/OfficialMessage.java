/*
 * Adds no members to BaseModel except a serialVersionUID.
 */
package com.wellelix.bestman.biz.model;

public class OfficialMessage extends BaseModel {

	private static final long serialVersionUID = 2883946480401620163L;
}
