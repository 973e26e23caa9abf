/*
 * Checks the app's two local stores. One test writes a record with nested shoes through the Room
 * database singleton and closes it. It then reopens the same rq-db file with a new Room instance
 * to read, compare and delete the row. The other test shows that PrefHelper and PrefsUtil share
 * one preference store, each reading what the other writes.
 */
package com.peltetro.peltetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.room.Room;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.common2.PrefsUtil;
import app.entity.RecordEntity;
import app.entity.ShoesEntity;
import app.format.TokenStore;
import app.prefs.PrefHelper;
import cn.peltetro.rq.database.AppDatabase;
import session.UserSession;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    /**
     * One background thread for every DAO call, since Room by default rejects queries on the main
     * thread, which here is the test thread.
     */
    private final ExecutorService diskIO = Executors.newSingleThreadExecutor();

    private <T> T onDisk(Callable<T> job) throws Exception {
        // get() blocks until the job ends and rethrows its failure inside an ExecutionException,
        // so a failing DAO call fails the test.
        return diskIO.submit(job).get();
    }

    /** A record with its shoes, written through the app's database, reads back after reopening the file. */
    @Test
    public void recordAndShoesSurviveReopen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ShoesEntity shoes = new ShoesEntity(7, "Daily", "Brand", "M1", "red", null, 30, 1, 3.1,
                3600, 42000, 800000, 99, 5, true);
        RecordEntity record = new RecordEntity(null, 1001, 42, "Runner", null, null, "Morning run", 1, 0, 300,
                "2024-05-01T07:00:00", 55.5, 10000, 3.2, null, 3125, 150.0, 20, 18, null, null, null, null,
                null, shoes, null, false, false, null, null, true, null, null);

        AppDatabase db = AppDatabase.Companion.getInstance(context);
        onDisk(() -> { db.getRecordDao().insert(record); return null; });
        // The singleton is closed before reopening, so the read below comes through a new
        // connection to the file, not this instance.
        db.close();
        assertTrue(context.getDatabasePath("rq-db").exists());

        // A new instance on the same file name rather than getInstance, which would hand back the
        // closed singleton's state.
        AppDatabase reopened = Room.databaseBuilder(context, AppDatabase.class, "rq-db").build();
        RecordEntity back = onDisk(() -> reopened.getRecordDao().findById(1001));
        // Comparing the whole entity and then its nested shoes shows the record and its shoes came
        // back equal, as far as their equals compares them.
        assertEquals(record, back);
        assertEquals(shoes, back.getShoes());
        onDisk(() -> { reopened.getRecordDao().delete(back); return null; });
        // Once deleted, looking up id 1001 gives null.
        assertNull(onDisk(() -> reopened.getRecordDao().findById(1001)));
        reopened.close();
    }

    /** What the login code writes through PrefHelper is what readers through PrefsUtil see, and back. */
    @Test
    public void loginStateIsOneStore() {
        PrefHelper.clear(); // the store is static: start from an empty file whatever ran before
        assertFalse(PrefsUtil.getBoolean("IS_LOGIN_3", false));
        // as AccountApi.saveLogin writes it
        PrefHelper.putBoolean("IS_LOGIN_3", true);
        PrefHelper.putInt("USER_ID", 42);
        TokenStore.INSTANCE.setToken("tok");
        // A true here was written by PrefHelper and read by PrefsUtil, so both use the same store.
        assertTrue(PrefsUtil.getBoolean("IS_LOGIN_3", false));
        PrefHelper.loadUserInfo();
        assertEquals(42, UserSession.userId);
        assertEquals("tok", UserSession.token);

        assertFalse(PrefHelper.getBoolean("IS_VIP", false));
        // The reverse direction: PrefsUtil's putBoolean2 writes and PrefHelper reads.
        PrefsUtil.putBoolean2("IS_VIP", true);
        assertTrue(PrefHelper.getBoolean("IS_VIP", false));
    }
}
