/*
 * Sets a fixed intensity and params alpha on each of ten makeup parts by overriding the
 * MakeupPreset hooks, one hook per part. Each method writes straight into its target and that
 * target's getParams() object, so the look lives in those targets once the hooks have run. The
 * preset itself keeps no state.
 */
package makeup.preset;

import app.makeup.BlusherMakeup;
import app.makeup.EyebrowMakeup;
import app.makeup.EyelashMakeup;
import app.makeup.EyelinerMakeup;
import app.makeup.EyeshadowMakeup;
import app.makeup.FoundationMakeup;
import app.makeup.HighlightMakeupItem;
import app.makeup.LipstickMakeupItem;
import app.makeup.PupilMakeup;
import app.makeup.ShadowMakeupItem;

/**
 * Lip, blusher, eyebrow, eye, eyeliner and eyelash get a colour index. Foundation, highlight,
 * shadow and pupil leave the index in params unchanged. Alphas range from 0.27 to 0.8, so no part
 * gets full alpha.
 */
public class MakeupPresetLook9 extends MakeupPreset {

    @Override
    protected void applyFoundation(FoundationMakeup target) {
        // Intensity 1 is the lowest foundation value among the presets here; MakeupPresetSexy uses
        // 7.
        target.setIntensity(1);
        target.getParams().setAlpha(0.8f);
    }

    @Override
    protected void applyLip(LipstickMakeupItem target) {
        target.setIntensity(20);
        // Index 4 is the highest colour index that any preset here sets.
        target.getParams().setColorIndex(4);
        target.getParams().setAlpha(0.8f);


    }

    @Override
    protected void applyBlusher(BlusherMakeup target) {
        target.setIntensity(3);
        target.getParams().setColorIndex(3);
        target.getParams().setAlpha(0.28f);

    }

    @Override
    protected void applyEyebrow(EyebrowMakeup target) {
        target.setIntensity(3);
        target.getParams().setColorIndex(0);
        target.getParams().setAlpha(0.4f);

    }

    @Override
    protected void applyEye(EyeshadowMakeup target) {
        target.setIntensity(4);
        // Eyeshadow shares colour index 3 with the blusher but gets a much higher alpha, 0.7
        // against 0.28.
        target.getParams().setColorIndex(3);
        target.getParams().setAlpha(0.7f);

    }

    @Override
    protected void applyEyeliner(EyelinerMakeup target) {
        target.setIntensity(5);
        target.getParams().setColorIndex(1);
        target.getParams().setAlpha(0.56f);
    }

    @Override
    protected void applyEyelash(EyelashMakeup target) {
        target.setIntensity(3);
        target.getParams().setColorIndex(0);
        target.getParams().setAlpha(0.67f);
    }

    @Override
    protected void applyHighlight(HighlightMakeupItem target) {
        // Highlight intensity 11 is above every other part here except lip (20) and pupil (25).
        target.setIntensity(11);
        target.getParams().setAlpha(0.7f);
    }

    @Override
    protected void applyShadow(ShadowMakeupItem target) {
        target.setIntensity(4);
        target.getParams().setAlpha(0.4f);
    }

    /**
     * A high intensity of 25 is paired with the lowest alpha in this preset, 0.27.
     */
    @Override
    protected void applyPupil(PupilMakeup target) {
        target.setIntensity(25);
        target.getParams().setAlpha(0.27f);
    }

}
