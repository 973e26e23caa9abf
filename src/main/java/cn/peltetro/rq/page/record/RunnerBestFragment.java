/*
 * Fetches the runner's personal bests through EventApi and fills a date and a result label for
 * each of seven bests: six fixed distances plus the farthest run. The response is kept in pbBean,
 * so a tap on one of the six distance rows can look up that best's record_id and open
 * RecordDetailActivity with it. Loading starts from loadData and again on every onResume, which
 * also posts a PbUpdateEvent on the default EventBus. Drawing goes through showBest, which returns
 * early once the views have been unbound, so a late network answer does not touch cleared fields.
 */
package cn.peltetro.rq.page.record;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.peltetro.rq.bean.Pb;
import cn.peltetro.rq.bean.PbBean;
import cn.peltetro.rq.bean.Result;
import cn.peltetro.rq.page.BaseLoadDataFragment;
import cn.peltetro.rq.page.activity.recordDetail.RecordDetailActivity;

import com.peltetro.peltetro.R;

import event.PbUpdateEvent;

import app.common2.ResUtil;
import app.common2.StringChecks;
import app.common2.TimeUtil;

import callback.ApiCallback;

import api.EventApi;

import nn.ApiCall;

import org.greenrobot.eventbus.EventBus;

public class RunnerBestFragment extends BaseLoadDataFragment {

    @BindView(R.id.tv_runner_best_date1)
    TextView tvDate1;

    @BindView(R.id.tv_runner_best_time_cost1)
    TextView tvTimeCost1;

    @BindView(R.id.tv_runner_best_date3)
    TextView tvDate3;

    @BindView(R.id.tv_runner_best_time_cost3)
    TextView tvTimeCost3;

    @BindView(R.id.tv_runner_best_date5)
    TextView tvDate5;

    @BindView(R.id.tv_runner_best_time_cost5)
    TextView tvTimeCost5;

    @BindView(R.id.tv_runner_best_date10)
    TextView tvDate10;

    @BindView(R.id.tv_runner_best_time_cost10)
    TextView tvTimeCost10;

    @BindView(R.id.tv_runner_best_date_half_ma)
    TextView tvDateHalfMa;

    @BindView(R.id.tv_runner_best_time_cost_half_ma)
    TextView tvTimeCostHalfMa;

    @BindView(R.id.tv_runner_best_date_marathon)
    TextView tvDateMarathon;

    @BindView(R.id.tv_runner_best_time_cost_marathon)
    TextView tvTimeCostMarathon;

    @BindView(R.id.tv_runner_best_date_farthest)
    TextView tvDateFarthest;

    @BindView(R.id.tv_runner_best_time_cost_farthest)
    TextView tvTimeCostFarthest;

