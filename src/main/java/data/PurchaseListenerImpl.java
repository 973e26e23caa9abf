/*
 * Writes purchases into purchase_table through a Room insertion adapter. onPurchaseResult unwraps
 * the PurchaseWrapper and hands its Purchase to onPurchaseUpdated. That method wraps a single
 * insert in a transaction, so the row is committed only once setTransactionSuccessful has run.
 */
package data;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.billing2.PurchaseWrapper;
import app.data.PurchaseListener;
import com.android.billingclient.api.Purchase;

import java.util.Collections;
import java.util.List;

/**
 * Stores each purchase's JSON in purchase_table; the id is assigned by SQLite.
 */
public final class PurchaseListenerImpl implements PurchaseListener {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<Purchase> __insertionAdapterOfPurchase;

    public PurchaseListenerImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPurchase = new EntityInsertionAdapter<Purchase>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a conflicting row be replaced instead of failing the insert.
                // Only the data column is written.
                return "INSERT OR REPLACE INTO `purchase_table` (`data`) VALUES (?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Purchase entity) {
                // Binds the billing library's raw purchase JSON to the single placeholder, at
                // index 1.
                statement.bindString(1, entity.getOriginalJson());
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void onPurchaseUpdated(final Purchase item) {
        // Room throws here if the call happens inside a suspending (coroutine) transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfPurchase.insert(item);
            __db.setTransactionSuccessful();
        } finally {
            // If insert threw before setTransactionSuccessful, endTransaction in finally rolls the
            // transaction back.
            __db.endTransaction();
        }
    }

    @Override
    public void onPurchaseResult(final PurchaseWrapper purchase) {
        onPurchaseUpdated(purchase.getPurchase());
    }
}
