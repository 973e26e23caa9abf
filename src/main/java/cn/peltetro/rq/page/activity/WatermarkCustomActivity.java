/*
 * Lets the user compose a watermarked photo for one training record and upload it. The preview
 * container is sized to a 400 by 300 ratio in onResume and holds a background photo, record text
 * views filled by selectTextType, a logo and a draggable icon picked from grid tabs. A tap on the
 * photo goes through a source dialog, ImagePicker, the registered result launcher, onPickResult
 * and startCrop. The cropped image comes back through onActivityResult and fills the background.
 * Confirm captures the container as a bitmap, saves it as a JPEG in the cache directory and
 * uploads it for the record, then refreshes other screens and closes. initViews must run after
 * ButterKnife binding, because it reads the bound views and the record extra that selectTextType
 * needs.
 */
package cn.peltetro.rq.page.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.peltetro.rq.bean.NewestRecord;
import cn.peltetro.rq.page.BaseActivity;
import cn.peltetro.rq.view.SettingHeaderView;

import com.bumptech.glide.Glide;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.android.material.tabs.TabLayout;
import com.peltetro.peltetro.R;
import com.yalantis.ucrop.UCrop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import account.PhotoUploader;

import adapter.WatermarkAdapter;

import callback.CompletionCallback;

import event.ProfileUpdatedEvent;

import image.BitmapLoader;

import kotlin.Unit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import app.prefs.PrefHelper;

import util.AppRefresher;
import app.common2.IconIdSets;
import app.common2.ImageSaver;
import app.common2.PathUtils;
import app.common2.ResUtil;
import app.common2.TimeUtil;
import app.common2.ToastUtil;

public class WatermarkCustomActivity extends BaseActivity implements View.OnClickListener {

    // DESIGN_WIDTH by px
    private final int designWidth = 400;
    // DESIGN_HEIGHT by px
    private final int designHeight = 300;
    /**
     * Preview container: it is resized to the design ratio, captured for upload and used as the
     * drag bounds for the movable image.
     */
    @BindView(R.id.cl_custom_watermark)
    ConstraintLayout constraintLayout;
    // custom watermark header view
    @BindView(R.id.shv_custom_watermark)
    SettingHeaderView shvCustomWatermark;
    @BindView(R.id.iv_custom_watermark_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_custom_watermark_top_right)
    TextView tvTopRight;
    @BindView(R.id.tv_custom_watermark_distance_1)
    TextView tvDistance1;
    @BindView(R.id.tv_custom_watermark_bottom_left)
    TextView tvBottomLeft;
    @BindView(R.id.tv_custom_watermark_bottom_left_unit)
    TextView tvBottomLeftUnit;
    @BindView(R.id.tv_custom_watermark_bottom_middle)
    TextView tvBottomMiddle;
    @BindView(R.id.tv_custom_watermark_bottom_middle_unit)
    TextView tvBottomMiddleUnit;
    @BindView(R.id.tv_custom_watermark_bottom_right)
    TextView tvBottomRight;
    @BindView(R.id.tv_custom_watermark_bottom_right_unit)
    TextView tvBottomRightUnit;
    /**
     * Background photo of the watermark; tapping it opens the photo source dialog, and cropped
     * results are drawn into it.
     */
    @BindView(R.id.iv_custom_watermark_photo)
    ImageView ivWatermarkPhoto;
    @BindView(R.id.iv_custom_watermark_text_type1)
    ConstraintLayout ivTextType0;
    @BindView(R.id.iv_custom_watermark_text_type2)
    ConstraintLayout ivTextType1;
    @BindView(R.id.iv_custom_watermark_text_type3)
    ConstraintLayout ivTextType2;
    @BindView(R.id.iv_custom_watermark_text_type4)
    ConstraintLayout ivTextType3;
    @BindView(R.id.iv_custom_watermark_text_color)
    ImageView ivTextColor;
    @BindView(R.id.ll_custom_watermark_text_color)
    LinearLayout llTextColor;
    @BindView(R.id.cl_custom_watermark_text_type)
    ConstraintLayout layoutTextWatermarkType;
    @BindView(R.id.gv_custom_watermark)
    GridView gridViewImageWatermark;
    /**
     * Movable icon watermark; its image comes from the grid selection and its position from
     * dragListener.
     */
    @BindView(R.id.iv_custom_watermark_final_watermark)
    ImageView moveImage;
    @BindView(R.id.tl_custom_watermark)
    TabLayout tabLayout;
    /**
     * Holds the four text-type layouts in type order, so indexes 0 to 3 match the value passed to
     * selectTextType.
     */
    private ArrayList<ConstraintLayout> textTypeLayouts;
    /**
     * Every text view that shows record data, including the top-right date; selectTextType clears
     * them all and setTextColorScheme recolors them all.
     */
    private ArrayList<TextView> bottomTextViews;
    private WatermarkAdapter watermarkAdapter;
    // select image index
    private int selectedImageIndex;
    // select image group
    private int selectedImageGroup;
    /**
     * Path prepared in initPaths and used as the crop source for request code 1888.
     */
    private String currentPhotoPath;
    private Uri cameraImageUri;
    /**
     * Run level read from preferences, shown only when the record's own run level is zero.
     */
    private double runLevel;
    private NewestRecord record;
    /**
     * Last bitmap loaded from a crop or camera result, handed to Glide for display.
     */
    private Bitmap watermarkBitmap;

