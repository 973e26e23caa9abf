/*
 * Collects one race record (name, distance, date, finish time, remark and up to three photos),
 * validates it when save is tapped, creates the race through EventApi, and then uploads each
 * chosen photo against the returned id before closing the host activity. A photo slot is filled
 * through a fixed chain: a tap stores the slot in pendingPhotoIndex and currentPhotoView, the host
 * activity starts the camera or the picker, onActivityResult passes the image to UCrop, and
 * handleCropResult compresses the cropped bitmap to a file whose path fills that slot. eventId
 * stays 0 until the race is created, which lets a later save skip creation. Each uploadPhotos call
 * resets the upload counters, and each success callback compares them.
 */
package cn.peltetro.rq.page.discover;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import cn.peltetro.rq.bean.EventAddBean;
import cn.peltetro.rq.bean.Result;
import cn.peltetro.rq.bean.SingleEventDetail;
import cn.peltetro.rq.page.BaseButterKnifeFragment;
import cn.peltetro.rq.page.activity.CommonContainerActivity;
import cn.peltetro.rq.view.AddImageDefaultView;
import cn.peltetro.rq.view.SettingHeaderView;

import com.peltetro.peltetro.R;
import com.yalantis.ucrop.UCrop;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import com.bumptech.glide.Glide;

import app.common2.TimePickerDialogs;
import app.ext.ValidationKtKt;
import app.common2.FileUtils;
import app.common2.TimeUtil;
import app.common2.ImageSaver;
import app.common2.ResUtil;
import i4.AnalyticsUtil;
import engine.GlideAdPicEngine;
import app.common2.LogUtils;
import app.common2.StringChecks;
import app.common2.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import api.EventApi;
import callback.ApiCallbackSimple;
import callback.ApiCallback;
import nn.ApiCall;

/**
 * Fragment for adding a new race record.
 */
public class RecordEventAddFragment extends BaseButterKnifeFragment {
    @BindView(R.id.shv_record_event_add)SettingHeaderView shvRecordEventAdd;
    // race name
    @BindView(R.id.et_record_event_add_name)EditText etName;
    @BindView(R.id.iv_record_event_add_clear_name)ImageView ivClearName;
    // distance choice
    @BindView(R.id.rg_record_event_add)RadioGroup rgRecordEventAdd;
    @BindView(R.id.et_record_event_add_other)EditText etOther; // other distance
    // up to three race photos
    @BindView(R.id.adv_record_event_add)AddImageDefaultView layoutAddPhoto;
    // race date
    @BindView(R.id.tv_record_event_add_date)TextView tvDate;
    // finish time
    @BindView(R.id.tv_record_event_add_finish_time)TextView tvFinishTime;
    // remark
    @BindView(R.id.et_record_event_add_remark)EditText etRemark;
    /**
     * Path returned by ImageSaver.takePhoto. It becomes the crop source after the camera result
     * and is deleted once a crop has been handled.
     */
    private String cameraImagePath;
    /**
     * Sent as the "type" option on save; nothing in this class changes it from 0.
     */
    private int eventType = 0;
    private int distanceType = 3; // 1 => other distance (user input), 2 => half marathon, 3 => marathon
    private String photoPath0, photoPath1, photoPath2; // local paths of the three race photos
    /**
     * Image view of the slot being filled. showPhotoSourceDialog sets it and handleCropResult
     * loads the cropped bitmap into it.
     */
    private ImageView currentPhotoView;
    /**
     * Stays 0 until addEvent succeeds; after that, save skips creation and only uploads the
     * photos.
     */
    private int eventId;
    /**
     * Number of upload requests started by the latest uploadPhotos call; success callbacks compare
     * completedUploadCount against it.
     */
    private int pendingUploadCount = 0;
    private int completedUploadCount = 0;
    /**
     * Slot 0 to 2 chosen before the dialog opens; while it is still -1, handleCropResult stores
     * the path in no slot.
     */
    private int pendingPhotoIndex = -1;

    private void finishHostActivity() {
        activity.finish();
    }

