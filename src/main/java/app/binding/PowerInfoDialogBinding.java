/*
 * Binds the power info dialog, whose root is a CardView holding a title, detail text inside a
 * NestedScrollView, and a button. The one-argument inflate delegates with no parent. Both inflate
 * paths end in bind, which looks up the four children and returns a holder only when all are
 * found; otherwise it throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.peltetro.peltetro.R;

public final class PowerInfoDialogBinding {
  /**
   * Typed as CardView because the layout root is cast to CardView in bind, unlike the
   * ConstraintLayout roots of the other bindings.
   */
  private final CardView root;

  public final Button powerInfoButton;

  public final TextView detailText;

  public final NestedScrollView scrollView;

  public final TextView titleText;

  private PowerInfoDialogBinding(CardView root, Button powerInfoButton, TextView detailText,
      NestedScrollView scrollView, TextView titleText) {
    this.root = root;
    this.powerInfoButton = powerInfoButton;
    this.detailText = detailText;
    this.scrollView = scrollView;
    this.titleText = titleText;
  }

  public CardView getRoot() {
    return root;
  }

  /**
   * With a null parent, no layout params can be built from a parent, so layout params declared on
   * the root element are not applied.
   */
  public static PowerInfoDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PowerInfoDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_power_info, parent, false);
    // Adds the view only on request; parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PowerInfoDialogBinding bind(View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      // Checked in the order button, detail, scroll view, title; the first one missing stops the
      // lookups and is the only id reported.
      id = R.id.power_info_button;
      Button powerInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (powerInfoButton == null) {
        break missingId;
      }

      id = R.id.power_info_detail_textView;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.power_info_scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.power_info_title_textView;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the dialog root is not a CardView, after all
      // children were found.
      return new PowerInfoDialogBinding((CardView) rootView, powerInfoButton, detailText,
          scrollView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
