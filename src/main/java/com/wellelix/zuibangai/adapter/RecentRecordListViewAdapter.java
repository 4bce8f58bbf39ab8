/*
 * Lists recent records in one of two modes fixed by the constructor. The four-argument form sets
 * type 30 and uses the love-record layout; the five-argument form sets type 31, uses the wish
 * layout and adds a score column. Clicking a row sends the handler a message with what 32, the
 * record text in obj, the type in arg1 and, for type 31, the score in arg2. The row count follows
 * recordList.
 */
package com.wellelix.zuibangai.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellelix.zuibangai.R;

import java.util.List;

public class RecentRecordListViewAdapter extends BaseAdapter {

    private Context context = null;            //上下文对象引用
    private List<String> recordList = null;        //记录内容数据引用
    private List<String> dateList = null;        //日期数据引用
    private List<Integer> scoreList = null;
    private LayoutInflater inflater = null;    //布局装载器对象
    private Handler mHandler = null;
    private int type;//30代表爱情记录，31代表共同愿望

    /**
     * Shared by all rows and reassigned on every getView call; the click listener does not use it.
     */
    ViewHolder holder;

    /**
     * 构造函数
     *
     * @param context
     * @param recordList
     */
    public RecentRecordListViewAdapter(Context context,
                                       List<String> recordList, List<String> dateList, Handler handler) {
        this.context = context;

        this.recordList = recordList;
        this.dateList = dateList;
        this.mHandler = handler;
        // Type 30 leaves scoreList null, so every score access must stay behind a type 31 check.
        type = 30;

        inflater = LayoutInflater.from(context);

    }

    public RecentRecordListViewAdapter(Context context,
                                       List<String> recordList, List<String> dateList, List<Integer> scoreList, Handler handler) {
        this.context = context;

        this.recordList = recordList;
        this.dateList = dateList;
        this.scoreList = scoreList;
        this.mHandler = handler;
        type = 31;

        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return recordList.size();
    }

    @Override
    public Object getItem(int position) {
        return recordList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // The type never changes after construction, so a reused view always has the layout of the
        // current mode.
        if (convertView == null) {
            if (type == 30) {
                convertView = inflater.inflate(R.layout.recent_love_record_list_item, null);
            } else if (type == 31) {
                convertView = inflater.inflate(R.layout.recent_wish_record_list_item, null);
            }

            holder = new ViewHolder();

            holder.contentTextView = (TextView) convertView.findViewById(R.id.recent_record_item_content);
            holder.dateTextView = (TextView) convertView.findViewById(R.id.recent_record_item_date);
            // Only the wish layout's score view is looked up; for type 30 scoreTextView stays
            // null.
            if (type == 31) {
                holder.scoreTextView = (TextView) convertView.findViewById(R.id.recent_record_item_score);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (type == 31) {
            // For type 31 scoreList needs at least as many entries as recordList, or get throws
            // for the later rows.
            holder.scoreTextView.setText("" + String.valueOf(scoreList.get(position)));
        }
        holder.contentTextView.setText(recordList.get(position));
        // dateList may be shorter than recordList; rows past its end leave the date view
        // untouched.
        if (position < dateList.size()) {
            holder.dateTextView.setText(dateList.get(position));
        }

        // Replaced on each bind and captures position, so a reused row reports the record it now
        // shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // obtainMessage returns a message bound to mHandler with its fields cleared, so
                // arg2 stays 0 for type 30.
                Message message = mHandler.obtainMessage();
                message.what = 32;
                message.obj = recordList.get(position);
                if (type == 31) {
                    message.arg2 = scoreList.get(position);
                }
                message.arg1 = type;
                mHandler.sendMessage(message);
                Log.d("djf", "list发送更新内容的消息");
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView contentTextView;
        TextView dateTextView;
        TextView scoreTextView;
    }
}
