/*
 * Loads one race record by the id in the host activity's intent, shows it in an edit form, and
 * saves the edited fields back through EventApi.updateEvent. The loaded bean is kept in event, and
 * both the save path and the photo upload path do nothing until it is set. eventType follows the
 * radio group, the distance field and the loaded record. Photos go through several steps: a slot
 * tap stores photoIndex and photoTarget, the host activity captures or picks an image, and
 * onActivityResult sends it to UCrop. onPhotoCropped then compresses the image, previews it and
 * uploads it to that slot.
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

import cn.peltetro.rq.bean.Result;
import cn.peltetro.rq.bean.SingleEventBean;
import cn.peltetro.rq.bean.SingleEventDetail;
import cn.peltetro.rq.page.BaseButterKnifeFragment;
import cn.peltetro.rq.page.activity.CommonContainerActivity;
import cn.peltetro.rq.view.AddImageDefaultView;
import cn.peltetro.rq.view.SettingHeaderView;

import com.peltetro.peltetro.R;
import com.yalantis.ucrop.UCrop;

import com.zhihu.matisse.Matisse;

import i4.AnalyticsUtil;
import app.common2.TimePickerDialogs;
import app.ext.ValidationKtKt;
import app.common2.FileUtils;
import app.common2.TimeUtil;
import app.common2.ImageSaver;
import app.common2.ResUtil;
import app.common2.LogUtils;
import app.common2.StringChecks;
import app.common2.ToastUtil;

import callback.ApiCallback;

import engine.GlideAdPicEngine;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;

import api.EventApi;

import nn.ApiCall;

public class RecordEventEditFragment extends BaseButterKnifeFragment {
    @BindView(R.id.shv_record_event_edit)
    SettingHeaderView shvRecordEventEdit;
    @BindView(R.id.adv_record_event_edit)
    AddImageDefaultView layoutAddPhoto;
    @BindView(R.id.rg_record_event_edit)
    RadioGroup rgRecordEventEdit;
    @BindView(R.id.et_record_event_edit_name)
    EditText etName;
    @BindView(R.id.et_record_event_edit_other)
    EditText etOther;
    @BindView(R.id.et_record_event_edit_remark)
    EditText etRemark;
    @BindView(R.id.tv_record_event_edit_date)
    TextView tvDate;
    @BindView(R.id.tv_record_event_edit_finish_time)
    TextView tvFinishTime;
    @BindView(R.id.iv_record_event_edit_clear_name)
    ImageView ivClearName;

    /**
     * Null until loadEvent succeeds and fillForm stores the bean; save and onPhotoCropped both
     * return early while it is null.
     */
    private SingleEventBean event;
    // 1：其他，2：半程马拉松，3：全程马拉松
    private int eventType = 3;
    /**
     * Stays -1 when the intent has no "eventId" extra; loadEvent is then skipped, event stays null
     * and save never sends anything.
     */
    private int eventId = -1;

    /**
     * The target slot (0, 1 or 2) and its ImageView are stored by showPhotoSourceDialog and read
     * in onPhotoCropped, after the camera or gallery and crop screens return.
     */
    private int photoIndex = -1;
    /**
     * Set by prepareCameraOutput; the 1888 branch of onActivityResult turns it into a Uri, and
     * onPhotoCropped deletes that file.
     */
    private String photoPath;
    private ImageView photoTarget;
    /**
     * Set true only when the slot 0 upload succeeds; resetUploadState clears it.
     */
    private boolean coverUploaded = false;

    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_record_event_edit;
    }

    @OnClick({R.id.iv_record_event_edit_clear_name, R.id.et_record_event_edit_other, R.id.tv_record_event_edit_date, R.id.tv_record_event_edit_finish_time, R.id.tv_record_event_edit_clear_remark, R.id.tv_record_event_edit_save})
    public void onViewClicked(View view) {
        String eventName = null;
        switch (view.getId()) {
            case R.id.iv_record_event_edit_clear_name:
                // eventName is still null here, so setText(null) empties the name field.
                etName.setText(eventName);
                break;
            case R.id.tv_record_event_edit_save:
                eventName = etName.getText().toString().trim();
                // Checks run in this order: name, distance (only for type 1), date, finish time.
                // The first failure shows its toast and stops the save.
                if (StringChecks.isEmpty(eventName)) {
                    ToastUtil.show(R.string.competition_name_cant_be_empty);
                    return;
                }

                String eventDistance = etOther.getText().toString().trim();
                // With "other" selected the distance must be present and numeric, e.g. "abc" or ""
                // is rejected while "10.5" passes.
                if (eventType == 1 && (StringChecks.isEmpty(eventDistance) || !ValidationKtKt.isNumeric(eventDistance))) {
                    ToastUtil.show(R.string.please_input_correct_distance);
                    return;
                }

                String eventDate = tvDate.getText().toString().trim();
                // A negative TimeUtil.compareWithToday result rejects the date.
                if (StringChecks.isEmpty(eventDate) || TimeUtil.compareWithToday(eventDate) < 0) {
                    ToastUtil.show(R.string.competition_date_wrong);
                    return;
                }

                String eventResult = tvFinishTime.getText().toString().trim();
                if (StringChecks.isEmpty(eventResult)) {
                    ToastUtil.show(R.string.competition_time_be_empty);
                    return;
                }

                // Even if every field passes, nothing is sent until the record has loaded.
                if (event == null) {
                    return;
                }

                showLoading();
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("name", eventName);
                hashMap.put("holdDate", eventDate);
                hashMap.put("eventType", eventType);
                // "type" is copied from the loaded bean, while "eventType" comes from the form.
                hashMap.put("type", event.type);
                hashMap.put("description", etRemark.getText().toString().trim());
                hashMap.put("grade", eventResult);

                // Sent whenever the field holds a number, whatever the type. The field holds kilometres,
                // so "5.5" is sent as 5500.0 metres.
                if (!StringChecks.isEmpty(eventDistance) && ValidationKtKt.isNumeric(eventDistance)) {
                    float m = Float.valueOf(etOther.getText().toString().trim())
                            * 1000.0F;
                    hashMap.put("meter", m);
                }

                // Updates by the intent's eventId, not by event.id. The save runs asynchronously,
                // and each callback hides the loading indicator shown above.
                EventApi.getInstance().updateEvent(activity, true, eventId, hashMap, new ApiCallback<SingleEventBean>() {
                    @Override
                    public void onFailure(ApiCall<Result<SingleEventBean>> call, Throwable t) {
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(ApiCall<Result<SingleEventBean>> call, SingleEventBean result) {
                        hideLoading();
                        // A null result leaves the page open with no toast.
                        if (result != null) {
                            ToastUtil.show(R.string.competition_edit_success);
                            coverUploaded = false;
                            resetUploadState();
                            closePage();
                        }
                    }
                });
                break;
            // Tapping the distance field selects type 1 and checks the matching radio button, as
            // bindOtherFocusListener does on focus.
            case R.id.et_record_event_edit_other:
                eventType = 1;
                rgRecordEventEdit.check(R.id.rb_record_event_edit_other);
                break;
            case R.id.iv_record_event_photo0:
                // Slot indices 0, 1 and 2 match the upload index and the medal_photo_url,
                // photo1_url and photo2_url fields read in fillForm.
                showPhotoSourceDialog(0, layoutAddPhoto.getImageView0());
                break;
            case R.id.iv_record_event_photo1:
                showPhotoSourceDialog(1, layoutAddPhoto.getImageView1());
                break;
            case R.id.iv_record_event_photo2:
                showPhotoSourceDialog(2, layoutAddPhoto.getImageView2());
                break;
            case R.id.tv_record_event_edit_date:
                eventDate = tvDate.getText().toString().trim();
                // The picker gets the current text and tvDate itself as its target.
                TimePickerDialogs.showDatePicker(activity, eventDate, tvDate);
                break;
            case R.id.tv_record_event_edit_finish_time:
                // Expects the text laid out as HH:MM:SS at fixed offsets, e.g. "01:23:45" gives
                // hour 1, minute 23, second 45. An empty field opens the picker at 0:00:00.
                eventName = tvFinishTime.getText().toString().trim();
                int hour = 0, minute = 0, second = 0;
                if (!StringChecks.isEmpty(eventName)) {
                    hour = Integer.valueOf(eventName.substring(0, 2));
                    minute = Integer.valueOf(eventName.substring(3, 5));
                    second = Integer.valueOf(eventName.substring(6, 8));
                }
                TimePickerDialogs.showHourMinSecPicker(activity, R.string.hint_easy_pace, tvFinishTime, hour, minute, second);
                break;
            case R.id.tv_record_event_edit_clear_remark:
                // eventName is null in this case, so the remark is cleared.
                etRemark.setText(eventName);
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The id comes from the host activity's intent, not from the fragment arguments.
        eventId = activity.getIntent().getIntExtra("eventId", -1);

        if (eventId != -1) {
            loadEvent(eventId);
        }

        // The listeners are set after the load request starts. A later fillForm call to check()
        // fires the radio listener if it is already bound, which also sets the focusability of
        // etOther.
        bindHeaderListener();
        bindOtherFocusListener();
        bindEventTypeListener();
        bindPhotoClicks();
    }

    /**
     * Storing the bean enables saving and photo uploads, and the form is filled from it.
     */
    private void fillForm(SingleEventBean event) {
        this.event = event;
        SingleEventDetail detail = event.detail;

        // 通用：举办日期、备注
        tvDate.setText(event.hold_date);
        if (detail != null) {
            tvFinishTime.setText(detail.grade);
            etRemark.setText(detail.description);
            etRemark.setText(detail.description);
            if (!StringChecks.isEmpty(detail.medal_photo_url)) {
                // Each non-empty URL is loaded into its slot, marked shown through showPhoto, and
                // center-cropped. Empty URLs leave that slot in its default state.
                Glide.with(activity)
                        .load(detail.medal_photo_url)
                        .into(layoutAddPhoto.getImageView0());
                layoutAddPhoto.showPhoto(0);
                layoutAddPhoto.getImageView0().setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            if (!StringChecks.isEmpty(detail.photo1_url)) {
                Glide.with(activity)
                        .load(detail.photo1_url)
                        .into(layoutAddPhoto.getImageView1());
                layoutAddPhoto.showPhoto(1);
                layoutAddPhoto.getImageView1().setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            if (!StringChecks.isEmpty(detail.photo2_url)) {
                Glide.with(activity)
                        .load(detail.photo2_url)
                        .into(layoutAddPhoto.getImageView2());
                layoutAddPhoto.showPhoto(2);
                layoutAddPhoto.getImageView2().setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }

        // 不同项目的差异化字段
        etName.setText(event.name);
        // Maps event_type_id to eventType and the radio button. Any other id leaves both as they
        // were (eventType starts at 3).
        switch (event.event_type_id) {
            case 3:
                eventType = 3;
                rgRecordEventEdit.check(R.id.rb_record_event_edit_marathon);
                break;
            case 2:
                eventType = 2;
                rgRecordEventEdit.check(R.id.rb_record_event_edit_half_marathon);
                break;
            case 1:
                eventType = 1;
                rgRecordEventEdit.check(R.id.rb_record_event_edit_other);
                // Stored metres are shown as kilometres with the pattern "0.00", e.g. 5500 becomes
                // 5.5 before formatting. A distance of 0 leaves the field untouched.
                if (detail != null && detail.meter != 0) {
                    etOther.setText(TimeUtil.formatNumber(
                            (float) detail.meter / 1000.0F, "0.00"));
                }
                break;
            default:
                break;
        }
    }

    /**
     * On failure only the loading indicator is hidden, and the form stays empty.
     */
    private void loadEvent(int eventId) {
        showLoading();
        EventApi.getInstance().getEvent(activity, true, false, eventId, new ApiCallback<SingleEventBean>() {
            @Override
            public void onFailure(ApiCall<Result<SingleEventBean>> call, Throwable t) {
                hideLoading();
            }

            @Override
            public void onSuccess(ApiCall<Result<SingleEventBean>> call, SingleEventBean result) {
                hideLoading();
                if (result != null) {
                    fillForm(result);
                }
            }
        });
    }

    /**
     * Keeps eventType in step with the radio group. The two marathon buttons lock the distance
     * field and hide the keyboard, while "other" unlocks it, focuses it and shows the keyboard.
     */
    private void bindEventTypeListener() {
        rgRecordEventEdit.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                InputMethodManager imm;
                switch (checkedId) {
                    case R.id.rb_record_event_edit_marathon:
                        eventType = 3;

                        etOther.setFocusable(false);
                        etOther.setFocusableInTouchMode(false);
                        // The hide call needs the window token of the focused view, so it is
                        // skipped when nothing has focus.
                        if (activity.getCurrentFocus() != null) {
                            imm = (InputMethodManager) activity.getSystemService(
                                    Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                        break;
                    case R.id.rb_record_event_edit_half_marathon:
                        eventType = 2;

                        etOther.setFocusable(false);
                        etOther.setFocusableInTouchMode(false);
                        if (activity.getCurrentFocus() != null) {
                            imm = (InputMethodManager) activity.getSystemService(
                                    Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                        break;
                    case R.id.rb_record_event_edit_other:
                        eventType = 1;

                        // Focusability must be restored before requestFocus, because an
                        // unfocusable view cannot take focus.
                        etOther.setFocusable(true);
                        etOther.setFocusableInTouchMode(true);
                        etOther.requestFocus();
                        imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(etOther, 0);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Focusing the distance field checks the "other" button, and the radio listener then sets
     * eventType to 1.
     */
    private void bindOtherFocusListener() {
        etOther.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focused) {
                if (focused) {
                    rgRecordEventEdit.check(R.id.rb_record_event_edit_other);
                }
            }
        });
    }

    private void bindHeaderListener() {
        shvRecordEventEdit.setOnLeftIvClickListener(new SettingHeaderView.OnLeftIvClickListener() {
            @Override
            public void onLeftClick() {
                activity.onBackPressed();
            }
        });
    }

    /**
     * Skipped while the activity is missing or finishing. The slot is stored before the dialog
     * opens, so the later crop result knows where it belongs.
     */
    private void showPhotoSourceDialog(int index, ImageView target) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            photoIndex = index;
            photoTarget = target;
            String[] selectPic = ResUtil.getStringArray(R.array.take_photo_or_select_photo_item);
            new AlertDialog.Builder(activity)
                    .setItems(selectPic, (dialog, which) ->
                            onPhotoSourceChosen(dialog, which))
                    .setCancelable(true)
                    .create()
                    .show();
        }
    }

    /**
     * Item 0 means camera and item 1 means gallery. Both are handed to the host activity, and
     * nothing happens if the host is not a CommonContainerActivity.
     */
    private void onPhotoSourceChosen(DialogInterface dialog, int which) {
        if (which == 0) {
            if (getActivity() instanceof CommonContainerActivity) {
                ((CommonContainerActivity) getActivity()).takePhoto();
            }
        } else if (which == 1) {
            if (getActivity() instanceof CommonContainerActivity) {
                ((CommonContainerActivity) getActivity()).selectPhoto();
            }
        }
    }

    public void prepareCameraOutput() {
        photoPath = ImageSaver.takePhoto(this);
    }

    /**
     * Allows a single image. The request code 30 here is the one matched by the gallery branch of
     * onActivityResult.
     */
    public void openGalleryPicker() {
        Matisse.from(this)
                .choose(com.zhihu.matisse.MimeType.ofImage())
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideAdPicEngine())
                .theme(R.style.RQ_select_image)
                .countable(false)
                .forResult(30);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and gallery results both go to startCrop, and the crop result goes to
        // onPhotoCropped. Results that are not RESULT_OK, such as a cancelled pick, are ignored.
        if (requestCode == 1888
                && resultCode == Activity.RESULT_OK) {
            Uri imageUri = ImageSaver.getUriFromPath(photoPath);
            startCrop(imageUri);
        } else if (requestCode == 30
                && resultCode == Activity.RESULT_OK) {
            List<Uri> result = Matisse.obtainResult(data);
            // Only the first entry is used, since the picker allows one selection.
            Uri resultUri = result.get(0);
            startCrop(resultUri);
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                final Uri resultUri = UCrop.getOutput(data);
                onPhotoCropped(resultUri);
            }
        } else if (resultCode == UCrop.RESULT_ERROR && data != null) {
            try {
                final Throwable cropError = UCrop.getError(data);
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Decodes the cropped image and writes a compressed JPEG. It shows the bitmap in the stored
     * slot view and uploads the file to photoIndex of the loaded event.
     */
    private void onPhotoCropped(Uri resultUri) {
        if (resultUri == null) {
            LogUtils.warn("图片uri为空，请重新选图");
            return;
        }
        if (event == null) {
            return;
        }
        Bitmap bitmap = ImageSaver.getBitmapFromUri(resultUri, getContext());
        String compressedPath = saveBitmapToFile(bitmap);
        if (StringChecks.isEmpty(compressedPath)) {
            LogUtils.warn("图片路径为空，请重新选图");
            return;
        }

        Glide.with(activity)
                .load(bitmap)
                .into(photoTarget);

        uploadPhoto(event.id, photoIndex, compressedPath);
        if (!StringChecks.isEmpty(photoPath)) {
            // Removes the camera capture file once the compressed copy exists; the upload reads
            // compressedPath, not this file.
            new File(photoPath).delete();
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 100, and retries at lower quality while the file is
     * still too large. It returns the final absolute path, or null after any exception, in which
     * case the partial file is deleted.
     */
    private String saveBitmapToFile(Bitmap bitmap) {
        File file = null;
        OutputStream outputStream = null;
        try {
            file = new File(FileUtils.getNewImagePath());
            outputStream = new FileOutputStream(file);
            int options = 100;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, outputStream);
            // 超过 640KB 时逐步降低质量重新压缩
            while (file.length() >= 640 * 1024 && options > 0) {
                outputStream.close();
                file.delete();
                file = new File(FileUtils.getNewImagePath());
                outputStream = new FileOutputStream(file);
                options -= 20;
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, outputStream);
            }
            outputStream.flush();
            outputStream.close();
            return file.getAbsolutePath();
        } catch (Exception e) {
            LogUtils.error("saveToExternalStorage()", e.getMessage());
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception ignored) {
                }
            }
            if (file != null) {
                file.delete();
            }
        }
        return null;
    }

    private void startCrop(Uri uri) {
        if (getActivity() != null && getActivity() instanceof AppCompatActivity) {
            // If no output path is available, the crop is abandoned without notice.
            String cropPath = FileUtils.getNewImagePath();
            if (cropPath == null) {
                return;
            }
            // Crops to a square at most 480 × 480 pixels and writes the result to the new file.
            UCrop.of(uri, Uri.fromFile(new File(cropPath)))
                    .withAspectRatio(1f, 1f)
                    .withMaxResultSize(480, 480)
                    .start((AppCompatActivity) getActivity());
        }
    }

    /**
     * Runs after a successful save and after each successful photo upload. It clears coverUploaded
     * and calls AnalyticsUtil.notifyRaceRecordChanged.
     */
    private void resetUploadState() {
        if (coverUploaded) {
            coverUploaded = false;
        }
        AnalyticsUtil.notifyRaceRecordChanged(activity);
    }

    /**
     * Uploads run one file per call; index is the slot the file belongs to.
     */
    private void uploadPhoto(int eventId, int index, String photoPath) {
        showLoading();
        EventApi.getInstance().uploadEventPhoto(activity, true, eventId, index, photoPath, new ApiCallback<SingleEventDetail>() {
            @Override
            public void onFailure(ApiCall<Result<SingleEventDetail>> call, Throwable t) {
                hideLoading();
            }

            @Override
            public void onSuccess(ApiCall<Result<SingleEventDetail>> call, SingleEventDetail result) {
                hideLoading();

                // The reply can arrive after the fragment is detached or its views unbound (unbind
                // nulls layoutAddPhoto), so the UI is left alone in that case.
                if (!isAdded() || getActivity() == null || getActivity().isFinishing() || layoutAddPhoto == null) {
                    return;
                }

                if (index == 1) {
                    layoutAddPhoto.showPhoto(1);
                } else if (index == 2) {
                    layoutAddPhoto.showPhoto(2);
                } else if (index == 0) {
                    layoutAddPhoto.showPhoto(0);
                }

                if (index == 0) {
                    coverUploaded = true;
                }

                ToastUtil.show(R.string.photo_upload_success);
                resetUploadState();
            }
        });
    }

    private void bindPhotoClicks() {
        layoutAddPhoto.getImageView0().setOnClickListener(this::onViewClicked);
        layoutAddPhoto.getImageView1().setOnClickListener(this::onViewClicked);
        layoutAddPhoto.getImageView2().setOnClickListener(this::onViewClicked);
    }
}
