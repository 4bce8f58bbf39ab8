/*
 * Paged result listing LoveRecord entries, with paging data from PageResult in this package. The
 * setter stores the given list reference.
 */
package com.wellelix.zba.biz.model.result;

import com.wellelix.zba.biz.model.LoveRecord;

import java.util.List;

public class LoveRecordsResult extends PageResult {
    private static final long serialVersionUID = 9185229491965453754L;

    private List<LoveRecord> resultList;

    public List<LoveRecord> getResultList() {
        return resultList;
    }

    public void setResultList(List<LoveRecord> resultList) {
        this.resultList = resultList;
    }
}
