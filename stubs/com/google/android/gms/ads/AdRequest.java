// Stand-in for the Google Mobile Ads request (com.google.android.gms.ads). Holds nothing: ads
// cannot be loaded here.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
