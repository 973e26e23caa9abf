/*
 * Shows a ranking list with the user's own rank card above it. loadData picks the source: if the
 * stored RANK_UPDATE_TIME is missing or more than seven days old, it fetches from EventApi;
 * otherwise it rebuilds the screen from PrefHelper values and a cached JSON list. A network reply
 * goes through bindRankingBean, which updates the card, writes HAS_MY_RANK, MY_RANK and
 * MY_RANK_RUNLEVEL for the cached path to read, and hands the list to the adapter. When the user
 * has no rank entry, fetchMyRank asks RankRepository and posts the formatted value to the main
 * thread.
 */
package cn.peltetro.rq.page.discover;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.peltetro.rq.adapter.DiscoverRankingListFragmentAdapter;
import cn.peltetro.rq.bean.Ranking;
import cn.peltetro.rq.bean.RankingBean;
import cn.peltetro.rq.bean.Result;
import cn.peltetro.rq.page.BaseLoadDataFragment;

import com.google.gson.Gson;
import com.peltetro.peltetro.R;

import org.greenrobot.eventbus.EventBus;

import app.format.DateHelper;

import app.prefs.PrefHelper;

import com.bumptech.glide.Glide;
import app.common2.StringChecks;

import callback.ApiCallback;

import api.EventApi;

import nn.ApiCall;

import app.converter.AppExecutors;
import data.RankRepository;

import cn.peltetro.rq.api.model.discover.rank.RankingLog;

