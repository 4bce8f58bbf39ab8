/*
 * Result wrapping one LoveRecord alongside WellelixResult's status fields. The record is null
 * until the setter fills it.
 */
package com.wellelix.zba.biz.model.result;

import com.wellelix.bestman.biz.model.result.WellelixResult;
import com.wellelix.zba.biz.model.LoveRecord;

public class LoveRecordResult extends WellelixResult {
    private static final long serialVersionUID = 1133266263871003504L;

    private LoveRecord loveRecord;

    public LoveRecord getLoveRecord() {
        return loveRecord;
    }

    public void setLoveRecord(LoveRecord loveRecord) {
        this.loveRecord = loveRecord;
    }
}
