package cn.peltetro.rq.page;

/**
 * Base of the legacy list pages that load on each resume: loadData() fetches, and isLoading
 * keeps a second request from starting while one is in flight.
 */
public abstract class BaseLoadDataFragment extends BaseButterKnifeFragment {

    protected boolean isLoading;

    protected void loadData() {
    }
}
