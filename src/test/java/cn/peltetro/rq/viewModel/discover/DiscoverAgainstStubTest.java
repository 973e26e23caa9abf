/*
 * Tests Discover's view models by letting them call the StubSession server and waiting on their
 * LiveData. Each test starts a fresh session without a user; tests that need one call stub.logIn()
 * and then read USER_ID from preferences for request bodies. await polls a view model's data
 * LiveData until it, or the paired error LiveData, gets a value, and fails on any error. The
 * leaderboard test first seeds the server with two runners through plain OkHttp calls in
 * runnerWithRun, then reads the ranks as the logged-in user.
 */
package cn.peltetro.rq.viewModel.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.arch.core.executor.testing.InstantTaskExecutorRule;
import androidx.lifecycle.LiveData;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;

import app.prefs.PrefHelper;
import cn.peltetro.rq.api.model.discover.group.TopicModel;
import cn.peltetro.rq.api.model.discover.group.forum.TopicsModel;
import cn.peltetro.rq.api.model.discover.news.ArticleModel;
import cn.peltetro.rq.api.model.discover.news.NewsModel;
import cn.peltetro.rq.api.model.discover.news.VideoDetailModel;
import cn.peltetro.rq.api.model.discover.rank.LeaderboardModel;
import cn.peltetro.rq.api.model.discover.rank.RankModel;
import cn.peltetro.rq.api.rq_enum.discover.news.NewsTypeEnum;
import cn.peltetro.rq.viewModel.discover.group.ForumViewModel;
import cn.peltetro.rq.viewModel.discover.group.GroupViewModel;
import cn.peltetro.rq.viewModel.discover.news.MoreNewsViewModel;
import cn.peltetro.rq.viewModel.discover.news.NewsViewModel;
import cn.peltetro.rq.viewModel.discover.news.VideoDetailViewModel;
import cn.peltetro.rq.viewModel.discover.rank.RankViewModel;
import testsupport.StubSession;

