/*
 * Base for the app's screens: it owns one loading dialog, a custom action-bar title built from the
 * shared MyApplication.userScoreModel, top-of-window notifications, an exit path through
 * GuideActivity, and resource lookups. showLoading dismisses the previous dialog before making a
 * new one, so only one shown dialog is tracked in loadingDiag. buildTitleBar remembers its
 * close-button choice, so updateTitleBarData can rebuild the bar the same way after awards change
 * the score.
 */
package com.wellelix.zuibangai.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.wellelix.zba.biz.model.Award;
import com.wellelix.zba.biz.model.UserScoreModel;
import com.wellelix.zuibangai.MyApplication;
import com.wellelix.zuibangai.R;
import com.wellelix.zuibangai.util.SoundUtil;
import com.wellelix.zuibangai.util.UserScoreUtil;
import com.wellelix.zuibangai.view.NotificationWindow;
import com.wellelix.zuibangai.view.TipHudDiag;
import com.wellelix.zuibangai.vo.NotificationReference;

import java.util.List;

/**
 * 所有界面的基类：提示、加载框、金币等级标题栏、通知窗口、退出程序及资源读取
 */
public class BaseActivity extends Activity {

	/**
	 * 背景音乐状态 on/off
	 */
	protected static String musicStatus;

	/**
	 * 界面的根视图
	 */
	protected View view;

	/**
	 * 加载框
	 */
	private TipHudDiag loadingDiag;

	/**
	 * 标题栏是否显示关闭按钮
	 */
	private boolean isShowClose;

	/**
	 * The cast holds only when the manifest names MyApplication as the application class;
	 * otherwise it throws ClassCastException.
	 */
	public MyApplication getApp() {
		return (MyApplication) getApplication();
	}

	public void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 显示加载框
	 */
	public void showLoading() {
		// Uses the default text and spinning icon.
		showLoading("Loading...", R.drawable.loading);
	}

	/**
	 * 显示加载框
	 * 
	 * @param text
	 *            提示文字
	 * @param iconId
	 *            转动的图标
	 */
	public void showLoading(String text, int iconId) {
		// Dismissing first keeps the earlier dialog from staying on screen once loadingDiag points
		// at the new one.
		dismissLoading();
		loadingDiag = new TipHudDiag(this, text, iconId,
				AnimationUtils.loadAnimation(this, R.anim.loading_annimation));
		loadingDiag.show();
	}

	/**
	 * 关闭加载框
	 */
	public void dismissLoading() {
		// Does nothing when no dialog was ever shown or it is already dismissed, so callers may
		// call it freely.
		if (loadingDiag != null && loadingDiag.isShowing()) {
			loadingDiag.dismiss();
		}
	}

	/**
	 * 取消加载框
	 */
	public void canleProgressDlg() {
		// Same effect as dismissLoading.
		dismissLoading();
	}

	/**
	 * 构建标题栏：显示当前用户的等级和金币
	 * 
	 * @param isShowClose
	 *            是否显示关闭按钮（关闭当前界面）
	 */
	public void buildTitleBar(boolean isShowClose) {
		// Saved before the ActionBar check, so a later rebuild through updateTitleBarData reuses
		// the same choice even when this call returns early.
		this.isShowClose = isShowClose;
		ActionBar actionBar = getActionBar();
		// getActionBar returns null when the screen's theme has no action bar, and then no title
		// is built.
		if (actionBar == null) {
			return;
		}
		View titleBar = LayoutInflater.from(this).inflate(R.layout.action_bar, null);
		TextView titleTextView = (TextView) titleBar.findViewById(R.id.tv_title);
		UserScoreModel userScoreModel = MyApplication.userScoreModel;
		// With no score loaded yet, the title keeps the layout's default text; with level 3 and
		// 120 coins it reads "Lv3    金币 120".
		if (userScoreModel != null) {
			titleTextView.setText("Lv" + userScoreModel.getLevel() + "    金币 "
					+ userScoreModel.getAqb());
		}
		ImageView closeImageView = (ImageView) titleBar.findViewById(R.id.imgv_close);
		if (isShowClose) {
			closeImageView.setVisibility(View.VISIBLE);
			closeImageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		} else {
			// INVISIBLE rather than GONE keeps the button's space in the layout.
			closeImageView.setVisibility(View.INVISIBLE);
		}
		// The right-hand icon is hidden in every case here.
		titleBar.findViewById(R.id.imgv_right).setVisibility(View.INVISIBLE);
		// These three calls replace the default home icon and title with the inflated custom view.
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setCustomView(titleBar);
	}

	/**
	 * 根据获得的奖励更新本地积分并刷新标题栏
	 */
	public void updateTitleBarData(List<Award> awards, Context context) {
		// Rebuilds only when the util reports that the awards changed the local score.
		if (UserScoreUtil.updateTitleBarByAwards(awards, context)) {
			buildTitleBar(isShowClose);
		}
	}

	/**
	 * 在窗口顶部显示通知
	 */
	public void showNotification(View parent, NotificationReference reference) {
		// 未显示在窗口中的视图不能作为弹窗的依附
		View anchor = parent != null && parent.getWindowToken() != null ? parent
				: getWindow().getDecorView();
		// The window is placed at the top of the anchor's window with no x or y offset.
		new NotificationWindow(this, reference).showAtLocation(anchor, Gravity.TOP, 0, 0);
	}

	/**
	 * 退出程序：停止背景音乐，清空任务栈，由引导页(EXIT=true)结束
	 */
	public void exitApp(Context context) {
		// Music is stopped before the task is cleared so it does not keep playing after the
		// screens close.
		SoundUtil.stopAll();
		Intent intent = new Intent(context, GuideActivity.class);
		// CLEAR_TASK takes effect only together with NEW_TASK; the pair empties the task before
		// GuideActivity starts.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.putExtra("EXIT", true);
		context.startActivity(intent);
	}

	/**
	 * These helpers forward to the activity's Resources, which throw Resources.NotFoundException
	 * for an id that does not exist.
	 */
	public String getResString(int id) {
		return getResources().getString(id);
	}

	public String[] getResStringArray(int id) {
		return getResources().getStringArray(id);
	}

	public int[] getResIntegerArray(int id) {
		return getResources().getIntArray(id);
	}

	public Drawable getResDrawable(int id) {
		return getResources().getDrawable(id);
	}
}
