/*
 * Summary of love wishes for a user and their lover. It holds two lists of wish models still to be
 * dealt with, a count for each list, each side's usable score and a total wish count. Every
 * numeric field is a boxed Integer, so an unset one reads null rather than 0, and callers must
 * check before unboxing.
 */
package com.wellelix.zba.biz.model.result;

import com.wellelix.bestman.biz.model.result.WellelixResult;
import com.wellelix.zba.biz.model.LoveWishModel;

import java.util.List;

public class LoveWishSummaryQueryResult extends WellelixResult {
    private static final long serialVersionUID = -6465636475416574553L;

    /**
     * This list and loverWishesToDealWith are stored by reference as given. Nothing here ties
     * their sizes to the matching count fields.
     */
    private List<LoveWishModel> myWishesToDealWith;
    private List<LoveWishModel> loverWishesToDealWith;
    private Integer myUsableScore;
    /**
     * Set independently of myWishesToDealWith, so a page of three models could sit beside a count
     * of ten. The class never derives one from the other.
     */
    private Integer countOfMyWishesToDealWith;
    private Integer countOfLoverWishesToDealWith;
    private Integer loverUsableScore;
    /**
     * Filled in by whoever builds the result. It is not computed from the two lists or their
     * counts.
     */
    private Integer countOfTotalWishes;

    public List<LoveWishModel> getMyWishesToDealWith() {
        return myWishesToDealWith;
    }

    public void setMyWishesToDealWith(List<LoveWishModel> myWishesToDealWith) {
        this.myWishesToDealWith = myWishesToDealWith;
    }

    public List<LoveWishModel> getLoverWishesToDealWith() {
        return loverWishesToDealWith;
    }

    public void setLoverWishesToDealWith(List<LoveWishModel> loverWishesToDealWith) {
        this.loverWishesToDealWith = loverWishesToDealWith;
    }

    public Integer getMyUsableScore() {
        return myUsableScore;
    }

    public void setMyUsableScore(Integer myUsableScore) {
        this.myUsableScore = myUsableScore;
    }

    public Integer getCountOfMyWishesToDealWith() {
        return countOfMyWishesToDealWith;
    }

    public void setCountOfMyWishesToDealWith(Integer countOfMyWishesToDealWith) {
        this.countOfMyWishesToDealWith = countOfMyWishesToDealWith;
    }

    public Integer getCountOfTotalWishes() {
        return countOfTotalWishes;
    }

    public void setCountOfTotalWishes(Integer countOfTotalWishes) {
        this.countOfTotalWishes = countOfTotalWishes;
    }

    public Integer getCountOfLoverWishesToDealWith() {
        return countOfLoverWishesToDealWith;
    }

    public void setCountOfLoverWishesToDealWith(Integer countOfLoverWishesToDealWith) {
        this.countOfLoverWishesToDealWith = countOfLoverWishesToDealWith;
    }

    public Integer getLoverUsableScore() {
        return loverUsableScore;
    }

    public void setLoverUsableScore(Integer loverUsableScore) {
        this.loverUsableScore = loverUsableScore;
    }
}
