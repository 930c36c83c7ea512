/*
 * Plays background music from the APK assets through one MediaPlayer held in static fields. Every
 * caller therefore shares the same player, volume and pause flag, whichever instance was built.
 * The constructor stores the context that later asset opens depend on, so it must run before any
 * play. playBackgroundMusic loads a track into a new or reset player, then prepares and starts it;
 * pause and resume toggle a flag around it. end releases the player and clears the reference, so
 * the next play builds a fresh one.
 */
package com.taltatia.birzzlefever;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

public class BackgroundMusic {
	
	/**
	 * Each construction replaces the shared context and resets volume, pause flag and player
	 * reference through initData.
	 */
	public BackgroundMusic(Context context) {
		mContext = context;
		initData();
	}

	private static MediaPlayer mBackgroundMediaPlayer = null;
	private static Context mContext;
	private static final String TAG = "[Birzzle]";
	
	/**
	 * True only between a successful pause and the next resume, stop or new track.
	 */
	private static boolean mIsPaused;
	
	private static float mLeftVolume;
	private static float mRightVolume;
	
	/**
	 * The player is created once and reused. It is reset before every new data source, because one
	 * can only be set on an idle player; a playing player is stopped first.
	 */
	private static void createMediaplayerFromAssets(String path) {
		// The player is created lazily on first use.
		if (mBackgroundMediaPlayer == null) {
			mBackgroundMediaPlayer = new MediaPlayer();
			mBackgroundMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				public void onPrepared(MediaPlayer mediaplayer) {
				}
			});
			
			mBackgroundMediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
				public void onVideoSizeChanged(MediaPlayer mediaplayer, int i, int j) {
				}
			});
			
			mBackgroundMediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
				public void onSeekComplete(MediaPlayer mp) {
				}
			});
		}

		try {
			if(mBackgroundMediaPlayer.isPlaying()) {
				mBackgroundMediaPlayer.stop();
			}
			mBackgroundMediaPlayer.reset();
			mIsPaused = false;
			// path is in assets folder of apk
			AssetFileDescriptor afd = mContext.getAssets().openFd(path);
			mBackgroundMediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			afd.close();
			
			// Reapplies the stored volume so a level set earlier also holds for the new track.
			mBackgroundMediaPlayer.setVolume(mLeftVolume, mRightVolume);
		} catch (Exception e) {
			Log.e(TAG, "error: " + e.getMessage(), e);
		}
	}

	/**
	 * Stops and resets only a playing player, then always releases it. initData then restores full
	 * volume and drops the reference.
	 */
	public static void end() {
		if (mBackgroundMediaPlayer != null) {
			if (mBackgroundMediaPlayer.isPlaying()) {
				mBackgroundMediaPlayer.stop();
				mBackgroundMediaPlayer.reset();
			}
			mBackgroundMediaPlayer.release();
		}
		initData();
	}
	
	/**
	 * Averages both channels; setBackgroundVolume(0.4f) gives 0.4. With no player it returns 0
	 * even though a volume is stored.
	 */
	public static float getBackgroundVolume() {
		if (mBackgroundMediaPlayer != null) {
			return (mLeftVolume + mRightVolume) / 2;
		}
		return 0.0f;
	}
	
	private static void initData() {
		mLeftVolume = 1.0f;
		mRightVolume = 1.0f;
		
		mBackgroundMediaPlayer = null;
		mIsPaused = false;
	}
	
	/**
	 * A paused track counts as playing, so callers can tell music is loaded even while it is
	 * silent.
	 */
	public static boolean isBackgroundMusicPlaying() {
		boolean ret = false;
		if (mBackgroundMediaPlayer == null) {
			ret = false;
		}
		else {
			if (mIsPaused) {
				ret = true;
			} else {
				ret = mBackgroundMediaPlayer.isPlaying();
			}
		}

		return ret;
	}

	public static void pauseBackgroundMusic() {
		if (mBackgroundMediaPlayer != null) {
			if (mBackgroundMediaPlayer.isPlaying()) {
				mBackgroundMediaPlayer.pause();
				mIsPaused = true;
			}
		}
	}

	/**
	 * If loading the asset failed, prepare throws, and the failure is only logged.
	 */
	public static void playBackgroundMusic(String path, boolean isLoop) {
		createMediaplayerFromAssets(path);

		if (mBackgroundMediaPlayer == null) {
			Log.e(TAG, "playBackgroundMusic: background media player is null");
		} else {
			mBackgroundMediaPlayer.setLooping(isLoop);
			try {
				// prepare runs synchronously because start needs a prepared player.
				mBackgroundMediaPlayer.prepare();
				mBackgroundMediaPlayer.start();
			} catch (Exception e) {
				Log.e(TAG, "playBackgroundMusic: error state");
			}
		}
	}
	
	public static void resumeBackgroundMusic() {
		if (mBackgroundMediaPlayer != null && mIsPaused) {
			mBackgroundMediaPlayer.start();
			mIsPaused = false;
		}
	}
	
	/**
	 * After stop the player must be prepared again before it can start. This sequence restarts the
	 * track from the beginning.
	 */
	public static void rewindBackgroundMusic() {
		if (mBackgroundMediaPlayer != null) {
			mBackgroundMediaPlayer.stop();
			try {
				mBackgroundMediaPlayer.prepare();
				mBackgroundMediaPlayer.start();
			} catch (Exception e) {
				Log.e(TAG, "rewindBackgroundMusic: error state");
			}
		}
	}
	
	/**
	 * The level is stored even without a player and applied when the next track loads.
	 */
	public static void setBackgroundVolume(float volume) {
		mRightVolume = volume;
		mLeftVolume = volume;
		
		if (mBackgroundMediaPlayer != null) {
			mBackgroundMediaPlayer.setVolume(mLeftVolume, mRightVolume);
		}
	}
	
	/**
	 * If stop throws, the method returns early, leaving the pause flag and data source as they
	 * were. On success, reset drops the source, so only a new playBackgroundMusic call can play
	 * again.
	 */
	public static void stopBackgroundMusic() {
		if (mBackgroundMediaPlayer != null) {
			try {
				mBackgroundMediaPlayer.stop();
			} catch (IllegalStateException e) {
				Log.e(TAG, "stopBackgroundMusic: IllegalStateException");
				return;
			}

			mBackgroundMediaPlayer.reset();
			mIsPaused = false;
		}
	}
	
}
