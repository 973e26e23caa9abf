/*
 * Hosts the app's five main pages in one container, switching between them from a bottom radio
 * group and changing the toolbar icons to suit each page. Launch work is split across threads.
 * onCreate binds views, shows page 0, handles the launch intent, and queues coupon and record
 * redirects that a disk executor reads from preferences. Firebase setup, crash user id and the
 * dynamic-link receiver run on a network executor. Deep links arrive as intent extras or broadcast
 * strings and are routed to record, group, coupon or web pages. For non-VIP users four rewarded
 * ads each follow the same cycle: load, show on request, set a reward flag, act on dismissal,
 * reload.
 */
package cn.peltetro.rq.page.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.peltetro.rq.MyApplication;
import cn.peltetro.rq.bean.Result;
import cn.peltetro.rq.bean.UnReadMessageBean;
import cn.peltetro.rq.page.BaseActivity;
import cn.peltetro.rq.page.PageFactory;
import cn.peltetro.rq.page.activity.discover.group.CreateGroupActivity;
import cn.peltetro.rq.page.activity.discover.group.GroupHomeActivity;
import cn.peltetro.rq.page.activity.discover.group.GroupListActivity;
import cn.peltetro.rq.page.activity.record.StartRunActivity;
import cn.peltetro.rq.page.activity.recordDetail.RecordDetailActivity;
import cn.peltetro.rq.page.runner.RunnerNewestStateFragment;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.peltetro.peltetro.R;

import adevents.ShowConditionEvent;
import adevents.ShowEstimatedPbEvent;
import adevents.UpdateConditionEvent;

import analysis.AnalysisFragment;

import api.EventApi;

import callback.CompletionCallback;
import callback.StringCallback;

import dialog.CurrentRunlevelDialog;
import dialog.FitnessStatusDialog;
import dialog.RecordPhotoDialog;

import discover.DiscoverFragment;

import app.converter.AppExecutors;

import groupevents.GroupShowEvent;

import callback.ApiCallback;

import java.util.ArrayList;

import model.GroupType;

import news.NewsFragment;

import newsevents.NewsShowEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.prefs.PrefHelper;

import rankevents.RankingRefreshEvent;

import record.RecordFragment;

import recordevents.ListShowEvent;
import recordevents.OverviewShowEvent;
import recordevents.PBShowEvent;

import runnerevents.SaveRunnerImageEvent;

import service.AdService;
import account.AccountApi;

import trainingevents.RecordsRefreshEvent;
import trainingevents.ToolsShowEvent;
import trainingevents.WorkoutShowEvent;

import utils.AppManager;
import app.common2.ImageSaver;
import app.common2.ResUtil;

import web.IntentHelper;


/**
 * Main screen activity; it also receives the callbacks of three dialogs and the bottom radio
 * group, so all of their actions end up in the navigation and ad methods here.
 */
