/*
 * Binds an already-inflated rank row to its image button and text view, which bind looks up in
 * that order. If either is missing, bind throws a NullPointerException naming the absent view.
 * Otherwise the private constructor stores both together with the root.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.peltetro.peltetro.R;

public final class RankNotOnBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton notOnButton;

  @NonNull
  public final TextView notOnTextView;

  private RankNotOnBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton notOnButton, @NonNull TextView notOnTextView) {
    this.rootView = rootView;
    this.notOnButton = notOnButton;
    this.notOnTextView = notOnTextView;
  }

  @NonNull
  public static RankNotOnBinding bind(@NonNull View rootView) {
    int id;
    // If the button lookup fails, id is still rank_not_on_imageButton, so the text view is never
    // searched and the message names the button.
    missingId: {
      id = R.id.rank_not_on_imageButton;
      ImageButton notOnButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (notOnButton == null) {
        break missingId;
      }

      id = R.id.rank_not_on_textView;
      TextView notOnTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notOnTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new RankNotOnBinding((ConstraintLayout) rootView, notOnButton, notOnTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
