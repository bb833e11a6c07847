/*
 * Registers the low-importance notification channel, under CHANNEL_ID, that live match
 * notifications are posted to. The constructor keeps the application context and creates the
 * channel right away, so a caller only has to build the helper before posting to that channel.
 * Building the helper again does nothing more once the channel exists.
 */
package yinzLiveActivities;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * Android side of "live activities" (the running match-score notifications): sets up the
 * low-importance notification channel that live match updates are posted to, once, when the app
 * starts.
 */
public class LiveActivitiesHelper_impl {
    public static final String CHANNEL_ID = "live_activities";
    private static final String CHANNEL_NAME = "Live match updates";

    private final Context context;

    public LiveActivitiesHelper_impl(Context context) {
        this.context = context.getApplicationContext();
        createChannel();
    }

    private void createChannel() {
        // Notification channels exist only from API 26 (Oreo), so below it there is nothing to
        // register.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A channel already registered under CHANNEL_ID is left as it is, so a second helper or a
        // later start does not create it again.
        if (manager == null || manager.getNotificationChannel(CHANNEL_ID) != null) {
            return;
        }
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
        channel.setDescription("Scores of the matches you follow, while they are being played");
        channel.setShowBadge(false);
        manager.createNotificationChannel(channel);
    }
}
