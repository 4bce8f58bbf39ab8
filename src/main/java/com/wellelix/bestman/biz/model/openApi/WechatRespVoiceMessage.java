/*
 * Adds a nested WechatRespVoice, holding a media id, to the reply fields of WechatRespBaseMessage;
 * it stays null until setVoice is called.
 */
package com.wellelix.bestman.biz.model.openApi;

/**
 * 返回声音
 */
public class WechatRespVoiceMessage extends WechatRespBaseMessage {

	private static final long serialVersionUID = 9063423526098675054L;

	private WechatRespVoice Voice;

	/**
	 * 获取声音
	 * 
	 * @return
	 */
	public WechatRespVoice getVoice() {
		return Voice;
	}

	/**
	 * 设置声音
	 * 
	 * @param voice
	 */
	public void setVoice(WechatRespVoice voice) {
		Voice = voice;
	}

}
