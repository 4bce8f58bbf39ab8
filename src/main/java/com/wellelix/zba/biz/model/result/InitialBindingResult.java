/*
 * Result carrying the lover's UserInfo after an initial binding, added to WellelixResult's status
 * fields. It is null unless set.
 */
package com.wellelix.zba.biz.model.result;

import com.wellelix.bestman.biz.model.result.WellelixResult;
import com.wellelix.zba.biz.model.UserInfo;

public class InitialBindingResult extends WellelixResult {
    private static final long serialVersionUID = -8091605763900085042L;

    private UserInfo loverInfo;

    public UserInfo getLoverInfo() {
        return loverInfo;
    }

    public void setLoverInfo(UserInfo loverInfo) {
        this.loverInfo = loverInfo;
    }
}
