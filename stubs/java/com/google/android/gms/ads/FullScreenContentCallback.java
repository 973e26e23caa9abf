// Stand-in for com.google.android.gms.ads.FullScreenContentCallback
// (play-services-ads, whose served versions lack the members the app calls: see rewarded/RewardedAd.java).
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
