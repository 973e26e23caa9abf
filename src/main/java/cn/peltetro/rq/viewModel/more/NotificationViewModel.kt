/*
 * Fetches notifications from the shared NotificationRepository instance, passing the caller's
 * afterId through unchanged (null included), and publishes either the list or an error message on
 * separate LiveData streams.
 */
package cn.peltetro.rq.viewModel.more

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import account.NotificationRepository
import app.ext.logTag
import cn.peltetro.rq.api.model.NotificationModel
import callback.ResultCallback

class NotificationViewModel : ViewModel() {
    private val errorLiveData by lazy { MutableLiveData<String>() }
    val errorData: LiveData<String> get() = errorLiveData
    /**
     * Typed as nullable, but this class only ever sets the non-null list from a successful fetch.
     */
    private val notificationListLiveData by lazy { MutableLiveData<List<NotificationModel>?>() }
    val notificationListData: LiveData<List<NotificationModel>?> get() = notificationListLiveData

    // 获取通知列表
    fun loadNotifications(afterId: Int?) {
        NotificationRepository.instance.fetchNotifications(
            afterId,
            object : ResultCallback<List<NotificationModel>> {
                override fun onSuccess(data: List<NotificationModel>) {
                    Log.d(logTag, "apiNotificationList success")
                    notificationListLiveData.value = data
                }

                override fun onError(error: String) {
                    // The error stream carries this prefixed text rather than the raw repository
                    // message, so a screen that shows it displays the prefix too.
                    val message = "apiNotificationList failure: $error"
                    Log.d(logTag, message)
                    errorLiveData.value = message
                }
            }
        )
    }
}
