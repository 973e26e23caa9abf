/*
 * Shows one pair of running shoes. It takes a Shoes object from the fragment arguments, asks
 * MyShoesViewModel to load and refresh its details, and merges each ShoesRecord it receives into
 * that object before writing name, pace, time, distance progress and photo to the bound views. A
 * bottom sheet opened from the header's right icon lets the user edit the shoes, make them default
 * or not, or delete them; these go through the view model, whose LiveData results hide the loading
 * indicator, update the local copy, reload or leave the screen. showPopups() builds a full-screen
 * copy of the details and a share panel that can save that copy as an image or send it to other
 * apps.
 */
package cn.peltetro.rq.page.shoes;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import cn.peltetro.rq.MyApplication;
import cn.peltetro.rq.bean.Shoes;
import cn.peltetro.rq.page.BaseButterKnifeFragment;
import cn.peltetro.rq.page.activity.CommonContainerActivity;
import cn.peltetro.rq.view.SettingHeaderView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.peltetro.peltetro.R;

import fragment.ShoesActionCallback;

import viewmodel.MyShoesViewModel;

import helper.ImageLoader;
import app.prefs.PrefHelper;

import app.common2.ImageSaver;
import app.common2.ResUtil;
import app.common2.TimeUtil;
import app.common2.StringChecks;
import app.common2.ToastUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import popup.FacePopupWindow;

import data.ShoesRecord;

/**
 * One onClick handles the header icons, the share button, the share panel and the options items,
 * and onDismiss ties the detail popup's lifetime to the share panel.
 */
