// Stand-in for com.google.android.gms.ads.OnUserEarnedRewardListener
// (play-services-ads, whose served versions lack the members the app calls: see rewarded/RewardedAd.java).
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
