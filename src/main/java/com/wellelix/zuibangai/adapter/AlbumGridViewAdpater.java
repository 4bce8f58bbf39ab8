package com.wellelix.zuibangai.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.wellelix.zuibangai.MyApplication;
import com.wellelix.zuibangai.R;
import com.wellelix.zuibangai.activity.AlbumChooserActivity;
import com.wellelix.zuibangai.util.AlbumUtil;
import com.wellelix.zuibangai.util.ImageLoaderUtil;
import com.wellelix.zuibangai.util.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlbumGridViewAdpater extends BaseAdapter {

	private final Context context;
	/**
	 * Held by reference, so setPhotosList clears and refills the caller's own list object.
	 */
	private final List<String> mPhotos;// 存放图片的路径
	private final LayoutInflater mInflater;
	int width = 0, height = 0;
	private Map<String, Integer> imageIndexMap = null;
	private final String TAG = AlbumGridViewAdpater.class.getSimpleName();
	private ImageLoader imageLoader = null;

	public AlbumGridViewAdpater(Context c, List<String> list, List<String> imgs) {
		context = c;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mPhotos = list;
		imageIndexMap = new HashMap<String, Integer>();

	}

	/**
	 * Clearing before addAll replaces the contents rather than appending; the grid redraws through
	 * notifyDataSetChanged.
	 */
	public void setPhotosList(ArrayList<String> photos) {
		mPhotos.clear();
		mPhotos.addAll(photos);
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		int count=0;
		// A null list yields zero cells instead of throwing.
		if (null != mPhotos) {
			count=mPhotos.size();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int poistion, View view, ViewGroup arg2) {
	   final ViewHolder holder ;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.album_grid_item,arg2, false);
			holder = new ViewHolder();

			holder.mPic = (ImageView) view.findViewById(R.id.album_grid_item_img);
			ViewGroup.LayoutParams para = holder.mPic.getLayoutParams(); 
	        // Cells are squares a quarter of the screen width, e.g. ScreenW 1080 gives 270 by 270
	        // pixels.
	        para.height = MyApplication.ScreenW/4; 
	        para.width = MyApplication.ScreenW/4; 
			holder.mPic.setLayoutParams(para);
			holder.mTick = (ImageView) view.findViewById(R.id.album_grid_item_tick);

			view.setTag(holder);
		}else {
			holder = (ViewHolder) view.getTag();
		}
		Log.d(TAG, String.format(" poistion = %d", poistion));
        imageLoader=ImageLoaderUtil.getImageLoader();
        imageLoader.displayImage("file://"+mPhotos.get(poistion), holder.mPic, AlbumUtil.getDisplayImageOptions(context));
		// Tick visibility is set on every bind because a recycled view may still show the previous
		// row's state.
		holder.mTick.setTag(poistion);
		holder.mTick.setVisibility(isInSelectedDataList("file://" + mPhotos.get(poistion)) ? View.VISIBLE : View.INVISIBLE);

		holder.mPic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				//图片路径和名称
				String path = mPhotos.get(poistion);
				// Tapping a selected photo deselects it; tapping an unselected one selects it if
				// room remains.
				if (isInSelectedDataList("file://"+path)) {
					// The guard stops the counter from going below zero when it and the list
					// disagree.
					if(AlbumChooserActivity.currentSelected > 0)
						AlbumChooserActivity.currentSelected --;
					holder.mTick.setVisibility(View.INVISIBLE);
					AlbumUtil.photoList.remove("file://"+path);
				} else {
					// With six entries already chosen, a seventh tap shows a tip for 3000 ms and
					// changes nothing.
					if(AlbumUtil.photoList.size()>=6) {						
						ViewUtil.showTipHudDialog(context, context.getResources().getString(R.string.too_many_tip), R.drawable.error_icon, 3000);
					}else {
						AlbumChooserActivity.currentSelected ++;
						holder.mTick.setVisibility(View.VISIBLE);	
						AlbumUtil.photoList.add("file://"+path);
						Log.d("djf", "添加一张图片");
					}				
				}

			}

		});

		return view;
	}

	private boolean isInSelectedDataList(String data) {
		for(int i=0; i<AlbumUtil.photoList.size(); i++) {
			if(AlbumUtil.photoList.get(i).equals(data)) {
				return true;
			}			
		}		
		return false;
	}

	public class ViewHolder {
		public ImageView mPic;
		public ImageView mTick;
	}
}
