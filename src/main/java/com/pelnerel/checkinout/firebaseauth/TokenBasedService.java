/*
 * Runs one Firebase sign-in per enqueued job. startLogin stores the caller's Handler in a shared
 * static field and enqueues the job. onHandleWork reads that field once, checks connectivity, asks
 * NetworkCallManager for the profile, parses the answer envelope and hands the token to signIn.
 * Each outcome, success or failure, ends in reply, which does nothing when no Handler was stored.
 */
package com.pelnerel.checkinout.firebaseauth;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.pelnerel.checkinout.utilities.NetworkCallManager;
import com.pelnerel.checkinout.utilities.NetworkUtils;

import org.json.JSONObject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Signs in to Firebase Auth after the app login: fetches the custom token from the server with
 * the stored bearer token, signs in with it, and replies to the login screen's Handler with
 * what = 100 (no network), 200 (signed in) or 500 (error, obj = the message as a String).
 */
public class TokenBasedService extends JobIntentService {

    public static final int MSG_NETWORK_ERROR = 100;
    public static final int MSG_AUTH_SUCCESS = 200;
    public static final int MSG_AUTH_ERROR = 500;

    /**
     * JobIntentService expects the same job id on every enqueue for this class.
     */
    static final int JOB_ID = 4107;

    // The Handler of the login screen that asked last; replies go there.
    private static volatile Handler replyHandler;

    // The component is this class whatever the caller's intent names.
    public static void startLogin(Context context, Intent serviceIntent, Handler replyTo) {
        // Set before enqueueing so the job reads this caller's Handler; a later call replaces it
        // for jobs that have not read it yet.
        replyHandler = replyTo;
        enqueueWork(context, TokenBasedService.class, JOB_ID, serviceIntent);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // Read once, so every reply of this job goes to the same Handler even if startLogin runs
        // again meanwhile.
        final Handler handler = replyHandler;
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            reply(handler, MSG_NETWORK_ERROR, null);
            return;
        }
        try {
            new NetworkCallManager().fetchProfile(getApplicationContext(), new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        // A non-2xx status or an empty body ends here; for example, status 401
                        // gives "Server Error 401".
                        if (!response.isSuccessful() || response.body() == null) {
                            reply(handler, MSG_AUTH_ERROR, "Server Error " + response.code());
                            return;
                        }
                        // The OkHttp body can be read only once; a parse error here lands in the
                        // catch below.
                        JSONObject envelope = new JSONObject(response.body().string());
                        // A missing responseType defaults to 1, so only an explicit 0 counts as
                        // success; {"responseType":0,"data":{"token":"abc"}} goes on to sign in
                        // with abc.
                        if (envelope.optInt("responseType", 1) != 0) {
                            reply(handler, MSG_AUTH_ERROR, failMessage(envelope));
                            return;
                        }
                        JSONObject data = envelope.optJSONObject("data");
                        // A missing data object or token field becomes an empty string and is
                        // reported as an error.
                        String token = data != null ? data.optString("token", "") : "";
                        if (token.isEmpty()) {
                            reply(handler, MSG_AUTH_ERROR, "No Firebase token in the server answer");
                            return;
                        }
                        signIn(token, handler);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // String.valueOf turns a missing exception message into the text "null"
                        // rather than a null obj.
                        reply(handler, MSG_AUTH_ERROR, String.valueOf(e.getMessage()));
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    t.printStackTrace();
                    reply(handler, MSG_AUTH_ERROR, String.valueOf(t.getMessage()));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            reply(handler, MSG_AUTH_ERROR, String.valueOf(e.getMessage()));
        }
    }

    /**
     * Success sends MSG_AUTH_SUCCESS with no text; failure sends the task's exception message, or
     * a fixed fallback when there is none.
     */
    private static void signIn(String token, final Handler handler) {
        FirebaseAuth.getInstance().signInWithCustomToken(token).addOnCompleteListener(new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                if (task.isSuccessful()) {
                    reply(handler, MSG_AUTH_SUCCESS, null);
                } else {
                    Exception e = task.getException();
                    reply(handler, MSG_AUTH_ERROR, e != null && e.getMessage() != null
                            ? e.getMessage() : "Firebase authentication failed");
                }
            }
        });
    }

    // FAIL and ERROR carry their text in data.value; the top-level message is the fallback.
    private static String failMessage(JSONObject envelope) {
        JSONObject data = envelope.optJSONObject("data");
        String message = data != null ? data.optString("value", "") : "";
        if (message.isEmpty()) {
            message = envelope.optString("message", "");
        }
        // For example, a data.value of "Denied" wins over message; when both are empty or absent,
        // the fixed text is returned.
        return message.isEmpty() ? "Firebase token request failed" : message;
    }

    /**
     * The code goes in Message.what and the text in Message.obj; the text is null for network
     * errors and for success.
     */
    private static void reply(Handler handler, int what, String text) {
        if (handler != null) {
            handler.sendMessage(Message.obtain(handler, what, text));
        }
    }
}
