/*
 * Binds a list of chat-message maps to rows of a list view, one message per row. getView reads the
 * text, send status, sender id, quoted reference and creation time from each map. It then styles
 * the row in a fixed order: checkBelongUser places and colours the bubble by sender,
 * checkReference fills or hides the quoted block, checkStatus sets the status icon, and
 * checkInterval decides whether a time header appears by comparing with the previous message. The
 * list is kept by reference, so the caller changes it and then refreshes the adapter. Tapping a
 * failed message's icon posts message code 50 with the row position to the handler given at
 * construction.
 */
package com.wellelix.zuibangai.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wellelix.zba.biz.model.ChatMessageReference;
import com.wellelix.zba.biz.model.UserInfo;
import com.wellelix.zba.common.model.enums.ChatMessageTypeEnum;
import com.wellelix.zuibangai.Constants;
import com.wellelix.zuibangai.R;
import com.wellelix.zuibangai.activity.MemoryActivity;
import com.wellelix.zuibangai.activity.PostDetailActivity;
import com.wellelix.zuibangai.activity.WishActivity;
import com.wellelix.zuibangai.util.AlbumUtil;
import com.wellelix.zuibangai.util.DateUtil;
import com.wellelix.zuibangai.util.ImageLoaderUtil;
import com.wellelix.zuibangai.util.ScreenUtils;
import com.wellelix.zuibangai.util.ShareDataUtil;
import com.wellelix.zuibangai.util.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

public class ChatMessageListViewAdpater extends BaseAdapter{

	private Context context = null;
	private List<Map<String,Object>> chatMessageList = null;
	private LayoutInflater mInflater = null;
	/**
	 * Receives the retry request built in checkStatus, so it must be non-null before any row shows
	 * a Failed status.
	 */
	private Handler mhandler = null;
	/**
	 * Read once in the constructor. checkBelongUser compares each message's sender id with these
	 * two, so later changes to the stored user or partner are not seen until a new adapter is
	 * built.
	 */
	private UserInfo userInfo = null;
	private UserInfo loverInfo = null;
	private final ImageLoader imageLoader;
	private final DisplayImageOptions options;
	
	/**
	 * Threshold compared with the value DateUtil.getDiffMinutes gives for two neighbouring
	 * messages; a gap at or above it shows a time header.
	 */
	private final int INTERVAL = 15;
	private final String TAG = getClass().getSimpleName();
	
	/**
	 * The list and handler are stored as given, not copied. The context must supply the layout
	 * inflater service, since it is fetched here.
	 */
	public ChatMessageListViewAdpater(Context context, List<Map<String, Object>> chatMessageList, Handler mhandler) {
		this.context = context;
		this.chatMessageList = chatMessageList;
		this.mhandler = mhandler;
		mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		userInfo = ShareDataUtil.getUserInfo();
		loverInfo = ShareDataUtil.getLoverInfo();
		imageLoader = AlbumUtil.initImageLoader(context);
		options    =  AlbumUtil.getDisplayImageOptions(context);
	}

	@Override
	public int getCount() {
		return chatMessageList.size();
	}

