/*
 * Lists recharge packages, each held as a map read by the keys "tipFlag", "image", "virtualMoney",
 * "addVirtualMoney" and "picShow". Every row starts a loading animation on its image and hands a
 * row-local handler to MyApplication.displayImage, which stops the animation when a message
 * arrives. Tapping a row's price button sends a message with what 3 and that row's map to the
 * handler given by the caller. Rows are built from scratch on each bind rather than recycled.
 */
package com.wellelix.zuibangai.adapter;

import android.annotation.SuppressLint;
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.wellelix.zuibangai.MyApplication;
import com.wellelix.zuibangai.R;

import java.util.List;
import java.util.Map;

public class BecomeRichAdapter extends BaseAdapter{

	private final LayoutInflater inflater;
	/**
	 * Each map needs all five keys; "tipFlag" must be a Boolean, and "image", "virtualMoney" and
	 * "addVirtualMoney" must be non-null because toString is called on them.
	 */
	private final List<Map<String, Object>> data;
	private final Context mContext;
	private final Activity mActivity;
	private final Handler mHandler;
	/**
	 * The handler given here receives the purchase messages with what 3.
	 */
	public BecomeRichAdapter(Context context,Activity mActivity,List<Map<String, Object>> data,Handler handler) {
		this.mContext=context;
		this.mActivity=mActivity;
		this.data=data;
		inflater=LayoutInflater.from(mContext);
		this.mHandler=handler;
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

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The convertView passed in is ignored, so a new holder and layout are created on every
		// call.
		ViewHolder holder = new ViewHolder();
		convertView = inflater.inflate(R.layout.become_rich_list_item, null);
		holder.become_rich_list_item_virtualMoney = (TextView) convertView
				.findViewById(R.id.become_rich_list_item_virtualMoney);
		holder.become_rich_list_item_addVirtualMoney = (TextView) convertView
				.findViewById(R.id.become_rich_list_item_addVirtualMoney);
		holder.become_rich_list_item_tips = (TextView) convertView
				.findViewById(R.id.become_rich_list_item_tips);
		holder.become_rich_list_item_image = (ImageView) convertView
				.findViewById(R.id.become_rich_list_item_image);
		holder.become_rich_list_item_cash_btn = (Button) convertView.findViewById(R.id.become_rich_list_item_cash_btn);
		holder.become_rich_list_item_frameLay = (FrameLayout) convertView.findViewById(R.id.become_rich_list_item_frameLay);
		convertView.setTag(holder);
		//tips是否显示
		if (!(Boolean) data.get(position).get("tipFlag")) {
			holder.become_rich_list_item_tips.setVisibility(View.GONE);
		}else{
			holder.become_rich_list_item_tips.setVisibility(View.VISIBLE);
		}
		// A separate handler per row lets the image loader end this row's animation: what 0 swaps
		// in the cashimage1 drawable and stops it, and what 1 only stops it.
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					holder.become_rich_list_item_image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.cashimage1));
					holder.become_rich_list_item_image.clearAnimation();
					break;
				case 1:
					holder.become_rich_list_item_image.clearAnimation();
					break;
				default:
					break;
				}
				super.handleMessage(msg);
			}
		};
		// The animation starts before loading begins so it runs until the row handler clears it.
		Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.loading_annimation);
		holder.become_rich_list_item_image.startAnimation(animation);
		MyApplication.displayImage(holder.become_rich_list_item_image, data.get(position).get("image").toString(), handler);
		holder.become_rich_list_item_virtualMoney.setText(data.get(position).get("virtualMoney").toString());
		holder.become_rich_list_item_addVirtualMoney.setText(data.get(position).get("addVirtualMoney").toString());
		// String concatenation prints "null" after the ￥ sign if "picShow" is missing.
		holder.become_rich_list_item_cash_btn.setText("￥"+data.get(position).get("picShow"));
		holder.become_rich_list_item_cash_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The value is fixed at "0.1", which has three characters, so neither length check
				// fires and the else branch always runs.
				String str_charge_value = "0.1";
				if (str_charge_value.length() < 1) {
					Toast.makeText(mContext, "充值信息不完整", 0).show();
				}else if(str_charge_value.length()>4){
					Toast.makeText(mContext, "充值金额太大", Toast.LENGTH_SHORT).show();
				}else{
					// obj carries the whole row map, so the receiver reads the package details
					// from the same keys.
					Message msg = mHandler.obtainMessage();
					msg.what = 3;
					msg.obj = data.get(position);
					mHandler.sendMessage(msg);
				}
			}
		});
		return convertView;
	}

	/**
	 * Fields are filled once per inflation; the frame layout is looked up but not otherwise
	 * touched in getView.
	 */
	private class ViewHolder {
		TextView become_rich_list_item_virtualMoney;
		TextView become_rich_list_item_addVirtualMoney;
		TextView become_rich_list_item_tips;
		ImageView become_rich_list_item_image;
		Button become_rich_list_item_cash_btn;
		FrameLayout become_rich_list_item_frameLay;
	}
}
