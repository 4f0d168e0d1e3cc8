/*
 * Builds the app-wide services once when the process starts and hands them out through static
 * getters: a Retrofit instance over a logging OkHttp client, the local AppDatabase, a
 * PreferenceStore over the default shared preferences, and a Firebase realtime database handle.
 * Every getter returns null until onCreate has run, so other classes may read them only after the
 * Application has been created.
 */
package com.pelnerel.checkinout;

import android.app.Application;
import android.preference.PreferenceManager;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Logger;
import com.pelnerel.checkinout.database.AppDatabase;
import com.pelnerel.checkinout.utilities.AppConstants;
import com.pelnerel.checkinout.utilities.PreferenceStore;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CheckinOutApplication extends Application {

    /**
     * Assigned in onCreate from AppDatabase.getInstance; shared by all callers of getAppDatabase.
     */
    private static AppDatabase appDatabase;

    private static PreferenceStore preferenceStore;

    private static Retrofit retrofit;

    private static FirebaseDatabase firebaseDatabase;

    public static AppDatabase getAppDatabase() {
        return appDatabase;
    }

    public static FirebaseDatabase getFirebaseDatabase() {
        return firebaseDatabase;
    }


    public static Retrofit getRetrofit() {
        return retrofit;
    }

    public static PreferenceStore getPreferenceStore() {
        return preferenceStore;
    }

    /**
     * Must run before FirebaseDatabase.getInstance in onCreate, which needs the default Firebase
     * app to exist.
     */
    public void initFirebase() {
        FirebaseApp.initializeApp(getApplicationContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();

        initFirebase();

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // BASIC logs only request lines and response status lines, not headers or bodies.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
        httpBuilder.addInterceptor(httpLoggingInterceptor);
        // The same 50-second limit is applied to connect, read and write, so a stalled login waits
        // up to 50 s per phase before failing.
        httpBuilder.connectTimeout(50, TimeUnit.SECONDS);
        httpBuilder.readTimeout(50, TimeUnit.SECONDS);
        httpBuilder.writeTimeout(50, TimeUnit.SECONDS);

        OkHttpClient okHttpClient = httpBuilder.build();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(AppConstants.serviceApiUrl());
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        retrofitBuilder.client(okHttpClient);
        retrofit = retrofitBuilder.build();

        appDatabase = AppDatabase.getInstance(this);

        preferenceStore = new PreferenceStore(PreferenceManager.getDefaultSharedPreferences(this));

        firebaseDatabase = FirebaseDatabase.getInstance();
        // Log level and persistence must be set before the instance is first used for any
        // reference, which is why they directly follow getInstance here.
        firebaseDatabase.setLogLevel(Logger.Level.DEBUG);
        firebaseDatabase.setPersistenceEnabled(false);

    }
}
