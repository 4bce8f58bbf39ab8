/*
 * Fills a shop section's grid with VirtualItem cells and reports taps to the activity's Handler as
 * Messages whose obj is the tapped item. An item named addMore, ignoring case, becomes an add-more
 * button: tapping it swaps the label for a spinning loading icon and sends HANDLER_ADDMORE_CLICK.
 * Every other item becomes a product cell with price, on-sale and new badges and an image, and
 * tapping the image sends HANDLER_ITEM_CLICK.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.wellelix.zba.biz.model.VirtualItem;
import com.wellelix.zuibangai.MyApplication;
import com.wellelix.zuibangai.R;
import com.wellelix.zuibangai.activity.ShopActivity;

import java.util.List;

public class ShopItem_GridAdapter extends BaseAdapter {
	
	private Context mContext;
	private Activity mActivity;
	private LayoutInflater inflater;
	private List<VirtualItem> data;
	private Handler mHandler;
	public ShopItem_GridAdapter(Context mContext, Activity mActivity,
			List<VirtualItem> data,Handler handler) {
		super();
		this.mActivity=mActivity;
		this.mContext = mContext;
		this.data = data;
		this.inflater = LayoutInflater.from(mContext);
		this.mHandler=handler;
	}

	/**
	 * Leaves data, inflater and the handler null; getCount and getView dereference them, so an
	 * adapter built this way cannot back a grid.
	 */
	public ShopItem_GridAdapter() {
		super();
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder = new ViewHolder();
		// The item name is dereferenced, so every item needs a non-null name.
		if(data.get(position).getItemName().equalsIgnoreCase("addMore") ){
			//需要增加更多更多的动画
			convertView = inflater.inflate(R.layout.shop_item_grid_addmore, null);
			holder.addMore=(TextView) convertView.findViewById(R.id.grid_item_addmore);
			holder.addMore.setVisibility(View.VISIBLE);
			holder.addMoreLoadingPic=(ImageView)convertView.findViewById(R.id.shop_item_grid_addmore_loadingPic);
			holder.addMoreLoadingPic.setVisibility(View.INVISIBLE);
			holder.addMore.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Nothing in this adapter stops this spinner; only a rebind, which inflates a
					// fresh cell, brings the label back.
					holder.addMoreLoadingPic.setVisibility(View.VISIBLE);
					holder.addMore.setVisibility(View.INVISIBLE);
					Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.loading_annimation);// 圆圈加载动画
					holder.addMoreLoadingPic.startAnimation(animation);// 开始动画
					
					Message msg=mHandler.obtainMessage();
					msg.what=ShopActivity.HANDLER_ADDMORE_CLICK;
					// For the placeholder built by ShopAdapter2, obj carries the section title in
					// onSale and the section position in price.
					msg.obj=data.get(position);
					mHandler.sendMessage(msg);
				}
			});
		}else{
			convertView = inflater.inflate(R.layout.shop_item_grid_item, null);
			holder.price=(TextView) convertView.findViewById(R.id.shop_item_grid_item_price);
			holder.isNew=(ImageView) convertView.findViewById(R.id.shop_item_grid_item_isNew);
			holder.isOnsale=(ImageView)convertView.findViewById(R.id.shop_item_grid_item_isOnSale);
			holder.goodPic=(ImageView)convertView.findViewById(R.id.shop_item_grid_item_goodPic);
			holder.loadingPic=(ImageView) convertView.findViewById(R.id.shop_item_grid_item_loadingPic);
			holder.price.setText(""+data.get(position).getItemPrice());
			// Adding an empty string turns a null flag into the text null, so only a value equal
			// to T, ignoring case, shows the badge; the new badge follows the same rule.
			if((data.get(position).getOnSale()+"").equalsIgnoreCase("T")){
				holder.isOnsale.setVisibility(View.VISIBLE);
			}else{
				holder.isOnsale.setVisibility(View.INVISIBLE);
			}
	
			if((data.get(position).getIsNew()+"").equalsIgnoreCase("T")){
				holder.isNew.setVisibility(View.VISIBLE);
			}else{
				holder.isNew.setVisibility(View.INVISIBLE);
			}
			// One Handler per cell, bound to the thread running getView, receives the image load
			// result; only what 1 stops and hides the spinner, so on any other result it keeps
			// turning.
			Handler handler=new Handler(){
				public void handleMessage(Message msg){
					switch (msg.what) {
						case 1://加载成功
							holder.loadingPic.clearAnimation();
							holder.loadingPic.setVisibility(View.INVISIBLE);
					}
					super.handleMessage(msg);
				}
			};
			holder.loadingPic.setVisibility(View.VISIBLE);
			Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.loading_annimation);// 圆圈加载动画
			holder.loadingPic.startAnimation(animation);// 开始动画
			
			 // The image name is the item's image key with StaticShow.png appended; for example,
			 // key abc becomes abcStaticShow.png.
			 MyApplication.displayImage(holder.goodPic, data.get(position).getItemImage()+"StaticShow" +".png", handler);
			 
			 holder.goodPic.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					//点击的时候传值
					Message msg=mHandler.obtainMessage();
					// Only the product image reacts to taps; price and badges do not.
					msg.what=ShopActivity.HANDLER_ITEM_CLICK;
					msg.obj=data.get(position);
					mHandler.sendMessage(msg);
				}
			});
		}
		
		convertView.setTag(holder);
		return convertView;
	}

	private class ViewHolder {
		TextView price;//描述你物品的价格
		TextView addMore;//点击显示更多
		ImageView addMoreLoadingPic;//加载动画图标
		ImageView isNew;
		ImageView isOnsale;
		ImageView goodPic;
		ImageView loadingPic;
	}
}
