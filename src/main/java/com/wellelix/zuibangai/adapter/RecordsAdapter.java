/*
 * Binds a list of LoveRecord entries to list rows, each showing whose record it is, an icon for
 * its type, its occurrence date, its text, its confirmation status and, when it has photos, an
 * image carousel with a count badge. The chat, delete, confirm and refuse controls of a row report
 * to the caller through OnMemoryItemClickListener with the row position and one of the type
 * constants, so setOnMemoryItemClickListner must be called before any row is tapped. The records
 * list is the caller's own list, held by reference, so removals the caller makes show up through
 * getCount. Chat also opens ChatActivity itself, and photo taps load the full image into a zoom
 * dialog. The handlers cast context to BaseActivity or Activity, so the adapter must be built with
 * such an activity as its context.
 */
package com.wellelix.zuibangai.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.wellelix.zba.biz.model.ChatMessageReference;
import com.wellelix.zba.biz.model.Image;
import com.wellelix.zba.biz.model.LoveRecord;
import com.wellelix.zba.biz.model.UserInfo;
import com.wellelix.zba.common.model.enums.ChatMessageForeignTypeEnum;
import com.wellelix.zuibangai.MyApplication;
import com.wellelix.zuibangai.R;
import com.wellelix.zuibangai.activity.BaseActivity;
import com.wellelix.zuibangai.activity.ChatActivity;
import com.wellelix.zuibangai.util.ImageLoaderUtil;
import com.wellelix.zuibangai.util.ShareDataUtil;
import com.wellelix.zuibangai.view.ImageIndicatorView;
import com.wellelix.zuibangai.view.ImageZoomDiag;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 爱情记录Adapter
 * 
 */
public class RecordsAdapter extends BaseAdapter {
	private static final String TAG = "RecordsAdapter";
	private final Context context;
	private final LayoutInflater inflater;
	private final List<LoveRecord> records;
	private final View parentView;
	/**
	 * Action codes passed as the second argument of OnMemoryItemClickListner, so the caller can
	 * tell which control of the row was tapped.
	 */
	public static final int DELETE_TYPE = 0;
	public static final int REFUSE_TYPE = 1;
	public static final int COMFIRM_TYPE = 2;
	public static final int CHAT_TYPE = 3;
	public static final int PIC_CLICK_TYPE = 4;

	/**
	 * Each icon is decoded once per adapter from the application's shared Resources and reused by
	 * every row; the cast requires each of these drawables to be a bitmap drawable.
	 */
	private Bitmap expend_icon50_3x = ((BitmapDrawable) MyApplication.resources
			.getDrawable(R.drawable.expend_icon50_3x)).getBitmap();
	private Bitmap her_expend_icon_3x = ((BitmapDrawable) MyApplication.resources
			.getDrawable(R.drawable.her_expend_icon_3x)).getBitmap();
	private Bitmap cooperation_icon30_3x = ((BitmapDrawable) MyApplication.resources
			.getDrawable(R.drawable.cooperation_icon30_3x)).getBitmap();
	private Bitmap complain_icon_3x = ((BitmapDrawable) MyApplication.resources
			.getDrawable(R.drawable.complain_icon_3x)).getBitmap();

	public RecordsAdapter(Context context, List<LoveRecord> records,
			View parentView) {
		this.context = context;
		this.records = records;
		this.inflater = LayoutInflater.from(this.context);
		this.parentView = parentView;
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return this.records.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just row positions, so they shift when a record is removed and do not identify a
		// record.
		return position;
	}

