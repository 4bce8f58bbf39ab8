/*
 * Shows a full-screen white popup that lists records in a ListView, with a fixed title and a close
 * button that dismisses it. Both constructors store the lists, handler and type, then call init.
 * init inflates the layout, fills the views through initData and applies the window settings
 * through setPopWindow. The type decides which adapter constructor receives the data, and the
 * handler is handed on to the adapter rather than used here.
 */
package com.wellelix.zuibangai.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellelix.zuibangai.R;
import com.wellelix.zuibangai.adapter.RecentRecordListViewAdapter;

import java.util.List;

public class RecentRecordPopUpWindow extends PopupWindow implements OnClickListener {	
	private Context context = null;
	private View popView = null;
	private ImageView closeImageView,rightImageView = null;
	private TextView titleTextView = null;
	private ListView recordListView = null;	
	private List<String> recordList = null;	
	private List<String> dateList =null;
	private List<Integer> scoreList = null;
	private RecentRecordListViewAdapter recentRecordListViewAdapter = null;
	//加入View的Handler 来接收View中的消息
	private Handler mHandler = null;
	
	/**
	 * Chooses the adapter in initData: 30 builds it without scores, 31 builds it with scoreList,
	 * and any other value leaves the adapter null when it is set on the list.
	 */
	private int type;
	
	public RecentRecordPopUpWindow(Context context,List<String> recordList,List<String> dateList,Handler handler,int type){
		super(context);
		this.context = context;
		this.recordList = recordList;
		this.dateList = dateList;
		mHandler=handler;
		this.type = type;
		init();
	}
	
	/**
	 * Variant that also takes scoreList, which only the type 31 branch of initData reads.
	 */
	public RecentRecordPopUpWindow(Context context,List<String> recordList,List<String> dateList,List<Integer> scoreList,Handler handler,int type){
		super(context);
		this.context = context;
		this.recordList = recordList;
		this.dateList = dateList;
		this.scoreList = scoreList;
		mHandler=handler;
		this.type = type;
		init();
	}
	
	/**
	 * Every view lookup has to happen before initData, which writes to those views; the content
	 * view is set after that, in setPopWindow.
	 */
	private void init(){
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		popView = layoutInflater.inflate(R.layout.popup_window_recent_record, null);
		titleTextView = (TextView)popView.findViewById(R.id.tv_title);
		closeImageView = (ImageView)popView.findViewById(R.id.imgv_close);
		rightImageView = (ImageView)popView.findViewById(R.id.imgv_right);
		recordListView = (ListView)popView.findViewById(R.id.recent_record_list);
		initData();
		setPopWindow();
	}
	
	private void setPopWindow(){
		this.setContentView(popView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		this.setAnimationStyle(R.anim.slide_in_from_bottom);
		this.setBackgroundDrawable(new ColorDrawable(Color.WHITE));		
	}
	
	private void initData(){
		titleTextView.setText(context.getResources().getString(R.string.add_memory_record));
		closeImageView.setImageResource(R.drawable.close_button_3x);;
		closeImageView.setOnClickListener(this);
		// The right icon is hidden with INVISIBLE rather than GONE, so it still keeps its place in
		// the title bar layout.
		rightImageView.setVisibility(View.INVISIBLE);
		
		if(type==30){
			recentRecordListViewAdapter = new RecentRecordListViewAdapter(context,recordList,dateList,mHandler);
		}else if(type==31){
			recentRecordListViewAdapter = new RecentRecordListViewAdapter(context,recordList,dateList,scoreList,mHandler);
		}
		
		recordListView.setAdapter(recentRecordListViewAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgv_close:
			dismiss();			
			break;

		default:
			break;
		}
	}
	
	

}
