/*
 * Two checks on the group home. The first mounts GroupHomeFragment in a plain AppCompatActivity,
 * with only group 1's id in its arguments, and waits for the group's name loaded from the
 * StubSession. The second calls GroupHomeViewModel.checkTopicFrames directly with a single regular
 * topic and waits for needGetFrame to turn true.
 */
package cn.peltetro.rq.page.discover.group

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import cn.peltetro.rq.api.model.discover.group.GroupModel
import cn.peltetro.rq.api.model.discover.group.GroupTopicsModel
import cn.peltetro.rq.api.model.discover.group.TopicModel
import cn.peltetro.rq.viewModel.discover.group.GroupHomeViewModel
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import testsupport.StubSession
import testsupport.StubSession.findText
import testsupport.StubSession.waitFor

/** The group home, opened with a group's id as the groups list passes it, shows that group. */
@RunWith(RobolectricTestRunner::class)
class GroupHomeAgainstStubTest {
    private lateinit var stub: StubSession
    private lateinit var controller: ActivityController<AppCompatActivity>

    @Before
    fun start() {
        // The session starts logged out here. The first test logs in itself before adding the
        // page.
        stub = StubSession.start()
        controller = stub.launch(AppCompatActivity::class.java)
    }

    @After
    fun stop() {
        stub.stop()
    }

    @Test
    fun groupHomeShowsTheStandInsGroup() {
        stub.logIn()

        val page = GroupHomeFragment()
        // Only the id is set, not the name, so "Morning Runners" can only appear once the group
        // data has loaded.
        page.arguments = android.os.Bundle().apply { putParcelable("groupModel", GroupModel(id = 1)) }
        // commitNow attaches the fragment synchronously, so its view exists before waitFor starts
        // polling the decor view.
        controller.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, page).commitNow()
        val root = controller.get().window.decorView
        assertTrue(waitFor { findText(root, "Morning Runners") != null })
    }

    /** A regular (not pinned) topic whose author's frame isn't stored asks for the frames. */
    @Test
    fun topicWithAnUnstoredFrameAsksForTheFrames() {
        val viewModel = GroupHomeViewModel()
        // There are no pinned topics and one regular topic with frame id 7, which the test expects
        // is not stored locally.
        val topics = GroupTopicsModel(pinnedTopics = emptyList(), topicModels = listOf(TopicModel(id = 1, frameId = 7)))
        viewModel.checkTopicFrames(topics)
        assertTrue(waitFor { viewModel.needGetFrame.value == true })
    }
}
