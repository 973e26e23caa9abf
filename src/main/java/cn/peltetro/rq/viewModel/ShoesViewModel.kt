/*
 * Exposes shoe operations to the UI by forwarding each call to ShoesRepository and turning its
 * callback into a LiveData update. Each public method starts one request. On success it writes the
 * matching stream: detail, list, new id or a true flag. Almost every failure writes the shared
 * error stream. Results reach observers only through the read-only getters, never as return
 * values. A successful setRecordShoes chains into loadShoesList, so its outcome surfaces as a new
 * shoesList value.
 */
package cn.peltetro.rq.viewModel

import android.util.Log
import account.ShoesRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ext.logTag
import callback.CompletionCallback
import callback.MaxShoesCallback
import callback.ResultCallback
import cn.peltetro.rq.api.model.shoes.ShoesListModel
import cn.peltetro.rq.api.model.shoes.ShoesModel
import java.util.HashMap

class ShoesViewModel : ViewModel() {
    /**
     * Backing streams are created lazily on first access, and each getter below exposes one as
     * read-only LiveData so that only this class can emit values.
     */
    private val errorLiveData by lazy { MutableLiveData<String>() }
    private val updateShoesLiveData by lazy { MutableLiveData<Boolean>() }
    private val postShoesPhotoLiveData by lazy { MutableLiveData<Boolean>() }
    private val maxShoesLiveData by lazy { MutableLiveData<Int>() }
    private val addShoesLiveData by lazy { MutableLiveData<Int>() }
    private val deleteShoesLiveData by lazy { MutableLiveData<Boolean>() }
    private val shoesDetailLiveData by lazy { MutableLiveData<ShoesModel>() }
    private val shoesListLiveData by lazy { MutableLiveData<ShoesListModel>() }
    /**
     * Every operation reports failures through this single stream, except a shoe-limit refusal
     * on adding, which goes to maxShoes, so an observer
     * cannot tell which call failed.
     */
    val error: LiveData<String> get() = errorLiveData
    val shoesDetail: LiveData<ShoesModel> get() = shoesDetailLiveData
    val shoesList: LiveData<ShoesListModel> get() = shoesListLiveData
    val maxShoes: LiveData<Int> get() = maxShoesLiveData
    val postShoesPhoto: LiveData<Boolean> get() = postShoesPhotoLiveData
    /**
     * LiveData keeps its last value, so a true flag here is delivered again to any observer that
     * subscribes later, such as after a configuration change.
     */
    val updateShoes: LiveData<Boolean> get() = updateShoesLiveData
    val addShoes: LiveData<Int> get() = addShoesLiveData
    val deleteShoes: LiveData<Boolean> get() = deleteShoesLiveData

    var shoesModel : ShoesModel? = null
    var isRecordUpdated = false
    /**
     * Set to true by setRecordShoes after a record's shoe changes; nothing in this class clears
     * it.
     */
    var isShoesListStale = false

    /**
     * 加载指定的跑鞋信息
     */
    fun getShoes(shoesId: Int) {
        ShoesRepository.getShoes(shoesId, object : ResultCallback<ShoesModel> {
            override fun onSuccess(data: ShoesModel) {
                // Assigning value requires the main thread, so the repository must invoke these
                // callbacks there; the same holds for every value assignment below.
                shoesDetailLiveData.value = data
            }

            override fun onError(error: String) {
                Log.e(logTag(), "apiGetShoes error: $error")
                errorLiveData.value = error
            }
        })
    }

    /**
     * 加载跑鞋列表
     */
    fun loadShoesList() {
        ShoesRepository.getShoesList(
            false,
            object : ResultCallback<ShoesListModel> {
                override fun onSuccess(data: ShoesListModel) {
                    // Each successful load replaces the whole list value rather than merging into
                    // the previous one.
                    shoesListLiveData.value = data
                }

                override fun onError(error: String) {
                    Log.e(logTag(), "apiGetShoesList error: $error")
                    errorLiveData.value = error
                }
            }
        )
    }

    /**
     * 新增跑鞋
     */
    fun addShoes(fields: HashMap<String, Any>) {
        ShoesRepository.addShoes(fields, object : MaxShoesCallback {
            override fun onSuccess(shoesId: Int) {
                Log.d(logTag(), "apiAddShoes success")
                // Observers of addShoes receive the id the repository reports for the newly
                // created shoe.
                addShoesLiveData.value = shoesId
            }

            // A non-null max means the add was refused because of a shoe limit, and that value
            // goes to maxShoes. Any other failure goes to error.
            override fun onError(error: String, max: Int?) {
                Log.e(logTag(), "apiAddShoes error: $error")
                if (max == null) {
                    errorLiveData.value = error
                    return
                }
                maxShoesLiveData.value = max
            }
        })
    }

    /**
     * 上传跑鞋图片
     */
    fun postShoesPhoto(id: Int, path: String) {
        ShoesRepository.postShoesPhoto(id, path, object : CompletionCallback {
            override fun onSuccess() {
                Log.d(logTag(), "apiPostShoesPhoto success")
                postShoesPhotoLiveData.value = true
            }

            override fun onError(error: String) {
                Log.e(logTag(), "apiPostShoesPhoto error: $error")
                errorLiveData.value = error
            }
        })
    }

    /**
     * 修改跑鞋信息
     */
    fun updateShoes(fields: HashMap<String, Any>) {
        ShoesRepository.updateShoes(fields, object : CompletionCallback {
            override fun onSuccess() {
                Log.d(logTag(), "apiUpdateShoes success")
                updateShoesLiveData.value = true
            }

            override fun onError(error: String) {
                Log.e(logTag(), "apiUpdateShoes error: $error")
                errorLiveData.value = error
            }
        })
    }

    /**
     * 修改指定跑步记录的跑鞋
     */
    fun setRecordShoes(recordId: Int, shoesId: Int?) {
        // A null shoesId is handed to the repository unchanged.
        ShoesRepository.setRecordShoes(recordId, shoesId, object : CompletionCallback {
            override fun onSuccess() {
                Log.d(logTag(), "apiSetRecordShoes success")
                // The flag is set before the reload starts, so it records the change even if the
                // reload then fails. The refreshed list arrives through shoesList, and a reload
                // failure arrives through error.
                isShoesListStale = true
                loadShoesList()
            }

            override fun onError(error: String) {
                Log.e(logTag(), "apiSetRecordShoes error: $error")
                errorLiveData.value = error
            }
        })
    }

    /**
     * 删除指定的跑鞋
     */
    fun deleteShoes(shoesId: Int) {
        ShoesRepository.deleteShoes(shoesId, object : CompletionCallback {
            override fun onSuccess() {
                Log.d(logTag(), "apiDeleteShoes success")
                // Unlike the value assignments elsewhere, postValue hands the value to the main
                // thread later. Observers see it only after this callback returns, and two quick
                // posts may collapse into one delivery.
                deleteShoesLiveData.postValue(true)
            }

            override fun onError(error: String) {
                Log.e(logTag(), "apiDeleteShoes error: $error")
                errorLiveData.value = error
            }
        })
    }
}
