/*
 * Binds the empty-record card's title, run and sync views, two buttons and two plain views to
 * final fields, all found under an existing root. bind is the only factory. It resolves the nine
 * ids in a fixed order and either returns a complete binding or throws naming the first id with no
 * view.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.peltetro.peltetro.R;

public final class NoRecordCardBinding {
  /**
   * Root of the card, held as a CardView; the cast happens in bind after every child lookup
   * succeeds.
   */
  private final CardView rootView;

  /**
   * middleView and titleView are held as plain View, so their lookups accept any view class with
   * those ids.
   */
  public final View middleView;

  public final Button connectDeviceButton;

  public final Button runButton;

  public final ImageView runImageView;

  public final TextView runTextView;

  public final ImageView syncImageView;

  public final TextView syncTextView;

  public final TextView titleTextView;

  public final View titleView;

  /**
   * Private, so every instance has passed all the null checks in bind.
   */
  private NoRecordCardBinding(CardView rootView, View middleView,
      Button connectDeviceButton, Button runButton, ImageView runImageView,
      TextView runTextView, ImageView syncImageView,
      TextView syncTextView, TextView titleTextView, View titleView) {
    this.rootView = rootView;
    this.middleView = middleView;
    this.connectDeviceButton = connectDeviceButton;
    this.runButton = runButton;
    this.runImageView = runImageView;
    this.runTextView = runTextView;
    this.syncImageView = syncImageView;
    this.syncTextView = syncTextView;
    this.titleTextView = titleTextView;
    this.titleView = titleView;
  }

  /**
   * id is set before each lookup so the failure path can name it. If middle_view and the connect
   * button are found but the run button is not, id is R.id.no_record_run_button at the break.
   */
  public static NoRecordCardBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.middle_view;
      // No cast is applied, so this lookup fails only when no view with the id exists.
      View middleView = ViewBindings.findChildViewById(rootView, id);
      if (middleView == null) {
        break missingId;
      }

      id = R.id.no_record_connect_device_button;
      // A cast to Button; a view of another class with this id throws ClassCastException rather
      // than the missing-view error.
      Button connectDeviceButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (connectDeviceButton == null) {
        break missingId;
      }

      id = R.id.no_record_run_button;
      Button runButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (runButton == null) {
        break missingId;
      }

      id = R.id.no_record_run_imageView;
      ImageView runImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (runImageView == null) {
        break missingId;
      }

      id = R.id.no_record_run_textView;
      TextView runTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (runTextView == null) {
        break missingId;
      }

      id = R.id.no_record_sync_imageView;
      ImageView syncImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (syncImageView == null) {
        break missingId;
      }

      id = R.id.no_record_sync_textView;
      TextView syncTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (syncTextView == null) {
        break missingId;
      }

      id = R.id.no_record_title_textView;
      TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.no_record_title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException here, but only after all nine
      // lookups have passed.
      return new NoRecordCardBinding((CardView) rootView, middleView, connectDeviceButton, runButton,
          runImageView, runTextView, syncImageView, syncTextView, titleTextView, titleView);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
