package app.work;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.impl.e0_2;

import java.util.Collections;
import java.util.List;

/**
 * Enqueues and manages work. To retrieve an instance of {@code WorkManager}, call
 * {@link #getInstance(Context)}.
 *
 */
public abstract class WorkManager {

    /**
     * Protected: instances come from getInstance rather than direct construction.
     */
    protected WorkManager() {
    }

    /**
     * Gets the application-wide instance of {@code WorkManager}.
     *
     * @return The application-wide instance of {@code WorkManager}.
     */
    public static WorkManager getInstance(Context context) {
        // Delegates entirely; this class keeps no instance of its own.
        return e0_2.m(context);
    }

    /**
     * Initializes {@link WorkManager} with a custom {@link Configuration}.
     *
     * @param configuration A custom {@link Configuration} for WorkManager
     */
    public static void initialize(Context context, Configuration configuration) {
        e0_2.g(context, configuration);
    }

    /**
     * Enqueues one item.
     *
     * @param work The {@link WorkItem} to enqueue
     * @return A {@link WorkChain} for this enqueue method call
     */
    public final WorkChain enqueue(WorkItem work) {
        // The single-item overloads pass an immutable singleton list, so implementations of the
        // list variants must not modify their argument.
        return enqueue(Collections.singletonList(work));
    }

    /**
     * Enqueues one or more items.
     *
     * @param workRequests One or more {@link WorkItem} to enqueue
     * @return A {@link WorkChain} for this enqueue method call
     */
    public abstract WorkChain enqueue(List<WorkItem> workRequests);

    /**
     * Begins with a single {@link ChainedWork}.
     *
     * @param work a {@link ChainedWork}
     * @return An {@link Operation} for this call.
     */
    public final Operation beginWith(ChainedWork work) {
        // Same wrapping as enqueue(WorkItem); the list holds exactly one element.
        return beginWith(Collections.singletonList(work));
    }

    /**
     * Begins with one or more {@link ChainedWork}s.
     *
     * @param work one or more {@link ChainedWork}s
     * @return An {@link Operation} for this call.
     */
    public abstract Operation beginWith(List<? extends ChainedWork> work);

    /**
     * Cancels the work with the given unique name.
     *
     * @param uniqueWorkName The unique name of the work chain to cancel
     * @return An {@link Operation} for this call.
     */
    public abstract Operation cancelUniqueWork(String uniqueWorkName);
}
