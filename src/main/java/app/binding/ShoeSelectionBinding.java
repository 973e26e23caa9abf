/*
 * Wraps an already inflated shoe selection view, holding the add-shoe text, the no-shoe radio
 * button and the content layout. bind finds the two children by id and throws a
 * NullPointerException naming the first missing one. The content layout is not looked up but is
 * the root view itself.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.peltetro.peltetro.R;

import androidx.viewbinding.ViewBindings;

public final class ShoeSelectionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addShoeTextView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RadioButton noShoeRadioButton;

  private ShoeSelectionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addShoeTextView,
      @NonNull ConstraintLayout contentLayout, @NonNull RadioButton noShoeRadioButton) {
    this.rootView = rootView;
    this.addShoeTextView = addShoeTextView;
    this.contentLayout = contentLayout;
    this.noShoeRadioButton = noShoeRadioButton;
  }

  @NonNull
  public static ShoeSelectionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on a miss, id names the missing view.
    int id;
    missingId: {
      id = R.id.add_shoe_textView;
      TextView addShoeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addShoeTextView == null) {
        break missingId;
      }

      // Since this cast and the private root use the same rootView, contentLayout and getRoot's
      // field always refer to one view; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.no_shoe_radio_button;
      RadioButton noShoeRadioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (noShoeRadioButton == null) {
        break missingId;
      }

      return new ShoeSelectionBinding((ConstraintLayout) rootView, addShoeTextView, contentLayout,
          noShoeRadioButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
