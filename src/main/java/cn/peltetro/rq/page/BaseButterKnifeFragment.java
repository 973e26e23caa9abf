package cn.peltetro.rq.page;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.peltetro.peltetro.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the legacy (ButterKnife) screens: inflates getLayoutId(), binds the views (unbound, so
 * null, once the view is destroyed) and keeps the host as activity and context. Inside
 * CommonContainerActivity, openFragment swaps the page in its container with a back-stack entry.
 */
public abstract class BaseButterKnifeFragment extends BaseFragment {

    protected AppCompatActivity activity;
    protected Context context;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = (AppCompatActivity) getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public void hideLoading() {
        dismissLoading();
    }

    /** True when the page handled Back itself. */
    public boolean onBackPressed() {
        return false;
    }

    protected void openFragment(Fragment fragment) {
        openFragmentWithArgs(fragment, null);
    }

    protected void openFragmentWithArgs(Fragment fragment, Bundle args) {
        if (args != null) fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.container_common, fragment)
                .addToBackStack(null)
                .commit();
    }

    /** Leaves this page as Back would. */
    protected void closePage() {
        activity.onBackPressed();
    }

    // whether the host shows its toolbar over this page (StudentListFragment and others hide it)
    public boolean isToolbarVisible() {
        return true;
    }
}
