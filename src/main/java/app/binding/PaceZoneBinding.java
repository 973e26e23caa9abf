/*
 * Binds a TextView and a SwitchCompat under a ConstraintLayout root. bind looks up both ids in
 * order and returns a binding only when both exist; otherwise it throws naming the first one
 * absent.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class PaceZoneBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView paceZoneAutoTextView;

  @NonNull
  public final SwitchCompat paceZoneSwitch;

  private PaceZoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView paceZoneAutoTextView, @NonNull SwitchCompat paceZoneSwitch) {
    this.rootView = rootView;
    this.paceZoneAutoTextView = paceZoneAutoTextView;
    this.paceZoneSwitch = paceZoneSwitch;
  }

  @NonNull
  public static PaceZoneBinding bind(@NonNull View rootView) {
    // The id is set before each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = com.peltetro.peltetro.R.id.pace_zone_auto_textView;
      TextView paceZoneAutoTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paceZoneAutoTextView == null) {
        break missingId;
      }

      id = com.peltetro.peltetro.R.id.pace_zone_switch;
      // A view with this id that is not a SwitchCompat throws ClassCastException here, before the
      // null check.
      SwitchCompat paceZoneSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (paceZoneSwitch == null) {
        break missingId;
      }

      // Once both children are found, only the ConstraintLayout cast of the root can still fail.
      return new PaceZoneBinding((ConstraintLayout) rootView, paceZoneAutoTextView, paceZoneSwitch);
    }
    // For example, the message ends with ":id/pace_zone_switch" when the TextView exists but the
    // switch does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
