/*
 * Paged result listing a user's UserItemInfo entries together with that user's id. The id is a
 * primitive and reads 0 when unset.
 */
package com.wellelix.zba.biz.model.result;

import com.wellelix.zba.biz.model.UserItemInfo;

import java.util.List;

public class QueryUserVirtualItemInfosResult extends PageResult {
    private static final long serialVersionUID = -570818765069489967L;
    private long userId;
    private List<UserItemInfo> userItemInfo;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public List<UserItemInfo> getUserItemInfo() {
        return userItemInfo;
    }

    public void setUserItemInfo(List<UserItemInfo> userItemInfo) {
        this.userItemInfo = userItemInfo;
    }
}
