/*
 * Binds nine children of a CardView: two Buttons, two ImageViews, three TextViews and two plain
 * Views. bind walks the ids in a fixed order and leaves the labelled block at the first missing
 * one, throwing with its resource name. Otherwise it builds the binding. The field names drop the
 * me_ prefix used by most ids, and middleView matches the unprefixed middle_view.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;

public final class MeBeginBinding {
  /**
   * The root is a CardView here, not a ConstraintLayout, so bind must be given the card itself for
   * its cast to succeed.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button beginConnectDeviceButton;

  @NonNull
  public final Button beginRunButton;

  @NonNull
  public final ImageView beginRunImageView;

  @NonNull
  public final TextView beginRunTextView;

  @NonNull
  public final ImageView beginSyncImageView;

  @NonNull
  public final TextView beginSyncTextView;

  @NonNull
  public final TextView beginTitleTextView;

  @NonNull
  public final View beginTitleView;

  @NonNull
  public final View middleView;

  /**
   * The constructor is private, so instances exist only after bind has confirmed each of the nine
   * views.
   */
  private MeBeginBinding(@NonNull CardView rootView,
      @NonNull Button beginConnectDeviceButton, @NonNull Button beginRunButton,
      @NonNull ImageView beginRunImageView, @NonNull TextView beginRunTextView,
      @NonNull ImageView beginSyncImageView, @NonNull TextView beginSyncTextView,
      @NonNull TextView beginTitleTextView, @NonNull View beginTitleView,
      @NonNull View middleView) {
    this.rootView = rootView;
    this.beginConnectDeviceButton = beginConnectDeviceButton;
    this.beginRunButton = beginRunButton;
    this.beginRunImageView = beginRunImageView;
    this.beginRunTextView = beginRunTextView;
    this.beginSyncImageView = beginSyncImageView;
    this.beginSyncTextView = beginSyncTextView;
    this.beginTitleTextView = beginTitleTextView;
    this.beginTitleView = beginTitleView;
    this.middleView = middleView;
  }

  @NonNull
  public static MeBeginBinding bind(@NonNull View rootView) {
    // The id is set before each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = com.peltetro.peltetro.R.id.me_begin_connect_device_button;
      // me_begin_connect_device_button is searched first, so it is the id named when bind gets a
      // root holding none of these children.
      Button beginConnectDeviceButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (beginConnectDeviceButton == null) {
        break missingId;
      }

      id = com.peltetro.peltetro.R.id.me_begin_run_button;
      Button beginRunButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (beginRunButton == null) {
        break missingId;
      }

      id = com.peltetro.peltetro.R.id.me_begin_run_imageView;
      ImageView beginRunImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (beginRunImageView == null) {
        break missingId;
      }

      id = com.peltetro.peltetro.R.id.me_begin_run_textView;
      TextView beginRunTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (beginRunTextView == null) {
        break missingId;
      }

      id = com.peltetro.peltetro.R.id.me_begin_sync_imageView;
      ImageView beginSyncImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (beginSyncImageView == null) {
        break missingId;
      }

      id = com.peltetro.peltetro.R.id.me_begin_sync_textView;
      TextView beginSyncTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (beginSyncTextView == null) {
        break missingId;
      }

      id = com.peltetro.peltetro.R.id.me_begin_title_textView;
      TextView beginTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (beginTitleTextView == null) {
        break missingId;
      }

      id = com.peltetro.peltetro.R.id.me_begin_title_view;
      // me_begin_title_view is kept as a plain View, so only its presence is checked, not its
      // class.
      View beginTitleView = ViewBindings.findChildViewById(rootView, id);
      if (beginTitleView == null) {
        break missingId;
      }

      id = com.peltetro.peltetro.R.id.middle_view;
      // middle_view is the one id here without the me_begin_ prefix; if the layout renames it,
      // this lookup must change too.
      View middleView = ViewBindings.findChildViewById(rootView, id);
      if (middleView == null) {
        break missingId;
      }

      // The CardView cast of the root runs after all nine lookups, so a wrong root type throws
      // ClassCastException only when every child exists.
      return new MeBeginBinding((CardView) rootView, beginConnectDeviceButton, beginRunButton,
          beginRunImageView, beginRunTextView, beginSyncImageView, beginSyncTextView,
          beginTitleTextView, beginTitleView, middleView);
    }
    // For example, if only middle_view is missing, the message ends with ":id/middle_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
