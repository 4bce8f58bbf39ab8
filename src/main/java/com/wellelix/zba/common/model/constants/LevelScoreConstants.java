package com.wellelix.zba.common.model.constants;

public class LevelScoreConstants {

    /**
     * Values rise strictly across 31 entries, so lookups must keep the index within 0 to 30.
     */
    public static final float[] EXP_LEVEL_ARRAY = {0, 20, 100, 300, 680, 1300, 2220, 3500, 5200, 7380, 10100, 13420, 17400, 22100, 27580, 33900, 41120, 49300, 58500, 68780, 80200, 92820, 106700, 121900, 138480, 156500, 176020, 197100, 219800, 244180, 270300};

    public static final float TREE_HIGHEST_LEVEL_DELTA_EXP =50.0F;

    public static final float[] TREE_EXP_ARRAY = {0,30,80,180,330};

}
