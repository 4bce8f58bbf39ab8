package com.wellelix.bestman.common.model;

/**
 * URL_VARIABLE_SEPARATE_SYMBOL also joins the detail parts of WellelixException.getMessage, so
 * changing it changes that format.
 */
public class CommonSymbolConstants {
	/**
	 *URL属性分隔符
	 */
	public static final String URL_PROPERTY_CONNECTOR_SYMBOL = "-";
	/**
	 *URL变量分隔符
	 */
	public static final String URL_VARIABLE_SEPARATE_SYMBOL = "|";
	
	
	
}
