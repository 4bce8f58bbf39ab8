/*
 * Lists shop sections, one row per map in data, each row having a title and a nested GridView of
 * VirtualItem entries backed by its own ShopItem_GridAdapter. Each map must hold title, gridData
 * (a List of VirtualItem), moreFlag (Boolean) and addFlag (Integer). When moreFlag is true and
 * addFlag is 0, the first bind appends a placeholder item named addMore and sets addFlag to 1, so
 * later binds of the same row do not add a second one.
 */
package com.wellelix.zuibangai.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.umeng.socialize.utils.Log;
import com.wellelix.zba.biz.model.VirtualItem;
import com.wellelix.zuibangai.R;

import java.util.List;
import java.util.Map;

public class ShopAdapter2 extends BaseAdapter  {
	private Context mContext;
	private Activity mActivity;
	private LayoutInflater inflater;
	private List<Map<String, Object>> data;
	private Handler mHandler;
	/**
	 * Points at the grid adapter created by the latest getView call, which may belong to any
	 * section.
	 */
	public ShopItem_GridAdapter adapter;
	public ShopItem_GridAdapter getAdapter() {
		return adapter;
	}

	public ShopAdapter2(Context context, Activity activity, List<Map<String, Object>> data, Handler handler) {
		super();
		this.mContext = context;
		this.mActivity = activity;
		this.data = data;
		this.inflater = LayoutInflater.from(mContext);
		this.mHandler = handler;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();
		
		Log.d("ShopAdapter", "position: " + position );
		convertView = inflater.inflate(R.layout.shop_item2, null);
		holder.title = (TextView)convertView.findViewById(R.id.shop_item_title);
		holder.shopItem=(GridView)convertView.findViewById(R.id.shop_item_gird);
		holder.title.setText(data.get(position).get("title").toString());
		List<VirtualItem> gridData = (List<VirtualItem>) data.get(position).get("gridData");
		// Unboxing throws a NullPointerException if moreFlag or addFlag is missing from the map.
		if(((boolean)data.get(position).get("moreFlag")) && (Integer)data.get(position).get("addFlag")==0){
			//是可以更多的
			//1)构造一个虚拟的VirtualItem
			VirtualItem addMore = new VirtualItem();
			addMore.setItemName("addMore");
			// gridData must not be empty, since get(0) runs before the null check, which covers
			// only a null first element.
			addMore.setItemType(gridData.get(0)!=null?gridData.get(0).getItemType():"");
			addMore.setItemSubType(gridData.get(0)!=null?gridData.get(0).getItemSubType():"");
			// The placeholder carries the section title in onSale and the section position in
			// price; for example, the third section gets price 2, so the grid's add-more tap can
			// report which section to extend.
			addMore.setOnSale(data.get(position).get("title").toString());
			addMore.setItemPrice(position);	//仅用来记录位置
			gridData.add(addMore);
			//2)置状态addFlag=1
			data.get(position).put("addFlag", 1);
		}
		// The new grid adapter shares gridData, so the appended placeholder shows as the grid's
		// last cell.
		adapter = new ShopItem_GridAdapter( mContext, mActivity, gridData,mHandler);
		holder.shopItem.setAdapter(adapter);
		convertView.setTag(holder);
		return convertView;
	}

	private class ViewHolder {
		TextView title;
		GridView shopItem;
	}

	
}