public class MainActivity extends BaseActivity
        implements RadioGroup.OnCheckedChangeListener, RecordPhotoDialog.Listener,
        CurrentRunlevelDialog.Listener, FitnessStatusDialog.Listener {
    @BindView(R.id.tabLayout_main_activity)
    public TabLayout tabLayout;
    @BindView(R.id.toolBar_main_activity)
    public Toolbar topToolBar;
    @BindView(R.id.rg_bottom_tab)
    public RadioGroup rgTab;
    @BindView(R.id.container_main_activity)
    FrameLayout containerMainActivity;

    // Top toolBar
    @BindView(R.id.toolBar_message_imageView)
    ImageView messageImageView;
    @BindView(R.id.toolBar_setting_imageView)
    ImageView settingImageView;
    @BindView(R.id.toolBar_add_imageView)
    ImageView addImageView;
    @BindView(R.id.toolBar_unread_message_textView)
    TextView unreadCountTextView;
    @BindView(R.id.search_imageView)
    ImageView searchImageView;
    @BindView(R.id.iv_add_competition_event)
    ImageView addRaceImageView;

    /**
     * Number of page slots; showFragment loops over exactly this many entries, so it must match
     * what setupFragments adds.
     */
    private int fragmentCount = 5;
    /**
     * The capacity argument does not set the size: the list is empty until setupFragments adds
     * five entries, and showFragment's get(i) would throw before that. Entries start null and are
     * filled lazily.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>(fragmentCount);
    /**
     * Makes onResume call fetchAd only on the first resume of this activity instance; later
     * resumes skip it.
     */
    private Boolean firstResumeDone = false;
    private RunnerNewestStateFragment runnerFragment;
    private NewsFragment newsFragment;
    private RecordFragment recordFragment;
    private AnalysisFragment analysisFragment;
    private DiscoverFragment discoverFragment;
    /**
     * Each ad field is null until its load succeeds, and is set back to null once the ad has been
     * shown. The show...RewardedAd methods test for null to decide between showing the ad and a
     * toast.
     */
    private RewardedAd analysisRewardedAd;
    private RewardedAd conditionRewardedAd;
    public RewardedAd runlevelRewardedAd;
    public RewardedAd estimatedPbRewardedAd;

    /**
     * Set by the matching reward callback while the ad is on screen, then read when the ad is
     * dismissed to decide whether the reward is applied.
     */
    public boolean analysisRewardEarned = false;
    public boolean conditionRewardEarned = false;
    public boolean runlevelRewardEarned = false;
    public boolean estimatedPbRewardEarned = false;

    @BindView(R.id.create_group_imageView)
    ImageView createGroupImageView;
    /**
     * Remembered so onCheckedChanged can restore the create-group icon when the news tab is
     * selected again; onGroupShowEvent sets it, and onNewsShowEvent and onRankShowEvent clear it.
     */
    boolean createGroupShown = false;

    /**
     * Remembered for the record tab's add icon; onListShowEvent sets it, and onPBShowEvent and
     * onOverviewShowEvent clear it.
     */
    boolean addButtonVisible = false;
    /**
     * Remembered for the training tab's add-race icon; onRaceShowEvent sets it, and
     * onWorkoutShowEvent and onToolsShowEvent clear it.
     */
    boolean addRaceVisible = false;

    /**
     * True for 2000 ms after a first back press on the root screen; a second press in that window
     * finishes the activity.
     */
    private boolean backPressedOnce;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registers this activity with the shared activity registry before any other setup.
        AppManager.getInstance().addActivity(this);

        // The layout must be set and bound before setupToolbar runs, because the @BindView fields
        // stay null until ButterKnife.bind.
        setContentView(R.layout.layout_main_activity_content);
        ButterKnife.bind(this);

        setupToolbar();
        // setupFragments must come before anything that calls showFragment, and the launch intent
        // is handled only after page 0 exists. The two redirects are queued last, on the disk
        // executor.
        setupFragments();
        initInBackground();
        onNewIntent(getIntent());
        scheduleCouponRedirect();
        scheduleRecordRedirect();
    }

    /**
     * Called directly from onCreate for the launch intent, and by the system for later intents
     * while the activity is alive, so both paths parse extras the same way.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntentExtras(intent);
    }

    /**
     * Releases the image saver's resources, then unregisters the dynamic-link receiver that
     * initAfterLaunch registered on the network thread.
     */
    @Override
    protected void onDestroy() {
        ImageSaver.release();
        super.onDestroy();
        s0.a_2.b(this).e(dynamicLinkReceiver);
    }

    /**
     * Listens for "BROADCAST_DYNAMIC_LINK" and forwards the "DYNAMIC_LINK" string extra to
     * handleDynamicLink. A null intent or a missing extra is ignored.
     */
    private BroadcastReceiver dynamicLinkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String dynamicLink = intent.getStringExtra("DYNAMIC_LINK");
            if (dynamicLink != null) {
                Log.d(TAG, "onReceive dynamicLink: " + dynamicLink);
                handleDynamicLink(dynamicLink);
            }
        }
    };

    /**
     * Registered from initAfterLaunch on a network thread rather than in onCreate, so broadcasts
     * sent before that task runs are not received here.
     */
    private void registerDynamicLinkReceiver() {
        s0.a_2.b(this).c(
                dynamicLinkReceiver,
                new IntentFilter("BROADCAST_DYNAMIC_LINK"));
    }

    /**
     * A stored id of 0 or less (the default when none is saved) means no user, so Crashlytics gets
     * no id in that case.
     */
    private void reportUserId() {
        int userId = PrefHelper.getInt("USER_ID", 0);
        if (userId > 0) {
            FirebaseCrashlytics.getInstance().setUserId(String.valueOf(userId));
        }
    }

    private void initInBackground() {
        // initAfterLaunch runs on the network executor, while loadAds runs on the calling thread,
        // which is the UI thread when reached from onCreate.
        AppExecutors.getInstance().networkIO().execute(this::initAfterLaunch);
        loadAds();
    }

    /**
     * Runs off the UI thread: crash user id, receiver registration, analytics instance, then the
     * push token request (which is skipped when not logged in).
     */
    private void initAfterLaunch() {
        reportUserId();
        registerDynamicLinkReceiver();
        initAnalytics();
        fetchFcmToken();
    }

    // Rewarded ads are only loaded for users without VIP
    private void loadAds() {
        // IS_VIP defaults to false, so a user with no stored value gets ads.
        if (!PrefHelper.getBoolean("IS_VIP", false)) {
            loadConditionAd();
            loadAnalysisConditionAd();
            loadEstimatedPbAd();
            loadRunlevelHistoryAd();
        }
    }

    /**
     * Adds the five typed fields, all still null here, so every slot starts empty. showFragment(0)
     * then creates page 0 through PageFactory.
     */
    private void setupFragments() {
        fragments.add(runnerFragment);
        fragments.add(newsFragment);
        fragments.add(recordFragment);
        fragments.add(analysisFragment);
        fragments.add(discoverFragment);
        showFragment(0);
    }

    /**
     * The title is blanked before the toolbar becomes the action bar. Setting this activity as the
     * radio group's listener routes every tab change to onCheckedChanged.
     */
    private void setupToolbar() {
        topToolBar.setTitle("");
        setSupportActionBar(topToolBar);
        rgTab.setOnCheckedChangeListener(this);
        settingImageView.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.GONE);
    }

    /**
     * Runs on the disk executor, because openCouponPage reads and writes preferences; only the
     * activity start inside it is posted back to the UI thread.
     */
    private void scheduleCouponRedirect() {
        // Opens the coupon page if a coupon redirect was stored before
        AppExecutors.getInstance().diskIO().execute(this::openCouponPage);
    }

    /**
     * "url" wins over "recordId": an intent carrying both opens only the url. Intents without
     * extras are ignored.
     */
    private void handleIntentExtras(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        if (bundle.containsKey("url")) {
            String url = bundle.getString("url");
            if (url != null) {
                Log.d(TAG, "url: " + url);
                IntentHelper.INSTANCE.openUrl(this, url);
            }
        } else if (bundle.containsKey("recordId")) {
            String recordId = bundle.getString("recordId");
            if (recordId != null) {
                try {
                    // The id arrives as a string, for example "42", which opens record 42. A
                    // non-numeric value such as "abc" is only logged and nothing opens.
                    int id = Integer.parseInt(recordId);
                    openRecordDetail(id);
                } catch (NumberFormatException ex) {
                    Log.d(TAG, "Could not parse " + ex);
                }
            }
        }
    }

    /**
     * Runs openPendingRecord on the disk executor for the same reason as the coupon redirect:
     * preferences are read and cleared off the UI thread.
     */
    private void scheduleRecordRedirect() {
        AppExecutors.getInstance().diskIO().execute(this::openPendingRecord);
    }

    /**
     * Only users marked with IS_LOGIN_3 get a token request. Auto-init is enabled first, and the
     * result goes to onFcmTokenResult and then to postDeviceToken.
     */
    private void fetchFcmToken() {
        if (!PrefHelper.getBoolean("IS_LOGIN_3", false)) {
            return;
        }
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(this::onFcmTokenResult);
    }

    private void openGroupHome(int groupId) {
        Intent intent = new Intent(this, GroupHomeActivity.class);
        intent.putExtra("groupId", groupId);
        startActivity(intent);
    }

    private void openRecordDetail(int recordId) {
        Intent intent = new Intent(this, RecordDetailActivity.class);
        intent.putExtra("recordId", recordId);
        startActivity(intent);
    }

    /**
     * The checks are plain substring tests in a fixed order: "coupon" first, then "record", then
     * "group/timeline". A link that contains both "coupon" and "record" therefore always opens the
     * coupon page.
     */
    private void handleDynamicLink(String dynamicLink) {
        String lastPathSegment = Uri.parse(dynamicLink).getLastPathSegment();
        if (dynamicLink.contains("coupon")) {
            Intent intent = new Intent(this, MoreActivity.class);
            intent.putExtra("fragment", "fragment_more");
            intent.putExtra("IS_GO_TO_COUPON", true);
            // A link ending in /coupon/ABC passes "ABC" as COUPON_CODE. A link ending in /coupon
            // has the last segment "coupon" itself, so no code is passed.
            if (lastPathSegment != null && !lastPathSegment.equals("coupon")) {
                intent.putExtra("COUPON_CODE", lastPathSegment);
            }
            startActivity(intent);
        } else if (dynamicLink.contains("record") && (lastPathSegment != null)) {
            try {
                int recordId = Integer.parseInt(lastPathSegment);
                openRecordDetail(recordId);
            } catch (NumberFormatException ex) {
                Log.d(TAG, "handleDynamicLink, Could not parse lastPathSegment" + ex);
            }
        } else if (dynamicLink.contains("group/timeline") && (lastPathSegment != null)) {
            try {
                int groupId = Integer.parseInt(lastPathSegment);
                openGroupHome(groupId);
            } catch (NumberFormatException ex) {
                Log.d(TAG, "handleDynamicLink, Could not parse lastPathSegment" + ex);
            }
        }
    }

    /**
     * The isFinishing guard avoids building a dialog on an activity that is closing.
     */
    private void showAddRecordDialog() {
        if (isFinishing()) {
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(this).
                e(R.array.add_record, this::onAddRecordChosen)
                .create();
        dialog.show();
    }

    /**
     * Indexes follow the order of R.array.add_record: 0 starts a run, 1 opens the connect screen,
     * and any other index does nothing.
     */
    private void onAddRecordChosen(DialogInterface dialog, int which) {
        if (which == 0) {
            openStartRun();
        } else if (which == 1) {
            openConnectActivity();
        }
    }

    /**
     * Builds the article address by appending the numeric id to a fixed prefix and opens it
     * through IntentHelper.
     */
    public void openArticle(int articleId) {
        IntentHelper.INSTANCE.openUrl(this, "https://www.site.example/article/single/" + articleId);
    }

    public void openConnectActivity() {
        startActivity(new Intent(this, ConnectActivity.class));
    }

    /**
     * Passes the group type as its value from getValue() under GROUP_TYPE, together with the
     * title.
     */
    public void openGroupList(String title, GroupType groupType) {
        Intent intent = new Intent(this, GroupListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("GROUP_TYPE", groupType.getValue());
        startActivity(intent);
    }

    public void openStartRun() {
        startActivity(new Intent(this, StartRunActivity.class));
    }

    /**
     * Calls the base behaviour and then shows slot 4, the same slot the rb_training tab selects.
     */
    @Override
    public void showDiscoverPage() {
        super.showDiscoverPage();
        showFragment(4);
    }

    /**
     * Each call asks EventApi for the unread count; onResume calls it on every resume. Failures
     * are ignored, so the badge keeps its last state.
     */
    private void refreshUnreadCount() {
        final ApiCallback<UnReadMessageBean> callback = new ApiCallback<UnReadMessageBean>() {
            @Override
            public void onSuccess(nn.a_2<Result<UnReadMessageBean>> call, UnReadMessageBean data) {
                // The badge is only updated while the message icon is visible, which
                // onCheckedChanged arranges for the runner tab alone. On other tabs it is hidden.
                if (messageImageView.getVisibility() == View.VISIBLE) {
                    unreadCountTextView.setText(String.valueOf(data.unreadCnt));
                    // Counts of 99 and above are shown as "99": 150 becomes "99", while 7 stays
                    // "7".
                    if (data.unreadCnt >= 99) {
                        unreadCountTextView.setText("99");
                    }
                    // A count of 0 leaves the text "0" and hides the badge. onCheckedChanged
                    // relies on that text to decide whether the badge reappears.
                    if (data.unreadCnt < 1) {
                        unreadCountTextView.setVisibility(View.INVISIBLE);
                    } else {
                        unreadCountTextView.setVisibility(View.VISIBLE);
                    }
                }else{
                    unreadCountTextView.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFailure(nn.a_2<Result<UnReadMessageBean>> call, Throwable t) {
            }
        };
        EventApi.getInstance().getUnreadMessageCount(true, callback);
    }

    /**
     * Called once per activity instance from the first onResume. A non-empty url returned by the
     * service is opened straight away; null or empty results do nothing.
     */
    private void fetchAd() {
        AdService.INSTANCE.getAd(new StringCallback() {
            @Override
            public void onError(String err) {
                Log.e(TAG, "apiGetAd error: " + err);
            }

            @Override
            public void onSuccess(String url) {
                if (url != null && url.length() > 0) {
                    Log.d(TAG, "apiGetAd url: " + url);
                    IntentHelper.INSTANCE.openUrl(MainActivity.this, url);
                }
            }
        });
    }

    /**
     * Sends the push token through postProfile. Success needs no action, and errors are only
     * logged.
     */
    private void postDeviceToken(String token) {
        AccountApi.INSTANCE.postProfile(token, new CompletionCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(String err) {
                Log.e(TAG, "apiPostDeviceToken error: " + err);
            }
        });
    }

    /**
     * Consumes a redirect that was stored earlier under IS_GO_TO_COUPON, with an optional code.
     * Runs on the disk executor.
     */
    private void openCouponPage() {
        if (PrefHelper.getBoolean("IS_GO_TO_COUPON", false)) {
            Intent intent = new Intent(this, MoreActivity.class);
            intent.putExtra("fragment", "fragment_more");
            intent.putExtra("IS_GO_TO_COUPON", true);
            String couponStr = PrefHelper.getString("COUPON_CODE", null);
            if (couponStr != null) {
                intent.putExtra("COUPON_CODE", couponStr);
                // The code is cleared as soon as it has been copied into the intent, so a later
                // redirect does not reuse it.
                PrefHelper.putString("COUPON_CODE", null);
            }
            // The activity is started on the UI thread, because this method runs on the disk
            // executor.
            runOnUiThread(() -> {
                startIntent(intent);
            });

            // The flag is cleared after the start is posted, so the coupon page opens at most once
            // per stored redirect.
            PrefHelper.putBoolean("IS_GO_TO_COUPON", false);
        }
    }

    private void startIntent(Intent intent) {
        startActivity(intent);
    }

    private void openRecordById(int id) {
        openRecordDetail(id);
    }

    /**
     * Consumes a pending record redirect stored under IS_GO_TO_RECORD and RECORD_ID, on the disk
     * executor.
     */
    private void openPendingRecord() {
        if (PrefHelper.getBoolean("IS_GO_TO_RECORD", false)) {
            // The flag is cleared before parsing, so a bad id is dropped and not retried on the
            // next launch.
            PrefHelper.putBoolean("IS_GO_TO_RECORD", false);
            // The default "" fails parseInt, so a missing RECORD_ID is only logged. A value such
            // as "8" opens record 8 on the UI thread.
            String recordIdStr = PrefHelper.getString("RECORD_ID", "");
            try {
                int recordId = Integer.parseInt(recordIdStr);
                runOnUiThread(() -> {
                    openRecordById(recordId);
                });
            } catch (NumberFormatException ex) {
                Log.d(TAG, "Could not parse recordIdString" + ex);
            }

        }
    }

    /**
     * A failed token task is logged with its exception and nothing is posted. On success the token
     * goes to postDeviceToken.
     */
    private void onFcmTokenResult(Task<String> task) {
        if (!task.isSuccessful()) {
            Log.d(TAG, "Fetching FCM registration token failed", task.getException());
            return;
        }
        String token = task.getResult();
        Log.d(TAG, "token received");
        postDeviceToken(token);
    }

    @OnClick({R.id.toolBar_setting_imageView, R.id.toolBar_message_imageView,
            R.id.create_group_imageView, R.id.iv_add_competition_event,
            R.id.toolBar_add_imageView, R.id.search_imageView})
    public void onViewClicked(View view) {
        // One handler serves all six toolbar views; each case either starts an activity or shows
        // an add dialog.
        switch (view.getId()) {
            case R.id.create_group_imageView:
                startActivity(new Intent(MainActivity.this, CreateGroupActivity.class));
                break;
            case R.id.iv_add_competition_event:
                // This case returns early while the activity is finishing, because it builds a
                // dialog; the other cases only start activities.
                if (isFinishing()) {
                    return;
                }
                // The dialog items come from R.array.add_record_event_type, and onAddEventChosen
                // maps the chosen index.
                String[] list = ResUtil.getStringArray(R.array.add_record_event_type);
                AlertDialog alertDialog = new AlertDialog.Builder(this).o(R.string.add)
                        .f(list, this::onAddEventChosen)
                        .create();
                runOnUiThread(alertDialog::show);
                break;
            case R.id.toolBar_add_imageView:
                showAddRecordDialog();
                break;
            case R.id.toolBar_message_imageView:
                startActivity(new Intent(this, NotificationActivity.class));
                break;
            case R.id.toolBar_setting_imageView:
                startActivity(new Intent(this, MoreActivity.class));
                break;
            case R.id.search_imageView: {
                Intent searchIntent = new Intent(this, SearchNewsActivity.class);
                startActivity(searchIntent);
            }
            break;
            default:
                break;
        }
    }

    /**
     * 0 opens the container with "recordEventAdd" and 1 with "countdownEventAdd". Other indexes do
     * nothing.
     */
    private void onAddEventChosen(DialogInterface dialog, int which) {
        switch (which){
            case 0:
                openCommonContainer("recordEventAdd");
                break;
            case 1:
                openCommonContainer("countdownEventAdd");
                break;
        }
    }

    /**
     * The string is passed under the "fragment" extra, and CommonContainerActivity uses it to pick
     * its page.
     */
    public void openCommonContainer(String fragment){
        Intent intent = new Intent(this, CommonContainerActivity.class);
        intent.putExtra("fragment",fragment);
        startActivity(intent);
    }


    /**
     * Firebase Analytics
     */
    public void initAnalytics() {
        // Only obtains the instance. The result is not kept, so the call's effect is the library's
        // own initialisation.
        FirebaseAnalytics.getInstance(this);
    }

    /**
     * Loads the condition ad with a fresh request. On success the ad is stored and showConditionAd
     * attaches its callbacks; nothing is displayed until showConditionRewardedAd is called.
     */
    public void loadConditionAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this, getString(R.string.ad_unit_id_condition), adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Handle the error.
                Log.d(TAG, "onAdFailedToLoad: " + loadAdError.getMessage());
                // Leaving the field null makes showConditionRewardedAd show the "can't show ad"
                // toast instead of an ad.
                conditionRewardedAd = null;
            }

            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                Log.d(TAG, "onAdLoaded");
                conditionRewardedAd = rewardedAd;
                // This must follow the assignment, because showConditionAd dereferences the field
                // without a null check.
                showConditionAd();
            }
        });
    }

    /**
     * Same load cycle for the condition ad used inside the analysis page, with its own ad unit and
     * field.
     */
    public void loadAnalysisConditionAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this, getString(R.string.ad_unit_id_condition_in_analysis), adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Handle the error.
                Log.d(TAG, "onAdFailedToLoad: " + loadAdError.getMessage());
                analysisRewardedAd = null;
            }

            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                Log.d(TAG, "onAdLoaded");
                analysisRewardedAd = rewardedAd;
                showAnalysisConditionAd();
            }
        });
    }

    /**
     * Same load cycle for the estimated PB ad.
     */
    public void loadEstimatedPbAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this, getString(R.string.ad_unit_id_estimated_pb), adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Handle the error.
                Log.d(TAG, "onAdFailedToLoad: " + loadAdError.getMessage());
                estimatedPbRewardedAd = null;
            }

            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                Log.d(TAG, "onAdLoaded");
                estimatedPbRewardedAd = rewardedAd;
                showEstimatedPbAd();
            }
        });
    }

    /**
     * Same load cycle for the run-level history ad.
     */
    public void loadRunlevelHistoryAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this, getString(R.string.ad_unit_id_runlevel_history), adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Handle the error.
                Log.d(TAG, "onAdFailedToLoad: " + loadAdError.getMessage());
                runlevelRewardedAd = null;
            }

            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                Log.d(TAG, "onAdLoaded");
                runlevelRewardedAd = rewardedAd;
                showRunlevelHistoryAd();
            }
        });
    }

    /**
     * Attaches the callbacks only; it assumes conditionRewardedAd is non-null, which holds because
     * it is only called from onAdLoaded.
     */
    public void showConditionAd() {
        conditionRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                // Make sure to set your reference to null so you don't
                // show it a second time.
                Log.d(TAG, "Ad was shown.");
                // The shown ad is dropped and a replacement load starts at once, so the next
                // request can find a fresh ad.
                conditionRewardedAd = null;
                loadConditionAd();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                Log.d(TAG, "Ad was dismissed.");
                // The event is posted only when the reward callback fired during this showing;
                // skipping or closing early posts nothing.
                if (conditionRewardEarned) {
                    fn.c_2.c().k(new ShowConditionEvent());
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                Log.d(TAG, "Ad failed to show.");
            }
        });
    }

    /**
     * Callbacks for the analysis condition ad; like the others, this assumes analysisRewardedAd
     * was just set in onAdLoaded.
     */
    public void showAnalysisConditionAd() {
        analysisRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                // Make sure to set your reference to null so you don't
                // show it a second time.
                Log.d(TAG, "Ad was shown.");
                analysisRewardedAd = null;
                loadAnalysisConditionAd();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                Log.d(TAG, "Ad was dismissed.");
                if (analysisRewardEarned) {
                    // If the analysis page, its pager adapter or its condition page does not exist
                    // yet, the method returns with the flag still set, so the unlock is applied on
                    // a later dismissal.
                    if(analysisFragment == null || analysisFragment.getPagerAdapter() == null
                            || analysisFragment.getPagerAdapter().getConditionFragment() == null){
                        return;
                    }
                    // The condition page's adapter is unlocked and refreshed, and only then is the
                    // flag cleared so the unlock happens once per reward.
                    analysisFragment.getPagerAdapter().getConditionFragment().adapter.setUnlocked(true);
                    analysisFragment.getPagerAdapter().getConditionFragment().adapter.refresh();
                    analysisRewardEarned = false;
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                Log.d(TAG, "Ad failed to show.");
            }
        });
    }

    @Override
    public void onPermissionDenied() {
        super.onPermissionDenied();
    }

    /**
     * After the base handling, a SaveRunnerImageEvent is posted so a runner image can be saved now
     * that permission is granted.
     */
    @Override
    public void onPermissionGranted() {
        super.onPermissionGranted();
        fn.c_2.c().k(new SaveRunnerImageEvent());
    }

    /**
     * A hook for pages to see key presses before the activity does; returning true consumes the
     * key.
     */
    public interface KeyDownListener {
        boolean onKeyDown(int keyCode, KeyEvent keyEvent);
    }

    /**
     * Listeners are only ever added, never removed, and they are called in the order they were
     * added.
     */
    private ArrayList<KeyDownListener> keyDownListeners = new ArrayList<>();

    public void addKeyDownListener(KeyDownListener keyDownListener) {
        keyDownListeners.add(keyDownListener);
    }

    /**
     * Callbacks for the estimated PB ad. Dismissal posts ShowEstimatedPbEvent whatever the reward
     * flag is; that flag is cleared on every tab change.
     */
    public void showEstimatedPbAd() {
        estimatedPbRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                // Make sure to set your reference to null so you don't
                // show it a second time.
                Log.d(TAG, "Ad was shown.");
                estimatedPbRewardedAd = null;
                loadEstimatedPbAd();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                Log.d(TAG, "Ad was dismissed.");
                fn.c_2.c().k(new ShowEstimatedPbEvent());
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                Log.d(TAG, "Ad failed to show.");
            }
        });
    }

    /**
     * Callbacks for the run-level history ad; this assumes runlevelRewardedAd was just set in
     * onAdLoaded.
     */
    public void showRunlevelHistoryAd() {
        runlevelRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                // Make sure to set your reference to null so you don't
                // show it a second time.
                Log.d(TAG, "Ad was shown.");
                runlevelRewardedAd = null;
                loadRunlevelHistoryAd();

            }

            @Override
            public void onAdDismissedFullScreenContent() {
                Log.d(TAG, "Ad was dismissed.");

                if (runlevelRewardEarned) {
                    // Like the analysis ad, this returns with the flag still set when the
                    // run-level page chain does not exist yet.
                    if (analysisFragment == null || analysisFragment.getPagerAdapter() == null
                            || analysisFragment.getPagerAdapter().getRunlevelFragment() == null) {
                        return;
                    }
                    analysisFragment.getPagerAdapter().getRunlevelFragment().showRunlevelHistory();
                    runlevelRewardEarned = false;
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                Log.d(TAG, "Ad failed to show.");
            }
        });
    }

    /**
     * Shows the stored ad if one is loaded; the reward callback only sets a flag, and the work is
     * done on dismissal. With no ad loaded, the user gets a toast.
     */
    public void showConditionRewardedAd() {
        if (conditionRewardedAd != null) {
            conditionRewardedAd.show(MainActivity.this, this::onConditionRewardEarned);
        } else {
            Log.d("TAG", "The rewarded ad wasn't ready yet.");
            showToast(getString(R.string.can_t_show_ad_note));
        }
    }

    public void showAnalysisRewardedAd() {
        if (analysisRewardedAd != null) {
            analysisRewardedAd.show(MainActivity.this, this::onAnalysisRewardEarned);
        } else {
            Log.d("TAG", "The rewarded ad wasn't ready yet.");
            showToast(getString(R.string.can_t_show_ad_note));
        }
    }

    public void showEstimatedPbRewardedAd() {
        if (estimatedPbRewardedAd != null) {
            estimatedPbRewardedAd.show(MainActivity.this, this::onEstimatedPbRewardEarned);
        } else {
            Log.d("TAG", "The rewarded ad wasn't ready yet.");
            showToast(getString(R.string.can_t_show_ad_note));
        }
    }

    public void showRunlevelRewardedAd() {
        if (runlevelRewardedAd != null) {
            runlevelRewardedAd.show(MainActivity.this, this::onRunlevelRewardEarned);
        } else {
            Log.d("TAG", "The rewarded ad wasn't ready yet.");
            showToast(getString(R.string.can_t_show_ad_note));
        }
    }

    /**
     * Runs while the ad is on screen. The dismissal callback reads the flag afterwards.
     */
    private void onConditionRewardEarned(RewardItem rewardItem) {
        Log.d(TAG, "The user earned the reward.");
        conditionRewardEarned = true;

    }

    private void onAnalysisRewardEarned(RewardItem rewardItem) {
        Log.d(TAG, "The user earned the reward.");
        analysisRewardEarned = true;
    }

    private void onEstimatedPbRewardEarned(RewardItem rewardItem) {
        Log.d(TAG, "The user earned the reward.");
        estimatedPbRewardEarned = true;
    }

    private void onRunlevelRewardEarned(RewardItem rewardItem) {
        Log.d(TAG, "The user earned the reward.");
        runlevelRewardEarned = true;
    }


    /**
     * For the chosen index, a missing page is created by PageFactory, stored in the list (and in
     * its typed field when the instance matches), and handed to the transaction with the container
     * id. The chosen page then gets ft.z, and every other page that already exists gets ft.q;
     * slots never selected stay null and are skipped. Example: showFragment(0) then
     * showFragment(3) creates page 3, and page 0 takes the ft.q branch.
     */
    public void showFragment(int index) {
        // One transaction covers all five slots and is finished by the single ft.k() call after
        // the loop.
        androidx.fragment.app.FragmentTransaction ft = getSupportFragmentManager().m();
        for (int i = 0; i < fragmentCount; i++) {
            if (i == index) {
                if (fragments.get(i) == null) {
                    Fragment fragment = PageFactory.createFragment(i);
                    switch (i) {
                        case 1:
                            // news
                            if (fragment instanceof NewsFragment) {
                                newsFragment = (NewsFragment) fragment;
                            }
                        case 2:
                            // 记录
                            if (fragment instanceof RecordFragment) {
                                recordFragment = (RecordFragment) fragment;
                            }
                            break;
                        case 3:
                            // 分析
                            if (fragment instanceof AnalysisFragment) {
                                analysisFragment = (AnalysisFragment) fragment;
                            }
                            break;
                        case 4:
                            if (fragment instanceof DiscoverFragment) {
                                discoverFragment = (DiscoverFragment) fragment;
                            }
                            break;
                        default:
                            break;
                    }
                    // The new page goes into the list before it is used, so later calls find it
                    // non-null and do not create it again.
                    fragments.set(i, fragment);
                    ft.b(R.id.container_main_activity, fragments.get(i));
                }
                ft.z(fragments.get(i));
            } else if (fragments.get(i) != null) {
                ft.q(fragments.get(i));
            }

        }
        ft.k();
    }

    /**
     * Every toolbar icon and the badge are hidden first, then only the icons for the chosen tab
     * are shown again, using the remembered flags. An unknown id leaves currIndex at 0.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int currIndex = 0;
        createGroupImageView.setVisibility(View.INVISIBLE);
        messageImageView.setVisibility(View.INVISIBLE);
        addRaceImageView.setVisibility(View.INVISIBLE);
        settingImageView.setVisibility(View.INVISIBLE);
        addImageView.setVisibility(View.INVISIBLE);
        unreadCountTextView.setVisibility(View.INVISIBLE);
        searchImageView.setVisibility(View.INVISIBLE);
        switch (checkedId) {
            case R.id.rb_runner: {
                //      我
                currIndex = 0;
                messageImageView.setVisibility(View.VISIBLE);
                settingImageView.setVisibility(View.VISIBLE);

                // The badge comes back unless its text is exactly "0", which refreshUnreadCount
                // writes for a zero count.
                if(unreadCountTextView.getText().equals("0")){
                    unreadCountTextView.setVisibility(View.INVISIBLE);
                }else{
                    unreadCountTextView.setVisibility(View.VISIBLE);
                }
                searchImageView.setVisibility(View.INVISIBLE);
            }
            break;
            case R.id.rb_news: {
                currIndex = 1;
                if (createGroupShown) {
                    createGroupImageView.setVisibility(View.VISIBLE);
                }else{
                    createGroupImageView.setVisibility(View.INVISIBLE);
                }
                break;
            }
            case R.id.tab_record_radioButton: {
                //      记录
                currIndex = 2;
                if (addButtonVisible) {
                    addImageView.setVisibility(View.VISIBLE);
                } else {
                    addImageView.setVisibility(View.INVISIBLE);
                }
                break;
            }
            case R.id.rb_analysis: {
                currIndex = 3;
                break;
            }
            case R.id.rb_training: {
                currIndex = 4;
                if(addRaceVisible){
                    addRaceImageView.setVisibility(View.VISIBLE);
                }else{
                    addRaceImageView.setVisibility(View.INVISIBLE);
                }
                break;
            }
            default:
                break;
        }
        // After switching pages, an UpdateConditionEvent is posted and the estimated PB reward
        // flag is cleared, so that reward does not carry over to another tab.
        showFragment(currIndex);
        fn.c_2.c().k(new UpdateConditionEvent());
        if (estimatedPbRewardEarned)
            estimatedPbRewardEarned = false;
    }

    /**
     * The first resume also calls fetchAd; every resume, including the first, refreshes the unread
     * badge.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!firstResumeDone) {
            firstResumeDone = true;
            fetchAd();
        }
        refreshUnreadCount();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every listener is called even after one has returned true, because |= does not
        // short-circuit; any true result consumes the key.
        if(keyDownListeners != null){
            boolean used = false;
            for(KeyDownListener listener : keyDownListeners){
                used |= listener.onKeyDown(keyCode, event);
            }
            if(used){
                return true;
            }
        }

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When n0() returns 0, back needs two presses within 2000 ms to finish: a press at 0 s
            // shows the toast, and a second at 1.5 s finishes. A second press at 2.5 s shows the
            // toast again instead. Otherwise Y0() is called on the fragment manager.
            if (getSupportFragmentManager().n0() == 0) {
                if (backPressedOnce) {
                    finish();
                } else {
                    Toast.makeText(MainActivity.this, R.string.click_again_to_exit, Toast.LENGTH_SHORT).show();
                    backPressedOnce = true;
                    // 重置标志位，设置点击延迟
                    MyApplication.getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing()) {
                                return;
                            }
                            // The reset is skipped when the activity is already finishing.
                            backPressedOnce = false;
                        }
                    }, 2000);
                }
            } else {
                getSupportFragmentManager().Y0();
            }
            // Back is always consumed here, so the base onKeyDown never handles it.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Non-VIP users get the VIP prompt; for VIP users the click does nothing.
     */
    @Override
    public void onVipFeatureClicked() {
        if (!PrefHelper.getBoolean("IS_VIP", false)) {
            showVipPrompt();
        }
    }

    @Override
    public void onHelpClicked() {
        IntentHelper.INSTANCE.openUrl(this, "https://www.site.example/article/single/38");
    }

    @Override
    public void onLearnMoreClicked() {
        IntentHelper.INSTANCE.openUrl(this, "https://www.site.example/article/single/154");
    }

    /**
     * null is ignored; true shows the analysis ad, false shows the condition ad.
     */
    @Override
    public void onWatchAdClicked(Boolean analysisShow) {
        if (analysisShow == null) return;
        if (analysisShow) {
            showAnalysisRewardedAd();
        } else {
            showConditionRewardedAd();
        }
    }

    /**
     * Paired with the call in onStop, so what is registered here on start is undone on stop.
     */
    @Override
    public void onStart() {
        super.onStart();
        fn.c_2.c().o(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        fn.c_2.c().q(this);
    }

    /**
     * Annotated to run on the main thread, so views can be changed directly. The flag keeps the
     * add icon after a later tab switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListShowEvent(ListShowEvent listShowEvent) {
        addButtonVisible = true;
        addImageView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the add-race icon and remembers it for the training tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRaceShowEvent(RecordsRefreshEvent eventApiRecordsRefreshEvent) {
        addRaceVisible = true;
        addRaceImageView.setVisibility(View.VISIBLE);
    }
    /**
     * Hides the add-race icon and clears its remembered state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWorkoutShowEvent(WorkoutShowEvent workoutShowEvent) {
        addRaceVisible = false;
        addRaceImageView.setVisibility(View.INVISIBLE);
    }


    /**
     * Shows the create-group icon and remembers it for the news tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupShowEvent(GroupShowEvent groupShowEvent) {
        createGroupShown = true;
        createGroupImageView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the create-group icon and clears its remembered state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewsShowEvent(NewsShowEvent newsShowEvent) {
        createGroupShown = false;
        createGroupImageView.setVisibility(View.INVISIBLE);
    }

    /**
     * Same effect as onNewsShowEvent: the create-group icon is hidden and forgotten.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRankShowEvent(RankingRefreshEvent eventApiRankingRefreshEvent) {
        createGroupShown = false;
        createGroupImageView.setVisibility(View.INVISIBLE);
    }

    /**
     * Hides the record add icon and clears its remembered state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPBShowEvent(PBShowEvent pbShowEvent) {
        addButtonVisible = false;
        addImageView.setVisibility(View.INVISIBLE);
    }

    /**
     * Same effect as onPBShowEvent for the record add icon.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOverviewShowEvent(OverviewShowEvent overviewShowEvent) {
        addButtonVisible = false;
        addImageView.setVisibility(View.INVISIBLE);
    }

    /**
     * Same effect as onWorkoutShowEvent for the add-race icon.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToolsShowEvent(ToolsShowEvent toolsShowEvent) {
        addRaceVisible = false;
        addRaceImageView.setVisibility(View.INVISIBLE);
    }
}
