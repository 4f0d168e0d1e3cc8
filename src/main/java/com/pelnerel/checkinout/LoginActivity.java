/*
 * Drives sign-in by checking the three inputs, posting them to the login endpoint, storing the
 * returned credentials and token in the shared PreferenceStore, and then running a Firebase token
 * sign-in through AuthHandler. When that sign-in succeeds, the user goes straight to
 * MainTabActivity if master data was already saved; otherwise the network manager checks for an
 * app update and posts a Boolean into loginResult. onChanged observes that LiveData and opens the
 * update screen on true, or on false loads divisions or schedules and then opens the main screen.
 * The handlers that finish a login store loginTime and schedule a shutdown from it. A progress
 * dialog and an orientation lock bracket the network and auth steps.
 */
package com.pelnerel.checkinout;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.JobIntentService;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pelnerel.checkinout.dialog.AboutDialogFragment;
import com.pelnerel.checkinout.dialog.AppUpdationDialogActivity;
import com.pelnerel.checkinout.firebaseauth.ShutDownReceiver;
import com.pelnerel.checkinout.firebaseauth.TokenBasedService;
import com.pelnerel.checkinout.model.LoginData;
import com.pelnerel.checkinout.preference.PrefrenceActivity;
import com.pelnerel.checkinout.utilities.DialogHelper;
import com.pelnerel.checkinout.utilities.NetworkCallManager;
import com.pelnerel.checkinout.utilities.NetworkUtils;
import com.pelnerel.checkinout.utilities.UiHelper;

