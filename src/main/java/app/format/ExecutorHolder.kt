/*
 * Holds shared executors: a single worker thread, a fixed pool of three threads, and a main-thread
 * executor that posts each Runnable through a Handler on the main Looper, so tasks run on the UI
 * thread in post order.
 */
package app.format

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

object ExecutorHolder {
    private val singleThreadExecutor: Executor = Executors.newSingleThreadExecutor()

    private val threadPoolExecutor: Executor = Executors.newFixedThreadPool(3)

    val mainThreadExecutor: Executor = MainThreadExecutor()

    private class MainThreadExecutor : Executor {
        private val handler = Handler(Looper.getMainLooper())

        override fun execute(r: Runnable) {
            handler.post(r)
        }
    }
}
