package cn.peltetro.rq.page.discover.group.forum

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.discover.group.ForumApi
import app.prefs.PrefHelper
import callback.ResultCallback
import cn.peltetro.rq.api.model.discover.group.GroupModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import testsupport.StubSession
import testsupport.StubSession.findText
import testsupport.StubSession.waitFor

/** A topic posted to a group's forum shows in that forum's list. */
@RunWith(RobolectricTestRunner::class)
class ForumListAgainstStubTest {
    private lateinit var stub: StubSession
    private lateinit var controller: ActivityController<AppCompatActivity>

    @Before
    fun start() {
        stub = StubSession.start()
        controller = stub.launch(AppCompatActivity::class.java)
    }

    @After
    fun stop() {
        stub.stop()
    }

    @Test
    fun postedTopicShowsInTheForumList() {
        stub.logIn()

        var posted: Any? = null
        val fields = hashMapOf<String, Any>("userId" to PrefHelper.getInt("USER_ID", 0), "groupId" to 1,
            "title" to "Hill repeats on Sunday", "content" to "<p>Who is in?</p>")
        ForumApi.addPost(fields, object : ResultCallback<Int> {
            override fun onSuccess(data: Int) { posted = data }
            override fun onError(message: String) { posted = message }
        })
        assertTrue(waitFor { posted != null })
        assertTrue("post refused: $posted", posted is Int)

        val page = ForumListFragment()
        page.arguments = Bundle().apply { putParcelable("model", GroupModel(id = 1)) }
        controller.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, page).commitNow()
        val root = controller.get().window.decorView
        assertTrue(waitFor { findText(root, "Hill repeats on Sunday") != null })
    }

    /** An old error, shown again to the list's recreated view, does not give back the offset of a next page still loading. */
    @Test
    fun oldErrorShownAgainDoesNotRewindTheNextPage() {
        stub.logIn()
        val page = ForumListFragment()
        page.arguments = Bundle().apply { putParcelable("model", GroupModel(id = 1)) }
        val fragments = controller.get().supportFragmentManager
        fragments.beginTransaction().add(android.R.id.content, page).commitNow()
        val root = controller.get().window.decorView
        assertTrue(waitFor { findText(root, "Welcome to the club") != null })

        // A failed load: its message stays in the view model and is shown again to each new view.
        page.viewModel.loadTopics(999)
        assertTrue(waitFor { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true })
        ShadowAlertDialog.getLatestAlertDialog().dismiss()

        // The next page asked for as scrolling to the end does, its answer not yet come; then the view recreated.
        page.viewModel.isPosting = true
        page.viewModel.pageIndex += 10
        fragments.beginTransaction().detach(page).commitNow()
        fragments.beginTransaction().attach(page).commitNow()
        assertTrue(waitFor { findText(root, "Welcome to the club") != null })
        assertEquals(0, page.viewModel.pageIndex)
    }
}
