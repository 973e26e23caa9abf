package cn.peltetro.rq.bean;

import java.util.List;

/**
 * A leaderboard (/v2/leaderboard, LeaderboardModel) as the legacy ranking list reads it: whether
 * the user takes part, the user's own row, and the rows.
 */
public class RankingBean {
    public boolean isRanking;
    public MyRankData myRankData;
    public List<Ranking> ranking;

    /** The user's own place: rank and the value ranked on. */
    public static class MyRankData {
        public int rank;
        public double ref_value;
    }
}