import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity implements Observer<Boolean>, View.OnFocusChangeListener {
    private EditText usernameInput;
    private EditText passwordInput;
    private EditText companyInput;

    /**
     * Captured when the activity object is created, not when login succeeds; this is the value
     * later stored as the login time.
     */
    Calendar loginTime = Calendar.getInstance();

    RelativeLayout backLayout;
    /**
     * Used both for the connectivity check in attemptLogin and for the app-update check after
     * Firebase auth.
     */
    NetworkCallManager networkManager = new NetworkCallManager();
    ScrollView scrollView;
    TextView companyTextView;
    private ProgressDialog progressDialog;
    /**
     * Filled by networkManager.checkAppUpdate and observed by this activity; onChanged treats
     * true, false and null as three different outcomes.
     */
    MutableLiveData<Boolean> loginResult = new MutableLiveData<>();
    /**
     * Created in onCreate, before any click can reach attemptLogin and, through it, startAuth.
     */
    AuthHandler authHandler;


    /**
     * The checks run in order and stop at the first one that fails: storage permission, company,
     * username, password, then connectivity. If the permission is missing, it is only requested
     * (code 101) and this call goes no further, so the user has to tap login again after granting
     * it.
     */
    public void attemptLogin() {
        UiHelper.hideKeyboard(LoginActivity.this);
        if (ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
         {
            ActivityCompat.requestPermissions(this,  new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},101);
        }
        else if (companyInput.getText().toString().isEmpty()) {
            companyInput.setError("Company name required");
            companyInput.requestFocus();
        }
        else if (usernameInput.getText().toString().isEmpty()) {
            usernameInput.setError("Username/Employee ID required");
            usernameInput.requestFocus();
        }
        else if (passwordInput.getText().toString().isEmpty()) {
            passwordInput.setError("password required");
            passwordInput.requestFocus();
        }
        else if (networkManager.checkNetwork(LoginActivity.this)) {

            // Every path in both callbacks starts by hiding this dialog again.
            showProgress(true, "please wait  login..");

            // The trimmed inputs are passed as the argument to the login call; the values are sent
            // as typed, while the copies saved after success are uppercased.
            HashMap hashMap = new HashMap();
            hashMap.put("company", companyInput.getText().toString().trim());
            hashMap.put("pno", usernameInput.getText().toString().trim());
            hashMap.put("password", passwordInput.getText().toString().trim());

            // A new API proxy is created from the shared Retrofit for each attempt.
            final Call<ResponseBody> loginCall = CheckinOutApplication.getRetrofit()
                    .create(AssetTrackingApi.class)
                    .login(hashMap);

            // On Android, Retrofit delivers these callbacks on the main thread, which is why they
            // can touch dialogs and views directly.
            loginCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        String message;
                        showProgress(false, "");
                        // Retrofit gives a body only for 2xx responses; 400 and 500 replies carry
                        // their content in errorBody, and they are handled in the branches below.
                        if (response.body() != null) {

                            // The body stream can be read once, so the JSON is parsed a single
                            // time here and reused.
                            JSONObject jsonObject = new JSONObject(response.body().string());

                            // Maps the numeric responseType and the message into an enum; both
                            // fields must exist, or the JSONException falls through to the outer
                            // catch and its toast.
                            NetworkCallManager.ResponseType responseType = NetworkCallManager.resolveResponseType(LoginActivity.this, jsonObject.getInt("responseType"), jsonObject.getString("message"));

                            if (responseType == NetworkCallManager.ResponseType.SUCCESS) {
                                LoginData loginData = new com.google.gson.Gson().fromJson(jsonObject.get("data").toString(), LoginData.class);

                                // Company, user id and password are stored trimmed and uppercased,
                                // together with the access and secret keys from the returned
                                // credential.
                                CheckinOutApplication.getPreferenceStore().putString("PREF_CUSTOMER", companyInput.getText().toString().trim().toUpperCase());
                                CheckinOutApplication.getPreferenceStore().putString("PREF_PNO", usernameInput.getText().toString().trim().toUpperCase());
                                CheckinOutApplication.getPreferenceStore().putString("PREF_PASSWORD", passwordInput.getText().toString().trim().toUpperCase());
                                CheckinOutApplication.getPreferenceStore().putString("access_key", loginData.getCredential().getAccessKey());
                                CheckinOutApplication.getPreferenceStore().putString("secret_key", loginData.getCredential().getSecretKey());


                                // The same three uppercased values are stored a second time under
                                // the PREF_DIALOG_ keys.
                                CheckinOutApplication.getPreferenceStore().putString("PREF_DIALOG_CUSTOMER", companyInput.getText().toString().trim().toUpperCase());
                                CheckinOutApplication.getPreferenceStore().putString("PREF_DIALOG_PNO", usernameInput.getText().toString().trim().toUpperCase());
                                CheckinOutApplication.getPreferenceStore().putString("PREF_DIALOG_PASSWORD", passwordInput.getText().toString().trim().toUpperCase());
                                // The token is stored with the "Bearer " scheme prefix already
                                // added.
                                CheckinOutApplication.getPreferenceStore().putString(getString(R.string.pref_token), "Bearer " +loginData.getToken());
                                // Firebase auth starts only after every preference above has been
                                // written.
                                authHandler.startAuth();

                            } else {
                                // For a non-success reply, the text shown comes from data.value,
                                // not from the top-level message.
                                message = jsonObject.getJSONObject("data").getString("value");
                                message = NetworkCallManager.formatMessages(LoginActivity.this, message);

                                // Response types other than FAIL and ERROR show nothing from this
                                // branch.
                                if (responseType == NetworkCallManager.ResponseType.FAIL
                                        || responseType == NetworkCallManager.ResponseType.ERROR) {

                                    DialogHelper.showErrorDialog(LoginActivity.this, "Ok", getString(R.string.errorHtmlText), getString(R.string.redColorCode), message, new MaterialDialog.ButtonCallback() {
                                        @Override
                                        public void onPositive(MaterialDialog dialog) {
                                            super.onPositive(dialog);
                                            dialog.dismiss();
                                        }
                                    });
                                }
                            }

                        } else if (response.code() == 400) {
                            // A 400 always shows this fixed text; the error body is not read.
                            DialogHelper.showErrorDialog(LoginActivity.this, "Ok", getString(R.string.errorHtmlText), getString(R.string.redColorCode), "Invalid login details.", new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onPositive(MaterialDialog dialog) {
                                    super.onPositive(dialog);
                                    dialog.dismiss();
                                }
                            });
                        } else if (response.code() == 500) {
                            // For a 500, the "error" field of the error body is shown; if reading
                            // or parsing fails, a toast is shown instead. Any other status code
                            // shows nothing, with the progress dialog already hidden.
                            try {
                                JSONObject jsonObject = new JSONObject(response.errorBody().string());
                                DialogHelper.showErrorDialog(LoginActivity.this, "Ok", getString(R.string.errorHtmlText), getString(R.string.redColorCode), jsonObject.getString("error"), new MaterialDialog.ButtonCallback() {
                                    @Override
                                    public void onPositive(MaterialDialog dialog) {
                                        super.onPositive(dialog);
                                        dialog.dismiss();
                                    }
                                });
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(LoginActivity.this, "Login failed, please try again", Toast.LENGTH_SHORT).show();
                            } catch (IOException e) {
                                e.printStackTrace();
                                Toast.makeText(LoginActivity.this, "Login failed, please try again", Toast.LENGTH_SHORT).show();
                            }


                        }


                    } catch (Exception e) {
                        // Also catches failures from the success branch, such as a missing "data"
                        // field or a null credential.
                        e.printStackTrace();
                        Toast.makeText(LoginActivity.this, "Login failed, please try again", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Reached on transport failures, such as no connection or one of the 50-second
                    // timeouts.
                    showProgress(false, "");
                    Toast.makeText(LoginActivity.this, "Login failed, please try again", Toast.LENGTH_SHORT).show();
                }
            });


        }


    }

    @Override
    public void onChanged(@Nullable Boolean isAppUpdate) {

        // Both true and false store the login flag and loginTime before scheduling the shutdown;
        // only null shows the error toast.
        if (isAppUpdate != null && isAppUpdate ) {

            // The login activity is not finished here, so it stays beneath
            // AppUpdationDialogActivity.
            CheckinOutApplication.getPreferenceStore().putBoolean("KEY_FIREBASE_AUTH_TOKEN", true);

            CheckinOutApplication.getPreferenceStore().putLong("KEY_LOGIN_TIME_AFTER_24", loginTime.getTimeInMillis());

            // Reads back the value just stored; the default of 0 applies only if the write did not
            // persist.
            ShutDownReceiver.scheduleShutdown(getApplicationContext(),CheckinOutApplication.getPreferenceStore().getLong("KEY_LOGIN_TIME_AFTER_24",0));

            Intent intent = new Intent(this, AppUpdationDialogActivity.class);

            // Passes the uppercased company saved at login, or "" if none is stored.
            intent.putExtra("KEY_COMPANY_NAME",CheckinOutApplication.getPreferenceStore().getString("PREF_CUSTOMER", ""));

            startActivity(intent);


        } else if (isAppUpdate != null && !isAppUpdate ) {

            // The main screen opens only after the loader reports completion; nothing here handles
            // a load that never calls onComplete.
            DivisionScheduleLoader.getInstance(LoginActivity.this).loadDivisionsOrSchedules(this, false,false, new DivisionScheduleLoader.OnCompleteListener() {
                @Override
                public void onComplete() {
                    try {

                        CheckinOutApplication.getPreferenceStore().putBoolean("KEY_FIREBASE_AUTH_TOKEN", true);

                        CheckinOutApplication.getPreferenceStore().putLong("KEY_LOGIN_TIME_AFTER_24", loginTime.getTimeInMillis());

                        // isLoggedIn and masterDataSaved are set only after the data has loaded.
                        // Together with KEY_FIREBASE_AUTH_TOKEN, they let onCreate skip this
                        // screen on the next launch and let MSG_AUTH_SUCCESS skip the update
                        // check.
                        CheckinOutApplication.getPreferenceStore().putBoolean(getString(R.string.pref_isLoggedIn), true);
                        CheckinOutApplication.getPreferenceStore().putBoolean(getString(R.string.pref_masterDataSaved), true);

                        ShutDownReceiver.scheduleShutdown(getApplicationContext(), CheckinOutApplication.getPreferenceStore().getLong("KEY_LOGIN_TIME_AFTER_24", 0));

                        // unlock screen rotation
                        UiHelper.setOrientationLock(LoginActivity.this, false);

                        Intent intent = new Intent(LoginActivity.this, MainTabActivity.class);
                        startActivity(intent);
                        finish();

                    }catch (Exception e){
                        // Any exception is only logged, and the user stays on the login screen.
                        e.printStackTrace();
                    }
                }
            });


        }else {

            // Reached only when the posted value is null.
            Toast.makeText(this, "Error: please try again", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Receives the result messages that TokenBasedService sends. It is created on the main thread
     * in onCreate, so the no-argument Handler constructor binds it to the main looper, and
     * handleMessage can update the UI.
     */
    private class AuthHandler extends Handler {

        Intent serviceIntent;
        public AuthHandler() {
            // The intent targets the JobIntentService class itself; it is passed to startLogin and
            // is the one stopAuthService stops.
            serviceIntent = new Intent(LoginActivity.this, JobIntentService.class);
        }

        public void startAuth() {
            // Without a network, a retry dialog appears, and its button calls startAuth again,
            // repeating the check until a network is found.
            if (NetworkUtils.isNetworkAvailable(LoginActivity.this.getApplicationContext())) {

                // lock orientation
                UiHelper.setOrientationLock(LoginActivity.this, true);

                showProgress(true, "Firebase authentication...");

                TokenBasedService.startLogin(LoginActivity.this.getApplicationContext(), serviceIntent, this);

            } else {

                DialogHelper.showMessageDialog(LoginActivity.this, "Retry", "Network issue", getString(R.string.networkSettingMessage), new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        dialog.dismiss();
                        startAuth();
                    }
                });

            }
        }

        public void stopAuthService() {
            if (serviceIntent != null) {
                LoginActivity.this.stopService(serviceIntent);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            // Every message hides the progress dialog and unlocks rotation before the switch, so
            // each retry path locks it again through startAuth.
            super.handleMessage(msg);

            showProgress(false, "Firebase authentication...");

            // unlock screen rotation
            UiHelper.setOrientationLock(LoginActivity.this, false);

            // Message codes other than these three are ignored after the dialog is hidden.
            switch (msg.what) {

                case TokenBasedService.MSG_NETWORK_ERROR:

                    DialogHelper.showMessageDialog(LoginActivity.this, "Retry", "Network issue", getString(R.string.networkSettingMessage), new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            super.onPositive(dialog);
                            dialog.dismiss();
                            startAuth();
                        }
                    });

                    break;

                case TokenBasedService.MSG_AUTH_SUCCESS:

                    // The defaults differ from those in onCreate: masterDataSaved defaults to
                    // false, but a missing KEY_FIREBASE_AUTH_TOKEN counts as true. On a fresh
                    // install, masterDataSaved is false, so the else branch runs the update check.
                    if (CheckinOutApplication.getPreferenceStore().getBoolean(getString(R.string.pref_masterDataSaved), false) && CheckinOutApplication.getPreferenceStore().getBoolean("KEY_FIREBASE_AUTH_TOKEN", true)) {

                        CheckinOutApplication.getPreferenceStore().putBoolean("KEY_FIREBASE_AUTH_TOKEN", true);

                        CheckinOutApplication.getPreferenceStore().putLong("KEY_LOGIN_TIME_AFTER_24", loginTime.getTimeInMillis());

                        ShutDownReceiver.scheduleShutdown(getApplicationContext(),CheckinOutApplication.getPreferenceStore().getLong("KEY_LOGIN_TIME_AFTER_24",0));

                        Intent intent = new Intent(LoginActivity.this, MainTabActivity.class);
                        startActivity(intent);
                        finish();

                    } else {

                        // lock orientation
                        UiHelper.setOrientationLock(LoginActivity.this, true);

                        // The result arrives asynchronously through loginResult, which leads to
                        // onChanged.
                        networkManager.checkAppUpdate(LoginActivity.this, companyInput.getText().toString().trim(), loginResult);

                    }

                    break;

                case TokenBasedService.MSG_AUTH_ERROR:

                    // The error text is read from msg.obj, which must be a String, or the cast
                    // throws.
                    DialogHelper.showMessageDialog(LoginActivity.this, "Retry", "Error", (String) msg.obj, new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            super.onPositive(dialog);
                            dialog.dismiss();
                            startAuth();
                        }
                    });

                    break;

            }
        }
    }

    /**
     * Each show builds a new dialog and overwrites the field, and a hide dismisses only the most
     * recent one. Show and hide calls must therefore stay paired: two shows followed by one hide
     * leave the first dialog on screen.
     */
    void showProgress(boolean show, String msg) {
        if (show) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage(msg);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        } else {
            if (progressDialog != null)
                progressDialog.dismiss();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Called only for configuration changes the activity handles itself; any running auth
        // service is stopped.
        authHandler.stopAuthService();
    }

    /**
     * onCreate(Bundle savedInstanceState): Called when the activity is first created.
     * This is where you should do all of your normal static set up to create views, bind data to lists, and so on.
     * This method is passed a Bundle object containing the activity's previous state, if that state was captured.
     * Always followed by onStart().
     **/
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Created first, so it exists even if the activity finishes right away below.
        authHandler = new AuthHandler();

        //if already logged in then go to main activity
        if (CheckinOutApplication.getPreferenceStore().getBoolean(getString(R.string.pref_isLoggedIn), false) && CheckinOutApplication.getPreferenceStore().getBoolean("KEY_FIREBASE_AUTH_TOKEN", false)) {
            // Both flags must be true, and each defaults to false. finish() does not return from
            // onCreate, so the layout setup below still runs before the activity closes.
            startActivity(new Intent(this, MainTabActivity.class));
            finish();
        }

        setContentView(R.layout.login);

        // Requested up front so the permission is usually granted before the first login attempt;
        // attemptLogin asks again if it is still missing.
        if (ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,  new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},101);
        }


        backLayout = findViewById(R.id.viewBack);
        companyInput = findViewById(R.id.et_CompanyName);
        usernameInput = findViewById(R.id.et_username);
        passwordInput = findViewById(R.id.etPassword);

        companyInput.setOnFocusChangeListener(this);
        usernameInput.setOnFocusChangeListener(this);
        passwordInput.setOnFocusChangeListener(this);

        scrollView = findViewById(R.id.scrollMain);

        companyTextView = findViewById(R.id.companyTextView);

        Button buttonLogin = findViewById(R.id.btn_Login);

        passwordInput.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    attemptLogin();
                }
                // Returning false leaves the default editor-action handling in place after the
                // login starts.
                return false;
            }
        });


        buttonLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attemptLogin();
            }
        });

        backLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Touching the background scrolls the form back to the top and hides the keyboard;
                // returning false lets the touch continue to other handlers.
                scrollView.scrollTo(0, scrollView.getTop());
                UiHelper.hideKeyboard(LoginActivity.this);
                return false;
            }
        });

        // The activity is both the lifecycle owner and the observer, so results arrive only while
        // it is started, and observation ends when it is destroyed.
        loginResult.observe(this,this);

    }

    // Read again each time the screen returns, so a company changed or cleared in the
    // preferences shows at once.
    @Override
    protected void onResume() {
        super.onResume();
        // When a company is stored, the field is filled and hidden, so attemptLogin's empty check
        // passes and the saved company is sent.
        if (CheckinOutApplication.getPreferenceStore().getString("PREF_CUSTOMER", "").length() > 0) {
            companyInput.setText(CheckinOutApplication.getPreferenceStore().getString("PREF_CUSTOMER", ""));
            companyInput.setVisibility(View.GONE);
            companyTextView.setVisibility(View.GONE);
        } else {
            companyInput.setVisibility(View.VISIBLE);
            companyTextView.setVisibility(View.VISIBLE);

        }
    }

    /**
     * The onCreateOptionsMenu() method is called only once, when the options menu is first created:
     **/
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_login, menu);
        return super.onCreateOptionsMenu(menu);
    }


    /**
     * The onOptionsItemSelected() method is called whenever an item in your options menu is selected
     **/
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, including ids this switch does not handle.
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case R.id.actionAbout:
                DialogFragment dialogF = new AboutDialogFragment();
                dialogF.show(getSupportFragmentManager(), AboutDialogFragment.class.getSimpleName());

                break;

            case R.id.actionPreference:
                startActivity(new Intent(this, PrefrenceActivity.class));
                break;

        }
        return true;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        if (b && view.getId() == R.id.et_CompanyName) {
            // When the company field gains focus, the form scrolls to 20 px below the scroll
            // view's top offset.
            scrollView.scrollTo(0, scrollView.getTop() + 20);
        }
    }



}
