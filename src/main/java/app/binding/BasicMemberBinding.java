/*
 * Wraps a ConstraintLayout root and keeps typed references to two TextViews and a Button found
 * beneath it. The static bind method builds each instance: it looks up the three children by
 * resource ID in a fixed order. If one is absent, it throws a NullPointerException naming the
 * first missing one.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.peltetro.peltetro.R;
import androidx.viewbinding.ViewBindings;

public final class BasicMemberBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView detailTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Button upgradeButton;

  private BasicMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView detailTextView, @NonNull TextView titleTextView,
      @NonNull Button upgradeButton) {
    this.rootView = rootView;
    this.detailTextView = detailTextView;
    this.titleTextView = titleTextView;
    this.upgradeButton = upgradeButton;
  }

  @NonNull
  public static BasicMemberBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a failed lookup reports it.
    int id;
    // Lookups run detail, then title, then button. If both the title and the button are missing,
    // only the title's ID is reported, because the block is left at the first null.
    missingId: {
      id = R.id.basic_member_detail_textView;
      TextView detailTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailTextView == null) {
        break missingId;
      }

      id = R.id.basic_member_title_textView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.basic_member_upgrade_button;
      Button upgradeButton = ViewBindings.findChildViewById(rootView, id);
      if (upgradeButton == null) {
        break missingId;
      }

      // Reached only after all three lookups return non-null views. The root cast fails if the
      // layout root is not a ConstraintLayout.
      return new BasicMemberBinding((ConstraintLayout) rootView, detailTextView, titleTextView,
          upgradeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
