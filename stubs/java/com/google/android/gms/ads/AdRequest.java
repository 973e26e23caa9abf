// Stand-in for com.google.android.gms.ads.AdRequest (play-services-ads, whose served versions lack the
// members the app calls: see rewarded/RewardedAd.java): a plain ad request.
package com.google.android.gms.ads;

public class AdRequest {
    /** Real code: no ad is available for the request. */
    public static final int ERROR_CODE_NO_FILL = 3;

    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
