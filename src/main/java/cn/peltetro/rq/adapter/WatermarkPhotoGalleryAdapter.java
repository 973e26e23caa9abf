/*
 * Feeds a grid with photo paths, each either a local file or an http URL. Every cell is sized from
 * the screen width, and a cloud badge marks URLs. Each cell's holder handles long presses with a
 * menu that depends on the source: local photos can be uploaded or deleted, and cloud photos can
 * be deleted on the server or downloaded to the album. The holder uses the owning activity's
 * loading indicator, photos list and reloadPhotos, and work finished on a background thread is
 * posted to the main thread before reloading.
 */
package cn.peltetro.rq.adapter;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.peltetro.rq.MyApplication;
import cn.peltetro.rq.bean.PhotoUrl;
import cn.peltetro.rq.bean.Result;
import cn.peltetro.rq.bean.WatermarkPhoto;
import cn.peltetro.rq.page.activity.WatermarkPhotoGalleryActivity;

import com.peltetro.peltetro.R;

import com.bumptech.glide.Glide;

import app.common2.DimenHelper;
import app.common2.FileUtils;
import app.common2.ImageSaver;
import app.common2.ResUtil;
import app.common2.StringChecks;
import app.common2.ToastUtil;

import callback.ApiCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import api.EventApi;

import nn.ApiCall;

import app.converter.AppExecutors;

public class WatermarkPhotoGalleryAdapter extends BaseAdapter {

    /**
     * Paths in display order. A path starting with "http" is treated as a cloud photo, and any
     * other as a local file.
     */
    private ArrayList<String> photoPaths;
    private WatermarkPhotoGalleryActivity activity;

    /**
     * A null list is replaced by an empty one, so getCount starts at 0.
     */
    public WatermarkPhotoGalleryAdapter(WatermarkPhotoGalleryActivity activity, ArrayList<String> photoPaths) {
        this.activity = activity;

        this.photoPaths = photoPaths;
        if (this.photoPaths == null) {
            this.photoPaths = new ArrayList<>();
        }
    }

    /**
     * Takes the given list reference as is, then asks the grid to redraw every visible cell.
     */
    public void updatePhotos(ArrayList<String> photoPaths) {
        this.photoPaths = photoPaths;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return photoPaths.size();
    }

    @Override
    public Object getItem(int position) {
        return photoPaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow the list order rather than the photo.
        return position;
    }

    @Override
    public View getView(int position, View cacheView, ViewGroup parent) {
        View view = cacheView;
        MyHolder holder;
        if (view == null) {
            // Width is half of what remains after subtracting the pixel value DimenHelper gives
            // for 24dp. For example, 72 px on a 1080 px screen gives (1080 - 72) / 2 = 504, and
            // the next line makes the height (int)(504 * 108 / 168) = 324.
            int size = (ResUtil.getDisplayMetrics().widthPixels - DimenHelper.convertPxFromDp(activity, 24.0f)) / 2;
            view = View.inflate(activity, R.layout.layout_watermark_photo_grid_item, null);
            view.setLayoutParams(new FrameLayout.LayoutParams(size, (int) (size * 108.0f / 168.0f)));
            holder = new MyHolder(view);
            // The holder stored in the tag lets a recycled view skip inflation and reuse its bound
            // views.
            view.setTag(holder);
        } else {
            holder = (MyHolder) view.getTag();
        }
        // Rebinding on every call resets photoPath and cloudType, because the holder may
        // previously have shown another position.
        holder.bindPhoto(photoPaths.get(position));
        return view;
    }

    class MyHolder implements View.OnLongClickListener {
        @BindView(R.id.iv_watermark_photo_list_item)
        ImageView ivPhoto;

        @BindView(R.id.iv_watermark_photo_list_cloud_icon)
        ImageView ivCloudIcon;

        private String photoPath;
        /**
         * Stays -1 until bindPhoto runs, then becomes 1 for http paths and 0 otherwise. It picks
         * both the menu items and the actions they trigger.
         */
        private int cloudType = -1;
        /**
         * Decides which reloadPhotos call refreshGallery makes. It is true after a successful
         * upload and false after a plain local delete.
         */
        private boolean needsRefresh;

        public MyHolder(View view) {
            ButterKnife.bind(this, view);
            // The long-press listener is set on the whole cell view, not only on the image.
            view.setOnLongClickListener(this);
        }

        /**
         * Deletes the file and requests a media rescan. It then checks once and, if the file no
         * longer exists, refreshes the gallery a single time.
         */
        private void deleteLocalFile() {
            File photo = new File(photoPath);
            photo.delete();
            ImageSaver.scanFile(photoPath);
            if (!photo.exists()) {
                refreshGallery();
            }
        }

