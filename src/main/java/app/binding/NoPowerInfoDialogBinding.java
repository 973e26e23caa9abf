/*
 * Binds a card-rooted dialog holding a button, a title and a detail text inside a
 * NestedScrollView. Either inflate overload builds the view tree detached from any parent,
 * optionally adds it, and calls bind. bind looks up four child ids in order and fails fast with a
 * NullPointerException naming the first absent one; getRoot hands back the card.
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

import com.peltetro.peltetro.R;
import androidx.viewbinding.ViewBindings;

public final class NoPowerInfoDialogBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button infoButton;

  @NonNull
  public final TextView detailTextView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView titleTextView;

  private NoPowerInfoDialogBinding(@NonNull CardView rootView, @NonNull Button infoButton,
      @NonNull TextView detailTextView, @NonNull NestedScrollView scrollView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.infoButton = infoButton;
    this.detailTextView = detailTextView;
    this.scrollView = scrollView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NoPowerInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, so the inflated root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoPowerInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated card as the return value rather than parent, so bind
    // receives the card.
    View root = inflater.inflate(R.layout.dialog_no_power_info, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoPowerInfoDialogBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.no_power_info_button;
      Button infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.no_power_info_detail_textView;
      TextView detailTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailTextView == null) {
        break missingId;
      }

      id = R.id.no_power_info_scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.no_power_info_title_textView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // All four views are found at this point; the cast to CardView throws ClassCastException if
      // the root is some other view type.
      return new NoPowerInfoDialogBinding((CardView) rootView, infoButton, detailTextView,
          scrollView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
