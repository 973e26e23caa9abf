/*
 * Holds the shoes_entity insertion adapter and the delete-by-id statement for shoe records with
 * their usage totals, through Room. The adapter's bind maps fifteen fields to placeholders in
 * column order, binding SQL NULL for any unset field, including the id. deleteById takes a shared
 * prepared DELETE, binds the id, runs it inside a transaction, and always hands the statement
 * back. The shared statement is reused across calls, so each call must release it before the next
 * one can acquire it without compiling again.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import app.entity.ShoesEntity;

import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class ShoesDaoImpl implements ShoesDao {
    /**
     * Database used for the delete transaction and by both statement holders.
     */
    private final RoomDatabase __db;

    /**
     * Built once in the constructor with the fifteen-column insert statement.
     */
    private final EntityInsertionAdapter<ShoesEntity> __insertionAdapterOfShoesEntity;

    /**
     * Built once so deleteById reuses one compiled DELETE across calls instead of compiling it
     * each time.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteById;

    public ShoesDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfShoesEntity = new EntityInsertionAdapter<ShoesEntity>(__db) {
            @Override
            public String createQuery() {
                // Fifteen placeholders matched by position in bind; on a key clash the existing
                // row is replaced rather than the insert failing.
                return "INSERT OR REPLACE INTO `shoes_entity` (`id`,`name`,`brand`,`model`,`color`,`imageUrl`,`days`,`type`,`avgSpeed`,`totalSeconds`,`totalDistance`,`targetDistance`,`shoesId`,`count`,`isActive`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final ShoesEntity entity) {
                // Even the id may be null; it then binds SQL NULL instead of a number.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                if (entity.getBrand() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getBrand());
                }
                if (entity.getModel() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getModel());
                }
                if (entity.getColor() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getColor());
                }
                if (entity.getImageUrl() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getImageUrl());
                }
                if (entity.getDays() == null) {
                    statement.bindNull(7);
                } else {
                    // Whole-number fields such as days and type bind with bindLong, avgSpeed with
                    // bindDouble; each binds NULL when its value is unset.
                    statement.bindLong(7, entity.getDays());
                }
                if (entity.getType() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, entity.getType());
                }
                if (entity.getAvgSpeed() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindDouble(9, entity.getAvgSpeed());
                }
                if (entity.getTotalSeconds() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, entity.getTotalSeconds());
                }
                if (entity.getTotalDistance() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, entity.getTotalDistance());
                }
                if (entity.getTargetDistance() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, entity.getTargetDistance());
                }
                if (entity.getShoesId() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, entity.getShoesId());
                }
                if (entity.getCount() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, entity.getCount());
                }
                // The active flag is stored as 1/0, or NULL when unset
                final Integer _tmp;
                // isActive returns a nullable value, so it is checked for null before being
                // unboxed, which would otherwise throw.
                if (entity.isActive() == null) {
                    _tmp = null;
                } else {
                    _tmp = entity.isActive() ? 1 : 0;
                }
                if (_tmp == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, _tmp);
                }
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM shoes_entity WHERE id = ?";
                return _query;
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void deleteById(final int id) {
        __db.assertNotSuspendingTransaction();
        // Acquired and bound before the transaction begins; the finally block returns it whether
        // or not the delete succeeds.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            // An id with no matching row deletes zero rows and is not treated as an error.
            _stmt.executeUpdateDelete();
            // Reached only when the delete returns normally; otherwise endTransaction rolls back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Hand the shared statement back for reuse
            __preparedStmtOfDeleteById.release(_stmt);
        }
    }
}
