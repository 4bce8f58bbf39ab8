/*
 * Request to like one post, identified by postId, on behalf of the token holder; nickName travels
 * along unvalidated and only userToken carries rules.
 */
package com.wellelix.zba.biz.model.cond;

import com.wellelix.bestman.biz.model.cond.BaseCond;

import org.springmodules.validation.bean.conf.loader.annotation.handler.NotBlank;
import org.springmodules.validation.bean.conf.loader.annotation.handler.NotNull;

public class AddPostLikeCond extends BaseCond {

	private static final long serialVersionUID = 4153330907429414323L;

	@NotBlank(message = "userToken不能为空")
	@NotNull(message = "userToken不能为空")
	private String userToken;

	private String nickName;

	/**
	 * Primitive long, so an unset id reads as 0 rather than null, and a handler cannot tell a
	 * missing id from id 0.
	 */
	private long postId;

	public String getUserToken() {
		return userToken;
	}

	public void setUserToken(String userToken) {
		this.userToken = userToken;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public long getPostId() {
		return postId;
	}

	public void setPostId(long postId) {
		this.postId = postId;
	}
}
