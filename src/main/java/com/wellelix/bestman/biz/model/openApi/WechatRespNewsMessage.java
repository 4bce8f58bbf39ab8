/*
 * Adds a list of WechatRespArticle entries and an article count to the reply fields inherited from
 * WechatRespBaseMessage.
 */
package com.wellelix.bestman.biz.model.openApi;

import java.util.List;

/**
 * 返回新闻类信息
 */
public class WechatRespNewsMessage extends WechatRespBaseMessage {

	private static final long serialVersionUID = -5982311840378026096L;

	/**
	 * Stored apart from Articles and never derived from the list's size: setArticles leaves it
	 * unchanged, so it stays 0 until setArticleCount is called.
	 */
	private int ArticleCount;

	private List<WechatRespArticle> Articles;

	/**
	 * 文章数量
	 * @return
	 */
	public int getArticleCount() {
		return ArticleCount;
	}

	/**
	 * 文章数量
	 * @param articleCount
	 */
	public void setArticleCount(int articleCount) {
		ArticleCount = articleCount;
	}

	/**
	 * 文章
	 * 
	 * @return
	 */
	public List<WechatRespArticle> getArticles() {
		return Articles;
	}

	/**
	 * 文章列表
	 * @param articles
	 */
	public void setArticles(List<WechatRespArticle> articles) {
		Articles = articles;
	}
	
	
}