    /**
     * Last successful response; it stays null until the first success, and while it is null taps
     * on the rows do nothing.
     */
    private PbBean pbBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_runner_best;
    }

    @Override
    protected void loadData() {
        loadBest();
    }

    private void loadBest() {

        EventApi.getInstance().getPersonalBests(context, true, false, new ApiCallback<PbBean>() {

            @Override
            public void onFailure(ApiCall<Result<PbBean>> call, Throwable e) {
                // A failure only hides the loading state; labels and pbBean keep whatever an
                // earlier load put there.
                hideLoading();
            }

            @Override
            public void onSuccess(ApiCall<Result<PbBean>> call, PbBean response) {

                hideLoading();
                // The callback can arrive after the fragment is detached or its activity is
                // closing, so it stops here before touching any view or state.
                if (isAdded() == false || getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                if (response == null) {
                    return;
                }

                // The result is drawn before it is stored, and a null response returns above, so
                // pbBean always holds the last non-null result.
                showBest(response);

                pbBean = response;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume refreshes the labels, for example after returning from the
        // detail screen.
        loadBest();
        // The event is posted right after loadBest returns, not from the success callback.
        EventBus.getDefault().post(new PbUpdateEvent());
    }

    private void showBest(PbBean pbBean) {

        // The unbinder sets every bound view to null together, so checking one field is enough to
        // tell that the views are gone.
        if (tvDate1 == null) {
            return;
        }

        Pb best1 = pbBean.n_1mile;
        Pb best3 = pbBean.n_3km;
        Pb best5 = pbBean.n_5km;
        Pb best10 = pbBean.n_10km;
        Pb bestH = pbBean.half;
        Pb bestM = pbBean.marathon;
        Pb bestMax = pbBean.farthest;

        // A best that fails isShown leaves its two labels untouched; they keep earlier or layout
        // text rather than being cleared.
        if (isShown(best1)) {
            int value = best1.value;
            tvDate1.setText(TimeUtil.formatDate(best1.training_at));
            tvTimeCost1.setText(TimeUtil.formatDuration(value, 0));
        }

        if (isShown(best3)) {
            int value = best3.value;
            tvDate3.setText(TimeUtil.formatDate(best3.training_at));
            tvTimeCost3.setText(TimeUtil.formatDuration(value, 0));
        }
        if (isShown(best5)) {
            int value = best5.value;
            tvDate5.setText(TimeUtil.formatDate(best5.training_at));
            tvTimeCost5.setText(TimeUtil.formatDuration(value, 0));
        }
        if (isShown(best10)) {
            int value = best10.value;
            tvDate10.setText(TimeUtil.formatDate(best10.training_at));
            tvTimeCost10.setText(TimeUtil.formatDuration(value, 0));
        }
        if (isShown(bestH)) {
            int value = bestH.value;
            tvDateHalfMa.setText(TimeUtil.formatDate(bestH.training_at));
            tvTimeCostHalfMa.setText(TimeUtil.formatDuration(value, 0));
        }

        if (isShown(bestM)) {
            int value = bestM.value;
            tvDateMarathon.setText(TimeUtil.formatDate(bestM.training_at));
            tvTimeCostMarathon.setText(TimeUtil.formatDuration(value, 0));
        }

        if (isShown(bestMax)) {
            // For the farthest run, value is a distance, not a duration, so it is formatted as a
            // number rather than passed to formatDuration.
            int value = bestMax.value;
            tvDateFarthest.setText(TimeUtil.formatDate(bestMax.training_at));

            // farthest distance is given in meters, shown in km
            String timeCost = TimeUtil.formatDecimal(value * 1.0f / 1000.0f, "0.00") + " " + ResUtil.getString(R.string.km_ch);
            // The float math avoids integer division: 12500 gives 12.5 here, while value / 1000
            // would give 12.
            tvTimeCostFarthest.setText(timeCost);
        }

    }

    /** A best with a date and a value above 1; a missing best is not shown. */
    private static boolean isShown(Pb best) {
        // The null check comes first, so the field reads after it never see a null best; a value
        // of 0 or 1 also counts as missing.
        return best != null && StringChecks.isEmpty(best.training_at) == false && best.value > 1;
    }


    /**
     * Only the six distance rows are clickable; the farthest row has no handler. Each row maps to
     * an index that openRecordDetail must read in the same order.
     */
    @OnClick({R.id.cl_runner_best_one_point_six_pb, R.id.cl_runner_best_three_km_pb, R.id.cl_runner_best_five_km_pb,
            R.id.cl_runner_best_ten_km_pb, R.id.cl_runner_best_half_marathon_pb, R.id.cl_runner_best_marathon_pb})
    public void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.cl_runner_best_one_point_six_pb:
                openRecordDetail(0);

                break;
            case R.id.cl_runner_best_three_km_pb:
                openRecordDetail(1);

                break;
            case R.id.cl_runner_best_five_km_pb:
                openRecordDetail(2);

                break;
            case R.id.cl_runner_best_ten_km_pb:
                openRecordDetail(3);

                break;
            case R.id.cl_runner_best_half_marathon_pb:
                openRecordDetail(4);

                break;
            case R.id.cl_runner_best_marathon_pb:
                openRecordDetail(5);

                break;

            default:
                break;
        }
    }

    /**
     * The record id stays 0 when pbBean is missing, the chosen best is null, or the index is
     * outside 0 to 5. Zero means there is nothing to open, so a best whose record_id is 0 opens
     * nothing either.
     */
    private void openRecordDetail(int index) {
        if (pbBean == null) {
            return;
        }

        int recordId = 0;

        Pb best1 = pbBean.n_1mile;
        Pb best3 = pbBean.n_3km;
        Pb best5 = pbBean.n_5km;
        Pb best10 = pbBean.n_10km;
        Pb bestH = pbBean.half;
        Pb bestM = pbBean.marathon;

        switch (index) {
            case 0:
                if (best1 != null) {
                    recordId = best1.record_id;
                }
                break;
            case 1:
                if (best3 != null) {
                    recordId = best3.record_id;
                }

                break;
            case 2:
                if (best5 != null) {
                    recordId = best5.record_id;
                }

                break;
            case 3:
                if (best10 != null) {
                    recordId = best10.record_id;
                }
                break;
            case 4:
                if (bestH != null) {
                    recordId = bestH.record_id;
                }
                break;
            case 5:
                if (bestM != null) {
                    recordId = bestM.record_id;
                }
                break;

            default:
                break;
        }

        if (recordId == 0) {
            return;
        }

        // The id is passed as an int extra under the key "recordId"; the detail activity has to
        // read that same key.
        Intent i = new Intent(context, RecordDetailActivity.class);
        i.putExtra("recordId", recordId);
        context.startActivity(i);
    }
}
