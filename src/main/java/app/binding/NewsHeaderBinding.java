/*
 * Binds a header holding a title text and a button. bind finds both beneath the root, button
 * first, and returns a binding that keeps them together with the ConstraintLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.peltetro.peltetro.R;
import androidx.viewbinding.ViewBindings;

public final class NewsHeaderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button headerButton;

  @NonNull
  public final TextView titleText;

  private NewsHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull Button headerButton,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.headerButton = headerButton;
    this.titleText = titleText;
  }

  @NonNull
  public static NewsHeaderBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // id is set before each lookup, so the break exits with the ID of the view not found. If the
    // button is absent, the title is never searched and the message names news_header_button.
    missingId: {
      id = R.id.news_header_button;
      Button headerButton = (Button) ViewBindings.findChildViewById(rootView, R.id.news_header_button);
      if (headerButton == null) {
        break missingId;
      }

      id = R.id.news_header_title_textView;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.news_header_title_textView);
      if (titleText == null) {
        break missingId;
      }

      // Both children were found; the root cast is the last step that can fail.
      return new NewsHeaderBinding((ConstraintLayout) rootView, headerButton, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