public class MyShoesDetailInfoFragment extends BaseButterKnifeFragment implements
        View.OnClickListener, PopupWindow.OnDismissListener {

    @BindView(R.id.shv_my_shoes_detail)
    SettingHeaderView shv;

    @BindView(R.id.btn_my_shoes_detail_share)
    Button btnShare;

    @BindView(R.id.shoes_detail_imageView)
    ImageView ivShoes;

    @BindView(R.id.shoes_detail_title_textView)
    TextView tvName;

    /**
     * Unlike the other labels, this one is written only in onShoesUpdated, and only when the
     * record carries a count.
     */
    @BindView(R.id.shoes_detail_count_value_textView)
    TextView countTextView;

    @BindView(R.id.shoes_detail_pace_value_textView)
    TextView tvPace;

    @BindView(R.id.shoes_detail_time_value_textView)
    TextView tvTime;

    @BindView(R.id.shoes_detail_distance_textView)
    TextView tvFinishDistanceKm;

    @BindView(R.id.shoes_detail_target_distance_textView)
    TextView tvGoalDistanceKm;

    @BindView(R.id.shoes_detail_progressBar)
    ProgressBar progressBar;

    /**
     * Set by showDetailPopup and turned into a bitmap by the save and share handlers, so those
     * handlers need the detail popup to have been shown first.
     */
    private LinearLayout rootLayout;

    private ImageView rightHeaderIcon;

    /**
     * Built again on each showShareOptions call; dismissing it also dismisses detailPopup through
     * onDismiss.
     */
    private FacePopupWindow sharePopup;

    private FacePopupWindow detailPopup;

    private FacePopupWindow optionsPopup;

    private Shoes shoes;

    private MyShoesViewModel viewModel = null;

    /**
     * Records which way the last requestSetDefault went, so onEditResult can set shoes.type to
     * match once the request succeeds.
     */
    private boolean isDefaultRequested = false;

    /**
     * Scanned as a JPEG once the media scanner connects; when it is null or empty, nothing is
     * scanned.
     */
    private String picturePath;

    /**
     * This and pendingTime are handed to onMediaScanFinished after a scan completes.
     */
    private int pendingCount;

    private int pendingTime;

    /**
     * Uses the application context, not the fragment's. onMediaScannerConnected starts the scan,
     * and onScanCompleted disconnects before calling back into the fragment.
     */
    private MediaScannerConnection mediaScanner = new MediaScannerConnection(MyApplication.getAppContext(), new MediaScannerConnection.MediaScannerConnectionClient() {
        @Override
        public void onMediaScannerConnected() {
            if (!StringChecks.isEmpty(MyShoesDetailInfoFragment.this.picturePath))
                MyShoesDetailInfoFragment.this
                        .mediaScanner.scanFile(MyShoesDetailInfoFragment.this.picturePath, "image/jpg");
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
            MyShoesDetailInfoFragment.this.mediaScanner.disconnect();
            MyShoesDetailInfoFragment myShoesDetailInfoFragment = MyShoesDetailInfoFragment.this;
            myShoesDetailInfoFragment.onMediaScanFinished(myShoesDetailInfoFragment.pendingCount, MyShoesDetailInfoFragment.this.pendingTime);
        }
    });

    /**
     * ViewModelProvider(this) scopes the model to this fragment, while the observers use the view
     * lifecycle owner, so they stop with the view and are added again when onViewCreated runs
     * again.
     */
    private void observeViewModel() {
        this.viewModel = new ViewModelProvider(this).get(MyShoesViewModel.class);
        this.viewModel.getShoesDetail().observe(getViewLifecycleOwner(), this::onShoesUpdated);
        this.viewModel.getDefaultResult().observe(getViewLifecycleOwner(), this::onDefaultResult);
        this.viewModel.getDeleteResult().observe(getViewLifecycleOwner(), this::onDeleteResult);
        this.viewModel.getEditResult().observe(getViewLifecycleOwner(), this::onEditResult);
    }

    /**
     * Deletion starts only from the positive button, through onDeleteConfirmed; the negative
     * button just closes the dialog.
     */
    private void showDeleteConfirm() {
        (new AlertDialog.Builder(this.context))
                .setMessage(R.string.sure_want_to_delete_shoes)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, this::onDeleteConfirmed)
                .create()
                .show();
    }

    /**
     * Returns early when there is no activity, because the sheet is built on the activity. The
     * five rows each close the sheet before acting.
     */
    private void showBottomSheet() {
        if (getActivity() == null)
            return;
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getActivity());
        View view = getLayoutInflater().inflate(R.layout.dialog_bottom_shoe, null);
        bottomSheetDialog.setContentView(view);
        ((LinearLayout)view.findViewById(R.id.shoe_edit_layout)).setOnClickListener(view2 -> onEditClicked(bottomSheetDialog, view2));
        LinearLayout linearLayout1 = (LinearLayout)view.findViewById(R.id.shoe_default_layout);
        linearLayout1.setOnClickListener(view2 -> onSetDefaultClicked(bottomSheetDialog, view2));
        LinearLayout linearLayout2 = (LinearLayout)view.findViewById(R.id.shoe_cancel_default_layout);
        linearLayout2.setOnClickListener(view2 -> onCancelDefaultClicked(bottomSheetDialog, view2));
        // Only one of the two default rows is shown: type 0 keeps "set default", and any other
        // type keeps "cancel default". This matches requestSetDefault sending 1 to make the shoes
        // default.
        if (this.shoes.type == 0) {
            linearLayout2.setVisibility(8);
        } else {
            linearLayout1.setVisibility(8);
        }
        ((LinearLayout)view.findViewById(R.id.shoe_delete_layout)).setOnClickListener(view2 -> onRemoveClicked(bottomSheetDialog, view2));
        ((RelativeLayout)view.findViewById(R.id.shoe_cancel_layout)).setOnClickListener(view2 -> onCancelClicked(bottomSheetDialog, view2));
        if (getActivity() != null)
            getActivity().runOnUiThread(bottomSheetDialog::show);
        // The sheet's own container loses its background, so only the inflated layout's look is
        // drawn.
        FrameLayout frameLayout = (FrameLayout)bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        if (frameLayout != null)
            frameLayout.setBackground(null);
    }

    /**
     * All five panel buttons send their clicks to this fragment's onClick.
     */
    private void showShareOptions() {
        this.sharePopup = (new FacePopupWindow.Builder())
                .setContext(this.context)
                .setLayout(R.layout.popwin_share_shoes_options)
                .setFocusable(true)
                .setAnimationStyle(R.style.share_anim)
                .setWidth(-1)
                .setHeight(-2)
                .setOutsideTouchable(false)
                .setBackgroundDrawable(new ColorDrawable(0))
                .build();
        this.sharePopup.findView(R.id.ib_share_moments)
                .setOnClickListener(this);
        this.sharePopup.findView(R.id.ib_share_wechat)
                .setOnClickListener(this);
        this.sharePopup.findView(R.id.ib_share_weibo)
                .setOnClickListener(this);
        this.sharePopup.findView(R.id.ib_share_save_local)
                .setOnClickListener(this);
        this.sharePopup.findView(R.id.btn_share_cancel)
                .setOnClickListener(this);
        this.sharePopup.showAtLocation(getView(), 81, 0, 0);
        // Registered after showing, so closing the share panel in any way also closes the detail
        // popup.
        this.sharePopup.setOnDismissListener(this);
    }

    /**
     * Shown first so that rootLayout can be read from it. fillDetailPopup then copies the current
     * shoes into the popup's own views, and that copy is what the save and share actions turn into
     * an image.
     */
    private void showDetailPopup() {
        this.detailPopup = (new FacePopupWindow.Builder())
                .setContext(this.context)
                .setLayout(R.layout.pop_win_my_shoes_detail)
                .setFocusable(true)
                .setAnimationStyle(0)
                .setWidth(-1)
                .setHeight(-1)
                .setOutsideTouchable(false)
                .setBackgroundDrawable(new ColorDrawable(0))
                .build();
        this.detailPopup.showAtLocation(getView(), 0, 0, 0);
        this.rootLayout = (LinearLayout)this.detailPopup.findView(R.id.layout_root_pop_win);
        fillDetailPopup(this.detailPopup);
    }

    /**
     * Does nothing until shoes is set. It fills the popup with the same values and the same
     * distance rules as bindShoesInfo does for the screen.
     */
    private void fillDetailPopup(FacePopupWindow paramFacePopupWindow) {
        if (this.shoes == null)
            return;
        ((TextView)paramFacePopupWindow.findView(R.id.shoes_detail_title_textView)).setText(String.format(ResUtil.getString(R.string.shoes_run_days), new Object[] { this.shoes.shoes_name, this.shoes.run_time }));
        ImageView imageView = (ImageView)paramFacePopupWindow.findView(R.id.shoes_detail_imageView);
        ImageLoader.with(this.context).load(this.shoes.pic_url).placeholder(2131231325).into(imageView);
        ((TextView)paramFacePopupWindow.findView(R.id.shoes_detail_count_value_textView)).setText(String.valueOf(this.shoes.count));
        ((TextView)paramFacePopupWindow.findView(R.id.shoes_detail_time_value_textView)).setText(this.shoes.total_time);
        ((TextView)paramFacePopupWindow.findView(R.id.shoes_detail_pace_value_textView)).setText(TimeUtil.formatPace(this.shoes.avg_speed, false));
        TextView textView1 = (TextView)paramFacePopupWindow.findView(R.id.shoes_detail_distance_textView);
        TextView textView2 = (TextView)paramFacePopupWindow.findView(R.id.shoes_detail_target_distance_textView);
        ProgressBar progressBar = (ProgressBar)paramFacePopupWindow.findView(R.id.shoes_detail_progressBar);
        // With no target distance, both labels show the run distance and the bar's max equals its
        // progress, so the bar is full; for example, 42.195 gives "42 km" twice, max 42 and
        // progress 42. With a target of 500, the labels read "42 km" and "500 km", max is 500 and
        // progress is 42.
        if (this.shoes.tar_distance <= 0.0F) {
            textView1.setText(String.format("%s km", Integer.valueOf(Math.round(this.shoes.distance))));
            textView2.setText(String.format("%s km", Integer.valueOf(Math.round(this.shoes.distance))));
            progressBar.setMax((int)this.shoes.distance);
        } else {
            textView1.setText(String.format("%s km", Integer.valueOf(Math.round(this.shoes.distance))));
            textView2.setText(String.format("%s km", Integer.valueOf(Math.round(this.shoes.tar_distance))));
            progressBar.setMax((int)this.shoes.tar_distance);
        }
        // Progress truncates while the labels round, so 42.7 shows "43 km" but sets progress to
        // 42.
        progressBar.setProgress((int)this.shoes.distance);
    }

    @Override
    public void onClick(View paramView) {
        switch (paramView.getId()) {
            case R.id.tv_shoes_detail_info_options_edit:
                if (this.optionsPopup != null)
                    this.optionsPopup.dismiss();
                // Shoes flagged is_fic can't be edited or deleted from here; the popup is still
                // dismissed.
                if (!this.shoes.is_fic) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("shoes", this.shoes);
                    startFragment(new MyShoesEditFragment(), bundle);
                    break;
                }
                break;
            case R.id.tv_shoes_detail_info_options_remove:
                if (this.optionsPopup != null)
                    this.optionsPopup.dismiss();
                if (!this.shoes.is_fic) {
                    showDeleteConfirm();
                    break;
                }
                break;
            case R.id.tv_shoes_detail_info_options_set_default:
                if (this.optionsPopup != null)
                    this.optionsPopup.dismiss();
                break;
            // Captures the detail popup's root as a bitmap and saves it to the album; the toast is
            // shown without checking the save.
            case R.id.ib_share_save_local:
                ImageSaver.saveBitmapToAlbum( ImageSaver.viewToBitmap(this.rootLayout));
                ToastUtil.show(R.string.save_to_album);
                if (this.sharePopup != null) {
                    this.sharePopup.dismiss();
                    break;
                }
                break;
            // Without an activity, nothing is shared and the panel stays open.
            case R.id.ib_share_moments:
                if (getActivity() == null)
                    return;
                File file = ImageSaver.saveBitmapToFile( ImageSaver.viewToBitmap(this.rootLayout));
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("image/jpeg");
                // The saved file is exposed through FileProvider under the authority string from
                // resources, so receiving apps get a content URI instead of a file path.
                Uri uri = FileProvider.getUriForFile(getActivity(), getString(R.string.authority), file);
                intent.setFlags(3);
                intent.putExtra("android.intent.extra.STREAM", uri);
                // Every app that can receive the share gets read/write access to the image
                List<ResolveInfo> list = MyApplication.getAppContext().getPackageManager().queryIntentActivities(intent, 65536);
                for (ResolveInfo resolveInfo : list) {
                    String str = resolveInfo.activityInfo.packageName;
                    MyApplication.getAppContext().grantUriPermission(str, uri,
                            3);
                }
                // The chooser lets the user pick the target app; the panel is closed right after
                // it starts.
                startActivity(Intent.createChooser(intent, getString(R.string.share_shoes)));
                if (this.sharePopup != null) {
                    this.sharePopup.dismiss();
                    break;
                }
                break;
            case R.id.btn_share_cancel:
                if (this.sharePopup != null) {
                    this.sharePopup.dismiss();
                    break;
                }
                break;
            case R.id.btn_my_shoes_detail_share:
                // Sharing from the screen's own button is left to the container activity and does
                // nothing under any other host.
                if (getActivity() instanceof CommonContainerActivity)
                    ((CommonContainerActivity)getActivity()).share();
                break;
            case R.id.iv_setting_header_view_left:
                // The screen is left first; the options popup is closed only if one exists.
                goBack();
                if (this.optionsPopup != null)
                    this.optionsPopup.dismiss();
                break;
            case R.id.iv_setting_header_view_right:
                showBottomSheet();
                break;
        }
    }

    /**
     * Called when the share panel closes, so the full-screen detail copy never stays on screen
     * without it.
     */
    @Override
    public void onDismiss() {
        if (this.detailPopup != null)
            this.detailPopup.dismiss();
    }

    /**
     * Needs the ButterKnife views, so it runs in onViewCreated after super has bound them.
     */
    private void initHeader() {
        this.shv.getIvLeft().setOnClickListener(this);
        this.rightHeaderIcon = this.shv.getIvRight();
        this.rightHeaderIcon.setOnClickListener(this);
        this.btnShare.setOnClickListener(this);
    }

    /**
     * After a successful change of default, the details are loaded again so the screen shows the
     * server's state.
     */
    private void onDefaultResult(Boolean success) {
        if (success.booleanValue())
            this.viewModel.loadShoesDetail(this.shoes.id);
    }

    /**
     * The loading indicator started by onDeleteConfirmed is hidden either way, and the screen
     * closes only on success.
     */
    private void onDeleteResult(Boolean success) {
        hideLoading();
        if (success.booleanValue())
            goBack();
    }

    /**
     * On success, the type is set from isDefaultRequested (1 for default, 0 otherwise), so the
     * next bottom sheet shows the opposite row.
     */
    private void onEditResult(Boolean success) {
        hideLoading();
        if (success.booleanValue()) {
            if (this.isDefaultRequested) {
                this.shoes.type = 1;
            } else {
                this.shoes.type = 0;
            }
            ToastUtil.show(R.string.edit_success);
        }
    }

    private void onDeleteConfirmed(DialogInterface paramDialogInterface, int paramInt) {
        showLoading();
        this.viewModel.deleteShoes(this.shoes.id);
    }

    /**
     * The new fragment is registered as the container's currentFragment before it starts, so the
     * activity can reach it.
     */
    private void onEditClicked(BottomSheetDialog paramBottomSheetDialog, View paramView) {
        paramBottomSheetDialog.dismiss();
        Bundle bundle = new Bundle();
        bundle.putSerializable("shoes", this.shoes);
        ShoesActionCallback shoesActionCallback = new ShoesActionCallback();
        if (getActivity() instanceof CommonContainerActivity)
            ((CommonContainerActivity)getActivity()).currentFragment = shoesActionCallback;
        startFragment(shoesActionCallback, bundle);
    }

    /**
     * This and onCancelDefaultClicked differ only in the flag they pass to requestSetDefault.
     */
    private void onSetDefaultClicked(BottomSheetDialog paramBottomSheetDialog, View paramView) {
        paramBottomSheetDialog.dismiss();
        requestSetDefault(Boolean.valueOf(true));
    }

    private void onCancelDefaultClicked(BottomSheetDialog paramBottomSheetDialog, View paramView) {
        paramBottomSheetDialog.dismiss();
        requestSetDefault(Boolean.valueOf(false));
    }

    private void onRemoveClicked(BottomSheetDialog paramBottomSheetDialog, View paramView) {
        paramBottomSheetDialog.dismiss();
        showDeleteConfirm();
    }

    private static void onCancelClicked(BottomSheetDialog paramBottomSheetDialog, View paramView) {
        paramBottomSheetDialog.dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_shoes_detail;
    }

    /**
     * Merges only the non-null fields of the record, so a partial record keeps the earlier values;
     * the local shoes must already exist from the arguments.
     */
    private void onShoesUpdated(ShoesRecord shoesRecord) {
        if (shoesRecord.getId() != null)
            this.shoes.id = shoesRecord.getId();
        if (shoesRecord.getShoesName() != null)
            this.shoes.shoes_name = shoesRecord.getShoesName();
        if (shoesRecord.getBrands() != null)
            this.shoes.brands = shoesRecord.getBrands();
        if (shoesRecord.getColor() != null)
            this.shoes.color = shoesRecord.getColor();
        if (shoesRecord.getModelName() != null)
            this.shoes.model_name = shoesRecord.getModelName();
        if (shoesRecord.getPicUrl() != null)
            this.shoes.pic_url = shoesRecord.getPicUrl();
        if (shoesRecord.getTotalTime() != null)
            this.shoes.total_time = DateUtils.formatElapsedTime(shoesRecord.getTotalTime().intValue());
        if (shoesRecord.getDistance() != null)
            this.shoes.distance = (shoesRecord.getDistance().intValue() / 1000.0F);
        if (shoesRecord.getTarDistance() != null)
            this.shoes.tar_distance = shoesRecord.getTarDistance().intValue();
        if (shoesRecord.getAvgSpeed() != null)
            this.shoes.avg_speed = shoesRecord.getAvgSpeed().floatValue();
        if (shoesRecord.getRunTime() != null)
            this.shoes.run_time = shoesRecord.getRunTime().intValue();
        if (shoesRecord.getType() != null)
            this.shoes.type = shoesRecord.getType().intValue();
        if (shoesRecord.getCount() != null) {
            this.shoes.count = shoesRecord.getCount().intValue();
            this.countTextView.setText(String.valueOf(shoesRecord.getCount()));
        }
        bindShoesInfo(this.shoes);
    }

    /**
     * Rewrites every label except the count from paramShoes and reloads the photo, using the
     * placeholder until it arrives.
     */
    private void bindShoesInfo(Shoes paramShoes) {
        tvName.setText(String.format(ResUtil.getString(R.string.shoes_run_days), paramShoes.shoes_name, paramShoes.run_time));
        tvPace.setText(TimeUtil.formatPace(paramShoes.avg_speed, false));
        tvTime.setText(paramShoes.total_time);
        if (paramShoes.tar_distance <= 0.0F) {
            tvFinishDistanceKm.setText(String.format("%s km", Integer.valueOf(Math.round(paramShoes.distance))));
            tvGoalDistanceKm.setText(String.format("%s km", Integer.valueOf( Math.round(paramShoes.distance))));
            progressBar.setMax((int) paramShoes.distance);
        } else {
            tvFinishDistanceKm.setText(String.format("%s km", Integer.valueOf(Math.round(paramShoes.distance))));
            tvGoalDistanceKm.setText(String.format("%s km", Integer.valueOf(Math.round(paramShoes.tar_distance))));
            progressBar.setMax((int) paramShoes.tar_distance);
        }
        progressBar.setProgress((int) paramShoes.distance);
        ImageLoader.with(this.context).load(paramShoes.pic_url).placeholder(2131231325).into(this.ivShoes);
    }

    /**
     * Sends the stored user id (0 if none is stored), the shoes id and type 1 to make them default
     * or 0 to undo it. It shows loading first, and the flag is kept for onEditResult.
     */
    private void requestSetDefault(Boolean paramBoolean) {
        showLoading();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userId", Integer.valueOf(

                PrefHelper.getInt("USER_ID", 0)));
        hashMap.put("shoesId", this.shoes.id);
        if (paramBoolean.booleanValue()) {
            hashMap.put("type", Integer.valueOf(1));
            this.isDefaultRequested = true;
        } else {
            hashMap.put("type", Integer.valueOf(0));
            this.isDefaultRequested = false;
        }
        this.viewModel.setShoesType(hashMap);
    }

    /**
     * Back is always consumed here and handled by goBack.
     */
    @Override
    public boolean onBackPressed() {
        goBack();
        return true;
    }

    /**
     * Attaches the observers before reading the argument; a Shoes object must be passed under
     * "shoes", because onViewCreated reads its id right after.
     */
    private void initData() {
        observeViewModel();
        Bundle bundle = getArguments();
        if (bundle != null)
            this.shoes = (Shoes)bundle.getSerializable("shoes");
    }

    /**
     * Order matters: header listeners, then observers and the shoes argument, then the two
     * requests that both key on shoes.id.
     */
    @Override
    public void onViewCreated(View paramView, Bundle paramBundle) {
        super.onViewCreated(paramView, paramBundle);
        initHeader();
        initData();
        this.viewModel.loadShoesDetail(this.shoes.id);
        this.viewModel.refreshShoes(this.shoes.id);
    }

    /**
     * The detail popup is shown before the share panel, so rootLayout is set before any share
     * button can be pressed.
     */
    public void showPopups() {
        showDetailPopup();
        showShareOptions();
    }

    private void onMediaScanFinished(int count, int time) {}
}
