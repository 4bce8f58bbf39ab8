/*
 * Feeds a shop list in which each row is either a section header or a grid row of up to three
 * items, in left, middle and right slots. For a new row, getView inflates the shop_section or
 * shop_grid layout and caches the looked-up child views in a ViewHolder stored as the row's tag.
 * It then binds a grid row's item images, decoded from file paths, along with its new badges and
 * prices. The two view types keep section rows and grid rows from being recycled into each other.
 */
package com.wellelix.zuibangai.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellelix.zba.biz.model.VirtualItem;
import com.wellelix.zuibangai.R;
import com.wellelix.zuibangai.vo.VirtualItemList;

import java.util.List;

//商城列表adapter
public class ShopsAdapter extends BaseAdapter {
	
	/**
	 * Kept from the constructor; the inflater below is built from it.
	 */
	private Context context;
	/**
	 * Each entry is one visible row, and its index is both the row position and the row id.
	 */
	private List<VirtualItemList> virtualItemList;
	private LayoutInflater inflater;

	/**
	 * The list is held by reference, so changes made to it by the caller show after
	 * notifyDataSetChanged.
	 */
	public ShopsAdapter(Context context, List<VirtualItemList> virtualItemList) {
		this.context = context;
		this.virtualItemList = virtualItemList;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return virtualItemList.size();
	}

	@Override
	public Object getItem(int position) {
		return virtualItemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions: the row at position 4 has id 4.
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Two layouts, matching the 0 for sections and 1 for grid rows returned by
		// getItemViewType.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// A section row is recycled only for a section row, a grid row only for a grid row.
		return ((VirtualItemList) getItem(position)).isSection() ? 0 : 1;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		

		// A fresh holder is made on each call; on the recycled path it is replaced by the one kept
		// in the tag.
		ViewHolder holder = new ViewHolder();
		VirtualItemList itemList = (VirtualItemList) getItem(position);
		VirtualItem left = itemList.getItemLeft();
		VirtualItem middle = itemList.getItemMiddle();
		VirtualItem right = itemList.getItemRight();
		// The views are found when a new row is inflated; a recycled row comes back with its
		// stored holder. Either way the row's items are bound below.
		if (convertView == null) {
			
			if (itemList.isSection()) {
				// A section row only needs its section button looked up.
				convertView = inflater.inflate(R.layout.shop_section, null);
				holder.sectionId = (ImageButton) convertView.findViewById(R.id.sectionId);
				
			} else {
				// Each of the three slots has an image, a new badge, a divider, a price and a
				// money icon.
				convertView = inflater.inflate(R.layout.shop_grid, null);
				//左

				holder.itemIdLeft = (ImageView) convertView.findViewById(R.id.itemIdLeft);
				holder.isNewLeft = (ImageView) convertView.findViewById(R.id.isNewLeft);
				holder.shopItemDividerLeft= convertView.findViewById(R.id.shopItemDividerLeft);
				holder.priceIdLeft = (TextView) convertView.findViewById(R.id.priceIdLeft);
				holder.imgMoneyLeft=(ImageView) convertView.findViewById(R.id.imgMoneyLeft);
				
				//中
				holder.itemIdMiddle = (ImageView) convertView.findViewById(R.id.itemIdMiddle);
				
				holder.isNewMiddle = (ImageView) convertView.findViewById(R.id.isNewMiddle);
				holder.shopItemDividerMiddle= convertView.findViewById(R.id.shopItemDividerMiddle);
				holder.priceIdMiddle = (TextView) convertView.findViewById(R.id.priceIdMiddle);
				holder.imgMoneyMiddle=(ImageView) convertView.findViewById(R.id.imgMoneyMiddle);
				
				//右
				holder.itemIdRight = (ImageView) convertView.findViewById(R.id.itemIdRight);
				
				holder.isNewRight = (ImageView) convertView.findViewById(R.id.isNewRight);
				holder.shopItemDividerRight= convertView.findViewById(R.id.shopItemDividerRight);
				holder.priceIdRight = (TextView) convertView.findViewById(R.id.priceIdRight);
				holder.imgMoneyRight=(ImageView) convertView.findViewById(R.id.imgMoneyRight);
				
			}
			
			// Stored on the row, so a recycled row skips every findViewById call.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Nothing is bound on a section row.
		if (!itemList.isSection()) {
			// The file is decoded synchronously on each bind; decodeFile returns null when the
			// file cannot be decoded, which leaves the slot's image empty.
			Bitmap bitmap=BitmapFactory.decodeFile(left.getItemImage());
			
			holder.itemIdLeft.setImageBitmap(bitmap);
			
			// Only the exact string "T" marks an item as new; a null item or a null flag hides
			// the badge.
			if(left!=null&&left.getIsNew()!=null&&left.getIsNew().equals("T")){
				holder.isNewLeft.setVisibility(View.VISIBLE);
			}else{
				holder.isNewLeft.setVisibility(View.GONE);
			}				
			// Adding "" turns the price into text, so a price of 30 shows as "30".
			holder.priceIdLeft.setText(left.getItemPrice()+"");
			// The middle and right slots may be empty in a section's last row.
			holder.itemIdMiddle.setImageBitmap(middle==null?null:BitmapFactory.decodeFile(middle.getItemImage()));
			// Putting the constant "T" first makes a null flag compare false instead of throwing.
			holder.isNewMiddle.setVisibility(middle!=null&&"T".equals(middle.getIsNew())?View.VISIBLE:View.GONE);
			// An empty slot sets blank text, so a recycled row does not keep the previous row's
			// price.
			holder.priceIdMiddle.setText(middle==null?"":middle.getItemPrice()+"");
			holder.itemIdRight.setImageBitmap(right==null?null:BitmapFactory.decodeFile(right.getItemImage()));
			holder.isNewRight.setVisibility(right!=null&&"T".equals(right.getIsNew())?View.VISIBLE:View.GONE);
			holder.priceIdRight.setText(right==null?"":right.getItemPrice()+"");
		}

		return convertView;
	}

	/**
	 * sectionId is filled only for section rows, and the Left, Middle and Right fields only for
	 * grid rows.
	 */
	private class ViewHolder {

		private TextView itemMoreId;
		private ImageButton sectionId;

		private ImageView itemIdLeft;
		private ImageView isNewLeft;
		private TextView priceIdLeft;
		private View shopItemDividerLeft;
		private ImageView imgMoneyLeft;

		private ImageView itemIdMiddle;
		private ImageView isNewMiddle;
		private TextView priceIdMiddle;
		private View shopItemDividerMiddle;
		private ImageView imgMoneyMiddle;


		private ImageView itemIdRight;
		private ImageView isNewRight;
		private TextView priceIdRight;
		private View shopItemDividerRight;
		private ImageView imgMoneyRight;
		
		

	}

}
