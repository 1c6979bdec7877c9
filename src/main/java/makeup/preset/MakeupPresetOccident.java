/*
 * Applies one look as constant intensities and params alphas to ten makeup parts through the
 * MakeupPreset hooks. Foundation and shadow use the same numbers as MakeupPresetSweet, and most
 * other parts differ. Pupil is the only part whose alpha is left alone.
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
public class MakeupPresetOccident extends MakeupPreset {

    @Override
    protected void applyFoundation(FoundationMakeup target) {
        target.setIntensity(3);
        target.getParams().setAlpha(1.0f);
    }

    @Override
    protected void applyLip(LipstickMakeupItem target) {
        target.setIntensity(14);
        // Alpha 0.86 is the only lip alpha above 0.8 among the presets here.
        target.getParams().setAlpha(0.86f);
    }

    @Override
    protected void applyBlusher(BlusherMakeup target) {
        target.setIntensity(2);
        // Blusher takes colour index 0 at intensity 2, where MakeupPresetSweet uses index 1 at
        // intensity 0.
        target.getParams().setColorIndex(0);
        target.getParams().setAlpha(1.0f);

    }

    @Override
    protected void applyEyebrow(EyebrowMakeup target) {
        target.setIntensity(1);
        target.getParams().setAlpha(0.5f);

    }

    @Override
    protected void applyEye(EyeshadowMakeup target) {
        target.setIntensity(4);
        target.getParams().setAlpha(0.8f);

    }

    @Override
    protected void applyEyeliner(EyelinerMakeup target) {
        target.setIntensity(5);
        // Eyeliner has the lowest alpha in this preset, 0.4.
        target.getParams().setAlpha(0.4f);
    }

    @Override
    protected void applyEyelash(EyelashMakeup target) {
        target.setIntensity(5);
        target.getParams().setAlpha(0.6f);
    }

    @Override
    protected void applyHighlight(HighlightMakeupItem target) {
        // Highlight intensity 9 is the highest here after lip, which has 14.
        target.setIntensity(9);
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
