package helper;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

/**
 * The home screen's promotion banner. Its content comes from the ad server, which is out of
 * reach, so the banner stays hidden and a tap does nothing.
 */
public class BannerHelper {
    private final Activity activity;
    private ImageView bannerView;

    public BannerHelper(Activity activity) {
        this.activity = activity;
    }

    public void attach(ImageView view) {
        bannerView = view;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public void onBannerClick(View view) {
    }
}
