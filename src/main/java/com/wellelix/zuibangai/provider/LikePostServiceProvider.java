/*
 * Records a like on a post. It skips the post id 0 and ids already in the locally stored liked
 * set, then builds a request with the current user's token and nickname. That request is sent on
 * the shared thread pool. Only a successful server reply adds the post to the local liked set, so
 * the method returns an empty result before the outcome is known.
 */
package com.wellelix.zuibangai.provider;

import android.util.Log;

import com.wellelix.bestman.biz.model.result.WellelixResult;
import com.wellelix.zba.biz.model.UserInfo;
import com.wellelix.zba.biz.model.cond.AddPostLikeCond;
import com.wellelix.zuibangai.MyApplication;
import com.wellelix.zuibangai.enums.LoadServiceTypeEnum;
import com.wellelix.zuibangai.util.HttpUtil;
import com.wellelix.zuibangai.util.NumberUtil;
import com.wellelix.zuibangai.util.ShareDataUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * LIKE POST
 * 
 */
public class LikePostServiceProvider extends BaseServiceProvider {

	@Override
	public PrividerResult doProvider(Map<String, String> params) {
		Log.i("LikePostServiceProvider", "like" + params);
		final long postId = NumberUtil.toLong(params.get("postId"));
		if (postId == 0
				|| ShareDataUtil.getLikedPosts().contains(Long.valueOf(postId))) {
			Log.w("LikePostServiceProvider", "post_id is 0");
			return new PrividerResult();
		}
		final UserInfo userInfo = MyApplication.userInfo;
		AddPostLikeCond postLike = new AddPostLikeCond();
		// The nickname is optional; the token is set even when userInfo is null.
		if (userInfo != null) {
			postLike.setNickName(userInfo.getNickName());
		}
		postLike.setPostId(postId);
		postLike.setUserToken(MyApplication.userToken);
		// The whole request is sent as a single form field, requestData, holding the condition
		// serialised with the app's shared Gson.
		final List<NameValuePair> postParameters = new ArrayList<NameValuePair>();
		postParameters.add(new BasicNameValuePair("requestData",
				MyApplication.gson.toJson(postLike)));
		// Network work runs on the pool; postId and postParameters are final so the task can
		// capture them.
		MyApplication.cachedThreadPool.execute(new Runnable() {
			public void run() {
				try {
					String rts = HttpUtil
							.excuteHttpPost(
									MyApplication.serverIp
											+ LoadServiceTypeEnum.LIKE_POST_COMMENT
													.getRequestUrl(),
									postParameters);
					WellelixResult result = MyApplication.gson.fromJson(rts,
							LoadServiceTypeEnum.LIKE_POST_COMMENT
									.getDataBeanClass());
					// Liked state is saved only on success; network errors, parse errors and a
					// null reply are caught and logged, leaving the post out of the liked set.
					if (result.isSuccess()) {
						ShareDataUtil.saveLikedPost(Long.valueOf(postId));
					}
				} catch (Exception e) {
					Log.d("exception", String.valueOf(e.getMessage()));
				}
			}
		});
		return new PrividerResult();
	}
}
