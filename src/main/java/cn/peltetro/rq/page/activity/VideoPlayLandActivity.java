/*
 * Shows a video in landscape full screen with drawing tools, lets the user record the screen over
 * it, and stores typed-in analysis numbers with the video's media entry. onCreate binds the views
 * first, then reads the VideoInfo from the intent and fills the note fields from its bookmark
 * JSON, then measures the screen for the recorder. Recording runs as a chain: audio permission,
 * then screen-capture consent, then onActivityResult, then startRecording. Saving a recording runs
 * as a second chain: confirmSaveDialog, then saveVideo crops and transcodes the recording, then
 * the media scanner callback updates the media entry and closes the page. The isRecording flag
 * decides which buttons act, and outputPath connects the transcode step to the scanner callbacks.
 */
package cn.peltetro.rq.page.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import transcoder.InputSource;
import transcoder.Transcoder;
import transcoder.TranscodeListener;

import cn.peltetro.rq.MyApplication;
import cn.peltetro.rq.bean.VideoAnalysisInfo;
import cn.peltetro.rq.bean.VideoInfo;
import cn.peltetro.rq.page.BaseActivity;
import cn.peltetro.rq.view.CustomDrawView;
import cn.peltetro.rq.view.WheelBarView;

import common.DialogHelper;
import app.common2.ExecutorUtil;
import app.common2.ImageSaver;
import app.common2.LogUtils;
import app.common2.PathUtils;
import app.common2.PermissionUtil;
import app.common2.ResUtil;
import app.common2.ScreenUtils;
import app.common2.StringChecks;
import app.common2.TimeUtil;
import app.common2.ToastUtil;
import app.common2.FileUtils;
import app.common2.AppComponent;
import app.prefs.PrefHelper;
import ui.popup.PopupDialog;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.peltetro.peltetro.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import playback.PlaybackCallback;

import recorder.ScreenRecorder;

public class VideoPlayLandActivity extends BaseActivity implements View.OnTouchListener, PlaybackCallback,Player.Listener,  WheelBarView.BarMovedListener, View.OnClickListener {
    @BindView(R.id.tv_video_play_duration)
    TextView tvCurTime;
    @BindView(R.id.pb_video_play_land)
    ProgressBar pbVideo;
    @BindView(R.id.ib_video_play_land_note)
    ImageButton ibNote;
    @BindView(R.id.btn_video_play_land_record)
    Button btnRecord;
    @BindView(R.id.btn_video_play_land_record_finish)
    Button btnRecordFinish;
    @BindView(R.id.btn_video_play_land_speed)
    Button btnLowSpeed;
    @BindView(R.id.ib_video_play_pause)
    ImageButton ibPause;
    @BindView(R.id.ib_video_play_start)
    ImageButton ibStart;
    @BindView(R.id.draw_view_video_play)
    CustomDrawView drawView;
    @BindView(R.id.btn_video_play_clean_option)
    Button btnCleanOption;
    // 分析窗口
    @BindView(R.id.ll_video_play_land_note)
    LinearLayout llNote;
    @BindView(R.id.layout_video_play_land_note)
    ConstraintLayout clNote;
    @BindView(R.id.wbv_video_play)
    WheelBarView wheelBarView;
    @BindView(R.id.btn_video_play_land_note_finish)
    Button btnNoteFinish;
    /**
     * Created in startRecording and run on ExecutorUtil; releaseRecorder quits it and clears it,
     * so at most one recorder is held.
     */
    private ScreenRecorder screenRecorder;

    @BindView(R.id.et_video_play_land_five_meter_time)
    EditText etFiveMeterTime;
    @BindView(R.id.et_video_play_land_two_step_time)
    EditText etTwoStepTime;

    @BindView(R.id.et_video_play_land_left_step_time)
    EditText etLeftStepTime;
    @BindView(R.id.et_video_play_land_right_step_time)
    EditText etRightStepTime;
    @BindView(R.id.et_video_play_land_leg_length)
    EditText etLegLength;

    // 画布
    @BindView(R.id.ll_video_play_land_draw)
    LinearLayout llDraw;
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
    /**
     * Holds the five drawing-tool icons in index order 0 to 4 (line, curve, angle, square, time),
     * which is the order setDrawType and onViewClicked use.
     */
    private ArrayList<ImageView> drawTypeViews;

