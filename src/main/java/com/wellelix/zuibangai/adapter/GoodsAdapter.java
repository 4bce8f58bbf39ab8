/*
 * Fills a grid with the user's goods, one map per cell. Each cell is marked as used or expired,
 * and its picture is shown with a loading spinner until a local handler resizes the picture and
 * stops the spinner. Expiry is judged against a timestamp string taken once when the adapter is
 * built. Tapping a cell forwards that cell's item object to the activity's handler.
 */
package com.wellelix.zuibangai.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.wellelix.zuibangai.MyApplication;
import com.wellelix.zuibangai.R;
import com.wellelix.zuibangai.activity.MyGoodsActivity;
import com.wellelix.zuibangai.util.ScreenUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class GoodsAdapter extends BaseAdapter {
	private Context mContext;
	private Activity mActivity;
	private List<Map<String, Object>> data;
	private LayoutInflater inflater;
    private Handler mHandler;
    /**
     * Captured once in the constructor, in the same pattern as the timeout values. Items that
     * expire while this adapter is alive are therefore not marked until a new adapter is made.
     */
    private String currentDateString;
	
    public GoodsAdapter(Context mContext,Activity mActivity,List<Map<String, Object>> data, Handler handler) {
    	this.mContext = mContext;
    	this.mActivity = mActivity;
    	this.data = data;
    	inflater = LayoutInflater.from(mContext);
    	this.mHandler = handler;
    	SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss"); 
        currentDateString = formatter.format(new Date());
	}

	@Override
	public int getCount() {
		return this.data.size();
	}

	@Override
	public Object getItem(int position) {
		return this.data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row and holder are built on every call, so the spinner, handler and click listener
		// below always belong to this row alone.
		final ViewHolder holder = new ViewHolder();
		convertView = inflater.inflate(R.layout.my_goods_grid_item, null);
		holder.goodPic = (ImageView) convertView.findViewById(R.id.my_goods_grid_item_goodPic);
		holder.timeout = (ImageView) convertView.findViewById(R.id.my_goods_grid_item_timeout);
		holder.use = (ImageView) convertView.findViewById(R.id.my_goods_grid_item_use);
		holder.my_good_item_lay = (FrameLayout) convertView.findViewById(R.id.my_good_item_lay);
		convertView.setTag(holder);
		
		String useStr = (String)data.get(position).get("use");
		// Only T or t shows the used badge. INVISIBLE keeps the badge's space in the layout, while
		// the timeout badge below uses GONE.
		if(useStr.equalsIgnoreCase("T")) {
			holder.use.setVisibility(View.VISIBLE);
		} else {
			holder.use.setVisibility(View.INVISIBLE);
		}
		
		String timeOutDateString = data.get(position).get("timeout").toString();
		// Plain string comparison works as a date comparison here because both values use the
		// fixed-width yyyy-MM-dd HH:mm:ss pattern, which runs from year down to second. A timeout
		// equal to the current time already counts as expired.
		if(timeOutDateString.compareTo(currentDateString) <= 0) {
			// 表示过期
			holder.timeout.setVisibility(View.VISIBLE);
		} else {
			holder.timeout.setVisibility(View.GONE);
		}
		
		// Resizes the picture and stops the loading animation once the image is shown
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				// Only what 1 acts: it sets the picture to 80 by 80 dp. Any other code is passed
				// on unchanged.
				case 1:
					android.view.ViewGroup.LayoutParams layoutParams = holder.goodPic.getLayoutParams();
					layoutParams.width = ScreenUtils.dip2px(mContext, 80);
					layoutParams.height = ScreenUtils.dip2px(mContext, 80);
					holder.goodPic.setLayoutParams(layoutParams);
					holder.goodPic.clearAnimation();
					break;

				default:
					break;
				}
				super.handleMessage(msg);
			};
		};

		// The spinner starts before the load, so it turns until the handler clears it. The picture
		// URL is the stored goodPic value with StaticShow.png appended.
		Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.loading_annimation);
		holder.goodPic.startAnimation(animation);
		MyApplication.displayImage(holder.goodPic, data.get(position).get("goodPic") + "StaticShow.png", handler);
		
		holder.my_good_item_lay.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Posts the activity's item-click code with this cell's item entry as obj.
				Message msg = mHandler.obtainMessage();
				msg.what = MyGoodsActivity.HANDLER_ITEM_CLICK;
				msg.obj = data.get(position).get("item");
				mHandler.sendMessage(msg);
			}
		});
		return convertView;
	}
	
	private class ViewHolder {
		ImageView goodPic;
		ImageView timeout;
		ImageView use;
		FrameLayout my_good_item_lay;
	}
}
