// Stand-in for the Google Mobile Ads load error (com.google.android.gms.ads).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
