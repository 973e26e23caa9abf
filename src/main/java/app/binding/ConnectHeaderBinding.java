/*
 * Wraps an existing view tree and exposes its header text view as a typed field; bind is the only
 * way to build one, because the constructor is private.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.peltetro.peltetro.R;

public final class ConnectHeaderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView headerTextView;

  private ConnectHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView headerTextView) {
    this.rootView = rootView;
    this.headerTextView = headerTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed null check jump straight to the error path, and id keeps
    // the id last looked up, so the exception names the missing view.
    missingId: {
      id = R.id.connect_header_textView;
      TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      return new ConnectHeaderBinding((ConstraintLayout) rootView, headerTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
