/*
 * Lists the LoveWishModel entries of one wish group. Every row is freshly inflated and shows the
 * wrapped wish's score, timeout, content and status text, and its action buttons are shown or
 * hidden according to the model's status codes. Delete asks for confirmation and then sends a
 * DELETE status request through WishServer with the shared handler. Chat opens ChatActivity with a
 * reference back to the wish. The five action buttons of a row share one MyOnclickListener, which
 * opens AddWishActivity for discuss or sends a status request for the others. Delete and every
 * action button clear WishActivity's three expand flags, and they cast the context to
 * BaseActivity.
 */
package com.wellelix.zuibangai.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellelix.zba.biz.model.ChatMessageReference;
import com.wellelix.zba.biz.model.LoveWish;
import com.wellelix.zba.biz.model.LoveWishModel;
import com.wellelix.zba.common.model.enums.ChatMessageForeignTypeEnum;
import com.wellelix.zba.common.model.enums.LoveWishOperationTypeEnum;
import com.wellelix.zuibangai.R;
import com.wellelix.zuibangai.activity.AddWishActivity;
import com.wellelix.zuibangai.activity.BaseActivity;
import com.wellelix.zuibangai.activity.ChatActivity;
import com.wellelix.zuibangai.activity.WishActivity;
import com.wellelix.zuibangai.server.WishServer;

import java.util.List;

public class WishesItemAdapter extends BaseAdapter {

	private final Context context;
	/**
	 * Held by reference, so items the owner removes vanish from this adapter after
	 * notifyDataSetChanged.
	 */
	private final List<LoveWishModel> wishes;

	/**
	 * Handed to every WishServer status request made from this adapter.
	 */
	private final Handler handler;

	private LoveWishModel wish;
	/**
	 * Replaced on each getView call, but each row's buttons keep the instance that was made for
	 * that row.
	 */
	private MyOnclickListener myOnclick;

	private OnWishItemClickListener listener;
	private final LayoutInflater inflater;

	private static final String TAG = "WishesItemAdapter";

	/**
	 * WishesAdapter implements this to remove the wish at a given index.
	 */
	public interface OnWishItemClickListener {

		public void deleteItem(int index);// 传递删除心愿的位置

	}

	public void setOnWishItemClickListener(OnWishItemClickListener listener) {
		this.listener = listener;
	}

