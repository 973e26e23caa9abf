/*
 * Holds typed references to the image, text views and container of a record-detail comment layout.
 * bind finds the image and three text views among the root's descendants and uses the root itself
 * as the container. A missing child makes bind throw a NullPointerException naming that child's
 * id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.peltetro.peltetro.R;
import androidx.viewbinding.ViewBindings;

public final class RecordDetailCommentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView commentImageView;

  /**
   * The same object as rootView. bind assigns the root here instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout commentContainer;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final TextView senderTextView;

  @NonNull
  public final TextView timeTextView;

  /**
   * Private. bind calls it after all four lookups succeed and passes the root twice, once as
   * rootView and once as commentContainer.
   */
  private RecordDetailCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView commentImageView, @NonNull ConstraintLayout commentContainer,
      @NonNull TextView messageTextView, @NonNull TextView senderTextView,
      @NonNull TextView timeTextView) {
    this.rootView = rootView;
    this.commentImageView = commentImageView;
    this.commentContainer = commentContainer;
    this.messageTextView = messageTextView;
    this.senderTextView = senderTextView;
    this.timeTextView = timeTextView;
  }

  @NonNull
  public static RecordDetailCommentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported by name.
    int id;
    // Each null lookup leaves the block with id naming that view. The constructor runs only when
    // the image and all three text views are found.
    missingId: {
      id = R.id.record_detail_comment_imageView;
      ImageView commentImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (commentImageView == null) {
        break missingId;
      }

      // The container is the root itself and gets no lookup. findChildViewById searches only the
      // root's children and their descendants, so a lookup by the root's own id would not find it.
      ConstraintLayout commentContainer = (ConstraintLayout) rootView;

      id = R.id.record_detail_comment_message_textView;
      TextView messageTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.record_detail_comment_sender_textView;
      TextView senderTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (senderTextView == null) {
        break missingId;
      }

      id = R.id.record_detail_comment_time_textView;
      TextView timeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      return new RecordDetailCommentBinding((ConstraintLayout) rootView, commentImageView,
          commentContainer, messageTextView, senderTextView, timeTextView);
    }
    // Turns the failing id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
