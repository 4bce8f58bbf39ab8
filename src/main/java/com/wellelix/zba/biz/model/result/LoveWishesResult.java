/*
 * Paged result carrying LoveWishModel entries, with paging fields inherited from PageResult. The
 * list reference is kept exactly as passed in.
 */
package com.wellelix.zba.biz.model.result;

import com.wellelix.zba.biz.model.LoveWishModel;

import java.util.List;

public class LoveWishesResult extends PageResult {
    private static final long serialVersionUID = -41107612130327475L;

    private List<LoveWishModel> loveWishModels;

    public List<LoveWishModel> getLoveWishModels() {
        return loveWishModels;
    }

    public void setLoveWishModels(List<LoveWishModel> loveWishModels) {
        this.loveWishModels = loveWishModels;
    }
}
