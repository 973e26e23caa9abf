/*
 * Shows and edits the user's profile on one screen. It loads the profile from the server into
 * setting rows, and each row is edited through a picker or input dialog that writes straight into
 * the row's middle text. A click on the header subtitle reads every row back and sends only the
 * non-empty, valid values as an update. The rows' text is the only state shared between loading,
 * editing and saving, so what fillProfile displays must stay in the form that saveProfile and the
 * click handler parse. Avatar changes run as a chain: a source dialog, then the host activity
 * opens the album or camera, UCrop crops the result, and the cropped bitmap is shown, compressed
 * to JPEG with quality stepped down toward a 200 KB limit, scanned and uploaded.
 */
package cn.peltetro.rq.page.more;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import cn.peltetro.rq.bean.AvatarBean;
import cn.peltetro.rq.bean.ProfileBean;
import cn.peltetro.rq.bean.Result;
import cn.peltetro.rq.page.BaseButterKnifeFragment;
import cn.peltetro.rq.page.activity.CommonContainerActivity;
import cn.peltetro.rq.view.SettingHeaderView;
import cn.peltetro.rq.view.SettingItemView;

import com.peltetro.peltetro.R;
import com.yalantis.ucrop.UCrop;

import app.prefs.PrefHelper;

import i4.AnalyticsUtil;
import i4.DatePickerHelper;
import i4.DistanceUtils;
import app.common2.FileUtils;
import i4.ImageLoader;
import app.common2.ImageSaver;
import app.common2.ResUtil;
import app.common2.LogUtils;
import app.common2.StringChecks;
import app.common2.ToastUtil;

import imageengine.PickerImageEngine;

import com.zhihu.matisse.Matisse;

import callback.ApiCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;

import api.EventApi;

import k4.ProfileFields;

import l2.Region;
import l2.RegionItem;

