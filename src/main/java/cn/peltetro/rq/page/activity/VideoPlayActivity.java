/*
 * Screen for playing a video passed in by its launching intent, with a toolbar for speed choice,
 * draw-tool selection, a switch to a landscape screen and on-screen recording. Recording flows
 * from the record button through the RECORD_AUDIO permission check and the system screen-capture
 * prompt into a ScreenRecorder run on a background executor, writing to recordPath. Saving then
 * transcodes that recording to tempPath, has the media scanner index the result, tags its
 * MediaStore row and closes the screen. The isRecording flag is shared state that gates the record
 * button, the landscape dialog and the look of the switch button.
 */
package cn.peltetro.rq.page.activity;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import transcode.InputSource;
import transcode.TranscodeListener;
import transcode.Transcoder;
import transcode.Transcoder.Options;

import cn.peltetro.rq.MyApplication;
import cn.peltetro.rq.bean.VideoInfo;
import cn.peltetro.rq.page.BaseActivity;
import cn.peltetro.rq.view.WheelBarView;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.ui.PlayerView;
import com.peltetro.peltetro.R;

import app.common2.AppComponent;
import app.common2.ExecutorUtil;
import app.common2.FileUtils;
import app.common2.LogUtils;
import app.common2.PathUtils;
import app.common2.PermissionUtil;
import app.common2.ResUtil;
import app.common2.ScreenUtils;
import app.common2.StringChecks;
import app.common2.ToastUtil;

import player.PlaybackCallback;

import recorder.ScreenRecorder;

import ui.popup.PopupDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;

/**
 * Listens for touches on the wheel bar, speed radio changes, player callbacks and wheel bar
 * movement, and receives view clicks through ButterKnife.
 */
public class VideoPlayActivity extends BaseActivity implements View.OnTouchListener, RadioGroup.OnCheckedChangeListener, PlaybackCallback, WheelBarView.BarMovedListener {


    @BindView(R.id.btn_video_play_save_record)
    Button btnSaveRecord;
    @BindView(R.id.btn_video_play_switch_land)
    Button btnSwitchLand;
    @BindView(R.id.frame_layout_texture)
    FrameLayout frameLayoutTexture;
    @BindView(R.id.ib_video_play_pause)
    ImageButton ibPause;
    @BindView(R.id.ib_video_play_record)
    ImageButton ibRecord;
    @BindView(R.id.ib_video_play_speed)
    ImageButton ibPlaySpeed;
    @BindView(R.id.ib_video_play_start)
    ImageButton ibStart;
    @BindView(R.id.iv_video_play_draw_line)
    ImageView ivDrawLine;
    @BindView(R.id.iv_video_play_draw_curev)
    ImageView ivDrawCurev;
    @BindView(R.id.iv_video_play_draw_angle)
    ImageView ivDrawAngle;
    @BindView(R.id.iv_video_play_draw_square)
    ImageView ivDrawSquare;
    @BindView(R.id.iv_video_play_draw_time)
    ImageView ivDrawTime;
    @BindView(R.id.exo_player_view)
    PlayerView playerView;
    @BindView(R.id.tv_video_play_duration)
    TextView tvCurTime;

    /**
     * Rebuilt on each tap of the speed button and dismissed once a speed is picked.
     */
    private PopupDialog popupWindow;
    private float playbackSpeed = 1.0f;
    /**
     * Offset passed to seekBy by the backward (-50) and forward (+50) buttons.
     */
    private int seekStep = 50;
    private String videoPath;
    private VideoInfo videoInfo;

    private boolean playerReady = false;
    private ArrayList<ImageView> drawToolViews;

    private int screenWidth;
    private int screenHeight;
    private int screenDensityDpi;

    /**
     * Cancelled and cleared in onDestroy if one is present.
     */
    private Timer timer;
    private ScreenRecorder screenRecorder;
    private boolean isRecording = false;
    /**
     * Raw output of the screen recorder and input to the transcoder; a fresh path is created for
     * each recording session.
     */
    private String recordPath;
    /**
     * Transcoded copy that the media scanner indexes and whose MediaStore row is tagged after
     * scanning.
     */
    private String tempPath;

    private Handler mainHandler;

