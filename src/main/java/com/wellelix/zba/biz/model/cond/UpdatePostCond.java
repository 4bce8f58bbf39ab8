/*
 * Request condition for updating a post. Only the user token is validated, and it must be non-null
 * and non-blank. Content, nick name, virtual image, post id and weight are optional plain values
 * that the code reads back through the getters after binding.
 */
package com.wellelix.zba.biz.model.cond;

import com.wellelix.bestman.biz.model.cond.BaseCond;

import org.springmodules.validation.bean.conf.loader.annotation.handler.NotBlank;
import org.springmodules.validation.bean.conf.loader.annotation.handler.NotNull;

public class UpdatePostCond extends BaseCond {
    private static final long serialVersionUID = -5271183363788699766L;

    /**
     * Has no annotation, so it may be null, as may nickName and userVirtualImage.
     */
    private String postContent;
    @NotBlank(message = "userToken不能为空")
    @NotNull(message = "userToken不能为空")
    private String userToken;
    private String nickName;
    private String userVirtualImage;
    /**
     * The id and the weight below are primitives, so an omitted value reads 0. That cannot be told
     * apart from an explicit 0.
     */
    private long postId;
    private int weight;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserVirtualImage() {
        return userVirtualImage;
    }

    public void setUserVirtualImage(String userVirtualImage) {
        this.userVirtualImage = userVirtualImage;
    }

    public String getPostContent() {
        return postContent;
    }

    public void setPostContent(String postContent) {
        this.postContent = postContent;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public long getPostId() {
        return postId;
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
