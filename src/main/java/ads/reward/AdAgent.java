package ads.reward;

import android.app.Activity;
import android.content.Context;

/**
 * Base of the ad agents: one ad unit id, loaded and shown by the subclass.
 */
public abstract class AdAgent {
    private final Context context;
    protected final String id;
    protected final String tag;
    protected AdListener listener;

    protected AdAgent(Context context, String id, String tag) {
        this.context = context.getApplicationContext();
        this.id = id;
        this.tag = tag;
    }

    public Context getContext() {
        return context;
    }

    protected abstract boolean showAd(Activity activity);

    public abstract int getAdType();

    protected abstract void loadAd(String id);

    protected abstract void release();
}
