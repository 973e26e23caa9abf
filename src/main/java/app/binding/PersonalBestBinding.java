/*
 * Binds three child views of a layout the caller has already inflated. bind looks them up under
 * the given root in field-name order and passes them to the private constructor, or throws
 * NullPointerException naming the first absent id. bind is the only public entry point, so the
 * caller keeps its own reference to the root view.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.peltetro.peltetro.R;

public final class PersonalBestBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as androidx SwitchCompat, so the view at this id must be that class or a subclass, or
   * the cast in bind throws ClassCastException.
   */
  @NonNull
  public final SwitchCompat personalBestAutoSwitch;

  @NonNull
  public final TextView personalBestAutoTextView;

  @NonNull
  public final ImageButton personalBestInfoImageButton;

  private PersonalBestBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat personalBestAutoSwitch, @NonNull TextView personalBestAutoTextView,
      @NonNull ImageButton personalBestInfoImageButton) {
    this.rootView = rootView;
    this.personalBestAutoSwitch = personalBestAutoSwitch;
    this.personalBestAutoTextView = personalBestAutoTextView;
    this.personalBestInfoImageButton = personalBestInfoImageButton;
  }

  @NonNull
  public static PersonalBestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step sets id before its lookup, so after a break id names the view that failed.
      id = R.id.personal_best_auto_switch;
      SwitchCompat personalBestAutoSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (personalBestAutoSwitch == null) {
        break missingId;
      }

      id = R.id.personal_best_auto_textView;
      TextView personalBestAutoTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (personalBestAutoTextView == null) {
        break missingId;
      }

      id = R.id.personal_best_info_imageButton;
      ImageButton personalBestInfoImageButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (personalBestInfoImageButton == null) {
        break missingId;
      }

      return new PersonalBestBinding((ConstraintLayout) rootView, personalBestAutoSwitch,
          personalBestAutoTextView, personalBestInfoImageButton);
    }
    // Reached only through a break; for example, if only the info button is absent, id still holds
    // R.id.personal_best_info_imageButton and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
