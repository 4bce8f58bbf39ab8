/*
 * Adds one nested WechatRespMusic object to the reply fields of WechatRespBaseMessage; it is null
 * until setMusic is called.
 */
package com.wellelix.bestman.biz.model.openApi;

/**
 * 返回音乐
 */
public class WechatRespMusicMessage extends WechatRespBaseMessage {

	private static final long serialVersionUID = 880645448325599653L;

	private WechatRespMusic Music;

	public WechatRespMusic getMusic() {
		return Music;
	}

	public void setMusic(WechatRespMusic music) {
		Music = music;
	}
}
