/*
 * Response wrapping a single Post over WellelixResult's common fields; the post stays null until
 * setPost is called.
 */
package com.wellelix.zba.biz.model.result;

import com.wellelix.bestman.biz.model.result.WellelixResult;
import com.wellelix.zba.biz.model.Post;

public class PostResult extends WellelixResult {

	private static final long serialVersionUID = 1707740096953273031L;

	private Post post;

	public Post getPost() {
		return post;
	}

	public void setPost(Post post) {
		this.post = post;
	}
}
