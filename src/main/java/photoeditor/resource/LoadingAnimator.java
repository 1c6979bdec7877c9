/*
 * Shows and hides a centered Lottie loading animation over a ConstraintLayout. The animation view
 * is stored as a tag on that layout, so each layout keeps a single view across repeated show and
 * hide calls.
 */
package photoeditor.resource;

import android.app.Activity;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.prisario.photoeditor.manager.LoadingIndicator;

import photo.cameraselfie.sweet.camera.R;

public class LoadingAnimator implements LoadingIndicator {
    @Override
    public void hideLoading(Activity activity, ConstraintLayout layout) {
        // Does nothing if showLoading has never run on this layout. While hidden, the view stays
        // attached, so the next show reuses it.
        LottieAnimationView animationView = (LottieAnimationView)layout.getTag(R.id.load_anim_view);
        if(animationView != null) {
            animationView.pauseAnimation();
            // GONE, so the hidden view takes no layout space.
            animationView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading(Activity activity, ConstraintLayout layout) {
        // The animation view is created once and kept as a tag on the layout
        LottieAnimationView animationView = (LottieAnimationView)layout.getTag(R.id.load_anim_view);
        if(animationView == null) {
            // Inflated with attachToRoot false, so the addView below, with the params built here,
            // is the only place the view joins the layout.
            animationView = (LottieAnimationView)activity.getLayoutInflater().inflate(R.layout.layout_loading_anim, layout, false);
            // Tying all four sides to the parent centers the view.
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            layout.addView(animationView, params);
            layout.setTag(R.id.load_anim_view, animationView);
        }
        // Shown again on every call, including reuse after hideLoading set it to GONE.
        animationView.setVisibility(View.VISIBLE);
        animationView.playAnimation();
    }
}
