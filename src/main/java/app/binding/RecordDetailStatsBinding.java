/*
 * Wraps an already inflated stats section of a record detail view, holding sixteen child views:
 * paired current and total text views for cadence, distance, duration, heart rate and pace, a
 * total label, lap title views, a lap list and a lap landscape button. bind is the sole factory
 * and resolves each child by id in a fixed order under the root. It stops at the first child that
 * is missing and throws a NullPointerException carrying that child's resource name, and otherwise
 * wraps the ConstraintLayout root with all sixteen references.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.peltetro.peltetro.R;

import androidx.viewbinding.ViewBindings;

public final class RecordDetailStatsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each measure has a plain view and a Total view, e.g. cadenceTextView and cadenceTotalTextView;
   * both must exist for bind to succeed.
   */
  @NonNull
  public final TextView cadenceTextView;

  @NonNull
  public final TextView cadenceTotalTextView;

  @NonNull
  public final TextView distanceTextView;

  @NonNull
  public final TextView distanceTotalTextView;

  @NonNull
  public final TextView durationTextView;

  @NonNull
  public final TextView durationTotalTextView;

  @NonNull
  public final TextView heartRateTextView;

  @NonNull
  public final TextView heartRateTotalTextView;

  /**
   * This ImageButton and the RecyclerView are the only children besides lapTitleView not typed as
   * TextView, so their layout elements must match these classes for bind's casts.
   */
  @NonNull
  public final ImageButton lapLandscapeButton;

  @NonNull
  public final RecyclerView lapRecyclerView;

  @NonNull
  public final TextView lapTextView;

  @NonNull
  public final TextView lapTitleTextView;

  /**
   * Kept as a plain View, so bind performs no cast for it and any view type with that id is
   * accepted.
   */
  @NonNull
  public final View lapTitleView;

  @NonNull
  public final TextView paceTextView;

  @NonNull
  public final TextView paceTotalTextView;

  @NonNull
  public final TextView totalTextView;

  /**
   * Parameter order mirrors the lookup order in bind; with sixteen views mostly of one type,
   * swapping two TextView arguments would compile but bind the wrong views.
   */
  private RecordDetailStatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cadenceTextView, @NonNull TextView cadenceTotalTextView,
      @NonNull TextView distanceTextView, @NonNull TextView distanceTotalTextView,
      @NonNull TextView durationTextView, @NonNull TextView durationTotalTextView,
      @NonNull TextView heartRateTextView, @NonNull TextView heartRateTotalTextView,
      @NonNull ImageButton lapLandscapeButton, @NonNull RecyclerView lapRecyclerView,
      @NonNull TextView lapTextView, @NonNull TextView lapTitleTextView,
      @NonNull View lapTitleView, @NonNull TextView paceTextView,
      @NonNull TextView paceTotalTextView, @NonNull TextView totalTextView) {
    this.rootView = rootView;
    this.cadenceTextView = cadenceTextView;
    this.cadenceTotalTextView = cadenceTotalTextView;
    this.distanceTextView = distanceTextView;
    this.distanceTotalTextView = distanceTotalTextView;
    this.durationTextView = durationTextView;
    this.durationTotalTextView = durationTotalTextView;
    this.heartRateTextView = heartRateTextView;
    this.heartRateTotalTextView = heartRateTotalTextView;
    this.lapLandscapeButton = lapLandscapeButton;
    this.lapRecyclerView = lapRecyclerView;
    this.lapTextView = lapTextView;
    this.lapTitleTextView = lapTitleTextView;
    this.lapTitleView = lapTitleView;
    this.paceTextView = paceTextView;
    this.paceTotalTextView = paceTotalTextView;
    this.totalTextView = totalTextView;
  }

  /**
   * If rootView has none of these children, the first check fails and the error names
   * record_detail_cadence_textView.
   */
  @NonNull
  public static RecordDetailStatsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on a miss, id names the missing view.
    int id;
    missingId: {
      // The first missing id in this sequence is the one reported: if both
      // record_detail_pace_textView and record_detail_total_textView are absent, the message names
      // the pace view, since its check runs earlier and the labeled block exits there.
      id = R.id.record_detail_cadence_textView;
      TextView cadenceTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cadenceTextView == null) {
        break missingId;
      }

      id = R.id.record_detail_cadence_total_textView;
      TextView cadenceTotalTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cadenceTotalTextView == null) {
        break missingId;
      }

      id = R.id.record_detail_distance_textView;
      TextView distanceTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (distanceTextView == null) {
        break missingId;
      }

      id = R.id.record_detail_distance_total_textView;
      TextView distanceTotalTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (distanceTotalTextView == null) {
        break missingId;
      }

      id = R.id.record_detail_duration_textView;
      TextView durationTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (durationTextView == null) {
        break missingId;
      }

      id = R.id.record_detail_duration_total_textView;
      TextView durationTotalTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (durationTotalTextView == null) {
        break missingId;
      }

      id = R.id.record_detail_heart_rate_textView;
      TextView heartRateTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (heartRateTextView == null) {
        break missingId;
      }

      id = R.id.record_detail_heart_rate_total_textView;
      TextView heartRateTotalTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (heartRateTotalTextView == null) {
        break missingId;
      }

      id = R.id.record_detail_lap_landscape_button;
      ImageButton lapLandscapeButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (lapLandscapeButton == null) {
        break missingId;
      }

      id = R.id.record_detail_lap_recyclerView;
      RecyclerView lapRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (lapRecyclerView == null) {
        break missingId;
      }

      id = R.id.record_detail_lap_textView;
      TextView lapTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lapTextView == null) {
        break missingId;
      }

      id = R.id.record_detail_lap_title_textView;
      TextView lapTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lapTitleTextView == null) {
        break missingId;
      }

      id = R.id.record_detail_lap_title_view;
      View lapTitleView = ViewBindings.findChildViewById(rootView, id);
      if (lapTitleView == null) {
        break missingId;
      }

      id = R.id.record_detail_pace_textView;
      TextView paceTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paceTextView == null) {
        break missingId;
      }

      id = R.id.record_detail_pace_total_textView;
      TextView paceTotalTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paceTotalTextView == null) {
        break missingId;
      }

      id = R.id.record_detail_total_textView;
      TextView totalTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalTextView == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null; the root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new RecordDetailStatsBinding((ConstraintLayout) rootView, cadenceTextView,
          cadenceTotalTextView, distanceTextView, distanceTotalTextView, durationTextView,
          durationTotalTextView, heartRateTextView, heartRateTotalTextView, lapLandscapeButton,
          lapRecyclerView, lapTextView, lapTitleTextView, lapTitleView, paceTextView,
          paceTotalTextView, totalTextView);
    }
    // id holds whichever assignment preceded the failed check, and getResourceName converts it
    // into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
