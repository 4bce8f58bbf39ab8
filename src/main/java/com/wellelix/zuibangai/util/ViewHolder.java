/*
 * Caches the child views of one inflated list row so that repeated lookups skip findViewById. The
 * holder is stored as the row view's tag when it is created, and get returns it from a recycled
 * row. An adapter calls get in getView, fills views through getView or the setters, and returns
 * getConvertView().
 */
package com.wellelix.zuibangai.util;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 列表项的通用ViewHolder，缓存item中的控件
 */
public class ViewHolder {

	/**
	 * Keyed by view id and filled lazily by getView.
	 */
	private final SparseArray<View> views = new SparseArray<View>();
	private final View convertView;

	private ViewHolder(Context context, ViewGroup parent, int layoutId) {
		convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		// Setting the tag here is what lets get recover this holder when the row is recycled.
		convertView.setTag(this);
	}

	/**
	 * convertView为空时新建，否则复用其中的ViewHolder
	 */
	public static ViewHolder get(Context context, View convertView, ViewGroup parent,
			int layoutId) {
		if (convertView == null) {
			return new ViewHolder(context, parent, layoutId);
		}
		// A recycled convertView must be one created by this class. Otherwise the cast fails, or
		// null is returned when the tag is unset.
		return (ViewHolder) convertView.getTag();
	}

	public View getConvertView() {
		return convertView;
	}

	/**
	 * 通过控件id获取控件
	 */
	public View getView(int viewId) {
		View view = views.get(viewId);
		if (view == null) {
			view = convertView.findViewById(viewId);
			views.put(viewId, view);
		}
		return view;
	}

	public ViewHolder setImageResource(int viewId, int drawableId) {
		((ImageView) getView(viewId)).setImageResource(drawableId);
		return this;
	}

	/**
	 * 加载本地图片(完整路径)到ImageView
	 */
	public ViewHolder setImageByUrl(int viewId, String path) {
		ImageLoaderUtil.loadImage("file://" + path, (ImageView) getView(viewId));
		return this;
	}
}
