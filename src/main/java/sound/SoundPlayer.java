/*
 * A singleton that wraps one MediaActionSound. init preloads the shutter and focus sounds, release
 * frees them, and every play call quietly does nothing while no player exists. The shutter, focus
 * and count-down sounds check their setting on each call, while recording start and stop play
 * whenever a player exists. init, release and play share the instance lock.
 */
package sound;

import android.content.Context;
import android.media.MediaActionSound;

import app.settings.AppSettings;

/** Camera sounds (system camera sounds, no sound files); each follows its setting. */
public class SoundPlayer {
    private static final SoundPlayer INSTANCE = new SoundPlayer();
    private MediaActionSound sound;

    public static SoundPlayer getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        // A repeated init keeps the existing player.
        if (sound == null) {
            try {
                sound = new MediaActionSound();
                sound.load(MediaActionSound.SHUTTER_CLICK);
                sound.load(MediaActionSound.FOCUS_COMPLETE);
            } catch (RuntimeException e) {
                // A player that failed to build or load is dropped, so every later play call does
                // nothing.
                sound = null;
            }
        }
    }

    public synchronized void release() {
        if (sound != null) {
            sound.release();
            sound = null;
        }
    }

    public void playFocusSound() {
        if (AppSettings.getInstance().isFocusBeep()) {
            play(MediaActionSound.FOCUS_COMPLETE);
        }
    }

    /** One count-down second. */
    public void playTick() {
        if (AppSettings.getInstance().isCountDownSound()) {
            // Count-down ticks reuse the focus-complete sound.
            play(MediaActionSound.FOCUS_COMPLETE);
        }
    }

    public void playShutter() {
        if (AppSettings.getInstance().isCaptureSound()) {
            play(MediaActionSound.SHUTTER_CLICK);
        }
    }

    public void playRecordStart() {
        play(MediaActionSound.START_VIDEO_RECORDING);
    }

    public void playRecordStop() {
        play(MediaActionSound.STOP_VIDEO_RECORDING);
    }

    private synchronized void play(int type) {
        if (sound != null) {
            try {
                sound.play(type);
            } catch (RuntimeException ignored) {
                // no audio output
            }
        }
    }
}
