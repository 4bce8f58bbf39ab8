/*
 * Helpers that build and size views: a drawable to bitmap conversion, pixel to dip conversion, two
 * tip dialogs, a custom action bar, thumbnail decoding and a view size lookup. showTipDialog
 * returns an unshown dialog. showTipHudDialog shows one at once, closes it from a background
 * thread after a delay, and keeps only the latest in a static field. getThumbnails decodes an
 * image twice, first for its size and then scaled by calculateInSampleSize.
 */
package com.wellelix.zuibangai.util;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.fb.util.Log;
import com.wellelix.zuibangai.R;
import com.wellelix.zuibangai.view.TipHudDiag;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ViewUtil {

	
	/** 
	 * 将一个Drawable贴图转换为Bitmap 
	 * @param drawable Drawable对象 
	 * @return Bitmap对象 
	 */  
	public static Bitmap drawableToBitmap(Drawable drawable) {  
		
		// The drawable must report a positive intrinsic size, since createBitmap rejects a width
		// or height below 1.
		int w = drawable.getIntrinsicWidth();
		int h = drawable.getIntrinsicHeight();
		
		// A non-opaque drawable gets ARGB_8888 to keep alpha. Opaque ones use RGB_565, which has
		// no alpha and takes half the memory per pixel.
		Bitmap bitmap = Bitmap.createBitmap(w, h, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
				: Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
		
	} 
	
	public static int px2dip(Context context, float pxValue) {
	    final float scale = context.getResources().getDisplayMetrics().density;
	    // Adding 0.5 before truncating rounds positive results to the nearest dip: 301 px at
	    // density 2.0 gives 150.5, then 151.0, so 151.
	    return (int) (pxValue / scale + 0.5f);
	}
	
	
	/**
	 * 
	 * 生成提示Dialog，UI为“提示语+图片”
	 * @param context
	 * @param text
	 * @param iconId
	 * @return
	 */
	public static Dialog showTipDialog(Context context,String text,int iconId){
		// The caller must show the returned dialog, and back press can cancel it.
		View v = LayoutInflater.from(context).inflate(R.layout.tip_hud, null);
        ImageView imgView = (ImageView)v.findViewById(R.id.tip_hud_img);
        imgView.setImageResource(iconId);
        
        TextView textView = (TextView)v.findViewById(R.id.tip_hud_text);
        textView.setText(text);
        Dialog tipDialog = new Dialog(context, R.style.tip_hud_dialog);
        tipDialog.setCancelable(true);
        // The content is sized 130 by 100 raw pixels, not dips, so it appears smaller on denser
        // screens.
        tipDialog.setContentView(v, new LinearLayout.LayoutParams(130, 100));
        return tipDialog;
	}
	
	/**
	 * Builds a title bar from R.layout.action_bar and installs it as the activity's custom action
	 * bar. context must be an Activity, or the cast below throws ClassCastException.
	 */
	public static void setActionBar(Context context,String title,int closeResourceId,int rightResourceId,
			boolean isShowTitle,boolean isShowClose,boolean isShowRight){
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  		
		View actionBar = inflater.inflate(R.layout.action_bar, null);
		
		TextView textView = (TextView)actionBar.findViewById(R.id.tv_title);
		if(isShowTitle){
			textView.setVisibility(View.VISIBLE);
			textView.setText(title);
		}else{
			// INVISIBLE rather than GONE keeps the hidden view's space, so the other views stay
			// where the layout puts them.
			textView.setVisibility(View.INVISIBLE);
		}
		ImageView imgv_close = (ImageView)actionBar.findViewById(R.id.imgv_close); 
		if(isShowClose){
			imgv_close.setVisibility(View.VISIBLE);
			imgv_close.setImageResource(closeResourceId);
		}else{
			imgv_close.setVisibility(View.INVISIBLE);
		}
		ImageView imgv_right = (ImageView)actionBar.findViewById(R.id.imgv_right); 
		if(isShowRight){
			imgv_right.setVisibility(View.VISIBLE);
			imgv_right.setImageResource(rightResourceId);
		}else{
			imgv_right.setVisibility(View.INVISIBLE);
		}
		// 放入界面的标题栏（没有标题栏的界面不显示）
		ActionBar bar = ((Activity) context).getActionBar();
		// An activity without an action bar gets null here, and the built view is dropped.
		if (bar != null) {
			// Setting only DISPLAY_SHOW_CUSTOM clears the other display options and leaves just
			// the custom view.
			bar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
			bar.setCustomView(actionBar);
		}
	}

	/**
	 * Holds the latest tip from showTipHudDialog so that the next call can cancel it first.
	 */
	private static TipHudDiag tipHudDiag;
	
	/**
	 * 提示框显示，时间可设置
	 * @param context
	 * @param text
	 * @param iconId
	 * @param showTime
	 */
	public static void showTipHudDialog(final Context context,String text,int iconId,final long showTime){
		// Cancelling a tip that is still visible first keeps at most one tip from this method on
		// screen.
		if (tipHudDiag!=null&&tipHudDiag.isShowing()) {
			tipHudDiag.cancel();
		}
		tipHudDiag = new TipHudDiag(context, text, iconId, null);
		tipHudDiag.setCanceledOnTouchOutside(true);
		tipHudDiag.show();
		final TipHudDiag tip = tipHudDiag;
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					// Sleeps off the UI thread for showTime milliseconds, then closes this tip
					// only, not a newer one shown meanwhile.
					Thread.sleep(showTime);
					if(tip.isShowing()){
						tip.cancel();
					}
				} catch (InterruptedException e) {
					// If the sleep is interrupted, the tip is closed at once.
					tip.cancel();
					Log.e("showTipHudDialog", "error", e);
				}
				
			}
		}).start();
	}
	
	public static void showChatPopupWindow(View currentParent,Context context){
	}
	/* 
	* 根据指定的图像路径和大小来获取缩略图 
	* 第一次解码只读取宽度和高度，第二次按计算出的比例压缩解码。 
	* 参数说明 
	* @param imagePath 图像的路径 
	* @param width 指定输出图像的宽度 
	* @param height 指定输出图像的高度 
	* @return 生成的缩略图 
	*/  
	public static Bitmap getThumbnails(Context context,String imagePath, int width, int height) { 
	        Bitmap bitmap = null;  
	        BitmapFactory.Options opts = new BitmapFactory.Options();  
	        InputStream is;
			try {
				// With external storage mounted, imagePath is opened as a file path. Otherwise it
				// is taken as a file name in the app's private files directory.
				boolean mounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
				if(mounted){
					is = new FileInputStream(imagePath);
				}else{
					is = context.openFileInput(imagePath);
				}
				// This pass only fills outWidth and outHeight, and decodeStream returns null here.
				opts.inJustDecodeBounds = true;  
		          
		        bitmap = BitmapFactory.decodeStream(is,null, opts);  
		        is.close();
		          
		        is = mounted ? new FileInputStream(imagePath) : context.openFileInput(imagePath);
		        opts.inSampleSize = calculateInSampleSize(opts, width, height);  
		        opts.inJustDecodeBounds = false;  
		        bitmap = BitmapFactory.decodeStream(is,null, opts); 
		        is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
          
	        return  bitmap;  
	    } 

	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		// Images within both limits stay at 1. Otherwise the smaller rounded ratio is used, so one
		// side stays at least about as large as requested. For example, 4000 by 3000 with 1000 by
		// 1000 requested gives ratios 4 and 3, so 3.
		if (height > reqHeight || width > reqWidth) {
			
			final int heightRatio = Math.round((float) height / (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);
			
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}
		android.util.Log.i("inSampleSize:",inSampleSize+"");
		return inSampleSize;
	}
	
	private static int height;
	private static int width;
	
	/**
	 * Adds a pre-draw listener that copies the view's measured size into the static fields. It
	 * then returns those fields as they stand at the time of the call, width first.
	 */
	public static int[] getViewWidth(final View view) {  
		  
		
        ViewTreeObserver vto = view.getViewTreeObserver();  
        //得到view的宽高  
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {  
            @Override  
            public boolean onPreDraw() {  
                height = view.getMeasuredHeight();  
                width = view.getMeasuredWidth();
                android.util.Log.d("djf", "获取到宽高="+ViewUtil.width+":"+ViewUtil.height);
                // Returning true lets the pending draw go ahead.
                return true;  
            }
        });  
        
        return new int[]{width,height};  
    } 
}
