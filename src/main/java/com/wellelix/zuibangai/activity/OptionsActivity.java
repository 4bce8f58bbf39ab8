/*
 * Settings screen with two slide switches, one for background music and one for sound effects.
 * initial reads each saved flag from the zuibangai record through XmlUtils, with music defaulting
 * to on and sound effects to off, and sets each switch to match. It then registers this activity
 * as the listener of both switches. onSwitchChanged writes the new value back, starts or stops the
 * background track for the music switch, and broadcasts an intent whose action is the changed
 * setting's key.
 */
package com.wellelix.zuibangai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.wellelix.zuibangai.R;
import com.wellelix.zuibangai.util.ScreenUtils;
import com.wellelix.zuibangai.util.SoundUtil;
import com.wellelix.zuibangai.util.XmlUtils;
import com.wellelix.zuibangai.view.SlideSwitch;

public class OptionsActivity extends BaseActivity implements
        SlideSwitch.OnSwitchChangedListener {
    private static final String TAG = "OptionsActivity";
    /**
     * 背景音乐开关
     */
    private SlideSwitch musicSwitch;
    /**
     * 音效效果开关
     */
    private SlideSwitch soundEffectSlideSwitch;

    /**
     * 左侧关闭按钮
     */
    private ImageView leftActionView = null;
    /**
     * 标题文字
     */
    private TextView titleTextView = null;

    /**
     * 按钮事件监听
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        Intent intent = null;

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // 关闭按钮事件处理
                case R.id.imgv_msg_close:
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                default:
                    break;
            }

            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.options_layout);
        initial();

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

    /**
     * 初始話设置项
     */
    public void initial() {
        leftActionView = (ImageView) findViewById(R.id.imgv_msg_close);
        leftActionView.setBackgroundResource(R.drawable.back_button_3x);
        titleTextView = (TextView) findViewById(R.id.tv_msg_title);
        titleTextView.setText(getResources().getString(R.string.options));

        /* 添加背景音乐开关 */

        musicSwitch = (SlideSwitch) findViewById(R.id.musict_swicth);

        /* 添加音效开关 */

        soundEffectSlideSwitch = (SlideSwitch) findViewById(R.id.sound_effect_swicth);

        if (XmlUtils.getBoolRecord("zuibangai",
                "sound_effect_enable", false)) {
            soundEffectSlideSwitch.setStatus(true);
        } else {
            soundEffectSlideSwitch.setStatus(false);
        }

        int width = ScreenUtils.dip2px(this, 51);
        int height = ScreenUtils.dip2px(this, 31);
        // A single LayoutParams instance is shared by both switches. It sizes them to 51x31 dp,
        // centers them vertically and aligns them to the parent's right edge.
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
                width, height);

        layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        musicSwitch.setLayoutParams(layoutParams2);
        soundEffectSlideSwitch.setLayoutParams(layoutParams2);

        if (XmlUtils.getBoolRecord("zuibangai",
                "music_enable", true)) {
            musicSwitch.setStatus(true);
        } else {
            musicSwitch.setStatus(false);
        }

        musicSwitch.setTextIsShow(false);
        soundEffectSlideSwitch.setTextIsShow(false);

        musicSwitch.setOnSwitchChangedListener(this);
        soundEffectSlideSwitch.setOnSwitchChangedListener(this);

        // Only the close button gets this listener. It finishes the activity for imgv_msg_close
        // and ignores any other id.
        leftActionView.setOnClickListener(listener);
    }

    @Override
    public void onSwitchChanged(SlideSwitch obj, int status) {
        Log.d(TAG, obj.toString() + "  : " + status);
        Intent intent = new Intent();
        // Switches are matched by identity. The music switch is handled here, and any other switch
        // that calls back is treated as the sound-effect switch.
        if (musicSwitch == obj) {
            // A status other than SWITCH_ON or SWITCH_OFF saves nothing and adds no extra. The
            // intent below is still broadcast with its action set.
            if (status == SlideSwitch.SWITCH_OFF) {
                XmlUtils.recordBool("zuibangai",
                        "music_enable", false);
                // The extra key is sound_effect_enable for both switches, so receivers tell the
                // two settings apart by the action.
                intent.putExtra("sound_effect_enable", false);
                // Turning music off stops R.raw.bg_music at once and sets musicStatus to off.
                // Turning it on plays the track again and sets musicStatus to on.
                SoundUtil.stopPlay(R.raw.bg_music);
                musicStatus = "off";
            } else if (SlideSwitch.SWITCH_ON == status) {
                XmlUtils.recordBool("zuibangai",
                        "music_enable", true);
                intent.putExtra("sound_effect_enable", true);
                SoundUtil.mediaPlayerPlay(R.raw.bg_music, true);
                musicStatus = "on";
            }
            intent.setAction("music_enable");
        } else {
            if (status == SlideSwitch.SWITCH_OFF) {
                XmlUtils.recordBool("zuibangai",
                        "sound_effect_enable", false);
                intent.putExtra("sound_effect_enable", false);
            } else if (SlideSwitch.SWITCH_ON == status) {
                XmlUtils.recordBool("zuibangai",
                        "sound_effect_enable", true);
                intent.putExtra("sound_effect_enable", true);
            }
            intent.setAction("sound_effect_enable");
        }
        // One broadcast is sent per callback, after the new value has been saved.
        sendBroadcast(intent);
    }
}
