/*
 * Result wrapping one UserItemInfo alongside WellelixResult's status fields. The field is null
 * until assigned.
 */
package com.wellelix.zba.biz.model.result;

import com.wellelix.bestman.biz.model.result.WellelixResult;
import com.wellelix.zba.biz.model.UserItemInfo;

public class UserItemInfoResult extends WellelixResult {
    private static final long serialVersionUID = 3573218962576296161L;

    private UserItemInfo userItemInfo;

    public UserItemInfo getUserItemInfo() {
        return userItemInfo;
    }

    public void setUserItemInfo(UserItemInfo userItemInfo) {
        this.userItemInfo = userItemInfo;
    }
}
