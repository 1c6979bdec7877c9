package take;

import android.graphics.Bitmap;

import settings.CountDownSettings;
import sound.SoundPlayer;

/**
 * Burst: start() takes the first photo; after each photo onTakeProgress reports
 * (total << 32) | count and takeNext() takes the next, until the count is reached or cancel().
 * Every photo goes straight into the save folder.
 */
public class ContinuousTakeTask extends TakeTask {
    private int count;
    private int total;

    ContinuousTakeTask(TakeListener listener) {
        super(true, null, listener);
    }

    @Override
    public boolean isContinuous() {
        return true;
    }

    @Override
    public void start() {
        if (taking) {
            return;
        }
        taking = true;
        count = 0;
        total = CountDownSettings.getBurstCount();
        MAIN.post(() -> listener.onTakeStarted(this));
        pending = true;
    }

    public void takeNext() {
        if (taking && count < total) {
            pending = true;
        }
    }

    @Override
    protected void onFrameCaptured(Bitmap frame) {
        SoundPlayer.getInstance().playShutter();
        WORKER.execute(() -> {
            output = writePhoto(frame, watermark, false);
            MAIN.post(() -> {
                if (!taking) {
                    return;
                }
                count++;
                listener.onTakeProgress(this, ((long) total << 32) | count);
                if (count >= total) {
                    finish(true);
                }
            });
        });
    }

    @Override
    public void cancel() {
        if (taking) {
            finish(count > 0);
        }
    }
}