/** Discover's view models against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverAgainstStubTest {
    // On a device Retrofit answers on the main thread; here LiveData takes values from any thread.
    @Rule public InstantTaskExecutorRule liveData = new InstantTaskExecutorRule();

    private StubSession stub;

    @Before
    public void startServer() {
        stub = StubSession.start();
    }

    @After
    public void stopServer() {
        stub.stop();
    }

    /**
     * Waits until data or error holds a value. Pass null for error when the caller waits on an
     * error LiveData itself. Any error message fails the test. Otherwise the data value at that
     * moment is returned, which is null if the wait ran out without one.
     */
    private static <T> T await(LiveData<T> data, LiveData<String> error) {
        StubSession.waitFor(() -> data.getValue() != null || (error != null && error.getValue() != null));
        if (error != null) assertNull(error.getValue());
        return data.getValue();
    }

    /** The feed holds the stand-in's articles (GET /v2/find-news). */
    @Test
    public void newsFeedShowsTheStandInsArticles() throws Exception {
        NewsViewModel vm = new NewsViewModel();
        vm.fetchNews();
        NewsModel news = await(vm.getNewsLiveData(), vm.getErrorLiveData());
        assertNotNull(news);
        List<ArticleModel> articles = news.getArticles();
        assertEquals("How to pace a 10K", articles.get(0).getTitle());
        assertFalse(news.getBanners().isEmpty());
    }

    /** A section's "more" list (GET /v2/news) holds the items of its NewsTypeEnum type only. */
    @Test
    public void moreListsHoldTheirSectionsType() throws Exception {
        // Each expected value is a single title, so each section's list must hold exactly one
        // item, the one of its own type.
        assertEquals("Strides how-to", moreOf(NewsTypeEnum.VIDEO));
        assertEquals("Easy runs explained", moreOf(NewsTypeEnum.HOT_ARTICLE));
    }

    /** The titles of a "more" list, one per line. */
    private static String moreOf(NewsTypeEnum type) {
        MoreNewsViewModel vm = new MoreNewsViewModel();
        vm.setNewsType(type);
        vm.fetchMoreNews();
        StringBuilder titles = new StringBuilder();
        for (cn.peltetro.rq.api.model.discover.news.MoreNewsModel m : await(vm.getMoreNewsLiveData(), vm.getErrorLiveData())) {
            // A newline goes before every title but the first, so a one-item list gives its bare
            // title.
            titles.append(titles.length() == 0 ? "" : "\n").append(m.getTitle());
        }
        return titles.toString();
    }

    /** A video's detail (GET /v2/video). */
    @Test
    public void videoDetailLoads() throws Exception {
        VideoDetailViewModel vm = new VideoDetailViewModel();
        vm.setVideoId(1);
        vm.loadVideo();
        VideoDetailModel video = await(vm.getVideoLiveData(), vm.getErrorLiveData());
        assertEquals("Strides how-to", video.getTitle());
    }

    /** Join an open group (PUT /v2/user-group); a subscription group is refused. */
    @Test
    public void joinGroupThenSubscriptionGroupRefused() throws Exception {
        stub.logIn();
        GroupViewModel vm = new GroupViewModel();
        HashMap<String, Object> fields = new HashMap<>();
        // 0 is the default when no user id is stored.
        fields.put("userId", PrefHelper.getInt("USER_ID", 0));
        fields.put("groupId", 1);
        vm.joinGroup(fields);
        assertNotNull(await(vm.getJoinGroupLiveData(), vm.getErrorLiveData()));

        // A fresh view model for the second request, so its LiveData cannot already hold the first
        // join's answer.
        GroupViewModel paid = new GroupViewModel();
        // The same map is reused, and only groupId changes, to the subscription group.
        fields.put("groupId", 2);
        paid.joinGroup(fields);
        // Waits on the error LiveData as the data, with no separate error channel, because an
        // error is the expected outcome here.
        String error = await(paid.getErrorLiveData(), null);
        assertNotNull(error);
        assertNull(paid.getJoinGroupLiveData().getValue());
    }

    /** A topic posted in a joined group shows in the topic list. */
    @Test
    public void postTopicAndSeeIt() throws Exception {
        stub.logIn();
        int uid = PrefHelper.getInt("USER_ID", 0);
        GroupViewModel groups = new GroupViewModel();
        HashMap<String, Object> join = new HashMap<>();
        join.put("userId", uid);
        join.put("groupId", 1);
        groups.joinGroup(join);
        // The join must complete before the post, which targets the same group 1.
        await(groups.getJoinGroupLiveData(), groups.getErrorLiveData());

        ForumViewModel forum = new ForumViewModel();
        HashMap<String, Object> post = new HashMap<>();
        post.put("userId", uid);
        post.put("groupId", 1);
        post.put("title", "Track night moved");
        post.put("content", "Thursday this week.");
        forum.addPost(post);
        assertNotNull(await(forum.observeNewPost(), forum.observeError()));

        forum.loadTopics(1, 0, null);
        TopicsModel topics = await(forum.observeTopics(), forum.observeError());
        boolean found = false;
        // The |= keeps found true once any topic in the list carries the posted title.
        for (TopicModel t : topics.getTopicModels()) found |= "Track night moved".equals(t.getTitle());
        assertTrue(found);
    }

    /** Test fixture: a registered male runner with one run of about km kilometres, sent straight to the stand-in. */
    private void runnerWithRun(String email, double km) throws Exception {
        okhttp3.OkHttpClient http = new okhttp3.OkHttpClient();
        String base = "http://127.0.0.1:" + stub.server.port();
        // Registration answers with JSON whose data object holds the new userId and token. The two
        // requests below use both.
        okhttp3.Response reg = http.newCall(new okhttp3.Request.Builder().url(base + "/v1/auth/register")
                .post(new okhttp3.FormBody.Builder().add("email", email).add("password", "runner-pass").build())
                .build()).execute();
        com.google.gson.JsonObject data = com.google.gson.JsonParser.parseString(reg.body().string())
                .getAsJsonObject().getAsJsonObject("data");
        // the page asks for men's ranks first (genderId 1)
        http.newCall(new okhttp3.Request.Builder().url(base + "/v1/profile")
                .post(new okhttp3.FormBody.Builder().add("userId", data.get("userId").getAsString())
                        .add("token", data.get("token").getAsString()).add("sex", "1").build())
                .build()).execute().close();
        // One degree of latitude is about 111.2 km, so moving north by km / 111.2 degrees makes a
        // run of about km kilometres. For example, 3 km gives about 0.027 degrees.
        double dLat = km / 111.2;
        // Two points 1800 s apart at the same longitude make one straight run lasting 30 minutes.
        String run = "{\"name\":\"run\",\"points\":[{\"sec\":0,\"lat\":25.0,\"lng\":121.5},"
                + "{\"sec\":1800,\"lat\":" + (25.0 + dLat) + ",\"lng\":121.5}]}";
        // The run is sent as a multipart file part named run.rq, next to the same userId and token
        // fields.
        okhttp3.MultipartBody body = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
                .addFormDataPart("userId", data.get("userId").getAsString())
                .addFormDataPart("token", data.get("token").getAsString())
                .addFormDataPart("file", "run.rq", okhttp3.RequestBody.create(run, okhttp3.MediaType.get("application/json")))
                .build();
        okhttp3.Response up = http.newCall(new okhttp3.Request.Builder().url(base + "/v2/upload-record").post(body).build()).execute();
        // On failure, the assertion message is the server's response body.
        assertTrue(up.body().string(), up.isSuccessful());
    }

    /** The leaderboard lists runners who take part by distance, farthest first (GET /v2/leaderboard). */
    @Test
    public void leaderboardIsInRankOrder() throws Exception {
        // Runs of 3 km and 8 km have distinct values, so the two ranks have a fixed order, with
        // the larger value first.
        runnerWithRun("short@stub.example", 3);
        runnerWithRun("long@stub.example", 8);
        // The logged-in user uploads no run in this test, so only the two seeded runners are
        // expected on the board.
        stub.logIn();
        RankViewModel vm = new RankViewModel();
        vm.loadLeaderboard(false);
        LeaderboardModel board = await(vm.getLeaderboardLive(), null);
        List<RankModel> ranks = board.getRanks();
        assertEquals(2, ranks.size());
        assertEquals(Integer.valueOf(1), ranks.get(0).getRank());
        assertEquals(Integer.valueOf(2), ranks.get(1).getRank());
        assertTrue(ranks.get(0).getValue() > ranks.get(1).getValue());
    }
}
