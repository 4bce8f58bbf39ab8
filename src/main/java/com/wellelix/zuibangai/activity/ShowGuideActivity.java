/*
 * Steps through the fixed GUIDE_PAGES texts one at a time with a single button, keeping the
 * position in currentPage. Each tap advances and redraws until the last page; the tap there
 * broadcasts "finish_guide" and closes the screen.
 */
package com.wellelix.zuibangai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.wellelix.zuibangai.R;

/**
 * 新手引导：逐页显示引导说明，看完后广播 "finish_guide"（主界面随后弹出引导完成框）并关闭
 */
public class ShowGuideActivity extends BaseActivity {

	/** 引导的每一页 */
	private static final String[] GUIDE_PAGES = {
			"点击底部的“回忆”，查看你们一起留下的爱情记录",
			"点击“+”，记录合作、付出和吐槽，或者许下一个愿望",
			"点击“聊天”和Ta说悄悄话，点击“广场”看看大家的故事",
			"每天签到、完成任务可以获得金币和经验，到商店为你们装扮形象吧" };

	private int currentPage = 0;
	private TextView guideTextView = null;
	private Button nextButton = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_guide);

		guideTextView = (TextView) findViewById(R.id.show_guide_text);
		nextButton = (Button) findViewById(R.id.show_guide_next);
		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With 4 pages, taps on pages 0 to 2 advance, and the tap on page 3 (length - 1)
				// ends the guide, so currentPage never passes the last index.
				if (currentPage < GUIDE_PAGES.length - 1) {
					currentPage++;
					showPage();
				} else {
					sendBroadcast(new Intent("finish_guide"));
					finish();
				}
			}
		});
		showPage();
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

	private void showPage() {
		guideTextView.setText(GUIDE_PAGES[currentPage]);
		// The same length - 1 test relabels the button on the last page, so its text matches what
		// the next tap will do.
		nextButton.setText(currentPage < GUIDE_PAGES.length - 1 ? "下一步" : "开始体验");
	}
}