	/**
	 * Inflates a fresh row on every call and never reuses convertView, so no state carries over
	 * from another record. Anything this method does not set stays at the layout default. The
	 * listeners below capture position when the row is bound.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Log.d(TAG, position + "");
		if (records.get(position).getLoveRecordId() == 2041)
			Log.d(TAG, "有图片" + records.get(position).getLoveRecordId());
		convertView = inflater.inflate(R.layout.memory_item, null);
		final ViewHolder holder = new ViewHolder();
		holder.imgv_shadow = (ImageIndicatorView) convertView
				.findViewById(R.id.imgv_shadow);
		holder.imgv_who = (ImageView) convertView.findViewById(R.id.imgv_who);
		holder.tv_who = (TextView) convertView.findViewById(R.id.tv_who);
		holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
		holder.v_delete = convertView.findViewById(R.id.imgv_delete);
		holder.rltv_pics = convertView.findViewById(R.id.rlt_pics);
		holder.v_picCount = convertView.findViewById(R.id.imgv_picCount);
		holder.tv_picCount = (TextView) convertView
				.findViewById(R.id.tv_picCount);
		holder.tv_content = (TextView) convertView
				.findViewById(R.id.tv_content);
		holder.tv_confirm = (TextView) convertView
				.findViewById(R.id.tv_confirm);
		holder.tv_chat = (TextView) convertView.findViewById(R.id.tv_chat);
		holder.btn_confirm = (Button) convertView.findViewById(R.id.confirm_btn);
		holder.btn_refuse = (Button) convertView.findViewById(R.id.refuse_btn);
		convertView.setTag(holder);
		
		/*
		 * 四个功能键相关
		 */
		holder.tv_chat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 回调调用者对应的点击事件
				memoryItemClickListener.OnMemoryItemClickListner(
						position, CHAT_TYPE);
				// The chat screen gets the record as a ChatMessageReference under the key
				// chatReference. Its foreign id is the record id as an int, its foreign type marks
				// a love record, its photo is the first photo's stored url or null when there are
				// none, and its text is the record content.
				Bundle bundle = new Bundle();
				//获取这条爱情记录的Id、记录内容、和图片名称
				int loveRcordId = (int) records.get(position).getLoveRecordId();
				String recordContent = records.get(position).getRecordContent();
				List<Image> photos = records.get(position).getPhotos();
				ChatMessageReference chatMessageReference = new ChatMessageReference();//构造ref对象
				chatMessageReference.setForeignId(loveRcordId);
				chatMessageReference.setForeignType(ChatMessageForeignTypeEnum.LOVE_RECORD.getCode());
				if(photos!=null && photos.size()>0){
					chatMessageReference.setReferencePhoto(photos.get(0).getUrl());
				}else{
					//无图片
					chatMessageReference.setReferencePhoto(null);
				}
				chatMessageReference.setReferenceText(recordContent);
				Log.d(TAG, "跳转到聊天页面！");
				Intent intent = new Intent(context, ChatActivity.class);
				bundle.putSerializable("chatReference", chatMessageReference);
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		});
		holder.v_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				Log.d(TAG, "删掉了第" + position + "条记录！");
				// Nothing is reported or animated until the user confirms; the negative button
				// only closes the dialog.
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setMessage("确定要删除这条爱情记录吗？");
				builder.setTitle("删除记录");
				builder.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								memoryItemClickListener.OnMemoryItemClickListner(
										position, DELETE_TYPE);
								// The listener above has already removed the item from records;
								// the delete animation only refreshes the list when it ends.
								removeListItem(v, position);
							}
						});
				builder.setNegativeButton("取消", null);
				builder.create().show();
			}
		});
		// The row switches to its confirmed look at once, before the caller has handled the
		// request, and this handler never hides the loading indicator it shows. The change lives
		// only in this inflated row: the next getView rebuilds it from the record's status, so the
		// listener must update the record for the change to last.
		holder.btn_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((BaseActivity) context).showLoading();
				memoryItemClickListener.OnMemoryItemClickListner(
						position, COMFIRM_TYPE);
				holder.btn_confirm.setVisibility(View.INVISIBLE);
				holder.btn_refuse.setVisibility(View.INVISIBLE);
				holder.tv_chat.setVisibility(View.INVISIBLE);
				holder.tv_confirm.setText("已确认");
			}
		});
		// Same as confirm but with no loading indicator; the row shows refused until it is rebuilt
		// from the record's status.
		holder.btn_refuse.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				memoryItemClickListener.OnMemoryItemClickListner(
						position, REFUSE_TYPE);// 拒绝确认
				holder.btn_confirm.setVisibility(View.INVISIBLE);
				holder.btn_refuse.setVisibility(View.INVISIBLE);
				holder.tv_chat.setVisibility(View.INVISIBLE);
				holder.tv_confirm.setText("已拒绝");
			}
		});

		/*
		 * 填充其余控件数据
		 */
		// 获取时间
		LoveRecord record = records.get(position);
		// tv_time finally shows the first ten characters of the occurrence time; substring(0, 10)
		// throws StringIndexOutOfBoundsException when that string is shorter, and a null
		// occurrence time throws as well.
		holder.tv_time.setText(record.getGmtCreate());
		// 获取文字内容
		holder.tv_content.setText(record.getRecordContent());
		//获取事件发生时间
		holder.tv_time.setText(record.getOccurrenceTime().substring(0, 10));
		// 获取来自谁
		int belongID = (int) record.getBelongUserId();// 来自谁的ID
		// With no stored userId, userID stays 0, so a record is labeled as mine only when its
		// owner id equals the stored id; the cast needs the stored object to be a Long.
		long userID = 0;
		if (ShareDataUtil.getObjectByKey(context, "userId") != null)
			userID = (long) ShareDataUtil.getObjectByKey(context, "userId");
		// loverInfo only decides whether a record owned by someone else is labeled Ta; when no
		// lover info is stored, tv_who keeps the text from the layout.
		UserInfo loverInfo = null;
		if (ShareDataUtil.getObjectByKey(context, "loverInfo") != null)
			loverInfo = (UserInfo) ShareDataUtil.getObjectByKey(
					context, "loverInfo");
		//我
		if (belongID == userID) {
			holder.tv_who.setText(context.getResources().getString(
					R.string.memoryMe));
		} else if(loverInfo != null){
			//Ta
			holder.tv_who.setText("Ta");
		}
		// 按爱情记录类型（E、F、C、P）设置图标
		String recordType = record.getRecordType();
		// Comparing against the literal keeps a null type safe; any type other than the four
		// leaves imgv_who at its layout image.
		if ("E".equals(recordType)) {
			holder.imgv_who.setImageBitmap(expend_icon50_3x);
		} else if ("F".equals(recordType)) {
			holder.imgv_who.setImageBitmap(her_expend_icon_3x);
		} else if ("C".equals(recordType)) {
			holder.imgv_who.setImageBitmap(cooperation_icon30_3x);
		} else if ("P".equals(recordType)) {
			holder.imgv_who.setImageBitmap(complain_icon_3x);
		}
		// 多种情况的爱情记录状态：等待确认（I），被拒绝（R）,确认发生（C）
		String recordStatus = record.getRecordStatus();
		// Only status B shows the confirm and refuse buttons; every other status, null included,
		// hides both, and an unknown status also clears the status text. tv_chat is left as the
		// layout sets it.
		if ("I".equals(recordStatus)) {
			//待确认情况：显示 等待对方确认
			holder.tv_confirm.setText("等待对方确认");
			holder.btn_confirm.setVisibility(View.INVISIBLE);
			holder.btn_refuse.setVisibility(View.INVISIBLE);
		} else if ("B".equals(recordStatus)) {
			//待确认情况：显示 请给TA确认哦 和确认、拒绝按钮
			holder.tv_confirm.setText("请给TA确认哦");
			Log.d(TAG, "B:显示按钮");
			holder.btn_confirm.setVisibility(View.VISIBLE);
			holder.btn_refuse.setVisibility(View.VISIBLE);
		} else if ("C".equals(recordStatus)) {
			//已确认情况：显示 已确认
			holder.tv_confirm.setText("已确认");
			holder.btn_confirm.setVisibility(View.INVISIBLE);
			holder.btn_refuse.setVisibility(View.INVISIBLE);
		} else if ("R".equals(recordStatus)) {
			//被拒绝情况：显示 已拒绝
			holder.tv_confirm.setText("已拒绝");
			holder.btn_confirm.setVisibility(View.INVISIBLE);
			holder.btn_refuse.setVisibility(View.INVISIBLE);
		}else{
			holder.tv_confirm.setText("");
			holder.btn_confirm.setVisibility(View.INVISIBLE);
			holder.btn_refuse.setVisibility(View.INVISIBLE);
		}

		/**
		 * 图片
		 */
		if (record.getPhotos() != null && record.getPhotos().size() > 0) {
			// size is final so the count badge below can use it.
			final int size = record.getPhotos().size();
			Log.d(TAG,
					record.getRecordContent() + " 有图片" + size + "张!");
			holder.rltv_pics.setVisibility(View.VISIBLE);
			// 轮播图片
			if (records.get(position) != null
					&& records.get(position).getPhotos().size() > 0) {
				LoveRecord loveRecord = records.get(position);
				// urls is captured by the carousel click listener, so a tap later resolves to the
				// full url at the tapped index.
				final List<String> urls = new ArrayList<String>();
				for (Image image : loveRecord.getPhotos()) {
					// Each stored photo url is appended to a fixed host prefix; the chat reference
					// built above keeps the stored url without the prefix.
					urls.add("http://images.example/" + image.getUrl());
				}
				holder.imgv_shadow.setupLayoutByImageUrl(urls);
				holder.imgv_shadow
						.setOnItemClickListener(new ImageIndicatorView.OnItemClickListener() {
							// Here position is the index of the tapped carousel image, not the row
							// position.
							@Override
							public void OnItemClick(View view, int position) {
								// On success the bitmap opens in a zoom dialog on the activity; on
								// failure a toast is shown; started and cancelled loads do
								// nothing.
								ImageLoaderUtil.loadImage(urls.get(position),
										new ImageLoadingListener() {
											@Override
											public void onLoadingStarted(
													String arg0, View arg1) {
											}

											@Override
											public void onLoadingFailed(
													String arg0, View arg1,
													FailReason arg2) {
												((BaseActivity) context).showToast("很抱歉，图片加载失败");
											}

											@Override
											public void onLoadingComplete(
													String arg0, View arg1,
													Bitmap arg2) {
												ImageZoomDiag.showImageZoomDiag(
														(Activity) context,
														arg2);
											}

											@Override
											public void onLoadingCancelled(
													String arg0, View arg1) {
											}
										});
							}
						});
			}
			// 图片数量
			if (size > 0) {
				holder.v_picCount.setVisibility(View.VISIBLE);
				holder.tv_picCount.setVisibility(View.VISIBLE);
				holder.tv_picCount.setText(size + "");
			} else {
				holder.v_picCount.setVisibility(View.GONE);
				holder.tv_picCount.setVisibility(View.GONE);
			}
			holder.imgv_shadow.setVisibility(View.VISIBLE);
			holder.imgv_shadow.show();
		} else {
			//没有图片，那么rlt_pics标签不显示
			holder.rltv_pics.setVisibility(View.GONE);
		}
		holder.tv_content.setText(record.getRecordContent());
		return convertView;
	}

	/**
	 * Holds the row's views so the click handlers created in getView can change them after
	 * binding.
	 */
	private class ViewHolder {
		ImageView imgv_who;
		TextView tv_who, tv_time, tv_content, tv_picCount, tv_confirm, tv_chat;
		Button btn_confirm, btn_refuse;
		View v_delete, rltv_pics, v_picCount;
		ImageIndicatorView imgv_shadow;
	}

	/**
	 * 前后数据变化动画 ！redundant
	 */
	private void Change2Delete(final View convertView, final int index) {
		Animation.AnimationListener al = new Animation.AnimationListener() {

			@Override
			public void onAnimationEnd(Animation arg0) {
				//动画结束后去除delete掉的Item
				records.remove(index);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationStart(Animation animation) {
			}
		};
		collapse(convertView, al);
	}

	/**
	 * 收缩动画
	 */
	private void collapse(final View v,
			final Animation.AnimationListener al) {
		final int initialHeight = v.getMeasuredHeight();

		Animation anim = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime,
					Transformation t) {
				if (interpolatedTime == 1) {
					v.setVisibility(View.GONE);
				} else {
					v.getLayoutParams().height = initialHeight
							- (int) (initialHeight * interpolatedTime);
					v.requestLayout();
				}
			}

			@Override
			public boolean willChangeBounds() {
				return true;
			}
		};
		if (al != null) {
			anim.setAnimationListener(al);
		}
		anim.setDuration(1000);
		v.startAnimation(anim);
	}

	/**
	 * Plays item_delete_anim on the given row view; it does not touch records itself, so the item
	 * must already be gone when the animation ends.
	 */
	protected void removeListItem(final View view,
			final int positon) {
		Animation animation = AnimationUtils.loadAnimation(
				context, R.anim.item_delete_anim);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The item has already left records through the listener. notifyDataSetChanged
				// rebinds every row, so each row's captured position matches the shortened list again.
				notifyDataSetChanged();
				animation.cancel();
			}
		});
		view.startAnimation(animation);
	}
	
	/**
	 * Must be set before any row control is tapped, since every row handler calls
	 * memoryItemClickListener directly.
	 */
	public void setOnMemoryItemClickListner(OnMemoryItemClickListener listener) {
		this.memoryItemClickListener = listener;
	}
	
	OnMemoryItemClickListener memoryItemClickListener;
	

	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:// 加载失败
				Log.d("RecordsAdapter", "loading failed !");
				break;
			case 1:// 加载成功
				Log.d("RecordsAdapter", "loading success !");
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * 处理点击事件！redundant
	 */
	private final View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.rlt_pics:
				Log.d("RecordsAdapter", "点击了图片");
				break;
			}
		}
	};
	
	/**
	 * positon is the index into records as it stood when the row was bound; type is one of the
	 * adapter's type constants.
	 */
	public interface OnMemoryItemClickListener {
		void OnMemoryItemClickListner(int positon, int type);
	}
	
}
