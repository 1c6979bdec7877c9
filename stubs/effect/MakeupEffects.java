package effect;

import java.util.HashMap;
import java.util.Map;

import model.BundleFile;
import model.RgbaColor;

/**
 * Stand-in for the face-effects SDK's makeup model of one session: every makeup value and bundle
 * it is given is kept under a parameter name and can be read back with get().
 */
public class MakeupEffects {
    private final Map<String, Object> values = new HashMap<>();

    public synchronized void put(String key, Object value) {
        values.put(key, value);
    }

    public synchronized Object get(String key) {
        return values.get(key);
    }

    public void setLipType(int type) {
        put("lip_type", type);
    }

    public int getLipType() {
        Object type = get("lip_type");
        return type == null ? 0 : (Integer) type;
    }

    /** A whole-look makeup bundle (combination makeup); null removes it. */
    public void setCombinationBundle(BundleFile bundle) {
        put("combination_bundle", bundle);
    }

    public void setLipBundle(BundleFile bundle) {
        put("lip_bundle", bundle);
    }

    public BundleFile getLipBundle() {
        return (BundleFile) get("lip_bundle");
    }

    public void setHighlightBundle(BundleFile bundle) {
        put("highlight_bundle", bundle);
    }

    public BundleFile getHighlightBundle() {
        return (BundleFile) get("highlight_bundle");
    }

    public void setShadowBundle(BundleFile bundle) {
        put("shadow_bundle", bundle);
    }

    public BundleFile getShadowBundle() {
        return (BundleFile) get("shadow_bundle");
    }

    public void setEyelinerBundle(BundleFile bundle) {
        put("eyeliner_bundle", bundle);
    }

    public BundleFile getEyelinerBundle() {
        return (BundleFile) get("eyeliner_bundle");
    }

    public void setEyeshadowBundle(BundleFile bundle) {
        put("eyeshadow_bundle", bundle);
    }

    public BundleFile getEyeshadowBundle() {
        return (BundleFile) get("eyeshadow_bundle");
    }

    public void setFoundationBundle(BundleFile bundle) {
        put("foundation_bundle", bundle);
    }

    public BundleFile getFoundationBundle() {
        return (BundleFile) get("foundation_bundle");
    }

    public void setPupilBundle(BundleFile bundle) {
        put("pupil_bundle", bundle);
    }

    public BundleFile getPupilBundle() {
        return (BundleFile) get("pupil_bundle");
    }

    public void setEyelashBundle(BundleFile bundle) {
        put("eyelash_bundle", bundle);
    }

    public BundleFile getEyelashBundle() {
        return (BundleFile) get("eyelash_bundle");
    }

    public void setBlusherBundle(BundleFile bundle) {
        put("blusher_bundle", bundle);
    }

    public BundleFile getBlusherBundle() {
        return (BundleFile) get("blusher_bundle");
    }

    public void setEyebrowBundle(BundleFile bundle) {
        put("eyebrow_bundle", bundle);
    }

    public BundleFile getEyebrowBundle() {
        return (BundleFile) get("eyebrow_bundle");
    }

    public void setLipColor(RgbaColor value) {
        put("lip_color", value);
    }

    public void setLipColor2(RgbaColor value) {
        put("lip_color2", value);
    }

    public void setLipColor3(RgbaColor value) {
        put("lip_color3", value);
    }

    public void setLipIntensity(double value) {
        put("lip_intensity", value);
    }

    public void setBiteLipEnabled(boolean value) {
        put("bite_lip", value);
    }

    public void setLipGlossEnabled(boolean value) {
        put("lip_gloss", value);
    }

    public void setLipGlossIntensity(double value) {
        put("lip_gloss_intensity", value);
    }

    public void setHighlightColor(RgbaColor value) {
        put("highlight_color", value);
    }

    public void setHighlightIntensity(double value) {
        put("highlight_intensity", value);
    }

    public void setShadowColor(RgbaColor value) {
        put("shadow_color", value);
    }

    public void setShadowIntensity(double value) {
        put("shadow_intensity", value);
    }

    public void setEyelinerColor(RgbaColor value) {
        put("eyeliner_color", value);
    }

    public void setEyelinerStrength(double value) {
        put("eyeliner_intensity", value);
    }

    public void setEyeshadowColor1(RgbaColor value) {
        put("eyeshadow_color1", value);
    }

    public void setEyeshadowColor2(RgbaColor value) {
        put("eyeshadow_color2", value);
    }

    public void setEyeshadowColor3(RgbaColor value) {
        put("eyeshadow_color3", value);
    }

    public void setEyeshadowStrength(double value) {
        put("eyeshadow_intensity", value);
    }

    public void setLeftFlag(int value) {
        put("left_flag", value);
    }

    public void setRightFlag(int value) {
        put("right_flag", value);
    }

    public void setFoundationColor(RgbaColor value) {
        put("foundation_color", value);
    }

    public void setFoundationStrength(double value) {
        put("foundation_intensity", value);
    }

    public void setPupilColor(RgbaColor value) {
        put("pupil_color", value);
    }

    public void setPupilStrength(double value) {
        put("pupil_intensity", value);
    }

    public void setEyelashColor(RgbaColor value) {
        put("eyelash_color", value);
    }

    public void setEyelashIntensity(double value) {
        put("eyelash_intensity", value);
    }

    public void setBlusherColor(RgbaColor value) {
        put("blusher_color", value);
    }

    public void setBlusherIntensity(double value) {
        put("blusher_intensity", value);
    }

    public void setEyebrowColor(RgbaColor value) {
        put("eyebrow_color", value);
    }

    public void setEyebrowIntensity(double value) {
        put("eyebrow_intensity", value);
    }

    public void setEyebrowAutoColor(boolean value) {
        put("eyebrow_auto_color", value);
    }

    public void setEyebrowStrength(int value) {
        put("eyebrow_strength", value);
    }

    public void setMakeupIntensity(double value) {
        put("makeup_intensity", value);
    }
}
