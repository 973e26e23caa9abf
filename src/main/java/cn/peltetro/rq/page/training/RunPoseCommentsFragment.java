/*
 * Lets a coach review a run-pose analysis: the form is filled from a VideoAnalysisInfo in the host
 * activity's intent, the coach taps a rating of one to five stars, edits two text fields and can
 * replace the big photo, and submitting returns all of it through setResult and finishes. A new
 * photo comes either from PhotoListActivity (request 25) or from the file at photoPath (result
 * 1888). Both are sent to ImageSaver.cropPhoto with output at photoUri, and the crop result
 * (request 26) is shown. The stars field is shared by the tap handler, setStars and the submit
 * listener.
 */
package cn.peltetro.rq.page.training;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import cn.peltetro.rq.bean.VideoAnalysisInfo;
import cn.peltetro.rq.page.BaseButterKnifeFragment;
import cn.peltetro.rq.page.activity.CommonContainerActivity;
import cn.peltetro.rq.page.activity.PhotoListActivity;
import cn.peltetro.rq.view.SettingHeaderView;

import com.peltetro.peltetro.R;

import com.bumptech.glide.Glide;

import app.common2.FileUtils;
import app.common2.ImageSaver;
import app.common2.ResUtil;
import app.common2.PermissionUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 教练跑姿点评
 */
public class RunPoseCommentsFragment extends BaseButterKnifeFragment {

    @BindView(R.id.shv_run_pose_comments)
    SettingHeaderView headerView;
    @BindView(R.id.iv_run_pose_comments_big_photo)
    ImageView ivBigPhoto;
    @BindView(R.id.iv_run_pose_comments_start1)
    ImageView ivStart1;
    @BindView(R.id.iv_run_pose_comments_start2)
    ImageView ivStart2;
    @BindView(R.id.iv_run_pose_comments_start3)
    ImageView ivStart3;
    @BindView(R.id.iv_run_pose_comments_start4)
    ImageView ivStart4;
    @BindView(R.id.iv_run_pose_comments_start5)
    ImageView ivStart5;
    @BindView(R.id.et_run_pose_comments_coach_comments)
    EditText etCoachComments;
    @BindView(R.id.et_run_pose_improve_method)
    EditText etImproveMethod;

    private VideoAnalysisInfo analysisInfo;
    /**
     * Star views in order, so index i is star i + 1; setStars relies on this order.
     */
    private ArrayList<ImageView> imageViews;

