// Stand-in for com.google.android.gms.ads.LoadAdError
// (play-services-ads, whose served versions lack the members the app calls: see rewarded/RewardedAd.java).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
