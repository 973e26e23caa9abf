package i4;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Tells the legacy event lists that the user's events changed: local broadcasts with the actions
 * their receivers register ("Discover_Competition_Record" for the race records,
 * "CountdownEventMoreFragment" for the countdown list).
 */
public class AnalyticsUtil {

    private static void send(Context context, String action) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(action));
    }

    /** A countdown was saved or deleted. */
    public static void notifyEventsChanged(Context context) {
        send(context, "CountdownEventMoreFragment");
        send(context, "Discover_Competition_Record");
    }

    /** A race record was added or its photos changed. */
    public static void notifyRaceRecordChanged(Context context) {
        send(context, "Discover_Competition_Record");
    }

    /** A race record was deleted. */
    public static void notifyRaceRecordDeleted(Context context) {
        send(context, "Discover_Competition_Record");
    }
}
