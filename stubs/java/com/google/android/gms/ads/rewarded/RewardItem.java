// Stand-in for com.google.android.gms.ads.rewarded.RewardItem
// (play-services-ads, whose served versions lack the members the app calls: see RewardedAd.java).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
