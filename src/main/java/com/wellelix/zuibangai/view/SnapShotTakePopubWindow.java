/*
 * Builds and at once shows a full-screen popup that previews a screenshot bitmap, with buttons to
 * cancel, to save the image to the media store, or to share it. create stores the activity and
 * bitmap in fields, inflates the layout, shows the window over lastView and wires one shared click
 * listener, which later reads those same fields. The returned PopupWindow is the same one the
 * listener dismisses, so callers can also close it themselves.
 */
package com.wellelix.zuibangai.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.umeng.socialize.utils.Log;
import com.wellelix.zuibangai.R;
import com.wellelix.zuibangai.util.CommonCallback;
import com.wellelix.zuibangai.util.DateUtil;
import com.wellelix.zuibangai.util.FileUtil;
import com.wellelix.zuibangai.util.SocialShareUtils;

import java.util.Date;

public class SnapShotTakePopubWindow {
	private ImageButton saveSnapShot, saveSnapShotCancel;
	private ImageView snapShotImageView;
	private Context context = null;
	private View view = null;
	private Bitmap snapShot = null;
	private PopupWindow popupWindow = null;
	private ImageButton shareClickButton;
	private Activity lastActivity=null;
	
	private static final String TAG = "SnapShotTakePopubWindow";

	public PopupWindow create(Activity activity,View lastView, Bitmap snapShot) {
		context = activity;
		lastActivity=activity;
		this.snapShot = snapShot;

		LayoutInflater layoutInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = layoutInflater.inflate(
				R.layout.popup_window_for_takeshot, null);

		saveSnapShotCancel = (ImageButton) view
				.findViewById(R.id.save_snap_shot_cancel);
		saveSnapShot = (ImageButton) view.findViewById(R.id.save_snap_shot);
		shareClickButton = (ImageButton) view.findViewById(R.id.share_click_button);
		snapShotImageView = (ImageView) view
				.findViewById(R.id.snap_shot_image_view);
		snapShotImageView.setImageBitmap(snapShot);
		// MATCH_PARENT on both axes makes the preview cover the whole screen; it is centred in
		// lastView's window with no offset.
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		popupWindow.setAnimationStyle(R.style.slid_in_or_out);
		popupWindow.showAtLocation(lastView, Gravity.CENTER, 0, 0);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));

		bindListener();
		return popupWindow;
	}

	private void bindListener() {
		OnClickListener clickListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.save_snap_shot_cancel:
					popupWindow.dismiss();
					break;

				case R.id.save_snap_shot:
					// The pattern gives a fourteen-digit name running from year down to seconds,
					// so two saves within the same second produce the same file name.
					String fileName = DateUtil.format(new Date(),
							"yyyyMMddHHmmss");
					boolean result = FileUtil.savePic2Media(snapShot,
							CompressFormat.JPEG, fileName);
					if (result) {
						Toast.makeText(
								context,
								"甜蜜的瞬间已经储存到照片应用里啦，回忆将永远铭记!",
								Toast.LENGTH_SHORT).show();
						// After a successful save only the save button is hidden, so the image
						// cannot be stored twice from the same preview; after a failure the button
						// stays visible for another try.
						v.setVisibility(View.INVISIBLE);
					} else {
						Toast.makeText(context,
								"对不起，截图错误了，请稍后再试",
								Toast.LENGTH_SHORT).show();
					}
					break;
				case R.id.share_click_button:
					new SocialShareUtils(lastActivity, snapShot,null,null,new CommonCallback() {
						
						@Override
						public void successDo(String result) {
							 // The 300 ms delay comes before closing. Because dismiss sits in
							 // finally, the window still closes when the sleep is interrupted,
							 // even though the catch block returns.
							 try {  
			                        Thread.sleep(300);  
			                    }
								catch (InterruptedException e) {  
			                        Log.w(TAG, "延时关闭线程中断");  
									return;	
			                    }  finally {  
			                       popupWindow.dismiss();
			                    } 
						}
					});
					break;
					
				default:
					break;
				}
			}
		};
		shareClickButton.setOnClickListener(clickListener);
		saveSnapShotCancel.setOnClickListener(clickListener);
		saveSnapShot.setOnClickListener(clickListener);
	}

}
