package com.pelnerel.checkinout.utilities;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;

import com.google.android.material.tabs.TabLayout;
import com.pelnerel.checkinout.CheckinOutApplication;
import com.pelnerel.checkinout.R;
import com.pelnerel.checkinout.database.DatabaseSyncExecutorService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small UI helpers shared by the screens and the sync service.
 */
public class UiHelper {

    /** A login is valid for this long after KEY_LOGIN_TIME_AFTER_24. */
    private static final long SESSION_LENGTH_MILLIS = 24L * 60 * 60 * 1000;

    /** Timestamps posted to the server, e.g. "2024-05-01 17:45:00". */
    private static final String POST_DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * true keeps the screen in its current orientation while a request runs; false lets it
     * rotate freely again.
     */
    public static void setOrientationLock(Activity activity, boolean locked) {
        if (locked) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    public static boolean isSyncServiceRunning(Context context) {
        return DatabaseSyncExecutorService.isSyncRunning();
    }

    /**
     * Adds the five status tabs: 0 all, 1 in, 2 assigned, 3 out, 4 inactive. Each has the
     * tab_status custom view (title in text1, count in countTextView, starting at "0"); the tag
     * is what TabFilterPresenter filters on.
     */
    public static void setupTabs(TabLayout tabLayout, Context context) {
        String[] titles = {"All", "In", "Assigned", "Out", "Inactive"};
        String[] tags = {context.getString(R.string.allText), "IN", "ASSIGNED", "OUT", context.getString(R.string.inActiveText)};
        tabLayout.removeAllTabs();
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < titles.length; i++) {
            View customView = inflater.inflate(R.layout.tab_status, tabLayout, false);
            TextView titleView = customView.findViewById(android.R.id.text1);
            titleView.setText(titles[i]);
            TextView countView = customView.findViewById(R.id.countTextView);
            countView.setText("0");
            // The tab's text is set too: TabLayout copies it into the custom view's text1 and
            // hides text1 when the tab has no text.
            TabLayout.Tab tab = tabLayout.newTab()
                    .setCustomView(customView)
                    .setText(titles[i])
                    .setTag(tags[i]);
            tabLayout.addTab(tab);
        }
    }

    /**
     * True when a login time is stored and 24 hours have passed since it.
     */
    public static boolean isLoginExpired() {
        long loginTime = CheckinOutApplication.getPreferenceStore().getLong("KEY_LOGIN_TIME_AFTER_24", 0);
        return loginTime > 0 && System.currentTimeMillis() >= loginTime + SESSION_LENGTH_MILLIS;
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat(POST_DATE_PATTERN, Locale.US).format(date);
    }

    /**
     * Tells the user the session is over and logs out: the sync service stops, the session data
     * and tables are cleared and the login screen replaces the task.
     */
    public static void showSessionExpired(Activity activity) {
        Toast.makeText(activity, "Session expired, please login again", Toast.LENGTH_LONG).show();
        if (activity instanceof AppCompatActivity) {
            NetworkCallManager.logout((AppCompatActivity) activity);
        }
    }

    /**
     * Builder for the sync service's ongoing notification. From API 26 the channel is created
     * first (creating an existing channel again is a no-op).
     */
    public static NotificationCompat.Builder buildSyncNotification(String channelId, String title, String text,
                                                                   Context context, NotificationManager notificationManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
            NotificationChannel channel = new NotificationChannel(channelId, "Vehicle status sync", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
        }
        return new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(text)
                .setOngoing(true)
                .setPriority(NotificationCompat.PRIORITY_LOW);
    }
}
