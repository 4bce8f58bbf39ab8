/*
 * Lets the user write a post, optionally attach one photo from the camera or an album picker, and
 * optionally mark the post hidden. On send, a text-only post is built and sent straight to the
 * server through MyApplication.startLoadingThread. A photo post first requests an upload token;
 * handler then builds the post and starts UploadToQiniuThread, which uploads the JPEG saved by
 * onActivityResult and sends the post once the upload returns. The send paths share
 * selectFilePath, hideFlag and the static qiniuToken. Every server reply comes back on handler:
 * msg.what 1 carries a result tagged by arg1, and 0 carries an error text.
 */
package com.wellelix.zuibangai.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.wellelix.bestman.biz.model.cond.BaseCond;
import com.wellelix.zba.biz.model.PostProperty;
import com.wellelix.zba.biz.model.cond.AddPostCond;
import com.wellelix.zba.biz.model.result.PostResult;
import com.wellelix.zba.biz.model.result.QiniuUptokenResult;
import com.wellelix.zuibangai.MyApplication;
import com.wellelix.zuibangai.R;
import com.wellelix.zuibangai.enums.LoadServiceTypeEnum;
import com.wellelix.zuibangai.enums.NativeProvideServiceEnum;
import com.wellelix.zuibangai.provider.NativeServiceInvokUtil;
import com.wellelix.zuibangai.util.AlbumUtil;
import com.wellelix.zuibangai.util.ShareDataUtil;
import com.wellelix.zuibangai.util.StringUtil;
import com.wellelix.zuibangai.view.PhotoChooserPopUpWindow;
import com.wellelix.zuibangai.view.SetNickNamePopubWindow;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/***
 * 发布帖子界面
 */