    @BindView(R.id.rl_video_play_land_head)
    RelativeLayout rlHead;
    @BindView(R.id.cl_wheel)
    ConstraintLayout clWheel;


    @BindView(R.id.tv_play_video_play_land_toast)
    TextView tvToast;
    @BindView(R.id.ll_video_play_land_speed)
    LinearLayout llSpeed;


    @BindView(R.id.texture_view_video_play_land)
    TextureView textureView;
    /**
     * Used as the offset in seekBy: backward passes -20 and forward passes +20.
     */
    private int seekStep = 20;
    /**
     * True from startRecording until releaseRecorder; while set, the record and note buttons do
     * nothing and only the finish button acts.
     */
    private boolean isRecording;
    /**
     * Counts RecordTimerTask ticks, one per second; stopRecording sets it back to 0 for the next
     * recording.
     */
    private int recordSeconds;
    /**
     * The density, width and height fields are filled by readScreenMetrics and handed to
     * ScreenRecorder as the capture size.
     */
    private int screenDensity;
    private int screenHeight;
    private int screenWidth;
    private Timer recordTimer;
    private Timer timer;
    private Handler handler;
    /**
     * A new path from PathUtils for each recording; saveVideo checks that this file exists before
     * transcoding it.
     */
    private String recordPath;
    private boolean isCoach;
    /**
     * Set by saveVideo just before transcoding; the scanner callback and updateMediaRecord read it
     * afterwards to find the saved file.
     */
    private String outputPath;
    /**
     * Set only in onPlayerStateChanged when the state becomes STATE_READY; nothing shown sets it
     * back to false.
     */
    private boolean isPlayerReady = false;

    private PopupDialog cleanOptionPopup;
    // speed
    private float playbackSpeed = 1;
    /**
     * Rebuilt on every showSpeedOptionPopup and read afterwards in onClick and
     * updateSpeedSelection.
     */
    private PopupDialog speedOptionPopup;

    /**
     * Stays null until a bookmark parses in loadBookmark; saveAnalysisInfo creates it if it is
     * still null.
     */
    private VideoAnalysisInfo analysisInfo;
    private VideoInfo videoInfo;
    /**
     * Copied from the intent's VideoInfo; used to read video metadata and as the DATA key when
     * writing the bookmark.
     */
    private String videoPath;
    /**
     * Built once with the application context. saveVideo's onSuccess connects it; on connect it
     * scans outputPath, and when that scan completes it disconnects, updates the media row and
     * finishes the activity.
     */
    private MediaScannerConnection mediaScanner = new MediaScannerConnection(MyApplication.getAppContext(), new MediaScannerConnection.MediaScannerConnectionClient() {
        @Override
        public void onMediaScannerConnected() {
            if (!StringChecks.isNullOrEmpty(outputPath)) {
                mediaScanner.scanFile(outputPath, "video/mp4");
            }
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
            mediaScanner.disconnect();
            dismissLoadingDialog();
            updateMediaRecord();
            finish();
        }
    });

    /**
     * ButterKnife.bind runs before loadVideoInfo because loadBookmark writes into the bound
     * EditTexts. Without a VideoInfo extra, the method returns early and skips view setup, screen
     * metrics and the coach check.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent.getInstance().addActivity(this);
        // 全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_play_land);
        ButterKnife.bind(this);

        scanMediaFile();
        boolean videoLoaded = loadVideoInfo();
        if (!videoLoaded) {
            return;
        }
        initViews();
        readScreenMetrics();
        isCoach = PrefHelper.getBoolean("IS_COACH", false);
        if (isCoach) {
            llNote.setVisibility(View.VISIBLE);
        } else {
            llNote.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Used by both the back button and system back; it closes the page without saving notes and
     * without asking about a recording.
     */
    private void exitPage() {
        finish();
    }

