/*
 * Declares the custom push-message permission name as a constant string.
 */
package com.wellelix.zuibangai;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String JPUSH_MESSAGE="com.wellelix.zuibangai.permission.JPUSH_MESSAGE";
    }
}
