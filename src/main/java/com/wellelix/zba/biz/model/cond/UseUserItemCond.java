/*
 * Request condition naming which user item to use, paired with a user token that validation
 * requires to be non-null and non-blank. The item id is a primitive long, so it holds 0 until set.
 */
package com.wellelix.zba.biz.model.cond;

import com.wellelix.bestman.biz.model.cond.BaseCond;

import org.springmodules.validation.bean.conf.loader.annotation.handler.NotBlank;
import org.springmodules.validation.bean.conf.loader.annotation.handler.NotNull;

public class UseUserItemCond extends BaseCond {
    private static final long serialVersionUID = -4756990612992745466L;

    @NotBlank(message = "userToken不能为空")
    @NotNull(message = "userToken不能为空")
    private String userToken;

    @NotNull(message = "userItemId不能为空")
    private long userItemId;

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public long getUserItemId() {
        return userItemId;
    }

    public void setUserItemId(long userItemId) {
        this.userItemId = userItemId;
    }
}
