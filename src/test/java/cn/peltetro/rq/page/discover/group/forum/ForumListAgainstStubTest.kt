package cn.peltetro.rq.page.discover.group.forum

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import account.AccountApi
import account.ApiClient
import app.discover.group.ForumApi
import app.prefs.PrefHelper
import callback.ResultCallback
import cn.peltetro.rq.api.model.auth.LoginModel
import cn.peltetro.rq.api.model.discover.group.GroupModel
import com.facebook.FacebookSdk
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.android.controller.ActivityController
import stubserver.StubServer

/** J35: a topic posted to a group's forum shows in that forum's list. */
@RunWith(RobolectricTestRunner::class)
class ForumListAgainstStubTest {
    private lateinit var server: StubServer
    private lateinit var controller: ActivityController<AppCompatActivity>

    @Before
    fun start() {
        PrefHelper.clear()
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication())
        server = StubServer.start(0)
        ApiClient.baseOverride = "http://127.0.0.1:" + server.port()
        controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
    }

    @After
    fun stop() {
        controller.close()
        ApiClient.baseOverride = null
        server.stop()
    }

    private fun waitFor(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            Shadows.shadowOf(Looper.getMainLooper()).idle()
        }
        return done()
    }

    private fun shows(v: View, text: String): Boolean =
        (v is TextView && v.text.toString() == text) ||
            (v is ViewGroup && (0 until v.childCount).any { shows(v.getChildAt(it), text) })

    @Test
    fun postedTopicShowsInTheForumList() {
        var login: Any? = null
        AccountApi.emailLogin("coach@stub.example", "coach-pass", object : ResultCallback<LoginModel> {
            override fun onSuccess(data: LoginModel) { login = data }
            override fun onError(message: String) { login = message }
        })
        assertTrue(waitFor { login != null })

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
        assertTrue(waitFor { shows(root, "Hill repeats on Sunday") })
    }
}
