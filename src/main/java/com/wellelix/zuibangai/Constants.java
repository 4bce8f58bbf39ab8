package com.wellelix.zuibangai;

/**
 * 客户端常量
 */
public class Constants {

	/**
	 * 聊天消息发送状态
	 */
	public enum ChatStatus {
		/** 发送中 */
		Sending,
		/** 发送成功 */
		Succeed,
		/** 发送失败 */
		Failed
	}
}
