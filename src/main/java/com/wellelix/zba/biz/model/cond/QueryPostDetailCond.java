/*
 * Requests the details of one post by its id, together with the client version. Neither field
 * carries a validation annotation, so both may arrive unset, as null and 0.
 */
package com.wellelix.zba.biz.model.cond;

import com.wellelix.bestman.biz.model.cond.BaseCond;

public class QueryPostDetailCond extends BaseCond 
{
	private static final long serialVersionUID = -8233208023535112206L;

	private String clientVersion;
	private long postId;

	public String getClientVersion() {
		return clientVersion;
	}

	public void setClientVersion(String clientVersion) {
		this.clientVersion = clientVersion;
	}

	public long getPostId() {
		return postId;
	}

	public void setPostId(long postId) {
		this.postId = postId;
	}
}
