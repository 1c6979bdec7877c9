// Stand-in for the Google Mobile Ads reward item (com.google.android.gms.ads.rewarded).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
