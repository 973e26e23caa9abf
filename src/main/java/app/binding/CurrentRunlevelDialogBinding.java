/*
 * Binds the current runlevel dialog card. inflate turns R.layout.dialog_current_runlevel into
 * views, and bind pulls out the button, the detail and title text views, and the scroll view,
 * failing if any of them is absent. getRootView returns the CardView at the top of that tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.peltetro.peltetro.R;

public final class CurrentRunlevelDialogBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button dialogButton;

  @NonNull
  public final TextView detailTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final NestedScrollView noPowerInfoScrollView;

  private CurrentRunlevelDialogBinding(@NonNull CardView rootView, @NonNull Button dialogButton,
      @NonNull TextView detailTextView, @NonNull TextView titleTextView,
      @NonNull NestedScrollView noPowerInfoScrollView) {
    this.rootView = rootView;
    this.dialogButton = dialogButton;
    this.detailTextView = detailTextView;
    this.titleTextView = titleTextView;
    this.noPowerInfoScrollView = noPowerInfoScrollView;
  }

  @NonNull
  public CardView getRootView() {
    return rootView;
  }

  /**
   * Convenience form that gives a detached tree with no parent layout params.
   */
  public static CurrentRunlevelDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CurrentRunlevelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflation from attaching the view while parent still shapes its layout params.
    // The manual addView follows only on request, so parent must not be null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_current_runlevel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CurrentRunlevelDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first null. id then still holds that view's id,
    // which the code after the block turns into a resource name for the message.
    missingId: {
      id = R.id.current_runlevel_dialog_button;
      Button dialogButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogButton == null) {
        break missingId;
      }

      id = R.id.current_runlevel_dialog_detail_textView;
      TextView detailTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailTextView == null) {
        break missingId;
      }

      id = R.id.current_runlevel_dialog_title_textView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.no_power_info_scrollView;
      NestedScrollView noPowerInfoScrollView = ViewBindings.findChildViewById(rootView, id);
      if (noPowerInfoScrollView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CardView; any other root type throws
      // ClassCastException here.
      return new CurrentRunlevelDialogBinding((CardView) rootView, dialogButton, detailTextView,
          titleTextView, noPowerInfoScrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
