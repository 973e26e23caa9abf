/*
 * Binds an already inflated group header row. bind checks three child ids in turn and, only when
 * all three exist, wraps them with the ConstraintLayout root in an immutable holder. Callers read
 * it through the public fields and getRoot. No inflate is offered, so the caller inflates the
 * layout itself.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.peltetro.peltetro.R;
import androidx.viewbinding.ViewBindings;

/**
 * Binds a group section header (item_group_header): a title, a subtitle and a "show all" button
 * under a ConstraintLayout root; all three are required.
 */
public final class GroupHeaderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView groupHeaderTitleTextView;

  @NonNull
  public final TextView groupHeaderSubtitleTextView;

  @NonNull
  public final Button showAllButton;

  private GroupHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView groupHeaderTitleTextView, @NonNull TextView groupHeaderSubtitleTextView,
      @NonNull Button showAllButton) {
    this.rootView = rootView;
    this.groupHeaderTitleTextView = groupHeaderTitleTextView;
    this.groupHeaderSubtitleTextView = groupHeaderSubtitleTextView;
    this.showAllButton = showAllButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The order is title, subtitle, then button. The first null ends the block with id naming that
    // view, and getResourceName turns that id into the exception text.
    missingId: {
      id = R.id.group_header_title_textView;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.group_header_subtitle_textView;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.group_header_show_all_button;
      Button showAll = ViewBindings.findChildViewById(rootView, id);
      if (showAll == null) {
        break missingId;
      }

      // The root cast runs only after all three children are found, so a root of another type
      // raises ClassCastException instead of the missing-view error.
      return new GroupHeaderBinding((ConstraintLayout) rootView, title, subtitle, showAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
