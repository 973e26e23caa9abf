/*
 * Plays a recorded video for running-form analysis, with five drawing-tool icons, and, for
 * coaches, pace and cadence inputs whose results update as the user types. The record button first
 * checks the audio permission, then asks the system for screen capture; the result arrives in
 * onActivityResult and starts a ScreenRecorder that writes to a temp path while a one-second timer
 * updates the button label. Saving with a recording runs EpEditor to export it to savedPath, then
 * the media scanner indexes that file, and its completion callback writes the analysis as JSON
 * into the MediaStore BOOKMARK column. Saving without a recording writes only to the original
 * video's row. The coach-comment screen returns its result into analysisInfo, which the save step
 * merges.
 */
package cn.peltetro.rq.page.activity;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.peltetro.rq.MyApplication;
import cn.peltetro.rq.bean.VideoAnalysisInfo;
import cn.peltetro.rq.bean.VideoInfo;
import cn.peltetro.rq.page.BaseActivity;
import cn.peltetro.rq.view.WheelBarView;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.ui.PlayerView;
import com.peltetro.peltetro.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.common2.AppComponent;
import app.common2.FileUtils;
import app.common2.ImageSaver;
import app.common2.LogUtils;
import app.common2.PathUtils;
import app.common2.PermissionUtil;
import app.common2.ResUtil;
import app.common2.ScreenUtils;
import app.common2.StringChecks;
import app.common2.ExecutorUtil;
import app.common2.TimeUtil;
import app.common2.ToastUtil;

import app.prefs.PrefHelper;

import playback.PlaybackCallback;

import recorder.ScreenRecorder;

import l4.FacePopupWindow;

import VideoHandle.EpEditor;
import VideoHandle.EpVideo;
import VideoHandle.OnEditorListener;

/**
 * Handles clicks from two sources: ButterKnife-bound views in onViewClicked, and the views inside
 * the two popups in onClick, which is registered as their listener when each popup is built.
 */
public class VideoPlayActivity2 extends BaseActivity implements View.OnTouchListener, WheelBarView.BarMovedListener, RadioGroup.OnCheckedChangeListener, PlaybackCallback, View.OnClickListener {

    @BindView(R.id.frame_layout_texture2)
    ConstraintLayout frameLayoutTexture;
    @BindView(R.id.iv_video_play_draw_line2)
    ImageView ivDrawLine;
    @BindView(R.id.iv_video_play_draw_curve2)
    ImageView ivDrawCurve;
    @BindView(R.id.iv_video_play_draw_angle2)
    ImageView ivDrawAngle;
    @BindView(R.id.iv_video_play_draw_square2)
    ImageView ivDrawSquare;
    @BindView(R.id.iv_video_play_draw_time2)
    ImageView ivDrawTime;
    /**
     * Filled in initViews in the order line, curve, angle, square, time, so list index 0–4 matches
     * the position that each onViewClicked case passes to selectDrawTool.
     */
    private ArrayList<ImageView> drawToolIcons;

    private VideoInfo videoInfo;
    private VideoAnalysisInfo analysisInfo;
    private String videoPath;
    /**
     * Only 1, 0.5, 0.25 or 0.125 are assigned. They are powers of two and exact in float, so the
     * == tests in highlightSpeedOption match reliably.
     */
    private float playbackSpeed = 1.0F;
    private Handler uiHandler;
    /**
     * Step passed to seekBy: positive for the forward button, negated for backward.
     */
    private int seekStep = 20;
    private boolean seekEnabled = false;
    /**
     * Read from the "IS_COACH" preference in initViews. It decides whether the analysis scroll
     * view and the save button are shown, and whether saved inputs are restored.
     */
    private boolean isCoach;


    //counter
    private Timer playTimer;
    private Timer recordTimer;

    //当前屏幕宽度高度
    private int screenWidth;
    private int screenHeight;
    private int screenDensityDpi;
    private ScreenRecorder screenRecorder;
    /**
     * Incremented once per tick on the UI thread by RecordTickTask and reset to 0 by
     * stopRecording, so each new recording counts from zero.
     */
    private int recordSeconds;
    /**
     * Set only by startRecording. Cleared only by releaseRecorder when a recorder exists. Guards
     * both record buttons and the timer label.
     */
    private boolean isRecording = false;
    /**
     * Temp file the ScreenRecorder writes to. The save button exports it only while the file still
     * exists; otherwise it saves just the analysis.
     */
    private String recordPath;

