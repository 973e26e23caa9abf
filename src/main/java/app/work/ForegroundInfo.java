package app.work;

import android.app.Notification;

/**
 * Notification id, notification and foreground service type for work running in the foreground.
 */
public final class ForegroundInfo {

    /**
     * All three fields are final and set only in the constructor, so an instance never changes
     * after creation.
     */
    private final int mNotificationId;
    private final Notification mNotification;
    private final int mForegroundServiceType;

    /**
     * Creates a new {@link ForegroundInfo} for the given notification id and {@link Notification}.
     *
     * @param notificationId the unique id associated with this {@link Notification}
     * @param notification    the {@link Notification} to show
     * @param foregroundServiceType constant representing the foreground service type
     */
    public ForegroundInfo(int notificationId, Notification notification, int foregroundServiceType) {
        mNotificationId = notificationId;
        mNotification = notification;
        mForegroundServiceType = foregroundServiceType;
    }

    /**
     * @return The foreground service type.
     */
    public int getForegroundServiceType() {
        return mForegroundServiceType;
    }

    /**
     * @return The {@link Notification} to show.
     */
    public Notification getNotification() {
        return mNotification;
    }

    /**
     * @return The unique id associated with this {@link Notification}.
     */
    public int getNotificationId() {
        return mNotificationId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ForegroundInfo that = (ForegroundInfo) o;

        // The two int fields are compared first, so the notification is consulted only when both
        // match.
        if (mNotificationId != that.mNotificationId) return false;
        if (mForegroundServiceType != that.mForegroundServiceType) return false;
        return mNotification.equals(that.mNotification);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal instances hash alike. For id
        // 1, type 0 and notification hash h: 31 * (31 * 1 + 0) + h = 961 + h.
        int result = mNotificationId;
        result = 31 * result + mForegroundServiceType;
        result = 31 * result + mNotification.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ForegroundInfo{"
                + "mNotificationId=" + mNotificationId
                + ", mForegroundServiceType=" + mForegroundServiceType
                + ", mNotification=" + mNotification
                + '}';
    }
}
