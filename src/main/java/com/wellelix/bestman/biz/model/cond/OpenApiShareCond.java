/*
 * Input for sharing a message through an open API. The user id, API type, web message id and lover
 * web message key are each required by both NotBlank and NotNull. The field set matches the
 * comment request, but here the comment is optional. toString comes from BaseCond.
 */
package com.wellelix.bestman.biz.model.cond;

import org.springmodules.validation.bean.conf.loader.annotation.handler.NotBlank;
import org.springmodules.validation.bean.conf.loader.annotation.handler.NotNull;

public class OpenApiShareCond extends BaseCond{

    private static final long serialVersionUID = -1961941338477189261L;
    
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
     * Unannotated, so a share may be sent with no accompanying text, while the comment request
     * rejects that same case.
     */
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
