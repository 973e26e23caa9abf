/*
 * Hosts the training section's toolbar and a pager whose first three tabs are labelled workouts,
 * events and tools, and changes the action buttons to match the selected page. onViewCreated wires
 * everything in order: toolbar to the navigation controller, pager adapter, tab mediator, page
 * callback, then click listeners. The page callback stores the right-button mode in rightButton,
 * and onRightButtonClick reads it to open either the workout creation menu or the add-event menu.
 * Most choices check the login flag in preferences first, and creating a workout also checks the
 * premium flag.
 */
package cn.peltetro.rq.page.training

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.viewpager2.widget.ViewPager2
import app.binding.TrainingTopBinding
import app.browser.BrowserLauncher
import app.common2.ResUtil
import app.ext.navigateIfActionExists
import app.ext.showLoginDialog
import app.navigation.NavActions
import app.prefs.PrefHelper
import app.training.ui.TrainingPagerAdapter
import cn.peltetro.rq.api.model.training.workout.TodayWorkoutModel
import cn.peltetro.rq.api.rq_enum.TrainingRightButtonEnum
import cn.peltetro.rq.page.training.workout.WorkoutFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.peltetro.peltetro.R

class TrainingTopFragment : Fragment() {

    private var pagerAdapter: TrainingPagerAdapter? = null
    /**
     * Defaults to WORKOUT, which matches page 0. It changes through setRightButton, which the page
     * callback calls for pages 0 and 1.
     */
    private var rightButton: TrainingRightButtonEnum = TrainingRightButtonEnum.WORKOUT

    private var binding: TrainingTopBinding? = null

