/*
 * Wraps an already inflated ad banner layout. bind looks up four child views by id and stops at
 * the first one it cannot find, throwing a NullPointerException that names that id. When all four
 * are found it returns a holder whose public final fields give typed access to them. The root
 * passed in must itself be a ConstraintLayout, because bind casts it before building the instance.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.peltetro.peltetro.R;

public final class AdBannerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout adViewLayout;

  @NonNull
  public final ImageView upgradeImageView;

  @NonNull
  public final ConstraintLayout upgradeLayout;

  @NonNull
  public final TextView upgradeTextView;

  private AdBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout adViewLayout, @NonNull ImageView upgradeImageView,
      @NonNull ConstraintLayout upgradeLayout, @NonNull TextView upgradeTextView) {
    this.rootView = rootView;
    this.adViewLayout = adViewLayout;
    this.upgradeImageView = upgradeImageView;
    this.upgradeLayout = upgradeLayout;
    this.upgradeTextView = upgradeTextView;
  }

  @NonNull
  public static AdBannerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by resource name.
    int id;
    // A failed check breaks out of this block, skips the return and lands on the throw below.
    missingId: {
      id = R.id.ad_banner_adView_layout;
      ConstraintLayout adViewLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (adViewLayout == null) {
        break missingId;
      }

      id = R.id.ad_banner_upgrade_imageView;
      ImageView upgradeImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (upgradeImageView == null) {
        break missingId;
      }

      id = R.id.ad_banner_upgrade_layout;
      ConstraintLayout upgradeLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (upgradeLayout == null) {
        break missingId;
      }

      id = R.id.ad_banner_upgrade_textView;
      TextView upgradeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (upgradeTextView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a ConstraintLayout; it runs
      // only after all four children were found.
      return new AdBannerBinding((ConstraintLayout) rootView, adViewLayout, upgradeImageView,
          upgradeLayout, upgradeTextView);
    }
    // Reached only through a break, so id still holds the failing id, and getResourceName turns it
    // into the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
