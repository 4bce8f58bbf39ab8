/*
 * Shows a message banner as a PopupWindow. The constructor inflates the layout, fills the icon,
 * title and content from the reference, and sets full width, wrapped height and the banner
 * animation. Once placed with showAtLocation, it closes itself after five seconds, or sooner on a
 * touch outside it.
 */
package com.wellelix.zuibangai.view;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellelix.zuibangai.R;
import com.wellelix.zuibangai.vo.NotificationReference;

/**
 * 系统消息或通知消息通知窗口
 */
public class NotificationWindow extends PopupWindow {

	private static final String Tag = "NotificationWindow";
	
	private LayoutInflater inflater = null;
	private View popView = null;
	
	private ImageView notiImageView = null;
	private TextView titleTextView = null;
	private TextView contentTextView = null;
	private final Context context;

	public NotificationWindow(Context context, NotificationReference reference) {
		this.context = context;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Log.d(Tag, "通知弹窗");
		init(reference);
	}
	
	private void init(NotificationReference reference) {
		popView = inflater.inflate(R.layout.notification_layout, null);
		notiImageView = (ImageView) popView.findViewById(R.id.notification_image);
		titleTextView = (TextView) popView.findViewById(R.id.notification_title);
		contentTextView = (TextView) popView.findViewById(R.id.notification_content);
		notiImageView.setBackgroundResource(reference.getImageID());
		titleTextView.setText(reference.getTitle());
		contentTextView.setText(reference.getContent());
		
		setContentView(popView);
		setPopUpWindowConfig();
	}
	
	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Only showAtLocation starts the timer; showing the banner through another PopupWindow
        // method leaves it up until something dismisses it. The Handler runs on the caller's
        // Looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 5000);
    }
	
	/**
	 * 设置弹窗属性
	 */
	private void setPopUpWindowConfig() {
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setAnimationStyle(R.style.notification_anim_style);
		// Outside touches must be enabled for ACTION_OUTSIDE events to reach the interceptor
		// below.
		this.setOutsideTouchable(true);
		this.setTouchInterceptor(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					dismiss();
					// Returning true consumes the outside touch; any other event returns false and
					// is handled by the window as usual.
					return true;
				}
				return false;
			}
		});
	}
}
