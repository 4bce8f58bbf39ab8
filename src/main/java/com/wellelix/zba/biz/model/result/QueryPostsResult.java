/*
 * Result carrying a list of Post objects with WellelixResult's status fields. Its toString gives a
 * compact summary that reports the number of posts, not their content.
 */
package com.wellelix.zba.biz.model.result;

import com.wellelix.bestman.biz.model.result.WellelixResult;
import com.wellelix.zba.biz.model.Post;

import java.util.List;

import org.springframework.util.CollectionUtils;

public class QueryPostsResult extends WellelixResult {
    private static final long serialVersionUID = -2518265684944189527L;

    private List<Post> posts;

    public List<Post> getPosts() {
        return posts;
    }

    public void setPosts(List<Post> posts) {
        this.posts = posts;
    }

    /**
     * CollectionUtils.isEmpty is true for both a null and an empty list, so either case prints
     * postsCount=0, and three posts print postsCount=3. The status values come from the inherited
     * getters.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("QueryPostsResult[postsCount=").append(CollectionUtils.isEmpty(posts) ? 0 : posts.size())
                .append(",success=").append(isSuccess()).append(",returnCode=").append(getReturnCode())
                .append(",resultCode=").append(getResultCode()).append(",resultDesc=").append(getResultDesc())
                .append(",resultView=").append(getResultView()).append("]");

        return builder.toString();
    }
}
