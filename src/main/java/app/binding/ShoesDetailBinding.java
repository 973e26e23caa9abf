/*
 * Resolves the ten child views of an inflated shoes card under a FrameLayout root and holds them
 * as final fields. It implements ViewBinding, so code written against that interface can take the
 * root through getRoot. bind looks up each id in a fixed order. The first one that is absent ends
 * the chain, and an exception names it, so an instance exists only when every view was found.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltetro.peltetro.R;

/**
 * View binding for the shoes card (layout shoes_detail), included in fragment_shoes_detail as
 * shoes_detail_layout.
 */
public final class ShoesDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView runDaysText;

  @NonNull
  public final TextView paceText;

  @NonNull
  public final TextView totalTimeText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView shoeImage;

  @NonNull
  public final TextView targetText;

  @NonNull
  public final TextView distanceText;

  /**
   * Found by shoes_detail_progress_bar. It is a separate view from loadingView, although both are
   * ProgressBar.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Found by shoes_detail_loading_view. Set its visibility independently of progressBar, since the
   * two are distinct views.
   */
  @NonNull
  public final ProgressBar loadingView;

  /**
   * The LinearLayout found by shoes_detail_global_layout somewhere under the root. The root itself
   * is the FrameLayout kept in rootView.
   */
  @NonNull
  public final LinearLayout shoesDetailGlobalLayout;

  /**
   * Private, so instances come only from bind, after each argument has been checked non-null.
   */
  private ShoesDetailBinding(@NonNull FrameLayout rootView, @NonNull TextView runDaysText, @NonNull TextView paceText, @NonNull TextView totalTimeText, @NonNull TextView countText, @NonNull ImageView shoeImage, @NonNull TextView targetText, @NonNull TextView distanceText, @NonNull ProgressBar progressBar, @NonNull ProgressBar loadingView, @NonNull LinearLayout shoesDetailGlobalLayout) {
    this.rootView = rootView;
    this.runDaysText = runDaysText;
    this.paceText = paceText;
    this.totalTimeText = totalTimeText;
    this.countText = countText;
    this.shoeImage = shoeImage;
    this.targetText = targetText;
    this.distanceText = distanceText;
    this.progressBar = progressBar;
    this.loadingView = loadingView;
    this.shoesDetailGlobalLayout = shoesDetailGlobalLayout;
  }

  /**
   * Satisfies ViewBinding while narrowing the return type to FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoesDetailBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so the throw after a break reports the exact view
    // that was absent.
    int id;
    // Each break leaves this block and skips the constructor. The order of checks decides which id
    // is reported: if both the pace and the distance views were missing, only
    // shoes_detail_pace_text is named, because it is checked first.
    missingId: {
      id = R.id.shoes_detail_run_days_text;
      TextView runDaysText = ViewBindings.findChildViewById(rootView, id);
      if (runDaysText == null) {
        break missingId;
      }
      id = R.id.shoes_detail_pace_text;
      TextView paceText = ViewBindings.findChildViewById(rootView, id);
      if (paceText == null) {
        break missingId;
      }
      id = R.id.shoes_detail_total_time_text;
      TextView totalTimeText = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeText == null) {
        break missingId;
      }
      id = R.id.shoes_detail_count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }
      id = R.id.shoes_detail_shoe_image;
      ImageView shoeImage = ViewBindings.findChildViewById(rootView, id);
      if (shoeImage == null) {
        break missingId;
      }
      id = R.id.shoes_detail_target_text;
      TextView targetText = ViewBindings.findChildViewById(rootView, id);
      if (targetText == null) {
        break missingId;
      }
      id = R.id.shoes_detail_distance_text;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }
      id = R.id.shoes_detail_progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.shoes_detail_loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      id = R.id.shoes_detail_global_layout;
      LinearLayout shoesDetailGlobalLayout = ViewBindings.findChildViewById(rootView, id);
      if (shoesDetailGlobalLayout == null) {
        break missingId;
      }
      // Runs only after all ten lookups returned views. The cast requires the layout root to be a
      // FrameLayout.
      return new ShoesDetailBinding((FrameLayout) rootView, runDaysText, paceText, totalTimeText, countText, shoeImage, targetText, distanceText, progressBar, loadingView, shoesDetailGlobalLayout);
    }
    // Converts the failing numeric id into its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
