/*
 * Runs the More screens' repository singletons against a signed-in StubSession and checks what
 * they write to PrefHelper. Each repository call gets an Outcome, and await() holds the test until
 * one of its callbacks has fired. Round-trip tests save a value, then fetch it back, and read the
 * result from the preferences. The last test skips the server entirely and loads the rewarded ads
 * through VideoDownloadViewModel on the main looper.
 */
package cn.peltetro.rq.page.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import account.PurchaseRepository;
import app.prefs.PrefHelper;
import app.profile.CouponRepository;
import app.profile.PowerZoneRepository;
import app.profile.ProfileRepository;
import callback.CompletionCallback;
import callback.StringCallback;
import testsupport.StubSession;

/** Issues 18/19: the More screens' repositories against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MoreSettingsStubTest {
    private StubSession stub;

    @Before
    public void start() throws Exception {
        // Every test begins signed in, and stop() ends the session after each one.
        stub = StubSession.loggedIn();
    }

    @After
    public void stop() {
        stub.stop();
    }

    /**
     * Implements both callback interfaces, so one object can be handed to repository methods of
     * either kind; onSuccess() without a message records "ok".
     */
    private static final class Outcome implements CompletionCallback, StringCallback {
        final AtomicReference<String> ok = new AtomicReference<>();
        final AtomicReference<String> error = new AtomicReference<>();

        @Override public void onSuccess() { ok.set("ok"); }
        @Override public void onSuccess(String message) { ok.set(message); }
        @Override public void onError(String message) { error.set(message); }

        /**
         * Returns this so a call can be chained straight into reading ok or error.
         */
        Outcome await() {
            StubSession.waitFor(() -> ok.get() != null || error.get() != null);
            return this;
        }
    }

    /** Saved power zones come back from the server into the prefs. */
    @Test
    public void powerZoneSaveRoundTrips() throws Exception {
        Outcome save = new Outcome();
        PowerZoneRepository.INSTANCE.postPowerZone(250, 55, 75, 90, 105, 120, save);
        assertNull(save.await().error.get());
        // Zeroing the stored value between save and fetch means the final 250 can only have been
        // written by fetchPowerZone.
        PrefHelper.putInt("CRITICAL_POWER", 0);
        Outcome load = new Outcome();
        PowerZoneRepository.INSTANCE.fetchPowerZone(load);
        assertNull(load.await().error.get());
        assertEquals(250, PrefHelper.getInt("CRITICAL_POWER", 0));
    }

    /** A profile field sent with updateProfile is stored from the reply. */
    @Test
    public void profileSaveRoundTrips() throws Exception {
        HashMap<String, Object> fields = new HashMap<>();
        fields.put("author_info", "hello from the test");
        Outcome save = new Outcome();
        ProfileRepository.INSTANCE.updateProfile(fields, save);
        assertNull(save.await().error.get());
        Outcome load = new Outcome();
        ProfileRepository.INSTANCE.fetchProfile(load);
        assertNull(load.await().error.get());
        // The field is sent as author_info but is read back under the USER_INTRO preference key.
        assertEquals("hello from the test", PrefHelper.getString("USER_INTRO", ""));
    }

    /** An unknown coupon code gets the server's refusal, which the app shows as its message. */
    @Test
    public void unknownCouponIsRefused() throws Exception {
        Outcome redeem = new Outcome();
        CouponRepository.INSTANCE.postCoupon("NO-SUCH-CODE", redeem);
        // A refused code still arrives through onSuccess(String), so the refusal text lands in ok
        // rather than error.
        redeem.await();
        assertEquals("unknown coupon code", redeem.ok.get());
    }

    /** The purchase check is refused, so the user stays unpaid. */
    @Test
    public void purchaseStaysUnpaid() throws Exception {
        HashMap<String, Object> fields = new HashMap<>();
        fields.put("purchaseToken", "fake");
        Outcome buy = new Outcome();
        PurchaseRepository.INSTANCE.postPurchase(fields, buy);
        buy.await();
        assertNull(buy.ok.get());
        assertNotNull(buy.error.get());
        // With a default of false, this passes whether IS_VIP was never written or was written
        // false.
        assertFalse(PrefHelper.getBoolean("IS_VIP", false));
    }

    /** The ads stand-in offers no ad, so none of the four "watch to unlock" ads is ever ready. */
    @Test
    public void rewardedAdsNeverBecomeReady() {
        // Precondition: the user is unpaid before the ads are requested.
        assertFalse(PrefHelper.getBoolean("IS_VIP", false));
        app.video.VideoDownloadViewModel ads =
                new app.video.VideoDownloadViewModel(org.robolectric.RuntimeEnvironment.getApplication());
        ads.loadAds();
        // Runs the work that loadAds posted to the main looper before the four ad slots are read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNull(ads.getFirstRewardedAd());
        assertNull(ads.getSecondRewardedAd());
        assertNull(ads.getThirdRewardedAd());
        assertNull(ads.getFourthRewardedAd());
    }
}
