/*
 * Callback that receives the edited nickname and signature once editing ends.
 */
package com.wellelix.zuibangai.callback;

/**
 * 个人信息（昵称、签名）修改完成回调
 */
public interface EditPersonalInfoCallback {

	public void onFinishEdit(String nickName, String intro);
}
