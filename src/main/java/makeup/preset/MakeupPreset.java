/*
 * Applies a preset by first resetting every second-level item in the map, then passing each of ten
 * known makeup parts to its subclass hook, and finally running the base applier. Each part is
 * found by a fixed string key; a missing key skips only that part's hook. The order matters: the
 * reset runs before any hook sets values, and the base applier runs last, after the hooks.
 */
package makeup.preset;

import java.util.List;
import java.util.Map;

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
import effect.MakeupEffects;
import makeup.core.MakeupApplier;
import menu.MakeupItem;
import menu.MakeupSecondItem;

/**
 * Base for the built-in presets; each subclass supplies the values for every makeup part.
 */
public abstract class MakeupPreset extends MakeupApplier {

    /**
     * For example, a map with no "makeup_intensity_pupil" entry still gets all its items reset and
     * the other nine hooks run, but applyPupil is never called.
     */
    @Override
    public void applyMakeup(MakeupEffects params, Map<String, MakeupItem> makeupMap) {

        // Resets every entry, including parts with no hook here, so no values left from an earlier
        // call remain before the hooks set new ones.
        for (Map.Entry<String, MakeupItem> entry : makeupMap.entrySet()) {
            MakeupItem target = entry.getValue();
            // A null list from getSecondItems would make the loop throw a NullPointerException.
            List<MakeupSecondItem> secondItems = target.getSecondItems();
            for (MakeupSecondItem secondItem : secondItems) {
                secondItem.reset();
            }
        }

        // The cast assumes this key holds a FoundationMakeup; any other type throws
        // ClassCastException, and a missing key gives null, which is skipped.
        FoundationMakeup foundationTarget = (FoundationMakeup) makeupMap.get("makeup_intensity_foundation");
        if (foundationTarget != null) {
            applyFoundation(foundationTarget);
        }
        LipstickMakeupItem lipTarget = (LipstickMakeupItem) makeupMap.get("makeup_intensity_lip");
        if (lipTarget != null) {
            applyLip(lipTarget);
        }
        BlusherMakeup blusherTarget = (BlusherMakeup) makeupMap.get("makeup_intensity_blusher");
        if (blusherTarget != null) {
            applyBlusher(blusherTarget);
        }
        EyebrowMakeup eyebrowTarget = (EyebrowMakeup) makeupMap.get("makeup_intensity_eyeBrow");
        if (eyebrowTarget != null) {
            applyEyebrow(eyebrowTarget);
        }
        EyeshadowMakeup eyeMakeupTarget = (EyeshadowMakeup) makeupMap.get("makeup_intensity_eye");
        if (eyeMakeupTarget != null) {
            applyEye(eyeMakeupTarget);
        }
        EyelinerMakeup eyelinerTarget = (EyelinerMakeup) makeupMap.get("makeup_intensity_eyeLiner");
        if (eyelinerTarget != null) {
            applyEyeliner(eyelinerTarget);
        }
        EyelashMakeup eyelashTarget = (EyelashMakeup) makeupMap.get("makeup_intensity_eyelash");
        if (eyelashTarget != null) {
            applyEyelash(eyelashTarget);
        }
        HighlightMakeupItem highlightTarget = (HighlightMakeupItem) makeupMap.get("makeup_intensity_highlight");
        if (highlightTarget != null) {
            applyHighlight(highlightTarget);
        }
        ShadowMakeupItem shadowTarget = (ShadowMakeupItem) makeupMap.get("makeup_intensity_shadow");
        if (shadowTarget != null) {
            applyShadow(shadowTarget);
        }
        PupilMakeup pupilTarget = (PupilMakeup) makeupMap.get("makeup_intensity_pupil");
        if (pupilTarget != null) {
            applyPupil(pupilTarget);
        }
        // Runs after the hooks, so the base applier sees the values this preset has just set.
        super.applyMakeup(params, makeupMap);
    }

    /**
     * Each hook is called at most once per applyMakeup, and only with a non-null target.
     */
    protected abstract void applyFoundation(FoundationMakeup target);

    protected abstract void applyLip(LipstickMakeupItem target);

    protected abstract void applyBlusher(BlusherMakeup target);

    protected abstract void applyEyebrow(EyebrowMakeup target);

    protected abstract void applyEye(EyeshadowMakeup target);

    protected abstract void applyEyeliner(EyelinerMakeup target);

    protected abstract void applyEyelash(EyelashMakeup target);

    protected abstract void applyHighlight(HighlightMakeupItem target);

    protected abstract void applyShadow(ShadowMakeupItem target);

    protected abstract void applyPupil(PupilMakeup target);

}