    /**
     * Export target created by exportRecording. saveAnalysisToMedia checks this field, not its
     * argument, to decide whether a recording was saved.
     */
    private String savedPath;

    /**
     * Built with the application context at field initialisation. connect() is called only from
     * the export success callback, so the callbacks below run only after a recording has been
     * exported to savedPath.
     */
    private MediaScannerConnection mediaScanner = new MediaScannerConnection(MyApplication.getContext(),
        new MediaScannerConnection.MediaScannerConnectionClient() {
            public void onMediaScannerConnected() {
                // Scans only when an export target exists, as video/mp4. Without a scan,
                // onScanCompleted never fires and the bookmark writes below are skipped.
                if (!StringChecks.isNullOrEmpty(savedPath)) {
                    mediaScanner.scanFile(savedPath, "video/mp4");
                }
            }

            // Runs once the exported file is in MediaStore, so its row exists for the update by
            // DATA path in saveAnalysisToMedia.
            public void onScanCompleted(String path, Uri uri) {
                mediaScanner.disconnect();
                //关闭等待
                hideLoading();
                // The original video's row receives the analysis numbers with album "0". The
                // exported recording's row then receives the analysis and comments, and
                // saveAnalysisToMedia opens the edit screen and finishes this activity.
                saveAnalysisOnly(videoPath);
                saveAnalysisToMedia(savedPath);
            }
        });

    private FacePopupWindow cleanPopup;
    private FacePopupWindow speedPopup;

    @BindView(R.id.ib_video_play_controller) ImageButton ibPlayController;


    @BindView(R.id.exo_player_view2) PlayerView playerView;

    @BindView(R.id.scrollView_video_play) ScrollView scrollView;

    @BindView(R.id.et_video_play_cal_pace_second)      EditText etFiveMeterTime;
    @BindView(R.id.tv_video_play_cal_cadence_second)   EditText etTwoStepTime;
    @BindView(R.id.et_video_play_left_step_time)       EditText etLeftStepTime;
    @BindView(R.id.et_video_play_right_step_time)      EditText etRightStepTime;
    @BindView(R.id.et_video_play_leg_length)           EditText etLegLength;
    @BindView(R.id.tv_video_play_cal_pace)             TextView tvCalPaceResult;
    @BindView(R.id.tv_video_play_cal_cadence_result)   TextView tvCalCadenceResult;
    @BindView(R.id.tv_video_play_pb_cur_time)          TextView tvCurTime;
    @BindView(R.id.tv_video_play_pb_total_time)        TextView tvTotalTime;

    @BindView(R.id.tv_video_play_clean_option) TextView btnCleanOption;

    // 分析数据有关按钮
    @BindView(R.id.btn_video_play_speed) Button btnLowSpeed;
    @BindView(R.id.btn_video_play_record) Button btnRecord;
    @BindView(R.id.btn_video_play_record_finish) Button btnRecordFinish;
    @BindView(R.id.btn_video_play_save_record) Button btnSaveRecord;
    @BindView(R.id.btn_video_play_run_pose_comments) Button btnComments;

