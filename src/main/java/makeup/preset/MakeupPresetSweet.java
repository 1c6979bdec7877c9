/*
 * Applies one look as constant intensities and params alphas to ten makeup parts through the
 * MakeupPreset hooks, writing into each target and its params. The blusher is the only part that
 * gets a colour, and it is set to intensity 0. Pupil is the only part whose alpha is left as it
 * was.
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
 * Only the blusher gets a colour index. The other methods leave the index in params unchanged.
 * Foundation, blusher, highlight and shadow get full alpha.
 */
public class MakeupPresetSweet extends MakeupPreset {

    @Override
    protected void applyFoundation(FoundationMakeup target) {
        target.setIntensity(3);
        target.getParams().setAlpha(1.0f);
    }

    @Override
    protected void applyLip(LipstickMakeupItem target) {
        target.setIntensity(20);
        // Lip alpha 0.5 is the lowest lip alpha among the presets here.
        target.getParams().setAlpha(0.5f);
    }

    @Override
    protected void applyBlusher(BlusherMakeup target) {
        // Even at intensity 0 the blusher still gets colour index 1 and alpha 1.0; all three
        // values are written regardless of the zero.
        target.setIntensity(0);
        target.getParams().setColorIndex(1);
        target.getParams().setAlpha(1.0f);
    }

    @Override
    protected void applyEyebrow(EyebrowMakeup target) {
        // Eyebrow intensity 4 is the highest eyebrow value among the presets here, which otherwise
        // use 1 to 3.
        target.setIntensity(4);
        target.getParams().setAlpha(0.5f);

    }

    @Override
    protected void applyEye(EyeshadowMakeup target) {
        target.setIntensity(1);
        target.getParams().setAlpha(0.7f);

    }

    @Override
    protected void applyEyeliner(EyelinerMakeup target) {
        target.setIntensity(2);
        // Eyeliner and eyelash share intensity 2 and alpha 0.5.
        target.getParams().setAlpha(0.5f);
    }

    @Override
    protected void applyEyelash(EyelashMakeup target) {
        target.setIntensity(2);
        target.getParams().setAlpha(0.5f);
    }

    @Override
    protected void applyHighlight(HighlightMakeupItem target) {
        target.setIntensity(2);
        target.getParams().setAlpha(1.0f);
    }

    @Override
    protected void applyShadow(ShadowMakeupItem target) {
        target.setIntensity(3);
        target.getParams().setAlpha(1.0f);
    }

    /**
     * Only intensity is set. Alpha and colour index in params are left as they were.
     */
    @Override
    protected void applyPupil(PupilMakeup target) {
        target.setIntensity(0);
    }

}
