/*
 * Applies a list of awards to the cached score models of the user and the lover, then saves them
 * and tells the native layer to update. Each award is matched to one of the two by user id,
 * against the UserInfo objects stored under userInfo and loverInfo. An award that matches neither,
 * or has another type, is ignored. Experience awards also move the progress percent and can raise
 * the level by one, taking the next threshold from LevelScoreConstants.EXP_LEVEL_ARRAY; EXPEND,
 * COOPERATION and AQB awards only add to their totals. The updated models replace those on
 * MyApplication, and updateUserScoreInfo pushes them to the native side.
 */
package com.wellelix.zuibangai.util;

import android.content.Context;

import com.wellelix.zba.biz.model.Award;
import com.wellelix.zba.biz.model.UserInfo;
import com.wellelix.zba.biz.model.UserScoreModel;
import com.wellelix.zba.common.model.constants.LevelScoreConstants;
import com.wellelix.zba.common.model.enums.AwardTypeEnum;
import com.wellelix.zuibangai.MyApplication;
import com.wellelix.zuibangai.enums.NativeProvideServiceEnum;
import com.wellelix.zuibangai.provider.NativeServiceInvokUtil;

import java.util.List;

public class UserScoreUtil {
	/**
	 * Returns false and changes nothing for a null or empty list; otherwise returns true, even
	 * when no award matched either person.
	 */
	public static boolean updateTitleBarByAwards(List<Award> awards,Context mContext) {
		// Fresh models are used only when MyApplication holds none; otherwise the cached objects
		// are changed in place.
		UserScoreModel mUserScoreModel = new UserScoreModel();
		UserScoreModel mLoverScoreModel = new UserScoreModel();
		if (awards != null && awards.size() > 0) {
			if (MyApplication.userScoreModel != null) {
				mUserScoreModel = MyApplication.userScoreModel;
			}
			if (MyApplication.loverScoreModel != null) {
				mLoverScoreModel = MyApplication.loverScoreModel;
			}
			UserInfo userInfo = (UserInfo) ShareDataUtil.getObjectByKey(mContext, "userInfo");
			UserInfo loverInfo = (UserInfo) ShareDataUtil.getObjectByKey(mContext, "loverInfo");
			for (Award award : awards) {
				if (AwardTypeEnum.EXP.equals(award.getAwardType())) {
					if (userInfo != null && award.getUserId() == userInfo.getUserId()) {
						int awardValue = mUserScoreModel.getExprienceValue().intValue() + award.getAwardValue();
						// Without a next-level threshold the award is not applied at all, not even
						// to the value.
						if (mUserScoreModel.getExprienceNextLevel() != null) {
							// Rebuilds the current level's span from what is left and the percent
							// done. With next level 200, value 150 and percent 0.5, the span is 50
							// / 0.5 = 100, so the level began at 200 - 100 = 100. An award of 30
							// then gives 180 and a percent of (180 - 100) / 100 = 0.8.
							float experienceThisLevel = (mUserScoreModel.getExprienceNextLevel().intValue() - mUserScoreModel.getExprienceValue().intValue()) / (1 - mUserScoreModel.getExpriencePercent());
							float experiencePreLevel = mUserScoreModel.getExprienceNextLevel().intValue() - experienceThisLevel;
							float expriencePercent = (awardValue - experiencePreLevel) / experienceThisLevel;
							// 当前经验超出百分比，刷新等级,重新计算下一级百分比
							if (!(expriencePercent < 1 && awardValue < mUserScoreModel.getExprienceNextLevel().intValue())) {
								int mLevel = mUserScoreModel.getLevel() + 1;
								mUserScoreModel.setLevel(mLevel);
								// 刷新等级
								UserUtil.getUserDataByToken(MyApplication.userToken);
								// The refresh comes later, so the new level runs from the old threshold to the table's next one.
								experiencePreLevel = mUserScoreModel.getExprienceNextLevel().intValue();
								// The new threshold is the table entry at the new level, capped at
								// the last index. Continuing the example, if that entry is 400 the
								// span is 400 - 200 = 200 and the percent is (210 - 200) / 200 =
								// 0.05. Only one level is added per award, so a value past several
								// thresholds gives a percent above 1.
								mUserScoreModel.setExprienceNextLevel((int) LevelScoreConstants.EXP_LEVEL_ARRAY[Math.min(mLevel, LevelScoreConstants.EXP_LEVEL_ARRAY.length - 1)]);
								experienceThisLevel = mUserScoreModel.getExprienceNextLevel().intValue() - experiencePreLevel;
								expriencePercent = (awardValue - experiencePreLevel) / experienceThisLevel;
								mUserScoreModel.setExpriencePercent(expriencePercent);
								mUserScoreModel.setExprienceValue(awardValue);
							} else {
								mUserScoreModel.setExpriencePercent(expriencePercent);
								mUserScoreModel.setExprienceValue(awardValue);
							}
						}
					} else if (loverInfo != null && award.getUserId() == loverInfo.getUserId()) {
						// Follows the same steps as the user branch, on the lover's model.
						int awardValue = mLoverScoreModel.getExprienceValue().intValue() + award.getAwardValue();
						if (mLoverScoreModel.getExprienceNextLevel() != null) {
							float experienceThisLevel = (mLoverScoreModel.getExprienceNextLevel().intValue() - mLoverScoreModel.getExprienceValue().intValue()) / (1 - mLoverScoreModel.getExpriencePercent());
							float experiencePreLevel = mLoverScoreModel.getExprienceNextLevel().intValue() - experienceThisLevel;
							float expriencePercent = (awardValue - experiencePreLevel) / experienceThisLevel;
							// 当前经验超出百分比，刷新等级,重新计算下一级百分比
							if (!(expriencePercent < 1 && awardValue < mLoverScoreModel.getExprienceNextLevel().intValue())) {
								int mLevel = mLoverScoreModel.getLevel() + 1;
								mLoverScoreModel.setLevel(mLevel);
								// 刷新等级
								UserUtil.getUserDataByToken(MyApplication.userToken);
								// The refresh comes later, so the new level runs from the old threshold to the table's next one.
								experiencePreLevel = mLoverScoreModel.getExprienceNextLevel().intValue();
								mLoverScoreModel.setExprienceNextLevel((int) LevelScoreConstants.EXP_LEVEL_ARRAY[Math.min(mLevel, LevelScoreConstants.EXP_LEVEL_ARRAY.length - 1)]);
								experienceThisLevel = mLoverScoreModel.getExprienceNextLevel().intValue() - experiencePreLevel;
								expriencePercent = (awardValue - experiencePreLevel) / experienceThisLevel;
								mLoverScoreModel.setExpriencePercent(expriencePercent);
								mLoverScoreModel.setExprienceValue(awardValue);
							} else {
								mLoverScoreModel.setExpriencePercent(expriencePercent);
								mLoverScoreModel.setExprienceValue(awardValue);
							}
						}
					}
				} else if (AwardTypeEnum.EXPEND.equals(award.getAwardType())) {
					if (userInfo != null && award.getUserId() == userInfo.getUserId()) {
						// Spending, cooperation and AQB awards simply add to their totals, with no
						// change to level or percent.
						int awardValue = mUserScoreModel.getExpendValue().intValue() + award.getAwardValue();
						mUserScoreModel.setExpendValue(awardValue);
					} else if (loverInfo != null && award.getUserId() == loverInfo.getUserId()) {
						int awardValue = mLoverScoreModel.getExpendValue().intValue() + award.getAwardValue();
						mLoverScoreModel.setExpendValue(awardValue);
					}
				} else if (AwardTypeEnum.COOPERATION.equals(award.getAwardType())) {
					if (userInfo != null && award.getUserId() == userInfo.getUserId()) {
						int awardValue = mUserScoreModel.getCoperationValue().intValue() + award.getAwardValue();
						mUserScoreModel.setCoperationValue(awardValue);
					} else if (loverInfo != null && award.getUserId() == loverInfo.getUserId()) {
						int awardValue = mLoverScoreModel.getCoperationValue().intValue() + award.getAwardValue();
						mLoverScoreModel.setCoperationValue(awardValue);
					}
				} else if (AwardTypeEnum.AQB.equals(award.getAwardType())) {
					if (userInfo != null && award.getUserId() == userInfo.getUserId()) {
						int awardValue = mUserScoreModel.getAqb() + award.getAwardValue();
						mUserScoreModel.setAqb(awardValue);
					} else if (loverInfo != null && award.getUserId() == loverInfo.getUserId()) {
						int awardValue = mLoverScoreModel.getAqb() + award.getAwardValue();
						mLoverScoreModel.setAqb(awardValue);
					}
				}
			}
			// 本地保存
			ShareDataUtil.saveUserScoreModel(mUserScoreModel);
			// Both models are saved even if only one changed.
			ShareDataUtil.saveLoverScoreModel(mLoverScoreModel);
			// Published on MyApplication so that later calls start from these values.
			MyApplication.userScoreModel = mUserScoreModel;
			MyApplication.loverScoreModel = mLoverScoreModel;
			// 更新UI
			updateUserScoreInfo(mUserScoreModel, mLoverScoreModel);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 更新UI
	 */
	public static void updateUserScoreInfo(UserScoreModel userScoreModel, UserScoreModel loverScoreModel) {

		// Reads what ShareDataUtil holds now; when called from updateTitleBarByAwards, that is
		// what was saved just before.
		UserScoreModel storedLoverScoreModel = ShareDataUtil.getLoverScoreModel();// 大
		UserScoreModel storedUserScoreModel = ShareDataUtil.getUserScoreModel();// 小
		// Saves and notifies only when a model is given and either stored copy is missing or
		// differs by equals.
		if ((userScoreModel != null || loverScoreModel != null) && (storedUserScoreModel == null || !userScoreModel.equals(storedUserScoreModel) || storedLoverScoreModel == null || !loverScoreModel.equals(storedLoverScoreModel))) {
			ShareDataUtil.saveLoverScoreModel(loverScoreModel);
			ShareDataUtil.saveUserScoreModel(userScoreModel);
			// 最多通知三次，直到返回成功
			for (int tries = 0; tries < 3; tries++) {
				// Runs the native UPDATE_EXP_SERVICE on the GL thread of MyApplication's cocos
				// surface with an empty JSON object; any result other than the string true counts
				// as a failure and is retried.
				String result = NativeServiceInvokUtil.doInvorkNativeOnGlThread(MyApplication.cocosSurfaceView, NativeProvideServiceEnum.UPDATE_EXP_SERVICE.getCode(), "{}");
				if (StringUtil.equals(result, "true")) {
					break;
				}
			}
		}
	}
}