	public WishesItemAdapter(Context context, List<LoveWishModel> wishes,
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

		// The model, its status codes and its wish are all read from the same position.
		final LoveWishModel loveWishModel = wishes
				.get(position);
		final ViewHolder holder = new ViewHolder();
		List<String> status = wishes.get(position).getStatus();
		final LoveWish wish = wishes.get(position).getWish();
		// A new listener for each row, so the model set on it below belongs to that row alone.
		myOnclick = new MyOnclickListener();

		// Every call inflates a new row rather than reusing convertView.
		View view = inflater.inflate(R.layout.wishitem_item, null);

		holder.wish_item_score = (TextView) view
				.findViewById(R.id.wish_item_score);
		holder.wish_item_time = (TextView) view
				.findViewById(R.id.wish_item_time);
		holder.wish_item_content = (TextView) view
				.findViewById(R.id.wish_item_content);
		holder.wish_item_status = (TextView) view
				.findViewById(R.id.wish_item_status);

		holder.wish_item_delete = (ImageView) view
				.findViewById(R.id.wish_item_delete);
		holder.wish_item_chat = (TextView) view
				.findViewById(R.id.wish_item_chat);
		holder.wish_item_discuss = (TextView) view
				.findViewById(R.id.wish_item_discuss);
		holder.wish_item_refuse = (TextView) view
				.findViewById(R.id.wish_item_refuse);
		holder.wish_item_cancel = (TextView) view
				.findViewById(R.id.wish_item_cancel);
		holder.wish_item_ensure = (TextView) view
				.findViewById(R.id.wish_item_ensure);
		holder.wish_item_agree = (TextView) view
				.findViewById(R.id.wish_item_agree);

		view.setTag(holder);

		// 状态是D,			删除 ---D
		// 状态是F,E,K,C,H	讨论---F   	不同意---E   	取消---K   完成---C   同意---H
		holder.wish_item_discuss.setVisibility(View.GONE);
		// All five action buttons start hidden, so a row shows only the buttons its codes name.
		holder.wish_item_refuse.setVisibility(View.GONE);
		holder.wish_item_cancel.setVisibility(View.GONE);
		holder.wish_item_ensure.setVisibility(View.GONE);
		holder.wish_item_agree.setVisibility(View.GONE);

		// Each code turns on at most one button, while "D" and unknown codes turn on none, and a
		// repeated code changes nothing; for example ["F","H"] shows discuss and agree.
		for (String st : status) {

			if (st.equals("D")) {
				continue;
			}

			if (st.equals("F")) {
				holder.wish_item_discuss.setVisibility(View.VISIBLE);
				continue;
			}

			if (st.equals("E")) {
				holder.wish_item_refuse.setVisibility(View.VISIBLE);
				continue;
			}

			if (st.equals("K")) {
				holder.wish_item_cancel.setVisibility(View.VISIBLE);
				continue;
			}

			if (st.equals("C")) {
				holder.wish_item_ensure.setVisibility(View.VISIBLE);
				continue;
			}

			if (st.equals("H")) {
				holder.wish_item_agree.setVisibility(View.VISIBLE);
				continue;
			}
		}

		// Adding "" turns each value into text, so a null value shows as "null".
		holder.wish_item_score.setText(wish.getWishScore() + "");
		holder.wish_item_time.setText(wish.getWishTimeout() + "");
		holder.wish_item_content.setText(wish.getWishContent() + "");
		holder.wish_item_status.setText(wish.getWishStatusView() + "");

		// 删除
		holder.wish_item_delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Log.d(TAG, "删掉了第" + position + "条愿望！");

				// 删除item--调用删除接口
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setMessage("确定要删除这条爱情愿望吗？");
				builder.setTitle("删除愿望");
				// Nothing is sent until the positive button is pressed; the negative button has a
				// null listener and only closes the dialog.
				builder.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

								((BaseActivity) context)
										.showLoading();
								// Only the status request is made here; the row stays in the list
								// until the owner removes it.
								WishServer.UpdateLoveWishStatus(
										((BaseActivity) context),
										handler, loveWishModel,
										LoveWishOperationTypeEnum.DELETE
												.getCode());

								// Clearing all three flags makes every group show collapsed the
								// next time WishesAdapter rebuilds.
								WishActivity.myClickFlag = false;
								WishActivity.loverClickFlag = false;
								WishActivity.historyClickFlag = false;

							}
						});
				builder.setNegativeButton("取消", null);

				builder.create().show();

			}
		});

		// 聊天
		holder.wish_item_chat.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				ChatMessageReference chatMessageReference = new ChatMessageReference();
				// The reference links the chat to this wish by its id and the LOVE_WISH type, and
				// uses the wish content as its text.
				chatMessageReference.setForeignId(wish.getWishId());
				chatMessageReference
						.setForeignType(ChatMessageForeignTypeEnum.LOVE_WISH
								.getCode());
				// Only the first photo is used as the reference photo.
				if (wish.getPhotos() != null && wish.getPhotos().size() > 0) {
					chatMessageReference.setReferencePhoto(wish
							.getPhotos().get(0).getUrl());
				}
				chatMessageReference.setReferenceText(wish
						.getWishContent());

				Intent intent = new Intent(context, ChatActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("chatReference",
						chatMessageReference);
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		});

		// All five buttons share this row's listener, and onClick tells them apart by view id.
		myOnclick.setWish(loveWishModel);
		holder.wish_item_discuss.setOnClickListener(myOnclick);
		holder.wish_item_refuse.setOnClickListener(myOnclick);
		holder.wish_item_cancel.setOnClickListener(myOnclick);
		holder.wish_item_ensure.setOnClickListener(myOnclick);
		holder.wish_item_agree.setOnClickListener(myOnclick);

		return view;

	}

	private class ViewHolder {

		TextView wish_item_score;
		TextView wish_item_time;
		TextView wish_item_content;
		TextView wish_item_status;

		ImageView wish_item_delete;
		TextView wish_item_chat;
		TextView wish_item_discuss;
		TextView wish_item_refuse;
		TextView wish_item_cancel;
		TextView wish_item_ensure;
		TextView wish_item_agree;

	}

	/**
	 * Acts on the model given by setWish, which getView calls before the buttons are attached.
	 */
	class MyOnclickListener implements View.OnClickListener {

		private LoveWishModel wish;

		public LoveWishModel getWish() {
			return wish;
		}

		public void setWish(LoveWishModel wish) {
			this.wish = wish;
		}

		@Override
		public void onClick(View v) {
			
			// The same reset as in the delete confirmation, made before any action runs.
			WishActivity.myClickFlag = false;
			WishActivity.loverClickFlag = false;
			WishActivity.historyClickFlag = false;
			
			switch (v.getId()) {

			case R.id.wish_item_discuss: // 讨论

				((BaseActivity) context)
						.showLoading();
				// Discuss sends nothing to the server; it opens AddWishActivity with type 27 and
				// the row's model.
				Intent intent = new Intent();
				intent.setClass(context, AddWishActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("type", 27);
				bundle.putSerializable("model", wish);
				intent.putExtras(bundle);
				context.startActivity(intent);

				break;

			case R.id.wish_item_refuse: // 不同意

				((BaseActivity) context)
						.showLoading();
				// The four server actions differ only in the operation code they send.
				WishServer
						.UpdateLoveWishStatus(
								((BaseActivity) context),
								handler, wish,
								LoveWishOperationTypeEnum.REFUSE.getCode());
				break;

			case R.id.wish_item_cancel: // 取消

				((BaseActivity) context)
						.showLoading();
				WishServer
						.UpdateLoveWishStatus(
								((BaseActivity) context),
								handler, wish,
								LoveWishOperationTypeEnum.CANCEL.getCode());
				break;

			case R.id.wish_item_ensure: // 完成

				((BaseActivity) context)
						.showLoading();
				WishServer
						.UpdateLoveWishStatus(
								((BaseActivity) context),
								handler, wish,
								LoveWishOperationTypeEnum.CONFIRM.getCode());
				break;

			case R.id.wish_item_agree: // 同意

				((BaseActivity) context)
						.showLoading();
				WishServer
						.UpdateLoveWishStatus(
								((BaseActivity) context),
								handler, wish,
								LoveWishOperationTypeEnum.ACCEPT.getCode());
				break;

			// Any other view id does nothing, but the flags above have already been cleared.
			default:
				break;
			}

		}

	}
}
