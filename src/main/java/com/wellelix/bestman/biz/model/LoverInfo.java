/*
 * A BaseModel subtype declaring nothing but its serialVersionUID.
 */
package com.wellelix.bestman.biz.model;

public class LoverInfo extends BaseModel {

	private static final long serialVersionUID = 1755240444690180063L;
}