        /**
         * Finds the server id by comparing photoPath with each photo_url in the activity's list.
         * If several match, the last one wins, and if none match a toast is shown and nothing is
         * sent.
         */
        private void deleteFromCloud() {
            int photoId = -1;
            for (WatermarkPhoto photo : activity.photos) {
                if (StringChecks.isEqual(photo.photo_url, photoPath)) {
                    photoId = photo.id;
                }
            }

            if (photoId == -1) {
                ToastUtil.showToast(ResUtil.getString(R.string.no_photo_id));
                return;
            }
            activity.showLoading();
            EventApi.getInstance().deletePhoto(activity, photoId, new ApiCallback<String>() {
                @Override
                public void onFailure(ApiCall<Result<String>> call, Throwable error) {
                    activity.hideLoading();
                    ToastUtil.showToast(R.string.delete_failed);
                }

                @Override
                public void onSuccess(ApiCall<Result<String>> call, String s) {
                    activity.hideLoading();
                    ToastUtil.showToast(R.string.delete_success);
                    // After the server delete succeeds, the photo is copied into the cache path
                    // with isPublic false, so onDownloadDone reloads the gallery instead of
                    // showing a toast.
                    downloadTo(FileUtils.getCachePath(), false);
                }
            });
        }


        private void downloadTo(final String downloadPath, final boolean isPublic) {
            // Runs on the IO executor because submit().get() blocks until Glide has the image as a
            // file. That file is then copied to downloadPath, and the path is rescanned. An
            // interrupted or failed load is reported as not saved.
            AppExecutors.instance().ioExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        File cacheImage = Glide.with(activity)
                                .asFile()
                                .load(photoPath)
                                .submit()
                                .get();
                        File todir = new File(downloadPath);
                        boolean successed = FileUtils.copyFile(cacheImage, todir, false);
                        ImageSaver.scanFile(downloadPath);

                        onDownloadDone(isPublic, successed);
                    } catch (InterruptedException | ExecutionException e) {
                        e.printStackTrace();
                        onDownloadDone(isPublic, false);
                    }
                }
            });
        }

        /**
         * isPublic true marks a save to the album and is answered by a toast posted to the UI
         * thread. False reloads the activity through the main handler, because this method runs on
         * the IO thread.
         */
        private void onDownloadDone(boolean isPublic, boolean saved) {
            if (isPublic) {
                ToastUtil.showToastOnUiThread(saved ?
                        ResUtil.getString(R.string.save_success)
                        :
                        ResUtil.getString(R.string.save_failed)
                );
            } else {
                MyApplication.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        activity.reloadPhotos(true, true);
                    }
                });
            }
        }

        /**
         * The loading indicator is hidden on both success and failure. Only a non-empty returned
         * URL deletes the local copy, with needsRefresh set so that the later reload uses the
         * (true, true) form.
         */
        private void uploadPhoto() {
            activity.showLoading();
            EventApi.getInstance().uploadPhoto(activity, photoPath, new ApiCallback<PhotoUrl>() {
                @Override
                public void onFailure(ApiCall<Result<PhotoUrl>> call, Throwable error) {
                    activity.hideLoading();
                }

                @Override
                public void onSuccess(ApiCall<Result<PhotoUrl>> call, PhotoUrl model) {
                    activity.hideLoading();
                    if (model != null) {
                        if (!StringChecks.isEmpty(model.url)) {
                            needsRefresh = true;
                            deleteLocalFile();
                            ToastUtil.showToast(R.string.save_success);
                        } else {
                            ToastUtil.showToast("2131952709isEmpty(mUrl)");
                        }
                    }
                }
            });
        }

        private void refreshGallery() {
            // Posting through the main handler keeps the reload on the main thread, whichever
            // thread calls this method.
            MyApplication.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (needsRefresh) {
                        activity.reloadPhotos(true, true);
                    } else {
                        activity.reloadPhotos(false, false);
                    }
                }
            });
        }

        public void bindPhoto(String path) {
            this.photoPath = path;
            Glide.with(activity)
                    .load(path)
                    .into(ivPhoto);

            // Only the "http" prefix is checked, so "https" URLs also count as cloud photos.
            if (path.startsWith("http")) {
                ivCloudIcon.setVisibility(View.VISIBLE);
                cloudType = 1;
            } else {
                ivCloudIcon.setVisibility(View.GONE);
                cloudType = 0;
            }
        }

        @Override
        public boolean onLongClick(View view) {
            // The menu index maps to an action further down: for local photos 0 uploads and 1
            // deletes, and for cloud photos 0 deletes and 1 downloads. The string arrays must list
            // their items in that order.
            String[] items = null;
            if (cloudType == 1) {
                items = ResUtil.getStringArray(R.array.watermark_photo_gallery_cloud_item);
            } else if(cloudType == 0) {
                items = ResUtil.getStringArray(R.array.watermark_photo_gallery_local_item);
            }

            // The dialog is shown only while the activity is not finishing.
            if (activity != null && !activity.isFinishing()) {
                new AlertDialog.Builder(activity)
                        .setItems(items, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // cloudType is read when an item is tapped, so it reflects
                                // whatever this holder was bound to most recently.
                                if (cloudType == 0) {
                                    if (which == 0) {
                                        uploadPhoto();
                                    } else if (which == 1) {
                                        needsRefresh = false;
                                        deleteLocalFile();
                                    }
                                } else if (cloudType == 1) {
                                    if (which == 0) {
                                        deleteFromCloud();
                                    } else if(which == 1) {
                                        downloadTo(FileUtils.getAlbumPath(), true);
                                    }
                                }
                            }
                        })
                        .setCancelable(true)
                        .create()
                        .show();
            }

            // Returning false leaves the long press unconsumed by this listener.
            return false;
        }
    }
}
