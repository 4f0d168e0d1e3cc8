package com.pelnerel.checkinout.firebaseauth;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Ends the session 24 hours after login. scheduleShutdown sets an alarm that reaches this
 * receiver; when it fires, the ordered broadcast shutDownAction goes out to the receivers that
 * the sync service (priority 4), the form (3) and the main screen (2) register.
 */
public class ShutDownReceiver extends BroadcastReceiver {

    // Action of the ordered broadcast that tells the app the session has expired.
    public static final String shutDownAction = "com.pelnerel.checkinout.SHUT_DOWN";

    // Private action of the alarm's own intent, so only the alarm triggers the shutdown.
    static final String SESSION_ALARM_ACTION = "com.pelnerel.checkinout.SESSION_ALARM";

    static final long SESSION_LENGTH_MILLIS = 24L * 60L * 60L * 1000L;

    // Sets (or moves) the alarm to loginTimeMillis + 24 h. The PendingIntent is always the same,
    // so a new login replaces the previous alarm. A login time of 0 means none is stored yet.
    public static void scheduleShutdown(Context context, long loginTimeMillis) {
        if (loginTimeMillis <= 0) {
            return;
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        Intent alarmIntent = new Intent(context, ShutDownReceiver.class);
        alarmIntent.setAction(SESSION_ALARM_ACTION);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, flags);
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, loginTimeMillis + SESSION_LENGTH_MILLIS, pendingIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && SESSION_ALARM_ACTION.equals(intent.getAction())) {
            // Ordered, so higher-priority receivers run first and can leave result extras
            // ("UI_NOTIFIED") for the later ones.
            context.sendOrderedBroadcast(new Intent(shutDownAction).setPackage(context.getPackageName()), null);
        }
    }
}
