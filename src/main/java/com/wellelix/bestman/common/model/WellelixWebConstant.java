/*
 * Holds one shared key name, "requestData", as a constant.
 */
package com.wellelix.bestman.common.model;

public class WellelixWebConstant {

	public static final String REQUEST_DATA = "requestData";
	
}
