package app.work;

import android.content.Context;

import androidx.work.Data;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.UUID;

/**
 * An interface for updating progress.
 *
 */
public interface ProgressUpdater {

    /**
     * Updates progress of a request.
     *
     * @param context A {@link Context}
     * @param requestId The {@link UUID} of the request
     * @param progress The progress with the work request identified by its <code>requestId</code>
     * @return a {@link ListenableFuture} for the update.
     */
    ListenableFuture<Void> updateProgress(
            Context context,
            UUID requestId,
            Data progress);

}
