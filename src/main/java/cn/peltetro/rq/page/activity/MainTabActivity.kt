/*
 * Hosts the bottom-tab navigation shell and routes incoming work to screens: launch and later
 * intents, Firebase dynamic links and push-token registration. onCreate registers a
 * download-complete receiver, reports the user id, starts the FCM token fetch, inflates the layout
 * and binds the NavController, then replays its own intent through onNewIntent. Intent extras and
 * dynamic links both end in the goTo helpers, which all go through navController, so the view
 * setup must finish before any routing happens. Rewarded ads and the saved flag live in
 * VideoDownloadViewModel; each show method sets its own slot's pending flag there once the reward
 * is earned.
 */
package cn.peltetro.rq.page.activity

import account.AccountApi
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import app.browser.BrowserLauncher
import callback.CompletionCallback
import cn.peltetro.rq.api.model.discover.group.GroupModel
import cn.peltetro.rq.api.model.discover.group.TopicModel
import cn.peltetro.rq.page.me.NotificationFragmentDirections
import cn.peltetro.rq.view.alert.CurrentRunlevelDialog
import cn.peltetro.rq.view.alert.FitnessStatusDialog
import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.google.firebase.messaging.FirebaseMessaging
import com.peltetro.peltetro.R
import app.binding.ActivityMainTabBinding
import app.ext.logTag
import app.ext.navigateIfActionExists
import app.navigation.NavActions
import app.prefs.PrefHelper
import app.video.VideoDownloadViewModel

/**
 * Also listens to the two dialogs, so their callbacks arrive here and become ad displays, a
 * browser page or navigation.
 */
class MainTabActivity : LocalizationActivity(), FitnessStatusDialog.FitnessStatusDialogListener, CurrentRunlevelDialog.Listener{

    private lateinit var binding: ActivityMainTabBinding
    private lateinit var navController: NavController
    /**
     * Activity-scoped view model that survives configuration changes; it holds the four rewarded
     * ad slots, their pending flags and the saved flag.
     */
    val viewModel: VideoDownloadViewModel by viewModels()

