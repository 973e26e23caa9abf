/*
 * Wraps a layout whose ConstraintLayout root holds one required TextView, connect_link_textView.
 * bind looks it up and throws a NullPointerException naming that id when it is absent; otherwise
 * it pairs the view with the cast root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.peltetro.peltetro.R;

public final class ConnectLinkBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView linkTextView;

  private ConnectLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView linkTextView) {
    this.rootView = rootView;
    this.linkTextView = linkTextView;
  }

  @NonNull
  public static ConnectLinkBinding bind(@NonNull View rootView) {
    // With a single view there is no shared id variable or labelled block. The id is written out
    // in both the lookup and the message, so a rename must change both.
    TextView linkTextView = ViewBindings.findChildViewById(rootView, R.id.connect_link_textView);
    if (linkTextView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.connect_link_textView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ConnectLinkBinding((ConstraintLayout) rootView, linkTextView);
  }
}
