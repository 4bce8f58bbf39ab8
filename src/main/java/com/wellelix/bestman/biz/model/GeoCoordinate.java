/*
 * Extends BaseModel and declares only a fixed serialVersionUID.
 */
package com.wellelix.bestman.biz.model;

public class GeoCoordinate extends BaseModel {

	private static final long serialVersionUID = -766049188599552243L;
}
