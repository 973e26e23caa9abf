/*
 * Inflates the add-link dialog layout and exposes its root ConstraintLayout, two buttons, two text
 * fields and two labels as final fields. Both inflate overloads lead to bind. bind looks up each
 * child by id and either builds the holder or throws, naming the first absent id, so any instance
 * a caller receives has every field set. Inflation always passes false for attaching and adds the
 * view afterwards, so bind receives the layout's own root and not the parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.peltetro.peltetro.R;

/**
 * The constructor is private, so instances come only from bind, after every view it needs has been
 * found.
 */
public final class AddLinkDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addLinkCancelButton;

  @NonNull
  public final EditText addLinkLinkEditText;

  @NonNull
  public final TextView addLinkLinkTextView;

  @NonNull
  public final Button addLinkOkButton;

  @NonNull
  public final EditText addLinkTitleEditText;

  @NonNull
  public final TextView addLinkTitleTextView;

  private AddLinkDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addLinkCancelButton, @NonNull EditText addLinkLinkEditText,
      @NonNull TextView addLinkLinkTextView, @NonNull Button addLinkOkButton,
      @NonNull EditText addLinkTitleEditText, @NonNull TextView addLinkTitleTextView) {
    this.rootView = rootView;
    this.addLinkCancelButton = addLinkCancelButton;
    this.addLinkLinkEditText = addLinkLinkEditText;
    this.addLinkLinkTextView = addLinkLinkTextView;
    this.addLinkOkButton = addLinkOkButton;
    this.addLinkTitleEditText = addLinkTitleEditText;
    this.addLinkTitleTextView = addLinkTitleTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddLinkDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, and the
    // new view is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddLinkDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout parameters. Attaching
    // here with true would make inflate return the parent instead of the new view.
    View root = inflater.inflate(R.layout.dialog_add_link, parent, false);
    // A true attachToParent requires a non-null parent; with a null parent, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddLinkDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.add_link_cancel_button;
      Button addLinkCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (addLinkCancelButton == null) {
        break missingId;
      }

      id = R.id.add_link_link_editTextText;
      EditText addLinkLinkEditText = ViewBindings.findChildViewById(rootView, id);
      if (addLinkLinkEditText == null) {
        break missingId;
      }

      id = R.id.add_link_link_textView;
      TextView addLinkLinkTextView = ViewBindings.findChildViewById(rootView, id);
      if (addLinkLinkTextView == null) {
        break missingId;
      }

      id = R.id.add_link_ok_button;
      Button addLinkOkButton = ViewBindings.findChildViewById(rootView, id);
      if (addLinkOkButton == null) {
        break missingId;
      }

      id = R.id.add_link_title_editTextText;
      EditText addLinkTitleEditText = ViewBindings.findChildViewById(rootView, id);
      if (addLinkTitleEditText == null) {
        break missingId;
      }

      id = R.id.add_link_title_textView;
      TextView addLinkTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (addLinkTitleTextView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws a
      // ClassCastException here.
      return new AddLinkDialogBinding((ConstraintLayout) rootView, addLinkCancelButton,
          addLinkLinkEditText, addLinkLinkTextView, addLinkOkButton, addLinkTitleEditText,
          addLinkTitleTextView);
    }
    // This line is reached only through a break, when id still holds the lookup that returned
    // null. getResourceName turns that id into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