    /**
     * Skips everything when the recording file is missing. The crop keeps only the video area: it
     * starts after the speed panel on the left and below the header. Its width leaves out both
     * side panels, and its height leaves out the header, the wheel and the progress bar.
     */
    private void saveVideo() {
        if (!new File(recordPath).exists()) {
            return;
        }
        showLoadingDialog();
        ToastUtil.showLongToastRes(R.string.please_wait_for_saving);
        // The crop is measured in on-screen pixels, so it matches the recording only because the
        // recorder captured the full screen at screenWidth by screenHeight.
        InputSource input = new InputSource(recordPath);
        // Pixel arithmetic from current view sizes. Example: screen 1920 wide, llDraw 200, llSpeed
        // 160 gives width = 1560. Texture 1080 high, head 120, wheel 150, bar 10 gives height = 800.
        float videoX = llSpeed.getWidth();
        float videoY = rlHead.getHeight();
        float videoWidth = screenWidth - llDraw.getWidth() - llSpeed.getWidth();
        // With a navigation bar, the width is taken from the real display width, and x grows by
        // the bar's height.
        if (DialogHelper.hasNavigationBar(this)) {
            videoX += ScreenUtils.getNavigationBarHeight(this);
            videoWidth = ResUtil.getRealDisplayMetrics().widthPixels - llDraw.getWidth() - llSpeed.getWidth();
        }
        float videoHeight = textureView.getHeight() - rlHead.getHeight() - clWheel.getHeight() - pbVideo.getHeight();
        input.setCropRegion(videoX, videoY, videoWidth, videoHeight);
        // A fresh output path on each save, so an earlier saved file is not overwritten.
        outputPath = PathUtils.newOutputPath();
        Transcoder.TranscodeOptions options = new Transcoder.TranscodeOptions(outputPath);
        options.frameRate = 60;
        options.keyFrameInterval = 3;
        // The listener reports the outcome; on success the page closes later through the scanner,
        // and on failure it stays open with a toast.
        Transcoder.transcode(input, options, new TranscodeListener() {
            @Override
            public void onProgress(float progress) {
            }

            // Connecting the scanner starts the chain that scans outputPath, marks the media row
            // in updateMediaRecord and calls finish.
            @Override
            public void onSuccess() {
                dismissLoadingDialog();
                mediaScanner.connect();
                scanMediaFile();
            }

            // The recording file is left in place and the activity stays open, so the user can
            // record again.
            @Override
            public void onFailure() {
                ToastUtil.showShortToastRes(R.string.fail);
                dismissLoadingDialog();
                scanMediaFile();
            }
        });
    }

    /**
     * Rescans the whole record folder. It runs at start, after a recording begins, after a save or
     * cancel, and on destroy, so the media store sees files as they appear or change.
     */
    private void scanMediaFile() {
        FileUtils.scanFolder(PathUtils.getRecordDir().getAbsolutePath());
    }

    private void seekBy(int offsetSeconds) {
        if (!isPlayerReady) {
            // no player is attached here, so this throws a NullPointerException
            throw null;
        }
    }

    @Override // PlaybackCallback
    public float getPosition() {
        // no player is attached here, so this throws a NullPointerException
        throw null;
    }

    @Override // PlaybackCallback
    public float getDuration() {
        // no player is attached here, so this throws a NullPointerException
        throw null;
    }

    /**
     * Reads the metrics once in onCreate; if the device rotates later, these values are not
     * refreshed.
     */
    private void readScreenMetrics() {
        DisplayMetrics dm = ResUtil.getDisplayMetrics(this);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        screenDensity = dm.densityDpi;
    }

    /**
     * Returns false only when the intent has no "videoInfo" extra; a present extra with no
     * bookmark still counts as loaded.
     */
    private boolean loadVideoInfo() {
        boolean success = false;

        videoInfo = (VideoInfo) getIntent().getSerializableExtra("videoInfo");
        if (videoInfo != null) {
            videoPath = videoInfo.path;
            loadBookmark();
            success = true;
        }

        return success;
    }


    /**
     * Registers this activity as both the bar-moved listener and the touch listener of the wheel,
     * so a touch pauses playback before the bar moves.
     */
    private void initViews() {
        wheelBarView.setOnBarMovedListener(this);
        wheelBarView.setOnTouchListener(this);
        wheelBarView.setBackground(0);
        wheelBarView.setLineColor(Color.WHITE);
        handler = MyApplication.getMainHandler();
        // getVideoMeta returns an int array; only the element at index 2 is used here, as the
        // progress bar's maximum.
        int[] videoSize = ImageSaver.getVideoMeta(videoPath);

        pbVideo.setMax(videoSize[2]);
        pbVideo.setProgress(0);

        // The order in which icons are added here fixes the index that setDrawType selects.
        drawTypeViews = new ArrayList<>();
        drawTypeViews.add(ivDrawLine);
        drawTypeViews.add(ivDrawCurev);
        drawTypeViews.add(ivDrawAngle);
        drawTypeViews.add(ivDrawSquare);
        drawTypeViews.add(ivDrawTime);
    }

