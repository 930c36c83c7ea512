/*
 * Checks the background music and effect sound calls against Robolectric's MediaPlayer and
 * SoundPool shadows. Every track is given a length of 1000 ms, and idle() advances the main looper
 * by two seconds, enough for a non-looping track to end. The music player is read by reflection
 * from a private static field of BackgroundMusic. The effect pool is replaced by reflection so
 * that its loads map to one known resource id.
 */
package com.taltatia.birzzlefever;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowSoundPool.Playback;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;

public class SoundTest extends GameTest {
	/**
	 * One path serves every test, since the media info provider answers for any source and the
	 * pool's load ignores the asset.
	 */
	static final String S = "sound/placeholder.ogg";

	static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	@Test
	public void playsLoopsPausesAndStopsMusic() throws Exception {
		launch();
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		BackgroundMusic.setBackgroundVolume(.5f);
		// The volume reads 0 while no track has played, then 0.5 once one plays, on both channels.
		assertEquals(0, BackgroundMusic.getBackgroundVolume(), 0);
		BackgroundMusic.playBackgroundMusic(S, true);
		idle();
		assertEquals(.5f, BackgroundMusic.getBackgroundVolume(), 0);
		ShadowMediaPlayer shadow = shadowOf(player());
		assertEquals(Arrays.asList(.5f, .5f), Arrays.asList(shadow.getLeftVolume(), shadow.getRightVolume()));
		assertTrue(BackgroundMusic.isBackgroundMusicPlaying());
		BackgroundMusic.pauseBackgroundMusic();
		BackgroundMusic.stopBackgroundMusic();
		assertFalse(BackgroundMusic.isBackgroundMusicPlaying());
		BackgroundMusic.playBackgroundMusic(S, false);
		BackgroundMusic.pauseBackgroundMusic();
		idle();
		// isBackgroundMusicPlaying stays true while the track is paused. Only after the resume
		// does the 1000 ms track run out within the two-second idle.
		assertTrue(BackgroundMusic.isBackgroundMusicPlaying());
		BackgroundMusic.resumeBackgroundMusic();
		assertTrue(BackgroundMusic.isBackgroundMusicPlaying());
		idle();
		assertFalse(BackgroundMusic.isBackgroundMusicPlaying());
		// end() also brings the volume back to 0.
		BackgroundMusic.end();
		assertEquals(0, BackgroundMusic.getBackgroundVolume(), 0);
	}

	static MediaPlayer player() {
		return ReflectionHelpers.getStaticField(BackgroundMusic.class, "mBackgroundMediaPlayer");
	}

	static boolean playerPlays() {
		return player().isPlaying();
	}

	@Test
	public void playsANewTrackAfterAPauseAndAfterAnEnd() throws Exception {
		launch();
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// EMULATE makes the shadow act as a real player does on calls made in the wrong state.
		// Playing a new track after a pause or after the end then passes only if each call fits
		// the player's state.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(InvalidStateBehavior.EMULATE));
		BackgroundMusic.playBackgroundMusic(S, true);
		BackgroundMusic.pauseBackgroundMusic();
		BackgroundMusic.playBackgroundMusic(S, false);
		assertTrue(playerPlays());
		idle();
		assertFalse(BackgroundMusic.isBackgroundMusicPlaying());
		BackgroundMusic.playBackgroundMusic(S, false);
		assertTrue(playerPlays());
	}

	@Test
	public void loadsEachEffectOnceAndPlaysItWithPitch() throws Exception {
		launch();
		// Every asset load is redirected to resource id 7, so each play can be read back from the
		// shadow under that id.
		SoundPool pool = new SoundPool(20, 3, 0) {
			@Override
			public int load(AssetFileDescriptor afd, int priority) {
				return load(game, 7, priority);
			}
		};
		ReflectionHelpers.setStaticField(EffectSound.class, "mSoundPool", pool);
		// Preloading the same path twice returns the same id, 1.
		assertEquals(1, EffectSound.preloadEffect(S));
		assertEquals(1, EffectSound.preloadEffect(S));
		EffectSound.setEffectsVolume(.25f);
		assertEquals(1, EffectSound.playEffect(S, 1.5f));
		EffectSound.stopEffect(1);
		EffectSound.stopEffect(9);
		// unloadEffect drops the path, so the next play loads it afresh and gets 2 instead of 1.
		EffectSound.unloadEffect(S);
		assertEquals(2, EffectSound.playEffect(S, 1));
		// Both plays used the effects volume 0.25 on each side, priority 1, no loop, and the rate
		// passed in: 1.5, then 1.
		assertEquals(Arrays.asList(new Playback(1, .25f, .25f, 1, 0, 1.5f), new Playback(2, .25f, .25f, 1, 0, 1)),
			shadowOf(pool).getResourcePlaybacks(7));
		// A path with no asset gives -1.
		assertEquals(-1, EffectSound.playEffect("sound/none.ogg", 1));
	}
}
