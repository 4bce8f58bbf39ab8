/*
 * Adds the reply's text Content to the fields inherited from WechatRespBaseMessage; the setter
 * stores the string as given, null included.
 */
package com.wellelix.bestman.biz.model.openApi;

/**
 * 微信返回消息封装对象
 */
public class WechatRespTextMessage extends WechatRespBaseMessage {

	private static final long serialVersionUID = -6750301869315681144L;

	// 消息
	private String Content;

	/**
	 * 获取文本返回内容
	 * 
	 * @return
	 */
	public String getContent() {
		return Content;
	}

	/**
	 * 设置文本返回内容
	 * 
	 * @param content
	 */
	public void setContent(String content) {
		Content = content;
	}

}
