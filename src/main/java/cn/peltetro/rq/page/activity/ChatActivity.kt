/*
 * Shows and sends the message thread of one record between a coach and an athlete, using a chat
 * list adapter. onCreate reads the ids and both participants from the intent extras and builds the
 * adapter. It then shows the messages already stored in the local database and asks the repository
 * to fetch the thread from the server; on success the list is rebuilt from the database. Typed
 * text is added to the list at once and posted to the server, addressed to the other participant.
 * The current user's id, read from preferences, decides which side a sent message belongs to.
 */
package cn.peltetro.rq.page.activity

import android.os.Bundle
import android.util.Log
import app.binding.ActivityChatBinding
import callback.CompletionCallback
import app.callback.SendMessageCallback
import app.callbacks3.OnListLoadedListener
import app.chat.ChatMessage
import app.chat.ChatUser
import app.format.DateHelper
import app.common2.ToastUtil
import app.entity.MessageEntity
import app.prefs.PrefHelper
import remote.RecordRepository
import cn.peltetro.rq.api.model.SentMessageModel
import cn.peltetro.rq.database.AsyncDatabaseAccess
import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.bumptech.glide.Glide
import com.peltetro.peltetro.R
import com.stfalcon.chatkit.commons.ImageLoader
import com.stfalcon.chatkit.messages.MessageInput
import com.stfalcon.chatkit.messages.MessagesListAdapter
import com.stfalcon.chatkit.utils.DateFormatter
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

class ChatActivity : com.akexorcist.localizationactivity.ui.LocalizationActivity(), DateFormatter.Formatter, MessageInput.InputListener {

    private lateinit var binding: ActivityChatBinding

    /**
     * Created in setupAdapter; loadMessages and appendLocalMessage use it with !!, so it must be
     * set before either of them runs.
     */
    var messagesAdapter: MessagesListAdapter<ChatMessage>? = null
        private set

    private val tag = ChatActivity::class.java.simpleName

    /**
     * Holds the messages from the most recent database load and is replaced on each load. Messages
     * typed locally are added only to the adapter, not here.
     */
    val messages: MutableList<ChatMessage> = ArrayList()

    private var recordId: Int? = null;
    /**
     * Read with Bundle.getInt, so it is 0 when the extra is missing. Sender ids and the stored
     * user id are compared against it to pick the coach side.
     */
    var coachId: Int? = null // 教练id
        private set
    var coachUser: ChatUser? = null // 教练信息
        private set
    private var athleteId: Int? = null // 运动员id
    var athleteUser: ChatUser? = null // 运动员信息
        private set

    /**
     * Keys the adapter to the logged-in user's id as a string, so messages whose author id matches
     * it are shown as outgoing; with no stored id the key is "0". Avatars are loaded with Glide
     * and cropped to circles, and the date headers use format below.
     */
    private fun setupAdapter() {
        val imageLoader = ImageLoader { imageView, url, payload ->
            imageView?.run {
                Glide.with(this@ChatActivity).load(url)
                    .apply(com.bumptech.glide.request.RequestOptions().circleCrop())
                    .into(this)
            }
        }
        val userId = PrefHelper.getInt("USER_ID", 0).toString()
        messagesAdapter = MessagesListAdapter<ChatMessage>(userId, imageLoader)
        messagesAdapter!!.setDateHeadersFormatter(this)
        binding.messagesList.setAdapter(messagesAdapter)
    }

    /**
     * Returns early without extras, leaving the adapter unset and recordId null, so fetchMessages
     * then does nothing. The order matters: the adapter and both participants must exist before
     * loadMessages, which uses them.
     */
    private fun initFromIntent() {
        val intentPara = intent.extras ?: return

        recordId = intentPara.getInt("recordId")
        coachId = intentPara.getInt("coachId")

        setupAdapter()

        readParticipants(intentPara)

        loadMessages()

        val input = findViewById<MessageInput>(R.id.input)
        input.setInputListener(this)
    }

    private fun readParticipants(bundle: Bundle) {
        val coachName = bundle.getString("coachName", "")
        val coachPhotoUrl = bundle.getString("coachPhotoUrl", "")
        // The chat user id is the coach id as text, e.g. coachId 5 gives "5", the same form as the
        // user id key given to the adapter.
        coachUser = ChatUser(coachId.toString(), coachName, coachPhotoUrl)

        athleteId = bundle.getInt("athleteId")
        val athleteName = bundle.getString("athleteName", "")
        val athletePhotoUrl = bundle.getString("athletePhotoUrl", "")
        athleteUser = ChatUser(athleteId.toString(), athleteName, athletePhotoUrl)
    }

