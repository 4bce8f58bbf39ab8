/*
 * Holds fixed Chinese notification texts for comments, posts, likes, love records, chat messages,
 * binding, wishes, the love tree and purchases, as plain string constants with no shared state.
 */
package com.wellelix.zba.common.model.constants;

public class MsgContentConstants {
    public static final String QUOTATION_MARK = "”";
    public static final String ADD_COMMENT_MSG_CONTENT = "有人回复了你们的爱情故事，快去看看吧~";
    public static final String ADD_POST_MSG_CONTENT = "你的Ta有心事，快去看看吧~";
    public static final String ADD_LIKE_MSG_CONTENT = "有人同感了你们的爱情故事。";
    /**
     * These three love-record texts end with an opening quote “ that QUOTATION_MARK closes, so
     * prefix + text + QUOTATION_MARK with the text 早安 gives Ta表扬了你：“早安”.
     */
    public static final String LOVE_RECORD_HAPPY_CONTENT = "Ta表扬了你：“";
    public static final String LOVE_RECORD_MEMORY_CONTENT = "新的回忆：“";
    public static final String LOVE_RECORD_ANGRY_CONTENT = "Ta生气了：“";
    public static final String NEW_CHAT_MESSAGE_TEXT = "Ta给你发来一条新消息";
    public static final String NEW_CHAT_MESSAGE_IMAGE = "Ta给你发来了一张图片";
    public static final String NEW_CHAT_MESSAGE_VOICE = "Ta给你发来一段语音";
    public static final String REPLY_COMMENT_MSG_CONTENT = "有人在广场里回复了你，快去看看吧~";
    public static final String LOVER_BINDING = "你家亲爱滴请求与你绑定关系哦~";
    public static final String LOVER_BINDING_REFUSED = "(⊙o⊙)…对方拒绝和你绑定~";
    public static final String LOVER_BINDING_DONE = "你家亲爱滴已经接受你的绑定请求啦！~";
    public static final String LOVE_WISH_CONTENT = "Ta有一个爱情愿望，快去帮Ta实现吧~";
    public static final String TREE_LEVEL_UP = "你们的爱情树升级啦~";
    public static final String PICK_TREE_FRUIT = "Ta帮你们摘取了爱情树果实！";
    public static final String BUY_AQB_SUCCESS_CONTENT = "购买成功";
}
