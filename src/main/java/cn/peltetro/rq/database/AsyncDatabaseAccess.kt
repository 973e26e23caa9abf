/*
 * Wraps the shared Room database in asynchronous helpers that run each read, insert, update or
 * delete on the diskIO executor of AppExecutors and report back through a listener. Inside each
 * task the DAO call runs first and the listener is invoked after it, on the executor's thread
 * rather than the caller's, so any UI work has to be moved to the main thread by the listener. If
 * a DAO call throws, the listener is never invoked. A few helpers take no listener, so their
 * callers cannot learn when the work has finished.
 */
package cn.peltetro.rq.database

import app.entity.FatEntity
import app.entity.LastCommentEntity
import app.entity.LatLngEntity
import app.entity.MessageEntity
import app.entity.RecordEntity
import app.entity.TrkptEntity
import app.entity2.AuthorEntity
import app.entity2.VideoEntity
import app.frame.FrameEntity
import app.billing2.UserEntity
import reply.ReplyEntity
import app.callbacks.SavedListener
import app.callbacks.DeletedListener
import app.callbacks.ResultListener
import app.callbacks.RowIdListener
import app.callbacks2.FrameListener
import app.callbacks2.FramesListener
import app.callbacks3.OnErrorListener
import app.callbacks3.OnItemsLoadedListener
import app.callbacks3.OnListLoadedListener
import app.callbacks3.OnLatLngLoadedListener
import app.callbacks3.OnLastCommentLoadedListener
import app.callbacks3.OnFatLoadedListener
import app.callbacks4.VideoCallback
import app.callbacks4.AuthorListener
import app.callbacks4.VideoListCallback
import app.converter.AppExecutors
import app.forum.callback.PostsListener
import cn.peltetro.rq.MyApplication
import cn.peltetro.rq.database.entity.forum.PostEntity

object AsyncDatabaseAccess {
    /**
     * Initialized on first access to this object, so MyApplication.getContext() must already
     * return a context by then; every helper below shares this instance.
     */
    private val database = AppDatabase.getInstance(MyApplication.getContext())

    /**
     * Query TrkptEntities according by recordId
     */
    fun queryTrkptsByRecordIdAsync(id: Int, callback: OnItemsLoadedListener) {

        // The read runs off the calling thread, and the result of findAllByRecord goes to the
        // listener without any check.
        AppExecutors.instance.diskIO.execute {
            val trackpoints = database.trkptDao.findAllByRecord(id)
            callback.onItemsLoaded(trackpoints)
        }
    }

    /**
     * Query UserEntity by id
     */
    fun queryUserByIdAsync(id: Int, callback: ResultListener) {

        // getProfile's result is passed unchanged to onResult with no null handling here.
        AppExecutors.instance.diskIO.execute {
            val user = database.userDao.getProfile(id)
            callback.onResult(user)
        }
    }


    /**
     * Query VideoEntity by videoId
     */
    fun queryVideoByIdAsync(id: Int, callback: VideoCallback) {
        // There is no check here; whatever get returns for this id is handed to accept.
        AppExecutors.instance.diskIO.execute {
            val videoEntity = database.videoDao.get(id)
            callback.accept(videoEntity)
        }

    }

    /**
     * Query All VideoList
     */
    fun queryAllVideosAsync(callback: VideoListCallback) {
        // Loads the whole video table in one call and delivers it through acceptAll.
        AppExecutors.instance.diskIO.execute {
            callback.acceptAll(database.videoDao.getAll())
        }
    }

    /**
     * Insert AuthorEntity
     */
    fun insertAuthorAsync(authorEntity: AuthorEntity, callback: SavedListener) {
        AppExecutors.instance.diskIO.execute {
            // onSaved runs only after add returns; the listener carries no data and only signals
            // completion.
            database.authorDao.add(authorEntity)
            callback.onSaved(Unit)
        }
    }

