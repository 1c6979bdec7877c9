/*
 * A single shared controller for the music audio stream. It reads the current and maximum volume,
 * sets the volume, and mutes by saving the current level so that unmuting can restore it.
 */
package app.player;

import android.content.Context;
import android.media.AudioManager;

import com.lb.library.AppHolder;

import java.lang.reflect.Method;

public class VolumeController {
    private static VolumeController instance;
    private final AudioManager audioManager;
    /**
     * The level saved by the last mute; it stays 0 until a mute happens.
     */
    private int savedVolume;

    private VolumeController(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static VolumeController getInstance() {
        if (instance == null) {
            synchronized (VolumeController.class) {
                if (instance == null) {
                    instance = new VolumeController(AppHolder.getInstance().getContext());
                }
            }
        }
        return instance;
    }

    public void disableSafeMediaVolume() {
        try {
            // Calls a hidden AudioManager method through reflection. Any failure is ignored, so
            // setVolume still goes on.
            Method method = AudioManager.class.getDeclaredMethod("disableSafeMediaVolume");
            method.setAccessible(true);
            method.invoke(audioManager);
        } catch (Exception ignored) {
        }
    }

    public int getVolume() {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public int getMaxVolume() {
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public void setMuted(boolean mute) {
        if (mute) {
            savedVolume = getVolume();
            setVolume(0);
        } else {
            // If nothing usable was saved (never muted, or muted at 0), it restores 30% of the
            // maximum, truncated: a maximum of 15 gives 4.
            if (savedVolume == 0) {
                savedVolume = (int) (getMaxVolume() * 0.3F);
            }
            setVolume(savedVolume);
        }
    }

    public void setVolume(int volume) {
        disableSafeMediaVolume();
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
    }
}
