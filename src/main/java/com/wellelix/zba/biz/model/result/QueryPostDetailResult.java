/*
 * Response for one post's detail: the Post itself plus its comments as a separate list, so
 * comments are not read through the post object.
 */
package com.wellelix.zba.biz.model.result;

import com.wellelix.bestman.biz.model.result.WellelixResult;
import com.wellelix.zba.biz.model.Comment;
import com.wellelix.zba.biz.model.Post;

import java.util.List;

public class QueryPostDetailResult extends WellelixResult {

	private static final long serialVersionUID = 112223049688171542L;

	private Post post;

	private List<Comment> comments;

	public Post getPost() {
		return post;
	}

	public void setPost(Post post) {
		this.post = post;
	}

	public List<Comment> getComments() {
		return comments;
	}

	public void setComments(List<Comment> comments) {
		this.comments = comments;
	}
}