import ranking.RankingRefreshEvent;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DiscoverRankingListFragment extends BaseLoadDataFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.rv_discover_ranking_list)
    RecyclerView rvDiscoverRanking;

    @BindView(R.id.srl_discover_ranking_list)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.tv_discover_ranking_list_my_name)
    TextView tvMyName;

    @BindView(R.id.tv_discover_ranking_list_my_ranking)
    TextView tvMyRanking;

    @BindView(R.id.tv_discover_ranking_list_my_rank_value)
    TextView tvMyRankValue;

    @BindView(R.id.iv_discover_ranking_list_my_avatar)
    ImageView ivMyAvatar;

    @BindView(R.id.rank_my_layout)
    ConstraintLayout myRankLayout;

    @BindView(R.id.rank_circle_vip_imageView)
    ImageView vipCircleImageView;

    @BindView(R.id.rank_circle_basic_imageView)
    ImageView basicCircleImageView;

    /**
     * Sent as an argument of every getRanking request.
     */
    private int rankLimit = 150;

    private DiscoverRankingListFragmentAdapter rankingAdapter;

    /**
     * Returns true when RANK_UPDATE_TIME does not parse to a date or is more than seven days old.
     * For a stored time of 10:00, a check at 10:00 seven days later still returns false because
     * after() is strict; any later moment returns true.
     */
    private boolean needsRankingUpdate() {
        Date currentDate = Calendar.getInstance().getTime();
        String rankUpdateTime = PrefHelper.getString("RANK_UPDATE_TIME", "");
        Date updateDate = DateHelper.INSTANCE.parseDateTime(rankUpdateTime);
        if (updateDate != null) {
            Calendar maxDate = Calendar.getInstance();
            maxDate.setTime(updateDate);
            maxDate.add(Calendar.DAY_OF_YEAR, 7);

            return currentDate.after(maxDate.getTime());
        }
        return true;
    }

    private void showMyRankValue(DecimalFormat df, RankingLog rankValue) {
        // "#.#" keeps at most one decimal and drops a trailing zero, so 42.36 shows as 42.4 and
        // 40.0 as 40.
        String myRankValue = df.format(rankValue.getValue());

        tvMyRankValue.setText(myRankValue);
    }

    private void formatAndShowMyRank(RankingLog rankValue) {
        if (rankValue == null)
            return;

        if (rankValue.getValue() == null)
            return;

        // A new DecimalFormat is made per call rather than shared between calls.
        final DecimalFormat df = new DecimalFormat("#.#");

        AppExecutors executors = AppExecutors.getInstance();
        // The repository may call back on any thread, so the view update is posted to the main
        // thread, where views must be changed.
        executors.mainThread().execute(() -> {
            showMyRankValue(df, rankValue);
        });
    }

    private void loadRanking(boolean forceRefresh, boolean showProgress) {
        EventApi.getInstance().getRanking(context, forceRefresh, showProgress, rankLimit, 0, new ApiCallback<RankingBean>() {
            @Override
            public void onFailure(ApiCall<Result<RankingBean>> apiCall, Throwable t) {
                // A failed request only stops the spinner; the list and card already shown stay as
                // they are.
                hideRefreshing();
            }

            @Override
            public void onSuccess(ApiCall<Result<RankingBean>> apiCall, RankingBean rankingBean) {
                if (isAdded()) {
                    if (getActivity() == null)
                        return;

                    // A finishing activity is skipped too, so views about to be destroyed are not
                    // updated. hideRefreshing is skipped along with them.
                    if (getActivity().isFinishing())
                        return;

                    if (rankingBean != null) {
                        bindRankingBean(rankingBean);
                    }
                    hideRefreshing();
                }
            }
        });
    }

    private void fetchMyRank() {
        // A missing USER_ID falls back to 0, which is passed to getMyRank as it is.
        int userId = PrefHelper.getInt("USER_ID", 0);
        RankRepository.INSTANCE.getMyRank(userId, data -> formatAndShowMyRank(data));
    }

    private void initRankList() {
        rvDiscoverRanking.setLayoutManager(new LinearLayoutManager(context));
        DividerItemDecoration dividerLine = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        dividerLine.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider_item_view));
        rvDiscoverRanking.addItemDecoration(dividerLine);
        rankingAdapter = new DiscoverRankingListFragmentAdapter();
        rvDiscoverRanking.setAdapter(rankingAdapter);
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setProgressBackgroundColorSchemeResource(R.color.bg_ffffff_100);
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
    }

    private void bindUserInfo() {
        // ---------- USER NAME ----------
        String userName = PrefHelper.getString("USER_NAME", "");
        // An empty stored name leaves the layout's default text.
        if (!StringChecks.isEmpty(userName)) {
            tvMyName.setText(userName);
        }

        // ---------- VIP ICON ----------
        boolean isVIP = PrefHelper.getBoolean("IS_VIP", false);
        // Exactly one of the two avatar rings is visible, chosen by IS_VIP. INVISIBLE keeps both
        // in the layout.
        if (isVIP) {
            basicCircleImageView.setVisibility(View.INVISIBLE);
            vipCircleImageView.setVisibility(View.VISIBLE);
        }
        else {
            basicCircleImageView.setVisibility(View.VISIBLE);
            vipCircleImageView.setVisibility(View.INVISIBLE);
        }

        // ---------- AVATAR ----------
        String avatar = PrefHelper.getString("USER_PHOTO_URL", "");
        Glide.with(ivMyAvatar).load(avatar).into(ivMyAvatar);
    }

    /**
     * Mirrors bindRankingBean from the values it saved. With IS_RANKING false the card is hidden.
     * With HAS_MY_RANK false the card shows the over-rank text and asks the repository for a
     * value.
     */
    private void bindMyRankFromCache() {
        boolean isRanking = PrefHelper.getBoolean("IS_RANKING", false);
        boolean hasMyRank = PrefHelper.getBoolean("HAS_MY_RANK", false);
        if (isRanking) {
            myRankLayout.setVisibility(View.VISIBLE);

            if (hasMyRank) {
                String myRank = PrefHelper.getString("MY_RANK", "");
                tvMyRanking.setText(myRank);

                String myRankValue = PrefHelper.getString("MY_RANK_RUNLEVEL", "");
                tvMyRankValue.setText(myRankValue);
            } else {
                tvMyRanking.setText(R.string.over_rank);
                fetchMyRank();
            }
        }
        else {
            myRankLayout.setVisibility(View.GONE);
        }
    }

    private void bindRankingBean(RankingBean rankingBean) {
        if (tvMyRanking == null)
            return;

        if (rankingBean.isRanking) {
            myRankLayout.setVisibility(View.VISIBLE);

            if (rankingBean.myRankData != null) {
                PrefHelper.putBoolean("HAS_MY_RANK", true);

                int myRanking = rankingBean.myRankData.rank;
                // Ranks of 501 and above show the over-rank text: 501 shows it, while 500 shows
                // "500". The same text is cached under MY_RANK, so the cached path displays it
                // unchanged.
                if (myRanking >= 501) {
                    tvMyRanking.setText(R.string.over_rank);
                    PrefHelper.putString("MY_RANK", getString(R.string.over_rank));
                }
                else {
                    String myRankString = String.valueOf(myRanking);
                    tvMyRanking.setText(myRankString);
                    PrefHelper.putString("MY_RANK", myRankString);
                }

                // ref_value is shown and cached as plain String.valueOf, without the "#.#"
                // formatting used for repository values.
                String myRankValue = String.valueOf(rankingBean.myRankData.ref_value);
                tvMyRankValue.setText(myRankValue);
                PrefHelper.putString("MY_RANK_RUNLEVEL", myRankValue);
            }
            else {
                // The reply has no entry for this user, so the card shows the over-rank text and
                // fetchMyRank may fill in the value later.
                PrefHelper.putBoolean("HAS_MY_RANK", false);
                tvMyRanking.setText(R.string.over_rank);
                PrefHelper.putString("MY_RANK", getString(R.string.over_rank));
                fetchMyRank();
            }
        }
        else {
            myRankLayout.setVisibility(View.GONE);
        }

        List<Ranking> rankings = rankingBean.ranking;
        // A null or empty list leaves the adapter's current rows in place.
        if (rankings != null && rankings.size() > 0) {
            rankingAdapter.setRankings(rankingBean.ranking);
        }
    }

    private void loadCachedRanking() {
        String ranksJson = PrefHelper.getString("RANKS_JSON", "");

        Gson gson = new Gson();
        // The TypeToken keeps the element type, so Gson builds Ranking objects rather than untyped
        // maps.
        Type type = new TypeToken<List<Ranking>>() {}.getType();
        List<Ranking> rankings = gson.fromJson(ranksJson, type);
        if (rankings != null && rankings.size() > 0) {
            rankingAdapter.setRankings(rankings);
        }
    }

    private void hideRefreshing() {
        if (refreshLayout != null &&
                refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discover_ranking_list;
    }

    @Override
    protected void loadData() {
        // Both branches show the stored user info first; only the source of rank data differs.
        if (needsRankingUpdate()) {
            bindUserInfo();
            loadRanking(true, true);
        } else {
            bindUserInfo();
            bindMyRankFromCache();
            loadCachedRanking();
        }
    }

    @Override
    public void onRefresh() {
        loadRanking(true, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming only posts a RankingRefreshEvent. Reloading happens in onViewCreated and on a
        // pull.
        EventBus.getDefault().post(new RankingRefreshEvent());
    }

    /**
     * Opens a cancelable dialog with the ranking help layout, unless the activity is gone or
     * finishing.
     */
    @OnClick({R.id.rank_help})
    public void onViewClicked() {
        if (getActivity() == null)
            return;

        if (getActivity().isFinishing())
            return;

        new AlertDialog.Builder(context)
            .setView(R.layout.layout_ranking_question)
            .setCancelable(true)
            .create()
            .show();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initRankList();
        initRefresh();
        // The list and refresh listener are set up before loadData, because both load paths hand
        // rows to rankingAdapter.
        loadData();
    }
}
