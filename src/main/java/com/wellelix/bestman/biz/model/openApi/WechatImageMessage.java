/*
 * Adds the image URL, PicUrl, to the fields inherited from WechatBaseMessage.
 */
package com.wellelix.bestman.biz.model.openApi;

public class WechatImageMessage extends WechatBaseMessage {

	private static final long serialVersionUID = 62587533487433677L;

	private String PicUrl;

	/**
	 * 图片url
	 * 
	 * @return
	 */
	public String getPicUrl() {
		return PicUrl;
	}

	/**
	 * 图片url
	 * 
	 * @param picUrl
	 */
	public void setPicUrl(String picUrl) {
		PicUrl = picUrl;
	}

}
