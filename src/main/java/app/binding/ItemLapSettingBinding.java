/*
 * Wraps one lap-setting item view, holding two image views and two text views found under a
 * ConstraintLayout root. There is no inflate method, so the caller supplies an already inflated
 * view and calls bind once per view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.peltetro.peltetro.R;

import androidx.viewbinding.ViewBindings;

public final class ItemLapSettingBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView settingImageView;

  @NonNull
  public final TextView noDataText;

  @NonNull
  public final TextView settingText;

  @NonNull
  public final ImageView vipImageView;

  private ItemLapSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView settingImageView, @NonNull TextView noDataText,
      @NonNull TextView settingText, @NonNull ImageView vipImageView) {
    this.rootView = rootView;
    this.settingImageView = settingImageView;
    this.noDataText = noDataText;
    this.settingText = settingText;
    this.vipImageView = vipImageView;
  }

  /**
   * Looks up all four children in a fixed order. The first missing one stops the search, and its
   * resource name ends up in the NullPointerException message.
   */
  @NonNull
  public static ItemLapSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lap_setting_imageView;
      ImageView settingImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (settingImageView == null) {
        break missingId;
      }

      id = R.id.lap_setting_no_data_textView;
      TextView noDataText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      id = R.id.lap_setting_textView;
      TextView settingText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingText == null) {
        break missingId;
      }

      id = R.id.lap_setting_vip_imageView;
      ImageView vipImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vipImageView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child was found. A wrong root type
      // therefore surfaces as ClassCastException rather than as the missing-view error.
      return new ItemLapSettingBinding((ConstraintLayout) rootView, settingImageView, noDataText,
          settingText, vipImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