import nn.ApiCall;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PersonalInfoFragment extends BaseButterKnifeFragment {
    @BindView(R.id.shv_personal_info)
    SettingHeaderView shvHeader;
    @BindView(R.id.iv_basic_info_avatar)
    ImageView ivAvatar;
    @BindView(R.id.siv_basic_info_birthday)
    SettingItemView sivBirthday;
    @BindView(R.id.siv_basic_info_sex)
    SettingItemView sivSex;
    @BindView(R.id.basic_info_phone)
    SettingItemView phoneView;
    @BindView(R.id.basic_info_nationality)
    SettingItemView nationalityView;
    @BindView(R.id.basic_info_address)
    SettingItemView addressView;
    @BindView(R.id.siv_basic_info_height)
    SettingItemView sivHeight;
    @BindView(R.id.siv_basic_info_weight)
    SettingItemView sivWeight;
    @BindView(R.id.siv_basic_info_name)
    SettingItemView sivName;
    @BindView(R.id.siv_basic_info_leg_length)
    SettingItemView sivLegLength;
    @BindView(R.id.siv_basic_info_feet_length)
    SettingItemView sivFeetLength;


    /**
     * Path of the image the camera writes to, set only by prepareCameraUri. The camera branch of
     * onActivityResult reads it, so it must be prepared before a camera result arrives or that
     * branch has no path to crop.
     */
    private String cameraUri;

    @Override
    public int layoutId() {
        return R.layout.fragment_personal_info;
    }

    /**
     * 返回
     */
    @Override
    public boolean handleBack() {
        // Closes the whole host activity rather than navigating back inside it; the header's left
        // icon does the same.
        activity.finish();
        return false;
    }

    /**
     * 提前获取一个临时的image路径
     */
    public void prepareCameraUri() {
        cameraUri = ImageSaver.createCameraUri(this);
    }

    /**
     * 打开相册
     */
    public void openGalleryPicker() {
        // Single-image picker with request code 30, the code onActivityResult matches to send the
        // first selected Uri into cropping.
        Matisse.from(this)
                .choose(com.zhihu.matisse.MimeType.ofImage())
                .maxSelectable(1).restrictOrientation(-1)
                .thumbnailScale(0.85f)
                .imageEngine(new PickerImageEngine())
                .theme(R.style.RQ_select_image)
                .countable(false)
                .forResult(30);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK and every success branch requires it, so a cancelled pick, shot
        // or crop does nothing. Gallery (30) and camera (1888) both feed startCrop, and the crop
        // result then feeds the avatar view and the save-and-upload chain.
        if (requestCode == 30 && resultCode == -1) {
            List<Uri> selectUri = Matisse.obtainResult(data);
            startCrop(selectUri.get(0));
        } else if (requestCode == 1888 && resultCode == -1) {
            startCrop(ImageSaver.fromPath(cameraUri));
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == -1) {
            Uri resultUri = UCrop.getOutput(data);
            // The cropped file is decoded once and the bitmap is used twice: it is shown in the
            // avatar view at once, before any upload finishes, and then compressed and uploaded.
            Bitmap resultBitmap = ImageSaver.decodeBitmap(resultUri, getContext());
            ImageLoader.loadBitmap(resultBitmap, ivAvatar);
            saveBitmapToFile(resultBitmap);
        } else if (resultCode == UCrop.RESULT_ERROR) {
            final Throwable cropError = UCrop.getError(data);
            LogUtils.error("onActivityResult()", String.valueOf(cropError));
        }

    }

    @OnClick({R.id.iv_basic_info_avatar, R.id.siv_basic_info_name, R.id.siv_basic_info_birthday, R.id.siv_basic_info_sex, R.id.siv_basic_info_height, R.id.siv_basic_info_weight, R.id.siv_basic_info_leg_length, R.id.siv_basic_info_feet_length, R.id.basic_info_address, R.id.basic_info_phone, R.id.basic_info_nationality})
    public void onViewClicked(View view) {
        // Clicks that arrive after the fragment is detached are dropped, since every picker needs
        // the activity.
        if (isAdded() && getActivity() != null) {
            switch (view.getId()) {
                case R.id.siv_basic_info_name:
                    // The free-text input dialogs open only while the activity is not finishing.
                    if (!requireActivity().isFinishing())
                        DatePickerHelper.showInput(activity, sivName.getMiddleTextView());
                    break;
                case R.id.siv_basic_info_birthday:
                    String currentDate = sivBirthday.getMiddleTextView().getText().toString().trim();
                    // The current row text seeds the picker, and each picker writes its choice
                    // back into the given TextView, which saveProfile later reads.
                    DatePickerHelper.showDatePicker(activity, currentDate, sivBirthday.getMiddleTextView());
                    break;
                case R.id.siv_basic_info_sex:
                    DatePickerHelper.showOptionPicker(activity, R.string.biological_sex, R.array.sex, sivSex.getMiddleTextView());
                    break;
                case R.id.basic_info_phone:
                    DatePickerHelper.showPhonePicker(activity, phoneView.getMiddleTextView(), 3);
                    break;
                case R.id.basic_info_nationality:
                    DatePickerHelper.showOptionPicker(activity, R.string.location, R.array.nationalities, nationalityView.getMiddleTextView());
                    break;
                case R.id.basic_info_address:
                    if (!requireActivity().isFinishing())
                        DatePickerHelper.showInput(activity, addressView.getMiddleTextView());
                    break;
                case R.id.siv_basic_info_height:
                    String height = sivHeight.getMiddleTextView().getText().toString().trim();
                    // An empty row or the placeholder "-" starts the picker at 175. Any other text
                    // must parse as a whole number, because Integer.valueOf runs on it.
                    if (TextUtils.isEmpty(height) || "-".equals(height)) {
                        height = "175";
                    }
                    DatePickerHelper.showNumberPicker(activity, R.string.basic_info_height, 230, 50, sivHeight.getMiddleTextView(), Integer.valueOf(height));
                    break;
                case R.id.siv_basic_info_weight:
                    String weight = sivWeight.getMiddleTextView().getText().toString().trim();
                    // Same fallback as height, starting at 65.
                    if (TextUtils.isEmpty(weight) || "-".equals(weight)) {
                        weight = "65";
                    }
                    DatePickerHelper.showNumberPicker(activity, R.string.basic_info_weight, 200, 20, sivWeight.getMiddleTextView(), Integer.valueOf(weight));
                    break;
                case R.id.siv_basic_info_leg_length:
                    String legLength = sivLegLength.getMiddleTextView().getText().toString().trim();
                    if (TextUtils.isEmpty(legLength) || "-".equals(legLength)) {
                        legLength = "83.0";
                    }
                    // The text is split at the dot into whole and fractional parts: "83.0" gives
                    // 83 and 0, and "84.5" gives 84 and 5. The row text must therefore contain a
                    // dot, as fillProfile's float text does for values like 83.0.
                    String[] split = legLength.split("\\.");

                    DatePickerHelper.showLegPicker(activity, R.string.leg_length, sivLegLength.getMiddleTextView(), Integer.parseInt(split[0]), Integer.parseInt(split[1]));
                    break;
                case R.id.siv_basic_info_feet_length:
                    String feetLength = sivFeetLength.getMiddleTextView().getText().toString().trim();
                    if (TextUtils.isEmpty(feetLength) || "-".equals(feetLength)) {
                        feetLength = "26.0";
                    }
                    // Same split as leg length; the default 26.0 gives 26 and 0.
                    String[] feetLengthSplit = feetLength.split("\\.");

                    DatePickerHelper.showFeetPicker(activity, R.string.feet_length, sivFeetLength.getMiddleTextView(), Integer.parseInt(feetLengthSplit[0]), Integer.parseInt(feetLengthSplit[1]));
                    break;
                case R.id.iv_basic_info_avatar:
                    showAvatarPicker();
                    break;
            }
        }
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fetch runs asynchronously, so a save tapped before it returns sends only what the
        // rows hold at that moment.
        loadProfile();

        shvHeader.setOnLeftIvClickListener(new SettingHeaderView.LeftClickListener() {
            @Override
            public void onLeftClick() {
                activity.finish();
            }
        });
        shvHeader.setOnSubTitleClickListener(new SettingHeaderView.SubTitleClickListener() {
            @Override
            public void onSubTitleClick() {
                // The subtitle is the save action; changing a row through a picker saves nothing
                // by itself.
                saveProfile();
            }
        });
    }

    /**
     * The index follows the item order built in showAvatarPicker: 0 is album, 1 is camera. Opening
     * either is left to the host activity, so under any other activity type the choice does
     * nothing.
     */
    private void onSourceChosen(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                if (!(getActivity() instanceof CommonContainerActivity)) {
                    return;
                }
                ((CommonContainerActivity) getActivity()).openAlbum();
                break;
            case 1:
                if (!(getActivity() instanceof CommonContainerActivity)) {
                    return;
                }
                ((CommonContainerActivity) getActivity()).openCamera();
                break;
        }
    }

    private void loadProfile() {
        showLoading();
        EventApi.getInstance().getProfile(activity, true, true, new ApiCallback<ProfileBean>() {

            @Override
            public void onFailure(ApiCall<Result<ProfileBean>> call, Throwable t) {

                hideLoading();
            }

            @Override
            public void onSuccess(ApiCall<Result<ProfileBean>> call, final ProfileBean profileResult) {
                hideLoading();
                // Loading is hidden first, so the spinner clears even when the fragment is gone.
                // Views are touched only while the fragment is attached and its activity is live.
                if (!isAdded() || getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                fillProfile(profileResult);
            }
        });
        // The VIP background is set from the stored preference right away, without waiting for the
        // profile response.
        if (PrefHelper.getBoolean("IS_VIP", false)){
            ivAvatar.setBackgroundResource(R.drawable.bg_avatar_vip);
        }
    }


    private void saveBitmapToFile(Bitmap bitmap) {
        showLoading();
        try {

            File imageFile = new File(FileUtils.newImagePath());
            FileOutputStream fos = new FileOutputStream(imageFile);
            // The first pass writes at quality 100, and its file size decides whether the loop
            // below runs at all.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);//质量压缩方法，100表示不压缩，把压缩后的数据存放到fos中
            //循环判断如果压缩后图片是否大于200kb,大于继续压缩
            int quality = 90;
            // Each retry deletes the oversized file and writes a new one at a lower quality: 90,
            // 80, and so on down to 10. For example, if the file at 100 is 350 KB and the one at
            // 90 is 180 KB, the loop writes once and stops. After the pass at 10, quality is 0 and
            // the loop ends even if the file is still 200 KB or more, and that file goes on as it
            // is.
            while (imageFile.length() >= 200 * 1024 && quality > 0) {
                fos.close();
                imageFile.delete();
                //重新生成文件
                imageFile = new File(FileUtils.newImagePath());
                fos = new FileOutputStream(imageFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
                quality -= 10;//每次都减少10
            }

            fos.flush();
            fos.close();
            // The upload gets the final file's path, not the bitmap. Loading stays shown until the
            // upload callback hides it, and only the catch below hides it when writing fails.
            scanMediaFile(imageFile.getAbsolutePath());
            uploadAvatar(imageFile.getAbsolutePath());

        } catch (Exception e) {
            LogUtils.error("saveToExternalStorage()", e.getMessage());
            hideLoading();
        }
    }

    private static void onMediaScanned(String path, Uri uri) {
    }

    private void scanMediaFile(String path) {
        // Registers the new JPEG with the media store; the completion callback does nothing with
        // the result.
        MediaScannerConnection.scanFile(activity, new String[]{path}, null,
                (path1, uri) -> onMediaScanned(path1, uri));
    }

    private void startCrop(@NonNull Uri sourceUri) {
        // UCrop is started on the host activity, so cropping needs an AppCompatActivity host;
        // otherwise nothing happens and the avatar stays unchanged.
        if (getActivity() != null && getActivity() instanceof AppCompatActivity) {
            String destinationFileName = FileUtils.newImagePath();
            // With no destination path there is no crop.
            if (destinationFileName == null) return;
            Uri destinationUri = Uri.fromFile(new File(destinationFileName));
            UCrop.Options options = new UCrop.Options();
            // A round dimmed overlay on a 1:1 crop capped at 480x480 pixels, which also bounds the
            // bitmap that is later compressed and uploaded.
            options.setCircleDimmedLayer(true);
            UCrop.of(sourceUri, destinationUri)
                    .withOptions(options)
                    .withAspectRatio(1, 1)
                    .withMaxResultSize(480, 480)
                    .start((AppCompatActivity) getActivity());
        }
    }

    private void showAvatarPicker() {
        if (activity != null && !activity.isFinishing()) {
            // The item order sets the indexes that onSourceChosen switches on.
            final String[] items = new String[]{
                    ResUtil.getString(R.string.album),
                    ResUtil.getString(R.string.camera)
            };
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
            builder.setItems(items, (DialogInterface dialog, int which)
                    -> onSourceChosen(dialog, which));
            builder.create().show();
        }
    }

    private void saveProfile() {
        showLoading();
        HashMap<String, Object> profile = new HashMap<>();
        // Every value comes from the rows' visible text, so what was loaded, edited or just left
        // showing is what gets sent.
        String name = sivName.getMiddleTextView().getText().toString().trim();
        String birthday = sivBirthday.getMiddleTextView().getText().toString().trim();
        String sex = sivSex.getMiddleTextView().getText().toString().trim();
        String numberPhone = phoneView.getMiddleTextView().getText().toString().trim();
        String nationality = nationalityView.getMiddleTextView().getText().toString().trim();
        String address = addressView.getMiddleTextView().getText().toString().trim();
        String height = sivHeight.getMiddleTextView().getText().toString().trim();
        String weight = sivWeight.getMiddleTextView().getText().toString().trim();
        String legLength = sivLegLength.getMiddleTextView().getText().toString().trim();
        String feetLength = sivFeetLength.getMiddleTextView().getText().toString().trim();

        // Empty rows are left out of the map rather than sent as empty values.
        if (!StringChecks.isEmpty(name)) {
            profile.put(ProfileFields.NAME, name);
        }

        if (!StringChecks.isEmpty(birthday)) {
            profile.put(ProfileFields.BIRTHDAY, birthday);
        }

        if (!StringChecks.isEmpty(sex)) {
            // Display text is mapped back to a code: text equal to the localized male string gives
            // "M", and any other non-empty text gives "F". fillProfile does the reverse mapping.
            sex = sex.equals(ResUtil.getString(R.string.male)) ? "M" : "F";
            profile.put(ProfileFields.SEX, sex);
        }

        if (!StringChecks.isEmpty(numberPhone)) {
            profile.put(ProfileFields.PHONE, numberPhone);
        }

        if (!StringChecks.isEmpty(nationality)) {
            // Only the four listed regions map to a code; text that matches none of their names
            // adds no nationality entry.
            if (nationality.equals(Region.TAIWAN.getName())) {
                profile.put(ProfileFields.NATIONALITY, Region.TAIWAN.getCode());
            } else if (nationality.equals(Region.HONG_KONG.getName())) {
                profile.put(ProfileFields.NATIONALITY, Region.HONG_KONG.getCode());
            } else if (nationality.equals(Region.MACAO.getName())) {
                profile.put(ProfileFields.NATIONALITY, Region.MACAO.getCode());
            } else if (nationality.equals(Region.OTHER.getName())) {
                profile.put(ProfileFields.NATIONALITY, Region.OTHER.getCode());
            }
        }

        if (!StringChecks.isEmpty(address)) {
            profile.put(ProfileFields.ADDRESS, address);
        }

        // Height and weight go out as Integer, while leg and foot length go out as Float. This
        // matches fillProfile, which shows whole numbers for the first two and float text like
        // "83.0" for the lengths.
        if (!StringChecks.isEmpty(height) && DistanceUtils.isNumber(height)) {
            profile.put(ProfileFields.HEIGHT, Integer.valueOf(height));
        }

        if (!StringChecks.isEmpty(weight) && DistanceUtils.isNumber(weight)) {
            profile.put(ProfileFields.WEIGHT, Integer.valueOf(weight));
        }

        if (!StringChecks.isEmpty(legLength) && DistanceUtils.isNumber(legLength)) {
            profile.put(ProfileFields.LEG_LENGTH, Float.parseFloat(legLength));
        }

        if (!StringChecks.isEmpty(feetLength) && DistanceUtils.isNumber(feetLength)) {
            profile.put(ProfileFields.FOOT_LENGTH, Float.parseFloat(feetLength));
        }

        EventApi.getInstance().updateProfile(activity, true, profile, new ApiCallback<ProfileBean>() {
            @Override
            public void onFailure(ApiCall<Result<ProfileBean>> call, Throwable error) {

                hideLoading();
            }

            @Override
            public void onSuccess(ApiCall<Result<ProfileBean>> call, ProfileBean profileResult) {
                hideLoading();
                // On success it shows a toast and reports the change to analytics. The rows are
                // not reloaded, since they already show the saved values.
                ToastUtil.showToast(R.string.edit_success);
                AnalyticsUtil.onProfileChanged(activity);

            }
        });
    }


    private void fillProfile(ProfileBean profile) {
        // A null binding means the views were unbound before the response arrived, and nothing is
        // filled.
        if (sivName == null || sivName.getMiddleTextView() == null) {
            return;
        }
        // The avatar is loaded from the URL with no emptiness check, unlike the text fields.
        ImageLoader.load(profile.photo_url, ivAvatar);

        if (!StringChecks.isEmpty(profile.full_name)) {
            sivName.getMiddleTextView().setText(profile.full_name);
        }

        if (!StringChecks.isEmpty(profile.birthday)) {
            sivBirthday.getMiddleTextView().setText(profile.birthday);
        }

        if (!StringChecks.isEmpty(profile.sex)) {
            int resid = profile.sex.equals("M") ? R.string.male : R.string.female;
            sivSex.getMiddleTextView().setText(ResUtil.getString(resid));
        }

        if (!StringChecks.isEmpty(profile.cellphone)) {
            phoneView.getMiddleTextView().setText(profile.cellphone);
        }

        // A nationality of 0 or below means unset, and a code that is not in the catalog also
        // leaves the row as it was.
        if (profile.nationality > 0) {
            RegionItem regionItem = Region.CATALOG.findByCode(profile.nationality);
            if (regionItem != null) {
                nationalityView.getMiddleTextView().setText(regionItem.getName());
            }
        }

        if (!StringChecks.isEmpty(profile.address)) {
            addressView.getMiddleTextView().setText(profile.address);
        }

        // Zero means unset for each measurement. A height of 175.6 shows as "175", because the
        // cast truncates rather than rounds.
        if (0.0f != profile.height) {
            sivHeight.getMiddleTextView().setText(String.valueOf((int) profile.height));
        }

        if (0.0f != profile.weight) {
            sivWeight.getMiddleTextView().setText(String.valueOf((int) profile.weight));
        }

        // Lengths keep their float form, e.g. 83.0 shows as "83.0", which the click handler splits
        // at the dot.
        if (0.0f != profile.leg_length) {
            sivLegLength.getMiddleTextView().setText(String.valueOf(profile.leg_length));
        }

        if (0.0f != profile.foot_length) {
            sivFeetLength.getMiddleTextView().setText(String.valueOf(profile.foot_length));
        }


    }


    private void uploadAvatar(String path) {
        File imageFile = new File(path);
        // The body is the JPEG file on disk, typed image/jpeg; the path is also passed to the API
        // separately.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), imageFile);
        showLoading();
        EventApi.getInstance().uploadAvatar(activity, true, path, requestFile, new ApiCallback<AvatarBean>() {
            @Override
            public void onFailure(ApiCall<Result<AvatarBean>> call, Throwable t) {

                hideLoading();
            }

            @Override
            public void onSuccess(ApiCall<Result<AvatarBean>> call, AvatarBean avatarResult) {
                hideLoading();
                // Success records both a profile change and an avatar change. The avatar view was
                // already updated from the cropped bitmap, so nothing is redrawn here.
                AnalyticsUtil.onProfileChanged(activity);
                AnalyticsUtil.onAvatarChanged(activity);
            }
        });
    }


}
