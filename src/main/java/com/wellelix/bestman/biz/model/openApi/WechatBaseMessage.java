/*
 * Implements Serializable directly, not through BaseModel, and declares only its serialVersionUID.
 */
package com.wellelix.bestman.biz.model.openApi;

import java.io.Serializable;

/**
 * 微信消息封装对象的公共父类
 */
public class WechatBaseMessage implements Serializable {

	private static final long serialVersionUID = -3740599207996489868L;
}
