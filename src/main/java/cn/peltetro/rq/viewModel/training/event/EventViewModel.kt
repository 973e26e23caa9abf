/*
 * Holds the screen state for training events and countdowns, and forwards each create, read,
 * update, delete and photo-upload request to EventRepository through a ResultCallback. Each public
 * method starts one repository call. On success it posts the payload, or a true flag, to its own
 * LiveData stream. On failure it posts an operation-tagged message to the one shared error stream.
 * editEvent and fetchEventDetail also overwrite selectedEvent, so observers and direct readers of
 * that field see the same latest event.
 */
package cn.peltetro.rq.viewModel.training.event

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import callback.ResultCallback
import cn.peltetro.rq.api.model.training.event.AllEventsModel
import cn.peltetro.rq.api.model.training.event.EventModel
import cn.peltetro.rq.helper.SingleLiveEvent
import app.ext.logTag
import okhttp3.RequestBody
import app.training.remote.EventRepository

/**
 * Observers subscribe to the read-only LiveData properties, while writes go only through the
 * private mutable getters inside the repository callbacks.
 */
class EventViewModel : ViewModel() {

    // 选中的赛事
    var selectedEvent: EventModel? = null

    /**
     * Each stream uses three names for one object: the lazy backing value, a private mutable
     * getter, and a public read-only getter. All of them resolve to the same instance, created on
     * first access from either side.
     */
    private val addCountDownLiveData by lazy { MutableLiveData<Int>() }
    val addCountDown: LiveData<Int>
        get() = mutableAddCountDown
    private val mutableAddCountDown: MutableLiveData<Int>
        get() = addCountDownLiveData

    private val addEventLiveData by lazy { MutableLiveData<Int>() }
    val addEvent: LiveData<Int>
        get() = mutableAddEvent
    private val mutableAddEvent: MutableLiveData<Int>
        get() = addEventLiveData

    /**
     * allEvents and countDowns are backed by SingleLiveEvent rather than MutableLiveData. They are
     * set with setValue explicitly, whereas the other streams use property assignment.
     */
    private val allEventsLiveData by lazy { SingleLiveEvent<AllEventsModel>() }
    val allEvents: LiveData<AllEventsModel>
        get() = mutableAllEvents
    private val mutableAllEvents: SingleLiveEvent<AllEventsModel>
        get() = allEventsLiveData

    private val countDownsLiveData by lazy { SingleLiveEvent<ArrayList<EventModel>>() }
    val countDowns: LiveData<ArrayList<EventModel>>
        get() = mutableCountDowns
    private val mutableCountDowns: SingleLiveEvent<ArrayList<EventModel>>
        get() = countDownsLiveData

    private val deleteEventLiveData by lazy { MutableLiveData<Boolean>() }
    val deleteEvent: LiveData<Boolean>
        get() = mutableDeleteEvent
    private val mutableDeleteEvent: MutableLiveData<Boolean>
        get() = deleteEventLiveData

    private val updatedEventLiveData by lazy { MutableLiveData<EventModel>() }
    val updatedEvent: LiveData<EventModel>
        get() = mutableUpdatedEvent
    private val mutableUpdatedEvent: MutableLiveData<EventModel>
        get() = updatedEventLiveData

    private val eventDetailLiveData by lazy { MutableLiveData<EventModel>() }
    val eventDetail: LiveData<EventModel>
        get() = mutableEventDetail
    private val mutableEventDetail: MutableLiveData<EventModel>
        get() = eventDetailLiveData

    private val updateEventPhotoLiveData by lazy { MutableLiveData<Boolean>() }
    val updateEventPhoto: LiveData<Boolean>
        get() = mutableUpdateEventPhoto
    private val mutableUpdateEventPhoto: MutableLiveData<Boolean>
        get() = updateEventPhotoLiveData

    /**
     * This single error stream is shared by every operation below. A message such as
     * "apiDeleteEvent failure: timeout" names which call failed, since observers cannot otherwise
     * tell the failures apart.
     */
    private val errorLiveData by lazy { MutableLiveData<String>() }
    val error: LiveData<String>
        get() = mutableError
    private val mutableError: MutableLiveData<String>
        get() = errorLiveData


    /**
     * Posts the Int returned by the repository to addCountDown. The fields map is passed through
     * untouched, so its keys and value types must already match what the repository expects.
     */
    fun addCountDown(fields: HashMap<String, Any>) {
        EventRepository.addCountDown(fields, object : ResultCallback<Int> {
            override fun onSuccess(data: Int) {
                val response = (data as Number).toInt()
                Log.d(logTag(), "apiAddCountDown success")
                mutableAddCountDown.value = response
            }

            override fun onError(error: String) {
                Log.d(logTag(), "apiAddCountDown failure: $error")
                mutableError.value = "apiAddCountDown failure: $error"
            }
        })
    }


