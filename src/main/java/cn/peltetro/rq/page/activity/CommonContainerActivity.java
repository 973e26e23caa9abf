package cn.peltetro.rq.page.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.peltetro.peltetro.R;

import cn.peltetro.rq.page.BaseActivity;
import cn.peltetro.rq.page.BaseButterKnifeFragment;
import cn.peltetro.rq.page.discover.CountdownEventEditFragment;
import cn.peltetro.rq.page.discover.CountdownEventMoreFragment;
import cn.peltetro.rq.page.discover.RecordEventAddFragment;
import cn.peltetro.rq.page.discover.RecordEventDetailFragment;
import cn.peltetro.rq.page.discover.RecordEventEditFragment;
import cn.peltetro.rq.page.training.RunPoseCommentsFragment;

/**
 * Hosts one legacy page, picked by the intent extra "fragment"; the other extras (e.g. "eventId")
 * become its arguments. Back goes first to the current page.
 */
public class CommonContainerActivity extends BaseActivity {

    /** The page shown now; pages that replace themselves set it. */
    public Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_container);
        if (savedInstanceState != null) {
            currentFragment = getSupportFragmentManager().findFragmentById(R.id.container_common);
            return;
        }
        Fragment fragment = createFragment(getIntent().getStringExtra("fragment"));
        if (fragment == null) {
            finish();
            return;
        }
        fragment.setArguments(getIntent().getExtras());
        currentFragment = fragment;
        getSupportFragmentManager().beginTransaction().replace(R.id.container_common, fragment).commit();
    }

    private Fragment createFragment(String page) {
        if (page == null) return null;
        switch (page) {
            case "countdownEventMore":
                return new CountdownEventMoreFragment();
            case "countdownEventEdit":
                return new CountdownEventEditFragment();
            case "recordEventDetail":
                return new RecordEventDetailFragment();
            case "fragment_run_pose_comments":
                return new RunPoseCommentsFragment();
            default:
                return null;
        }
    }

    /** The current page's camera shot (its file prepared, the crop follows in its result). */
    public void takePhoto() {
        if (currentFragment instanceof RecordEventAddFragment) {
            ((RecordEventAddFragment) currentFragment).createCameraImageFile();
        } else if (currentFragment instanceof RecordEventEditFragment) {
            ((RecordEventEditFragment) currentFragment).prepareCameraOutput();
        }
    }

    /** The current page's gallery pick. */
    public void selectPhoto() {
        if (currentFragment instanceof RecordEventAddFragment) {
            ((RecordEventAddFragment) currentFragment).openImagePicker();
        } else if (currentFragment instanceof RecordEventEditFragment) {
            ((RecordEventEditFragment) currentFragment).openGalleryPicker();
        }
    }

    @Override
    public void onBackPressed() {
        if (currentFragment instanceof BaseButterKnifeFragment && ((BaseButterKnifeFragment) currentFragment).onBackPressed()) return;
        super.onBackPressed();
    }

    // the run-pose comment page's camera shot (its file prepared, the crop follows in its result)
    public void openCamera() {
        if (currentFragment instanceof cn.peltetro.rq.page.training.RunPoseCommentsFragment) {
            ((cn.peltetro.rq.page.training.RunPoseCommentsFragment) currentFragment).preparePhotoFile();
        }
    }
}