    /**
     * InsertFatEntity
     */
    fun insertFatAsync(fat: FatEntity, callback: SavedListener) {
        AppExecutors.instance.diskIO.execute {
            database.fatDao.insert(fat)
            callback.onSaved(Unit)
        }
    }

    fun clearDatabaseAsync() {
        // clearAllTables removes the rows of every table but keeps the schema. Room refuses to run
        // it on the main thread, hence the executor, and no listener reports when it is done.
        AppExecutors.instance.diskIO.execute {
            database.clearAllTables()
        }
    }

    /**
     * Insert FrameEntity
     */
    fun insertFrameAsync(frame: FrameEntity, callback: SavedListener) {
        AppExecutors.instance.diskIO.execute {
            // Follows the same pattern as the other inserts: save first, then onSaved.
            database.frameDao.save(frame)
            callback.onSaved(Unit)
        }
    }

    /**
     * Delete all VideoEntities
     */
    fun deleteAllVideosAsync(callback: DeletedListener) {
        AppExecutors.instance.diskIO.execute {
            // clear wipes every stored video, and onDeleted follows only once it has returned.
            database.videoDao.clear()
            callback.onDeleted(Unit)
        }
    }

    /**
     * Insert LastCommentEntity
     */
    fun insertLastCommentAsync(lastCommentEntity: LastCommentEntity, callback: SavedListener) {
        AppExecutors.instance.diskIO.execute {
            database.lastCommentDao.insert(lastCommentEntity)
            callback.onSaved(Unit)
        }
    }

    /**
     * Delete LatLngEntity by uid
     */
    fun deleteLatLngByIdAsync(uid: Long) {
        AppExecutors.instance.diskIO.execute {
            // The row is looked up first because delete takes an entity. When no row has this uid,
            // nothing is deleted, and with no listener the caller is not told.
            val latLngEntity = database.latLngDao.findByUid(uid)
            if (latLngEntity != null) {
                database.latLngDao.delete(latLngEntity)
            }
        }
    }

    /**
     * Insert LatLngEntity
     */
    fun insertLatLngAsync(latLng: LatLngEntity, callback: SavedListener) {
        AppExecutors.instance.diskIO.execute {
            // The single entity is passed to insertAll.
            database.latLngDao.insertAll(latLng)
            callback.onSaved(Unit)
        }
    }

    /**
     * Insert PostEntity
     */
    fun insertPostAsync(post: PostEntity, callback: SavedListener) {
        AppExecutors.instance.diskIO.execute {
            database.postDao.insert(post)
            callback.onSaved(Unit)
        }
    }

    /**
     * Delete PostEntity
     */
    fun deletePostAsync(post: PostEntity, callback: DeletedListener) {
        AppExecutors.instance.diskIO.execute {
            // onDeleted fires after the DAO call whether or not a matching row existed.
            database.postDao.delete(post)
            callback.onDeleted(Unit)
        }
    }

    /**
     * Insert message
     */
    fun insertMessageAsync(message: MessageEntity, callback: SavedListener) {
        AppExecutors.instance.diskIO.execute {
            database.messageDao.insert(message)
            callback.onSaved(Unit)
        }
    }

    /**
     * Delete recordEntity
     */
    fun deleteRecordAsync(recordEntity: RecordEntity) {
        AppExecutors.instance.diskIO.execute {
            // There is no listener, so callers cannot tell when the record row is gone.
            database.recordDao.delete(recordEntity)
        }
    }

    fun insertMessagesAsync(messages: List<MessageEntity>, callback: SavedListener) {
        AppExecutors.instance.diskIO.execute {
            // Writes the whole list in one DAO call, then signals once rather than once per
            // message.
            database.messageDao.insertAll(messages)
            callback.onSaved(Unit)
        }
    }

