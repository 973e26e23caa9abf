/*
 * Connects WatermarkPhotoGalleryActivity to its layout. It looks up the required views, stores
 * three of them in the activity's fields, and routes clicks on the back and cloud-toggle buttons
 * to onViewClicked. unbind reverses this once, nulling the fields and detaching both click
 * listeners.
 */
package cn.peltetro.rq.page.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltetro.peltetro.R;

public class WatermarkPhotoGalleryActivity_ViewBinding implements Unbinder {
  private WatermarkPhotoGalleryActivity target;

  private View viewCloudToggle;

  /**
   * The back button is only type-checked as an ImageButton and is not assigned to the activity, so
   * this reference is the only one unbind can use.
   */
  private View viewToolbarBack;

  public WatermarkPhotoGalleryActivity_ViewBinding(final WatermarkPhotoGalleryActivity target,
      View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_watermark_gallery, "field 'refreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back_watermark_photo_list, "field 'toolBarBack' and method 'onViewClicked'");
    Utils.castView(view, R.id.toolbar_back_watermark_photo_list, "field 'toolBarBack'", ImageButton.class);
    viewToolbarBack = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding; onViewClicked tells
    // the two buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib__watermark_photo_list_cloud_toggle, "field 'ibToggle' and method 'onViewClicked'");
    target.ibToggle = Utils.castView(view, R.id.ib__watermark_photo_list_cloud_toggle, "field 'ibToggle'", ImageButton.class);
    viewCloudToggle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview_watermark_photo_list, "field 'gridview'", GridView.class);
  }

  @Override
  public void unbind() {
    WatermarkPhotoGalleryActivity target = this.target;
    // Clearing target first makes a second unbind throw here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, which is why stopRefreshing checks
    // refreshLayout before using it.
    target.refreshLayout = null;
    target.ibToggle = null;
    target.gridview = null;

    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
    viewCloudToggle.setOnClickListener(null);
    viewCloudToggle = null;
  }
}
