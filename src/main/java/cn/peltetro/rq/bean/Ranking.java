package cn.peltetro.rq.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One leaderboard row (api.model.discover.rank.RankModel); runlevel is the value ranked on. Also
 * stored as JSON under "RANKS_JSON".
 */
public class Ranking {
    public int rank;
    public String name;
    @SerializedName("photo_url")
    public String photoUrl;
    @SerializedName("is_vip")
    public boolean isVip;
    @SerializedName("ref_value")
    public double runlevel;
}
