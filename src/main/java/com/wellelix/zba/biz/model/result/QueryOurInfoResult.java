/*
 * Combined view of a bound pair. It holds their UserBinding, the UserInfo of the user and of the
 * lover, and a UserScoreModel for each, all on top of WellelixResult's status fields. Every field
 * is an object reference, so any part the builder leaves unset reads null, and readers must check
 * each one separately.
 */
package com.wellelix.zba.biz.model.result;

import com.wellelix.bestman.biz.model.result.WellelixResult;
import com.wellelix.zba.biz.model.UserBinding;
import com.wellelix.zba.biz.model.UserInfo;
import com.wellelix.zba.biz.model.UserScoreModel;

public class QueryOurInfoResult extends WellelixResult {
    private static final long serialVersionUID = 6362466669443419131L;

    private UserBinding userBinding;
    private UserInfo userInfo;
    private UserInfo loverInfo;
    /**
     * The two score models are independent fields. Setting one does not touch the other.
     */
    private UserScoreModel userScoreModel;
    private UserScoreModel loverScoreModel;

    public UserBinding getUserBinding() {
        return userBinding;
    }

    public void setUserBinding(UserBinding userBinding) {
        this.userBinding = userBinding;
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

    public UserScoreModel getUserScoreModel() {
        return userScoreModel;
    }

    public void setUserScoreModel(UserScoreModel userScoreModel) {
        this.userScoreModel = userScoreModel;
    }

    public UserScoreModel getLoverScoreModel() {
        return loverScoreModel;
    }

    public void setLoverScoreModel(UserScoreModel loverScoreModel) {
        this.loverScoreModel = loverScoreModel;
    }
}