public class PostActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Folder where a picked photo is re-encoded as a JPEG before upload; the path is fixed when
	 * the class loads.
	 */
	private final static String TEMP_PATH = AlbumUtil.getSDCardPath()+
			"/zuibangai/temp";
	private PhotoChooserPopUpWindow photoChooserPopUpWindow = null;
	LinearLayout tieziLay = null;
	ImageView photo = null;
	ImageView hide = null;
	EditText tiezi_text = null;
	Button main_bottom_tiezi_send = null;
	/**
	 * Toggled by the hide icon and sent in both send paths as the UserHide property, "T" when set
	 * and "F" otherwise.
	 */
	public boolean hideFlag = false;
	public boolean photoFlag = false;
	/**
	 * Stays empty until onActivityResult saves a photo; the send button branches on whether it is
	 * still "".
	 */
	public String selectFilePath = "";//照片路径
	/**
	 * Written by handler from the token reply just before the upload thread starts, then read by
	 * that thread when it calls put.
	 */
	private static String qiniuToken;//七牛上传图片token
	/**
	 * X position of the last ACTION_DOWN, used by onTouchEvent to detect a rightward swipe.
	 */
	private float beginx = 0;//滑动起点
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The shared cocos activity is resumed as this screen opens; onActivityResult pauses it
		// again after a picture comes back.
		if(MyApplication.cocosActivity != null){
			MyApplication.cocosActivity.onResume();
		}
		// Must come before setContentView, because Android rejects window features requested after
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.post);
		initialView();
	}
	
	public void initialView() {
		tieziLay = (LinearLayout) findViewById(R.id.main_bottom_tiezi_layout);
		main_bottom_tiezi_send = (Button) findViewById(R.id.main_bottom_tiezi_send);
		main_bottom_tiezi_send.setOnClickListener(this);
		photo = (ImageView) findViewById(R.id.main_bottom_tiezi_photo);
		hide = (ImageView) findViewById(R.id.main_bottom_tiezi_hide);
		// The hide toggle is shown only at score level 2 or above; otherwise it stays GONE,
		// hideFlag stays false and posts go out as "F".
		if(MyApplication.userScoreModel != null && MyApplication.userScoreModel.getLevel() >= 2){
			hide.setVisibility(View.VISIBLE);
		}else{
			hide.setVisibility(View.GONE);
		}
		photo.setOnClickListener(this);
		hide.setOnClickListener(this);
		tiezi_text = (EditText)findViewById(R.id.main_bottom_tiezi_edit_text);
		
		// Built once; its two options route back to onClick as popup_take and popup_choose.
		photoChooserPopUpWindow = new PhotoChooserPopUpWindow(this);
		photoChooserPopUpWindow.getTakePictureTextView().setOnClickListener(this);
		photoChooserPopUpWindow.getChooseTextView().setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.popup_take:
				// With no output file given, the camera returns a small bitmap in the "data"
				// extra, which onActivityResult reads under request code 123.
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				startActivityForResult(intent, 123);
				if(photoChooserPopUpWindow != null && photoChooserPopUpWindow.isShowing()){
					photoChooserPopUpWindow.dismiss();
				}
				break;
			case R.id.popup_choose:
				// The chooser returns its pick as the "selectPhotoPath" extra, read under request
				// code 234.
				Intent uploadIntent = new Intent(this, AlbumChooserActivity.class);
				startActivityForResult(uploadIntent, 234);
				if(photoChooserPopUpWindow != null && photoChooserPopUpWindow.isShowing()){
					photoChooserPopUpWindow.dismiss();
				}
				break;
			case R.id.main_bottom_tiezi_photo:
				// Dismissing first means a repeated tap re-shows the popup instead of calling
				// showAtLocation on a window that is already showing.
				if(photoChooserPopUpWindow != null && photoChooserPopUpWindow.isShowing()){
					photoChooserPopUpWindow.dismiss();
				}
				if(photoChooserPopUpWindow != null){
					Log.d("djf", "弹出popup");
					photoChooserPopUpWindow.showAtLocation((View) findViewById(R.id.main_bottom_tiezi_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				}
				break;
			case R.id.main_bottom_tiezi_send:
				// Only exactly empty text is rejected; text made only of spaces passes.
				if(tiezi_text.getText().toString().equals("")){
					showToast("请输入内容");
				}else{
					// The loading view is dismissed in handler, either by the TYPE_ADD_POST reply
					// or by a failure message.
					showLoading("卖力发布中，请hold住~~", R.drawable.loading);
					if(selectFilePath.equals("")){//发给服务器
						AddPostCond addPostCond = new AddPostCond();
						if(MyApplication.userInfo != null){
							addPostCond.setNickName(MyApplication.userInfo.getNickName());
						}
						
						// A missing stored user token is sent as "".
						addPostCond.setUserToken(ShareDataUtil.getObjectByKey(PostActivity.this, "userToken") == null ? "" : ShareDataUtil.getObjectByKey(PostActivity.this, "userToken").toString());
						addPostCond.setPostContent(tiezi_text.getText().toString());
						PostProperty postProperty = new PostProperty();
						postProperty.setPropertyType("UserHide");
						if(hideFlag){
							postProperty.setPropertyValue("T");
						}else{
							postProperty.setPropertyValue("F");
						}
						
						List<PostProperty> plist = new ArrayList<PostProperty>();
						plist.add(postProperty);
						addPostCond.setPostProperties(plist);
						MyApplication.startLoadingThread(handler, addPostCond, LoadServiceTypeEnum.TYPE_ADD_POST);
					}else{//图片 先上传到七牛
						// Photo posts continue in handler once the token reply arrives.
						obtainQiniuToken();
					}
				} 
				break;
			case R.id.main_bottom_tiezi_hide:
				if(!hideFlag){
					hide.setImageDrawable(getResources().getDrawable(R.drawable.hide_selected_3x));
					hideFlag = true;
				}else{
					hide.setImageDrawable(getResources().getDrawable(R.drawable.skill_stealth_locked_3x));
					hideFlag = false;
				}
				break;
		}
	}
	
	@Override
    public void onWindowFocusChanged(boolean hasFocus) { 
	    super.onWindowFocusChanged(hasFocus); 
	    // If the window regains focus while the text box is focused and the user has a blank
	    // nickname, a nickname popup is shown and the input layout hidden; handler1 brings the
	    // layout back when the popup sends a message.
	    if(hasFocus && tiezi_text.hasFocus() && MyApplication.userInfo != null && StringUtil.isBlank(MyApplication.userInfo.getNickName())){
	    	final PopupWindow changePop = new SetNickNamePopubWindow(this,handler1);
			changePop.showAtLocation(tieziLay, Gravity.CENTER, 0, 0);
			tieziLay.setVisibility(View.GONE);
			
	    }
	    
	}  
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled picks are ignored; the storage check runs before anything is written to
		// TEMP_PATH.
		if(resultCode == Activity.RESULT_OK){
			String sdStatus = Environment.getExternalStorageState();
			if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) { // 检测sd是否可用
				showToast("sd卡不可用");
				return;
			}
			
			if(MyApplication.cocosActivity != null && !MyApplication.cocosActivity.isFinishing()){
				MyApplication.cocosActivity.onPause();
			}
			ActivityManager am = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
			
			Bitmap bitmap = null;
			switch(requestCode) {
				case 123:
					// Request code 123 is the camera reply, whose thumbnail is taken from the
					// extras.
					Bundle extras = data.getExtras();
					bitmap = extras.getParcelable("data");
					break;
				case 234:
					// Request code 234 is the album reply; an empty path leaves bitmap null, so
					// nothing is saved and selectFilePath keeps its old value.
					String selectPhotoPath = data.getStringExtra("selectPhotoPath");
					if(!selectPhotoPath.equals(""))
					{
						Uri selectPhotoUrl = Uri.parse(selectPhotoPath);
						bitmap = AlbumUtil.getBitmapFromUri(this, selectPhotoUrl);
						AlbumUtil.photoList.clear();
					}
					Log.d("selectPhoto", "selectPhotoPath: " + selectPhotoPath);
					break;
			}
			if(bitmap != null){
				WeakReference<Bitmap> wr = new WeakReference<Bitmap>(bitmap);
				// The folder is created on first use, so later saves write straight into it.
				File tempFile = new File(TEMP_PATH);
				if(!tempFile.exists()) {
					tempFile.mkdirs();
				}
				
				Date date = new Date();
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
				String imageName = "PH" + sdf.format(date) + ShareDataUtil.getObjectByKey(this, "userId") + ".jpg";
				final String path = tempFile + "/" + imageName;
				// Set before the write, so send takes the photo path even if the write below
				// throws.
				selectFilePath = path;
				try {
					FileOutputStream fos = new FileOutputStream(path);
					// The same bitmap also becomes the preview on the photo button, scaled to fit
					// inside it.
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
					this.photo.setScaleType(ScaleType.CENTER_INSIDE);
					this.photo.setImageBitmap(bitmap);
				} catch (FileNotFoundException e1) {
					e1.printStackTrace();
				} catch(OutOfMemoryError oe){
					System.gc();
				}
				
			}
		}
	}
	
	/**
	 * The empty BaseCond asks for an upload token; the reply reaches handler with arg1 set to
	 * TYPE_OBTAIN_QINIU_TOKEN.
	 */
	private void obtainQiniuToken(){
		BaseCond baseCond = new BaseCond();
		MyApplication.startLoadingThread(handler, baseCond, LoadServiceTypeEnum.TYPE_OBTAIN_QINIU_TOKEN);
	}
	
	/****
	 * 上传照片七牛
	 */
	class UploadToQiniuThread extends Thread{
		/**
		 * The thread reads selectFilePath itself and sends whatever addPostCond holds, so handler
		 * assigns addPostCond before calling start.
		 */
		Bitmap bitmap;
		byte[] data;
		String key;
		UploadManager uploadManager;
		/** 上传完成后发给服务器的帖子 */
		AddPostCond addPostCond;
		@Override
		public void run() {
			try {
				// The photo is decoded again from the saved file rather than reused from the
				// preview, and then turned into bytes for put.
				bitmap= BitmapFactory.decodeFile(selectFilePath);
				data = AlbumUtil.Bitmap2Bytes(bitmap);//转换成byte
				// Same file-name key as the photos entry built in handler. Names are "PH" plus 14
				// digits of yyyyMMddHHmmss plus the user id plus ".jpg", so two users' pictures
				// saved in the same second have different keys.
				key = selectFilePath.substring(selectFilePath.lastIndexOf("/") + 1);
				Log.d("key", key);
				this.uploadManager = MyApplication.newUploadManager();
				// The callback runs on the main looper after put returns. It never touches bitmap,
				// which the finally block releases. The post is sent from here, once the upload has
				// finished, whether or not it succeeded; a photo that can't be read sends it below.
				uploadManager.put(data, key, qiniuToken, new UpCompletionHandler() {
					@Override
					public void complete(String key, ResponseInfo info, JSONObject response) {
						Log.i("qiniu", key + "上传成功标志：" + info.isOK());
						data = null;
						MyApplication.startLoadingThread(handler, addPostCond, LoadServiceTypeEnum.TYPE_ADD_POST);
					}
				}, null);
			} catch (Exception e) {
				e.printStackTrace();
				MyApplication.startLoadingThread(handler, addPostCond, LoadServiceTypeEnum.TYPE_ADD_POST);
			} finally{
				Log.i("qiniu", "回收bitmap");
				AlbumUtil.releaseBitmap(bitmap);
			}
			
		}
	}

	/**
	 * Created on the main thread with no looper argument, so results posted by loading threads and
	 * the upload callback are handled on the UI thread.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
				case 1:
					// Token reply. The post is built here and handed to the upload thread, whose
					// completion handler sends it.
					if(msg.arg1 == LoadServiceTypeEnum.TYPE_OBTAIN_QINIU_TOKEN.getValue()){//获取七牛token
						QiniuUptokenResult qutoken = (QiniuUptokenResult) msg.obj;
						// The token is kept in the static field before the thread starts, so put
						// reads this value.
						qiniuToken = qutoken.getUptoken();
						
						AddPostCond addPostCond = new AddPostCond();
						if(MyApplication.userInfo != null){
							addPostCond.setNickName(MyApplication.userInfo.getNickName());
						}
						addPostCond.setUserToken(ShareDataUtil.getObjectByKey(PostActivity.this, "userToken") == null ? "" : ShareDataUtil.getObjectByKey(PostActivity.this, "userToken").toString());
						List<String> photos = new ArrayList<String>();
						// The photo entry is the file name after the last "/", the same string the
						// thread uses as the upload key.
						photos.add(selectFilePath.substring(selectFilePath.lastIndexOf("/") + 1));
						addPostCond.setPhotos(photos);
						addPostCond.setPostContent(tiezi_text.getText().toString());
						PostProperty postProperty = new PostProperty();
						postProperty.setPropertyType("UserHide");
						if(hideFlag){
							postProperty.setPropertyValue("T");
						}else{
							postProperty.setPropertyValue("F");
						}
						
						List<PostProperty> plist = new ArrayList<PostProperty>();
						plist.add(postProperty);
						addPostCond.setPostProperties(plist);
						UploadToQiniuThread uploadToQiniuThread = new UploadToQiniuThread();
						uploadToQiniuThread.addPostCond = addPostCond;
						uploadToQiniuThread.start();
					}else if(msg.arg1 == LoadServiceTypeEnum.TYPE_ADD_POST.getValue()){//发布帖
						// The add-post reply ends loading in every case; a null or unsuccessful
						// result closes the loading view without any toast.
						dismissLoading();
						PostResult postResult = (PostResult) msg.obj;
						if(postResult != null && postResult.isSuccess()){
							showToast("发布成功");
							tiezi_text.setText("");
							finish();
							// After finish, the new post is passed as JSON to the cocos view on
							// its GL thread through INSERT_NOTE_SERVICE.
							NativeServiceInvokUtil.doInvorkNativeOnGlThread(MyApplication.cocosSurfaceView, NativeProvideServiceEnum.INSERT_NOTE_SERVICE.getCode(), new Gson().toJson(postResult.getPost()));
						}
					}
					break;
					// Failure messages carry their text in obj, shown as a toast after the loading
					// view closes.
					case 0:
						dismissLoading();
						showToast(msg.obj.toString());
			}
			 super.handleMessage(msg);
		}
	
	};
	
	/**
	 * Any message from the nickname popup, whatever its what value, makes the input layout visible
	 * again.
	 */
	Handler handler1 = new Handler() {
		public void handleMessage(Message msg) { 
	        switch(msg.what) {                        
	        	case 0:
	        		tieziLay.setVisibility(View.VISIBLE);
	        		break;
	        	case 1:
	        		tieziLay.setVisibility(View.VISIBLE);
	        		break;
	        	default:
	        		tieziLay.setVisibility(View.VISIBLE);
	        		break;
	        }
		}
	};
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			// ACTION_DOWN falls through into the ACTION_UP check, where the difference is 0, so
			// only a release more than 50 units right of the press finishes the screen.
			case MotionEvent.ACTION_DOWN:
				beginx = event.getX();
			case MotionEvent.ACTION_UP:
				if (event.getX() - beginx > 50) {
					finish();
				}
			break;
		}
		return super.onTouchEvent(event);
	}
	
	}
