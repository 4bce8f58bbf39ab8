/*
 * Full-screen popup that shows a promotional image and opens a configured link when the image is
 * tapped. It reads two SystemConfig entries, the image name and the target URL, and closes at once
 * if either one is missing. While the image loads, it shows a spinning placeholder. A failed or
 * cancelled load closes the screen with a shrinking animation, and a finished load shows the image
 * with rounded corners and reveals the close controls.
 */
package com.wellelix.zuibangai.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.wellelix.zba.biz.model.SystemConfig;
import com.wellelix.zuibangai.MyApplication;
import com.wellelix.zuibangai.R;
import com.wellelix.zuibangai.util.ImageLoaderUtil;

/**
 * 主页弹窗，带有关闭按钮
 */
public class FunActivity extends BaseActivity {
	
	LinearLayout closeLay;
	LinearLayout virtical_line_lay;
	ImageView adView;
	ImageView closeButton;
	/**
	 * Placeholder bitmap, decoded once from application resources when the class is loaded and
	 * shared by every instance.
	 */
	private static Bitmap loading20 = ((BitmapDrawable) (MyApplication.resources.getDrawable(R.drawable.loading20x20))).getBitmap();
	private static final String MobileActivityUrl = "MobileActivityUrl";
	private static final String MobileActivityImage = "MobileActivityImage";
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or the request throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);   //去除标题
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,        //全屏
		                            WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		setContentView(R.layout.fun_activity);
		adView = (ImageView) findViewById(R.id.activity_image);
		closeLay = (LinearLayout) findViewById(R.id.close_lay);
		virtical_line_lay = (LinearLayout) findViewById(R.id.virtical_line_lay);
		closeButton = (ImageView) findViewById(R.id.activity_image_close);
		
		//调整长宽比为3/4
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		int width = metric.widthPixels;  // 屏幕宽度（像素）
		ViewGroup.LayoutParams lp = adView.getLayoutParams();
		// Width is 75% of the screen and height is 4/3 of that width; for example, 1080 px gives
		// 810 x 1080.
		lp.width = (int)(width*0.75);
		lp.height = (int) ((width*0.75)*(4.0/3.0)); 
		adView.requestLayout();
		
		init();
		
	}
	
	private void init(){
		SystemConfig funConfig = MyApplication.getByIdNative(MobileActivityImage);
		final SystemConfig urlConfig = MyApplication.getByIdNative(MobileActivityUrl);
		// Returns right after finish() so that no loading or listeners are set up for a popup that
		// is closing.
		if(funConfig == null || urlConfig == null){
			finish();
			return;
		}
		// The image address is a fixed prefix followed by the configured image content.
		ImageLoaderUtil.loadImage("http://images.example/"+funConfig.getConfigContent(), adView,
				new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
						// The spinner bitmap and animation stay in place until onLoadingComplete
						// clears the animation.
						adView.setImageBitmap(loading20);
						Animation animation = AnimationUtils.loadAnimation(FunActivity.this, R.anim.loading_annimation);
						adView.startAnimation(animation);
					}
					
					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
						finish();
						overridePendingTransition(R.anim.scale_to_disappear,0);
					}
					
					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						adView.clearAnimation();
						
						// The close controls become visible only once the image has loaded.
						closeLay.setVisibility(View.VISIBLE);
						virtical_line_lay.setVisibility(View.VISIBLE);
						
						adView.setScaleType(ImageView.ScaleType.FIT_XY);
						// FIT_XY stretches the image to the 3:4 box set in onCreate, and the
						// corners are rounded with radius 18.
						adView.setImageBitmap(ImageLoaderUtil.getRoundCornerBitmap(loadedImage, 18.0F));
						
					}
					
					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						finish();
						overridePendingTransition(R.anim.scale_to_disappear,0);
					}
				});
		
		adView.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// With no user info the link is the configured URL as it is; otherwise a userId
				// query is appended.
				String userId = "";
				if(MyApplication.userInfo != null)
					userId = "?userId="+MyApplication.userInfo.getUserId();
				Intent intent=new Intent(); 
	            // An ACTION_VIEW intent lets the system pick an app that can open the URL.
	            intent.setAction("android.intent.action.VIEW"); 
	            Uri content_url=Uri.parse(urlConfig.getConfigContent()+userId); 
	            intent.setData(content_url); 
	            startActivity(intent); 
			}
		});
		
		closeButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				finish();
				// With 0 for the enter animation, only the scale-to-disappear exit plays as the
				// popup closes.
				overridePendingTransition(R.anim.scale_to_disappear,0);
			}
		});
		
	}
	
	

}
