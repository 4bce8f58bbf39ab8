package com.wellelix.bestman.biz.model.openApi;

/**
 * 返回声音
 */
public class WechatRespVoice {

	/**
	 * The reply refers to the voice clip only by this media id, not by its content.
	 */
	private String MediaId;

	/**
	 * 媒体id
	 * 
	 * @return
	 */
	public String getMediaId() {
		return MediaId;
	}

	/**
	 * 媒体id
	 * 
	 * @param mediaId
	 */
	public void setMediaId(String mediaId) {
		MediaId = mediaId;
	}

}