    /**
     * Receives only the download-complete broadcast because of the filter used at registration.
     * Any delivered intent with an action marks the video as saved, and the receiver does not
     * check which download finished.
     */
    private val downloadVideoReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                Log.d(logTag, "intent: " + intent)
                val action: String? = intent.action
                action?.let {
                    Log.d(logTag, "action: " + action)
                    viewModel.setIsSaved(true)
                }
            }
        }
    }

    /**
     * A null choice does nothing. True shows the second ad slot, meant for analysis, and false
     * shows the first slot.
     */
    override fun onFormAnalysisSelected(isFromAnalysis: Boolean?) {
        isFromAnalysis?.let {
            if (it) {
                showRewardAdForAnalysis()
            } else {
                showRewardAd()
            }
        }
    }
    override fun onArticleClicked() {
        BrowserLauncher.openUrl(this, "https://www.sportsite.example/article/single/154")
    }

    /**
     * Unless the IS_VIP preference is true, closing the dialog sends the user to the upgrade
     * intro. VIP users stay on the current screen.
     */
    override fun onDismissed() {
        if (!PrefHelper.getBoolean("IS_VIP", false)) {
            navController.navigateIfActionExists(NavActions.upgradeIntroAction())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 在setupViews()执行前，执行流程入口前的所有需要被执行的方法
        initStartupTasks()
        // The order matters. The startup tasks run before the views, and the views before
        // onNewIntent, because navController is lateinit. Routing before it is set throws
        // UninitializedPropertyAccessException.
        setupViews()
        viewModel.loadAds()
        // Sends the launch intent through the same path as later intents, so extras present at
        // launch are routed the same way as extras on a re-delivered intent.
        onNewIntent(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration made in onCreate, so the receiver does not outlive the
        // activity.
        unregisterReceiver(downloadVideoReceiver)
    }

    // 处理初始化行为
    private fun initStartupTasks() {
        registerDownloadReceiver()
        prepareDefaults()
        reportUserIdToCrashlytics()
        fetchFcmToken()
    }

    // 注册下载广播接收器
    private fun registerDownloadReceiver() {
        // The overload that takes an export flag exists only from API 33 (TIRAMISU); older
        // releases use the two-argument form. RECEIVER_EXPORTED lets broadcasts sent from outside
        // the app reach the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(
                downloadVideoReceiver,
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_EXPORTED
            )
        } else {
            registerReceiver(
                downloadVideoReceiver,
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            )
        }
    }

    // 准备默认配置
    fun prepareDefaults() {

    }

    // 设置 NavController、View 等先决条件
    private fun setupViews() {
        setupBinding()
        setupNavigation()
    }

    // 设置绑定 ViewBinding
    private fun setupBinding() {
        binding = ActivityMainTabBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
    }

    // 设置导航和底部栏
    private fun setupNavigation() {
        // The cast fails if the container is missing or is not a NavHostFragment. The layout must
        // already be set, which is why setupBinding runs first.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.main_tab_nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController

        val bottomNavigationView = findViewById<BottomNavigationView>(R.id.main_tab_bottomNavigationView)
        // Ties tab selection to the destinations whose ids match the menu item ids.
        NavigationUI.setupWithNavController(bottomNavigationView, navController)

        navController.addOnDestinationChangedListener { _, destination, _ ->
            onDestinationChanged(bottomNavigationView, destination)
        }
    }

    // 顶层标签页显示底部栏，其余页面隐藏底部栏
    private fun onDestinationChanged(view: BottomNavigationView, destination: NavDestination) {
        // Top-level tabs show the bar, and the listed detail screens hide it. A destination not
        // named here leaves the visibility as the previous destination set it.
        when (destination.id) {
            R.id.analysisFragment -> {
                Log.d(logTag, "analysisFragment")
                view.visibility = View.VISIBLE
            }

            R.id.trainingFragment -> {
                Log.d(logTag, "trainingFragment")
                view.visibility = View.VISIBLE
            }

            R.id.discoverFragment -> {
                Log.d(logTag, "discoverFragment")
                view.visibility = View.VISIBLE
            }

            R.id.recordFragment -> {
                Log.d(logTag, "recordFragment")
                view.visibility = View.VISIBLE
            }

            R.id.meFragment -> {
                Log.d(logTag, "meFragment")
                view.visibility = View.VISIBLE
            }

            R.id.startRunFragment,
            R.id.rankFilterFragment,
            R.id.eventEditFragment,
            R.id.eventDetailFragment,
            R.id.countDownMoreFragment,
            R.id.countDownAddFragment,
            R.id.notificationFragment,
            R.id.recordDetailFragment,
            R.id.moreNewsFragment,
            R.id.moreFragment,
            R.id.upgradeIntroFragment,
            R.id.runlevelHistoryLandscapeFragment,
            R.id.groupListFragment,
            R.id.videoDetailFragment,
            R.id.groupHomeFragment,
            R.id.workoutDetailFragment,
            R.id.personalBestFragment,
            R.id.profileFragment,
            R.id.lapSettingFragment,
            R.id.easyRunFragment,
            R.id.postFragment,
            R.id.connectFragment,
            R.id.createGroupWebFragment,
            R.id.lapLandscapeFragment,
            R.id.heartRateFragment,
            R.id.avatarFrameFragment -> {
                view.visibility = View.GONE
            }
        }
    }

    // 点击奖励广告。
    private fun showRewardAd() {
        // A slot is null until the view model has a loaded ad in it, for example just after
        // loadAds started. In that case the user gets a snackbar instead of an ad.
        val ad = viewModel.firstRewardedAd

        if (ad != null) {
            // The callback runs only when the reward is earned, not on display. Closing the ad
            // early therefore leaves the pending flag unset.
            ad.show(this) { _ ->
                Log.d(logTag, "The user earned the reward.")
                viewModel.firstAdPending = true
            }
        } else {
            Log.d(logTag, "The rewarded ad wasn't ready yet.")
            showSnackbar(getString(R.string.can_t_show_ad_note))
        }
    }

    // 点击奖励广告进行阶段分析。
    private fun showRewardAdForAnalysis() {
        val ad = viewModel.secondRewardedAd

        if (ad != null) {
            ad.show(this) { _ ->
                Log.d(logTag, "The user earned the reward.")
                viewModel.secondAdPending = true
            }
        } else {
            Log.d(logTag, "The rewarded ad wasn't ready yet.")
            showSnackbar(getString(R.string.can_t_show_ad_note))
        }
    }

    /**
     * Works like the two private show methods but uses the third slot and its flag. It is public,
     * unlike those two.
     */
    fun showRewardAdForCoupon() {
        val ad = viewModel.thirdRewardedAd

        if (ad != null) {
            ad.show(this) { _ ->
                Log.d(logTag, "The user earned the reward.")
                viewModel.thirdAdPending = true
            }
        } else {
            Log.d(logTag, "The rewarded ad wasn't ready yet.")
            showSnackbar(getString(R.string.can_t_show_ad_note))
        }
    }

    /**
     * Besides the fourth slot's pending flag, an earned reward is stored in the
     * IS_REWARD_FOR_RUNLEVEL_CHANGE preference, so it outlives the view model.
     */
    fun showRewardAdForRunlevel() {
        val ad = viewModel.fourthRewardedAd

        if (ad != null) {
            ad.show(this) { _ ->
                Log.d(logTag, "The user earned the reward.")
                viewModel.fourthAdPending = true
                PrefHelper.putBoolean("IS_REWARD_FOR_RUNLEVEL_CHANGE", true)
            }
        } else {
            Log.d(logTag, "The rewarded ad wasn't ready yet.")
            showSnackbar(getString(R.string.can_t_show_ad_note))
        }
    }

    /**
     * Anchors to the content view so the snackbar shows over whichever fragment is displayed. The
     * message must be non-null, because the !! throws NullPointerException on null.
     */
    fun showSnackbar(message: String?) {
        val view = window.decorView.findViewById<View>(android.R.id.content)
        val snackbar = Snackbar.make(view, message!!, Snackbar.LENGTH_LONG)
        snackbar.show()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Log.d(logTag, "onNewIntent")
        // setIntent makes the new intent the one that onResume, fetchDynamicLink and the
        // COUPON_CODE cache read, so the dynamic-link check always applies to the latest intent.
        intent?.let { setIntent(it) }
        intent?.let { handleIntentExtras(it)}
    }

    override fun onResume() {
        super.onResume()

        // Runs on each resume with the activity's current intent until a fetch of its link
        // succeeds, so a link is followed once. The activity-scoped listeners are dropped when the
        // activity stops.
        if (!intent.getBooleanExtra("DYNAMIC_LINK_HANDLED", false)) {
            fetchDynamicLink()
        }
    }

    // 处理网页跳转和深层链接跳转
    private fun handleIntentExtras(intent: Intent) {
        // Only one extra is acted on, checked in the order url, recordId, toPage. An intent
        // carrying both url and recordId opens only the url. An intent without extras does
        // nothing.
        intent.extras?.let { bundle ->
            if (bundle.containsKey("url")) {
                val url = bundle.getString("url")
                url?.let {
                    Log.d(logTag, "url: " + url)
                    // A url containing "topic" with a tid query goes in-app. For example,
                    // "...?tid=42" opens topic 42. Without a numeric tid, the url opens in the
                    // browser like any other url.
                    if (url.contains("topic")) {
                        val uri = Uri.parse(url)
                        val topicId = uri.getQueryParameter("tid")?.toIntOrNull()
                        var isHandled = false
                        topicId?.let {
                            Log.d(logTag, "topicId: " + topicId)
                            val topicModel =
                                TopicModel().apply { this.id = topicId }
                            navController.navigateIfActionExists(
                                NavActions.postAction(topicModel, true)
                            )
                            isHandled = true
                        }
                        if (!isHandled) {
                            BrowserLauncher.openUrl(this, url)
                        }
                    } else {
                        BrowserLauncher.openUrl(this, url)
                    }
                }
            } else if (bundle.containsKey("recordId")) {
                val recordId = bundle.getString("recordId")
                // A value of "12" opens record 12. A value of "abc" throws NumberFormatException,
                // which is logged, and the extra is dropped.
                recordId?.let {
                    try {
                        goToRecord(recordId.toInt())
                    } catch (ex: NumberFormatException) {
                        Log.d(logTag, "Could not parse $ex")
                    }
                }
            } else if (bundle.containsKey("toPage")) {
                val toPage = bundle.getString("toPage")
                toPage?.let {
                    // Any other toPage value is ignored.
                    if (it == "changeFrame") {
                        navigateToChangeFrame()
                    }
                }
            }
        }
    }

    // 获取并处理 FCM 推送令牌
    private fun fetchFcmToken() {
        // Unless the IS_LOGIN_3 preference is true, no token is fetched or posted, and auto-init
        // is left unchanged.
        val isLogin = PrefHelper.getBoolean("IS_LOGIN_3", false)
        if (!isLogin)
            return
        FirebaseMessaging.getInstance().isAutoInitEnabled = true
        // The token arrives asynchronously. A failure is only logged, and a null result posts
        // nothing.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Log.d(logTag, "Fetching FCM registration token failed", task.exception)
            } else {
                task.result?.let { postDeviceToken(it) }
            }
        }
    }

    // 获取并处理动态链接
    private fun fetchDynamicLink() {
        // getDynamicLink reads the link from the current intent. A success with null data, as when
        // the intent holds no link, still sets the handled flag, and handleDynamicLink then does
        // nothing.
        FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
            .addOnSuccessListener(this) { pendingDynamicLinkData ->
                Log.d(logTag, "handleDynamicLink success")
                // The flag is set before routing, so a later resume on the same intent does not
                // fetch and route the same link again.
                intent.putExtra("DYNAMIC_LINK_HANDLED", true)
                handleDynamicLink(pendingDynamicLinkData)
            }
            .addOnFailureListener(this) { e ->
                Log.d(logTag, "getDynamicLink:onFailure", e)
            }
    }

    // 上传 FCM 推送令牌到服务器
    private fun postDeviceToken(deviceToken: String) {
        // DeviceTokenCallback only logs the outcome, so a failed post is not retried here. The
        // next launch with the login preference set fetches and posts the token again.
        AccountApi.postProfile(deviceToken, DeviceTokenCallback())
    }

    // 启用 Crashlytics 的用户 ID 传送
    private fun reportUserIdToCrashlytics() {
        // 0 is the default for a missing id, and only positive ids are sent, as strings. For
        // example, 305 becomes "305".
        var userId = PrefHelper.getInt("USER_ID", 0)
        if (userId > 0) {
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.setUserId("$userId")
        }
    }

    // 处理动态链接跳转
    private fun handleDynamicLink(pendingDynamicLinkData: PendingDynamicLinkData?) {
        val deepLink = pendingDynamicLinkData?.link
        deepLink?.let {
            val deepLinkStr = deepLink.toString()
            Log.d(logTag, "dynamicLink: $deepLinkStr")
            val lastPathSegment = deepLink.lastPathSegment
            Log.d(logTag, "lastPathSegment: $lastPathSegment")

            // Substring checks run on the whole link in this order. Coupon therefore wins over
            // record, and record wins over group/timeline; a link whose path is /record/coupon/9
            // takes the coupon branch.
            if (deepLinkStr.contains("coupon")) {
                // For /coupon/ABC123 the code is ABC123. A bare /coupon ends in the segment
                // "coupon", so nothing happens.
                if (lastPathSegment != null && lastPathSegment != "coupon") {
                    val couponCode = lastPathSegment

                    // cache coupon id
                    intent.putExtra("COUPON_CODE", couponCode)

                    // deliver coupon id
                    goToCoupon(couponCode)
                }
            } else if (deepLinkStr.contains("record") && lastPathSegment != null) {
                try {
                    // For /record/57, record 57 opens. A non-numeric last segment is logged and
                    // ignored.
                    goToRecord(lastPathSegment.toInt())
                } catch (ex: NumberFormatException) {
                    Log.d(logTag, "handleDynamicLink, Could not parse lastPathSegment$ex")
                }
            } else if (deepLinkStr.contains("group/timeline") && lastPathSegment != null) {
                try {
                    // For /group/timeline/8, the home screen of group 8 opens. A non-numeric last
                    // segment is logged and ignored.
                    goToGroupTimeline(lastPathSegment.toInt())
                } catch (ex: NumberFormatException) {
                    Log.d(logTag, "handleDynamicLink, Could not parse lastPathSegment$ex")
                }
            } else if (deepLinkStr.contains("coros")) {
                // Matched by substring alone, and no path segment is read.
                goToCoros()
            }
        }
    }

    private fun goToRecord(recordId: Int) {
        navController.navigateIfActionExists(NavActions.recordDetailAction(recordId))
    }

    private fun goToGroupTimeline(groupId: Int) {
        // Only the id is filled in; every other field keeps its GroupModel default.
        val groupModel = GroupModel(id = groupId)
        navController.navigateIfActionExists(NavActions.groupHomeAction(groupModel))
    }

    private fun goToCoupon(couponId: String) {
        // Uses the generated directions of the notification screen rather than NavActions. It
        // passes true and the coupon code as the action arguments.
        navController.navigateIfActionExists(
            NotificationFragmentDirections.actionToMoreFragment(true, couponId)
        )
    }

    private fun goToCoros() {
        Log.d(logTag, "goToCoros")
        navController.navigateIfActionExists(NavActions.connectAction(true))
    }

    private fun navigateToChangeFrame() {
        navController.navigateIfActionExists(NavActions.avatarFrameAction())
    }

    // 异步发送 DeviceToken 回调
    class DeviceTokenCallback : CompletionCallback {
        /**
         * Nested rather than inner, so it holds no reference to the activity. Both outcomes are
         * only logged.
         */
        override fun onSuccess() {
            Log.d(logTag, "apiPostDeviceToken success")
        }

        override fun onError(message: String) {
            Log.e(logTag, "apiPostDeviceToken error: $message")
        }
    }
}