    /**
     * Marks the chosen type layout as selected and redraws the record text. Type must be 0 to 3,
     * the indexes of textTypeLayouts; any other value fails at get(type). All seven text views are
     * cleared first, so a type that fills only the middle slot leaves left and right empty instead
     * of keeping text from the previous type.
     */
    private void selectTextType(int type) {
        for (int j = 0; j < textTypeLayouts.size(); j++) {
            textTypeLayouts.get(j).setSelected(false);
        }
        textTypeLayouts.get(type).setSelected(true);
        for (int j = 0; j < bottomTextViews.size(); j++) {
            bottomTextViews.get(j).setText("");
        }

        // TopRight: training date
        String trainingAt = record.training_at;
        // The date view was just cleared, so with no training date it stays empty.
        if (trainingAt != null) {
            tvTopRight.setText(TimeUtil.convertDateTimeToDate(trainingAt, TimeUtil.datePattern));
        }
        // BottomLeft: distance
        String distanceStr = TimeUtil.formatDecimal(record.distance / 1000.0F, "0.00");
        // BottomMiddle: run level of the record, else the stored current run level
        String runLevelStr = TimeUtil.formatDecimal(record.runlevel, "0.0");
        // The run level falls back in two steps: a record value of 0 uses the stored preference
        // value, and if that is also 0 a dash is shown instead of 0.0.
        if (0.0F == record.runlevel) {
            runLevelStr = TimeUtil.formatDecimal(runLevel, "0.0");
            if (runLevel == 0.0) {
                runLevelStr = "－";
            }
        }
        // BottomRight: pace from avg_speed
        String paceStr = TimeUtil.formatSpeedAsPace(record.avg_speed, false);
        // BottomRight: total time
        String timeStr = TimeUtil.formatDuration(record.total_time, 1);

        // Each case fills only its own slots; unit views take string resources, while value views
        // take the preformatted strings. A type with no matching case leaves the bottom row blank.
        switch (type) {
            case 0: // distance, run level and pace
                // distanceStr is record.distance divided by 1000 and formatted with "0.00", so a
                // distance of 5230 shows as 5.23.
                tvBottomLeft.setText(distanceStr);
                tvBottomLeftUnit.setText(R.string.km_ch);
                tvBottomMiddle.setText(runLevelStr);
                tvBottomMiddleUnit.setText(R.string.runlevel);
                tvBottomRight.setText(paceStr);
                tvBottomRightUnit.setText(R.string.pace);
                break;
            case 1: // distance only
                tvBottomMiddle.setText(distanceStr);
                tvBottomMiddleUnit.setText(R.string.km_ch);
                break;
            case 2: // run level only
                tvBottomMiddle.setText(runLevelStr);
                tvBottomMiddleUnit.setText(R.string.runlevel);
                break;
            case 3: // distance at left, run level at center, time at right
                tvBottomLeft.setText(distanceStr);
                tvBottomLeftUnit.setText(R.string.km_ch);
                tvBottomMiddle.setText(runLevelStr);
                tvBottomMiddleUnit.setText(R.string.runlevel);
                tvBottomRight.setText(timeStr);
                tvBottomRightUnit.setText(R.string.time_long);
                break;
        }
    }

