/*
 * Lets the user review and edit a run record before saving it: either a new run assembled from the
 * cached overview and trackpoints, or an existing record loaded by id. onViewCreated picks the
 * path from the intent's isNewLog flag, fills the form, then attaches listeners. Radio changes
 * update the type, privacy and feeling fields, which saveRecord packs into one parameter map with
 * the title, distance and description. A new run is first uploaded as JSON through the view model;
 * the record id it posts back triggers a second call that applies the pending parameters. An
 * existing record is updated with a single call, and the saving flag ignores further save taps
 * until a reply, an error or the offline path clears it.
 */
package cn.peltetro.rq.page.start_run;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import cn.peltetro.rq.MyApplication;
import cn.peltetro.rq.bean.RecordSummary;
import cn.peltetro.rq.bean.Result;
import cn.peltetro.rq.bean.StartRunOverviewBean;
import cn.peltetro.rq.bean.StartRunRecordBean;
import cn.peltetro.rq.bean.Trkpt;
import cn.peltetro.rq.extension.BaseEditText;
import cn.peltetro.rq.page.BaseButterKnifeFragment;
import cn.peltetro.rq.page.activity.recordDetail.RecordDetailActivity;

import com.peltetro.peltetro.R;

import viewmodel.TrainingLogViewModel;

import common.DeepLinkParser;
import common.NetworkUtils;

import app.prefs.PrefHelper;

import utils.AnalyticsUtil;
import utils.DatePickerHelper;
import app.common2.TimeUtil;
import app.common2.ResUtil;
import utils.SettingsUtils;
import app.common2.StringChecks;
import app.common2.ToastUtil;
import utils.WindowUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import callback.ApiCallback;

import api.EventApi;

import nn.ApiCall;

import app.converter.AppExecutors;
import data.RankRepository;

import model.RecordDetail;

import cache.StartRunOverviewCache;
import cache.TrkptCache;

/**
 * The fragment is its own listener for all three radio groups and for focus on the distance field,
 * and tells the sources apart by view id.
 */
public class TrainingLogDetailEditFragment extends BaseButterKnifeFragment implements RadioGroup.OnCheckedChangeListener, View.OnFocusChangeListener {
    private static String logTag = TrainingLogDetailEditFragment.class.getSimpleName();

    @BindView(R.id.tv_header_save)
    TextView tvHeaderSave;
    @BindView(R.id.tv_start_run_edit_record_duration)
    TextView tvDuration;
    @BindView(R.id.tv_start_run_edit_record_distance)
    TextView tvDistance;
    @BindView(R.id.tv_start_run_edit_record_pace)
    TextView tvPace;
    @BindView(R.id.edit_record_point_value_textView)
    TextView pointTextView;
    @BindView(R.id.edit_record_type_textView)
    TextView typeTextView;
    @BindView(R.id.rg_start_run_edit_record_type)
    RadioGroup rgType;
    @BindView(R.id.rb_start_run_edit_record_type_normal)
    RadioButton rbTypeNormal;
    @BindView(R.id.rb_start_run_edit_record_type_test)
    RadioButton rbTypeTest;
    @BindView(R.id.rb_start_run_edit_record_type_other)
    RadioButton rbTypeOther;
    @BindView(R.id.edit_record_privacy_textView)
    TextView privacyTextView;
    @BindView(R.id.rg_start_run_edit_record_privacy)
    RadioGroup rgPrivacy;
    @BindView(R.id.edit_record_distance_textView)
    TextView distanceTextView;
    @BindView(R.id.et_start_run_edit_record_change_distance)
    EditText etChangeDistance;
    @BindView(R.id.edit_record_feel_textView)
    TextView feelTextView;
    @BindView(R.id.rg_start_run_edit_record_feeling)
    RadioGroup rgFeeling;
    @BindView(R.id.rb_start_run_edit_record_feeling1)
    RadioButton rbFeeling1;
    @BindView(R.id.edit_record_note_textView)
    TextView noteTextView;
    @BindView(R.id.et_start_run_edit_record_des)
    BaseEditText etDes;
    @BindView(R.id.et_start_run_edit_record_title)
    BaseEditText etTitle;

