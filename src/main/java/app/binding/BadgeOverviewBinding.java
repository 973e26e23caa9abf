/*
 * Holds typed references to the views of the badge overview popup layout. inflate builds the view
 * tree from R.layout.popwin_badge_overview and passes its root to bind, which finds the close
 * TextView by id and pairs it with the root LinearLayout. Callers that already have an inflated
 * view can call bind directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.peltetro.peltetro.R;

public final class BadgeOverviewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closeTextView;

  private BadgeOverviewBinding(@NonNull LinearLayout rootView, @NonNull TextView closeTextView) {
    this.rootView = rootView;
    this.closeTextView = closeTextView;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  public static BadgeOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BadgeOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without attaching the view. The view is added
    // by hand below only when asked, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.popwin_badge_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BadgeOverviewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of the labeled block to the exception below. id still holds the
    // close view's id, so the message names that view.
    missingId: {
      id = R.id.tv_badge_overview_close;
      TextView closeTextView = ViewBindings.findChildViewById(rootView, id);
      if (closeTextView == null) {
        break missingId;
      }

      return new BadgeOverviewBinding((LinearLayout) rootView, closeTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
