package cn.peltetro.rq.page.discover.group

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.discover.group.GroupRepository
import callback.ResultCallback
import cn.peltetro.rq.api.model.discover.group.GroupModel
import cn.peltetro.rq.page.activity.MainTabActivity
import cn.peltetro.rq.page.discover.news.MoreNewsFragment
import cn.peltetro.rq.viewModel.discover.news.MoreNewsViewModel
import com.peltetro.peltetro.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import testsupport.StubSession
import testsupport.StubSession.findText
import testsupport.StubSession.waitFor

/** About, edit and video filter, each from the group home of the stand-in's group 1. */
@RunWith(RobolectricTestRunner::class)
class GroupAboutEditFilterAgainstStubTest {
    private lateinit var stub: StubSession
    private lateinit var controller: ActivityController<MainTabActivity>
    private lateinit var host: NavHostFragment

    @Before
    fun start() {
        stub = StubSession.loggedIn()
        controller = stub.launchMain()
        host = StubSession.navHost(controller.get())
    }

    @After
    fun stop() {
        stub.stop()
    }


    private fun shown(page: Fragment, text: String): View? {
        val root = page.view ?: return null
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 4000)
        return findText(root, text)
    }

    private inline fun <reified T : Fragment> top(): T {
        var page: Fragment? = null
        assertTrue(waitFor {
            page = host.childFragmentManager.primaryNavigationFragment
            page is T && page!!.view != null
        })
        return page as T
    }

    /** The group home of group 1, as the groups list opens it, once the stand-in's answer shows. */
    private fun openGroupHome(): GroupHomeFragment {
        host.navController.navigate(R.id.groupHomeFragment,
            Bundle().apply { putParcelable("groupModel", GroupModel(id = 1, name = "Morning Runners")) })
        val home = top<GroupHomeFragment>()
        // laid out tall, as shown() does, so the list creates the menu row below the group's header
        assertTrue(waitFor { shown(home, ""); home.adapter.getGroup()?.joinStatus == 3 && home.requireView().findViewById<View>(R.id.group_menu_recyclerView) != null })
        return home
    }

    /** The group menu scrolls sideways: bring the entry into view, as a swipe would, and tap it. */
    private fun tapMenu(home: GroupHomeFragment, text: String) {
        val menu = home.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.group_menu_recyclerView)
        for (i in 0 until menu.adapter!!.itemCount) {
            menu.scrollToPosition(i)
            shown(home, text)?.let { it.performClick(); return }
        }
        throw AssertionError("no menu entry $text")
    }

    private fun openEdit(): GroupEditFragment {
        val home = openGroupHome()
        val toolbar = home.requireView().findViewById<Toolbar>(R.id.group_home_toolbar)
        controller.get().invalidateOptionsMenu()
        Shadows.shadowOf(Looper.getMainLooper()).idle()
        assertTrue(toolbar.menu.findItem(R.id.edit_action).isVisible)
        toolbar.menu.performIdentifierAction(R.id.edit_action, 0)
        return top()
    }

    private fun readBackName(): String? {
        var name: Any? = null
        GroupRepository.getGroupHome(1, object : ResultCallback<GroupModel> {
            override fun onSuccess(data: GroupModel) { name = data.name }
            override fun onError(message: String) { name = message }
        })
        assertTrue(waitFor { name != null })
        return name as String
    }

    @Test
    fun aboutShowsTheGroupsDescription() {
        val home = openGroupHome()
        tapMenu(home, "About")
        val about = top<GroupAboutFragment>()
        assertNotNull(shown(about, "Open club"))
        assertNotNull(shown(about, "We run before work."))
    }

    /** Sync is for paid users: a free member is offered the upgrade instead. */
    @Test
    fun aboutSyncAsksAFreeMemberToUpgrade() {
        val home = openGroupHome()
        tapMenu(home, "About")
        val about = top<GroupAboutFragment>()
        about.onGroupClick(about.adapter.group!!)
        Shadows.shadowOf(Looper.getMainLooper()).idle()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertNotNull(findText(dialog.window!!.decorView, about.getString(R.string.go_premium_for_sync)))
    }

    /** The group's workouts open at its default date; only an admin gets the add button. */
    @Test
    fun workoutListsTheGroupsWorkouts() {
        val home = openGroupHome()
        tapMenu(home, "Workout")
        val workouts = top<GroupWorkoutFragment>()
        assertTrue(waitFor { shown(workouts, "Easy 40") != null })
        assertEquals(View.INVISIBLE, workouts.requireView().findViewById<View>(R.id.group_workout_add_button).visibility)
    }

    @Test
    fun editSavesANewName() {
        val edit = openEdit()
        val name = edit.requireView().findViewById<EditText>(R.id.group_edit_name_editText)
        assertEquals("Morning Runners", name.text.toString())
        name.setText("Dawn Runners")
        edit.requireView().findViewById<View>(R.id.group_edit_save_button).performClick()
        // Saved: the editor closes and the group home reloads the new name.
        val home = top<GroupHomeFragment>()
        assertTrue(waitFor { home.adapter.getGroup()?.name == "Dawn Runners" })
        assertEquals("Dawn Runners", readBackName())
    }

    /** An empty name is refused by the server; the editor stays open with the error shown. */
    @Test
    fun editWithAnEmptyNameShowsTheError() {
        val edit = openEdit()
        edit.requireView().findViewById<EditText>(R.id.group_edit_name_editText).setText("")
        edit.requireView().findViewById<View>(R.id.group_edit_save_button).performClick()
        assertTrue(waitFor {
            ShadowAlertDialog.getLatestAlertDialog()?.let {
                Shadows.shadowOf(it).message.toString().contains("a group needs a name")
            } == true
        })
        assertTrue(host.childFragmentManager.primaryNavigationFragment is GroupEditFragment)
        assertEquals("Morning Runners", readBackName())
    }

    /** The group's videos given to the list again: the rows stay, and so does the view model's list. */
    @Test
    fun videosSetAgainStillShow() {
        tapMenu(openGroupHome(), "Video")
        val more = top<MoreNewsFragment>()
        assertTrue(waitFor { shown(more, "Strides how-to") != null })
        val videos = androidx.lifecycle.ViewModelProvider(more)[MoreNewsViewModel::class.java].moreNewsLiveData.value!!
        more.adapter!!.setModels(videos)
        assertTrue(videos.isNotEmpty())
        assertNotNull(shown(more, "Strides how-to"))
    }

    @Test
    fun videoFilterAppliesACategory() {
        val home = openGroupHome()
        tapMenu(home, "Video")
        val more = top<MoreNewsFragment>()
        assertTrue(waitFor { shown(more, "Strides how-to") != null && shown(more, "Hip strength") != null })
        more.requireView().findViewById<View>(R.id.video_filter_imageButton).performClick()
        val filter = top<VideoFilterFragment>()
        assertTrue(waitFor { shown(filter, "Strength") != null })
        var row = shown(filter, "Strength")!!
        while (row.parent !is androidx.recyclerview.widget.RecyclerView) row = row.parent as View
        row.performClick()
        // Coming back, the page reloads all videos as well as the chosen category, and the two
        // answers may arrive in either order: what the filter applies is the category's list.
        val filtered = java.util.concurrent.atomic.AtomicBoolean()
        androidx.lifecycle.ViewModelProvider(more)[MoreNewsViewModel::class.java].moreNewsLiveData
            .observeForever { list -> if (list != null && list.map { it.title } == listOf("Hip strength")) filtered.set(true) }
        filter.requireView().findViewById<View>(R.id.video_filter_apply_imageButton).performClick()
        assertTrue(waitFor { filtered.get() })
    }
}
