/*
 * Shows the page given by the "url" Intent extra in an in-app WebView, with a back image that only
 * finishes the screen.
 */
package com.wellelix.zuibangai.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.wellelix.zuibangai.R;

/**
 * 网页界面：显示 Intent 中 "url" 指向的网页
 */
public class WebViewActivity extends BaseActivity {

	private WebView webView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view);

		ImageView backImageView = (ImageView) findViewById(R.id.web_view_back);
		backImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		webView = (WebView) findViewById(R.id.web_view);
		// 页面内的链接仍在本界面打开
		webView.setWebViewClient(new WebViewClient());
		String url = getIntent().getStringExtra("url");
		// Without the extra, nothing is loaded and the WebView stays blank instead of being handed
		// a null address.
		if (url != null) {
			webView.loadUrl(url);
		}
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
}
