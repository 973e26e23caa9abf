// Stand-in for com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
// (play-services-ads, whose served versions lack the members the app calls: see RewardedAd.java).
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {
    public void onAdLoaded(RewardedAd rewardedAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
