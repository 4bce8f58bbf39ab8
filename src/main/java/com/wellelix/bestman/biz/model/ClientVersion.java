/*
 * A BaseModel subtype with no fields beyond its serialVersionUID.
 */
package com.wellelix.bestman.biz.model;

public class ClientVersion extends BaseModel {

	private static final long serialVersionUID = 4016339176448228597L;
}
