/*
 * Result returning a single LoveWish with WellelixResult's status fields. The field remains null
 * until assigned.
 */
package com.wellelix.zba.biz.model.result;

import com.wellelix.bestman.biz.model.result.WellelixResult;
import com.wellelix.zba.biz.model.LoveWish;

public class LoveWishResult extends WellelixResult{
    private static final long serialVersionUID = -604325938780290908L;

    private LoveWish loveWish;

    public LoveWish getLoveWish() {
        return loveWish;
    }

    public void setLoveWish(LoveWish loveWish) {
        this.loveWish = loveWish;
    }
}
