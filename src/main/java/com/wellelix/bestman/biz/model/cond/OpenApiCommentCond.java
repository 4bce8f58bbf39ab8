/*
 * Input for posting a comment through an open API. The user id, API type, web message id, comment
 * text and lover web message key are each required by both NotBlank and NotNull. This differs from
 * the share request, where the comment is optional, and from the like request, where only the
 * lover web message key is required.
 */
package com.wellelix.bestman.biz.model.cond;

import org.springmodules.validation.bean.conf.loader.annotation.handler.NotBlank;
import org.springmodules.validation.bean.conf.loader.annotation.handler.NotNull;

public class OpenApiCommentCond extends BaseCond {
    
    private static final long serialVersionUID = 7908181475727919519L;
    
    @NotBlank(message = "userId不能为空")
    @NotNull(message = "userId不能为空")
    private String userId;
    
    @NotBlank(message = "apiType不能为空")
    @NotNull(message = "apiType不能为空")
    private String apiType;
    
    @NotBlank(message = "webMsgId不能为空")
    @NotNull(message = "webMsgId不能为空")
    private String webMsgId;
    
    /**
     * The comment text is mandatory here, so a comment request without text fails validation
     * before any use.
     */
    @NotBlank(message = "评论内容不能为空")
    @NotNull(message = "评论内容不能为空")
    private String comment;
    
    @NotBlank(message = "爱人消息主键不能为空")
    @NotNull(message = "爱人消息主键不能为空")
    private String loverwebmessageId;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getApiType() {
		return apiType;
	}

	public void setApiType(String apiType) {
		this.apiType = apiType;
	}

	public String getWebMsgId() {
		return webMsgId;
	}

	public void setWebMsgId(String webMsgId) {
		this.webMsgId = webMsgId;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setLoverwebmessageId(String loverwebmessageId) {
		this.loverwebmessageId = loverwebmessageId;
	}

	public String getLoverwebmessageId() {
		return loverwebmessageId;
	}
    
    
}
