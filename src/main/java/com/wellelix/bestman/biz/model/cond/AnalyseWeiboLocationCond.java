/*
 * Input for a Weibo location analysis that holds only the Weibo name. Both annotations require the
 * name, and a failure reports that the Weibo name is empty.
 */
package com.wellelix.bestman.biz.model.cond;

import org.springmodules.validation.bean.conf.loader.annotation.handler.NotBlank;
import org.springmodules.validation.bean.conf.loader.annotation.handler.NotNull;

public class AnalyseWeiboLocationCond extends BaseCond {

	private static final long serialVersionUID = 6435024843127718306L;

	@NotBlank(message = "微博名不能为空")
	@NotNull(message = "微博名不能为空")
	private String weiboName;

	public String getWeiboName() {
		return weiboName;
	}

	public void setWeiboName(String weiboName) {
		this.weiboName = weiboName;
	}

}
