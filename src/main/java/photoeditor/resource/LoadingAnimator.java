package photoeditor.resource;

import android.app.Activity;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.prisario.photoeditor.manager.LoadingIndicator;

import photo.cameraselfie.sweet.camera.R;

/**
 * Shows a Lottie loading animation centered in the given layout. It is reused across calls through
 * a view tag.
 */
public class LoadingAnimator implements LoadingIndicator {
    @Override
    public void hideLoading(Activity activity, ConstraintLayout layout) {
        LottieAnimationView animationView = (LottieAnimationView)layout.getTag(R.id.load_anim_view);
        // Hiding before any show finds no tag and does nothing.
        if(animationView != null) {
            animationView.pauseAnimation();
            // 8 is View.GONE, so the hidden view takes no layout space.
            animationView.setVisibility(8);
        }
    }

    @Override
    public void showLoading(Activity activity, ConstraintLayout layout) {
        // The animation view is created once and kept as a tag on the layout
        LottieAnimationView animationView = (LottieAnimationView)layout.getTag(R.id.load_anim_view);
        if(animationView == null) {
            // Inflated without attaching, so it can be added below with its own centering params.
            animationView = (LottieAnimationView)activity.getLayoutInflater().inflate(R.layout.layout_loading_anim, layout, false);
            // -2 is WRAP_CONTENT. Each constraint of 0 is the parent id; tying all four sides
            // centers the view.
            androidx.constraintlayout.widget.ConstraintLayout.LayoutParams params = new androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(-2, -2);
            params.startToStart = 0;
            params.topToTop = 0;
            params.endToEnd = 0;
            params.bottomToBottom = 0;
            layout.addView(animationView, params);
            layout.setTag(R.id.load_anim_view, animationView);
        }
        // 0 is View.VISIBLE.
        animationView.setVisibility(0);
        animationView.playAnimation();
    }
}
