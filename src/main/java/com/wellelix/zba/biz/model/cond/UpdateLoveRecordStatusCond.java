/*
 * Request condition for changing the status of a love record, carrying the record id, an operation
 * type and the caller's user token. Annotation-driven validation rejects a null or blank
 * operationType or userToken and reports the message attached to that field. The class only stores
 * values that the getters and setters pass through.
 */
package com.wellelix.zba.biz.model.cond;

import com.wellelix.bestman.biz.model.cond.BaseCond;

import org.springmodules.validation.bean.conf.loader.annotation.handler.NotBlank;
import org.springmodules.validation.bean.conf.loader.annotation.handler.NotNull;

public class UpdateLoveRecordStatusCond extends BaseCond {
    private static final long serialVersionUID = 4791412145104100936L;

    /**
     * Carries no validation annotation, and as a primitive long it reads 0 when the request never
     * sets it.
     */
    private long loveRecordId;

    @NotBlank(message = "operationType不能为空")
    @NotNull(message = "operationType不能为空")
    private String operationType;

    @NotBlank(message = "userToken不能为空")
    @NotNull(message = "userToken不能为空")
    private String userToken;

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public long getLoveRecordId() {
        return loveRecordId;
    }

    public void setLoveRecordId(long loveRecordId) {
        this.loveRecordId = loveRecordId;
    }

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }
}
