/*
 * Wraps a ConstraintLayout root and two TextView children, built only through bind, which looks up
 * each child by id in turn and stops at the first one missing; getRoot hands the root back to the
 * caller.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.peltetro.peltetro.R;

/** Binds the Me tab's sentence row (item_me_sentence): the sentence and its author/source line. */
public final class MeSentenceBinding {
  private final ConstraintLayout rootView;

  public final TextView titleTextView;

  public final TextView meSentenceAuthorTextView;

  private MeSentenceBinding(ConstraintLayout rootView, TextView titleTextView,
      TextView meSentenceAuthorTextView) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
    this.meSentenceAuthorTextView = meSentenceAuthorTextView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MeSentenceBinding bind(View rootView) {
    int id;
    // A null lookup breaks out to the throw below while id still holds that view's id, so if both
    // are absent only the title's id is named.
    missingId: {
      id = R.id.me_sentence_title_textView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.me_sentence_author_textView;
      TextView meSentenceAuthorTextView = ViewBindings.findChildViewById(rootView, id);
      if (meSentenceAuthorTextView == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root of another type throws
      // ClassCastException, not the missing-view error.
      return new MeSentenceBinding((ConstraintLayout) rootView, titleTextView, meSentenceAuthorTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
