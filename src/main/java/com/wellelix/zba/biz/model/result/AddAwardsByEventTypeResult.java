/*
 * Result of adding awards for an event type. It pairs the Award that was granted with the user's
 * UserScore, alongside the success and code fields inherited from WellelixResult. Either field
 * stays null until its setter is called.
 */
package com.wellelix.zba.biz.model.result;

import com.wellelix.bestman.biz.model.result.WellelixResult;
import com.wellelix.zba.biz.model.Award;
import com.wellelix.zba.biz.model.UserScore;

public class AddAwardsByEventTypeResult extends WellelixResult {
    private static final long serialVersionUID = -3183345516442535968L;

    private Award award;

    private UserScore userScore;

    public Award getAward() {
        return award;
    }

    public void setAward(Award award) {
        this.award = award;
    }

    public UserScore getUserScore() {
        return userScore;
    }

    public void setUserScore(UserScore userScore) {
        this.userScore = userScore;
    }
}