    /**
     * Only read in this class; its id and user_id gate the draft watcher, the draft prompt and the
     * ownership hiding, and each of those does nothing while it is null.
     */
    private RecordSummary recordSummary;

    /**
     * Type code taken from the radio ids: 0 normal, 1 test, 2 other; saveRecord forces 2 for
     * indoor runs.
     */
    private int type = 0;
    /**
     * Privacy code: 0 private, 1 public, 2 map hidden; starts as public.
     */
    private int privacy = 1;
    /**
     * Feeling 1 to 5 from the feeling buttons; populateViews sets 0 when the stored feedback is 0.
     */
    private int feeling = 1;

    /**
     * Set just before saveRecord runs and cleared on each success, failure, error message or
     * offline dialog, so extra taps on save are ignored while it is true.
     */
    private boolean saving;
    private boolean isNewLog;
    /**
     * Comes from the fragment arguments for an existing record; for a new log it is replaced by
     * the id the view model posts after the upload. 0 means no record, and both the fetch and the
     * update skip it.
     */
    int recordId = 0;
    public RecordDetail detailRecord = null;
    private TrainingLogViewModel viewModel = null;
    /**
     * Holds the edit map between the upload of a new run and the follow-up update that
     * submitPendingRecord sends once the id arrives.
     */
    private HashMap<String, Object> pendingParams = null;
    private boolean isIndoor = false;
    /**
     * Built only for new logs by fillRecordFromOverview and serialized as the upload body.
     */
    private StartRunRecordBean recordBean;

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each group is matched by its id, so one callback serves all three; a button id not
        // listed leaves the field unchanged.
        if (group.getId() == R.id.rg_start_run_edit_record_type) {
            switch (checkedId) {
                case R.id.rb_start_run_edit_record_type_normal:
                    type = 0;
                    break;
                case R.id.rb_start_run_edit_record_type_test:
                    type = 1;
                    break;
                case R.id.rb_start_run_edit_record_type_other:
                    type = 2;
                    break;
            }
        }
        if (group.getId() == R.id.rg_start_run_edit_record_privacy) {
            switch (checkedId) {
                case R.id.rb_start_run_edit_record_privacy_private:
                    privacy = 0;
                    break;
                case R.id.rb_start_run_edit_record_privacy_public:
                    privacy = 1;
                    break;
                case R.id.rb_start_run_edit_record_privacy_hide_map:
                    privacy = 2;
                    break;
            }
        }
        if (group.getId() == R.id.rg_start_run_edit_record_feeling) {
            switch (checkedId) {
                case R.id.rb_start_run_edit_record_feeling1:
                    feeling = 1;
                    break;
                case R.id.rb_start_run_edit_record_feeling2:
                    feeling = 2;
                    break;
                case R.id.rb_start_run_edit_record_feeling3:
                    feeling = 3;
                    break;
                case R.id.rb_start_run_edit_record_feeling4:
                    feeling = 4;
                    break;
                case R.id.rb_start_run_edit_record_feeling5:
                    feeling = 5;
                    break;
            }
        }
    }

    @OnClick({R.id.record_edit_back_imageButton, R.id.btn_start_run_edit_record_clear_des
            , R.id.ib_start_run_edit_record_clear_title, R.id.et_start_run_edit_record_change_distance, R.id.tv_header_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.record_edit_back_imageButton: {
                onBackPressed();
            }
            break;
            // The distance field is also clickable, so a tap opens the same picker that gaining
            // focus does.
            case R.id.et_start_run_edit_record_change_distance: {
                //更改距离
                String strDistance = etChangeDistance.getText().toString().trim();
                if (StringChecks.isEmpty(strDistance)) return;
                // Splits the number into a whole part and a two-digit fraction (fraction times
                // 100, truncated), so "5.25" gives 5 and 25; the picker writes its choice back
                // into etChangeDistance.
                float distance = Float.valueOf(strDistance);
                int num1 = (int) distance;
                int num2 = (int) ((distance - num1) * 100);
                DatePickerHelper.showNumberPicker(activity, num1, num2, 200, 99, R.string.chang_distance,
                        etChangeDistance);
            }
            break;
            case R.id.btn_start_run_edit_record_clear_des: {
                //清除底层描述
                etDes.setText(null);
            }
            break;
            case R.id.ib_start_run_edit_record_clear_title: {
                //清除标题
                etTitle.setText(null);
            }
            break;
            case R.id.tv_header_save: {
                //保存
                if (saving) return;
                saving = true;
                saveRecord();
            }
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created first so its observers exist before any upload can post an id.
        setupViewModel();
        // Make sure the overview cache exists
        StartRunOverviewCache.getInstance(ResUtil.getContext());
        if (getArguments() != null) {
            // The default of 0 means there is no record to load.
            recordId = getArguments().getInt("recordId", 0);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The mode flags come from the hosting activity's intent, not from the fragment arguments.
        isNewLog = activity.getIntent().getBooleanExtra("isNewLog", false);
        isIndoor = activity.getIntent().getBooleanExtra("isIndoor", false);
        // Indoor runs hide the type choice, because saveRecord forces type 2, and get a fixed
        // title: "en" yields the English title, and every other language value, both Chinese tags
        // included, yields the Chinese one.
        if (isIndoor) {
            typeTextView.setVisibility(View.GONE);
            rgType.setVisibility(View.GONE);
            String title;
            switch (DeepLinkParser.INSTANCE.getLanguage()) {
                case "en":
                    title = "Indoor Running";
                    break;
                case "zh-CN":
                case "zh-TW":
                default:
                    title = "室內跑步";
            }
            etTitle.setText(title);
            showEditDistanceHint();
        }
        // The new-log path fills synchronously from the caches; the existing-record path is
        // asynchronous, and its callback runs populateViews again once the detail arrives.
        if (isNewLog) {
            fillRecordFromOverview();
        } else {
            fetchRecordDetail();
        }
        // For an existing record whose detail has not arrived yet, this pass only applies the
        // defaults: normal type, public privacy and "－" points.
        populateViews();
        // Registered after the first fill, so the checks made in populateViews do not go through
        // onCheckedChanged; populateViews sets the fields itself.
        registerRadioListeners();
        WindowUtils.setFullScreen(activity, false);
        // Attached after the new-log description is restored, so that restore does not write the
        // same text back to the preferences.
        bindDescriptionWatcher();
        // Runs after the fill and depends only on recordSummary.
        applyOwnershipVisibility();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_training_log_detail_edit;
    }

    /**
     * Handles back navigation; a new log asks for confirmation before it is
     * discarded.
     */
    @Override
    public boolean onBackPressed() {
        // Returns true in both branches, so the host always treats back as handled.
        if (isNewLog) {
            confirmGiveUp();
            return true;
        }
        activity.finish();
        return true;
    }

    private void setupViewModel() {
        viewModel = new ViewModelProvider(this).get(TrainingLogViewModel.class);
        // Submit the pending (not-yet-saved) record; on success open the
        // record detail.
        viewModel.getRecordId().observe(this, this::onRecordIdReceived);
        viewModel.getErrorMessage().observe(this,
                this::onErrorMessage);
    }

    private void registerRadioListeners() {
        rgType.setOnCheckedChangeListener(this);
        rgPrivacy.setOnCheckedChangeListener(this);
        rgFeeling.setOnCheckedChangeListener(this);
        etChangeDistance.setOnFocusChangeListener(this);
    }

    private void bindDescriptionWatcher() {
        //描述获取焦点，并可保存编辑后的状态
        etDes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For a new log each change is stored under TEMP_DESCRIPTION;
                // fillRecordFromOverview reads it back on reopen, and it is cleared after a
                // successful save or on giving up. For an existing record it is saved through
                // RankRepository as the record's draft description, and the callback is ignored.
                if (isNewLog) {
                    PrefHelper.putString("TEMP_DESCRIPTION",
                            s.toString());
                } else {
                    if (recordSummary != null && recordSummary.id != 0) {
                        RankRepository.INSTANCE.saveDraftDescription(recordSummary.id,
                                s.toString(), ignored -> {
                                });
                    }
                }

            }
        });
    }

    private void applyOwnershipVisibility() {
        // A missing USER_ID reads as 0.
        int my_user_id = PrefHelper.getInt("USER_ID", 0);

        if (recordSummary == null) {
            return;
        }
        // Viewers who are not the record's owner keep only the title and save controls. The type
        // label and buttons, privacy, distance, feeling and note are hidden; the type group itself
        // stays, but with no visible buttons.
        if (my_user_id != recordSummary.user_id) {
            typeTextView.setVisibility(View.GONE);
            rbTypeNormal.setVisibility(View.GONE);
            rbTypeTest.setVisibility(View.GONE);
            rbTypeOther.setVisibility(View.GONE);
            privacyTextView.setVisibility(View.GONE);
            rgPrivacy.setVisibility(View.GONE);
            distanceTextView.setVisibility(View.GONE);
            etChangeDistance.setVisibility(View.GONE);
            feelTextView.setVisibility(View.GONE);
            rgFeeling.setVisibility(View.GONE);
            noteTextView.setVisibility(View.GONE);
            etDes.setVisibility(View.GONE);
        }
    }

    /**
     * Called from onResume for existing records; it loads the detail for the summary's id and
     * offers its draft description if one is present.
     */
    private void fetchRecordSummary() {
        if (recordSummary == null || recordSummary.id == 0) {
            return;
        }
        RankRepository.INSTANCE.getRecordDetail(recordSummary.id,
                this::promptDraftFromDetail);
    }

    /**
     * Loads the full detail for recordId; cacheDetailAndFill receives the result.
     */
    void fetchRecordDetail() {
        if (recordId == 0) return;
        RankRepository.INSTANCE.getRecordDetail(recordId,
                this::cacheDetailAndFill);
    }

    /**
     * When the overview cache is empty, the bean keeps only the cached trackpoints, if any, and
     * zero totals.
     */
    private void fillRecordFromOverview() {
        recordBean = new StartRunRecordBean();
        if (TrkptCache.getInstance(ResUtil.getContext())
                .get() != null) {
            recordBean.trkpt = TrkptCache.getInstance(
                    ResUtil.getContext()).get();
        }
        StartRunOverviewBean overviewBean = StartRunOverviewCache.getInstance(ResUtil.getContext())
                .get();
        if (overviewBean == null) {
            return;
        }
        recordBean.max_speed = overviewBean.max_speed;
        recordBean.total_timer_time = overviewBean.total_timer_time;
        List<Trkpt> trkpts = recordBean.trkpt;
        //如果有遗漏，就修复
        if (recordBean.total_timer_time == 0) {
            if ((recordBean.total_timer_time < 60) & (trkpts.size() > 0)
                    && trkpts.get(trkpts.size() - 1).timestamp -
                    trkpts.get(0).timestamp > 0) {
                recordBean.total_timer_time = (int) (trkpts
                        .get(trkpts.size() - 1).timestamp
                        - trkpts.get(0).timestamp);
            } else if (overviewBean.total_timer_time < 60) {
                if (overviewBean.end_time - overviewBean.start_time
                        > 0) {
                    recordBean.total_timer_time =
                            (overviewBean.end_time - overviewBean.start_time);
                }
            }
        }
        recordBean.start_time = overviewBean.start_time;
        recordBean.avg_speed = overviewBean.avg_speed;
        recordBean.end_time = overviewBean.end_time;
        recordBean.total_calories = overviewBean.total_calories;
        recordBean.total_distance = overviewBean.total_distance;
        // Average speeds outside 1 to 40 are recomputed from distance and duration, with the
        // duration multiplied by 1000 for the call. Values of 0 and 55 are both replaced.
        if (recordBean.avg_speed > 40 || recordBean.avg_speed < 1) {
            recordBean.avg_speed = TimeUtil.calculateSpeed(
                    recordBean.total_distance, recordBean.total_timer_time * 1000);
        }
        // Restores a description typed during an earlier visit to this new log.
        String description = PrefHelper.getString("TEMP_DESCRIPTION",
                null);
        if (description != null && description.length() > 0) {
            etDes.setText(description);
        }
        // Without trackpoints, the start, end and bounding-box fields keep their defaults.
        if (trkpts == null || trkpts.size() == 0) {
            return;
        }
        List<Trkpt> trkpt = new ArrayList<>(trkpts.size());
        trkpt.addAll(trkpts);
        // The start and end positions come from the first and last trackpoints, narrowed to float.
        recordBean.start_position_lat = (float) trkpt.get(0).position_lat;
        recordBean.start_position_long = (float) trkpt.get(0).position_long;
        recordBean.end_position_lat = (float) trkpt.get(trkpt.size() - 1)
                .position_lat;
        recordBean.end_position_long = (float) trkpt.get(trkpt.size()
                - 1).position_long;
        // The box is seeded from the start point, so a single-point track gives a box of zero
        // size.
        float max_lat = recordBean.start_position_lat;
        float max_long = recordBean.start_position_long;
        float min_lat = max_lat;
        float min_long = max_long;
        for (int i = 0; i < trkpts.size(); i++) {
            if (trkpts.get(i).position_lat > max_lat) {
                max_lat = (float) trkpts.get(i).position_lat;
            }
            if (trkpts.get(i).position_lat < min_lat) {
                min_lat = (float) trkpts.get(i).position_lat;
            }
            if (trkpts.get(i).position_long > max_long) {
                max_long = (float) trkpts.get(i).position_long;
            }
            if (trkpts.get(i).position_long < min_long) {
                min_long = (float) trkpts.get(i).position_long;
            }
        }
        // The nec fields take the largest latitude and longitude, and the swc fields the smallest.
        recordBean.nec_lat = max_lat;
        recordBean.swc_lat = min_lat;
        recordBean.nec_long = max_long;
        recordBean.swc_long = min_long;
    }

    /**
     * Fills the form from recordBean for a new log or from detailRecord for an existing one, then
     * syncs the radio groups and fields. The locals type and privacy shadow the fields and default
     * to normal and public, so a missing value still checks a button.
     */
    private void populateViews() {
        String _duration = null;
        String _distance = null;
        String _pace = null;
        String name = null;
        String _point = "－";
        Integer feel = null;
        String _des = null;
        int type = 0;
        int privacy = 1;
        if (isNewLog) {
            // A new log shows figures only when the bean has trackpoints; otherwise the views keep
            // their layout text.
            if (recordBean != null && recordBean.trkpt != null &&
                    recordBean.trkpt.size() > 0) {
                _duration = TimeUtil.formatDuration(recordBean.total_timer_time, 0);
                // Converts metres to kilometres with two decimals: 5234 becomes "5.23".
                _distance = TimeUtil.formatDecimal(recordBean.total_distance
                        * 1f / 1000.0f, "0.00");
                // Pace is only computed when the duration is nonzero.
                if (recordBean.total_timer_time != 0) {
                    _pace = "" + TimeUtil.calculatePace(recordBean.total_distance, recordBean.total_timer_time);
                }
            }
        } else {
            if (detailRecord != null) {
                _duration = DeepLinkParser.INSTANCE.formatDuration(detailRecord.getDuration());
                _distance = DeepLinkParser.INSTANCE.formatNumber(detailRecord.getDistance() * 1.0 / 1000.0,
                        2);
                _pace = DeepLinkParser.INSTANCE.formatPace(detailRecord.getPace(), false);
                name = detailRecord.getName();
                // Points are shown only for existing records; a new log keeps "－".
                _point = DeepLinkParser.INSTANCE.formatNumber(detailRecord.getPoints(), 1);
                if (detailRecord.getType() != null) {
                    type = detailRecord.getType();
                }
                if (detailRecord.getPrivacy() != null) {
                    privacy = detailRecord.getPrivacy();
                }
                if (detailRecord.getFeedback() != null) {
                    feel = detailRecord.getFeedback();
                }
                //获取描述
                if (detailRecord.getDescription() != null && !StringChecks.isEmpty(detailRecord.getDescription())) {
                    _des = detailRecord.getDescription();
                }
            }
        }
        if (!StringChecks.isEmpty(_duration)) {
            tvDuration.setText(_duration);
        }
        if (!StringChecks.isEmpty(_distance)) {
            // Both views get the same text, so saveRecord can send a distance only when the user's
            // edit makes the two differ.
            etChangeDistance.setText(_distance);
            tvDistance.setText(_distance);
        }
        if (!StringChecks.isEmpty(_pace)) {
            tvPace.setText(_pace);
        }
        pointTextView.setText(_point);
        if (!StringChecks.isEmpty(name)) {
            etTitle.setText(name);
        }
        if (!StringChecks.isEmpty(_des)) {
            etDes.setText(_des);
        }
        // A stored type outside 0 to 2 leaves the group and the field unchanged; privacy below
        // works the same way.
        switch (type) {
            case 0:
                rgType.check(R.id.rb_start_run_edit_record_type_normal);
                this.type = 0;
                break;
            case 1:
                rgType.check(R.id.rb_start_run_edit_record_type_test);
                this.type = 1;
                break;
            case 2:
                rgType.check(R.id.rb_start_run_edit_record_type_other);
                this.type = 2;
                break;
        }
        switch (privacy) {
            case 0:
                this.privacy = 0;
                rgPrivacy.check(R.id.rb_start_run_edit_record_privacy_private);

                break;
            case 1:
                this.privacy = 1;
                rgPrivacy.check(R.id.rb_start_run_edit_record_privacy_public);
                break;
            case 2:
                this.privacy = 2;
                rgPrivacy.check(R.id.rb_start_run_edit_record_privacy_hide_map);
                break;
        }
        // With no stored feedback, the feeling group keeps its state and the field stays at its
        // default of 1.
        if (feel == null) return;
        switch (feel) {
            case 1:
                this.feeling = 1;
                rgFeeling.check(R.id.rb_start_run_edit_record_feeling1);
                break;
            case 2:
                this.feeling = 2;
                rgFeeling.check(R.id.rb_start_run_edit_record_feeling2);
                break;
            case 3:
                this.feeling = 3;
                rgFeeling.check(R.id.rb_start_run_edit_record_feeling3);
                break;
            case 4:
                this.feeling = 4;
                rgFeeling.check(R.id.rb_start_run_edit_record_feeling4);
                break;
            case 5:
                this.feeling = 5;
                rgFeeling.check(R.id.rb_start_run_edit_record_feeling5);
                break;
            // Feedback 0 unchecks the first button and stores 0, so 0 is sent on save unless the
            // user picks a feeling.
            case 0:
                rbFeeling1.setChecked(false);
                this.feeling = 0;
                break;
        }
    }

    private void showEditDistanceHint() {
        // The preference defaults to true, so the hint appears on each indoor open until "no more
        // hints" is pressed.
        if (!PrefHelper.getBoolean("IS_NEED_SHOW_EDIT_DISTANCE_HINT", true)) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.hint)
                .setMessage(R.string.edit_distance_hint)
                .setPositiveButton(R.string.i_know, null)
                .setNegativeButton(R.string.no_more_hints, (dialog, which) -> {
                    PrefHelper.putBoolean("IS_NEED_SHOW_EDIT_DISTANCE_HINT", false);
                }).create().show();
    }

    /**
     * Builds the request map from the form; new logs then upload, and existing records update
     * directly.
     */
    private void saveRecord() {
        HashMap<String, Object> data = new HashMap<>();
        //name
        String str = etTitle.getText().toString().trim();
        if (!StringChecks.isEmpty(str)) {
            data.put("name", str);
        }
        //distance
        str = etChangeDistance.getText().toString().trim();
        // A distance is sent only when the edited text differs from the shown one. For example,
        // "5.25" against "5.20" sends 5250 metres as an int; unchanged text sends no distance.
        if (!StringChecks.isEmpty(str) && !str.equals(tvDistance.getText()
                .toString().trim())) {
            float distance = Float.parseFloat(str);
            distance *= 1000;
            data.put("distance", (int) distance);
        }
        //description
        str = etDes.getText().toString().trim();
        // The description is always sent, as "" when blank, so clearing the field also clears it
        // on the record.
        if (!StringChecks.isEmpty(str)) {
            data.put("description", str);
        } else {
            data.put("description", "");
        }
        // Indoor runs override the type choice, which is hidden for them, and this also writes the
        // field.
        if (isIndoor) {
            type = 2;
        }
        data.put("type", type);
        data.put("privacy", privacy);
        data.put("feedback", feeling);
        if (isNewLog) {
            // When offline, OK finishes the activity with RESULT_OK and uploadFailed set to true,
            // while cancel stays on the form; saving is reset so the user can try again.
            if (!NetworkUtils.INSTANCE.isConnected()) {
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.network_error)
                        .setMessage(R.string.please_check_network)
                        .setPositiveButton(R.string.ok, (dialog, which) -> {
                            Intent intent = new Intent();
                            intent.putExtra("uploadFailed", true);
                            activity.setResult(Activity.RESULT_OK, intent);
                            activity.finish();
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .create().show();
                saving = false;
                return;
            }
            int coordinate_id;
            // The coordinate_id follows the is_location_in_cn setting: 3 when it is true, 1
            // otherwise.
            if (SettingsUtils.getBoolean("is_location_in_cn", false)) {
                coordinate_id = 3;
            } else {
                coordinate_id = 1;
            }
            data.put("coordinate_id", coordinate_id);
            String json = MyApplication.getGson().toJson(recordBean);
            if (recordBean == null || StringChecks.isEmpty(json)) {
                return;
            }
            // The map is kept until the view model posts an id; the loading view stays up until
            // submitPendingRecord or onErrorMessage hides it.
            pendingParams = data;
            showLoading();
            viewModel.uploadRecord(json, isIndoor);
        } else {
            if (recordId == 0) return;
            showLoading();
            EventApi.getInstance().updateRecord(activity, recordId, data, new ApiCallback<Object>() {
                @Override
                public void onSuccess(ApiCall<Result<Object>> call, Object data) {
                    hideLoading();
                    saving = false;
                    openRecordDetail(recordId);
                    if (detailRecord != null) {
                        detailRecord.getRecordTime();
                        String dateString = TimeUtil.formatDate(detailRecord.getRecordTime(), TimeUtil.DATE_FORMAT);
                        if (dateString != null)
                            AnalyticsUtil.trackRecordDate(activity, dateString);
                    }
                    AnalyticsUtil.trackRecordSaved(activity);
                    // After a successful update the draft description is set to null, so onResume
                    // no longer offers it.
                    RankRepository.INSTANCE
                            .saveDraftDescription(recordId,
                                    null, ignored -> {

                                    });
                }

                @Override
                public void onFailure(ApiCall<Result<Object>> call, Throwable t) {
                    hideLoading();
                    saving = false;
                    ToastUtil.show(t.getLocalizedMessage());
                }
            });
        }
    }

    /**
     * Observer for the id the view model posts after an upload. It stores the id so that the
     * update and openRecordDetail use it, then sends pendingParams.
     */
    private void onRecordIdReceived(Integer id) {
        recordId = id;
        submitPendingRecord();
    }

    /**
     * Second step of a new-log save: applies the edited fields to the record the upload created.
     */
    private void submitPendingRecord() {
        EventApi.getInstance().updateRecord(activity, recordId, pendingParams, new ApiCallback<Object>() {
            @Override
            public void onSuccess(ApiCall<Result<Object>> call, Object data) {
                hideLoading();
                saving = false;
                // Non-null data counts as success. The 1000L makes the scaled start time a long
                // before it is formatted for analytics.
                if (data != null) {
                    String temp = TimeUtil.formatMillis(recordBean.start_time * 1000L, TimeUtil.DATE_FORMAT);
                    AnalyticsUtil.trackRecordDate(activity, temp);
                    AnalyticsUtil.trackRecordSaved(activity);
                    openRecordDetail(recordId);
                    // The caches and the draft are cleared only after this success, so a failed
                    // update keeps the run for another try.
                    clearTempData();
                } else {
                    ToastUtil.show("data.record_id==null");
                }
            }

            @Override
            public void onFailure(ApiCall<Result<Object>> call, Throwable t) {
                hideLoading();
                saving = false;
                ToastUtil.show(t.getLocalizedMessage());
            }
        });
    }

    @Override
    public void onFocusChange(View v,
                              boolean hasFocus) {

        if (etChangeDistance == null || etChangeDistance.getText() == null)
            return;
        // Gaining focus with a number in the field opens the same picker a tap does; text that
        // cannot be parsed is only logged.
        switch (v.getId()) {
            case R.id.et_start_run_edit_record_change_distance:
                //更改距离
                String strDistance = etChangeDistance.getText().toString().trim();
                try {
                    if (hasFocus && !strDistance.isEmpty()) {
                        float distance = Float.parseFloat(strDistance);
                        int num1 = (int) distance;
                        int num2 = (int) ((distance - num1) * 100);
                        DatePickerHelper.showNumberPicker(activity, num1, num2, 200, 99, R.string.chang_distance,
                                etChangeDistance);
                    }
                } catch (NumberFormatException e) {
                    Log.d(logTag, "NumberFormatException: " + e.getLocalizedMessage());
                }
                break;
        }
    }

    /**
     * Ends the save cycle when the view model reports an error, so save can be tapped again.
     */
    private void onErrorMessage(String message) {
        hideLoading();
        saving = false;
        ToastUtil.show(message);
    }

    /**
     * Skipped when the fragment is detached or there is no draft; the dialog is built through
     * runOnUiThread so it is created on the main thread.
     */
    private void promptDraftFromDetail(RecordDetail detail) {
        if (getActivity() == null || detail == null ||
                detail.getDraftDescription() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> showDraftPrompt(detail.getDraftDescription()));
    }

    /**
     * Stores the detail, then repopulates the form on the main thread through AppExecutors.
     */
    private void cacheDetailAndFill(RecordDetail detail) {
        detailRecord = detail;
        AppExecutors.getInstance().mainThread().execute(this::populateViews);
    }

    private void showDraftPrompt(String description) {
        if (getActivity() == null) {
            return;
        }
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.unsave_description)
                .setMessage(R.string.load_unsave_description)
                .setPositiveButton(R.string.load_draft, (dialog, which) -> {
                    // Replaces the current description; for a known summary, the watcher then
                    // saves this text as the draft again.
                    etDes.setText(description);
                })
                .setNegativeButton(R.string.cancel, null)
                .create().show();
    }

    private void openRecordDetail(int recordId) {
        // When detached it returns before hideLoading.
        if (getActivity() == null || !isAdded()) {
            return;
        }
        // A new log opens the detail screen and finishes the editor; an existing record returns
        // its id to the caller with RESULT_OK and finishes.
        if (isNewLog) {
            Intent intent = new Intent(activity, RecordDetailActivity.class);
            intent.putExtra("recordId", recordId);
            startActivity(intent);
            activity.finish();
        } else {
            Intent intent = new Intent(activity, RecordDetailActivity.class);
            intent.putExtra("recordId", recordId);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
        hideLoading();
    }

    /**
     * Asks before a new log is thrown away; OK clears the caches and the draft, then closes the
     * screen.
     */
    private void confirmGiveUp() {
        new AlertDialog.Builder(activity)
                .setTitle(ResUtil.getString(R.string.should_give_up_record))
                .setMessage(ResUtil.getString(R.string.should_give_up_record_msg))
                .setNegativeButton(ResUtil.getString(R.string.cancel), null)
                .setPositiveButton(ResUtil.getString(R.string.ok), (dialog, which) -> {
                    clearTempData();
                    activity.finish();
                    PrefHelper.putString("TEMP_DESCRIPTION", null);
                })
                .create().show();
    }

    /**
     * Empties the overview and trackpoint caches and the stored description, so the next new log
     * finds no leftover data.
     */
    public void clearTempData() {
        StartRunOverviewCache.getInstance(
                ResUtil.getContext()).clear();
        TrkptCache.getInstance(ResUtil.getContext())
                .clear();
        PrefHelper.putString("TEMP_DESCRIPTION", null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Existing records check for a draft on every resume, including the first one after
        // creation.
        if (!isNewLog) {
            fetchRecordSummary();
        }
    }
}
