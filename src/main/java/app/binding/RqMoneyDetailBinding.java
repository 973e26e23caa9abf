/*
 * Binds the detail text, image button and title text of a ConstraintLayout row to public final
 * fields. bind is the only entry point. It resolves the three ids in turn and builds the binding
 * only when all are present. Otherwise it throws a NullPointerException naming the first id that
 * failed.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.peltetro.peltetro.R;

public final class RqMoneyDetailBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView rqMoneyDetailTextView;

  @NonNull
  public final ImageButton rqMoneyImageButton;

  @NonNull
  public final TextView rqMoneyTitleTextView;

  private RqMoneyDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView rqMoneyDetailTextView, @NonNull ImageButton rqMoneyImageButton,
      @NonNull TextView rqMoneyTitleTextView) {
    this.rootView = rootView;
    this.rqMoneyDetailTextView = rqMoneyDetailTextView;
    this.rqMoneyImageButton = rqMoneyImageButton;
    this.rqMoneyTitleTextView = rqMoneyTitleTextView;
  }

  @NonNull
  public static RqMoneyDetailBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first missing child view.
    int id;
    missingId: {
      id = R.id.rq_money_detail_textView;
      TextView rqMoneyDetailTextView = ViewBindings.findChildViewById(rootView, id);
      if (rqMoneyDetailTextView == null) {
        break missingId;
      }

      id = R.id.rq_money_imageButton;
      ImageButton rqMoneyImageButton = ViewBindings.findChildViewById(rootView, id);
      if (rqMoneyImageButton == null) {
        break missingId;
      }

      id = R.id.rq_money_title_textView;
      TextView rqMoneyTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (rqMoneyTitleTextView == null) {
        break missingId;
      }

      return new RqMoneyDetailBinding((ConstraintLayout) rootView, rqMoneyDetailTextView,
          rqMoneyImageButton, rqMoneyTitleTextView);
    }
    // id keeps the failing lookup's id, because the break skips any later assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
