/*
 * Puts a banner for an incoming message into its own window at the top of the screen through
 * WindowManager. show() removes it again after five seconds, and a tap opens a screen picked by
 * the message's operate menu code. Both constructors inflate the banner, record the code in opType
 * and end in init(NotificationReference), which copies the title, content and icon into the views.
 * The first constructor reuses the caller's reference; the second builds one with a resource title
 * and then sets the message text. onClick reads opType, so the same code picks both the icon and
 * the destination.
 */
package com.wellelix.zuibangai.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellelix.zba.common.model.enums.MessageOperateMenuEnum;
import com.wellelix.zuibangai.R;
import com.wellelix.zuibangai.activity.LoveBindActivity;
import com.wellelix.zuibangai.activity.MemoryActivity;
import com.wellelix.zuibangai.activity.MessageUnReadActivity;
import com.wellelix.zuibangai.activity.WishActivity;
import com.wellelix.zuibangai.vo.NotificationReference;

/**
 * 通知浮窗交互, 点击事件
 *
 */
public class NotificationFloatingWindow implements View.OnClickListener {

    private static final String TAG = "NotificationFloatingWindow";
    private WindowManager wm = null;
    private ImageView notiImageView = null;
    private TextView titleTextView = null;
    private TextView contentTextView = null;
    private final LayoutInflater inflater; // 方便找到布局
    /**
     * Inflated with no parent, so its size and position come only from the params set in show().
     */
    private final LinearLayout popView; // 大的布局
    private final Context context;
    private String opType;
    private NotificationReference notificationReference;

    private Object contexObject;

    /**
     * The caller's reference is changed: its image ID is overwritten to match the code.
     */
    public NotificationFloatingWindow(Context context, NotificationReference reference) {
        inflater = LayoutInflater.from(context);
        popView = (LinearLayout) inflater.inflate(R.layout.notification_layout, null);
        popView.setOnClickListener(this);
        // Taken from the application context, so the banner window is not bound to any one
        // activity.
        wm = (WindowManager) context.getApplicationContext().getSystemService(context.WINDOW_SERVICE);
        this.context = context;
        // 加载不同的图片
        opType = reference.getOperateMenu();
        // opType is an operate menu code; any other value, or none, gets the generic icon and
        // MessageUnReadActivity.
        if (MessageOperateMenuEnum.USER_BINDING.getCode().equals(opType)) {
            reference.setImageID(R.drawable.message_icon_us_2x);
        } else if (MessageOperateMenuEnum.LOVE_RECORD.getCode().equals(opType)) {
            reference.setImageID(R.drawable.message_icon_memory_2x);
        } else if (MessageOperateMenuEnum.LOVE_WISH.getCode().equals(opType)) {
            reference.setImageID(R.drawable.message_icon_wish_2x);
        } else {
            reference.setImageID(R.drawable.message_icon_3x);
        }
        init(reference);

    }

    /**
     * 构造方法，通知设置
     *
     * @param operateMenu 信息类型
     * @param message     传递信息
     */
    public NotificationFloatingWindow(Context context, String operateMenu, String message) {
        inflater = LayoutInflater.from(context);
        popView = (LinearLayout) inflater.inflate(R.layout.notification_layout, null);
        popView.setOnClickListener(this);
        wm = (WindowManager) context.getApplicationContext().getSystemService(context.WINDOW_SERVICE);
        this.context = context;
        init(operateMenu);
        // Runs after init so the message replaces the content of the freshly built reference,
        // which has none set.
        contentTextView.setText(message);
    }

    /**
     * Builds a fresh reference whose title is the resource text of the operate menu code. Unknown
     * codes, or none, get the newmessage title and the generic icon.
     */
    private void init(String operateMenu) {
        opType = operateMenu;
        if (MessageOperateMenuEnum.USER_BINDING.getCode().equals(operateMenu)) {
            notificationReference = new NotificationReference();
            notificationReference.setTitle(context.getResources().getString(R.string.user_bind));
            notificationReference.setImageID(R.drawable.message_icon_us_2x);
        } else if (MessageOperateMenuEnum.LOVE_RECORD.getCode().equals(operateMenu)) {
            notificationReference = new NotificationReference();
            notificationReference.setTitle(context.getResources().getString(R.string.memoryTitle));
            notificationReference.setImageID(R.drawable.message_icon_memory_2x);
        } else if (MessageOperateMenuEnum.LOVE_WISH.getCode().equals(operateMenu)) {
            notificationReference = new NotificationReference();
            notificationReference.setTitle(context.getResources().getString(R.string.love_wish));
            notificationReference.setImageID(R.drawable.message_icon_wish_2x);
        } else {
            notificationReference = new NotificationReference();
            notificationReference.setTitle(context.getResources().getString(R.string.newmessage));
            notificationReference.setImageID(R.drawable.message_icon_3x);
        }
        init(notificationReference);
    }

    /**
     * Looks the views up again on every call and takes the title, content and icon as given; the
     * icon is set as the background, not the image.
     */
    private void init(NotificationReference reference) {
        notiImageView = (ImageView) popView.findViewById(R.id.notification_image);
        titleTextView = (TextView) popView.findViewById(R.id.notification_title);
        contentTextView = (TextView) popView.findViewById(R.id.notification_content);

        titleTextView.setText(reference.getTitle());
        contentTextView.setText(reference.getContent());
        notiImageView.setBackgroundResource(reference.getImageID());

    }

    /**
     * @category 显示
     */
    public void show() {
        WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
        // TYPE_PHONE is a system window type, so addView needs the app to hold the permission to
        // draw over other apps.
        wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        wmParams.format = PixelFormat.RGBA_8888;
        wmParams.gravity = Gravity.TOP;
        // 40 = FLAG_NOT_TOUCH_MODAL（32）| FLAG_NOT_FOCUSABLE（8）
        wmParams.flags = 40;
        wmParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //设置动画
        wmParams.windowAnimations = R.style.notification_anim_style;

        // show() must not be called again while the banner is attached, because WindowManager
        // rejects adding a view that already has a window.
        wm.addView(popView, wmParams);
        // 5秒后自动移除
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 5000);

    }

    /**
     * @category 消失
     */
    public void dismiss() {
        // removeView only accepts a view that show() has currently added, so a window the caller
        // has already dismissed is left alone when the timer fires.
        if (popView.getParent() != null) {
            wm.removeView(popView);
        }
    }

    /**
     * Tapping opens a screen but does not remove the banner; it stays until the timer fires.
     */
    @Override
    public void onClick(View v) {
        Log.d(TAG, "点了我一下");
        Intent intent;
        if (MessageOperateMenuEnum.USER_BINDING.getCode().equals(opType)) {
            intent = new Intent(context, LoveBindActivity.class);
        } else if (MessageOperateMenuEnum.LOVE_RECORD.getCode().equals(opType)) {
            intent = new Intent(context, MemoryActivity.class);
        } else if (MessageOperateMenuEnum.LOVE_WISH.getCode().equals(opType)) {
            intent = new Intent(context, WishActivity.class);
        } else {
            intent = new Intent(context, MessageUnReadActivity.class);
        }
        if (intent != null) {
            // The context may not be an activity, and starting an activity from any other context
            // needs FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

}
