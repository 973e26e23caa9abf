/*
 * Binds a card-rooted dialog layout with three buttons, a note, a title and a scroll view. inflate
 * builds the view tree from the layout and hands it to bind, which looks up six child ids in order
 * and throws a NullPointerException naming the first one absent. getRoot returns the card. The
 * one-argument inflate is the detached case of the three-argument one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;
import com.peltetro.peltetro.R;
import androidx.viewbinding.ViewBindings;

public final class GetRunlevelDialogBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton connectButton;

  @NonNull
  public final MaterialButton easyRunButton;

  @NonNull
  public final TextView noteTextView;

  @NonNull
  public final MaterialButton personalBestButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView titleTextView;

  private GetRunlevelDialogBinding(@NonNull CardView rootView,
      @NonNull MaterialButton connectButton, @NonNull MaterialButton easyRunButton,
      @NonNull TextView noteTextView, @NonNull MaterialButton personalBestButton,
      @NonNull ScrollView scrollView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.connectButton = connectButton;
    this.easyRunButton = easyRunButton;
    this.noteTextView = noteTextView;
    this.personalBestButton = personalBestButton;
    this.scrollView = scrollView;
    this.titleTextView = titleTextView;
  }

  /**
   * Returns the exact view that bind received, cast to CardView.
   */
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GetRunlevelDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is not attached to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GetRunlevelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested, so the return value is
    // the inflated card rather than parent, which is what bind needs; a non-null parent is still
    // used to build layout params.
    View root = inflater.inflate(R.layout.dialog_get_runlevel, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GetRunlevelDialogBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.get_runlevel_connect_button;
      MaterialButton connectButton = ViewBindings.findChildViewById(rootView, id);
      if (connectButton == null) {
        break missingId;
      }

      id = R.id.get_runlevel_easy_run_button;
      MaterialButton easyRunButton = ViewBindings.findChildViewById(rootView, id);
      if (easyRunButton == null) {
        break missingId;
      }

      id = R.id.get_runlevel_note_textView;
      TextView noteTextView = ViewBindings.findChildViewById(rootView, id);
      if (noteTextView == null) {
        break missingId;
      }

      id = R.id.get_runlevel_personal_best_button;
      MaterialButton personalBestButton = ViewBindings.findChildViewById(rootView, id);
      if (personalBestButton == null) {
        break missingId;
      }

      id = R.id.get_runlevel_scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.get_runlevel_title_textView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all six lookups return views; the CardView cast can still throw
      // ClassCastException for another root type.
      return new GetRunlevelDialogBinding((CardView) rootView, connectButton, easyRunButton,
          noteTextView, personalBestButton, scrollView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
