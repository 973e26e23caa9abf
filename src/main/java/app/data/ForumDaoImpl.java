/*
 * Implements PostDao with Room: each write opens a transaction, runs one prepared insert or
 * delete, and commits. Each read runs a query, maps cursor rows to entities, and frees the cursor
 * and the statement. Four adapters built in the constructor own the SQL for inserting and deleting
 * posts and replies. Inserts use INSERT OR REPLACE, so saving with an existing key overwrites the
 * row. Post categories pass through a TypeConverters instance on the way in and out. Every method
 * runs synchronously on the caller's thread.
 */
package app.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.converter.TypeConverters;
import cn.peltetro.rq.api.model.discover.group.forum.CategoryModel;
import cn.peltetro.rq.database.entity.forum.PostEntity;
import reply.ReplyEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Forum drafts: post_entity rows (categories stored as JSON) and reply_entity rows keyed by topic.
 */
public final class ForumDaoImpl implements PostDao {
    /**
     * The database every statement and transaction runs against; all four adapters are created
     * against it.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<PostEntity> __insertionAdapterOfPostEntity;

    private final EntityInsertionAdapter<ReplyEntity> __insertionAdapterOfReplyEntity;

    private final EntityDeletionOrUpdateAdapter<ReplyEntity> __deletionAdapterOfReplyEntity;

    private final EntityDeletionOrUpdateAdapter<PostEntity> __deletionAdapterOfPostEntity;

    /**
     * One converter instance is shared by the post insert and getAll, turning the categories list
     * into a column string and back.
     */
    private final TypeConverters __typeConverters = new TypeConverters();

