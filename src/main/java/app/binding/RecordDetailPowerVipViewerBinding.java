/*
 * Wraps a record detail row whose root is a ConstraintLayout and finds its one required child, the
 * upgrade layout. It fails at once when the inflated layout lacks that child.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.peltetro.peltetro.R;

/** Binding for the power upgrade row of the record detail: a tappable upgrade layout. */
public final class RecordDetailPowerVipViewerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout upgradeLayout;

  private RecordDetailPowerVipViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout upgradeLayout) {
    this.rootView = rootView;
    this.upgradeLayout = upgradeLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordDetailPowerVipViewerBinding bind(@NonNull View rootView) {
    // With a single lookup no labelled block is needed: a null result throws at once, naming the
    // missing resource.
    int id = R.id.record_detail_power_upgrade_layout;
    ConstraintLayout upgradeLayout = ViewBindings.findChildViewById(rootView, id);
    if (upgradeLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast assumes the inflated layout's root is a ConstraintLayout and throws
    // ClassCastException otherwise.
    return new RecordDetailPowerVipViewerBinding((ConstraintLayout) rootView, upgradeLayout);
  }
}
