/*
 * Plays sound effects through MediaPlayer and skips playback whenever the notification stream
 * volume is zero. Resource sounds are cached in a static map under a key built from the resource
 * id. Later calls restart the same player, and stopPlay, pausePlay, stopAll, pauseAll and startAll
 * can all reach it. Sounds played from a URI string are not cached: each gets its own player,
 * which releases itself on completion. Failures are caught and logged, and the boolean methods
 * report them as false.
 */
package com.wellelix.zuibangai.util;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import com.umeng.socialize.utils.Log;
import com.wellelix.zuibangai.MyApplication;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SoundUtil {
	private static final String TAG = "SoundUtil";
	private static final String TYPE_FILE="TYPE_FILE";
	private static final String TYPE_RESOURCE="TYPE_RESOURCE";
	/**
	 * Keyed as TYPE_RESOURCE, an underscore and the resource id, e.g. TYPE_RESOURCE_42 for id 42;
	 * entries are added but never removed here.
	 */
	private static final Map<String,MediaPlayer> mediaPlayMaps = new HashMap<String, MediaPlayer>();
	public static void stopAll(){
		// A single try covers the whole loop, so an exception from one player skips every player
		// after it.
		try {
			Iterator<String> si = mediaPlayMaps.keySet().iterator();
			while(si.hasNext()){
				String k = si.next();
				MediaPlayer mp = mediaPlayMaps.get(k);
				// Only players still playing are stopped; paused ones stay paused.
				if(mp!=null&&mp.isPlaying()) mp.stop();
			}
		} catch (Exception e) {
			Log.e(TAG, "停止失败");
		}
	}
	
	public static void pauseAll(){
		try {
			Iterator<String> si = mediaPlayMaps.keySet().iterator();
			while(si.hasNext()){
				String k = si.next();
				MediaPlayer mp = mediaPlayMaps.get(k);
				// A stopped player cannot be paused, and would end the loop for the rest.
				if(mp!=null&&mp.isPlaying()) mp.pause();
			}
		} catch (Exception e) {
			Log.e(TAG, "停止失败");
		}
	}
	
	public static void startAll(){
		try {
			Iterator<String> si = mediaPlayMaps.keySet().iterator();
			while(si.hasNext()){
				String k = si.next();
				MediaPlayer mp = mediaPlayMaps.get(k);
				// A stopped player cannot be started again; it is passed over and the rest still start.
				try {
					if(mp!=null) mp.start();
				} catch (IllegalStateException e) {
					Log.e(TAG, "播放失败");
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "停止失败");
		}
	}

	public static void mediaPlayerPlay(Activity activity,String file) {
		try {
			AudioManager mAudioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
			// Zero notification volume is treated as mute, so nothing is created or played.
			int volume  =mAudioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
			if (volume != 0) {
				// MediaPlayer.create returns null when it cannot prepare the URI; the null then
				// fails at the next call and lands in the catch.
				MediaPlayer player = MediaPlayer.create(activity, Uri.parse(file));
				// 播放完毕释放播放器
				player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						// The player is not stored anywhere, so this is the only place it is
						// released.
						mp.release();
					}
				});
				player.start();
			}
		} catch (Exception e) {
			Log.e(TAG, "播放声音文件失败，文件:" + file);
		}
	}
	/**
	 * 通过本地资源文件播放
	 * @param res 资源id
	 * @param isAlways 是否循环播放
	 * @return 是否播放成功
	 */
	public static boolean mediaPlayerPlay(int res,boolean isAlways) {
		try {
			AudioManager mAudioManager = (AudioManager) MyApplication.instance.getSystemService(Context.AUDIO_SERVICE);
			int volume  =mAudioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
			
			if (volume  != 0) {
				// Uses the same key scheme as the map, giving one player per resource id.
				MediaPlayer player = mediaPlayMaps.get(TYPE_RESOURCE+"_"+res);
				//已经存在，重新播放
				if(player!=null){
					// Stopped whatever its state (playing, paused, finished or stopped), since only a
					// stopped player can be prepared again before start.
					player.stop();
					// isAlways is not applied on this path: a cached player keeps the looping
					// choice made when it was created.
					player.prepare();
					player.start();
					return true;
				}
				//没有存在新创建
				else{
					// Created with the application context, since no activity is passed in.
					player = MediaPlayer.create(MyApplication.instance, res);
					if(isAlways){
						player.setLooping(true);
					}
					mediaPlayMaps.put(TYPE_RESOURCE+"_"+res, player);
					player.start();
					return true;
				}
			}
			else{
				// Muted, so false tells the caller nothing played.
				return false;
			}
		} catch (Exception e) {
			Log.e(TAG, "播放声音文件失败，文件:" + res,e);
			return false;
		}
	}
	/**
	 * 停止本地资源文件播放
	 * @param res 资源id
	 * @return 是否停止成功
	 */
	public static boolean stopPlay(int res) {
		// The attempt count starts at zero.
		return stopPlay(res, 0);
	}

	// 停止失败时重试，最多尝试三次
	private static boolean stopPlay(int res, int tryTimes) {
		try {
			MediaPlayer player = mediaPlayMaps.get(TYPE_RESOURCE+"_"+res);
			// A sound that was never played counts as stopped.
			if(player==null) return true;
			player.stop();
			return true;
		} catch (Exception e) {
			Log.e(TAG, "播放声音文件失败，文件:" + res,e);
			// Attempts 0, 1 and 2 run; after the third failure 2 + 1 < 3 is false, so false is
			// returned.
			if (tryTimes + 1 < 3) return stopPlay(res, tryTimes + 1);
			return false;
		}
	}
	/**
	 * 暂停本地资源文件播放
	 * @param res 资源id
	 */
	public static boolean pausePlay(int res) {
		try {
			MediaPlayer player = mediaPlayMaps.get(TYPE_RESOURCE+"_"+res);
			if(player!=null&&player.isPlaying()) player.pause();
 			// Returns false whether or not it paused, so the result cannot tell a pause from a
 			// failure.
 			return false;
		} catch (Exception e) {
			Log.e(TAG, "播放声音文件失败，文件:" + res,e);
			return false;
		}
	}
}
