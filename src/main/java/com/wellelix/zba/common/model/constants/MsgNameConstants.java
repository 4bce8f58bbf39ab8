/*
 * Lists event name strings for comments, likes, tree upgrades, posts, binding, wishes and love
 * records, each value being its constant's name written in camel case.
 */
package com.wellelix.zba.common.model.constants;

public class MsgNameConstants {
    public static final String POST_ADD_COMMENT = "PostAddComment";
    public static final String POST_ADD_LIKE = "PostAddLike";
    public static final String LOVE_TREE_LEVEL_UPGRADE = "LoveTreeLevelUpgrade";
    public static final String ADD_RECORD_POST = "AddRecordPost";
    public static final String ADD_WISH_POST = "AddWishPost";
    /**
     * LOVER_BINDING_DONE has the same constant name as one in MsgContentConstants, but the two
     * hold different values, so qualify the class when code uses both.
     */
    public static final String LOVER_BINDING_DONE = "LoverBindingDone";
    public static final String ADD_LOVE_WISH = "AddLoveWish";
    public static final String UPDATE_LOVE_WISH_STATUS = "UpdateLoveWishStatus";
    public static final String ADD_LOVE_RECORD = "AddLoveRecord";
    public static final String UPDATE_LOVE_RECORD_STATUS = "UpdateLoveRecordStatus";
}
