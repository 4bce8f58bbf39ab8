/*
 * Result listing UserScore entries alongside WellelixResult's status fields. The setter keeps the
 * passed list reference.
 */
package com.wellelix.zba.biz.model.result;

import com.wellelix.bestman.biz.model.result.WellelixResult;
import com.wellelix.zba.biz.model.UserScore;

import java.util.List;

public class UserScoresResult extends WellelixResult {
    private static final long serialVersionUID = -5062738410288936440L;

    private List<UserScore> resultList;

    public List<UserScore> getResultList() {
        return resultList;
    }

    public void setResultList(List<UserScore> resultList) {
        this.resultList = resultList;
    }
}
