/*
 * Shows the photos in the shared AlbumUtil.photoList as a strip of thumbnails, each with a delete
 * icon. The adapter keeps no copy of its own: count, items and images all read the static list at
 * bind time. Tapping a delete icon removes that entry from the list and posts
 * AddLoveRecordActivity.UPDATE_GALLERY to the handler given by the caller, which is left to
 * refresh the strip.
 */
package com.wellelix.zuibangai.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wellelix.zuibangai.R;
import com.wellelix.zuibangai.activity.AddLoveRecordActivity;
import com.wellelix.zuibangai.util.AlbumUtil;
import com.wellelix.zuibangai.util.ImageLoaderUtil;

public class AddMemoryImageGalleryAdapter extends BaseAdapter {
	private final Context mContext;
	private final LayoutInflater mInflater;
	private final Handler mHandler;
	private final ImageLoader imageLoader; 
	private final DisplayImageOptions options;
	
	/**
	 * The handler passed here receives UPDATE_GALLERY after every deletion, so it must be the one
	 * that redraws this gallery.
	 */
	public AddMemoryImageGalleryAdapter(Context context, Handler mHandler) {
		this.mContext = context;
		this.mInflater=LayoutInflater.from(context);
		this.mHandler=mHandler;
		imageLoader=ImageLoaderUtil.getImageLoader();
		options=AlbumUtil.getDisplayImageOptions(mContext);
	}

	@Override
	public int getCount() {
		// Reads the static list on every call, so changes made elsewhere show up on the next
		// refresh.
		return AlbumUtil.photoList.size();
	}

	@Override
	public Object getItem(int position) {
		return AlbumUtil.photoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;  
		// Only a fresh inflation builds a holder; a recycled view reuses the holder stored in its
		// tag.
		if (convertView == null) {
			viewHolder=new ViewHolder();
		    convertView=mInflater.inflate(R.layout.add_memory_horizontal_scroll_view_item, parent, false);
		    viewHolder.itemPhotoImageView=(ImageView) convertView.findViewById(R.id.add_memory_image_item);
		    viewHolder.photoCloseImageView=(ImageView) convertView.findViewById(R.id.add_memory_image_item_delete);
		    convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder) convertView.getTag();
		}
		imageLoader.displayImage(AlbumUtil.photoList.get(position), viewHolder.itemPhotoImageView, options);
		// The listener is set again on every bind so that a recycled row captures its current
		// position rather than an old one.
		viewHolder.photoCloseImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Removes by index, not by value, and this adapter is not notified directly; the
				// refresh relies on the handler message that follows.
				AlbumUtil.photoList.remove(position);
				mHandler.sendEmptyMessage(AddLoveRecordActivity.UPDATE_GALLERY);
			}
		});
		return convertView;
	}
	private class ViewHolder{
		ImageView itemPhotoImageView;
		ImageView photoCloseImageView;
	}
}