	@Override
	public Object getItem(int position) {
		return chatMessageList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so a row's id changes when items are inserted or removed
		// ahead of it.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A row is inflated only when no recycled view is offered, and its holder is kept as the
		// tag to avoid repeated findViewById calls. Every check below must set each view it
		// touches, because a recycled row still carries the previous message's state.
		if(convertView == null){
			convertView = mInflater.inflate(R.layout.chat_list_item, null);
			holder = new ViewHolder();
			holder.contentLayout = (LinearLayout)convertView.findViewById(R.id.chat_list_item_content_layout);
			holder.timeTextView = (TextView)convertView.findViewById(R.id.chat_list_item_time); 
			holder.referenceLayout = (LinearLayout)convertView.findViewById(R.id.chat_list_item_reference_layout); 
			holder.referenceImageView = (ImageView)convertView.findViewById(R.id.chat_list_item_reference_img); 
			holder.referenceTextView = (TextView)convertView.findViewById(R.id.chat_list_item_reference_text); 
			holder.contentEditText = (EditText)convertView.findViewById(R.id.chat_list_item_content); 
			holder.tipImageView = (ImageView)convertView.findViewById(R.id.chat_list_item_tip_icon); 
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		// A position past the end of the list returns the row unchanged rather than throwing.
		if(chatMessageList != null && position < chatMessageList.size()){
			holder.contentEditText.setText((String)(chatMessageList.get(position).get("content")));
			Constants.ChatStatus status = (Constants.ChatStatus)chatMessageList.get(position).get("status");
			ChatMessageTypeEnum cmte = (ChatMessageTypeEnum)chatMessageList.get(position).get("type");
			// The map must hold a non-null Long under userId, because it is unboxed to a primitive
			// here.
			long belongId = (Long)(chatMessageList.get(position).get("userId"));
			ChatMessageReference reference = (ChatMessageReference)chatMessageList.get(position).get("chatReference");
			// The order matters: checkBelongUser makes the tip icon visible for the user's own
			// messages, and checkStatus runs afterwards and sets it again by status, so an own
			// message that succeeded ends with the icon hidden.
			checkBelongUser(holder,belongId);
			checkReference(holder,reference);
			checkStatus(holder,status,position);
			checkInterval(holder,position);
		}
		return convertView;
	}

	/**
	 * 消息发送方是否为登陆用户
	 * @param holder
	 */
	private void checkBelongUser(ViewHolder holder,long belongId) {
		// Both ids default to 0 when no user or partner info is stored. Because the user branch is
		// tested first, a sender id that matches both ids lands on the right-hand side.
		long userId = 0;
		long loverId = 0;
		if(userInfo != null){
			userId = userInfo.getUserId();
		}
		if(loverInfo != null){
			loverId = loverInfo.getUserId();
		}
		// Own messages get a blue bubble on the right with white text, 64 dp of space on the left
		// and 10 dp on the right. The quote box is a fixed 200 by 80 dp with the same margins.
		if(belongId == userId){
			holder.tipImageView.setVisibility(ImageView.VISIBLE);
			holder.contentEditText.setBackgroundResource(R.drawable.chat_box_blue_right_3x);
			holder.contentEditText.setTextColor(context.getResources().getColor(R.color.white));
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT, 
					android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			lp.leftMargin = ScreenUtils.dip2px(context, 64);
			lp.rightMargin = ScreenUtils.dip2px(context, 10);
			holder.contentLayout.setOrientation(LinearLayout.HORIZONTAL);
	        holder.contentLayout.setLayoutParams(lp);

			RelativeLayout.LayoutParams referencelp = new RelativeLayout.LayoutParams(
					ScreenUtils.dip2px(context, 200),
					ScreenUtils.dip2px(context, 80)); 
			referencelp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			referencelp.rightMargin = ScreenUtils.dip2px(context, 10);
			referencelp.leftMargin = ScreenUtils.dip2px(context, 64);
			holder.referenceLayout.setOrientation(LinearLayout.HORIZONTAL);
			holder.referenceLayout.setLayoutParams(referencelp);
			holder.referenceLayout.setBackgroundResource(R.drawable.reference_bg_blue_3x);
			
		}else if(belongId == loverId){
			holder.tipImageView.setVisibility(ImageView.GONE);
			holder.contentEditText.setBackgroundResource(R.drawable.chat_box_yellow_left_3x);
			holder.contentEditText.setTextColor(context.getResources().getColor(R.color.black));
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT, 
					android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			lp.rightMargin = ScreenUtils.dip2px(context, 64);
			lp.leftMargin = ScreenUtils.dip2px(context, 10);
			holder.contentLayout.setOrientation(LinearLayout.HORIZONTAL);
	        holder.contentLayout.setLayoutParams(lp);

			RelativeLayout.LayoutParams referencelp = new RelativeLayout.LayoutParams(
					ScreenUtils.dip2px(context, 200),
					ScreenUtils.dip2px(context, 80)); 
			referencelp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			referencelp.leftMargin = ScreenUtils.dip2px(context, 10);
			referencelp.rightMargin = ScreenUtils.dip2px(context, 64);
			holder.referenceLayout.setOrientation(LinearLayout.HORIZONTAL);
			holder.referenceLayout.setLayoutParams(referencelp);
			holder.referenceLayout.setBackgroundResource(R.drawable.reference_bg_yellow_3x);
		}else{
			Log.d(getClass().getSimpleName(), "异常消息");
		}
	}
	
	/**
	 * 消息时间间隔
	 * @param holder
	 * @param position
	 */
	private void checkInterval(ViewHolder holder,int position) {
		// Both formats are built on every call. gmtCreate must be text in the first pattern, and
		// the header shows it as month-day hour:minute, without year or seconds.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat chatDateFormat = new SimpleDateFormat("MM-dd HH:mm");
		String currentTime = (String)chatMessageList.get(position).get("gmtCreate");
		try {
			// The first row always carries a header, since it has no earlier message to compare
			// with.
			if(position == 0){
				holder.timeTextView.setVisibility(View.VISIBLE); 
				holder.timeTextView.setText(chatDateFormat.format(dateFormat.parse(currentTime))); 
			}else if(position >= 1){
				// Each later row is compared with the row just above it. For example, if
				// getDiffMinutes gives 20 for the pair, 20 >= 15 and the header shows; if it gives
				// 5, the header is hidden.
				String lastTime = (String)chatMessageList.get(position-1).get("gmtCreate");
				long diff = DateUtil.getDiffMinutes(dateFormat.parse(currentTime), dateFormat.parse(lastTime));
				if(diff >= INTERVAL){
					Log.d(TAG, "时间间隔="+diff);
					holder.timeTextView.setVisibility(View.VISIBLE);
					holder.timeTextView.setText(chatDateFormat.format(dateFormat.parse(currentTime))); 
				}else{
					holder.timeTextView.setVisibility(View.GONE); 
				}
			}
		} catch (ParseException e) {
			// A timestamp that fails to parse only prints the stack trace, and the time view keeps
			// the visibility and text it had from its previous bind.
			e.printStackTrace();
		} 
		
	}

	/**
	 * 检查聊天内容状态
	 * @param holder
	 * @param status
	 * @param position
	 */
	private void checkStatus(ViewHolder holder, Constants.ChatStatus status, final int position) {
		// Each case sets the icon's animation, image and visibility itself, because the same view
		// is reused for other messages.
		switch (status) {
		case Sending:
			holder.tipImageView.setVisibility(ImageView.VISIBLE);
			holder.tipImageView.setImageResource(R.drawable.loading20x20);
			// The icon is not clickable while sending, so a listener left by an earlier Failed
			// bind of this recycled view does not fire.
			holder.tipImageView.setClickable(false);
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.loading_annimation);
            holder.tipImageView.startAnimation(animation);
			break;
		case Succeed:
			holder.tipImageView.setVisibility(ImageView.GONE); 
			holder.tipImageView.clearAnimation();
			break;
		case Failed:
			holder.tipImageView.clearAnimation();
 			holder.tipImageView.setVisibility(ImageView.VISIBLE);
			holder.tipImageView.setImageResource(R.drawable.message_fail_icon_3x);
			holder.tipImageView.setClickable(true);
			// The listener is replaced on every Failed bind, so the captured position always
			// matches this row. The handler receives what 50 with the position boxed as an Integer
			// in obj.
			holder.tipImageView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Message message = mhandler.obtainMessage();
					message.what = 50;
					message.obj = position;
					mhandler.sendMessage(message);
				}
			});
			break;
		default:
			break;
		}
	}

	/**
	 * 检查引用内容
	 * @param holder
	 */
	 private void checkReference(ViewHolder holder,final ChatMessageReference reference) {
		 // url stays null when there is no reference. That null is stored as the image tag at the
		 // end, so the next bind that has a photo always loads it.
		 String url = null;
		 if(reference != null){
			 String referenceText = reference.getReferenceText();
			 String referencePhotoURL = reference.getReferencePhoto();
			 // The URL is the fixed prefix plus the stored photo path. It is built even when the
			 // path is null but is only used when the path is present.
			 url = "http://images.example/"+referencePhotoURL;
			 // The quote box is shown only when the reference has text; the photo check below sets
			 // only the image's own visibility.
			 if(referenceText != null){
				 Log.d(TAG, "显示引用文本");
				 holder.referenceLayout.setVisibility(View.VISIBLE);
				 holder.referenceTextView.setVisibility(View.VISIBLE);
				 holder.referenceTextView.setText(referenceText);
			 }else{
				 holder.referenceLayout.setVisibility(View.GONE);
				 holder.referenceTextView.setVisibility(View.GONE);
			 }
			 
			 if(referencePhotoURL != null){
				 Log.d(TAG, "显示引用图片");
				 holder.referenceImageView.setVisibility(View.VISIBLE);
				// The image view's tag holds the URL last bound to it, so a recycled row already
				// showing this URL skips a second load.
				if(!url.equals(holder.referenceImageView.getTag())){
					ImageLoaderUtil.loadImage(url, holder.referenceImageView);
				} 
			 }else{
				 holder.referenceImageView.setVisibility(View.GONE);
			 }
			 // Opens a screen according to the reference's foreign type. POST passes the foreign
			 // id as a string extra named id to the post detail screen, LOVE_WISH and LOVE_RECORD
			 // open their screens without extras, and any other type does nothing.
			 holder.referenceLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(StringUtil.equals("POST", reference.getForeignType())){
						Intent intent = new Intent(context,PostDetailActivity.class);
						intent.putExtra("id",String.valueOf(reference.getForeignId()));
						context.startActivity(intent);
					}else if(StringUtil.equals("LOVE_WISH", reference.getForeignType())){
						Intent intent = new Intent(context,WishActivity.class);
						context.startActivity(intent);
					}else if(StringUtil.equals("LOVE_RECORD", reference.getForeignType())){
						Intent intent = new Intent(context,MemoryActivity.class);
						context.startActivity(intent);
					}
				}
			});
		 }else{
			holder.referenceLayout.setVisibility(View.GONE);
		 }
		 // Runs on both paths, so the tag always names this row's quoted photo URL, or null.
		 holder.referenceImageView.setTag(url);
	}

	 
	/**
	 * Caches one row's child views and is stored as the row's tag in getView.
	 */
	private class ViewHolder{
		LinearLayout contentLayout;
		TextView timeTextView;
		LinearLayout referenceLayout;
		ImageView referenceImageView;
		TextView referenceTextView;
		EditText contentEditText;
		ImageView tipImageView;
	}

}
