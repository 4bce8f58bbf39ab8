/*
 * Shows a full-width popup menu of seven icons; tapping one opens an entry screen and then closes
 * the popup. The constructors inflate the layout and wire every icon to this object's onClick, and
 * init applies window settings such as closing on an outside touch. Most icons start
 * AddLoveRecordActivity or AddWishActivity, each with its own "type" extra. The chat icon opens
 * ChatActivity in a way chosen by the source string. The context must be an Activity, because
 * onClick casts it to apply a slide-in transition.
 */
package com.wellelix.zuibangai.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.wellelix.zba.biz.model.ChatMessageReference;
import com.wellelix.zba.common.model.enums.ChatMessageForeignTypeEnum;
import com.wellelix.zuibangai.R;
import com.wellelix.zuibangai.activity.AddLoveRecordActivity;
import com.wellelix.zuibangai.activity.AddWishActivity;
import com.wellelix.zuibangai.activity.ChatActivity;

public class AddMenuPopupWindow extends PopupWindow implements View.OnClickListener{
	private LayoutInflater inflater = null;
	private Context context = null;
    private ImageView herExpendImageView;
	private ImageView herDesireImageView = null;
	private ImageView addMemoryImageView;
	private ImageView myDesireImageView;
	private  ImageView chatImageView;
	private  ImageView negativeImageView;
	private ImageView myExpendImageView;
	private View popView = null;
	private final String TAG = this.getClass().getSimpleName();
	private static Object contextObject;
	private static View parentView;
	//来源  调用者
	private String source;
	
	/**
	 * Leaves source null, so the chat icon starts nothing and only dismisses the popup.
	 */
	public AddMenuPopupWindow(Context context) {
		super(context);
		this.context = context;
		//获得LayoutInflater对象
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		init();
	}
	/**
	 * The source from the caller decides what the chat icon does. parentView goes into a static
	 * field shared by every instance, and is set only after init.
	 */
	public AddMenuPopupWindow(Context context,View parentView,String source) {
		super(context);
		this.context = context;
		this.source = source;
		//获得LayoutInflater对象
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		init();
		AddMenuPopupWindow.parentView = parentView;
	}
	
	/**
	 * Runs from both constructors, so inflater must already be set; every icon id must exist in
	 * the layout, or setOnClickListener throws.
	 */
	private void init() {
		popView = inflater.inflate(R.layout.popup_window_add_menu, null);
		//实例化
		addMemoryImageView = (ImageView) popView.findViewById(R.id.add_menu_memory_img);
		myDesireImageView = (ImageView) popView.findViewById(R.id.add_menu_my_desire_img);
		chatImageView = (ImageView) popView.findViewById(R.id.add_menu_chat_img);
		negativeImageView = (ImageView) popView.findViewById(R.id.add_menu_negative_img);
		myExpendImageView = (ImageView) popView.findViewById(R.id.add_menu_my_expend_img);
		herExpendImageView = (ImageView) popView.findViewById(R.id.add_menu_her_expend_img);
		herDesireImageView = (ImageView) popView.findViewById(R.id.add_menu_her_desire_img);

		//设置点击事件onclick
		addMemoryImageView.setOnClickListener(this);
		myDesireImageView.setOnClickListener(this);
		chatImageView.setOnClickListener(this);
		negativeImageView.setOnClickListener(this);
		myExpendImageView.setOnClickListener(this);
		herExpendImageView.setOnClickListener(this);
		herDesireImageView.setOnClickListener(this);

		setContentView(popView);
		//设置窗口配置
		setPopUpWindowConfig();
		// contextObject is static, so each new popup overwrites the value left by the previous
		// one.
		contextObject=context;
	}
	