    private void pausePlayback() {
        // no player is attached here, so this throws a NullPointerException
        throw null;
    }

    private void togglePlayback() {
        // no player is attached here, so this throws a NullPointerException
        throw null;
    }

    /**
     * The system consent screen returns to onActivityResult with request code 5888, which has to
     * match the check there.
     */
    private void requestScreenCapture() {
        MediaProjectionManager projectionManager
                = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
        startActivityForResult(projectionManager.createScreenCaptureIntent(), 5888);
    }

    /**
     * A field left empty keeps its earlier value, whether that came from the bookmark or from a
     * previous save. Text that is not a number makes parseFloat or parseInt throw
     * NumberFormatException; for example, "12.5" in a step-time field fails because those fields
     * parse as int.
     */
    private void saveAnalysisInfo() {
        if (analysisInfo == null) {
            analysisInfo = new VideoAnalysisInfo();
        }
        if (!StringChecks.isNullOrEmpty(etFiveMeterTime.getText().toString())) {
            analysisInfo.paceSecond = Float.parseFloat(etFiveMeterTime.getText().toString());
        }
        if (!StringChecks.isNullOrEmpty(etTwoStepTime.getText().toString())) {
            analysisInfo.cadenceSecond = Float.parseFloat(etTwoStepTime.getText().toString());
        }
        if (!StringChecks.isNullOrEmpty(etLeftStepTime.getText().toString())) {
            analysisInfo.leftStepTime = Integer.parseInt(etLeftStepTime.getText().toString());
        }
        if (!StringChecks.isNullOrEmpty(etRightStepTime.getText().toString())) {
            analysisInfo.rightStepTime = Integer.parseInt(etRightStepTime.getText().toString());
        }
        if (!StringChecks.isNullOrEmpty(etLegLength.getText().toString())) {
            analysisInfo.legLength = Float.parseFloat(etLegLength.getText().toString());
        }

        // The whole object is stored as Gson JSON in the BOOKMARK column. loadBookmark reads the
        // same column back through the intent's VideoInfo.
        String json = MyApplication.getGson().toJson(analysisInfo);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.BOOKMARK, json);
        // Matches the row whose DATA column equals videoPath; if no row matches, the update
        // changes nothing and no error is raised.
        String whereClause = MediaStore.Video.Media.DATA + "=?";
        String[] whereArgs = new String[]{videoPath};
        getContentResolver().update(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values, whereClause, whereArgs);
    }

    /**
     * Parses the bookmark only when it starts with "{"; any other non-empty text leaves
     * analysisInfo null and the fields empty.
     */
    private void loadBookmark() {
        String bookmarkJson = videoInfo.bookmark;
        if (!StringChecks.isNullOrEmpty(bookmarkJson)) {
            if (bookmarkJson.startsWith("{")) {
                analysisInfo = MyApplication.getGson().fromJson(bookmarkJson, VideoAnalysisInfo.class);
            }
            if (analysisInfo != null) {
                // String.valueOf prints floats with a decimal point, so 3f appears as "3.0" while
                // the int step times appear as "12". Saving the form again parses these values
                // back unchanged.
                etFiveMeterTime.setText(String.valueOf(analysisInfo.paceSecond));
                etTwoStepTime.setText(String.valueOf(analysisInfo.cadenceSecond));
                etLeftStepTime.setText(String.valueOf(analysisInfo.leftStepTime));
                etRightStepTime.setText(String.valueOf(analysisInfo.rightStepTime));
                etLegLength.setText(String.valueOf(analysisInfo.legLength));
            }
        }
    }

    /**
     * Builds a new popup on every click; both of its items are routed to onClick in this class.
     */
    private void showCleanOptionPopup() {
        cleanOptionPopup = new PopupDialog.Builder()
                .setContext(this)
                .setLayoutResId(R.layout.popwin_video_play_clean_option)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.face_icon_anim)
                .setWidth(WindowManager.LayoutParams.WRAP_CONTENT)
                .setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)
                .setBackground(new ColorDrawable(Color.TRANSPARENT))
                .build();
        cleanOptionPopup.findViewById(R.id.tv_video_play_clean_all).setOnClickListener(this);
        cleanOptionPopup.findViewById(R.id.tv_video_play_last_step).setOnClickListener(this);
        // The y offset is 2.5 button heights upward. For a 40 px button that is -100, so the
        // popup's top sits 60 px above the button's top edge.
        cleanOptionPopup.showAsDropDown(btnCleanOption, 0, (int) (-2.5 * btnCleanOption.getHeight()), 0);
    }

    /**
     * Does nothing while the activity is finishing, because a dialog then has no window to attach
     * to.
     */
    private void confirmSaveDialog() {
        if (isFinishing()) return;

        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(this)
                .g(R.string.should_save_video)
                .b(false)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    // Cancelling only rescans the folder: the recorded file stays on disk and is
                    // not transcoded.
                    public void onClick(DialogInterface dialog, int which) {
                        scanMediaFile();
                    }
                })
                .setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        saveVideo();
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }


    /**
     * Exact float comparison works here because playbackSpeed is only ever given these same four
     * literals, and each of them is exactly representable. Only one icon is marked, which is
     * enough because the popup is newly built each time.
     */
    private void updateSpeedSelection() {
        if (1 == playbackSpeed) {
            speedOptionPopup.findViewById(R.id.iv_video_play_speed1).setSelected(true);
        } else if (0.5f == playbackSpeed) {
            speedOptionPopup.findViewById(R.id.iv_video_play_speed2).setSelected(true);
        } else if (0.25f == playbackSpeed) {
            speedOptionPopup.findViewById(R.id.iv_video_play_speed4).setSelected(true);
        } else if (0.125f == playbackSpeed) {
            speedOptionPopup.findViewById(R.id.iv_video_play_speed8).setSelected(true);
        }
    }

    /**
     * The popup is built first and its icons are marked afterwards, because updateSpeedSelection
     * looks them up in speedOptionPopup.
     */
    private void showSpeedOptionPopup() {
        speedOptionPopup = new PopupDialog.Builder()
                .setContext(this)
                .setLayoutResId(R.layout.popwin_video_play_speed_option)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.speed_option_anim)
                .setWidth(WindowManager.LayoutParams.WRAP_CONTENT)
                .setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)
                .setBackground(new ColorDrawable(Color.TRANSPARENT))
                .build();
        speedOptionPopup.findViewById(R.id.iv_video_play_speed1).setOnClickListener(this);
        speedOptionPopup.findViewById(R.id.iv_video_play_speed2).setOnClickListener(this);
        speedOptionPopup.findViewById(R.id.iv_video_play_speed4).setOnClickListener(this);
        speedOptionPopup.findViewById(R.id.iv_video_play_speed8).setOnClickListener(this);
        // The x offset is the button width plus 8, and the y offset is minus its height. For a 120
        // by 60 button the popup opens 128 px to the right, level with the button's top edge.
        speedOptionPopup.showAsDropDown(btnLowSpeed, 1 * btnLowSpeed.getWidth() + 8, (int) (-1.0f * btnLowSpeed.getHeight()), 0);
        updateSpeedSelection();
    }

    private void startPlayback() {
        // no player is attached here, so this throws a NullPointerException
        throw null;
    }

    /**
     * resultCode and data come from the consent screen and go straight to ScreenRecorder, which
     * needs them to capture the screen.
     */
    private void startRecording(int resultCode, Intent data) {
        btnRecord.setVisibility(View.VISIBLE);
        recordTimer = new Timer();
        // A delay of 0 makes the first tick run at once, so the label shows one second as soon as
        // recording starts.
        recordTimer.schedule(new RecordTimerTask(), 0, 1000);
        scanMediaFile();
        isRecording = true;
        btnRecord.setBackgroundResource(R.drawable.btn_red_round);
        btnRecordFinish.setVisibility(View.VISIBLE);
        recordPath = PathUtils.newRecordPath();
        // Records at the size and density measured in readScreenMetrics and writes to recordPath,
        // the file saveVideo later crops.
        screenRecorder = new ScreenRecorder(VideoPlayLandActivity.this,
                resultCode, data,
                screenWidth, screenHeight, screenDensity, recordPath);
        ExecutorUtil.execute(screenRecorder);
    }

    /**
     * Restores the record button's look and resets the seconds count before releasing the
     * recorder, then offers to save the file.
     */
    private void stopRecording() {
        resetPlayer();
        btnRecordFinish.setVisibility(View.INVISIBLE);
        recordSeconds = 0;
        btnRecord.setBackgroundResource(R.drawable.bg_login_round);
        releaseRecorder();

        confirmSaveDialog();
    }

    /** Ends a recording under way: the recorder and its timer. */
    private void releaseRecorder() {
        isRecording = false;
        // Each step checks for null and clears its field, so calling this from both stopRecording
        // and onDestroy does no double release.
        if (screenRecorder != null) {
            screenRecorder.quit();
            screenRecorder = null;
        }
        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer = null;
        }
    }

    private void resetPlayer(){
        new PlaybackParameters(1.0f);
        // no player is attached here, so this throws a NullPointerException
        throw null;
    }

    /**
     * Clears the selection on every icon and then selects one. A type outside 0 to 4 throws
     * IndexOutOfBoundsException before drawView is updated.
     */
    public void setDrawType(int type) {
        for (int i = 0; i <drawTypeViews.size(); i++) {
            drawTypeViews.get(i).setSelected(false);
        }
        drawTypeViews.get(type).setSelected(true);
        drawView.setDrawType(type);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the screen-capture request code is handled; a cancelled consent is logged and
        // recording stays off.
        if (requestCode == 5888) {
            if (resultCode == Activity.RESULT_OK) {
                startRecording(resultCode, data);
            } else {
                LogUtils.log("User cancelled");
            }
        }
    }

    /**
     * Routed through exitPage, so system back behaves the same as the on-screen back button.
     */
    @Override
    public void onBackPressed() {
        exitPage();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both clean actions act on drawView and dismiss the popup only when it has been
            // built.
            case R.id.tv_video_play_clean_all: {
                drawView.clear();
                if (cleanOptionPopup != null) cleanOptionPopup.dismiss();
                break;
            }
            case R.id.tv_video_play_last_step: {
                drawView.undo();
                if (cleanOptionPopup != null) cleanOptionPopup.dismiss();
                break;
            }
            // The chosen speed is stored in playbackSpeed, so the next showSpeedOptionPopup marks
            // this choice.
            case R.id.iv_video_play_speed1: {
                speedOptionPopup.dismiss();
                playbackSpeed = 1f;
                new PlaybackParameters(playbackSpeed);
                // no player is attached here, so this throws a NullPointerException
                throw null;
            }
            case R.id.iv_video_play_speed2: {
                speedOptionPopup.dismiss();
                playbackSpeed = 0.5f;
                new PlaybackParameters(playbackSpeed);
                throw null;
            }
            case R.id.iv_video_play_speed4: {
                speedOptionPopup.dismiss();
                playbackSpeed = 0.25f;
                new PlaybackParameters(playbackSpeed);
                throw null;
            }
            case R.id.iv_video_play_speed8: {
                speedOptionPopup.dismiss();
                playbackSpeed = 0.125f;
                new PlaybackParameters(playbackSpeed);
                throw null;
            }
            default:
                break;
        }
    }

    /**
     * ButterKnife routes every id in the annotation here.
     */
    @OnClick({R.id.btn_video_play_back, R.id.ib_video_play_backward, R.id.ib_video_play_pause,
            R.id.ib_video_play_start, R.id.ib_video_play_forward, R.id.btn_video_play_clean_option,
            R.id.iv_video_play_draw_line, R.id.iv_video_play_draw_curev, R.id.iv_video_play_draw_angle,
            R.id.iv_video_play_draw_square, R.id.iv_video_play_draw_time, R.id.ib_video_play_land_note,
            R.id.btn_video_play_land_note_finish, R.id.btn_video_play_land_record, R.id.btn_video_play_land_record_finish,
            R.id.btn_video_play_land_speed})
    public void onViewClicked(View view) {
        int id = view.getId();
        switch (id) {
            // Without RECORD_AUDIO, the method asks for it with code 10002, and
            // onRequestPermissionsResult continues to the capture request once it is granted.
            case R.id.btn_video_play_land_record:
                if (!isRecording) {
                    if (PermissionUtil.hasPermission(this, Manifest.permission.RECORD_AUDIO)) {
                        requestScreenCapture();
                    } else {
                        PermissionUtil.requestPermission(this, Manifest.permission.RECORD_AUDIO, 10002);
                    }
                }
                break;
            case R.id.btn_video_play_back: {
                exitPage();
                break;
            }
            case R.id.btn_video_play_land_speed: {
                showSpeedOptionPopup();
                break;
            }
            // Backward and forward first pause playback and then seek by minus or plus seekStep.
            case R.id.ib_video_play_backward: {
                pausePlayback();
                seekBy(0 - seekStep);
                break;
            }
            case R.id.ib_video_play_pause: {
                togglePlayback();
                break;
            }
            case R.id.ib_video_play_forward: {
                pausePlayback();
                seekBy(0 + seekStep);
                break;
            }
            case R.id.ib_video_play_start: {
                startPlayback();
                break;
            }
            case R.id.iv_video_play_draw_line: {
                setDrawType(0);
                break;
            }
            case R.id.iv_video_play_draw_curev: {
                setDrawType(1);
                break;
            }
            case R.id.iv_video_play_draw_angle: {
                setDrawType(2);
                break;
            }
            case R.id.iv_video_play_draw_square: {
                setDrawType(3);
                break;
            }
            case R.id.iv_video_play_draw_time: {
                setDrawType(4);
                break;
            }
            // The notes panel can be opened only while no recording is running.
            case R.id.ib_video_play_land_note: {
                if (!isRecording) {
                    llNote.setVisibility(View.VISIBLE);
                }
                break;
            }
            // The notes are written to the media store before the panel is hidden, so its field
            // values are still present when saved.
            case R.id.btn_video_play_land_note_finish: {
                saveAnalysisInfo();
                llNote.setVisibility(View.INVISIBLE);
                break;
            }
            case R.id.btn_video_play_land_record_finish: {
                if (isRecording) {
                    stopRecording();
                }
                break;
            }
            case R.id.btn_video_play_clean_option: {
                showCleanOptionPopup();
                break;
            }
            default:
                break;
        }
    }

    @Override // WheelBarView.BarMovedListener
    public void onMoved(float barPosition) {
        if (!isPlayerReady) {
            // no player is attached here, so this throws a NullPointerException
            throw null;
        }
    }

    /**
     * Returning false leaves the touch unconsumed, so the wheel still handles it after playback is
     * paused.
     */
    @Override // View.OnTouchListener
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.wbv_video_play:
                pausePlayback();
                break;
        }
        return false;
    }

    /**
     * Stops the recorder and its timer if a recording is still running, then rescans so any
     * partial file is indexed.
     */
    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        releaseRecorder();
        scanMediaFile();
        super.onDestroy();
    }

    /**
     * Re-applies the immersive full-screen flags on each focus change, for example after a dialog
     * or popup closes.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }
    /**
     * Marks the saved video's media row with ARTIST "RQ" and with ALBUM "1" if the output file
     * exists, or "0" if it does not.
     */
    private void updateMediaRecord() {
        ContentValues values = new ContentValues();
        String artist = "RQ";
        values.put(MediaStore.Video.Media.ARTIST, artist);
        if (!StringChecks.isNullOrEmpty(outputPath) && new File(outputPath).exists()) {
            values.put(MediaStore.Video.Media.ALBUM, "1");
        } else {
            values.put(MediaStore.Video.Media.ALBUM, "0");
        }
        String whereClause = MediaStore.Video.Media.DATA + "=?";
        String[] whereArgs = new String[]{outputPath};
        getContentResolver().update(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values, whereClause, whereArgs);

        // Reuses the same DATA where clause and outputPath argument that were used for the update.
        ImageSaver.refreshMedia(this, whereClause, new String[]{outputPath});
    }

    /**
     * Scheduled every 1000 ms by startRecording; the Timer thread only posts work, and the label
     * changes inside the posted runnable.
     */
    class RecordTimerTask extends TimerTask {
        @Override
        public void run() {
            // Posting to handler keeps view changes off the Timer's own thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    recordSeconds++;
                    btnRecord.setText(TimeUtil.formatDuration(recordSeconds, 1));
                    // A tick posted just before the timer was cancelled can still run; with
                    // isRecording false, it puts the label back to the record text instead of
                    // leaving a time shown.
                    if (!isRecording) {
                        btnRecord.setText(R.string.record_screen);
                    }
                }
            });
        }
    }

    /**
     * Reacts only to the ready and ended states; any other state changes nothing here.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        switch (playbackState) {
            case Player.STATE_READY:
                isPlayerReady = true;
                break;
            case Player.STATE_ENDED:
                resetPlayer();
                break;
        }
    }

    /**
     * Continues to the capture request only when the code is 10002 and the first result is
     * granted; a denial leaves the record button available to press again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 10002 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            requestScreenCapture();
        }
    }
}