    /**
     * Delete comment entity
     */
    fun deleteReplyAsync(reply: ReplyEntity, callback: DeletedListener) {
        AppExecutors.instance.diskIO.execute {
            // Replies are removed through postDao, the same DAO used for posts.
            database.postDao.delete(reply)
            callback.onDeleted(Unit)
        }
    }


    fun insertPostReturningIdAsync(post: PostEntity, callback: RowIdListener) {
        AppExecutors.instance.diskIO.execute {
            // The id returned by insertReturningId is forwarded as is to onRowId.
            val postId = database.postDao.insertReturningId(post)
            callback.onRowId(postId)
        }
    }

    fun deleteShoesByIdAsync(id: Int, callback: DeletedListener) {
        AppExecutors.instance.diskIO.execute {
            // Deletes by id directly, with no lookup first, unlike deleteLatLngByIdAsync.
            database.shoesDao.deleteById(id)
            callback.onDeleted(Unit)
        }
    }

    /**
     * Update recordEntry
     */
    fun updateRecordAsync(record: RecordEntity, callback: SavedListener) {
        AppExecutors.instance.diskIO.execute {
            database.recordDao.update(record)
            callback.onSaved(Unit)
        }
    }

    /**
     * Loads the record's trackpoints and writes them back; the callback runs only when a list was found
     */
    fun loadTrkptsForRecordAsync(recordId: Int, callback: SavedListener) {
        // Scheduling takes two hops on the executor: this task only schedules
        // queryTrkptsByRecordIdAsync, whose own task loads the points. updateAll and onSaved then
        // run inside that inner listener, on the executor thread.
        AppExecutors.instance.diskIO.execute {
            queryTrkptsByRecordIdAsync(recordId, object : OnItemsLoadedListener {
                override fun onItemsLoaded(trkptEntities: List<TrkptEntity>?) {
                    if (trkptEntities != null) {
                        // The loaded entities are written back exactly as they were read.
                        database.trkptDao.updateAll(trkptEntities)
                        callback.onSaved(Unit)
                    }
                }
            })
        }
    }

    /**
     * Insert comment entity
     */
    fun insertReplyAsync(reply: ReplyEntity, callback: SavedListener) {
        AppExecutors.instance.diskIO.execute {
            // Stored through postDao, matching deleteReplyAsync.
            database.postDao.insert(reply)
            callback.onSaved(Unit)
        }
    }

    fun deleteVideoAsync(videoEntity: VideoEntity, callback: DeletedListener) {
        AppExecutors.instance.diskIO.execute {
            // remove deletes the given video, then onDeleted signals completion.
            database.videoDao.remove(videoEntity)
            callback.onDeleted(Unit)
        }
    }

    fun insertTrkptsAsync(trkptEntities: List<TrkptEntity>, callback: SavedListener) {
        AppExecutors.instance.diskIO.execute {
            // Inserts all the given trackpoints in one call, and onSaved fires once.
            database.trkptDao.insertAll(trkptEntities)
            callback.onSaved(Unit)
        }
    }

    /**
     * Query AuthorEntity by id
     */
    fun queryAuthorByIdAsync(id: Int, callback: AuthorListener) {
        AppExecutors.instance.diskIO.execute {
            // The result of authorDao.get goes to accept without any check.
            val authorEntity = database.authorDao.get(id)
            callback.accept(authorEntity)
        }
    }

    /**
     * Insert UserEntity
     */
    fun insertUserAsync(userEntity: UserEntity, callback: SavedListener) {
        AppExecutors.instance.diskIO.execute {
            // saveProfile writes the user, and onSaved follows.
            database.userDao.saveProfile(userEntity)
            callback.onSaved(Unit)
        }
    }


    /**
     * Exposes the shared instance for direct DAO calls. buildDatabase never allows main-thread
     * queries, so Room rejects such calls made on the main thread.
     */
    fun getDatabase(): AppDatabase {
        return AsyncDatabaseAccess.database
    }

