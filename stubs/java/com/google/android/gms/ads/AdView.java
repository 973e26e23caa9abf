// Stand-in for com.google.android.gms.ads.AdView (play-services-ads, whose served versions lack the members
// the app calls: see rewarded/RewardedAd.java): a banner view that keeps its size and unit id; a load finds
// no ad, so it stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void loadAd(AdRequest adRequest) {
        Log.d("Ads", "no ad available for " + adUnitId);
    }
}
