/*
 * Grid adapter with a fixed six cells whatever the data. Cells 0 to 4 show the first five strings
 * of recordList, blank when there are fewer, and cell 5 always shows "更多...". getItem returns null
 * for the last cell and for blank cells.
 */
package com.wellelix.zuibangai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellelix.zuibangai.R;

import java.util.List;

/**
 * 添加回忆界面的最近记录格子：前5格是最近记录的内容，第6格是“更多”
 */
public class RecentLoveRecordGridViewAdapter extends BaseAdapter {

	/** 显示记录内容的格子数 */
	private static final int RECORD_CELLS = 5;

	private final LayoutInflater inflater;
	private final List<String> recordList;

	public RecentLoveRecordGridViewAdapter(Context context, List<String> recordList) {
		this.inflater = LayoutInflater.from(context);
		this.recordList = recordList;
	}

	@Override
	public int getCount() {
		// Always 6, so the grid keeps its shape even when recordList is shorter.
		return RECORD_CELLS + 1;
	}

	@Override
	public Object getItem(int position) {
		return position < RECORD_CELLS && position < recordList.size() ? recordList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adapter_recent_love_record_grid_view, parent, false);
		}
		TextView textView = (TextView) convertView.findViewById(R.id.recent_record_grid_item_text);
		// Checked before the list, so the last cell keeps "更多..." even when recordList has six or
		// more entries; with 3 records, cells 3 and 4 get empty text.
		if (position == RECORD_CELLS) {
			textView.setText("更多...");
		} else if (position < recordList.size()) {
			textView.setText(recordList.get(position));
		} else {
			textView.setText("");
		}
		return convertView;
	}
}
