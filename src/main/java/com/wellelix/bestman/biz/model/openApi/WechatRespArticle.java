package com.wellelix.bestman.biz.model.openApi;

/**
 * 图文回复中的一篇文章
 */
public class WechatRespArticle {
}
