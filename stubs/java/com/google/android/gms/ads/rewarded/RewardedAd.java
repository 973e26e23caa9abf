// Stand-in for com.google.android.gms.ads.rewarded.RewardedAd (play-services-ads): a load always answers
// that no ad is available (onAdFailedToLoad, on the main thread), so no ad is ever shown and no reward
// is ever granted. No served version has the members the app calls: 8.4.0 has no rewarded package;
// 19.0.1 (its classes are in play-services-ads-lite 19.0.1) has only new RewardedAd(Context, String)
// with loadAd(AdRequest, callback) and show(Activity, RewardedAdCallback), a RewardedAdLoadCallback of
// onRewardedAdLoaded()/onRewardedAdFailedToLoad(int), and no static load, setFullScreenContentCallback,
// show(Activity, OnUserEarnedRewardListener), FullScreenContentCallback, OnUserEarnedRewardListener,
// AdError, LoadAdError or AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize; 25.5.0 and
// play-services-ads-lite 25.3.0 hold none of the API classes (AdView, AdRequest, AdSize, RewardedAd...):
// they are in play-services-ads-api, which is not served, so neither resolves.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public abstract class RewardedAd {
    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdFailedToLoad(
                new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No ad to show.", "com.google.android.gms.ads")));
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract FullScreenContentCallback getFullScreenContentCallback();

    public abstract void show(Activity activity, OnUserEarnedRewardListener listener);
}
