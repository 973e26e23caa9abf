/*
 * Shows watermark photos in a grid that can switch between two lists. photoPaths holds the files
 * found in the local watermark directory, followed by the photo URLs returned from the server;
 * photoUrls holds the server URLs alone. onCreate builds the lists and adapter before the first
 * reload. Each reload, whether from creation or from a pull-to-refresh, replaces photoPaths, fills
 * it from disk synchronously and then appends the cloud result when the asynchronous call returns.
 * cloudMode, flipped by the toggle button, decides which of the two lists the adapter receives,
 * both after a load and on each toggle.
 */
package cn.peltetro.rq.page.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.peltetro.rq.adapter.WatermarkPhotoGalleryAdapter;
import cn.peltetro.rq.bean.Result;
import cn.peltetro.rq.bean.WatermarkPhoto;
import cn.peltetro.rq.page.BaseActivity;

import com.peltetro.peltetro.R;

import app.common2.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import callback.ApiCallback;

import api.EventApi;

import nn.ApiCall;

public class WatermarkPhotoGalleryActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.srl_watermark_gallery)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.ib__watermark_photo_list_cloud_toggle)
    ImageButton ibToggle;
    @BindView(R.id.gridview_watermark_photo_list)
    GridView gridview;

    /**
     * Created in setupGrid around the first photoPaths list; later lists reach it only through
     * updatePhotos.
     */
    private WatermarkPhotoGalleryAdapter adapter;

    /**
     * false shows photoPaths and true shows photoUrls; only the cloud toggle button flips it.
     */
    private boolean cloudMode = false;

    /**
     * Replaced with a fresh list on each reload, so repeated refreshes don't pile up duplicate
     * files or URLs.
     */
    private ArrayList<String> photoPaths;
    public ArrayList<WatermarkPhoto> photos;
    private ArrayList<String> photoUrls;

    /**
     * Adds the absolute path of every entry that File.list() returns for the watermark directory,
     * then reverses the list and hands it to the adapter. A missing directory, a non-directory or
     * a null listing leaves photoPaths empty, and the adapter is still updated, so the grid
     * clears.
     */
    private void loadLocalPhotos() {
        File saveDirectory = FileUtils.getWatermarkDir();
        if (saveDirectory != null && saveDirectory.isDirectory()) {
            String[] filenames = saveDirectory.list();
            if (filenames != null) {
                for (String filename : filenames) {
                    File file = new File(saveDirectory, filename);
                    photoPaths.add(file.getAbsolutePath());
                }
            }
        }
        // Reverses whatever order File.list() gave, which the platform does not guarantee to be
        // sorted.
        Collections.reverse(photoPaths);
        adapter.updatePhotos(photoPaths);
    }

    /**
     * Shows the loading indicator, then asks EventApi for the photo list, passing both flags
     * through.
     */
    private void loadCloudPhotos(boolean showLoading, boolean allowCache) {
        showLoading();
        EventApi.getInstance().getWatermarkPhotos(this, showLoading, allowCache, new ApiCallback<List<WatermarkPhoto>>() {
            @Override
            public void onFailure(ApiCall<Result<List<WatermarkPhoto>>> apiCall, Throwable throwable) {
                // A failure only ends the loading and refresh indicators; the grid keeps what
                // loadLocalPhotos already put there.
                WatermarkPhotoGalleryActivity.this.hideLoading();
                stopRefreshing();
            }

            @Override
            public void onSuccess(ApiCall<Result<List<WatermarkPhoto>>> apiCall, List<WatermarkPhoto> data) {
                WatermarkPhotoGalleryActivity.this.hideLoading();
                stopRefreshing();
                // Null or empty data keeps photos and photoUrls as they were, while photoPaths
                // holds just this reload's local files.
                if (data != null && data.size() > 0) {
                    WatermarkPhotoGalleryActivity.this.photos = (ArrayList<WatermarkPhoto>) data;
                    // Each URL goes into both lists: it is appended after the local files in
                    // photoPaths, and it is added alone to the freshly created photoUrls.
                    WatermarkPhotoGalleryActivity.this.photoUrls = new ArrayList<>();
                    for (WatermarkPhoto watermarkPhoto : data) {
                        WatermarkPhotoGalleryActivity.this.photoPaths.add(watermarkPhoto.photo_url);
                        WatermarkPhotoGalleryActivity.this.photoUrls.add(watermarkPhoto.photo_url);
                    }
                }
                // Runs even on empty data, so the adapter gets the list that matches the current
                // mode.
                adapter.updatePhotos(cloudMode ? photoUrls : photoPaths);
            }
        });
    }

    private void setupRefresh() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setProgressBackgroundColorSchemeResource(R.color.bg_ffffff_100);
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
    }

    private void setupGrid() {
        photoPaths = new ArrayList<>();
        photos = new ArrayList<>();
        photoUrls = new ArrayList<>();
        adapter = new WatermarkPhotoGalleryAdapter(this, photoPaths);
        gridview.setAdapter(adapter);
    }

    /**
     * Runs from the network callback, which can arrive after the view binding has been unbound and
     * refreshLayout nulled.
     */
    private void stopRefreshing() {
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh passes true for both flags, while onCreate passes false as the second
        // one.
        reloadPhotos(true, true);
    }

    /**
     * forceLoad and forceRenew arrive in loadCloudPhotos as showLoading and allowCache. The local
     * scan runs first and synchronously, so the cloud URLs always land after the file paths.
     */
    public void reloadPhotos(boolean forceLoad, boolean forceRenew) {
        photoPaths = new ArrayList<>();
        loadLocalPhotos();
        loadCloudPhotos(forceLoad, forceRenew);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watermark_photo_gallery);
        // Fills the @BindView fields through the generated binding; every view use below needs
        // this first.
        ButterKnife.bind(this);
        // setupGrid must run before reloadPhotos, since loading writes into the lists and the
        // adapter that it creates.
        setupGrid();
        reloadPhotos(true, false);
        setupRefresh();
    }


    @OnClick({R.id.ib__watermark_photo_list_cloud_toggle, R.id.toolbar_back_watermark_photo_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back_watermark_photo_list:
                finish();
                break;
            case R.id.ib__watermark_photo_list_cloud_toggle:
                // Switching only swaps which list the adapter shows and which icon appears; no
                // data is reloaded.
                cloudMode = !cloudMode;
                if (cloudMode) {
                    adapter.updatePhotos(photoUrls);
                    ibToggle.setImageResource(R.drawable.icon_cloud_on);
                } else {
                    adapter.updatePhotos(photoPaths);
                    ibToggle.setImageResource(R.drawable.icon_cloud_off);
                }
                break;
            default:
                break;
        }
    }
}
