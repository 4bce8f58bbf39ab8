/*
 * Shows a list of wish groups, each built from a map holding "type", "title", "count" and an
 * optional "data" list of wishes. For each group, getView inflates a fresh row with an icon, a
 * title and a count, and nests a pull-to-refresh list backed by a new WishesItemAdapter over that
 * group's wishes. Whether groups 0, 1 and 2 are expanded is kept in three static flags on
 * WishActivity. A tap on a group's bar sets or clears its flag, and getView reads the flags back
 * on every rebuild. Deletes from an inner list come back through deleteItem, and pull callbacks
 * cast the context to WishActivity.
 */
package com.wellelix.zuibangai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wellelix.zba.biz.model.LoveWishModel;
import com.wellelix.zuibangai.R;
import com.wellelix.zuibangai.activity.WishActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// 3个心愿的adapter
public class WishesAdapter extends BaseAdapter implements
		PullToRefreshBase.OnRefreshListener2<ListView>, View.OnClickListener,
		WishesItemAdapter.OnWishItemClickListener {

	private final Context context;
	private final LayoutInflater inflater;
	/**
	 * Each map needs an Integer "type" and an Integer "count" plus a "title"; a missing type or
	 * count throws when it is unboxed.
	 */
	private final List<Map<String, Object>> wishes;
	/**
	 * Only the inner adapter made by the latest getView call is kept here, and deleteItem acts on
	 * it.
	 */
	private WishesItemAdapter adapter;
	private final Handler handler;

	/**
	 * The "data" list of the position bound last, which is the list held by the adapter above.
	 */
	private List<LoveWishModel> wishItem_itemData;
	public onWishItemListener listener;

	public WishesAdapter(Context context, List<Map<String, Object>> wishes,
			Handler handler) {
		super();
		this.context = context;
		this.wishes = wishes;
		this.inflater = LayoutInflater.from(context);
		this.handler = handler;
	}

	@Override
	public int getCount() {

		return wishes.size();
	}

	@Override
	public Object getItem(int position) {
		return wishes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// convertView is ignored: every call inflates a new row and builds a new inner adapter.
		final ViewHolder holder = new ViewHolder();

		View view = inflater.inflate(R.layout.wish_item, null);
		holder.wish_bar = (LinearLayout) view.findViewById(R.id.wish_bar);
		holder.img_my_wish = (ImageView) view.findViewById(R.id.img_my_wish);
		holder.tv_my_wish = (TextView) view.findViewById(R.id.tv_my_wish);
		holder.my_wish_count = (TextView) view.findViewById(R.id.my_wish_count);
		holder.wish_item_lv = (PullToRefreshListView) view
				.findViewById(R.id.wish_item_lv);

		// Types 1, 2 and 3 pick the icon; any other type leaves the layout's own image.
		switch ((Integer) wishes.get(position).get("type")) {
		case 1:
			holder.img_my_wish.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.my_wish));
			break;

		case 2:
			holder.img_my_wish.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.his_wish));
			break;

		case 3:
			holder.img_my_wish.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.history_img));
			break;

		default:
			break;
		}

		holder.tv_my_wish.setText(wishes.get(position).get("title").toString());
		// A group with no items is greyed out, and its bar click below does nothing.
		if ((Integer) wishes.get(position).get("count") == 0) {
			holder.tv_my_wish.setTextColor(Color.GRAY);
			holder.tv_my_wish.invalidate();
			holder.my_wish_count.invalidate();
		}

		holder.wish_bar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// A collapsed group does not open itself here: message 4 carries the position to
				// the handler, and the flag makes the next getView show the list expanded.
				if ((Integer) wishes.get(position).get("count") == 0) {
				} else {
					if (holder.wish_item_lv.getVisibility() == View.GONE) {
						Message msg = handler.obtainMessage();
						msg.what = 4;
						msg.obj = position;
						handler.sendMessage(msg);
						if (position == 0) {
							WishActivity.myClickFlag = true;
						} else if (position == 1) {
							WishActivity.loverClickFlag = true;
						} else if (position == 2) {
							WishActivity.historyClickFlag = true;
						}
					} else {
						// An expanded group is hidden at once, and its flag is cleared so that a
						// rebuild keeps it hidden.
						holder.wish_item_lv.setVisibility(View.GONE);
						if (position == 0) {
							WishActivity.myClickFlag = false;
						} else if (position == 1) {
							WishActivity.loverClickFlag = false;
						} else if (position == 2) {
							WishActivity.historyClickFlag = false;
						}
					}
				}

			}
		});

		// The pull, release and refreshing labels all show this one text.
		String label = "loading...";
		holder.wish_item_lv.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);

		ILoadingLayout startLabels = holder.wish_item_lv.getLoadingLayoutProxy(
				true, true);

		startLabels.setReleaseLabel(label);
		startLabels.setPullLabel(label);
		startLabels.setRefreshingLabel(label);

		// Both pull directions end in showLoading on the host activity.
		holder.wish_item_lv.setOnRefreshListener(this);

		// The count is shown as text, so 3 becomes "3".
		holder.my_wish_count.setText(wishes.get(position).get("count") + "");
		holder.lv = holder.wish_item_lv.getRefreshableView();

		wishItem_itemData = (List<LoveWishModel>) wishes.get(position).get(
				"data");
		// A group without data gets an empty list, so the inner adapter never holds null.
		if (wishItem_itemData == null) {
			wishItem_itemData = new ArrayList<LoveWishModel>();
		}

		adapter = new WishesItemAdapter(context, wishItem_itemData, handler);

		adapter.setOnWishItemClickListener(this);
		holder.lv.setAdapter(adapter);
		// The inner list is sized to fit every one of its rows, so it shows in full inside the
		// outer row.
		setListViewHeightBasedOnChildren(holder.lv);

		// 根据点击记录决定是否展开列表
		if (position == 0 && WishActivity.myClickFlag) {
			holder.wish_item_lv.setVisibility(View.VISIBLE);
		} else if (position == 1 && WishActivity.loverClickFlag) {
			holder.wish_item_lv.setVisibility(View.VISIBLE);
		} else if (position == 2 && WishActivity.historyClickFlag) {
			holder.wish_item_lv.setVisibility(View.VISIBLE);
		} else {
			holder.wish_item_lv.setVisibility(View.GONE);
		}

		view.setTag(holder);

		return view;
	}

	/**
	 * Both callbacks cast context to WishActivity, so this adapter must be built with one.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		((WishActivity) context).showLoading();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		((WishActivity) context).showLoading();
	}

	private class ViewHolder {
		LinearLayout wish_bar;
		ListView lv;
		ImageView img_my_wish;
		TextView tv_my_wish;
		TextView my_wish_count;

		PullToRefreshListView wish_item_lv;

	}

	// 完整显示listview
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			// pre-condition
			return;
		}

		int totalHeight = 0;
		// Each row is built with no convertView and measured with 0 specs, which means
		// UNSPECIFIED, so it reports its natural height.
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
			// listAdapter.getCount()返回数据项的数目
			// listAdapter.getView方法返回数据项中的每一个View
			View listItem = listAdapter.getView(i, null, listView);
			// getView中调用measure方法测量view的宽高，以便计算所有item的总高
			listItem.measure(0, 0);
			// 获取view的高度.并计算所有view的高度之和
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Dividers sit only between rows: three rows of 50 px with a 2 px divider give 150 + 2 × 2
		// = 154.
		params.height = totalHeight + (listView.getDividerHeight())
				* (listAdapter.getCount() - 1);
		listView.setLayoutParams(params);
	}

	@Override
	public void onClick(View v) {

	}

	public void setOnWishItemListener(onWishItemListener l) {
		this.listener = l;
	}

	public interface onWishItemListener {
		public void onWishItemClick(int index);
	}

	// item删除监听
	@Override
	public void deleteItem(int index) {
		// The index is removed from the wish list of the item adapter created last in getView, and
		// both lists are told. The index must be within range.
		wishItem_itemData.remove(index);
		// The outer refresh rebuilds every row from the maps, and the list removed from is the
		// map's own "data" list whenever one was set.
		adapter.notifyDataSetChanged();
		notifyDataSetChanged();

		Log.d("WishesAdapter_deleteItem", adapter.getCount() + "");
	}

}