    private val mBinding get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TrainingTopBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupPager()
        setupTabs()
        setupPageListener()
        setupButtons()
    }

    private fun setupToolbar() {
        //连接toolbar和页面标题
        val navController = findNavController()
        // Listing these destinations as top-level means the toolbar shows no up arrow on any of
        // them. The fallback listener returns false, so an up press with nothing to pop is not
        // handled any further.
        val appBarConfiguration = AppBarConfiguration.Builder(
            setOf(
                R.id.meFragment,
                R.id.discoverFragment,
                R.id.recordFragment,
                R.id.analysisFragment,
                R.id.trainingFragment
            )
        )
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()

        // view is the root returned by onCreateView, so the toolbar is looked up in this
        // fragment's own layout. If it is missing, the setup is skipped.
        view?.findViewById<Toolbar>(R.id.training_toolbar)
            ?.setupWithNavController(navController, appBarConfiguration)

    }

    private fun setupPager() {
        // Kept in a field because onCreateButtonClick needs the adapter's item id to find the page
        // 0 fragment.
        pagerAdapter = TrainingPagerAdapter(this).apply {
            mBinding.trainingTopViewPager.adapter = this
        }
    }

    /**
     * Page 0's fragment is looked up in the child fragment manager by the tag "f" followed by its
     * adapter item id. A null adapter puts the text null into that tag. If no fragment has the
     * tag, or it is not a WorkoutFragment, the click does nothing.
     */
    private fun onCreateButtonClick(view: View) {
        //获取第0页（训练页）的fragment
        val currentFragment = childFragmentManager
            .findFragmentByTag("f${pagerAdapter?.getItemId(0)}")
        //调用对应页面的scrollToToday函数
        if (currentFragment != null && currentFragment is WorkoutFragment) {
            currentFragment.scrollToToday()
        }
    }

    /**
     * 设置标签布局
     */
    private fun setupTabs() {
        // The mediator takes the tab count from the pager adapter. Any position past 2 gets null
        // text, which leaves the tab unlabelled.
        TabLayoutMediator(
            mBinding.trainingTopTabLayout,
            mBinding.trainingTopViewPager
        ) { tab, position ->
            val text = when (position) {
                0 -> getString(R.string.workout)
                1 -> getString(R.string.events)
                2 -> getString(R.string.tools)
                else -> null
            }
            tab.text = text
        }.attach()
    }

    private fun setupPageListener() {
        // Swiping is turned off, so the user changes pages by tapping tabs, and each change still
        // reaches onPageSelected below.
        mBinding.trainingTopViewPager.isUserInputEnabled = false
        mBinding.trainingTopViewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position) //position：指示到达的页面

                //根据位置执行一些操作，例如更新UI或执行导航
                //根据不同的位置，展示不同的按钮
                //先隐藏训练右侧按钮
                mBinding.trainingRightButton.visibility = View.INVISIBLE

                // The right button was hidden just above, so page 2 and any other unlisted
                // position leave it hidden. rightButton keeps its last value on those pages, and
                // todayButton is left as it was for positions past 2.
                when (position) {
                    0 -> {
                        //设置右侧按钮为训练课表
                        setRightButton(TrainingRightButtonEnum.WORKOUT)
                        //显示回到本日按钮
                        mBinding.todayButton.visibility = View.VISIBLE
                        //显示训练右侧按钮
                        mBinding.trainingRightButton.visibility = View.VISIBLE
                    }

                    1 -> {
                        //右侧按钮展示为'新增'
                        setRightButton(TrainingRightButtonEnum.EVENT)
                        //隐藏回到本日按钮
                        mBinding.todayButton.visibility = View.INVISIBLE
                        //显示训练右侧按钮
                        mBinding.trainingRightButton.visibility = View.VISIBLE
                    }

                    2 -> {
                        //隐藏回到本日按钮
                        mBinding.todayButton.visibility = View.INVISIBLE
                    }
                }
            }
        })
    }

    private fun setupButtons() {
        mBinding.todayButton.setOnClickListener {
            onCreateButtonClick(it)
        }

        mBinding.trainingRightButton.setOnClickListener {
            onRightButtonClick(it)
        }
    }

    private fun onRightButtonClick(view: View) {
        // The else branch covers any other TrainingRightButtonEnum value, and a click in that
        // state does nothing.
        when (rightButton) {
            TrainingRightButtonEnum.WORKOUT -> {
                showCreateWorkoutDialog()
            }

            TrainingRightButtonEnum.EVENT -> {
                showAddRecordDialog()
            }

            else -> {}
        }
    }

    /**
     * 显示添加记录对话框
     */
    private fun showAddRecordDialog() {
        // Unlike the workout menu, this whole menu is blocked for logged-out users before any
        // option is shown.
        if (!PrefHelper.getBoolean("IS_LOGIN_3", false)) {
            showLoginDialog()
            return
        }

        // The click handler maps index 0 to a new event and index 1 to a new countdown, so this
        // array's order must match those branches. Any other index does nothing.
        val items = ResUtil.getStringArray2(R.array.add_record_event_type)

        context?.let {

            //添加按钮列表
            val dialog = AlertDialog.Builder(it)
                .setTitle(R.string.add)
                .setItems(items) { _, which ->
                    if (which == 0) {
                        //新增赛事
                        val action = NavActions.eventEditAction(null, true)
                        findNavController().navigateIfActionExists(action
                        )

                    } else if (which == 1) {
                        //新增倒数计时
                        val action = NavActions.countDownAddAction(true)
                        findNavController().navigateIfActionExists(action
                        )

                    }
                }
                .create()
            dialog.show()
        }
    }

    /**
     * Public, so code outside the page callback can switch the mode. It only stores the value and
     * does not change button visibility.
     */
    fun setRightButton(item: TrainingRightButtonEnum) {
        rightButton = item
    }

    private fun showCreateWorkoutDialog() {
        // The indices line up with onCreateWorkoutChoice: 0 creates a workout, 1 opens the workout
        // index, 2 the training plan and 3 the online course. The menu opens for logged-out users,
        // and the login check happens per choice, with choice 3 skipping it.
        val items = resources.getStringArray(
            R.array.create_workout_menus
        )

        context?.let {
            val dialog = AlertDialog.Builder(it)
                .setItems(items) { _, which ->
                    onCreateWorkoutChoice(which)
                }
                .setCancelable(true)
                .create()
            dialog.show()
        }
    }

    private fun onCreateWorkoutChoice(which: Int) {
        when (which) {
            0 -> onCreateWorkoutClick()
            1 -> openWorkoutIndex()
            2 -> openTrainingPlan()
            3 -> openUrl("https://www.sample-app.example/course/online")
        }
    }

    /**
     * 点击添加课表，打开web页面
     */
    private fun onCreateWorkoutClick() {
        // 判断用户是否已经登录
        if (!PrefHelper.getBoolean("IS_LOGIN_3", false)) { //未登录
            showLoginDialog()
            return
        }

        // Only users with IS_VIP set reach the creation page, and its query carries USER_ID read
        // with a default of 0. Everyone else gets a dialog whose positive button navigates to the
        // upgrade screen and whose negative button just closes it.
        if (PrefHelper.getBoolean("IS_VIP", false)) { //已开通会员
            val urlString = "https://www.sample-app.example/workouts/create?id=${
                PrefHelper.getInt("USER_ID", 0)
            }"
            activity?.let {
                BrowserLauncher.launchCustomTab(it, urlString, true)
            }

        } else {
            context?.let {
                val dialog = AlertDialog.Builder(it)
                    .setTitle(getString(R.string.premium_only))
                    .setMessage(R.string.go_premium_to_create_workout)
                    .setPositiveButton(getString(R.string.go_premium))
                    { _, _ ->
                        val action = NavActions.upgradeIntroAction()
                        findNavController().navigateIfActionExists(action
                        )
                    }
                    .setNegativeButton(
                        getString(
                            R.string.i_know
                        ),
                        null
                    ).create()
                dialog.show()
            }
        }
    }

    /**
     * Public entry point for code holding a reference to this fragment. The directions built here
     * put the model into the arguments bundle under the key workoutModel.
     */
    fun navigateToWorkoutDetail(clickedWorkoutModel: TodayWorkoutModel) {
        val action = TrainingFragmentDirections
            .actionToWorkoutDetail(clickedWorkoutModel)
        findNavController().navigateIfActionExists(action
        )
    }

    /**
     * Opens the same page as row 0 of the tools list, behind the same IS_LOGIN_3 check.
     */
    private fun openTrainingPlan() {
        if (!PrefHelper.getBoolean("IS_LOGIN_3", false)) {
            showLoginDialog()
        } else {
            openUrl("https://www.sample-app.example/workouts/training")
        }
    }

    /**
     * Opens the same page as row 1 of the tools list, behind the same IS_LOGIN_3 check.
     */
    private fun openWorkoutIndex() {
        if (!PrefHelper.getBoolean("IS_LOGIN_3", false)) {
            showLoginDialog()
        } else {
            openUrl("https://www.sample-app.example/workouts/index")
        }
    }

    private fun openUrl(url: String) {
        // A null activity, as when the fragment is detached, drops the request silently.
        activity?.let {
            BrowserLauncher.openUrl(it, url)
        }
    }

}
