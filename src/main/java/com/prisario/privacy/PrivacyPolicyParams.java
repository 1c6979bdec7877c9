package com.prisario.privacy;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

/**
 * What PrivacyPolicyActivity shows: a title and a page, given as a bundled asset file and/or a
 * URL, each with a Chinese variant, plus the screen colours.
 */
public class PrivacyPolicyParams {
    String title;
    String url;
    String chineseUrl;
    String assetFile;
    String chineseAssetFile;
    Drawable background;
    int textColor = Color.BLACK;
    int titleColor = Color.BLACK;
    boolean titleColorSet;

    public PrivacyPolicyParams setTitle(String title) {
        this.title = title;
        return this;
    }

    public PrivacyPolicyParams setUrl(String url) {
        this.url = url;
        return this;
    }

    public PrivacyPolicyParams setChineseUrl(String chineseUrl) {
        this.chineseUrl = chineseUrl;
        return this;
    }

    public PrivacyPolicyParams setAssetFile(String assetFile) {
        this.assetFile = assetFile;
        return this;
    }

    public PrivacyPolicyParams setChineseAssetFile(String chineseAssetFile) {
        this.chineseAssetFile = chineseAssetFile;
        return this;
    }

    public PrivacyPolicyParams setBackground(Drawable background) {
        this.background = background;
        return this;
    }

    public PrivacyPolicyParams setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public PrivacyPolicyParams setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        this.titleColorSet = true;
        return this;
    }
}
