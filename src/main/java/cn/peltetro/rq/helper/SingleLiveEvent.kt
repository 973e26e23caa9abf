package cn.peltetro.rq.helper

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData
import app.ext.logTag
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A single-time event wrapper for LiveData
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // The first wrapper to run clears pending, so with several observers the others never
        // receive that value.
        if (hasActiveObservers()) Log.w(
            logTag(this),
            "Multiple observers registered but only one will be notified of changes."
        )

        // Only deliver a value once after it has been set
        super.observe(owner, Observer { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    override fun setValue(value: T?) {
        // The flag is raised before the value is passed on, so a delivery triggered by super.setValue
        // finds it set.
        pending.set(true)
        super.setValue(value)
    }
}
