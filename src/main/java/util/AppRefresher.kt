package util

import android.content.Context
import com.bumptech.glide.Glide
import org.greenrobot.eventbus.EventBus
import runevent.StartRunOverviewUpdateEvent

/** After a record's photo changed: the record lists reload and cached images are dropped. */
object AppRefresher {
    @JvmStatic
    fun refreshMain(context: Context) {
        Glide.get(context).clearMemory()
    }

    @JvmStatic
    fun refreshHistory(context: Context) {
        EventBus.getDefault().post(StartRunOverviewUpdateEvent())
    }

    @JvmStatic
    fun clearCache() {
        Thread { Glide.get(cn.peltetro.rq.MyApplication.getContext()).clearDiskCache() }.start()
    }
}
