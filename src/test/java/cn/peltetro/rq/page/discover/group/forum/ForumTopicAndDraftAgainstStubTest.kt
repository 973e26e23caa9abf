/*
 * Robolectric tests that drive group 1's forum inside MainTabActivity's navigation host, logged
 * into a StubSession that is started before each test and stopped after it. Helpers navigate to
 * the forum list, open a topic by tapping its row, and pick entries from the edit button's dialog.
 * top() waits until the host's primary fragment has the wanted type and a view, and shown() lays
 * out a list so findText can reach its rows. The tests follow a topic from posting to reply, save,
 * resume and delete drafts, keep an unsent reply, route a link inside a post, and check the errors
 * for an empty title and a missing topic.
 */
package cn.peltetro.rq.page.discover.group.forum

import android.content.DialogInterface
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.converter.AppExecutors
import app.navigation.NavActions
import cn.peltetro.rq.api.model.discover.group.GroupModel
import cn.peltetro.rq.api.model.discover.group.TopicModel
import cn.peltetro.rq.page.activity.MainTabActivity
import com.peltetro.peltetro.R
import jp.wasabeef.richeditor.RichEditor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import testsupport.StubSession
import testsupport.StubSession.findText
import testsupport.StubSession.waitFor
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** From the forum list as the main screen opens it: a topic posted, opened and replied to; a draft saved and resumed. */
@RunWith(RobolectricTestRunner::class)
class ForumTopicAndDraftAgainstStubTest {
    private lateinit var stub: StubSession
    /**
     * Holds the launched main screen. The link test reads the next started activity from it.
     */
    private var controller: ActivityController<MainTabActivity>? = null
    private lateinit var host: NavHostFragment

    @Before
    fun start() {
        stub = StubSession.loggedIn()
        controller = stub.launchMain()
        // All navigation goes through this host's navController, and top() reads the fragment on
        // top from its child manager.
        host = StubSession.navHost(controller!!.get())
    }

    @After
    fun stop() {
        stub.stop()
    }


    private fun shown(list: RecyclerView, text: String): View? {
        // Specs of 0 mean UNSPECIFIED, so the list measures to its content. Laying it out at 1080
        // by 4000 then binds enough rows for findText to reach them.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        return findText(list, text)
    }

    /** The page on top once it has its view. */
    private inline fun <reified T : Fragment> top(): T {
        var page: Fragment? = null
        assertTrue(waitFor {
            // The primary fragment is re-read on every poll because navigation completes
            // asynchronously. Also requiring a view lets callers use requireView at once.
            page = host.childFragmentManager.primaryNavigationFragment
            page is T && page!!.view != null
        })
        return page as T
    }

    /** Group home's forum button: the group's forum list. */
    private fun openForum(): ForumListFragment {
        // Navigates straight to the forum list with group 1, so the group home page is never
        // shown.
        host.navController.navigate(NavActions.forumListAction(GroupModel(id = 1, name = "Morning Runners")))
        return top()
    }

    /** Opens the "Welcome to the club" topic from the forum list. */
    private fun openWelcomeTopic() {
        val list = openForum().requireView().findViewById<RecyclerView>(R.id.forum_list_recyclerView)
        assertTrue(waitFor { shown(list, "Welcome to the club") != null })
        var row = shown(list, "Welcome to the club")!!
        // Climbs from the matched text view up to the list's direct child, the row that takes the
        // click.
        while (row.parent != list) row = row.parent as View
        row.performClick()
    }

    /** The forum list's edit menu item [which]: new topic, drafts. */
    private fun forumMenu(which: Int, forum: ForumListFragment = openForum()): Fragment {
        val edit = forum.requireView().findViewById<View>(R.id.forum_list_edit_button)
        // The test taps only once the button is visible and the adapter holds data.
        assertTrue(waitFor { edit.visibility == View.VISIBLE && forum.adapter?.data() != null })
        edit.performClick()
        // Running the main looper lets the dialog show before getLatestDialog reads it.
        Shadows.shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView.performItemClick(null, which, 0)
        // Any value other than 0 is treated as the drafts entry.
        return if (which == 0) top<NewPostFragment>() else top<DraftListFragment>()
    }

