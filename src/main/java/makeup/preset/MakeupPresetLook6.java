/*
 * Defines one look by constants. Each of the ten hook overrides sets an intensity on the part it
 * receives and values in that part's params, and touches nothing else. No input is read and
 * nothing is kept, so order and repeats do not matter.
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
 * shadow and pupil leave the index in params unchanged. Alphas here range from 0.3 to 1.
 */
public class MakeupPresetLook6 extends MakeupPreset {

    @Override
    protected void applyFoundation(FoundationMakeup target) {
        // Foundation and eyebrow share the lowest intensity in this look, 2.
        target.setIntensity(2);
        target.getParams().setAlpha(0.7f);
    }

    /**
     * Lip is the only part given full alpha in this preset.
     */
    @Override
    protected void applyLip(LipstickMakeupItem target) {
        // 17 is the top intensity here; pupil's 11 and highlight's 10 follow.
        target.setIntensity(17);
        target.getParams().setColorIndex(2);
        target.getParams().setAlpha(1f);


    }

    @Override
    protected void applyBlusher(BlusherMakeup target) {
        target.setIntensity(6);
        target.getParams().setColorIndex(0);
        // 0.3 is the lowest alpha in this look, with eyebrow's 0.33 next.
        target.getParams().setAlpha(0.3f);

    }

    @Override
    protected void applyEyebrow(EyebrowMakeup target) {
        target.setIntensity(2);
        target.getParams().setColorIndex(0);
        target.getParams().setAlpha(0.33f);

    }

    @Override
    protected void applyEye(EyeshadowMakeup target) {
        target.setIntensity(3);
        // Eye and eyeliner share both colour index 3 and alpha 0.6.
        target.getParams().setColorIndex(3);
        target.getParams().setAlpha(0.6f);

    }

    @Override
    protected void applyEyeliner(EyelinerMakeup target) {
        target.setIntensity(5);
        target.getParams().setColorIndex(3);
        target.getParams().setAlpha(0.6f);
    }

    @Override
    protected void applyEyelash(EyelashMakeup target) {
        target.setIntensity(5);
        target.getParams().setColorIndex(1);
        // Eyelash and pupil share alpha 0.85, second only to lip's 1.
        target.getParams().setAlpha(0.85f);
    }

    @Override
    protected void applyHighlight(HighlightMakeupItem target) {
        target.setIntensity(10);
        target.getParams().setAlpha(0.62f);
    }

    @Override
    protected void applyShadow(ShadowMakeupItem target) {
        target.setIntensity(3);
        target.getParams().setAlpha(0.7f);
    }

    @Override
    protected void applyPupil(PupilMakeup target) {
        target.setIntensity(11);
        target.getParams().setAlpha(0.85f);
    }
}
