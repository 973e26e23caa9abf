/*
 * Binds a gallery cell's photo image and cloud badge into the holder's fields by id, failing if
 * either view is missing. unbind clears both fields once and throws on a second call.
 */
package cn.peltetro.rq.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltetro.peltetro.R;

public class WatermarkPhotoGalleryAdapter$MyHolder_ViewBinding implements Unbinder {
  private WatermarkPhotoGalleryAdapter.MyHolder holder;

  public WatermarkPhotoGalleryAdapter$MyHolder_ViewBinding(
    WatermarkPhotoGalleryAdapter.MyHolder holder, View source) {
    this.holder = holder;

    holder.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_watermark_photo_list_item, "field 'ivPhoto'", ImageView.class);
    holder.ivCloudIcon = Utils.findRequiredViewAsType(source, R.id.iv_watermark_photo_list_cloud_icon, "field 'ivCloudIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    WatermarkPhotoGalleryAdapter.MyHolder target = holder;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling holder first is what makes a repeated call reach the exception above.
    holder = null;

    target.ivPhoto = null;
    target.ivCloudIcon = null;
  }
}
