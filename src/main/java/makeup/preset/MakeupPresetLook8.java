/*
 * Sets one look as fixed numbers. Each of the ten hook overrides writes constants into the part it
 * is given and into that part's params. No hook reads input or depends on another, so calls may be
 * repeated or reordered with the same outcome.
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
 * shadow and pupil leave the index in params unchanged. Alphas here range from 0.35 to 1.
 */
public class MakeupPresetLook8 extends MakeupPreset {

    @Override
    protected void applyFoundation(FoundationMakeup target) {
        // Foundation and eyeliner share the lowest intensity in this look, 1.
        target.setIntensity(1);
        target.getParams().setAlpha(0.77f);
    }

    @Override
    protected void applyLip(LipstickMakeupItem target) {
        // Lip's 15 is the largest intensity here, ahead of highlight's 12.
        target.setIntensity(15);
        target.getParams().setColorIndex(3);
        target.getParams().setAlpha(0.7f);


    }

    @Override
    protected void applyBlusher(BlusherMakeup target) {
        target.setIntensity(8);
        target.getParams().setColorIndex(2);
        target.getParams().setAlpha(0.5f);

    }

    @Override
    protected void applyEyebrow(EyebrowMakeup target) {
        target.setIntensity(4);
        target.getParams().setColorIndex(0);
        // 0.35 is the lowest alpha in this look.
        target.getParams().setAlpha(0.35f);

    }

    @Override
    protected void applyEye(EyeshadowMakeup target) {
        target.setIntensity(2);
        // Eye takes index 4, the highest colour index in this look; eyebrow, eyeliner and eyelash
        // all use index 0.
        target.getParams().setColorIndex(4);
        target.getParams().setAlpha(0.7f);

    }

    @Override
    protected void applyEyeliner(EyelinerMakeup target) {
        target.setIntensity(1);
        target.getParams().setColorIndex(0);
        target.getParams().setAlpha(0.7f);
    }

    /**
     * Eyelash and pupil are the two parts given full alpha here.
     */
    @Override
    protected void applyEyelash(EyelashMakeup target) {
        target.setIntensity(6);
        target.getParams().setColorIndex(0);
        target.getParams().setAlpha(1f);
    }

    @Override
    protected void applyHighlight(HighlightMakeupItem target) {
        target.setIntensity(12);
        target.getParams().setAlpha(0.66f);
    }

    @Override
    protected void applyShadow(ShadowMakeupItem target) {
        target.setIntensity(4);
        // Shadow's 0.75 sits just below foundation's 0.77.
        target.getParams().setAlpha(0.75f);
    }

    @Override
    protected void applyPupil(PupilMakeup target) {
        target.setIntensity(9);
        target.getParams().setAlpha(1f);
    }

}
