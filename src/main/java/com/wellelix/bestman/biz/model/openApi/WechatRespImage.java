package com.wellelix.bestman.biz.model.openApi;

/**
 * 返回图片
 */
public class WechatRespImage {

	/**
	 * The reply refers to the image only by this media id, not by its content.
	 */
	private String MediaId;

	/**
	 * 返回媒体id
	 * @return
	 */
	public String getMediaId() {
		return MediaId;
	}

	/**
	 * 返回媒体id 
	 * @param mediaId
	 */
	public void setMediaId(String mediaId) {
		MediaId = mediaId;
	}
	
	
}
