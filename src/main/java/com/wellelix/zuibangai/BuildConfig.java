package com.wellelix.zuibangai;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
