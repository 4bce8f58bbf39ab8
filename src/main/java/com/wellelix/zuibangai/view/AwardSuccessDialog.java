/*
 * Shows a centred dialog that cannot be cancelled, summing up a list of awards in one panel for
 * the current user and one for the lover. onCreate inflates the layout, and initView looks up
 * every row and hides them all. setDialogConfig then sizes the window, and setDialogContent
 * reveals only the rows matched by each award's type and user id. Both user ids are read from
 * ShareDataUtil at content time. Tapping confirm dismisses the dialog and sends a fixed broadcast
 * action so that other components can react.
 */
package com.wellelix.zuibangai.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellelix.zba.biz.model.Award;
import com.wellelix.zba.biz.model.UserInfo;
import com.wellelix.zba.common.model.enums.AwardTypeEnum;
import com.wellelix.zuibangai.R;
import com.wellelix.zuibangai.util.ShareDataUtil;

import java.util.List;

public class AwardSuccessDialog extends Dialog{

	/**
	 * Awards to display; if null, every row stays hidden.
	 */
	private List<Award> list = null;
	private Context context = null;
	private LayoutInflater inflater = null;
	private View view , hidden_top = null;
	private LinearLayout myLayout,herLayout,myInnerLayout,herInnerLayout,myExpendLayout,myAqbLayout,
	myCooperationLayout,myComplainLayout,herExpendLayout,herCooperationLayout,myExpLayout,herExpLayout,
	herAqbLayout,herComplainLayout;
	private TextView myExpTextView,herExpTextView,successTextView,myExpendTextView,myCooperationTextView,herCooperationTextView,
	myAqbTextView,herAqbTextView,myComplainTextView,herComplainTextView,herExpendTextView,myObtainTextView,herObtainTextView;
	public TextView getSuccessTextView() {
		return successTextView;
	}
	public void setSuccessTextView(TextView successTextView) {
		this.successTextView = successTextView;
	}
	private Button confirmButton = null;
	Window dialogWindow = null;
	private final String tag = this.getClass().getSimpleName();
	private String type = null;  
	/**
	 * Uses the NobackDialog style; the inflater is fetched here because onCreate needs it before
	 * any view exists.
	 */
	public AwardSuccessDialog(Context context,List<Award> list){
		super(context, R.style.NobackDialog);
		this.context = context;
		this.list = list;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	/**
	 * Delegates to the two-argument constructor and only adds type.
	 */
	public AwardSuccessDialog(Context context,List<Award> list,String type){
		this(context, list);
		this.type = type;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before any content is set, since Android refuses window features once content
		// has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogWindow= getWindow();
		// This background is replaced by the transparent one set after the content view, so only
		// the transparent resource stays in effect.
		dialogWindow.setBackgroundDrawableResource(R.drawable.add_love_record_success_tip_bg);
		//实例化dialog内容的view
		view = inflater.inflate(R.layout.add_love_record_success_tip, null);
		dialogWindow.setContentView(view);
		dialogWindow.setBackgroundDrawableResource(R.color.transparent);
		// The order matters: initView fills the fields that setDialogContent reads, and it hides
		// every row first, so the content step only has to switch rows on.
		initView();
		setDialogConfig(); 
		setDialogContent();
	}
	
	/**
	 * Looks up the views in the inflated layout, then hides both panels and all their rows and
	 * labels, leaving setDialogContent to show what the awards require.
	 */
	private void initView(){
		hidden_top = view.findViewById(R.id.hidden_top);
		
		myLayout = (LinearLayout)view.findViewById(R.id.add_love_record_success_my_layout);
		herLayout = (LinearLayout)view.findViewById(R.id.add_love_record_success_her_layout);
		myInnerLayout = (LinearLayout)view.findViewById(R.id.add_love_record_success_my_inner_layout);
		herInnerLayout = (LinearLayout)view.findViewById(R.id.add_love_record_success_her_inner_layout);
		myExpendLayout = (LinearLayout)view.findViewById(R.id.add_love_record_success_my_expends_layout);
		myCooperationLayout = (LinearLayout)view.findViewById(R.id.add_love_record_success_my_cooperation_layout);
		myAqbLayout = (LinearLayout)view.findViewById(R.id.add_love_record_success_my_aqb_layout);
		myComplainLayout = (LinearLayout)view.findViewById(R.id.add_love_record_success_my_complain_layout);
		herExpendLayout = (LinearLayout)view.findViewById(R.id.add_love_record_success_her_expends_layout);
		herCooperationLayout = (LinearLayout)view.findViewById(R.id.add_love_record_success_her_cooperation_layout);
		herAqbLayout = (LinearLayout)view.findViewById(R.id.add_love_record_success_her_aqb_layout);
		herComplainLayout = (LinearLayout)view.findViewById(R.id.add_love_record_success_her_complain_layout);
		myExpLayout = (LinearLayout)view.findViewById(R.id.add_love_record_success_my_exp_layout);
		herExpLayout = (LinearLayout)view.findViewById(R.id.add_love_record_success_her_exp_layout);
		
		successTextView = (TextView)view.findViewById(R.id.add_love_record_success_success);
		myObtainTextView = (TextView)view.findViewById(R.id.add_love_record_success_my_obtain_text);
		herObtainTextView = (TextView)view.findViewById(R.id.add_love_record_success_her_obtain_text);
		myExpendTextView = (TextView)view.findViewById(R.id.add_love_record_success_my_expends_text);
		myCooperationTextView = (TextView)view.findViewById(R.id.add_love_record_success_my_cooperation_text);
		myAqbTextView = (TextView)view.findViewById(R.id.add_love_record_success_my_aqb_text);
		myExpTextView = (TextView)view.findViewById(R.id.add_love_record_success_my_exp_text);
		myComplainTextView = (TextView)view.findViewById(R.id.add_love_record_success_my_complain_text);
		
		herExpendTextView = (TextView)view.findViewById(R.id.add_love_record_success_her_expend_text);
		herCooperationTextView = (TextView)view.findViewById(R.id.add_love_record_success_her_cooperation_text);
		herAqbTextView = (TextView)view.findViewById(R.id.add_love_record_success_her_aqb_text);
		herExpTextView = (TextView)view.findViewById(R.id.add_love_record_success_her_exp_text);
		herComplainTextView = (TextView)view.findViewById(R.id.add_love_record_success_her_complain_text);
		myLayout.setVisibility(View.GONE);
		myInnerLayout.setVisibility(View.GONE);
		myObtainTextView.setVisibility(View.GONE);
		myExpendLayout.setVisibility(View.GONE);
		myCooperationLayout.setVisibility(View.GONE);
		myAqbLayout.setVisibility(View.GONE);
		myComplainLayout.setVisibility(View.GONE);
		myExpLayout.setVisibility(View.GONE);
		herExpLayout.setVisibility(View.GONE);
		herLayout.setVisibility(View.GONE);
		herInnerLayout.setVisibility(View.GONE);
		// The EXP values are hidden here, so the EXP case must make its text visible again; most
		// other value text views are never hidden.
		myExpTextView.setVisibility(View.GONE);
		herExpTextView.setVisibility(View.GONE);
		myObtainTextView.setVisibility(View.GONE);
		herObtainTextView.setVisibility(View.GONE);
		herExpendLayout.setVisibility(View.GONE);
		herCooperationLayout.setVisibility(View.GONE);
		herAqbLayout.setVisibility(View.GONE);
		herComplainLayout.setVisibility(View.GONE);
				
		// The dialog's own findViewById works here because the content view is already set on its
		// window.
		confirmButton = (Button)findViewById(R.id.add_love_record_success_confirm_btn);
		confirmButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Dismisses first, then notifies any receiver registered for this action; the
				// broadcast carries no extras.
				dismiss();
				Intent intent = new Intent();
				intent.setAction("com.wellelix.zuibangai.confirm_award_dialog_action");
				context.sendBroadcast(intent);
			}
		});
	}
	
	/**
	 * 填充dialog内容
	 */
	private void setDialogContent(){
		// Both ids default to 0 when ShareDataUtil returns no user info, so with a missing profile
		// an award whose userId is 0 would land in that panel.
		long myId = 0,herId = 0;
		UserInfo myUserInfo = ShareDataUtil.getUserInfo();
		UserInfo herUserInfo = ShareDataUtil.getLoverInfo();
		if (myUserInfo != null ){
			myId = myUserInfo.getUserId();
		}
		if (herUserInfo != null){
			herId = herUserInfo.getUserId();
		}
		// Each award turns on its panel, that panel's inner layout and obtain label, plus the row
		// for its type, then writes "+" and the value. For example, an EXP award of 10 for myId
		// shows "+10" in the my exp row.
		if(list!=null){
			for(int i=0; i< list.size(); i++){
				Award award = list.get(i);
				Log.i(tag, "userId = " + award.getUserId());
				AwardTypeEnum awardType = award.getAwardType();
				// Switching on a null award type throws NullPointerException, which stops the rest
				// of the list.
				switch (awardType) {
				case EXP:
					// myId is tested first, so if both ids are equal, every award goes to the my
					// panel; an award whose user matches neither id is skipped.
					if (award.getUserId() == myId){
						myLayout.setVisibility(View.VISIBLE);
						myInnerLayout.setVisibility(View.VISIBLE);
						myObtainTextView.setVisibility(View.VISIBLE);
						myExpLayout.setVisibility(View.VISIBLE);
						myExpTextView.setVisibility(View.VISIBLE);
						// A later award of the same type and user overwrites this text rather than
						// adding to it.
						myExpTextView.setText("+" + award.getAwardValue());
					} else if (award.getUserId() == herId){
						herLayout.setVisibility(View.VISIBLE);
						herInnerLayout.setVisibility(View.VISIBLE);
						herObtainTextView.setVisibility(View.VISIBLE);
						herExpLayout.setVisibility(View.VISIBLE);
						herExpTextView.setVisibility(View.VISIBLE);
						herExpTextView.setText("+" + award.getAwardValue());
					}
					
					break;
				case COOPERATION:
					if (award.getUserId() == myId){
						myLayout.setVisibility(View.VISIBLE);
						myInnerLayout.setVisibility(View.VISIBLE);
						myCooperationLayout.setVisibility(View.VISIBLE);
						myObtainTextView.setVisibility(View.VISIBLE);
						myCooperationTextView.setText("+" + award.getAwardValue());
					} else if (award.getUserId() == herId){
						herLayout.setVisibility(View.VISIBLE);
						herInnerLayout.setVisibility(View.VISIBLE);
						herObtainTextView.setVisibility(View.VISIBLE);
						herCooperationLayout.setVisibility(View.VISIBLE);
						herCooperationTextView.setText("+" + award.getAwardValue());
					}
					break;
				case AQB:
					if (award.getUserId() == myId){
						myLayout.setVisibility(View.VISIBLE);
						myInnerLayout.setVisibility(View.VISIBLE);
						myAqbLayout.setVisibility(View.VISIBLE);
						myObtainTextView.setVisibility(View.VISIBLE);
						myAqbTextView.setText("+" + award.getAwardValue());
					} else if (award.getUserId() == herId){
						herLayout.setVisibility(View.VISIBLE);
						herInnerLayout.setVisibility(View.VISIBLE);
						herAqbLayout.setVisibility(View.VISIBLE);
						herObtainTextView.setVisibility(View.VISIBLE);
						herAqbLayout.setVisibility(View.VISIBLE);
						herAqbTextView.setText("+" + award.getAwardValue());
					}
					break;
				case COMPLAIN:
					if (award.getUserId() == myId){
						myLayout.setVisibility(View.VISIBLE);
						myInnerLayout.setVisibility(View.VISIBLE);
						myComplainLayout.setVisibility(View.VISIBLE);
						myObtainTextView.setVisibility(View.VISIBLE);
						myComplainTextView.setText("+" + award.getAwardValue());
					} else if (award.getUserId() == herId){
						herLayout.setVisibility(View.VISIBLE);
						herInnerLayout.setVisibility(View.VISIBLE);
						herComplainLayout.setVisibility(View.VISIBLE);
						herComplainTextView.setVisibility(View.VISIBLE);
						herObtainTextView.setVisibility(View.VISIBLE);
						herComplainTextView.setText("+" + award.getAwardValue());
					}
					break;
				case EXPEND:
					if (award.getUserId() == myId){
						myLayout.setVisibility(View.VISIBLE);
						myInnerLayout.setVisibility(View.VISIBLE);
						myObtainTextView.setVisibility(View.VISIBLE);
						myExpendLayout.setVisibility(View.VISIBLE);
						myExpendTextView.setText("+" + award.getAwardValue());
					} else if (award.getUserId() == herId){
						herLayout.setVisibility(View.VISIBLE);
						herInnerLayout.setVisibility(View.VISIBLE);
						herObtainTextView.setVisibility(View.VISIBLE);
						herExpendLayout.setVisibility(View.VISIBLE);
						herExpendTextView.setText("+" + award.getAwardValue());
					}
					break;
				// Award types without a case show nothing.
				default:
					break;
				}
			}
		}
	}

	/**
	 * 设置窗口的配置参数
	 */
	private void setDialogConfig(){
		// The back key cannot close the dialog; among the code shown, only the confirm button
		// dismisses it.
		setCancelable(false);
		// Wrap-content width and height with centred gravity size the window to the inflated
		// layout.
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		
		lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(lp);
		// Only prints the current dim amount to standard output; it changes nothing.
		System.out.println("dim="+lp.dimAmount);
	}
}
