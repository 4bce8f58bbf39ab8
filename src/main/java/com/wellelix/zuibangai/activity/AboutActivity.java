/*
 * Shows the about screen: a back image, a title, the app version and four tappable rows. One
 * shared click listener dispatches by view id. The website and weibo rows open WebViewActivity
 * with a page address in the extras. The weichat row copies an account name to the clipboard and
 * offers to launch another package's launcher activity. The email row hands a send intent to the
 * system, and the back image finishes the activity. initial() looks views up in about_layout, so
 * it must run after setContentView.
 */
package com.wellelix.zuibangai.activity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.wellelix.zuibangai.MyApplication;
import com.wellelix.zuibangai.R;
import com.wellelix.zuibangai.util.Utilis;

/**
 * 关于  Activity
 */
public class AboutActivity extends BaseActivity {
	
	RelativeLayout website=null,weichat_layout=null,weibo_layout=null,
			email_layout=null;
	private ImageView leftActionView;
	private TextView versionTextView;
	private TextView titleTextView;
	/**
	 * Static, so it is shared by every instance and keeps the last page opened; each row handler
	 * overwrites it just before putting it in the bundle.
	 */
	private static String url;
	
	/**
	 * Decoded once, when the class is first loaded, from the application-wide resources held by
	 * MyApplication, so that field must already be set by then; every instance reuses this one
	 * bitmap.
	 */
	private static Bitmap back_button_3x=
			((BitmapDrawable)MyApplication.resources.getDrawable(R.drawable.back_button_3x)).getBitmap();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_layout);
		initial();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	public void initial(){
		leftActionView = (ImageView)findViewById(R.id.imgv_msg_close);
		leftActionView.setImageBitmap(back_button_3x);
		
		titleTextView = (TextView)findViewById(R.id.tv_msg_title);
		titleTextView.setText(getResString(R.string.about));
		website=(RelativeLayout)findViewById(R.id.website);
		weichat_layout=(RelativeLayout)findViewById(R.id.weichat_layout);
		weibo_layout=(RelativeLayout)findViewById(R.id.weibo_layout);
		email_layout=(RelativeLayout)findViewById(R.id.email_layout);
		versionTextView=(TextView)findViewById(R.id.version_tv);
		// The version line is the localized label, a full-width colon, three spaces, then whatever
		// Utilis.GetVersion returns for this context.
		versionTextView.setText(getResString(R.string.version_ch)+"：   "+Utilis.GetVersion(this));
		// All five views share one listener that tells them apart by id, so a new row needs both a
		// registration here and a case in the switch below.
		leftActionView.setOnClickListener(listener);
		website.setOnClickListener(listener);
		weichat_layout.setOnClickListener(listener);
		weibo_layout.setOnClickListener(listener);
		email_layout.setOnClickListener(listener);
	}
	
	private final View.OnClickListener listener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.website:
				onWebsiteEvent();
				break;
			case R.id.weichat_layout:
				onWeichatEvent();
				break;
			case R.id.weibo_layout:
				onWeiboEvent();
				break;
			case R.id.email_layout:
				onEmailEvent();
				break;
			case R.id.imgv_msg_close:
				finish();
				break;
			default:
				break;
			}
		}

		
			
	};
	
	Handler  handler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			default:
				break;
			}
			super.handleMessage(msg);
		}
		
	};
	private void onWeichatEvent(){
		ClipboardManager clipboard=(ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
		// "weichat" is only the clip's label; the text placed on the clipboard is the account name
		// that the dialog message tells the user to paste.
		ClipData clipData=ClipData.newPlainText("weichat", "sampleaccount");
		clipboard.setPrimaryClip(clipData);
		
		// Reads the primary clip back right after setting it, so the log shows what the clipboard
		// now holds.
		Log.d("clip_board", clipboard.getText().toString());
		AlertDialog dialog = new AlertDialog.Builder(this)
		.setTitle("马上要关注我们咯哦")
		.setMessage("已复制[sampleaccount]到剪贴板，待会可以复制粘贴搜索公众账号，然后关注我们啦！")
		.setNegativeButton("取消", null)
		.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent intent=new Intent();
						// An explicit component plus the MAIN action and LAUNCHER category starts
						// that package's entry screen, as a launcher tap would.
						ComponentName cmp=new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");  
						intent.setAction(Intent.ACTION_MAIN);
						intent.addCategory(Intent.CATEGORY_LAUNCHER);
						// NEW_TASK lets the launched app open in its own task instead of being
						// stacked on this activity.
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

						intent.setComponent(cmp);
						startActivity(intent);
					}
				}).create();
			dialog.show();
	}
	private void onEmailEvent(){
		String []reciver=new String[]{"service@sample-site.example"};
		String []myCC=new String[]{"test"};
	
		Intent myIntent = new Intent(android.content.Intent.ACTION_SEND); 

		myIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "你好，Alex，我有话想说"); 
		
		myIntent.setType("plain/text"); 
		// EXTRA_EMAIL takes an array of recipients, here with a single address; the subject and
		// body go in as separate extras.
		myIntent.putExtra(android.content.Intent.EXTRA_EMAIL, reciver); 
		myIntent.putExtra(android.content.Intent.EXTRA_TEXT, "你好，Alex:<br/>我有话想跟你说，"); 
		// No component is set, so the system chooses an app whose filters match the action and the
		// type set above.
		startActivity(myIntent);
	}
	
	private void onWeiboEvent(){
		url="http://weibo.com/sampleaccount";
		Bundle bundle=new Bundle();
		// The page goes under the key "url", so the receiving activity must read that same key
		// from its extras.
		bundle.putString("url", url);
		Intent intent=new Intent(this,WebViewActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	
	private void onWebsiteEvent(){
		url="http://www.sample-site.example";
		Bundle bundle=new Bundle();
		bundle.putString("url", url);
		Intent intent=new Intent(this,WebViewActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
	}
}