    /**
     * Reads the record's stored messages asynchronously and turns each one into a ChatMessage. A
     * message goes to the coach when its sender id equals coachId and to the athlete otherwise;
     * e.g. with coachId 5, a message from sender 9 shows as the athlete's.
     */
    private fun loadMessages() {
        val _recordId = recordId ?: return

        AsyncDatabaseAccess.queryMessagesByRecordIdAsync(_recordId,
            object : OnListLoadedListener {
                override fun onListLoaded(result: List<MessageEntity>?) {
                    if (result == null) return
                    val loaded = ArrayList<ChatMessage>()

                    for (message in result) {
                        val sender =
                            if (message.senderId == coachId) {
                                coachUser
                            } else {
                                athleteUser
                            }

                        sender ?: return

                        // Text that does not match parseDate's pattern gives null here.
                        val dateTime = parseDate(message.sentAt)
                        dateTime ?: return

                        val msg = ChatMessage(message.id.toString(),
                            sender,
                            message.message,
                            dateTime)
                        loaded.add(msg)
                    }

                    // The adapter backs a view, so both the list and the adapter are changed on
                    // the UI thread.
                    runOnUiThread {
                        // Cleared here so each reload, such as after a fetch, replaces the list
                        // rather than appending to it.
                        messages.clear()
                        messages.addAll(loaded)
                        messagesAdapter!!.clear()
                        // Adds the whole batch with the adapter's reverse flag set.
                        messagesAdapter!!.addToEnd(messages, true)
                    }
                }
            })
    }


    /**
     * Shows a sent message at once, with a random id and the current time. It is attributed to the
     * coach when the stored user id equals coachId and to the athlete otherwise. It is not written
     * to messages or the database.
     */
    private fun appendLocalMessage(text: String) {
        val id = PrefHelper.getInt("USER_ID", 0)
        val sender = if (id == coachId) coachUser else athleteUser
        sender ?: return

        val msgId = UUID.randomUUID().toString()
        val dateTime = Date()
        val msg = ChatMessage(msgId, sender, text, dateTime)
        messagesAdapter!!.addToStart(msg, true)

    }

    /**
     * Needs both recordId and coachId. On success the list is rebuilt from the database by
     * loadMessages; on error the message is logged and shown as a toast.
     */
    private fun fetchMessages() {
        val _recordId = recordId
        val _coachId = coachId
        if (_recordId == null || _coachId == null) return

        RecordRepository.getInstance()
            .fetchRecordMessages(_recordId, _coachId, object : CompletionCallback {
                override fun onError(errMsg: String) {
                    Log.d(tag, "apiGetMessages error: " + errMsg)
                    ToastUtil.showLongToast(errMsg)
                }

                override fun onSuccess() {
                    loadMessages()
                }

            })
    }


    /**
     * Sends to whichever participant is not the current user. With coachId 5, athleteId 9 and
     * stored user id 5 the target is 9; any other user id sends to 5.
     */
    private fun postMessage(message: String) {
        val _recordId = recordId
        val _coachId = coachId
        val _athleteId = athleteId
        if (_recordId == null || _athleteId == null || _coachId == null) return

        val userId = PrefHelper.getInt("USER_ID", 0)
        val _dstUserId = if (userId == _coachId) _athleteId else _coachId

        RecordRepository.getInstance().postRecordMessage(_recordId,
            _dstUserId,
            message,
            object : SendMessageCallback {
                override fun onError(errMsg: String) {
                    Log.d(tag, "apiPostMessage error: " + errMsg)
                    ToastUtil.showLongToast(errMsg)
                }

                override fun onSuccess(data: SentMessageModel) {
                    Log.d(tag, "apiPostMessage success")

                    // Nothing is reloaded on success, because the message already appears through
                    // appendLocalMessage.
                    DateHelper.onMessageSent();
                }
            })
    }


    /**
     * Builds a new formatter on each call with the default locale. It returns null instead of
     * throwing when the text does not match the pattern.
     */
    fun parseDate(dateString: String): Date? {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        return try {
            format.parse(dateString)
        } catch (e: ParseException) {
            null
        }
    }

    /**
     * Gives the date header text for the adapter: localized words for today and yesterday,
     * otherwise a medium-length date in the default locale.
     */
    override fun format(date: Date): String {
        return when {
            DateFormatter.isToday(date) -> getString(R.string.date_header_today)
            DateFormatter.isYesterday(date) -> getString(R.string.date_header_yesterday)
            else -> DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(date)
        }
    }

    /**
     * Null input returns false and nothing is sent. Otherwise the text is shown locally and
     * posted, and true is returned to accept the input.
     */
    override fun onSubmit(input: CharSequence?): Boolean {
        Log.d(tag, "onSubmit: $input")
        input ?: return false

        appendLocalMessage(input.toString())
        postMessage(input.toString())

        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityChatBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // initFromIntent needs binding, so it follows inflation. The fetch comes last, so the
        // stored messages show first and recordId and coachId are already set.
        initFromIntent()

        // request messages
        fetchMessages()
    }

}
