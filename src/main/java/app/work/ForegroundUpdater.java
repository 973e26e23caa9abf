package app.work;

import android.content.Context;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.UUID;

/**
 * An interface to update {@link android.app.Notification} representing the foreground service.
 */
public interface ForegroundUpdater {

    /**
     * Updates {@link android.app.Notification} for the foreground service.
     * @param context A {@link Context}
     * @param requestId The {@link UUID} of the request
     * @param foregroundInfo the {@link ForegroundInfo} instance containing the information of the
     *                       {@link android.app.Notification}
     * @return a {@link ListenableFuture} for the update.
     */
    ListenableFuture<Void> updateForeground(
            Context context,
            UUID requestId,
            ForegroundInfo foregroundInfo);

}
