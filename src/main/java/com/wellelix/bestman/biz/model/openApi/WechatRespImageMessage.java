/*
 * Adds a nested WechatRespImage, which holds a media id, to the reply fields of
 * WechatRespBaseMessage; it stays null until setImage is called.
 */
package com.wellelix.bestman.biz.model.openApi;

/**
 * 返回图片
 */
public class WechatRespImageMessage extends WechatRespBaseMessage {

	private static final long serialVersionUID = 1864959603446193002L;

	private WechatRespImage Image;

	/**
	 * 获取返回的图片 
	 * @return
	 */
	public WechatRespImage getImage() {
		return Image;
	}

	/**
	 * 设置返回图片
	 * @param image
	 */
	public void setImage(WechatRespImage image) {
		Image = image;
	}

	
}
