/*
 * Menu screen whose five rows share one onClick that switches on the view id. Back finishes with a
 * slide-out-to-left animation. Each other row starts its own activity (login, account management,
 * options, about) with a slide-in-from-right, passing 0 for the outgoing half so only the incoming
 * screen animates.
 */
package com.wellelix.zuibangai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.wellelix.zuibangai.R;

/**
 * 更多：登录、账户管理、设置、关于的入口
 */
public class MoreActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more);

		findViewById(R.id.more_back).setOnClickListener(this);
		findViewById(R.id.more_login).setOnClickListener(this);
		findViewById(R.id.more_account_management).setOnClickListener(this);
		findViewById(R.id.more_options).setOnClickListener(this);
		findViewById(R.id.more_about).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with MobclickAgent.onPause below so the analytics library can time this page; the
		// two calls have to stay matched.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.more_back:
			finish();
			overridePendingTransition(0, R.anim.slide_out_from_left);
			break;
		case R.id.more_login:
			startActivity(new Intent(this, LoginActivity.class));
			overridePendingTransition(R.anim.slide_in_from_right, 0);
			break;
		case R.id.more_account_management:
			startActivity(new Intent(this, AccountManagementActivity.class));
			overridePendingTransition(R.anim.slide_in_from_right, 0);
			break;
		case R.id.more_options:
			startActivity(new Intent(this, OptionsActivity.class));
			overridePendingTransition(R.anim.slide_in_from_right, 0);
			break;
		case R.id.more_about:
			startActivity(new Intent(this, AboutActivity.class));
			overridePendingTransition(R.anim.slide_in_from_right, 0);
			break;
		default:
			break;
		}
	}
}
