/*
 * Binds the fragment_record_list layout, a SwipeRefreshLayout root with a RecyclerView inside.
 * inflate passes the inflated root to bind. bind requires only the RecyclerView and throws a
 * NullPointerException naming its id if it is absent.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.peltetro.peltetro.R;

public final class RecordListBinding {
    @NonNull
    private final SwipeRefreshLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Same object that getRoot returns; bind passes the root for both fields.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    private RecordListBinding(
            @NonNull SwipeRefreshLayout rootLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout refreshLayout
            ) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RecordListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_record_list, parent, false);
        // The inflate call above never attaches, so the root is added here only on request; when a
        // parent is given, it supplies layout params either way.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecordListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.record_list_recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The refresh layout is the root itself, so it is cast rather than looked up; a root
            // of another class throws ClassCastException.
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

            return new RecordListBinding(
                    refreshLayout,
                    recyclerView,
                    refreshLayout
                    );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
