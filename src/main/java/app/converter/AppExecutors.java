/*
 * Builds one process-wide set of three executors when the class loads and hands it out through
 * several static accessors, each returning that same instance. Disk work runs one task at a time
 * in submission order, network work runs on up to three threads, and main-thread work is posted to
 * the main looper's queue. The many instance getters are aliases, each returning one of the three
 * fields.
 */
package app.converter;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The app's shared executors: one thread for disk and database work, a small pool for network
 * work, and the main thread. Callers reach the one instance under several names.
 */
public class AppExecutors {

    /**
     * Created eagerly at class initialisation, so every accessor shares it without extra locking.
     */
    public static final AppExecutors instance = new AppExecutors();

    public final Executor diskIO;
    public final Executor networkIO;
    public final Executor mainThread;

    private AppExecutors() {
        // A single worker thread runs queued tasks one after another, so two tasks given to diskIO
        // never overlap.
        diskIO = Executors.newSingleThreadExecutor();
        // At most three network tasks run at once; further ones wait in the pool's queue.
        networkIO = Executors.newFixedThreadPool(3);
        mainThread = new MainThreadExecutor();
    }

    public static AppExecutors getInstance() {
        return instance;
    }

    public static AppExecutors get() {
        return instance;
    }

    public static AppExecutors executors() {
        return instance;
    }

    public static AppExecutors instance() {
        return instance;
    }

    public Executor diskIO() {
        return diskIO;
    }

    public Executor networkIO() {
        return networkIO;
    }

    public Executor mainThread() {
        return mainThread;
    }

    public Executor getDiskIOExecutor() {
        return diskIO;
    }

    public Executor getMainThreadExecutor() {
        return mainThread;
    }

    public Executor ioExecutor() {
        return diskIO;
    }

    public Executor backgroundExecutor() {
        return diskIO;
    }

    public Executor andrDiskIO() {
        return diskIO;
    }

    public Executor andrDbIO() {
        return diskIO;
    }

    public Executor mainExecutor() {
        return mainThread;
    }

    public Executor ui() {
        return mainThread;
    }

    public Executor andrThread() {
        return mainThread;
    }

    private static class MainThreadExecutor implements Executor {
        /**
         * Bound to the main looper, so posted commands run on the UI thread whatever thread called
         * execute.
         */
        private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            // post queues the command rather than running it inline, even when the caller is
            // already on the main thread.
            mainThreadHandler.post(command);
        }
    }
}