    private fun write(page: Fragment, title: String, html: String) {
        page.requireView().findViewById<EditText>(R.id.new_post_title_editText).setText(title)
        // The editor's HTML is set directly rather than typed.
        page.requireView().findViewById<RichEditor>(R.id.new_post_editor).html = html
    }

    @Test
    fun postedTopicIsListedOpensAndTakesAReply() {
        val newPost = forumMenu(0)
        write(newPost, "Track night moved", "<p>Now on Thursday</p>")
        // A sent topic returns to the forum list, which the next top() waits for.
        newPost.requireView().findViewById<View>(R.id.new_post_send_button).performClick()

        val list = top<ForumListFragment>().requireView().findViewById<RecyclerView>(R.id.forum_list_recyclerView)
        assertTrue(waitFor { shown(list, "Track night moved") != null })
        var row = shown(list, "Track night moved")!!
        while (row.parent != list) row = row.parent as View
        row.performClick()

        val post = top<PostFragment>()
        post.requireView().findViewById<View>(R.id.post_reply_button).performClick()
        val reply = top<ReplyFragment>()
        reply.requireView().findViewById<RichEditor>(R.id.reply_editor).html = "<p>See you there</p>"
        reply.requireView().findViewById<View>(R.id.reply_send_button).performClick()

        // Back on the topic, reloaded: its head, then the reply with its author and content.
        val replies = top<PostFragment>().requireView().findViewById<RecyclerView>(R.id.post_recyclerView)
        // Two items mean the topic head plus exactly one reply. "Coach Lin" is the author name the
        // test expects shown on the reply.
        assertTrue(waitFor { shown(replies, "Coach Lin") != null && replies.adapter!!.itemCount == 2 })
        // Child 1 is the reply row. Its content is checked in the HTML last passed to
        // loadDataWithBaseURL, because the WebView's text is not in the view tree.
        val web = replies.getChildAt(1).findViewById<WebView>(R.id.reply_webView)
        assertTrue(Shadows.shadowOf(web).lastLoadDataWithBaseURL.data.contains("See you there"))
        // The topic's title is still shown above the reply.
        assertTrue(shown(replies, "Track night moved") != null)
    }

    /** The new-topic page closed, answered with the dialog's [button]: save draft or delete draft. */
    private fun closeWith(page: Fragment, button: Int) {
        page.requireView().findViewById<View>(R.id.new_post_close_button).performClick()
        Shadows.shadowOf(Looper.getMainLooper()).idle()
        // Callers pass BUTTON_POSITIVE to save the draft and BUTTON_NEGATIVE to delete it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick()
    }

    /** A new topic written and saved as a draft, then tapped in the drafts list: the resumed draft. */
    private fun resumeSavedDraft(title: String, html: String): NewPostFragment {
        val newPost = forumMenu(0)
        write(newPost, title, html)
        closeWith(newPost, DialogInterface.BUTTON_POSITIVE)
        // The forum list reached after closing the page is passed in, so forumMenu reuses it
        // instead of navigating again.
        val drafts = forumMenu(1, top()).requireView().findViewById<RecyclerView>(R.id.draft_list_recyclerView)
        assertTrue(waitFor { shown(drafts, title) != null })
        // Each draft row also shows the name of its group.
        assertTrue(shown(drafts, "Morning Runners") != null)
        var row = shown(drafts, title)!!
        while (row.parent != drafts) row = row.parent as View
        row.performClick()
        return top()
    }

    @Test
    fun savedDraftIsListedAndRestored() {
        val restored = resumeSavedDraft("Tempo plan", "<p>4 x 8 min</p>").requireView()
        assertEquals("Tempo plan", restored.findViewById<EditText>(R.id.new_post_title_editText).text.toString())
        assertEquals("<p>4 x 8 min</p>", restored.findViewById<RichEditor>(R.id.new_post_editor).html)
    }