    /**
     * query FatEntity by id
     */
    fun queryFatByIdAsync(id: Int, callback: OnFatLoadedListener) {
        AppExecutors.instance.diskIO.execute {
            // findById's result is passed straight to onFatLoaded.
            val fatEntity = database.fatDao.findById(id)
            callback.onFatLoaded(fatEntity)
        }
    }

    fun updateVideoAsync(videoEntity: VideoEntity, callback: SavedListener) {
        AppExecutors.instance.diskIO.execute {
            // put writes the given video, and completion is reported through onSaved.
            database.videoDao.put(videoEntity)
            callback.onSaved(Unit)
        }
    }

    fun queryFrameByIdAsync(id: Int, callback: FrameListener) {
        AppExecutors.instance.diskIO.execute {
            // The frame found for this id, as returned by findById, goes to accept.
            val frameEntity = database.frameDao.findById(id)
            callback.accept(frameEntity)
        }
    }

    fun insertRecordAsync(record: RecordEntity, callback: SavedListener) {
        AppExecutors.instance.diskIO.execute {
            // Inserts the record, then signals through onSaved.
            database.recordDao.insert(record)
            callback.onSaved(Unit)
        }
    }

    fun queryAllFramesAsync(callback: FramesListener) {
        AppExecutors.instance.diskIO.execute {
            // Every stored frame is loaded in one call and delivered through acceptAll.
            val frameEntities = database.frameDao.getAll()
            callback.acceptAll(frameEntities)
        }
    }

    /**
     * Query lastCommentEntity by id
     */
    fun queryLastCommentByIdAsync(id: Int, callback: OnLastCommentLoadedListener) {
        AppExecutors.instance.diskIO.execute {
            // The result of findById is passed unchanged to onLastCommentLoaded.
            val lastCommentEntity = database.lastCommentDao.findById(id)
            callback.onLastCommentLoaded(lastCommentEntity)
        }
    }

    fun queryLatLngByIdAsync(uid: Long, callback: OnLatLngLoadedListener) {
        AppExecutors.instance.diskIO.execute {
            // Uses the same lookup as deleteLatLngByIdAsync but reports the result instead of
            // deleting it.
            val latLngEntity = database.latLngDao.findByUid(uid)
            callback.onLatLngLoaded(latLngEntity)
        }
    }

    fun queryMessagesByRecordIdAsync(id: Int, callback: OnListLoadedListener) {
        AppExecutors.instance.diskIO.execute {
            // The messages tied to this record id are loaded together and delivered in one
            // onListLoaded call.
            val messageEntities = database.messageDao.findAllByRecord(id)
            callback.onListLoaded(messageEntities)
        }
    }

    fun querySelectedFrameAsync(callback: FrameListener) {

        AppExecutors.instance.diskIO.execute {
            // getCurrent is the only frame query that takes no id, and its result goes straight to
            // accept.
            val frameEntity = database.frameDao.getCurrent()
            callback.accept(frameEntity)
        }
    }

    /**
     * Query all Posts
     */
    fun queryAllPostsAsync(callback: PostsListener) {

        AppExecutors.instance.diskIO.execute {
            // Loads every stored post and hands the result to onPostsLoaded.
            val posts = database.postDao.getAll()
            callback.onPostsLoaded(posts)
        }
    }

    fun queryRecordByIdAsync(id: Int, callback: OnErrorListener) {

        AppExecutors.instance.diskIO.execute {
            // The record is looked up by id and passed to the listener's onError.
            val recordEntity = database.recordDao.findById(id)
            callback.onError(recordEntity)
        }
    }

    /**
     * Query ReplyEntity by topicId
     */
    fun queryReplyByTopicIdAsync(id: Int, callback: app.forum.callback.ResultListener) {

        AppExecutors.instance.diskIO.execute {
            // findReply's result for this topic id is passed to the forum ResultListener, not the
            // one imported from app.callbacks.
            val reply = database.postDao.findReply(id)
            callback.onResult(reply)
        }
    }

}
