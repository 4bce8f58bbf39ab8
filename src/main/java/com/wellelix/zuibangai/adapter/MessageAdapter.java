/*
 * Binds each unread message to a msg_item row. The badge shows unless the read flag is "T", the
 * title and icon follow the operate menu, and the time text comes from DateUtil.getTimeDif on the
 * modify time. Clicking a row whose flag is "F" fades its badge, marks the message read in the
 * shared list, and hands an update condition and the caller's handler to
 * MyApplication.startLoadingThread. The click then opens the screen that matches the menu. Rows
 * are reused through a ViewHolder kept in the view's tag, so every bind has to reset all per-row
 * state.
 */
package com.wellelix.zuibangai.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellelix.zba.biz.model.UnreadMessage;
import com.wellelix.zba.biz.model.cond.UpdateIsReadCond;
import com.wellelix.zuibangai.MyApplication;
import com.wellelix.zuibangai.R;
import com.wellelix.zuibangai.activity.BaseActivity;
import com.wellelix.zuibangai.activity.LoveBindActivity;
import com.wellelix.zuibangai.activity.MemoryActivity;
import com.wellelix.zuibangai.activity.PostDetailActivity;
import com.wellelix.zuibangai.activity.WishActivity;
import com.wellelix.zuibangai.enums.LoadServiceTypeEnum;
import com.wellelix.zuibangai.util.DataUtil;
import com.wellelix.zuibangai.util.DateUtil;
import com.wellelix.zuibangai.util.ShareDataUtil;

import java.util.List;

/**
 * 布局adapter
 */
public class MessageAdapter extends BaseAdapter {
    private static final String TAG = "MessageAdapter";

    /**
     * The caller's list, read by position; clicks change an item's read flag in place, so later
     * binds of the same item see the change.
     */
    private final List<UnreadMessage> unMessageList;
    private final BaseActivity currentActivity;
    private final LayoutInflater inflater;
    /**
     * Passed unchanged to MyApplication.startLoadingThread on each click that sends a read update.
     */
    private Handler handler = null;

    public MessageAdapter(BaseActivity currentActivity,
                          List<UnreadMessage> messages, Handler handler) {
        this.unMessageList = messages;
        this.currentActivity = currentActivity;
        this.inflater = LayoutInflater.from(currentActivity.getBaseContext());
        this.handler = handler;

    }

    public int getCount() {
        return unMessageList.size();
    }

    public Object getItem(int position) {
        return unMessageList.get(position);
    }

    public long getItemId(int position) {
        // The id is the row position, not the message id, so it is only stable while the list is
        // unchanged.
        return position;
    }

