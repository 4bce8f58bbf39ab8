/*
 * Response pairing one LoveRecord with a list of awards. The list is stored as passed, so null and
 * empty stay distinct for the reader.
 */
package com.wellelix.zba.biz.model.result;

import com.wellelix.bestman.biz.model.result.WellelixResult;
import com.wellelix.zba.biz.model.Award;
import com.wellelix.zba.biz.model.LoveRecord;

import java.util.List;

public class LoveRecordAndAwardsResult extends WellelixResult {

	private static final long serialVersionUID = -4579325622760086582L;

	private LoveRecord loveRecord;

	private List<Award> awards;

	public LoveRecord getLoveRecord() {
		return loveRecord;
	}

	public void setLoveRecord(LoveRecord loveRecord) {
		this.loveRecord = loveRecord;
	}

	public List<Award> getAwards() {
		return awards;
	}

	public void setAwards(List<Award> awards) {
		this.awards = awards;
	}
}