    fun addEvent(fields: HashMap<String, Any>) {
        EventRepository.addEvent(fields, object : ResultCallback<Int> {
            override fun onSuccess(data: Int) {
                val response = (data as Number).toInt()
                Log.d(logTag(), "apiAddEvent success")
                mutableAddEvent.value = response
            }

            override fun onError(error: String) {
                Log.d(logTag(), "apiAddEvent failure: $error")
                mutableError.value = "apiAddEvent failure: $error"
            }
        })

    }

    fun fetchAllEvents() {
        EventRepository.getAllEvents(object : ResultCallback<AllEventsModel> {
            override fun onSuccess(data: AllEventsModel) {
                Log.d(logTag(), "apiAllEvents success")
                mutableAllEvents.setValue(data)
            }

            override fun onError(error: String) {
                Log.d(logTag(), "apiAllEvents failure: $error")
                mutableError.value = "apiAllEvents failure: $error"
            }
        })
    }

    /**
     * Only a successful result reaches countDowns. A failure leaves the previous list in place and
     * reports through error instead.
     */
    fun fetchCountDowns() {
        EventRepository.getCountDowns(object : ResultCallback<List<EventModel>> {
            override fun onSuccess(data: List<EventModel>) {
                Log.d(logTag(), "apiCountDowns success")
                // The list is copied into an ArrayList to match the LiveData type.
                mutableCountDowns.setValue(ArrayList(data))
            }

            override fun onError(error: String) {
                Log.d(logTag(), "apiCountDowns failure: $error")
                mutableError.value = "apiCountDowns failure: $error"

            }
        })

    }

    /**
     * Success is signalled by posting true. Because LiveData notifies observers on every setValue,
     * a second successful delete still triggers them even though the value is unchanged. A failure
     * never posts false here. selectedEvent is left unchanged, even when it refers to the deleted
     * event.
     */
    fun deleteEvent(id: Int) {
        EventRepository.deleteEvent(id, object : ResultCallback<Any> {
            override fun onSuccess(data: Any) {
                Log.d(logTag(), "apiDeleteEvent success")
                mutableDeleteEvent.value = true
            }

            override fun onError(error: String) {
                Log.d(logTag(), "apiDeleteEvent failure: $error")
                mutableError.value = "apiDeleteEvent failure: $error"

            }
        })

    }

    /**
     * On success selectedEvent is replaced before updatedEvent is posted. An observer that reads
     * selectedEvent while handling the update therefore already sees the edited model.
     */
    fun editEvent(id: Int, fields: HashMap<String, Any>) {
        EventRepository.editEvent(id, fields, object : ResultCallback<EventModel> {
            override fun onSuccess(data: EventModel) {
                Log.d(logTag(), "apiEditEvent success")
                selectedEvent = data
                mutableUpdatedEvent.value = data
            }

            override fun onError(error: String) {
                Log.d(logTag(), "apiEditEvent failure: $error")
                mutableError.value = "apiEditEvent failure: $error"
            }
        })

    }

    /**
     * Like editEvent, this sets selectedEvent first and then notifies. Both methods write the same
     * field, so whichever response arrives last decides its value.
     */
    fun fetchEventDetail(id: Int) {
        EventRepository.getEventDetail(id, object : ResultCallback<EventModel> {
            override fun onSuccess(data: EventModel) {
                Log.d(logTag(), "apiEventDetail success")
                selectedEvent = data
                mutableEventDetail.value = data
            }

            override fun onError(error: String) {
                Log.d(logTag(), "apiEventDetail failure: $error")
                mutableError.value = "apiEventDetail failure: $error"
            }
        })

    }

    /**
     * eventId and photoId are passed to the repository together with the request body. As in
     * deleteEvent, only true is ever posted here, and a failed upload is reported only through
     * error.
     */
    fun updateEventPhoto(photo: RequestBody, eventId: Int, photoId: Int) {
        EventRepository.postEventPhoto(photo, eventId, photoId, object : ResultCallback<Any> {
            override fun onSuccess(data: Any) {
                Log.d(logTag(), "apiUpdateEventPhoto success")
                mutableUpdateEventPhoto.value = true
            }

            override fun onError(error: String) {
                Log.d(logTag(), "apiUpdateEventPhoto failure: $error")
                mutableError.value = "apiUpdateEventPhoto failure: $error"

            }
        })

    }
}
