/*
 * Contract for one entry in the data-loading table: return a value for the given arguments.
 */
package com.wellelix.zuibangai.provider;

/**
 * 开放的native数据加载器
 */
public interface NativeDataLoader {
	public Object loadData(String... params);
}
