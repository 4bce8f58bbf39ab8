/*
 * Adds the text Content to the fields inherited from WechatBaseMessage; getContent returns
 * whatever string setContent last stored, or null.
 */
package com.wellelix.bestman.biz.model.openApi;

/**
 * 微信文本消息封装对象
 */
public class WechatTextMessage extends WechatBaseMessage {

	private static final long serialVersionUID = -1467266151799480647L;

	private String Content;

	/**
	 * 获取微信文本消息内容
	 * 
	 * @return
	 */
	public String getContent() {
		return Content;
	}

	/**
	 * 设置微信文本消息内容
	 * 
	 * @param content
	 */
	public void setContent(String content) {
		Content = content;
	}

}