    public ForumDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        // A post whose id already exists replaces the old row instead of causing a constraint
        // failure.
        this.__insertionAdapterOfPostEntity = new EntityInsertionAdapter<PostEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `post_entity` (`id`,`groupId`,`groupName`,`title`,`content`,`category`,`categoryId`,`categories`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final PostEntity entity) {
                // Each nullable field binds SQL NULL when absent, since bindLong and bindString
                // take no null. Positions 1 to 8 must follow the column order in createQuery.
                if (entity.getId() == null) statement.bindNull(1); else statement.bindLong(1, entity.getId());
                if (entity.getGroupId() == null) statement.bindNull(2); else statement.bindLong(2, entity.getGroupId());
                if (entity.getGroupName() == null) statement.bindNull(3); else statement.bindString(3, entity.getGroupName());
                if (entity.getTitle() == null) statement.bindNull(4); else statement.bindString(4, entity.getTitle());
                if (entity.getContent() == null) statement.bindNull(5); else statement.bindString(5, entity.getContent());
                if (entity.getCategory() == null) statement.bindNull(6); else statement.bindString(6, entity.getCategory());
                if (entity.getCategoryId() == null) statement.bindNull(7); else statement.bindLong(7, entity.getCategoryId());
                // The categories list becomes one string for column 8; a null result from the
                // converter stores NULL.
                final String _tmp = __typeConverters.categoriesToJson(entity.getCategories());
                if (_tmp == null) statement.bindNull(8); else statement.bindString(8, _tmp);
            }
        };
        this.__insertionAdapterOfReplyEntity = new EntityInsertionAdapter<ReplyEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `reply_entity` (`topicId`,`content`) VALUES (?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final ReplyEntity entity) {
                // Binds topicId then content, matching the two placeholders in order.
                if (entity.getTopicId() == null) statement.bindNull(1); else statement.bindLong(1, entity.getTopicId());
                if (entity.getContent() == null) statement.bindNull(2); else statement.bindString(2, entity.getContent());
            }
        };
        // Deletes by topicId alone, so the content of the passed reply plays no part in which row
        // goes.
        this.__deletionAdapterOfReplyEntity = new EntityDeletionOrUpdateAdapter<ReplyEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `reply_entity` WHERE `topicId` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final ReplyEntity entity) {
                if (entity.getTopicId() == null) statement.bindNull(1); else statement.bindLong(1, entity.getTopicId());
            }
        };
        // Deletes by id only. A post with a null id binds NULL, and in SQL "= NULL" matches no
        // row, so nothing is deleted.
        this.__deletionAdapterOfPostEntity = new EntityDeletionOrUpdateAdapter<PostEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `post_entity` WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final PostEntity entity) {
                if (entity.getId() == null) statement.bindNull(1); else statement.bindLong(1, entity.getId());
            }
        };
    }

    /**
     * Reports no converter classes; the categories converter is the instance created in this
     * class.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public List<PostEntity> getAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM post_entity", 0);
        // Fails fast if a suspending transaction is in progress, since this blocking query may not
        // run inside one.
        __db.assertNotSuspendingTransaction();
        // The cursor is used directly rather than copied, and no cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up by name once, before the loop. A column missing from
            // the table throws here, before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
            final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
            // Sized by the row count, so an empty table gives an empty list, not null.
            final List<PostEntity> _result = new ArrayList<PostEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Decoded per row. A null result leaves the categories field null; otherwise the
                // list is copied into a new ArrayList.
                final List<CategoryModel> _tmpCategories = __typeConverters.jsonToCategories(_cursor.getString(_cursorIndexOfCategories));
                // Integer columns are tested with isNull first so a stored NULL stays null instead
                // of becoming a number. String columns return null directly.
                _result.add(new PostEntity(
                        _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getInt(_cursorIndexOfId),
                        _cursor.isNull(_cursorIndexOfGroupId) ? null : _cursor.getInt(_cursorIndexOfGroupId),
                        _cursor.getString(_cursorIndexOfGroupName), _cursor.getString(_cursorIndexOfTitle),
                        _cursor.getString(_cursorIndexOfContent), _cursor.getString(_cursorIndexOfCategory),
                        _cursor.isNull(_cursorIndexOfCategoryId) ? null : _cursor.getInt(_cursorIndexOfCategoryId),
                        _tmpCategories == null ? null : new ArrayList<CategoryModel>(_tmpCategories)));
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled statement happen even when mapping a row
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Inserts the post and returns its row id.
     */
    @Override
    public long insertReturningId(final PostEntity post) {
        __db.assertNotSuspendingTransaction();
        // endTransaction rolls back unless setTransactionSuccessful ran, so an insert that throws
        // leaves nothing behind.
        __db.beginTransaction();
        try {
            // Returns the SQLite row id of the inserted row, which may be a row that replaced one
            // with the same id.
            final long _result = __insertionAdapterOfPostEntity.insertAndReturnId(post);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public ReplyEntity findReply(final int topicId) {
        // One placeholder, filled with the topic id as a long.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM reply_entity WHERE topicId = ?", 1);
        _statement.bindLong(1, topicId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topicId");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            // No matching row returns null. If several rows matched, only the first is read.
            if (!_cursor.moveToFirst()) {
                return null;
            }
            // A NULL topicId column maps to a null Integer rather than to a number.
            return new ReplyEntity(_cursor.isNull(_cursorIndexOfTopicId) ? null : _cursor.getInt(_cursorIndexOfTopicId),
                    _cursor.getString(_cursorIndexOfContent));
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insert(final PostEntity post) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Same statement as insertReturningId, but the new row id is discarded.
            __insertionAdapterOfPostEntity.insert(post);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Stores the reply draft for its topic, replacing an earlier one.
     */
    @Override
    public void insert(final ReplyEntity reply) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfReplyEntity.insert(reply);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final ReplyEntity reply) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Runs the delete keyed on topicId. A reply with no stored row simply deletes nothing
            // and does not throw.
            __deletionAdapterOfReplyEntity.handle(reply);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final PostEntity post) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Runs the delete keyed on the post id inside its own transaction, committed only if
            // handle returns normally.
            __deletionAdapterOfPostEntity.handle(post);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
