package account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.format.TokenStore;
import app.prefs.PrefHelper;
import app.profile.UserRepository;
import callback.ActionCallback;
import cn.peltetro.rq.api.model.AccountModel;
import cn.peltetro.rq.api.model.auth.LoginModel;
import testsupport.StubSession;
import testsupport.StubSession.Outcome;

@RunWith(RobolectricTestRunner.class)
public class LoginAgainstStubTest {
    private StubSession stub;

    @Before
    public void startServer() {
        stub = StubSession.start();
    }

    @After
    public void stopServer() {
        stub.stop();
    }

    /** Email login stores the user and token; the user is then read back with that token. */
    @Test
    public void loginThenReadUserBack() throws Exception {
        Outcome<LoginModel> login = new Outcome<>();
        AccountApi.INSTANCE.emailLogin("coach@stub.example", "coach-pass", login);
        login.await();
        assertNull(login.error.get());
        LoginModel model = login.data.get();
        assertNotNull(model.getToken());
        assertEquals(model.getUserId().intValue(), PrefHelper.getInt("USER_ID", 0));
        assertEquals(model.getToken(), TokenStore.INSTANCE.getToken());
        assertTrue(PrefHelper.getBoolean("IS_LOGIN_3", false));

        // POST /v1/user carries userId + token from the stores; the stand-in refuses a foreign token.
        Outcome<AccountModel> user = new Outcome<>();
        UserRepository.INSTANCE.updateRank(1, user);
        user.await();
        assertNull(user.error.get());
        assertEquals("coach@stub.example", user.data.get().getEmail());
        assertEquals(Integer.valueOf(1), user.data.get().isRank());
        assertTrue(PrefHelper.getBoolean("IS_RANK", false));
    }

    /** A syscode other than 200 is an error carrying sysmsg, and no data reaches onSuccess. */
    @Test
    public void refusedSyscodeIsReportedWithSysmsg() throws Exception {
        PrefHelper.putInt("USER_ID", 1);
        TokenStore.INSTANCE.setToken("not-a-token");
        Outcome<AccountModel> user = new Outcome<>();
        UserRepository.INSTANCE.updateRank(1, user);
        user.await();
        assertNull(user.data.get());
        assertEquals("unknown token", user.error.get());
    }

    /** An HTTP error whose body is a proxy's HTML page, not JSON: the Facebook login reports the response instead of throwing. */
    @Test
    public void facebookLoginHtmlErrorPageIsReported() throws Exception {
        HttpServer proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        proxy.createContext("/", x -> {
            byte[] page = "<html><body>Bad Gateway</body></html>".getBytes();
            x.sendResponseHeaders(502, page.length);
            x.getResponseBody().write(page);
            x.close();
        });
        proxy.start();
        ApiClient.setBaseOverride("http://127.0.0.1:" + proxy.getAddress().getPort());
        AtomicReference<String> error = new AtomicReference<>();
        AccountApi.INSTANCE.facebookLoginAndRegister("runner@stub.example", "fb-1", new ActionCallback() {
            @Override public void onSuccess() {}
            @Override public void onError(String message) { error.set(message); }
        });
        try {
            assertTrue(StubSession.waitFor(() -> error.get() != null));
        } finally {
            proxy.stop(0);
        }
        assertTrue(error.get(), error.get().contains("502"));
    }

    /** A login answer whose user_id is null reads as a null id (the session is then left unset), not a parse error. */
    @Test
    public void nullUserIdReadsAsNull() throws Exception {
        LoginModel model = ApiClient.getMoshi().adapter(LoginModel.class).fromJson("{\"user_id\":null,\"access_token\":\"t\"}");
        assertNull(model.getUserId());
        assertEquals("t", model.getToken());
    }
}
