/*
 * Wraps the fragment_connect_detail layout as typed fields: a toolbar with a back button, a title
 * text, a content text, an image and an action button. inflate builds the view tree and hands it
 * to bind. bind checks six child ids in a fixed order and stops at the first one it does not find.
 * A complete lookup yields an instance whose fields are all final. Renaming or removing a view in
 * the layout therefore needs matching changes to the field, the constructor and bind.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.peltetro.peltetro.R;

public final class FragmentConnectDetailBinding {
  private final ConstraintLayout rootView;

  public final ImageButton backButton;

  public final MaterialButton actionButton;

  public final ImageView imageView;

  public final TextView contentTextView;

  public final TextView titleTextView;

  public final Toolbar toolbar;

  private FragmentConnectDetailBinding(ConstraintLayout rootView, ImageButton backButton,
      MaterialButton actionButton, ImageView imageView, TextView contentTextView,
      TextView titleTextView, Toolbar toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.actionButton = actionButton;
    this.imageView = imageView;
    this.contentTextView = contentTextView;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The parent is still given to LayoutInflater.inflate even when attachToParent is false, so the
   * root gets layout params from that parent. There is no single-argument overload, so callers
   * must always pass a parent and an attach choice.
   */
  public static FragmentConnectDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_connect_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentConnectDetailBinding bind(View rootView) {
    // id holds the view looked up last, so a missing one can be named in the exception.
    int id;
    // Order matters only for the error. If both the back button and the toolbar are missing, the
    // message names connect_detail_back_button, because that id is checked first.
    missingId: {
      id = R.id.connect_detail_back_button;
      ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.connect_detail_button;
      MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.connect_detail_imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.connect_detail_textView;
      TextView contentTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.connect_detail_title_textView;
      TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.connect_detail_toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentConnectDetailBinding((ConstraintLayout) rootView, backButton, actionButton,
          imageView, contentTextView, titleTextView, toolbar);
    }
    // getResourceName returns the full package:type/entry name, which is appended to the fixed
    // message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
