/*
 * Plays short sound effects from app assets through one shared static SoundPool, loading each
 * asset the first time it is requested. One map caches the sound ID for each path, and another
 * keeps the stream ID of each sound's latest play so that it can be stopped. The constructor must
 * run first, because it sets the context and builds the pool and maps that every static method
 * uses; end() releases the pool and builds a fresh one.
 */
package com.taltatia.birzzlefever;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

import java.util.HashMap;

public class EffectSound {
	private static final int SOUND_QUALITY=0;
	private static final int SOUND_PRIORITY=1;
	private static final int SOUND_LOOP_TIME=0;
	private static final int INVALID_STREAM_ID=-1;
	private static final int INVALID_SOUND_ID=-1;
	private static final int MAX_SIMULTANEOUS_STREAMS_DEFAULT = 20;
	private static SoundPool  mSoundPool;
	/**
	 * The latest stream per sound ID, INVALID_STREAM_ID until the sound is first played.
	 */
	private static HashMap<Integer, Integer> mSoundIdStreamIdMap;
	private static HashMap<String,Integer> mPathSoundIDMap;
	private static Context mContext;
	private static float mLeftVolume;
	private static float mRightVolume;

	
	public EffectSound(Context context) {
		mContext=context;
		initData();		
	}
	
	private static void initData(){
		mSoundIdStreamIdMap = new HashMap<Integer, Integer>();
		mSoundPool = new SoundPool(MAX_SIMULTANEOUS_STREAMS_DEFAULT, AudioManager.STREAM_MUSIC, SOUND_QUALITY);
		mPathSoundIDMap = new HashMap<String, Integer>();
		mLeftVolume = 0.5f;
		mRightVolume = 0.5f;
	}


	public static void setEffectsVolume(float volume) {
		mRightVolume = volume;
		mLeftVolume = volume;
	}
	
	public static float getEffectsVolume() {
		// Both channels are always set together, so the average equals the last volume that was
		// set.
		return (mLeftVolume + mRightVolume)/2;
	}

   	
	/**
	 * A failed load is not cached, so later calls for the same path try again.
	 */
	public static int preloadEffect(String path) {
		int soundId=INVALID_SOUND_ID;
		if(mPathSoundIDMap.get(path)!=null){
			soundId=mPathSoundIDMap.get(path).intValue();
		}else{
			soundId=createSoundIdFromAsset(path);
			if(soundId!=INVALID_SOUND_ID){
				mSoundIdStreamIdMap.put(soundId, INVALID_STREAM_ID);
				mPathSoundIDMap.put(path, soundId);
			}
		}
		return soundId;
	}

	public static void unloadEffect(String path) {
		Integer soundId=mPathSoundIDMap.remove(path);
		if(soundId!=null){
			mSoundPool.unload(soundId.intValue());
			mSoundIdStreamIdMap.remove(soundId.intValue());
		}
	}


	/**
	 * initData rebuilds the pool so the class stays usable, but every sound ID handed out before
	 * is no longer valid.
	 */
	public static void end() {
		mSoundPool.release();
		mPathSoundIDMap.clear();
		mSoundIdStreamIdMap.clear();
		initData();
	}
	
	
	/**
	 * Returns the sound ID, not the stream ID, or -1 when the asset cannot be loaded. An uncached
	 * path is preloaded and then played by one recursive call, which takes the cached branch.
	 */
	public static int playEffect(String path,float pitch) {
		int ret=INVALID_SOUND_ID;
		Integer soundId=mPathSoundIDMap.get(path);
		if(soundId!=null){
			int streamId = mSoundPool.play(soundId.intValue(), mLeftVolume, mRightVolume, SOUND_PRIORITY, SOUND_LOOP_TIME, pitch);
			// This overwrites the previous stream, so stopEffect only stops the most recent play
			// of a sound.
			mSoundIdStreamIdMap.put(soundId.intValue(), streamId);
		}else{
			soundId=preloadEffect(path);
			if(soundId.intValue()==INVALID_SOUND_ID){
				return ret;
			}
			playEffect(path,pitch);
		}
		ret=soundId.intValue();
		return ret;
	}


	/**
	 * Takes a sound ID as returned by playEffect or preloadEffect; a sound that was never played
	 * has nothing to stop.
	 */
	public static void stopEffect(int soundId) {
		Integer streamId = mSoundIdStreamIdMap.get(soundId);
		if ((streamId != null)&&(streamId.intValue()!=INVALID_STREAM_ID))
			mSoundPool.stop(streamId.intValue());
	}


	public static void pauseAllEffect() {
		if (mSoundPool != null)
			mSoundPool.autoPause();
	}


	public static void resumeAllEffect() {
		if (mSoundPool != null)
			mSoundPool.autoResume();
	}


	/**
	 * Any exception, such as a missing asset, is logged and gives INVALID_SOUND_ID.
	 */
	public static int createSoundIdFromAsset(String pAssetPath) {
		int retVal = INVALID_SOUND_ID;

		try {
			AssetFileDescriptor openFd = mContext.getAssets().openFd(pAssetPath);
			retVal = mSoundPool.load(openFd, SOUND_PRIORITY);
			openFd.close();
		} catch (final Exception e) {
			Log.e("EffectSound", "error: " + e.getMessage(), e);
		}

		return retVal;
	}

}