    @BindView(R.id.pb_video_play) ProgressBar pbVideo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before loadVideoInfo and initViews, because initViews reads
        // the bound views and needs videoPath from loadVideoInfo.
        super.onCreate(savedInstanceState);
        AppComponent.getInstance().addActivity(this);
        setContentView(R.layout.activity_video_play2);
        ButterKnife.bind(this);
        loadVideoInfo();
        initViews();
    }

    @Override
    protected void onDestroy() {
        if (playTimer != null) {
            playTimer.cancel();
            playTimer = null;
        }
        // Stops a recording still under way, then removes the temp recording directory, so an
        // unsaved recording does not outlive the screen.
        releaseRecorder();
        deleteTempRecording();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the request code passed by requestScreenCapture; the capture grant in resultCode
        // and data is handed to ScreenRecorder.
        if (requestCode == 5888) {
            if (resultCode == RESULT_OK) {
                startRecording(resultCode, data);
            } else {
                LogUtils.logInfo("User cancelled");
            }
            // 跟教练的点评结果
        } else if (requestCode == 9888) {
            if (RESULT_OK == resultCode) {
                applyCommentResult(data);
            } else {
                LogUtils.logInfo("resultCode !!!!!= RESULT_OK");
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.wbv_video_play) {
            pausePlayback();
        }
        return false;
    }

    @Override
    public void onMoved(float wheelAxis) {
        if (!seekEnabled) {
            throw null;
        }
    }

    @Override
    public float getCurrentPosition() {
        throw null;
    }

    @Override
    public float getDuration() {
        throw null;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both clean options only close the popup. The null check covers a click arriving
            // before showCleanOptionPopup has built it.
            case R.id.tv_video_play_clean_all:
                if (cleanPopup != null) {
                    cleanPopup.dismiss();
                }
                break;
            case R.id.tv_video_play_last_step:
                if (cleanPopup != null) {
                    cleanPopup.dismiss();
                }
                break;
            case R.id.iv_video_play_speed1:
                speedPopup.dismiss();
                playbackSpeed = 1;
                PlaybackParameters playbackParameters = new PlaybackParameters(playbackSpeed);
                throw null;
            case R.id.iv_video_play_speed2:
                speedPopup.dismiss();
                playbackSpeed = 0.5F;
                PlaybackParameters playbackParameters2 = new PlaybackParameters(playbackSpeed);
                throw null;
            case R.id.iv_video_play_speed4:
                speedPopup.dismiss();
                playbackSpeed = 0.25F;
                PlaybackParameters playbackParameters4 = new PlaybackParameters(playbackSpeed);
                throw null;
            case R.id.iv_video_play_speed8:
                speedPopup.dismiss();
                playbackSpeed = 0.125F;
                PlaybackParameters playbackParameters8 = new PlaybackParameters(playbackSpeed);
                throw null;
            default:
                break;
        }
    }


    @OnClick({R.id.ib_video_play_controller, R.id.btn_video_play_speed, R.id.btn_video_play_record,
            R.id.iv_video_play_draw_time2, R.id.iv_video_play_draw_line2, R.id.iv_video_play_draw_curve2,
            R.id.iv_video_play_draw_angle2, R.id.iv_video_play_draw_square2,
            R.id.tv_video_play_clean_option, R.id.ib_video_play_backward, R.id.wbv_video_play,
            R.id.ib_video_play_forward, R.id.btn_video_play_record_finish, R.id.btn_video_play_save_record,
            R.id.btn_video_play_run_pose_comments})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 视频控制
            case R.id.ib_video_play_backward:
                pausePlayback();
                seekBy(-seekStep);
                break;
            case R.id.ib_video_play_controller:
                ibPlayController.setSelected(!ibPlayController.isSelected());
                if (ibPlayController.isSelected()) {
                    playVideo();
                } else {
                    hidePlayback();
                }
                break;
            case R.id.ib_video_play_forward:
                pausePlayback();
                seekBy(seekStep);
                break;
            // 画图工具
            case R.id.iv_video_play_draw_line2:
                selectDrawTool(0);
                break;
            case R.id.iv_video_play_draw_curve2:
                selectDrawTool(1);
                break;
            case R.id.iv_video_play_draw_angle2:
                selectDrawTool(2);
                break;
            case R.id.iv_video_play_draw_square2:
                selectDrawTool(3);
                break;
            case R.id.iv_video_play_draw_time2:
                selectDrawTool(4);
                break;
            // 清除设置
            case R.id.tv_video_play_clean_option:
                showCleanOptionPopup();
                break;
            // 分析数据
            case R.id.btn_video_play_speed:
                showSpeedOptionPopup();
                break;
            // A second press while recording does nothing. The capture request needs RECORD_AUDIO,
            // so it is requested first when missing; the user then presses record again.
            case R.id.btn_video_play_record:
                if(!isRecording){
                    if (PermissionUtil.hasPermission(this,Manifest.permission.RECORD_AUDIO)) {
                        requestScreenCapture();
                    }else {
                        PermissionUtil.requestPermission(this,Manifest.permission.RECORD_AUDIO,10002);
                    }
                }
                break;
            // Guarded by isRecording, so finish only acts on a recording started by
            // startRecording.
            case R.id.btn_video_play_record_finish:
                if (isRecording) {
                    stopRecording();
                }
                break;
            case R.id.btn_video_play_run_pose_comments:
                openRunPoseComments();
                break;
            // With no temp recording on disk, only the analysis is written, to the original
            // video's row. Otherwise the recording is exported first, and the scanner callback
            // writes the analysis.
            case R.id.btn_video_play_save_record:
                // 如果没有录制，就只是保存分析数据
                if(StringChecks.isNullOrEmpty(recordPath)||!new File(recordPath).exists()){
                    saveAnalysisToMedia(videoPath);
                }else{
                    if(new File(recordPath).exists()){
                        exportRecording();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Clears every icon and then selects one, so exactly one tool is highlighted. The position
     * must be 0–4, the size of drawToolIcons.
     */
    public void selectDrawTool(int position) {
        for (int i = 0; i < drawToolIcons.size(); i++) {
            drawToolIcons.get(i).setSelected(false);
        }
        drawToolIcons.get(position).setSelected(true);
    }

    private void seekBy(int step) {
        if (!seekEnabled) {
            throw null;
        }
    }

    /**
     * Stores the display size and density that startRecording passes to ScreenRecorder. Called
     * from initViews, so the values exist before any recording can start.
     */
    private void readScreenMetrics() {
        DisplayMetrics metrics = ResUtil.getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        screenDensityDpi = metrics.densityDpi;
    }

    /**
     * Expects a Serializable "videoInfo" extra. videoPath comes from it and is used for the
     * dimensions query and for every MediaStore update by path.
     */
    private void loadVideoInfo() {
        videoInfo = (VideoInfo) getIntent().getSerializableExtra("videoInfo");
        videoPath = videoInfo.path;
    }

    /**
     * Returns 0 unless the bookmark is a JSON object that parses. As a side effect it replaces
     * analysisInfo with the parsed value.
     */
    private long loadRecordTakenTime() {
        String bookmark = videoInfo.bookmark;
        long recordTakenTime = 0;
        if (!StringChecks.isNullOrEmpty(bookmark) && bookmark.startsWith("{")) {
            analysisInfo = MyApplication.getGson().fromJson(bookmark, VideoAnalysisInfo.class);
            if (analysisInfo != null) {
                recordTakenTime = analysisInfo.screenRecordTakenTime;
            }
        }
        return recordTakenTime;
    }

    /**
     * Opens the edit screen for the given video and finishes this activity, so every save ends
     * this screen.
     */
    private void openVideoInfoEdit(VideoInfo videoInfo) {
        Intent intent = new Intent(this, CommonContainerActivity.class);
        intent.putExtra("videoInfo", videoInfo);
        intent.putExtra("fragment", "videoInfoIdit");
        startActivity(intent);
        finish();
    }

    /**
     * Passes the current analysisInfo when there is one. The result returns under the request code
     * handled in onActivityResult.
     */
    private void openRunPoseComments() {
        Intent intent = new Intent(this, CommonContainerActivity.class);
        intent.putExtra("fragment", "fragment_run_pose_comments");
        if(analysisInfo!=null){
            intent.putExtra("video_analysis_info", analysisInfo);
        }
        startActivityForResult(intent, 9888);
    }


    private void initViews() {
        readScreenMetrics();
        addPaceWatchers();
        uiHandler = MyApplication.getHandler();

        drawToolIcons = new ArrayList<>();
        drawToolIcons.add(ivDrawLine);
        drawToolIcons.add(ivDrawCurve);
        drawToolIcons.add(ivDrawAngle);
        drawToolIcons.add(ivDrawSquare);
        drawToolIcons.add(ivDrawTime);

        // The third element of the returned array is used as the progress-bar maximum and, divided
        // by 1000, as the total-time label: 12345 shows as "12.345".
        int[] wh = ImageSaver.getVideoDimensions(videoPath);
        pbVideo.setMax(wh[2]);
        pbVideo.setProgress(0);
        tvTotalTime.setText(TimeUtil.formatDecimal((float)(wh[2])/1000, "0.000"));
        tvCurTime.setText("0.000");


        isCoach = PrefHelper.getBoolean("IS_COACH", false);
        // Only coaches get the analysis inputs and the save button, and only their saved inputs
        // are refilled from the bookmark.
        if (isCoach) {
            scrollView.setVisibility(View.VISIBLE);
            restoreAnalysisInputs();
            btnSaveRecord.setVisibility(View.VISIBLE);
        } else {
            scrollView.setVisibility(View.INVISIBLE);
        }
    }

    private void hidePlayback() {
        throw null;
    }

    private void playVideo() {
        throw null;
    }

    private void pausePlayback() {
        throw null;
    }


    /**
     * The intent shows the system's screen-capture consent. Its result, under the request code
     * checked in onActivityResult, starts the recording.
     */
    private void requestScreenCapture() {
        //创建录屏请求
        MediaProjectionManager projectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        Intent intent = projectionManager.createScreenCaptureIntent();
        startActivityForResult(intent, 5888);
    }

    /**
     * Missing stars come back as -1. analysisInfo is created when absent so a later save can merge
     * these comment fields into the bookmark.
     */
    private void applyCommentResult(Intent data) {
        String commentPhoto = data.getStringExtra("comment_photo");
        String coachComment = data.getStringExtra("coach_comment");
        String improveMethod = data.getStringExtra("improve_method");
        int stars = data.getIntExtra("comment_stars",-1);
        if(analysisInfo==null){
            analysisInfo = new VideoAnalysisInfo();
        }
        analysisInfo.commentPhoto = (commentPhoto);
        analysisInfo.coachComment = (coachComment);
        analysisInfo.improveMethod = (improveMethod);
        analysisInfo.stars = (stars);
    }

    /**
     * Builds a fresh VideoAnalysisInfo from the input fields. Pace and cadence results are copied
     * only when their source time field is filled, so stale result labels are not stored. Comment
     * fields are taken from analysisInfo when non-empty.
     */
    private void saveAnalysisToMedia(String videoPath) {
        boolean isRecordInfo = true;
        // A recording counts as saved only when savedPath names an existing file. This chooses
        // between tagging the exported video and updating the original one.
        if(StringChecks.isNullOrEmpty(savedPath)||!new File(savedPath).exists()){
            isRecordInfo = false;
        }
        VideoAnalysisInfo info = new VideoAnalysisInfo();
        // start analysis
        if(!StringChecks.isNullOrEmpty(etFiveMeterTime.getText().toString())){
            info.paceSecond = parseOrZero(etFiveMeterTime.getText().toString());
        }
        if(!StringChecks.isNullOrEmpty(etTwoStepTime.getText().toString())){
            info.cadenceSecond = parseOrZero(etTwoStepTime.getText().toString());
        }
        if(!StringChecks.isNullOrEmpty(etLeftStepTime.getText().toString())){
            // Step times are parsed as whole numbers, unlike the float fields that go through
            // parseOrZero.
            info.leftStepTime = Integer.parseInt(etLeftStepTime.getText().toString());
        }
        if(!StringChecks.isNullOrEmpty(etRightStepTime.getText().toString())){
            info.rightStepTime = Integer.parseInt(etRightStepTime.getText().toString());
        }
        if(!StringChecks.isNullOrEmpty(etLegLength.getText().toString())){
            info.legLength = parseOrZero(etLegLength.getText().toString());
        }
        if(!StringChecks.isNullOrEmpty(etFiveMeterTime.getText().toString())){
            info.pace = tvCalPaceResult.getText().toString();
        }
        if(!StringChecks.isNullOrEmpty(etTwoStepTime.getText().toString())){
            info.cadence = (int) parseOrZero(tvCalCadenceResult.getText().toString());
        }
        // end analysis
        // start comment
        if(analysisInfo!=null){
            if(!StringChecks.isNullOrEmpty(analysisInfo.coachComment)){
                info.coachComment = analysisInfo.coachComment;
            }
            if(!StringChecks.isNullOrEmpty(analysisInfo.commentPhoto)){
                info.commentPhoto = analysisInfo.commentPhoto;
            }
            if(!StringChecks.isNullOrEmpty(analysisInfo.improveMethod)){
                info.improveMethod = analysisInfo.improveMethod;
            }
            info.stars = analysisInfo.stars;
        }
        // end comment
        if(analysisInfo!=null){
            info.screenRecordTakenTime = analysisInfo.screenRecordTakenTime;
        }
        // 只有录屏才会有录屏时间
        if(isRecordInfo){
            info.screenRecordTakenTime = System.currentTimeMillis();
        }
        if(analysisInfo==null&&!isRecordInfo){
            info.screenRecordTakenTime = loadRecordTakenTime();
        }
        String bookmark = MyApplication.getGson().toJson(info);

        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.BOOKMARK, bookmark);
        // An exported recording gets album "1", artist "RQ" and the original video's taken time.
        // Otherwise album is forced to "0" only when it is empty or already "0", and the in-memory
        // bookmark is updated for the edit screen.
        if(isRecordInfo){
            values.put(MediaStore.Video.Media.ALBUM, "1");
            values.put(MediaStore.Video.Media.ARTIST, "RQ");
            values.put(MediaStore.Video.Media.DATE_TAKEN, videoInfo.time_taken);
        }else {
            if(StringChecks.isNullOrEmpty(videoInfo.album)||videoInfo.album.equals("0")){
                values.put(MediaStore.Video.Media.ALBUM, "0");
            }
            videoInfo.bookmark = bookmark;
        }
        // Updates every external video row whose DATA column equals the given path. No matching
        // row means nothing changes.
        getContentResolver().update(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values, MediaStore.Video.Media.DATA + "=?", new String[]{videoPath});

        // For a saved recording, the row is queried again by path so the edit screen gets the
        // scanner-created entry. The first match is used.
        if(isRecordInfo) {
            List<VideoInfo> videos = ImageSaver.queryVideos(this, MediaStore.Video.Media.DATA + "=?", new String[]{videoPath});
            openVideoInfoEdit(videos.get(0));
        }else{
            openVideoInfoEdit(videoInfo);
        }
    }

    /** A field holding only "." (numberDecimal accepts it) reads as 0 instead of crashing. */
    private static float parseOrZero(String text) {
        try {
            return Float.parseFloat(text);
        } catch (NumberFormatException e) {
            return 0F;
        }
    }

    /**
     * Writes only the measured analysis, without comments or recording time, and forces album "0"
     * on the row matching the path.
     */
    private void saveAnalysisOnly(String videoPath) {
        VideoAnalysisInfo info = new VideoAnalysisInfo();
        // start analysis
        if(!StringChecks.isNullOrEmpty(etFiveMeterTime.getText().toString())){
            info.paceSecond = parseOrZero(etFiveMeterTime.getText().toString());
        }
        if(!StringChecks.isNullOrEmpty(etTwoStepTime.getText().toString())){
            info.cadenceSecond = parseOrZero(etTwoStepTime.getText().toString());
        }
        if(!StringChecks.isNullOrEmpty(etLeftStepTime.getText().toString())){
            info.leftStepTime = Integer.parseInt(etLeftStepTime.getText().toString());
        }
        if(!StringChecks.isNullOrEmpty(etRightStepTime.getText().toString())){
            info.rightStepTime = Integer.parseInt(etRightStepTime.getText().toString());
        }
        if(!StringChecks.isNullOrEmpty(etLegLength.getText().toString())){
            info.legLength = parseOrZero(etLegLength.getText().toString());
        }
        if(!StringChecks.isNullOrEmpty(etFiveMeterTime.getText().toString())){
            info.pace = tvCalPaceResult.getText().toString();
        }
        if(!StringChecks.isNullOrEmpty(etTwoStepTime.getText().toString())){
            info.cadence = (int) parseOrZero(tvCalCadenceResult.getText().toString());
        }
        // end analysis


        String bookmark = MyApplication.getGson().toJson(info);

        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.BOOKMARK, bookmark);
        values.put(MediaStore.Video.Media.ALBUM, "0");
        getContentResolver().update(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values, MediaStore.Video.Media.DATA + "=?", new String[]{videoPath});
    }

    /**
     * Runs on the Timer thread, so each tick is posted to the UI handler before touching
     * recordSeconds and the button. If a posted tick lands after isRecording is cleared, the label
     * reverts to the record text.
     */
    class RecordTickTask extends TimerTask {
        @Override
        public void run() {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    recordSeconds++;
                    btnRecord.setText(TimeUtil.formatDuration(recordSeconds,1));
                    if (!isRecording) {
                        btnRecord.setText(R.string.record_screen);
                    }
                }
            });
        }
    }

    private void startRecording(int resultCode, Intent data) {
        // Removes any earlier temp recording before a new one starts. The save button is hidden
        // until stopRecording shows it again.
        deleteTempRecording();
        btnSaveRecord.setVisibility(View.INVISIBLE);
        isRecording = true;
        btnRecord.setBackgroundResource(R.drawable.btn_red_round);
        btnRecordFinish.setVisibility(View.VISIBLE);
        recordPath = PathUtils.createVideoTempPath();
        screenRecorder = new ScreenRecorder(this, resultCode, data, screenWidth,
            screenHeight, screenDensityDpi, recordPath);
        //开启计时器
        recordTimer = new Timer();
        // The first tick has no delay, so the label shows one second at once and then counts up
        // each second. The recorder itself runs on the executor, off the UI thread.
        recordTimer.schedule(new RecordTickTask(), 0, 1000);
        ExecutorUtil.execute(screenRecorder);
    }

    private void stopRecording() {
        // The save button reappears and the counter resets. The toast prompting a save appears
        // only when a recorder was actually released.
        btnSaveRecord.setVisibility(View.VISIBLE);
        btnRecord.setBackgroundResource(R.drawable.bg_login_round);
        btnRecordFinish.setVisibility(View.INVISIBLE);
        recordSeconds = 0;
        //停止录屏
        if (releaseRecorder()) {
            ToastUtil.showLongToast((ResUtil.getString(R.string.click_to_save_video)));
        }

    }

    /**
     * Ends a recording under way: the recorder and its timer. Returns whether a recorder existed.
     */
    private boolean releaseRecorder() {
        boolean hadRecorder = screenRecorder != null;
        if (hadRecorder) {
            screenRecorder.stop();
            isRecording = false;
            screenRecorder = null;
        }
        // The timer is cancelled even when no recorder exists, so onDestroy also stops a stray
        // tick task.
        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer = null;
        }
        return hadRecorder;
    }

    /**
     * Shows a loading state and exports the temp recording to a new path at 60 frames per second.
     * The listener continues the chain on success and cleans up on failure.
     */
    private void exportRecording() {
        showLoading();
        ToastUtil.showLongToastRes(R.string.please_wait_for_saving);
        // 输入录屏的地址
        EpVideo source = new EpVideo(recordPath);
        frameLayoutTexture.getHeight();
        ScreenUtils.getScreenHeight(this);

        savedPath = PathUtils.createVideoPath();
        EpEditor.OutputOption options = new EpEditor.OutputOption(savedPath);
        options.frameRate = 60;
        options.bitRate = 10;
        OnEditorListener listener = new OnEditorListener() {

            @Override
            public void onSuccess() {
                new File(savedPath).exists();
                mediaScanner.connect();
                deleteTempRecording();
                // Visibility is changed through the main handler rather than directly inside the
                // editor callback.
                MyApplication.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        btnSaveRecord.setVisibility(View.INVISIBLE);
                    }
                });
            }

            @Override
            public void onFailure() {
                ToastUtil.showShortToastRes(R.string.fail);
                hideLoading();
                deleteTempRecording();
                btnSaveRecord.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onProgress(float progress) {

            }
        };
        EpEditor.exec(source, options, listener);
    }

    /**
     * Deletes the whole temp recording directory, not only recordPath.
     */
    private void deleteTempRecording() {
        FileUtils.deleteFile(PathUtils.getTempRecordDir().getAbsolutePath());
    }

    /**
     * Each watcher recomputes its result after every edit. An empty field, or one parsing to 0
     * (such as "."), leaves the previous result shown, which also avoids division by zero.
     */
    private void addPaceWatchers() {
        etFiveMeterTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String fiveMeterTime = etFiveMeterTime.getText().toString();
                if(!StringChecks.isNullOrEmpty(fiveMeterTime)){
                   float time = parseOrZero(fiveMeterTime);
                   if(0.0F!=time){
                       // Pace over 5 units of distance in the entered time; the formatting is done
                       // by TimeUtil.calculatePace.
                       String pace = TimeUtil.calculatePace(5.0f, time);
                       tvCalPaceResult.setText(pace);
                   }
                }
            }
        });

        etTwoStepTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String twoStepTime = etTwoStepTime.getText().toString();
                if(!StringChecks.isNullOrEmpty(twoStepTime)){
                    float time = parseOrZero(twoStepTime);
                    if(0.0F!=time){
                        // Two steps in the entered seconds give steps per minute, truncated: 0.8
                        // gives 120/0.8 = 150, and 0.7 gives 171.
                        tvCalCadenceResult.setText(String.valueOf((int) (60*2/time)));
                    }
                }
            }
        });
    }

    /**
     * Parses the bookmark only when it starts with "{". Zero values are left blank rather than
     * shown as 0: paceSecond 3.2 fills "3.2", and 0 leaves the field empty.
     */
    private void restoreAnalysisInputs() {
        String bookmark = videoInfo.bookmark;
        if (!StringChecks.isNullOrEmpty(bookmark)) {
            if (bookmark.startsWith("{")) {
                analysisInfo = MyApplication.getGson().fromJson(bookmark, VideoAnalysisInfo.class);
            }
            if (analysisInfo != null) {
                float paceSecond = analysisInfo.paceSecond;
                if (paceSecond != 0.0F) {
                    etFiveMeterTime.setText(String.valueOf(paceSecond));
                }
                float cadenceSecond = analysisInfo.cadenceSecond;
                if (cadenceSecond != 0.0F) {
                    etTwoStepTime.setText(String.valueOf(cadenceSecond));
                }
                int leftStepTime = analysisInfo.leftStepTime;
                if (leftStepTime != 0) {
                    etLeftStepTime.setText(String.valueOf(leftStepTime));
                }
                int rightStepTime = analysisInfo.rightStepTime;
                if (rightStepTime != 0) {
                    etRightStepTime.setText(String.valueOf(rightStepTime));
                }
                float legLength = analysisInfo.legLength;
                if (legLength != 0F) {
                    etLegLength.setText(String.valueOf(legLength));
                }
            }
        }
    }

    /**
     * Built anew on every press. The offsets place it two button widths to the right and one
     * button height up from the button's bottom edge.
     */
    private void showCleanOptionPopup() {
        cleanPopup = new FacePopupWindow.Builder()
            .setContext(this)
            .setLayoutId(R.layout.popwin_video_play_clean_option)
            .setOutsideTouchable(true)
            .setAnimationStyle(R.style.face_icon_anim)
            .setWidth(WindowManager.LayoutParams.WRAP_CONTENT)
            .setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
            .setFocusable(true)
            .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT))
            .build();
        cleanPopup.findViewById(R.id.tv_video_play_clean_all).setOnClickListener(this);
        cleanPopup.findViewById(R.id.tv_video_play_last_step).setOnClickListener(this);
        cleanPopup.showAsDropDown(btnCleanOption, (int) (btnCleanOption.getWidth() * 2.0), -btnCleanOption.getHeight(), 0);
    }

    /**
     * Marks the option matching the current speed in the freshly built popup. No match selects
     * nothing.
     */
    private void highlightSpeedOption() {
        if (1.0F == playbackSpeed) {
            speedPopup.findViewById(R.id.iv_video_play_speed1).setSelected(true);
        } else if (0.5F == playbackSpeed) {
            speedPopup.findViewById(R.id.iv_video_play_speed2).setSelected(true);
        } else if (0.25F == playbackSpeed) {
            speedPopup.findViewById(R.id.iv_video_play_speed4).setSelected(true);
        } else if (0.125F == playbackSpeed) {
            speedPopup.findViewById(R.id.iv_video_play_speed8).setSelected(true);
        }
    }

    /**
     * Each press replaces speedPopup with a new window whose options use this activity as click
     * listener. The y offset lifts it by 2.2 button heights, so a 40 px button gives -88.
     */
    private void showSpeedOptionPopup() {
        speedPopup = new FacePopupWindow.Builder()
            .setContext(this)
            .setLayoutId(R.layout.popwin_video_play_speed_option)
            .setOutsideTouchable(true)
            .setAnimationStyle(R.style.speed_option_anim)
            .setWidth(WindowManager.LayoutParams.WRAP_CONTENT)
            .setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
            .setFocusable(true)
            .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT))
            .build();
        speedPopup.findViewById(R.id.iv_video_play_speed1).setOnClickListener(this);
        speedPopup.findViewById(R.id.iv_video_play_speed2).setOnClickListener(this);
        speedPopup.findViewById(R.id.iv_video_play_speed4).setOnClickListener(this);
        speedPopup.findViewById(R.id.iv_video_play_speed8).setOnClickListener(this);
        speedPopup.showAsDropDown(btnLowSpeed, 0, (int) (-btnLowSpeed.getHeight() * 2.2F), 0);
        highlightSpeedOption();
    }
}
