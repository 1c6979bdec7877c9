/*
 * Stores one fixed look. Each of the ten hook overrides assigns constant values to the part it
 * receives and to that part's params. Hooks take no input beyond their target and keep no state,
 * so any call order gives the same result.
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
 * shadow and pupil leave the index in params unchanged. Alphas here range from 0.38 to 1.
 */
public class MakeupPresetLook7 extends MakeupPreset {

    @Override
    protected void applyFoundation(FoundationMakeup target) {
        target.setIntensity(4);
        target.getParams().setAlpha(0.7f);
    }

    @Override
    protected void applyLip(LipstickMakeupItem target) {
        // 19 is the top intensity in this look, with highlight's 11 second.
        target.setIntensity(19);
        // Index 0 is shared by lip, eyebrow, eyeliner and eyelash; blusher and eye use index 2.
        target.getParams().setColorIndex(0);
        target.getParams().setAlpha(0.82f);


    }

    @Override
    protected void applyBlusher(BlusherMakeup target) {
        target.setIntensity(6);
        target.getParams().setColorIndex(2);
        target.getParams().setAlpha(0.4f);

    }

    @Override
    protected void applyEyebrow(EyebrowMakeup target) {
        target.setIntensity(1);
        target.getParams().setColorIndex(0);
        // Eyebrow has this look's lowest intensity, 1, and its lowest alpha, 0.38.
        target.getParams().setAlpha(0.38f);

    }

    /**
     * Eye shadow is the only part given full alpha in this preset.
     */
    @Override
    protected void applyEye(EyeshadowMakeup target) {
        target.setIntensity(4);
        target.getParams().setColorIndex(2);
        target.getParams().setAlpha(1f);

    }

    @Override
    protected void applyEyeliner(EyelinerMakeup target) {
        target.setIntensity(2);
        target.getParams().setColorIndex(0);
        target.getParams().setAlpha(0.55f);
    }

    @Override
    protected void applyEyelash(EyelashMakeup target) {
        target.setIntensity(4);
        target.getParams().setColorIndex(0);
        target.getParams().setAlpha(0.8f);
    }

    @Override
    protected void applyHighlight(HighlightMakeupItem target) {
        target.setIntensity(11);
        target.getParams().setAlpha(0.7f);
    }

    @Override
    protected void applyShadow(ShadowMakeupItem target) {
        target.setIntensity(2);
        target.getParams().setAlpha(0.7f);
    }

    @Override
    protected void applyPupil(PupilMakeup target) {
        target.setIntensity(7);
        // Foundation, highlight, shadow and pupil all use alpha 0.7.
        target.getParams().setAlpha(0.7f);
    }

}