    /**
     * Writes the bitmap as a JPEG, starting at quality 100. While the file is 640 KB or more, it
     * rewrites it to a fresh path at a quality 20 lower each time. It returns the absolute path,
     * or null if any step throws. The qualities tried are 100, 80, 60, 40, 20 and 0, so there are
     * at most six encodes, and the last file is kept whatever its size.
     */
    private String saveBitmapToFile(Bitmap bitmap) {
        FileOutputStream fos = null;
        try {
            String path = FileUtils.newImagePath();
            File file = new File(path);
            fos = new FileOutputStream(file);
            int options = 100;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, fos);
            // lower the quality until the file is smaller than 640 KB
            while (file.length() >= 640 * 1024 && options > 0) {
                // The stream is closed and the oversized file deleted before the next attempt, so
                // only the final encode is left on disk.
                fos.close();
                file.delete();
                path = FileUtils.newImagePath();
                file = new File(path);
                fos = new FileOutputStream(file);
                options -= 20;
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, fos);
            }
            fos.flush();
            fos.close();
            return file.getAbsolutePath();
        } catch (Exception e) {
            LogUtils.logError("saveToExternalStorage()", e.getMessage());
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ignored) {
                }
            }
        }
        return null;
    }

    /**
     * Records which slot and view the coming image belongs to, then lists the photo sources from
     * the string array; the chosen index goes to onPhotoSourceChosen. Nothing happens when the
     * activity is absent or finishing.
     */
    private void showPhotoSourceDialog(int photoIndex, ImageView photoView) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        pendingPhotoIndex = photoIndex;
        currentPhotoView = photoView;
        String[] photoSourceItems = ResUtil.getStringArray(R.array.take_photo_or_select_photo_item);
        new AlertDialog.Builder(activity)
                .setItems(photoSourceItems, (dialog, which) -> onPhotoSourceChosen(dialog, which))
                .setCancelable(true)
                .create()
                .show();
    }

    private void setPhotoClickListeners() {
        layoutAddPhoto.getImageView0().setOnClickListener(this::onViewClicked);
        layoutAddPhoto.getImageView1().setOnClickListener(this::onViewClicked);
        layoutAddPhoto.getImageView2().setOnClickListener(this::onViewClicked);
    }

    /**
     * Focusing the free-distance field checks the "other" radio button, and the radio listener
     * then sets distanceType to 1.
     */
    private void setOtherInputFocusListener() {
        etOther.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    rgRecordEventAdd.check(R.id.rb_record_event_add_other);
                }
            }
        });
    }

    /**
     * Maps the checked radio button to distanceType. The free-distance field is made editable,
     * with the keyboard shown, only for "other"; the other two choices lock the field and hide the
     * keyboard.
     */
    private void setDistanceRadioListener() {
        rgRecordEventAdd.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_record_event_add_other:
                        distanceType = 1;
                        // Focusability is restored here because the half-marathon and marathon
                        // cases turn it off.
                        etOther.setFocusable(true);
                        etOther.setFocusableInTouchMode(true);
                        etOther.requestFocus();
                        if (activity.getSystemService(Context.INPUT_METHOD_SERVICE) != null) {
                            InputMethodManager imm = (InputMethodManager)
                                    activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(etOther, 0);
                        }
                        break;
                    case R.id.rb_record_event_add_half_marathon:
                        distanceType = 2;
                        etOther.setFocusable(false);
                        etOther.setFocusableInTouchMode(false);
                        // hideSoftInputFromWindow needs a window token, which is taken from the
                        // view that currently holds focus; with no focused view, nothing is
                        // hidden.
                        if (activity.getSystemService(Context.INPUT_METHOD_SERVICE) != null &&
                                activity.getCurrentFocus() != null) {
                            InputMethodManager imm = (InputMethodManager)
                                    activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                        break;
                    case R.id.rb_record_event_add_marathon:
                        distanceType = 3;
                        etOther.setFocusable(false);
                        etOther.setFocusableInTouchMode(false);
                        if (activity.getSystemService(Context.INPUT_METHOD_SERVICE) != null &&
                                activity.getCurrentFocus() != null) {
                            InputMethodManager imm = (InputMethodManager)
                                    activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                        break;
                }
            }
        });
    }

    private void setHeaderListener() { // header listener
        shvRecordEventAdd.setOnLeftIvClickListener(()-> finishHostActivity());
    }

    /**
     * Starts a UCrop session from the source uri into a fresh file, as a square of at most 480 by
     * 480 pixels. The result returns to onActivityResult under UCrop.REQUEST_CROP. It needs an
     * AppCompatActivity host and stops silently when no new file path is available.
     */
    private void startPhotoCrop(Uri uri) {
        if (getActivity() != null && getActivity() instanceof AppCompatActivity) {
            String path = FileUtils.newImagePath();
            if (path == null) return;
            Uri loadUri = Uri.fromFile(new File(path));
            UCrop.of(uri, loadUri)
                    .withAspectRatio(1, 1) // square crop
                    .withMaxResultSize(480, 480)
                    .start((AppCompatActivity)getActivity());
        }
    }

    /**
     * Decodes the cropped image, saves it compressed, shows it in currentPhotoView and stores the
     * path in the slot named by pendingPhotoIndex. Only these stored paths are uploaded later, so
     * the raw camera file is deleted afterwards.
     */
    private void handleCropResult(Uri resultUri) {
        if (resultUri == null) {
            LogUtils.log("\u56fe\u7247uri\u4e3a\u7a7a\uff0c\u8bf7\u91cd\u65b0\u9009\u56fe");
            return;
        }
        Bitmap photoSelected = ImageSaver.getBitmapFromUri(resultUri, getContext());
        String photoPath = saveBitmapToFile(photoSelected);
        if (StringChecks.isEmpty(photoPath)) {
            LogUtils.log("\u56fe\u7247\u8def\u5f84\u4e3a\u7a7a\uff0c\u8bf7\u91cd\u65b0\u9009\u56fe");
            return;
        }
        Glide.with(activity).load(photoSelected).into(currentPhotoView);
        switch (pendingPhotoIndex) {
            case 0:
                photoPath0 = photoPath;
                layoutAddPhoto.showPhoto(0);
                break;
            case 1:
                layoutAddPhoto.showPhoto(1);
                photoPath1 = photoPath;
                break;
            case 2:
                layoutAddPhoto.showPhoto(2);
                photoPath2 = photoPath;
                break;
        }
        if (!StringChecks.isEmpty(cameraImagePath)) {
            File cameraFile = new File(cameraImagePath);
            cameraFile.delete();
        }
    }

    /**
     * Uploads one stored photo to the race, with the slot number as photoType, and shows a loading
     * indicator for each request. On success it reveals that slot and counts the upload: slot 0
     * finishes the screen at once, while slots 1 and 2 finish it only when the count matches
     * pendingUploadCount. A failure only hides the loader, so the screen stays open and a new save
     * goes through the eventId branch again.
     */
    private void uploadEventPhoto(int eventId, int photoType, String localPath) {
        showLoading();
        EventApi.getInstance().uploadEventImage(activity, true, eventId, photoType, localPath, new ApiCallback<SingleEventDetail>() {
            @Override
            public void onFailure(ApiCall<Result<SingleEventDetail>> call, Throwable t) {
                hideLoading();
            }

            @Override
            public void onSuccess(ApiCall<Result<SingleEventDetail>> call, SingleEventDetail body) {
                hideLoading();
                // Callbacks can arrive after the fragment is detached; returning here avoids
                // touching views or finishing an activity that is already closing.
                if (!isAdded() || getActivity() == null || getActivity().isFinishing()) return;
                if (layoutAddPhoto != null) {
                    if (photoType == 1) layoutAddPhoto.showPhoto(1);
                    else if (photoType == 2) layoutAddPhoto.showPhoto(2);
                    else if (photoType == 0) layoutAddPhoto.showPhoto(0);
                    ++completedUploadCount;
                    if (photoType == 0) {
                        finishAfterSave();
                    } else if (completedUploadCount == pendingUploadCount) {
                        finishAfterSave(); // all photos uploaded
                    }
                }
            }
        });
    }

    /**
     * Each filled slot adds one before its request starts. For example, with photos in slots 1 and
     * 2 the count ends at 2, and the screen closes on the second success.
     */
    private void uploadPhotos() {
        pendingUploadCount = 0;
        completedUploadCount = 0;
        if (!StringChecks.isEmpty(photoPath0)) {
            ++pendingUploadCount;
            uploadEventPhoto(eventId, 0, photoPath0);
        }
        if (!StringChecks.isEmpty(photoPath1)) {
            ++pendingUploadCount;
            uploadEventPhoto(eventId, 1, photoPath1);
        }
        if (!StringChecks.isEmpty(photoPath2)) {
            ++pendingUploadCount;
            uploadEventPhoto(eventId, 2, photoPath2);
        }
        if (pendingUploadCount == 0) { // no photos to upload
            finishAfterSave();
        }
    }

    /**
     * Common exit of both the no-photo path and the all-uploaded path.
     */
    private void finishAfterSave() {
        AnalyticsUtil.notifyRaceRecordChanged(activity);
        activity.finish();
    }

    /**
     * Hands the work to the host activity, so nothing happens unless it is a
     * CommonContainerActivity; indexes other than 0 and 1 are ignored.
     */
    private void onPhotoSourceChosen(DialogInterface dialog, int which) {
        if (which == 0) { // take a photo
            if (getActivity() instanceof CommonContainerActivity) {
                ((CommonContainerActivity)getActivity()).takePhoto();
            }
        } else if (which == 1) { // pick a photo
            if (getActivity() instanceof CommonContainerActivity) {
                ((CommonContainerActivity)getActivity()).selectPhoto();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_record_event_add;
    }

    /**
     * Stores the path that ImageSaver.takePhoto returns; onActivityResult later turns it into the
     * crop source.
     */
    public void createCameraImageFile() {
        cameraImagePath = ImageSaver.takePhoto(this);
    }

    @OnClick({R.id.iv_record_event_add_clear_name, R.id.et_record_event_add_other,
        R.id.tv_record_event_add_date, R.id.tv_record_event_add_finish_time,
        R.id.tv_record_event_add_clear_remark, R.id.tv_record_event_add_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_record_event_add_clear_name:
                etName.setText(null);
                break;
            case R.id.et_record_event_add_other:
                // Set directly as well as through the radio listener, because RadioGroup.check on
                // a button that is already checked does not notify the listener.
                distanceType = 1;
                rgRecordEventAdd.check(R.id.rb_record_event_add_other);
                break;
            case R.id.iv_record_event_photo0:
                showPhotoSourceDialog(0, layoutAddPhoto.getImageView0());
                break;
            case R.id.iv_record_event_photo1:
                showPhotoSourceDialog(1, layoutAddPhoto.getImageView1());
                break;
            case R.id.iv_record_event_photo2:
                showPhotoSourceDialog(2, layoutAddPhoto.getImageView2());
                break;
            case R.id.tv_record_event_add_clear_remark:
                etRemark.setText(null);
                break;
            case R.id.tv_record_event_add_date:
                TimePickerDialogs.showDatePicker(activity, "", tvDate);
                break;
            // finish time, formatted as HH:mm:ss
            case R.id.tv_record_event_add_finish_time:
                // The current text seeds the picker and is read at fixed positions. For example,
                // "01:05:30" gives 1 h, 5 min and 30 s, and an empty field starts the picker at
                // zero.
                String finishTime = tvFinishTime.getText().toString().trim();
                int hours = 0, minutes = 0, seconds = 0;
                if (!StringChecks.isEmpty(finishTime)) {
                    hours = Integer.valueOf(finishTime.substring(0, 2));
                    minutes  = Integer.valueOf(finishTime.substring(3, 5));
                    seconds = Integer.valueOf(finishTime.substring(6, 8));
                }
                TimePickerDialogs.showHourMinSecPicker(activity, R.string.hint_easy_pace, tvFinishTime,
                        hours, minutes, seconds);
                break;
            // save the race record
            case R.id.tv_record_event_add_save:
                // race name
                String name = etName.getText().toString().trim();
                // The checks run in screen order and stop at the first failure with a toast, so
                // nothing is sent until all of them pass.
                if (StringChecks.isEmpty(name)) {
                    ToastUtil.show(R.string.competition_name_cant_be_empty);
                    return;
                }
                // other distance
                String distanceStr = etOther.getText().toString().trim();
                // A distance is required only when "other" is chosen; ValidationKtKt.isNumeric
                // decides which text counts as a number.
                if (distanceType == 1 && (StringChecks.isEmpty(distanceStr) ||
                        !ValidationKtKt.isNumeric(distanceStr))) {
                    ToastUtil.show(R.string.please_input_correct_distance);
                    return;
                }
                // race date, must not be in the future
                String date = tvDate.getText().toString().trim();
                if (StringChecks.isEmpty(date)) {
                    ToastUtil.show(R.string.competition_date_wrong);
                    return;
                }
                // Dates after the current moment are rejected. The text must parse with
                // TimeUtil.DATE_FORMAT, or it is reported as a wrong date.
                Date currentDate = Calendar.getInstance().getTime();
                SimpleDateFormat sdf = new SimpleDateFormat(TimeUtil.DATE_FORMAT, Locale.getDefault());
                try {
                    Date dateSelected = sdf.parse(date);
                    if (dateSelected == null) {
                        ToastUtil.show(R.string.competition_date_wrong);
                        return;
                    } else {
                        if (dateSelected.after(currentDate)) {
                            ToastUtil.show(R.string.competition_date_wrong);
                            return;
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    ToastUtil.show(R.string.competition_date_wrong);
                    return;
                }
                // finish time
                finishTime = tvFinishTime.getText().toString().trim();
                if (StringChecks.isEmpty(finishTime)) {
                    ToastUtil.show(R.string.competition_time_be_empty);
                    return;
                }
                float range;
                String remark = etRemark.getText().toString().trim();
                // Optional values go into option; the name, date and distanceType are passed to
                // addEvent as separate arguments.
                HashMap<String, Object> option = new HashMap<>();
                if (!StringChecks.isEmpty(remark)) {
                    option.put("description", remark);
                }
                // "meter" is sent only when the "other" distance button is checked.
                if (distanceType == 1) {
                    // For example, "10.5" becomes 10500.0 metres; the isNumeric check above is
                    // what lets this parse succeed.
                    range = Float.valueOf(etOther.getText().toString().trim()) * 1000; // kilometres to metres
                    option.put("meter", range);
                }
                // The finish time is sent as the text shown, for example "03:30:00".
                option.put("grade", finishTime);
                option.put("type", eventType);
                // A save after a failed photo upload sends the photos again to the race already
                // created, rather than creating it a second time.
                if (eventId != 0) {
                    uploadPhotos();
                    break;
                }
                // On success the returned id is stored in eventId before the photos are uploaded.
                // A null body or a failure leaves eventId at 0 and the screen open, so the next
                // save tries creation again.
                EventApi.getInstance().addEvent(activity, true, 1, name, date, distanceType, option, new ApiCallbackSimple<EventAddBean>() {
                    @Override
                    public void onSuccess(ApiCall<EventAddBean> call, EventAddBean body) {
                        if (body != null) {
                            eventId = body.data; // id of the created race
                            uploadPhotos();
                        }
                    }

                    @Override
                    public void onFailure(ApiCall<EventAddBean> call, Throwable t) {
                    }
                });
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1888 && resultCode == Activity.RESULT_OK) { // crop the photo taken with the camera
            // The crop source is the file recorded by createCameraImageFile.
            Uri uri = ImageSaver.getUriFromPath(cameraImagePath);
            startPhotoCrop(uri);
        } else if (requestCode == 30 && resultCode == Activity.RESULT_OK) { // crop the photo picked from the gallery
            // Only the first result is cropped; openImagePicker allows a single selection.
            List<?> mSelected = Matisse.obtainResult(data);
            final Uri uri = (Uri) mSelected.get(0);
            startPhotoCrop(uri);
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == Activity.RESULT_OK) {
            if (data == null) return;
            Uri resultUri = UCrop.getOutput(data);
            handleCropResult(resultUri);
        } else if (resultCode == UCrop.RESULT_ERROR && data != null) {
            UCrop.getError(data);
        }
    }

    /**
     * Reports the back press as handled and closes the host activity without saving.
     */
    @Override
    public boolean onBackPressed() {
        activity.finish();
        return true;
    }

    /**
     * Opens Matisse for one image, with Glide thumbnails at 0.85 scale and no selection counter.
     */
    public void openImagePicker() {
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideAdPicEngine())
                .theme(R.style.RQ_select_image)
                .countable(false)
                .forResult(30); // request code handled in onActivityResult
    }

    /**
     * Attaches the header, distance and photo-slot listeners once the layout's views exist.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHeaderListener();
        setOtherInputFocusListener();
        setDistanceRadioListener();
        setPhotoClickListeners();
    }
}