	/**
	 * 设置窗口配置参数
	 */
	private void setPopUpWindowConfig(){
        // Spans the screen width while the height follows the icon layout.
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setAnimationStyle(R.style.popwin_anim_style);
        /*要为popWindow设置一个背景才有效*/
        ColorDrawable dw = new ColorDrawable(0xffffffff);
        this.setBackgroundDrawable(dw);
        
        // Together with the interceptor below, this makes a touch outside the window dismiss it.
        this.setOutsideTouchable(true);
        this.setTouchInterceptor(new View.OnTouchListener() {
            
            /*点击窗口外部时关闭*/
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the outside touch; every other event returns false, so
                // the popup's own views still handle it.
                if(event.getAction()==MotionEvent.ACTION_OUTSIDE){
                    dismiss();
                    return true;
                }
                return false;
            }
        });
	}
	
	/**
	 * Opens the screen for the tapped icon, then applies the slide-in animation and dismisses.
	 * Icons that share a target activity are told apart only by the "type" int extra (21, 22, 24,
	 * 25, 26 or 27).
	 */
	@Override
	public void onClick(View v) {
		Bundle bundle;
		switch (v.getId()) {
		
		case R.id.add_menu_memory_img:
			//添加情侣记录
			Intent addLoveRecordIntent = new Intent(context,
					AddLoveRecordActivity.class);
			bundle = new Bundle();
			bundle.putInt(
					"type",
					21);
			addLoveRecordIntent.putExtras(bundle);
			context.startActivity(addLoveRecordIntent);
			break;
		case R.id.add_menu_my_desire_img:
			Intent addWishIntent = new Intent(context,
					AddWishActivity.class);
			bundle = new Bundle();
			bundle.putInt(
					"type",
					22);
			addWishIntent.putExtras(bundle);
			context.startActivity(addWishIntent);
			break;
		case R.id.add_menu_chat_img:
			// Matched with ==, that is by reference, so source must be the very same String object
			// (identical literals are interned); any other value starts no chat screen.
			if (source == "MainActivity"){
				Intent chatIntent = new Intent(context, ChatActivity.class);
				context.startActivity(chatIntent);
			} else if (source == "MemoryActivity"){
				//回复相册message
				dismiss();
				// Only the foreign type is set on the reference before it is passed under the key
				// "chatReference".
				ChatMessageReference messageReference = new ChatMessageReference();
				messageReference.setForeignType(ChatMessageForeignTypeEnum.LOVE_RECORD.getCode());
				//设置相册引用
				Intent replyMessageIntent = new Intent(context, ChatActivity.class);
				bundle = new Bundle();
				bundle.putSerializable("chatReference", messageReference);
				replyMessageIntent.putExtras(bundle);
				context.startActivity(replyMessageIntent);
			}
			break;
		case R.id.add_menu_negative_img:
			Intent addLoveRecordIntent1 = new Intent(context,
					AddLoveRecordActivity.class);
			bundle = new Bundle();
			bundle.putInt(
					"type",
					24);
			addLoveRecordIntent1.putExtras(bundle);
			context.startActivity(addLoveRecordIntent1);
			break;
		case R.id.add_menu_my_expend_img:
			Intent addLoveRecordIntent2 = new Intent(context,
					AddLoveRecordActivity.class);
			bundle = new Bundle();
			bundle.putInt(
					"type",
					25);
			addLoveRecordIntent2.putExtras(bundle);
			context.startActivity(addLoveRecordIntent2);
			break;
		case R.id.add_menu_her_expend_img:
			Intent addLoveRecordIntent3 = new Intent(context,
					AddLoveRecordActivity.class);
			bundle = new Bundle();
			bundle.putInt(
					"type",
					26);
			addLoveRecordIntent3.putExtras(bundle);
			context.startActivity(addLoveRecordIntent3);
			break;
		case R.id.add_menu_her_desire_img:
			Intent addWishIntent1 = new Intent(context,
					AddWishActivity.class);
			bundle = new Bundle();
			bundle.putInt(
					"type",
					27);
			addWishIntent1.putExtras(bundle);
			context.startActivity(addWishIntent1);
			break;
		// Any other view id starts nothing, but the transition and dismiss below still run.
		default:
			break;
		}
		((Activity)context).overridePendingTransition(R.anim.slide_bottom_in, 0);
		dismiss();
	}
}