    /**
     * Starts a uCrop session that writes to a new photo path; if no path can be created, no crop
     * starts. The 4:3 ratio matches the 400 by 300 design size of the preview container. The
     * result arrives in onActivityResult under UCrop.REQUEST_CROP.
     */
    private void startCrop(Uri uri) {
        String destinationFileName = PathUtils.createPhotoPath();
        if (destinationFileName == null) return;

        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(destinationFileName)));
        uCrop.withAspectRatio(4.0F, 3.0F);
        uCrop.start(this);
    }

    /**
     * A null title, as passed by onPickResult and saveBitmapToCache, gives a dialog with only the
     * message and a dismiss button.
     */
    private void showAlert(String title, String message) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(getString(R.string.got_it), null)
                .create().show();
    }

    /**
     * Builds a gallery-only picker intent. The intent is not started here: it is handed to
     * onGalleryResult, which launches it through activityResultLauncher so the result reaches
     * onPickResult.
     */
    private void pickFromGallery() {
        ImagePicker.with(this)
                .galleryOnly()
                .compress(512)
                .maxResultSize(4032, 3024)
                .createIntent(this::onGalleryResult);
    }

    /**
     * Same as pickFromGallery but camera only, with the same compression and size limits, routed
     * through onCameraResult.
     */
    private void takePhotoWithCamera() {
        ImagePicker.with(this)
                .cameraOnly()
                .compress(512)
                .maxResultSize(4032, 3024)
                .createIntent(this::onCameraResult);
    }

    /**
     * The isFinishing check avoids showing a dialog on an activity that is closing. The item order
     * in the string array must match onPhotoSourceSelected, where 0 is camera and 1 is gallery.
     */
    private void showPhotoSourceDialog() {
        if (isFinishing()) return;

        final String[] items = ResUtil.getStringArray2(R.array.take_photo_or_select_photo_item);
        new AlertDialog.Builder(this)
                .setItems(items, (dialog, which) -> onPhotoSourceSelected(dialog, which))
                .setCancelable(true)
                .create().show();
    }

    /**
     * Sends the file as a JPEG request body tied to record.id. The loading indicator is shown
     * first and hidden in both callbacks. On success the profile event and screen refreshes run
     * before finish(), so other screens pick up the new photo; on error the activity stays open so
     * the user can try again.
     */
    private void uploadPhoto(File file) {
        showLoading();
        MediaType mediaType = MediaType.parse("image/jpeg");
        RequestBody requestFile = RequestBody.create(file, mediaType);

        PhotoUploader.INSTANCE.uploadPhoto(requestFile, record.id, new CompletionCallback() {
            @Override
            public void onError(String error) {
                Log.e(TAG, "apiUploadPhoto error: " + error);
                hideLoading();
                ToastUtil.showLongToast(error);
            }

            @Override
            public void onSuccess() {
                Log.d(TAG, "apiUploadPhoto success");
                EventBus.getDefault().post(new ProfileUpdatedEvent());

                hideLoading();
                AppRefresher.refreshMain(WatermarkCustomActivity.this);
                AppRefresher.refreshHistory(WatermarkCustomActivity.this);
                AppRefresher.clearCache();
                ToastUtil.showShortToastRes(R.string.upload_success);
                finish();
            }
        });
    }

    /**
     * set logo, text color and the image color which are under the moving image:
     *
     * @param colorIndex 1 (primary color), 2 (black), 3 (white)
     */
    private void setTextColorScheme(int colorIndex) {
        // Collapses the color row back to the single color button, whatever index was passed.
        ivTextColor.setVisibility(View.VISIBLE);
        llTextColor.setVisibility(View.GONE);
        // The logo and color button images are set on every pass of the loop; only the text color
        // is per view. An index outside 1 to 3 changes nothing but the collapse above.
        for (TextView textView : bottomTextViews) {
            switch (colorIndex) {
                case 1: // (1) primary color
                    textView.setTextColor(ResUtil.getColor(R.color.colorPrimary));
                    ivLogo.setImageResource(R.drawable.logo_watermark_primary);
                    ivTextColor.setImageResource(R.drawable.icon_text_color_primary);
                    break;
                case 2: // (2) black
                    textView.setTextColor(ResUtil.getColor(R.color.text_000000_100));
                    ivLogo.setImageResource(R.drawable.logo_watermark_black);
                    ivTextColor.setImageResource(R.drawable.icon_text_color_black);
                    break;
                case 3: // (3) white
                    textView.setTextColor(ResUtil.getColor(R.color.text_ffffff_100));
                    ivLogo.setImageResource(R.drawable.logo_watermark_white);
                    ivTextColor.setImageResource(R.drawable.icon_text_color_white);
                    break;
            }
        }
    }

    /**
     * Reads the run level and the record extra, wires the header and grid listeners, builds the
     * tabs and starts on text type 0. The intent must carry a NewestRecord under "record", because
     * selectTextType reads its fields.
     */
    private void initViews() {
        // current run level from preferences
        runLevel = PrefHelper.getDouble("CURRENT_RUNLEVEL", 0.0);
        // record passed by the caller
        record = (NewestRecord) getIntent().getSerializableExtra("record");

        // for which moving text type is selected:
        textTypeLayouts = new ArrayList<>();
        textTypeLayouts.add(ivTextType0);
        textTypeLayouts.add(ivTextType1);
        textTypeLayouts.add(ivTextType2);
        textTypeLayouts.add(ivTextType3);

        // text views that show the record values:
        bottomTextViews = new ArrayList<>();
        bottomTextViews.add(tvBottomLeft);
        bottomTextViews.add(tvBottomLeftUnit);
        bottomTextViews.add(tvBottomRight);
        bottomTextViews.add(tvBottomRightUnit);
        bottomTextViews.add(tvBottomMiddle);
        bottomTextViews.add(tvBottomMiddleUnit);
        bottomTextViews.add(tvTopRight);

        // The header's left icon and subtitle route to onClick as cancel and confirm.
        shvCustomWatermark.getIvLeft().setOnClickListener(this);
        shvCustomWatermark.getTvSubTitle().setOnClickListener(this);

        String[] tabNames = ResUtil.getStringArray2(R.array.custom_watermark_tab_title);
        // More than three tab titles switch the layout to scrollable mode, so the titles are not
        // squeezed into fixed widths.
        if (tabNames.length > 3) {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
        // tab layout - set tab name list
        for (String name : tabNames) {
            tabLayout.addTab(tabLayout.newTab().setText(name));
        }

        // tab layout - set divider for tab strips
        LinearLayout tabStrip = ((LinearLayout) tabLayout.getChildAt(0));
        // The tab strip is the TabLayout's first child; dividers are drawn only between tabs, with
        // 12 px padding on each divider.
        tabStrip.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        tabStrip.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.divider_tablayout));
        tabStrip.setDividerPadding(12);

        // The listener is added after the tabs, so the automatic selection of the first tab during
        // addTab does not reach it; the initial visibility comes from the layout, and the adapter
        // starts on group 0.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                layoutTextWatermarkType.setVisibility(tab.getPosition() == 0 ? View.VISIBLE : View.GONE);
                gridViewImageWatermark.setVisibility(tab.getPosition() == 0 ? View.GONE : View.VISIBLE);
                if (tab.getPosition() != 0) { // tab 0 is the text watermark
                    // Tab n shows icon group n - 1, since tab 0 is the text-type panel; tab 1
                    // therefore shows the same group the adapter was built with.
                    selectedImageGroup = tab.getPosition() - 1;
                    watermarkAdapter.setData(IconIdSets.iconIdSets.get(selectedImageGroup));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Adapter Logo
        DisplayMetrics displayMetrics = ResUtil.getRealDisplayMetrics(this);
        // Each column is (screen width - 40) / 4 wide, so a 1080 px screen gives 260 px. Height
        // uses the same formula, so grid items are square.
        int margin = 40;
        int numColumns = 4;
        int gap = 8;
        int itemWidth = (displayMetrics.widthPixels - margin) / numColumns;
        int itemHeight = (displayMetrics.widthPixels - margin) / numColumns;

        // init gridViewImageWatermark
        gridViewImageWatermark.setSelector(android.R.color.transparent);
        gridViewImageWatermark.setPadding(gap, gap, gap, gap);
        gridViewImageWatermark.setNumColumns(numColumns);
        gridViewImageWatermark.setHorizontalSpacing(gap);
        gridViewImageWatermark.setVerticalSpacing(gap);
        gridViewImageWatermark.setGravity(Gravity.CENTER);
        gridViewImageWatermark.setColumnWidth(itemWidth);

        selectedImageGroup = 0;
        watermarkAdapter = new WatermarkAdapter(this, IconIdSets.iconIdSets.get(selectedImageGroup), itemWidth, itemHeight);
        gridViewImageWatermark.setAdapter(watermarkAdapter);
        gridViewImageWatermark.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The position is read against the group selected now, so the icon shown matches
                // the tab in view at click time.
                selectedImageIndex = position;
                moveImage.setImageResource(IconIdSets.iconIdSets.get(selectedImageGroup)[selectedImageIndex]);
            }
        });

        // dragListener consumes every touch on the movable image.
        moveImage.setOnTouchListener(dragListener);

        // default
        selectTextType(0);
    }

    /**
     * Handles the picker intents launched through activityResultLauncher. A successful pick with a
     * Uri goes to cropping, an ImagePicker error shows its message in an alert, and any other
     * code, such as a cancel, is only logged.
     */
    private void onPickResult(ActivityResult result) {
        Intent data = result.getData();

        switch (result.getResultCode()) {
            case RESULT_OK:
                if (data != null && data.getData() != null) {
                    Uri uri = data.getData();
                    startCrop(uri);
                }
                break;
            case ImagePicker.RESULT_ERROR:
                if (data != null) {
                    String error = ImagePicker.getError(data);
                    showAlert(null, error);
                }
                break;
            default:
                Log.d(TAG, getString(R.string.cancel_operation));
                break;
        }
    }

    /**
     * Drags moveImage inside the preview container. Each move shifts the view by the raw pointer
     * delta since the last event and clamps it inside the container. On release the final bounds
     * go into the ConstraintLayout margins, because a position set only with layout() can be
     * replaced on the next layout pass. Returning true claims the whole gesture for the view.
     */
    private View.OnTouchListener dragListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    moved = false;
                    // Raw screen coordinates are used so the delta does not change as the view
                    // moves under the finger.
                    lastRawX = (int) event.getRawX();
                    lastRawY = (int) event.getRawY();
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                    downTime = System.currentTimeMillis();
                    left = view.getLeft();
                    top = view.getTop();
                    right = view.getRight();
                    bottom = view.getBottom();
                    parentWidth = constraintLayout.getWidth();
                    parentHeight = constraintLayout.getHeight();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Deltas are taken from the last event, not from the down point, so each move
                    // adds only its own step.
                    int dx = (int) event.getRawX() - lastRawX;
                    int dy = (int) event.getRawY() - lastRawY;
                    parentWidth = constraintLayout.getWidth();
                    parentHeight = constraintLayout.getHeight();

                    if (dx != 0 || dy != 0) { // 判斷是否有移動
                        moved = true;
                    }
                    left = view.getLeft() + dx;
                    top = view.getTop() + dy;
                    right = view.getRight() + dx;
                    bottom = view.getBottom() + dy;

                    // 限制範圍 Check left and right and limit on screen
                    if (left < 0) {
                        left = 0;
                        right = left + view.getWidth();
                    }
                    if (right > parentWidth) {
                        right = parentWidth;
                        left = right - view.getWidth();
                    }
                    // check top and bottom limit on screen
                    if (top < 0) {
                        top = 0;
                        bottom = top + view.getHeight();
                    }
                    if (bottom > parentHeight) {
                        bottom = parentHeight;
                        top = bottom - view.getHeight();
                    }

                    // Clamped bounds are applied at once and kept in the fields for ACTION_UP; the
                    // last raw position is updated after layout, so the next delta starts here.
                    view.layout(left, top, right, bottom);
                    lastRawX = (int) event.getRawX();
                    lastRawY = (int) event.getRawY();
                    break;
                // If no move happened, the bounds still hold the values read at ACTION_DOWN, so
                // the view keeps its place.
                case MotionEvent.ACTION_UP:
                    // move the view to the new position
                    view.layout(left, top, right, bottom);
                    // 获取view的left、top、right和bottom属性值
                    Rect rect = new Rect();
                    view.getHitRect(rect);
                    // update the margins
                    // 获取view的LayoutParams，并修改left和top属性值
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) view.getLayoutParams();
                    // The margins come from the hit rect after the final layout(), so they hold
                    // the dragged position within the parent. Right and bottom are measured from
                    // the parent size read at ACTION_DOWN or the last ACTION_MOVE.
                    params.leftMargin = rect.left;
                    params.topMargin = rect.top;
                    params.rightMargin = parentWidth - rect.right;
                    params.bottomMargin = parentHeight - rect.bottom;
                    // 将修改后的LayoutParams应用到view上
                    view.setLayoutParams(params);

                    upRawX = event.getRawX();
                    upRawY = event.getRawY();
                    upTime = System.currentTimeMillis();

                    // 判定點擊事件
                    if (upTime - downTime < 800 && Math.abs(downRawX - upRawX) < 10 && Math.abs(downRawY - upRawY) < 10) {
                        // a click needs no further handling
                    }
                    break;
                default:
                    break;
            }
            return true;
        }

        // Gesture state lives in the listener's own fields and is reset on each ACTION_DOWN;
        // lastRawX and lastRawY drive the move deltas, and the down and up values serve only the
        // click test.
        int lastRawX;
        int lastRawY;
        int parentWidth, parentHeight; // 父組件
        int left, right, top, bottom;
        boolean moved;
        float downRawX, downRawY;
        float upRawX, upRawY;
        long downTime;
        long upTime;
    };

    /**
     * Registered in a field initializer, so the launcher exists before the activity starts, as
     * registerForActivityResult requires; every result goes to onPickResult.
     */
    private ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onPickResult
    );

    /**
     * Callback for ImagePicker's createIntent: it launches the built intent and returns null for
     * the Kotlin Unit return type.
     */
    private Unit onGalleryResult(Intent intent) {
        activityResultLauncher.launch(intent);
        return null;
    }

    /**
     * Camera counterpart of onGalleryResult; both share the same launcher and so the same
     * onPickResult handling.
     */
    private Unit onCameraResult(Intent intent) {
        activityResultLauncher.launch(intent);
        return null;
    }

    /**
     * Only indexes 0 and 1 act; any other choice just closes the dialog.
     */
    private void onPhotoSourceSelected(DialogInterface dialog, int which) {
        if (which == 0) { // take photo
            takePhotoWithCamera();
        } else if (which == 1) { // pick from gallery
            pickFromGallery();
        }
    }

    /**
     * The color controls are hidden before capture so they stay out of the uploaded image;
     * afterwards the color button is restored and the color row stays hidden. When saving fails,
     * saveBitmapToCache has already shown an alert and nothing is uploaded.
     */
    private void captureAndUpload() {
        // hide the color controls while capturing
        ivTextColor.setVisibility(View.GONE);
        llTextColor.setVisibility(View.GONE);

        Bitmap srcBitmap = ImageSaver.captureView(constraintLayout);
        File file = saveBitmapToCache(srcBitmap);
        ivTextColor.setVisibility(View.VISIBLE);
        if (file != null) {
            uploadPhoto(file);
        }
    }

    /**
     * Request codes 25 and 1888 lead to cropping, while the uCrop result and code 26 load a bitmap
     * into the background photo. A cancel returns before any branch.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Nothing is loaded when the user backs out.
        if (resultCode == RESULT_CANCELED) return;

        if (requestCode == 25 && resultCode == RESULT_OK) {
            if (data != null) {
                startCrop(ImageSaver.toUri(data.getStringExtra("select_photo_result")));
            }
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            // A missing output Uri or an unreadable bitmap shows a toast and leaves the current
            // background as it is.
            Uri resultUri = UCrop.getOutput(data);
            if (resultUri == null) {
                showToast("無法取得圖片 Uri");
                return;
            }
            watermarkBitmap = BitmapLoader.INSTANCE.loadBitmapFromUri(resultUri);
            if (watermarkBitmap == null) {
                showToast("無法取得圖片 bitmap");
                return;
            }
            // FIT_XY stretches the image to the container; a 4:3 crop matches the container ratio
            // set in onResume.
            ivWatermarkPhoto.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(this).load(watermarkBitmap).into(ivWatermarkPhoto);
        } else if (requestCode == 26 && resultCode == RESULT_OK) {
            // Uses the returned Uri when present, otherwise cameraImageUri.
            if (data.getData() != null) {
                watermarkBitmap = BitmapLoader.INSTANCE.loadBitmapFromUri(data.getData());
            } else {
                watermarkBitmap = BitmapLoader.INSTANCE.loadBitmapFromUri(cameraImageUri);
            }
            ivWatermarkPhoto.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(this).load(watermarkBitmap).into(ivWatermarkPhoto);
        } else if (requestCode == 1888 && resultCode == RESULT_OK) {
            // Crops the photo at currentPhotoPath, prepared in initPaths.
            startCrop(ImageSaver.toUri(currentPhotoPath));
        }
    }


    @Override
    public void onClick(View view) {
        // Only the two header views registered in initViews reach here; any other id is ignored.
        switch (view.getId()) {
            case R.id.iv_setting_header_view_left: // cancel
                finish();
                break;
            case R.id.tv_setting_header_view_sub_title: // confirm
                captureAndUpload();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, and bind before initViews, because
        // initViews uses the bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_watermark);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        DisplayMetrics displayMetrics = ResUtil.getRealDisplayMetrics(this);
        // Height scales the screen width by 300/400, so a 1080 px width gives 1080 * 300 / 400 =
        // 810 px; multiplying before dividing keeps integer precision. Because this runs in
        // onResume, the size is set again each time the screen returns to the front.
        int scaledHeight = displayMetrics.widthPixels * designHeight / designWidth;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, scaledHeight);
        constraintLayout.setLayoutParams(layoutParams);
    }

    /**
     * The four type buttons map to types 0 to 3 and the three swatches to schemes 3 (white), 2
     * (black) and 1 (primary, for the green button); the color button opens the swatch row.
     */
    @OnClick({R.id.iv_custom_watermark_photo, R.id.iv_custom_watermark_text_type1, R.id.iv_custom_watermark_text_type2, R.id.iv_custom_watermark_text_type3, R.id.iv_custom_watermark_text_type4, R.id.iv_custom_watermark_text_white, R.id.iv_custom_watermark_text_black, R.id.iv_custom_watermark_text_green, R.id.iv_custom_watermark_text_color})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_custom_watermark_photo:
                showPhotoSourceDialog();
                break;
            case R.id.iv_custom_watermark_text_type1:
                selectTextType(0);
                break;
            case R.id.iv_custom_watermark_text_type2:
                selectTextType(1);
                break;
            case R.id.iv_custom_watermark_text_type3:
                selectTextType(2);
                break;
            case R.id.iv_custom_watermark_text_type4:
                selectTextType(3);
                break;
            case R.id.iv_custom_watermark_text_white:
                setTextColorScheme(3);
                break;
            case R.id.iv_custom_watermark_text_black:
                setTextColorScheme(2);
                break;
            case R.id.iv_custom_watermark_text_green:
                setTextColorScheme(1);
                break;
            case R.id.iv_custom_watermark_text_color:   // show color group
                ivTextColor.setVisibility(View.GONE);
                llTextColor.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Compresses the bitmap in memory as a quality-100 JPEG, then writes it in one call to a file
     * in the cache directory. The name has second resolution, so two saves in the same second use
     * the same file: createNewFile leaves it in place and the stream overwrites it. Any exception
     * shows an alert and returns null.
     */
    File saveBitmapToCache(Bitmap source) {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "RQ_IMAGE_" + timeStamp + ".jpg";

        File result = null;
        try {
            result = new File(getCacheDir() + File.separator + imageFileName);
            result.createNewFile();

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            source.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            byte[] bitmapdata = bos.toByteArray();

            try (FileOutputStream fos = new FileOutputStream(result)) {
                fos.write(bitmapdata);
                fos.flush();
                fos.close();
            }

        } catch (Exception e) {
            // On failure an alert is shown and null is returned.
            showAlert(null, e.getLocalizedMessage());
            result = null;
        }
        return result;
    }

    /**
     * Calls the base hook first, then prepares the photo path used for request code 1888.
     */
    @Override
    public void initPaths() {
        super.initPaths();
        currentPhotoPath = PathUtils.createPhotoPath();
    }

}
