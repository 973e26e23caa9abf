/*
 * Wraps a ConstraintLayout root and keeps a typed reference to a single MaterialButton found
 * beneath it.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.peltetro.peltetro.R;
import androidx.viewbinding.ViewBindings;

public final class RecordDetailShareBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton shareButton;

  private RecordDetailShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton shareButton) {
    this.rootView = rootView;
    this.shareButton = shareButton;
  }

  @NonNull
  public static RecordDetailShareBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a failed lookup reports it.
    int id;
    // With only one lookup, the thrown message can only ever name record_detail_share_button.
    missingId: {
      id = R.id.record_detail_share_button;
      MaterialButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // Reached only when the button was found. The cast fails for a root that is not a
      // ConstraintLayout.
      return new RecordDetailShareBinding((ConstraintLayout) rootView, shareButton);
    }
    // getResourceName gives the readable name of the ID for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
