/*
 * Result of a binding status query. It reports both user ids, the binding status as a string and
 * the UserInfo of each side, on top of WellelixResult's status fields.
 */
package com.wellelix.zba.biz.model.result;

import com.wellelix.bestman.biz.model.result.WellelixResult;
import com.wellelix.zba.biz.model.UserInfo;

public class QueryBindingStatusResult extends WellelixResult {
    private static final long serialVersionUID = 686345996916953117L;

    /**
     * The ids are primitives, so when no lover is filled in, loverId reads 0 while loverInfo stays
     * null. Callers cannot rely on a null id to spot the missing side.
     */
    private long userId;
    private long loverId;
    private String bindingStatus;
    private UserInfo userInfo;
    private UserInfo loverInfo;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getLoverId() {
        return loverId;
    }

    public void setLoverId(long loverId) {
        this.loverId = loverId;
    }

    public String getBindingStatus() {
        return bindingStatus;
    }

    public void setBindingStatus(String bindingStatus) {
        this.bindingStatus = bindingStatus;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public UserInfo getLoverInfo() {
        return loverInfo;
    }

    public void setLoverInfo(UserInfo loverInfo) {
        this.loverInfo = loverInfo;
    }
}
