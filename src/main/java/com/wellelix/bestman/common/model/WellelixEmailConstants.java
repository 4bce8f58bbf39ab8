/*
 * Holds the subject and body prefix of password-reset emails.
 */
package com.wellelix.bestman.common.model;

public class WellelixEmailConstants {

	public static final String EMAIL_SUBJECT = "【密码重置请求】";
	
	public static final String EMAIL_TEXT = "您的lovenote账户申请重置密码，如无疑问，请点击所给链接：";
	
}
