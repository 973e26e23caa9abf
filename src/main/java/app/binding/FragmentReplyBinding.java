/*
 * Wraps the reply screen's view tree. inflate builds it from R.layout.fragment_reply and passes
 * the root to bind. bind looks up five required children by id and stores them in final fields
 * with the ConstraintLayout root. Callers then use the buttons, title and editor through the
 * public fields and the whole tree through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.peltetro.peltetro.R;

import jp.wasabeef.richeditor.RichEditor;

/**
 * Holds the views of R.layout.fragment_reply: close, send and link buttons, the topic title and
 * the reply editor.
 */
public final class FragmentReplyBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageButton linkButton;

  @NonNull
  public final RichEditor replyEditor;

  @NonNull
  public final ImageButton sendButton;

  @NonNull
  public final TextView topicTitleTextView;

  /**
   * Only bind calls this, and only after every lookup returned non-null, so all five fields are
   * set once and are never null.
   */
  private FragmentReplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeButton, @NonNull ImageButton linkButton,
      @NonNull RichEditor replyEditor, @NonNull ImageButton sendButton,
      @NonNull TextView topicTitleTextView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.linkButton = linkButton;
    this.replyEditor = replyEditor;
    this.sendButton = sendButton;
    this.topicTitleTextView = topicTitleTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent but false lets LayoutInflater take layout params from parent while still
    // returning the layout root itself, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_reply, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReplyBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it still names the view that was null.
    // For example, if close and link are found but the editor is not, id stays at
    // R.id.reply_editor.
    int id;
    missingId: {
      id = R.id.reply_close_button;
      // The generic result is cast to ImageButton on assignment, so a view of another type under
      // this id throws ClassCastException instead of breaking out.
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.reply_link_button;
      ImageButton linkButton = ViewBindings.findChildViewById(rootView, id);
      if (linkButton == null) {
        break missingId;
      }

      id = R.id.reply_editor;
      RichEditor replyEditor = ViewBindings.findChildViewById(rootView, id);
      if (replyEditor == null) {
        break missingId;
      }

      id = R.id.reply_send_button;
      ImageButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.reply_topic_title_textView;
      TextView topicTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (topicTitleTextView == null) {
        break missingId;
      }

      return new FragmentReplyBinding((ConstraintLayout) rootView, closeButton, linkButton,
          replyEditor, sendButton, topicTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
