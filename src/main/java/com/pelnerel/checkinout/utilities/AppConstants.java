package com.pelnerel.checkinout.utilities;

import android.os.Environment;

/**
 * Server bases, download folder and notification channel id. Every server base is read from the
 * Java system property SERVER_SETTING, falling back to the app's own host.
 */
public class AppConstants {

    public static final String SERVER_SETTING = "checkinout.server";

    public static final String DOWNLOAD_DIRECTORY = Environment.getExternalStorageDirectory().getAbsolutePath() + "/CheckInOut";

    public static final String NOTIFICATION_CHANNEL = "checkinout_sync";

    public static String serviceApiUrl() {
        return System.getProperty(SERVER_SETTING, "https://www.service-host.example") + "/ServiceApi/api/";
    }

    public static String portalApiUrl() {
        return System.getProperty(SERVER_SETTING, "https://www.assetportal.example") + "/PortalApi/api/";
    }

    public static String deskApiUrl() {
        return System.getProperty(SERVER_SETTING, "https://www.fleetdesk.example") + "/DeskApi/api/";
    }

    public static String s3Endpoint() {
        return System.getProperty(SERVER_SETTING, "s3.amazonaws.com");
    }
}