    @Test
    fun deletedDraftIsGoneAfterReopeningTheList() {
        // The resumed draft, closed with "Delete draft": back on the drafts list, read again from the database.
        closeWith(resumeSavedDraft("Hill repeats", "<p>6 x 200 m</p>"), DialogInterface.BUTTON_NEGATIVE)
        val reopened = top<DraftListFragment>().requireView().findViewById<RecyclerView>(R.id.draft_list_recyclerView)
        val read = CountDownLatch(1)
        AppExecutors.instance.diskIO.execute { read.countDown() } // after the delete and the list's query
        // The 10-second bound makes a stuck executor fail the test instead of hanging it.
        assertTrue(read.await(10, TimeUnit.SECONDS))
        // Idling the main looper delivers results posted back to the main thread to the drafts
        // list before the check.
        Shadows.shadowOf(Looper.getMainLooper()).idle()
        assertNull(shown(reopened, "Hill repeats"))
    }

    @Test
    fun unsentReplyIsKeptAsTheTopicsDraft() {
        openWelcomeTopic()
        top<PostFragment>().requireView().findViewById<View>(R.id.post_reply_button).performClick()
        val reply = top<ReplyFragment>()
        reply.requireView().findViewById<RichEditor>(R.id.reply_editor).html = "<p>Sub-3 in Berlin</p>"
        // The reply is closed without being sent. Reopening the reply page should bring its text
        // back.
        reply.requireView().findViewById<View>(R.id.reply_close_button).performClick()

        top<PostFragment>().requireView().findViewById<View>(R.id.post_reply_button).performClick()
        val editor = top<ReplyFragment>().requireView().findViewById<RichEditor>(R.id.reply_editor)
        // The draft is restored asynchronously, so the test polls the editor rather than reading
        // it once.
        assertTrue(waitFor { editor.html == "<p>Sub-3 in Berlin</p>" })
    }

    /** A post's link to the video section with no video number opens as a link, and the app does not crash. */
    @Test
    fun videoLinkWithoutANumberOpensAsALink() {
        openWelcomeTopic()
        val posts = top<PostFragment>().requireView().findViewById<RecyclerView>(R.id.post_recyclerView)
        assertTrue(waitFor { shown(posts, "Welcome to the club") != null })
        // Child 0 is the topic head, whose WebView renders the post.
        val web = posts.getChildAt(0).findViewById<WebView>(R.id.post_view_webView)
        // Calls the post's WebViewClient directly with a hand-built request for a video-section
        // link that ends with no video number.
        Shadows.shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, object : WebResourceRequest {
            override fun getUrl() = Uri.parse("https://www.trainingapp.example/group/video/")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        // The link is handed on through an Intent whose data still holds the "/group/video" path.
        // Reaching this line at all shows the app did not crash.
        assertTrue(Shadows.shadowOf(controller!!.get()).nextStartedActivity.dataString!!.contains("/group/video"))
    }

    @Test
    fun emptyTitleIsRejectedBeforeSending() {
        val newPost = forumMenu(0)
        write(newPost, "", "<p>No title here</p>")
        newPost.requireView().findViewById<View>(R.id.new_post_send_button).performClick()
        // The main looper is run so the validation dialog shows.
        Shadows.shadowOf(Looper.getMainLooper()).idle()
        assertEquals(newPost.getString(R.string.please_enter_title),
            Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        // Identity with newPost shows the page was not left, since nothing was sent.
        assertTrue(host.childFragmentManager.primaryNavigationFragment === newPost)
    }

    @Test
    fun missingTopicShowsTheApiError() {
        // Opens a topic id that the test expects the server not to have.
        host.navController.navigate(NavActions.postAction(TopicModel(id = 999, title = "Gone"), true))
        top<PostFragment>()
        assertTrue(waitFor { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true })
        val dialog = Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        // The dialog's title is the fixed API error text, and its message carries the server's
        // reason.
        assertEquals("API 錯誤", dialog.title.toString())
        assertTrue(dialog.message.toString(), dialog.message.toString().contains("topic not found"))
    }
}