    /**
     * Built with the application context when the activity is constructed; connect() is called
     * only after a successful transcode, so the scan below always targets the newest tempPath.
     */
    private MediaScannerConnection mediaScanner = new MediaScannerConnection(MyApplication.getContext(), new MediaScannerConnection.MediaScannerConnectionClient() {
        @Override
        public void onMediaScannerConnected() {
            if (!StringChecks.isNullOrEmpty(tempPath)) {
                mediaScanner.scanFile(tempPath, "video/mp4");
            }
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
            // Disconnects after the single scan, then updates every external video row whose _data
            // column equals tempPath, setting its artist to "RQ", and closes the screen.
            mediaScanner.disconnect();
            dismissLoading();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Video.Media.ARTIST, "RQ");
            String[] paths = new String[1];
            paths[0] = tempPath;
            getContentResolver().update(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values, "_data=?", paths);
            finish();
        }
    });

    /**
     * Does nothing when no recording file exists, e.g. if save is tapped before any recording was
     * made. Otherwise keeps the screen on while the transcode runs, writing a 60 fps copy at
     * quality 3 to a new temp path.
     */
    private void saveRecord() {
        File videoFile = new File(recordPath);
        if (!videoFile.exists()) {
            return;
        }
        showLoading();
        ToastUtil.showLongToastRes(R.string.please_wait_for_saving);
        InputSource source = new InputSource(recordPath);
        int videoHeight = frameLayoutTexture.getHeight();
        ScreenUtils.keepScreenOn(this);
        tempPath = PathUtils.createTempPath();
        Options options = new Options(tempPath);
        options.fps = 60;
        options.quality = 3;
        // Listener callbacks post their view changes to the main handler, so the save button and
        // toasts are only touched on the UI thread.
        Transcoder.transcode(source, options, new TranscodeListener() {
            @Override
            public void onSuccess() {
                new File(tempPath).exists();
                // Starts the scan chain: onMediaScannerConnected scans tempPath and
                // onScanCompleted finishes the activity.
                mediaScanner.connect();
                clearTempFiles();
                MyApplication.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        btnSaveRecord.setVisibility(View.INVISIBLE);
                    }
                });
            }

            @Override
            public void onFailure() {
                // On failure the loading state is dismissed and the save button hidden, leaving
                // the user on this screen with a short failure toast.
                clearTempFiles();
                MyApplication.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShortToastRes(R.string.fail);
                        dismissLoading();
                        btnSaveRecord.setVisibility(View.INVISIBLE);
                    }
                });
            }

            @Override
            public void onProgress(float progress) {

            }
        });
    }

    /**
     * Deletes the whole directory returned by PathUtils.getDir(), not one file, so it is called
     * before each recording, on switching screens and on destroy.
     */
    private void clearTempFiles() {
        FileUtils.deleteFile(PathUtils.getDir().getAbsolutePath());
    }

    private void seekBy(int offset) {
        if (!playerReady) {
            throw null;
        }
    }

    /**
     * Real display size and density are stored for ScreenRecorder, which is built with these three
     * values in onActivityResult.
     */
    private void readScreenMetrics() {
        DisplayMetrics displayMetrics = ResUtil.getRealDisplayMetrics(this);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        screenDensityDpi = displayMetrics.densityDpi;
    }


    /**
     * The launching intent must carry a VideoInfo under the "videoInfo" key; with none, reading
     * its path throws a NullPointerException during onCreate.
     */
    private void loadVideoInfo() {
        videoInfo = (VideoInfo) getIntent().getSerializableExtra("videoInfo");
        videoPath = videoInfo.path;
    }


    /**
     * The dialog is skipped while the activity is finishing and while a recording is running, so a
     * recording cannot be cut off by switching screens.
     */
    private void showSwitchLandDialog() {
        if (isFinishing()) {
            return;
        }
        boolean isRecording = this.isRecording;
        if (!isRecording) {
            new AlertDialog.Builder(this).setTitle(R.string.switch_landscape_mode).setMessage(R.string.switch_landscape_mode_des).setNegativeButton(R.string.cancel, null).setPositiveButton(R.string.switch_landscape_mode, (di, i) -> this.startLandscape(di, i)).create().show();
        }
    }

    private void initViews() {
        readScreenMetrics();
        mainHandler = MyApplication.getMainHandler();
        drawToolViews = new ArrayList();
        drawToolViews.add(ivDrawLine);
        drawToolViews.add(ivDrawCurev);
        drawToolViews.add(ivDrawAngle);
        drawToolViews.add(ivDrawSquare);
        drawToolViews.add(ivDrawTime);
    }

    /**
     * Uses the same "videoInfo" key that loadVideoInfo reads, and only starts the landscape screen
     * and finishes this one when the video file still exists; otherwise the user stays here.
     */
    private void startLandscape(DialogInterface dialog, int which) {
        clearTempFiles();
        Intent intent = new Intent(this, VideoPlayLandActivity.class);
        intent.putExtra("videoInfo", videoInfo);
        if (videoInfo != null && new File(videoInfo.path).exists()) {
            startActivity(intent);
            finish();
        }
    }

    private void pausePlayback() {
        throw null;
    }

    private void togglePlayback() {
        throw null;
    }

    /**
     * Switches the button's icon and text color between a recording and an idle look. Bounds are
     * set first because setCompoundDrawables draws each drawable at its own bounds.
     */
    private void updateSwitchLandButton(boolean isRecording) {
        if (isRecording) {
            Drawable img = getResources().getDrawable(2131231236);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            btnSwitchLand.setTextColor(ResUtil.getColor(R.color.text_000000_30));
            btnSwitchLand.setCompoundDrawables(img, null, null, null);

        } else {
            Drawable img = getResources().getDrawable(2131231235);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            btnSwitchLand.setTextColor(ResUtil.getColor(R.color.text_ff888888));
            btnSwitchLand.setCompoundDrawables(img, null, null, null);
        }
    }

    /**
     * The radio group in the popup reports back to onCheckedChanged. One tenth of the speed
     * button's width is passed along with the anchor, e.g. 8 for an 80-pixel-wide button.
     */
    private void showSpeedOptions() {
        popupWindow = new PopupDialog.Builder().setContext(this).setLayoutResId(R.layout.pop_win_video_play_forward).setOutsideTouchable(true).setAnimationStyle(R.style.face_icon_anim).setWidth(-2).setHeight(-2).setFocusable(true).setBackground(new ColorDrawable(0)).build();
        RadioGroup radioGroup = (RadioGroup) popupWindow.findViewById(R.id.rg_video_play_forward);
        radioGroup.setOnCheckedChangeListener(this);
        popupWindow.show(ibPlaySpeed, (int) (ibPlaySpeed.getWidth() * 0.1), 0, 0);
    }

    private void startPlayback() {
        throw null;
    }

    /**
     * Opens the system screen-capture consent prompt; the result comes back in onActivityResult
     * under request code 5888.
     */
    private void requestScreenCapture() {
        MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) getSystemService("media_projection");
        startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), 5888);
    }

    /**
     * Shows the save button so the finished recording can be transcoded. The recorder is stopped
     * and dropped only when one exists, so a second call only re-shows the button and clears the
     * selection.
     */
    private void stopRecording() {
        btnSaveRecord.setVisibility(View.VISIBLE);
        ibRecord.setSelected(false);
        if (screenRecorder != null) {
            screenRecorder.stop();
            isRecording = false;
            screenRecorder = null;
            ToastUtil.showLongToast(ResUtil.getString2(R.string.click_to_save_video));
        }
    }

    @Override
    public float getCurrentProgress() {
        throw null;
    }

    @Override
    public float getDuration() {
        throw null;
    }

    @Override
    public void onMoved(float currentTime) {
        if (!playerReady) {
            throw null;
        }
    }

    /**
     * Index order follows the list built in initViews: 0 line, 1 curve, 2 angle, 3 square, 4 time.
     * Exactly one tool ends up selected, and an index outside 0 to 4 throws
     * IndexOutOfBoundsException.
     */
    public void selectDrawTool(int index) {
        for (int i = 0; i < drawToolViews.size(); i++) {
            drawToolViews.get(i).setSelected(false);
        }
        drawToolViews.get(index).setSelected(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code -1 is RESULT_OK; on it, temp files are cleared, the recording flag and
        // button states are set, and the recorder is started on the executor with the stored
        // screen metrics. Any other result only logs a cancellation.
        if (requestCode == 5888) {
            if (resultCode == -1) {
                clearTempFiles();
                btnSaveRecord.setVisibility(View.INVISIBLE);
                ibRecord.setSelected(isRecording = true);
                updateSwitchLandButton(isRecording);
                recordPath = PathUtils.createRecordPath();
                screenRecorder = new ScreenRecorder(this, resultCode, data, screenWidth, screenHeight, screenDensityDpi, recordPath);
                ExecutorUtil.execute(screenRecorder);
                return;
            }
            LogUtils.info("User cancelled");
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Each radio maps to a playback speed factor, e.g. x2 gives 0.5 and x8 gives 0.125. Each
     * matched choice dismisses the popup and swaps the speed icon, and an unmatched id leaves
     * playbackSpeed unchanged.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_video_play_forward_x1:
                popupWindow.dismiss();
                ibPlaySpeed.setImageResource(2131231285);
                playbackSpeed = 1.0f;
                break;
            case R.id.rb_video_play_forward_x2:
                popupWindow.dismiss();
                ibPlaySpeed.setImageResource(2131231289);
                playbackSpeed = 0.5f;
                break;
            case R.id.rb_video_play_forward_x4:
                popupWindow.dismiss();
                ibPlaySpeed.setImageResource(2131231293);
                playbackSpeed = 0.25f;
                break;
            case R.id.rb_video_play_forward_x8:
                popupWindow.dismiss();
                ibPlaySpeed.setImageResource(2131231297);
                playbackSpeed = 0.125f;
                break;
        }
        new PlaybackParameters(playbackSpeed);
        throw null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent.get().inject(this);
        setContentView(R.layout.activity_video_play);
        ButterKnife.bind(this);
        loadVideoInfo();
        initViews();
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Removes leftover recordings and transcode output when the screen goes away.
        clearTempFiles();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 10002 matches the RECORD_AUDIO request made by the record button; a first result of
        // 0 (PERMISSION_GRANTED) goes straight on to the screen-capture prompt.
        if (requestCode == 10002 && grantResults.length > 0 && grantResults[0] == 0) {
            requestScreenCapture();
        }
    }

    /**
     * Always returns false, so the touched view still handles the event itself after playback is
     * paused.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (view.getId() == R.id.wbv_video_play) {
            pausePlayback();
            return false;
        }
        return false;
    }


    /**
     * Clicks on the record button and the draw-tool views return from the method directly, while
     * the other cases break out of the switch.
     */
    @OnClick({R.id.ib_video_play_record, R.id.ib_video_play_start, R.id.ib_video_play_pause, R.id.ib_video_play_speed, R.id.ib_video_play_backward, R.id.ib_video_play_forward, R.id.btn_video_play_save_record, R.id.btn_video_play_switch_land, R.id.iv_video_play_draw_line, R.id.iv_video_play_draw_curev, R.id.iv_video_play_draw_angle, R.id.iv_video_play_draw_square, R.id.iv_video_play_draw_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_video_play_save_record:
                saveRecord();
                break;
            case R.id.btn_video_play_switch_land:
                showSwitchLandDialog();
                break;
            case R.id.ib_video_play_backward:
                pausePlayback();
                seekBy(-seekStep);
                break;
            case R.id.ib_video_play_forward:
                pausePlayback();
                seekBy(seekStep);
                break;
            case R.id.ib_video_play_pause:
                togglePlayback();
                break;
            case R.id.ib_video_play_record:
                // A tap while recording stops and refreshes the switch button; otherwise capture
                // is requested at once if audio permission is held, or the permission is asked for
                // and capture follows in onRequestPermissionsResult.
                if (isRecording) {
                    stopRecording();
                    updateSwitchLandButton(isRecording);
                    return;
                } else if (PermissionUtil.hasPermission(this, "android.permission.RECORD_AUDIO")) {
                    requestScreenCapture();
                    return;
                } else {
                    PermissionUtil.requestPermission(this, "android.permission.RECORD_AUDIO", 10002);
                    return;
                }
            case R.id.ib_video_play_speed:
                showSpeedOptions();
                break;
            case R.id.ib_video_play_start:
                startPlayback();
                break;
            case R.id.iv_video_play_draw_angle:
                selectDrawTool(2);
                return;
            case R.id.iv_video_play_draw_curev:
                selectDrawTool(1);
                return;
            case R.id.iv_video_play_draw_line:
                selectDrawTool(0);
                return;
            case R.id.iv_video_play_draw_square:
                selectDrawTool(3);
                return;
            case R.id.iv_video_play_draw_time:
                selectDrawTool(4);
                return;
            default:
                return;
        }
    }
}
