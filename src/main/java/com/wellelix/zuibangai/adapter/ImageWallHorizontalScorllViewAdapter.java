/*
 * Shows a horizontal strip of photos given as drawable resource ids, each photo with a delete
 * button. A tap on a delete button posts message code 4 with that item's position to the supplied
 * handler. Removing the entry from the list and refreshing the strip are left to the handler's
 * owner.
 */
package com.wellelix.zuibangai.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.wellelix.zuibangai.R;

import java.util.List;

public class ImageWallHorizontalScorllViewAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	/**
	 * Each entry is a drawable resource id, passed straight to setImageResource.
	 */
	private List<Integer> mDatas;
	private Context mContext;
	private Handler mHandler;

	public ImageWallHorizontalScorllViewAdapter(Context context,
			List<Integer> datas, Handler h) {
		this.mContext = context;
		mInflater = LayoutInflater.from(mContext);
		this.mDatas = datas;
		this.mHandler = h;
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// Inflating against the parent without attaching lets the item take the parent's
			// layout parameters.
			convertView = mInflater.inflate(R.layout.add_memory_horizontal_scroll_view_item, parent, false);
			viewHolder.itemPhotoImageView = (ImageView) convertView
					.findViewById(R.id.add_memory_image_item);
			viewHolder.photoCloseImageView = (ImageView) convertView
					.findViewById(R.id.add_memory_image_item_delete);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.itemPhotoImageView.setImageResource(mDatas.get(position));
		// The listener is set on every bind, so a recycled view's button reports its current
		// position rather than the position it was created for.
		viewHolder.photoCloseImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Message msg = mHandler.obtainMessage();
				msg.what = 4;
				msg.obj = position;
				Log.d("memory", mDatas.size() + "");
				mHandler.sendMessage(msg);
			}
		});
		return convertView;

	}

	private class ViewHolder {
		ImageView itemPhotoImageView;
		ImageView photoCloseImageView;
	}
}
