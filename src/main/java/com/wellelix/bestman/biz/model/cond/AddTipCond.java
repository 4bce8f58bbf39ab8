/*
 * Serializable holder for the text, picture and classification of a new tip. Unlike the classes
 * derived from BaseCond, it has no validation annotations, so any field may arrive null or blank.
 * It keeps Object's default toString rather than the reflective one.
 */
package com.wellelix.bestman.biz.model.cond;

import java.io.Serializable;

/**
 * Implements Serializable directly with its own serialVersionUID, so it does not share BaseCond's
 * type or its toString.
 */
public class AddTipCond implements Serializable{

    private static final long serialVersionUID = 8830011221388516078L;
    
    
    private String tipFrom;
    
    private String tipTitle;
    
    private String tipShort;
    
    private String tipDetail;
    
    private String tipPic;
    
    private String category;
    //标签
    private String keyword;
    
    public String getTipFrom() {
        return tipFrom;
    }
    public void setTipFrom(String tipFrom) {
        this.tipFrom = tipFrom;
    }
    public String getTipTitle() {
        return tipTitle;
    }
    public void setTipTitle(String tipTitle) {
        this.tipTitle = tipTitle;
    }
    public String getTipShort() {
        return tipShort;
    }
    public void setTipShort(String tipShort) {
        this.tipShort = tipShort;
    }
    public String getTipDetail() {
        return tipDetail;
    }
    public void setTipDetail(String tipDetail) {
        this.tipDetail = tipDetail;
    }
    public String getTipPic() {
        return tipPic;
    }
    public void setTipPic(String tipPic) {
        this.tipPic = tipPic;
    }
    public String getCategory() {
        return category;
    }
    public void setCategory(String category) {
        this.category = category;
    }
    public String getKeyword() {
        return keyword;
    }
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
    
}
