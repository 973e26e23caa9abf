/*
 * Shows, in a grid, the images from the device's media store that were added within the past year,
 * and returns the tapped image's file path to the caller. On each resume the activity checks
 * storage read permission; if it is granted, queryRecentPhotos fills selectedPaths. A new
 * PhotoGridAdapter then reads that shared list for its count and per-cell paths, and the item
 * listener reads it by position. Cells load through Glide and fall back to a directly decoded
 * thumbnail when Glide fails. Immersive fullscreen flags are applied at create, at resume and when
 * focus returns.
 */
package cn.peltetro.rq.page.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.peltetro.rq.page.BaseActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.peltetro.peltetro.R;

import app.common2.AppComponent;
import app.common2.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class PhotoListActivity extends BaseActivity {

    /**
     * Shared by the adapter and the click listener; both read the field at call time, so replacing
     * it in loadPhotos is seen by both.
     */
    private ArrayList<String> selectedPaths = new ArrayList<String>();

    private GridView gridView;

    /**
     * An inner class, so it can read the activity's selectedPaths; getItem and getItemId return
     * fixed values, and cells are driven only by position.
     */
    public class PhotoGridAdapter extends BaseAdapter {

        private final LayoutInflater inflater;
        private Context context;

        public PhotoGridAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return selectedPaths.size();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(int position, View view, ViewGroup parent) {
            // On a fresh inflate, the child views are cached as tags keyed by their own ids, so a
            // recycled cell skips the lookups because it already carries them.
            if (view == null) {
                view = inflater.inflate(R.layout.grid_photo_item, parent, false);
                view.setTag(R.id.picture, view.findViewById(R.id.picture));
                view.setTag(butterknife.R.id.text, view.findViewById(butterknife.R.id.text));
            }

            final ImageView imageView = (ImageView) view.getTag(R.id.picture);
            imageView.setPadding(1, 1, 1, 1);
            final TextView textView = (TextView) view.getTag(butterknife.R.id.text);
            // position indexes selectedPaths, whose size is also getCount, so it stays in range
            // while the list is unchanged.
            final File photoFile = new File(selectedPaths.get(position));
            Glide.with(context)
                    .load(photoFile)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Fall back to decoding the thumbnail directly when the image loader fails
                            try {
                                // decodeFile reads the whole image, and extractThumbnail scales
                                // and crops it to a 200 by 200 pixel bitmap; returning true tells
                                // Glide the failure was handled, so Glide does not apply its own
                                // failure result to the target.
                                Bitmap bitmap = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(photoFile.getPath()),
                                        200, 200);
                                imageView.setImageBitmap(bitmap);
                                return true;
                            } catch (Exception e2) {
                                LogUtils.log("PhotoListActivity", "still extract thumbnail failed ");
                            }
                            // When the thumbnail could not be extracted, returning false lets the
                            // loader still run its normal failure handling on the target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide put the loaded drawable into the image
                            // view as usual.
                            return false;
                        }
                    })
                    .into(imageView);

            return view;
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    protected void onCreate(Bundle savedInstanceState) {
        AppComponent.getInstance().addActivity(this);
        super.onCreate(savedInstanceState);
        // Hides the status and navigation bars and lays content out under them; with the sticky
        // immersive flag, a swipe shows the bars only for a while.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        setContentView(R.layout.activity_photolist);
        gridView = this.findViewById(R.id.gridview);
    }

    /**
     * Without read permission nothing is loaded, and the grid keeps whatever adapter it already
     * had, possibly none; this method does not request the permission.
     */
    private void checkPermissionAndLoad() {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED) {
            loadPhotos();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // Because the check runs here, the list is queried again every time the activity returns
        // to the foreground.
        checkPermissionAndLoad();
    }

    public void loadPhotos() {
        // The old list is emptied before the field is pointed at a freshly queried list.
        if (!selectedPaths.isEmpty()) {
            selectedPaths.clear();
        }
        selectedPaths = PhotoListActivity.queryRecentPhotos(PhotoListActivity.this);
        // A new adapter is set on each load, so the grid rebuilds from the replaced list.
        gridView.setAdapter(new PhotoGridAdapter(PhotoListActivity.this));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Returns the tapped path under the extra key select_photo_result with RESULT_OK,
                // then closes the screen.
                String path = selectedPaths.get(position);
                Intent intent = new Intent();
                intent.putExtra("select_photo_result", path);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Sends the toolbar back button down the same path as the system back key.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.toolbar_back) {
            onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    Uri cameraUri = data.getData();
                    break;
            }
        }
    }

    // Image paths added within the last year, newest first
    public static ArrayList<String> queryRecentPhotos(Activity context) {
        // The window runs from exactly one year before now up to now: Calendar.add moves the year
        // back and keeps the month, day and time.
        Calendar calendar = Calendar.getInstance();
        Date today = calendar.getTime();
        calendar.add(Calendar.YEAR, -1);
        Date lastYear = calendar.getTime();
        ArrayList<String> result = new ArrayList<String>();
        Uri fileUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] filePathColumn = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        // DATE_ADDED is stored in seconds, so the millisecond times are divided by 1000, dropping
        // the remainder (1,500 ms becomes 1 s); rows are sorted by DATE_TAKEN with the newest
        // first.
        Cursor cursor = context.getContentResolver().query(fileUri,
                filePathColumn,
                MediaStore.Images.Media.DATE_ADDED + ">=? and " + MediaStore.Images.Media.DATE_ADDED + "<=?",
                new String[]{lastYear.getTime() / 1000 + "", today.getTime() / 1000 + ""},
                MediaStore.Images.Media.DATE_TAKEN + " DESC");
        // getColumnIndexOrThrow throws IllegalArgumentException if the column is absent from the
        // projection.
        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        int bucketColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
        // Each row contributes its DATA file path; no matching rows gives an empty list and an
        // empty grid.
        while (cursor.moveToNext()) {
            String path = cursor.getString(columnIndex);
            result.add(path);
        }
        cursor.close();
        return result;
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Re-applies the fullscreen flags when focus returns, since the bars can reappear while
        // the window is unfocused, for example behind a dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (hasFocus) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        }
    }

}
