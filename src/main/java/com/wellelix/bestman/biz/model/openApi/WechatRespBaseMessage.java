/*
 * Like WechatBaseMessage, implements Serializable directly and declares only a serialVersionUID.
 */
package com.wellelix.bestman.biz.model.openApi;

import java.io.Serializable;

/**
 * 微信回复消息的公共父类
 */
public class WechatRespBaseMessage implements Serializable {

	private static final long serialVersionUID = -1541359202554463782L;
}
