package media;

import android.content.Context;

/**
 * Plays the music of a music filter. No music filter can be chosen yet, so there is nothing to
 * play: pausing only reports the pause.
 */
public class MediaPlayerHelper {
    private final PlaybackListener listener;

    public interface PlaybackListener {
        void onPause();
    }

    public MediaPlayerHelper(Context context, PlaybackListener listener) {
        this.listener = listener;
    }

    public void pause() {
        listener.onPause();
    }

    public void release() {
    }
}
