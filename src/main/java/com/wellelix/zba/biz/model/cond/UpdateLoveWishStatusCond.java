/*
 * Request condition for changing a love wish's status. Validation requires the operation type and
 * user token to be non-null and non-blank. The wish id and an optional love score are carried
 * along with them. Getters and setters copy values in and out and do no further processing.
 */
package com.wellelix.zba.biz.model.cond;

import com.wellelix.bestman.biz.model.cond.BaseCond;

import org.springmodules.validation.bean.conf.loader.annotation.handler.NotBlank;
import org.springmodules.validation.bean.conf.loader.annotation.handler.NotNull;

public class UpdateLoveWishStatusCond extends BaseCond {
    private static final long serialVersionUID = -2484058783697057803L;

    @NotBlank(message = "更改爱情愿望状态的operationType不能为空")
    @NotNull(message = "更改爱情愿望状态的operationType不能为空")
    private String operationType;

    @NotBlank(message = "userToken不能为空")
    @NotNull(message = "userToken不能为空")
    private String userToken;

    @NotNull(message = "loveWishId不能为空")
    private long loveWishId;

    /**
     * Boxed Integer with no constraint, so it stays null when no score is sent. The primitive wish
     * id, by contrast, defaults to 0.
     */
    private Integer loveScore;

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public long getLoveWishId() {
        return loveWishId;
    }

    public void setLoveWishId(long loveWishId) {
        this.loveWishId = loveWishId;
    }

    public Integer getLoveScore() {
        return loveScore;
    }

    public void setLoveScore(Integer loveScore) {
        this.loveScore = loveScore;
    }
}