    /**
     * The star list is built first because setStars indexes it. Only non-null incoming values
     * overwrite the layout; without the extra, the form stays empty and stars stays 0.
     */
    private void setupViews() {
        imageViews = new ArrayList<>();
        imageViews.add(ivStart1);
        imageViews.add(ivStart2);
        imageViews.add(ivStart3);
        imageViews.add(ivStart4);
        imageViews.add(ivStart5);

        Intent intent = activity.getIntent();
        analysisInfo = (VideoAnalysisInfo) intent.getSerializableExtra("video_analysis_info");
        if (analysisInfo != null) {
            String commentPhoto = analysisInfo.commentPhoto;
            String coachComment = analysisInfo.coachComment;
            String improveMethod = analysisInfo.improveMethod;
            stars = analysisInfo.stars;

            if (commentPhoto != null) {
                Glide.with(activity).load(commentPhoto).into(ivBigPhoto);
            }
            if (coachComment != null) {
                etCoachComments.setText(coachComment);
            }
            if (improveMethod != null) {
                etImproveMethod.setText(improveMethod);
            }
            // This draws the incoming rating, which the stars field now holds until a star is tapped.
            setStars(stars);
        }

        // The header's subtitle acts as submit. photoUri stays null unless a photo was picked or
        // produced on this screen.
        headerView.getTvSubTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String photoPath = ImageSaver.getFilePath(activity, photoUri);
                String coachComment = etCoachComments.getText().toString().trim();
                String improveMethod = etImproveMethod.getText().toString().trim();

                Intent intent = new Intent();
                intent.putExtra("comment_photo", photoPath);
                intent.putExtra("coach_comment", coachComment);
                intent.putExtra("improve_method", improveMethod);
                // Sends the count from the last star tap, or the incoming rating (0 if none) if no
                // star was tapped on this screen.
                intent.putExtra("comment_stars", stars);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        });

        // Finishing without setResult hands the caller RESULT_CANCELED and no data.
        headerView.getIvLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    /**
     * Only a CommonContainerActivity host can open the camera; in any other host this choice does
     * nothing.
     */
    private void takePhoto() {
        if (!(getActivity() instanceof CommonContainerActivity))
            return;
        ((CommonContainerActivity) getActivity()).openCamera();
    }

    /**
     * On API 23 and above, a missing permission is only requested (code 10004) and the list is not
     * opened in that call; below 23 the list opens directly.
     */
    private void selectPhoto() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!PermissionUtil.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                PermissionUtil.requestPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, 10004);
            } else {
                openPhotoList();
            }
        } else {
            openPhotoList();
        }
    }

    private void openPhotoList() {
        Intent intent = new Intent(activity, PhotoListActivity.class);
        startActivityForResult(intent, 25);
    }

    private void showPhotoDialog() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        final String[] menuArray = ResUtil.getStringArray(R.array.take_photo_or_select_photo_item);
        AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setItems(menuArray, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Item 0 takes a photo and item 1 picks one; any other index is ignored.
                        if (which == 0) {
                            takePhoto();
                        } else if (which == 1) {
                            selectPhoto();
                        }
                    }
                })
                .setCancelable(true)
                .create();
        alertDialog.show();
    }

    /**
     * Clears every star, then selects the first n. Example: 3 selects indices 0, 1 and 2 and
     * leaves 3 and 4 clear; 0 or a negative value leaves all clear, and a value above 5 throws
     * IndexOutOfBoundsException from get.
     */
    private void setStars(int stars) {
        for (ImageView imageView : imageViews) {
            imageView.setSelected(false);
        }
        for (int i = 0; i < stars; i++) {
            imageViews.get(i).setSelected(true);
        }
    }

    /**
     * Output of the last crop; read both when showing the crop and when submitting.
     */
    private Uri photoUri;
    private int stars;
    /**
     * Source file for a 1888 result; only preparePhotoFile assigns it, so it must run before that
     * result arrives.
     */
    private String photoPath;

    @OnClick({R.id.iv_run_pose_comments_big_photo,
            R.id.iv_run_pose_comments_start1,
            R.id.iv_run_pose_comments_start2,
            R.id.iv_run_pose_comments_start3,
            R.id.iv_run_pose_comments_start4,
            R.id.iv_run_pose_comments_start5})
    public void onViewClicked(View view) {
        // Each star tap stores its number before redrawing, so submit sends the tapped value.
        switch (view.getId()) {
            case R.id.iv_run_pose_comments_big_photo:
                showPhotoDialog();
                break;
            case R.id.iv_run_pose_comments_start1:
                stars = 1;
                setStars(stars);
                break;
            case R.id.iv_run_pose_comments_start2:
                stars = 2;
                setStars(stars);
                break;
            case R.id.iv_run_pose_comments_start3:
                stars = 3;
                setStars(stars);
                break;
            case R.id.iv_run_pose_comments_start4:
                stars = 4;
                setStars(stars);
                break;
            case R.id.iv_run_pose_comments_start5:
                stars = 5;
                setStars(stars);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_run_pose_comments;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    public void preparePhotoFile() {
        photoPath = ImageSaver.createPhotoPath(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch acts only on RESULT_OK; a cancelled pick, crop or capture leaves the current
        // photo as it is.
        if (requestCode == 25 && resultCode == Activity.RESULT_OK) {
            // photo picked from the photo list: crop it
            if (data != null) {
                // The picker's path string under select_photo_result becomes the crop source. The
                // crop writes to a fresh temp-path Uri kept in photoUri, and its last argument 26
                // is the request code the next branch handles.
                Uri sourceUri = ImageSaver.toUri(data.getStringExtra("select_photo_result"));
                photoUri = Uri.fromFile(new File(FileUtils.getTempImagePath()));
                ImageSaver.cropPhoto(this, sourceUri, photoUri, 360, 218, 0, 0, 26);
            }
        } else if (requestCode == 26 && resultCode == Activity.RESULT_OK) {
            // cropping finished: show the result
            Bitmap bitmap = ImageSaver.decodeBitmap(photoUri, activity);
            Glide.with(this).load(bitmap).into(ivBigPhoto);
        } else if (requestCode == 1888 && resultCode == Activity.RESULT_OK) {
            // photo written to photoPath: crop it
            photoUri = Uri.fromFile(new File(FileUtils.getTempImagePath()));
            // Same crop as the picker branch, with the file at photoPath as source.
            ImageSaver.cropPhoto(this, ImageSaver.toUri(photoPath), photoUri, 360, 218, 0, 0, 26);
        }
    }

    @Override
    public boolean isToolbarVisible() {
        // The header view carries this screen's back and submit controls.
        return false;
    }
}
