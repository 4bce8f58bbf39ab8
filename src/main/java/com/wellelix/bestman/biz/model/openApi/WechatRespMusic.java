package com.wellelix.bestman.biz.model.openApi;

/**
 * 返回音乐的内容
 */
public class WechatRespMusic {
}