    /**
     * Maps the menu string to a title resource and sets the matching icon on holder.headicon as a
     * side effect. "Post" and any unrecognised menu share message_icon_3x but get different
     * titles. A null menu returns "" and leaves headicon as it was, which on a reused row is the
     * previous message's icon.
     */
    public String getTitleAndSetIcon(ViewHolder holder, String menu) {
        String title = "";
        if (menu != null) {
            if (menu.equals("UserBind")) {
                title = currentActivity.getResources().getString(R.string.user_bind);
                holder.headicon.setBackgroundResource(R.drawable.message_icon_us_2x);
            } else if (menu.equals("LoveRecd")) {
                title = currentActivity.getResources().getString(R.string.love_recd);
                holder.headicon.setBackgroundResource(R.drawable.message_icon_memory_2x);
            } else if (menu.equals("LoveWish")) {
                title = currentActivity.getResources().getString(R.string.love_wish);
                holder.headicon.setBackgroundResource(R.drawable.message_icon_wish_2x);
            } else if (menu.equals("Post")) {
                title = currentActivity.getResources().getString(R.string.post);
                holder.headicon.setBackgroundResource(R.drawable.message_icon_3x);
            } else {
                title = currentActivity.getResources().getString(R.string.news);
                holder.headicon.setBackgroundResource(R.drawable.message_icon_3x);
            }
        }
        return title;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        final UnreadMessage message = unMessageList.get(position);
        ViewHolder holder;
        ViewHolder clickHolder;
        // A new row is inflated without a parent and its views are looked up once, then cached in
        // the tag; reused rows skip the lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.msg_item, null);
            holder = new ViewHolder();
            holder.layout = (LinearLayout) convertView
                    .findViewById(R.id.msg_list_item);
            holder.headicon = (ImageView) convertView.findViewById(R.id.headicon);
            holder.badgeImageView = (ImageView) convertView
                    .findViewById(R.id.badge);
            holder.msgTextView = (TextView) convertView
                    .findViewById(R.id.msg_content);
            holder.timeTextView = (TextView) convertView
                    .findViewById(R.id.timestamp);
            holder.titleTextView = (TextView) convertView
                    .findViewById(R.id.title);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Assigned only here, so it is effectively final and the click listener below can capture
        // it.
        clickHolder = holder;
        // A recycled row may carry another message's badge state or its finished fade, so both are
        // set for this message on every bind. getIsRead() must be non-null here.
        holder.badgeImageView.clearAnimation();
        holder.badgeImageView.setVisibility(message.getIsRead().equals("T") ? View.INVISIBLE : View.VISIBLE);
        holder.msgTextView.setText(message.getMessageContent());
        holder.timeTextView.setText(DateUtil.getTimeDif(message.getGmtModify()));
        holder.titleTextView.setText(getTitleAndSetIcon(holder, message.getOperateMenu()));
        // A new listener replaces the old one on every bind, so a reused row always acts on the
        // message now at this position.
        holder.layout.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                final String operaMenu = message.getOperateMenu();
                // Only "F" triggers the fade and update; a flag that is neither "T" nor "F" still
                // shows the badge at bind but is left alone on click.
                if (message.getIsRead().equals("F")) {
                    startBadgeDisappear(clickHolder.badgeImageView);
                    // Read from now on, so a later bind of this message shows no badge.
                    message.setIsRead("T");
                    UpdateIsReadCond cond = new UpdateIsReadCond();
                    cond.setMessageType(message.getMessageType());
                    cond.setOperateMenu(message.getOperateMenu());
                    cond.setUnreadMessageId(message.getUnreadMessageId());
                    // The token is read from ShareDataUtil and converted with toString, so it must
                    // already be stored under "userToken".
                    cond.setUserToken(ShareDataUtil.getObjectByKey("userToken").toString());
                    currentActivity.getApp();
                    MyApplication.startLoadingThread(handler, cond, LoadServiceTypeEnum.TYPE_UPDATE_IS_READ);
                }

                // A null operate menu opens nothing, as an unknown one.
                if ("UserBind".equals(operaMenu)) {
                    Intent intent = new Intent(currentActivity, LoveBindActivity.class);
                    currentActivity.startActivity(intent);
                } else if ("LoveRecd".equals(operaMenu)) {
                    Intent intent = new Intent(currentActivity, MemoryActivity.class);
                    currentActivity.startActivity(intent);
                } else if ("LoveWish".equals(operaMenu)) {
                    Intent intent = new Intent(currentActivity, WishActivity.class);
                    currentActivity.startActivity(intent);
                } else if ("Post".equals(operaMenu)) {
                    // 跳转到POST详情
                    Intent intent = new Intent(currentActivity, PostDetailActivity.class);
                    Bundle bundle = new Bundle();
                    /**
                     * 属于Post的信息，外键ID存放的是Post的ID
                     */
                    bundle.putString("id", String.valueOf(message.getForeignId()));
                    intent.putExtras(bundle);
                    currentActivity.startActivity(intent);
                } else {
                    // For a menu matching none of the four names, no screen opens; instead a
                    // second update condition is sent, whether or not the message was unread, with
                    // the token read through DataUtil from the activity.
                    UpdateIsReadCond updateIsReadCond = new UpdateIsReadCond();
                    updateIsReadCond.setMessageType(message.getMessageType());
                    updateIsReadCond.setOperateMenu(message.getOperateMenu());
                    updateIsReadCond.setUnreadMessageId(message.getUnreadMessageId());
                    updateIsReadCond.setUserToken((String) DataUtil.getObject(currentActivity, "userToken"));
                    currentActivity.getApp();
                    MyApplication.startLoadingThread(handler, updateIsReadCond,
                            LoadServiceTypeEnum.TYPE_UPDATE_IS_READ);
                }
            }
        });
        return convertView;
    }

    /**
     * One per inflated row, stored in its tag so reused rows reach their views without further
     * lookups.
     */
    private class ViewHolder {
        LinearLayout layout;
        TextView msgTextView;
        ImageView arrowImageView;
        ImageView headicon;
        ImageView badgeImageView;
        TextView timeTextView;
        TextView titleTextView;
    }

    /**
     * Fades the view from fully opaque to transparent over 500 ms. setFillAfter keeps it
     * transparent afterwards while its visibility stays VISIBLE, which is why getView clears the
     * animation before each bind.
     */
    public void startBadgeDisappear(ImageView v) {
        Log.d(TAG, "startBadgeDisappear");
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        alphaAnimation.setDuration(500);
        alphaAnimation.setFillAfter(true);
        v.startAnimation(alphaAnimation);
    }
}
