/*
 * Builds one row per comment and keeps every built row in commentViews, returning the stored row
 * on later calls instead of reusing convertView. A row shows the comment text, with a reply prefix
 * when it answers someone, plus the create time, author name and avatar. Its reply button either
 * opens SetNickNamePopubWindow when the logged-in user's nickname is blank, or shows the reply
 * area and loads the activity's reply hint and hidden reply field with the target comment's
 * details.
 */
package com.wellelix.zuibangai.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellelix.zba.biz.model.Comment;
import com.wellelix.zuibangai.MyApplication;
import com.wellelix.zuibangai.R;
import com.wellelix.zuibangai.util.PersonUtil;
import com.wellelix.zuibangai.util.StringUtil;
import com.wellelix.zuibangai.view.SetNickNamePopubWindow;

import java.util.ArrayList;
import java.util.List;

public class PostCommentAdapter extends BaseAdapter {
    private List<Comment> comments;
    private LayoutInflater mInflater;
    /**
     * Each new row is appended, so the list index matches the position only while positions are
     * first requested in order from 0.
     */
    private List<View> commentViews = new ArrayList<View>();
    private Activity context;
    private TextView replyHidden;
    private EditText replyEditText;
    private LinearLayout replayArea;

    public PostCommentAdapter(Activity context, List<Comment> comments, LinearLayout replayArea) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.comments = comments;
        this.context = context;
        this.replayArea = replayArea;

    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A stored row is returned as is, so later edits to that comment's data do not reach its
        // row.
        if (commentViews != null && position < commentViews.size()) {
            convertView = commentViews.get(position);
            return convertView;
        }
        ViewHolder holder = new ViewHolder();
        convertView = mInflater.inflate(R.layout.post_detail_comment_list_item, null);
        holder.commentContent = (TextView) convertView.findViewById(R.id.post_comment_content_text);
        holder.commentCreate = (TextView) convertView.findViewById(R.id.post_comment_create);
        holder.userName = (TextView) convertView.findViewById(R.id.post_comment_author_name);
        holder.userPhoto = (ImageView) convertView.findViewById(R.id.post_comment_author_photo);
        holder.replyButton = (ImageButton) convertView.findViewById(R.id.post_comment_replay_button);

        final Comment comment = comments.get(position);
        if (comment.getReplyToUserNickName() != null) {
            // For example, a reply to "Tom" with content "hi" shows "回复@Tom:hi".
            holder.commentContent.setText("回复" + "@" + comment.getReplyToUserNickName() + ":" + comment.getCommentContent());
        } else {
            holder.commentContent.setText(comment.getCommentContent());
        }
        holder.commentCreate.setText(comment.getGmtCreate());
        holder.userName.setText(comment.getNickName());
        // The avatar value gets ".png" appended before PersonUtil loads it into the photo view.
        PersonUtil.load2ImageView(comment.getUserAvatar() + ".png", holder.userPhoto);
        // Looked up in the activity each time a row is built; the fields are shared by all rows,
        // so every button writes to the same views.
        replyHidden = (TextView) context.findViewById(R.id.reply_comment_hidden);
        replyEditText = (EditText) context.findViewById(R.id.post_detail_comment_reply_text);
        holder.replyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup opens only when a user is logged in and their nickname is blank; with
                // no userInfo the click goes straight to the reply branch.
                if (MyApplication.userInfo != null
                        && StringUtil.isBlank(MyApplication.userInfo.getNickName())) {
                    PopupWindow changePop = new SetNickNamePopubWindow(context, null);
                    changePop.showAtLocation(v, Gravity.CENTER, 0, 0);
                } else {
                    if (null != replayArea && replayArea.getVisibility() != View.VISIBLE) {

                        replayArea.setVisibility(View.VISIBLE);
                    }
                    // The hint uses the name text shown in this row.
                    replyEditText.setHint("回复:" + holder.userName.getText());
                    // Joins the four values with "@", for example comment 12, user 7, avatar "a1"
                    // and name "Tom" give "12@7@a1@Tom".
                    replyHidden.setText(String.valueOf(comment.getCommentId()) + "@" + comment.getUserId() + "@" + comment.getUserAvatar() + "@"
                            + comment.getNickName());
                }
            }
        });
        convertView.setTag(holder);
        commentViews.add(convertView);

        return convertView;
    }

    private class ViewHolder {
        TextView commentContent;
        TextView commentCreate;
        TextView userName;
        ImageView userPhoto;
        ImageButton replyButton;
    }
}
