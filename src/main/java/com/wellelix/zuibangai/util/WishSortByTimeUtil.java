/*
 * Sorts a wish model list in place, newest modify time first, and returns the same list; a null
 * list comes back as is, and exceptions are swallowed.
 */
package com.wellelix.zuibangai.util;

import com.wellelix.zba.biz.model.LoveWishModel;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class WishSortByTimeUtil {
	
	public static List<LoveWishModel> sortFreezeVOListByGmtModify(List<LoveWishModel> freezeVOList){
		try {
			if (freezeVOList != null) {
				Collections.sort(freezeVOList, new Comparator<LoveWishModel>() {
					@Override
					public int compare(LoveWishModel srcVO, LoveWishModel destVO) {
						// Comparing dest to src reverses the natural order of getGmtModify(),
						// giving descending order.
						return destVO.getWish().getGmtModify().compareTo(srcVO.getWish().getGmtModify());
					}
				});
			}
		} catch (Exception e) {
		}
		return freezeVOList;
	}
}
