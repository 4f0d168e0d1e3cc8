/*
 * Runs as a dialog-style activity that downloads the newest APK and hands it to the system package
 * installer. The submit button calls startDownloadIfAllowed. On Android O and later that method
 * first requires the install-unknown-apps permission, sending the user to settings and resuming in
 * onActivityResult. downloadUpdate signs a one-hour S3 GET URL for the APK of
 * NetworkCallManager.latestVersion, then saves the file with PRDownloader into
 * AppConstants.DOWNLOAD_DIRECTORY while updating the progress bar. Only on completion does the
 * install button appear. installDownloadedApk launches the installer only for a non-empty file
 * whose package name and signatures match the installed app. apkFile is assigned in
 * downloadUpdate, so installing depends on a download having run first.
 */
package com.pelnerel.checkinout.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.ClientConfiguration;
import com.amazonaws.HttpMethod;
import com.amazonaws.Protocol;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.GeneratePresignedUrlRequest;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.Progress;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.request.DownloadRequest;
import com.pelnerel.checkinout.CheckinOutApplication;
import com.pelnerel.checkinout.R;
import com.pelnerel.checkinout.utilities.AppConstants;
import com.pelnerel.checkinout.utilities.NetworkCallManager;
import com.pelnerel.checkinout.utilities.NetworkUtils;

import java.io.File;
import java.net.URL;
import java.util.Arrays;
import java.util.Date;

public class AppUpdationDialogActivity extends Activity {

    ProgressBar progressbar;
    TextView statusText;
    Button submitButton, installButton;
    private AlertDialog.Builder permissionDialogBuilder;
    private AlertDialog permissionDialog;
    /**
     * Null until downloadUpdate runs. installDownloadedApk reads it.
     */
    private File apkFile;

    /**
     * Builds an S3 client from the credentials stored in preferences and signs a GET request for
     * the given object key. It returns the full signed URL, or null when signing throws.
     */
    public static String getPresignedUrl(String fileName) {
        BasicAWSCredentials credentialsProvider = new BasicAWSCredentials(CheckinOutApplication.getPreferenceStore().getString("access_key", ""),
                CheckinOutApplication.getPreferenceStore().getString("secret_key", ""));

        ClientConfiguration clientConfiguration = new ClientConfiguration();
        // A request is retried up to three times, with a 25 s connect timeout and a 40 s socket
        // timeout.
        clientConfiguration.setMaxErrorRetry(3);
        clientConfiguration.setProtocol(Protocol.HTTPS);
        clientConfiguration.setConnectionTimeout(25000);
        clientConfiguration.setSocketTimeout(40000);


// Create a new S3 client using the stored credentials
        AmazonS3Client s3Client = new AmazonS3Client(credentialsProvider, clientConfiguration);
        s3Client.setEndpoint(AppConstants.s3Endpoint());

// Generate a presigned URL
        try {
            // Setting presigned url expire time.
            java.util.Date expiration = new java.util.Date();
            // Expiry is one hour from now: the current time plus 3,600,000 ms.
            long msec = expiration.getTime();
            msec += 1000 * 60 * 60; // one hour
            expiration.setTime(msec);

            System.out.println("Generating pre-signed URL.");
            // Preparing presign url request with bucket details and key file for which signed url required
            GeneratePresignedUrlRequest generatePresignedUrlRequest = new GeneratePresignedUrlRequest("example-app-bucket", fileName);
            //set url method as GET
            generatePresignedUrlRequest.setMethod(com.amazonaws.HttpMethod.GET);
            //Set url expire time
            generatePresignedUrlRequest.setExpiration(expiration);
            //Generate signed url to open
            URL url = s3Client.generatePresignedUrl(generatePresignedUrlRequest);
            // only the path is logged, the query holds the signature
            Log.e("url", url.getPath());
            return url.toString();
        } catch (AmazonServiceException exception) {
            exception.printStackTrace();
            return null;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public void startDownloadIfAllowed() {
        // From Android O, installing an APK needs the user-granted install-unknown-apps
        // permission. Without it the settings dialog is shown and no download starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!getPackageManager().canRequestPackageInstalls()) {
                showInstallPermissionDialog();
                return;
            }
        }
        if (NetworkUtils.isNetworkAvailable(AppUpdationDialogActivity.this)) {
            progressbar.setVisibility(View.VISIBLE);
            downloadUpdate();
        } else {
            // With no network, the title and the submit button are restored so the user can try
            // again.
            Toast.makeText(AppUpdationDialogActivity.this, R.string.networkSettingMessage, Toast.LENGTH_SHORT).show();
            statusText.setText(R.string.update_title);
            submitButton.setVisibility(View.VISIBLE);
        }
    }

    public void downloadUpdate() {
        // The version becomes a folder in the object key. With latestVersion 12, the key is
        // "AppManagement/AssetTrackingApp/12/Asset-tracking.apk".
        String versionName = String.valueOf(NetworkCallManager.latestVersion);
        String presignedUrl = getPresignedUrl("AppManagement/AssetTrackingApp/" + versionName + "/Asset-tracking.apk");

        File downloadedFileFolder = new File(AppConstants.DOWNLOAD_DIRECTORY);
        downloadedFileFolder.mkdirs();
        String apkFileName = "Assets Tracking.apk";
        // The download below writes to this same directory and file name, so apkFile points at the
        // file that will be installed.
        apkFile = new File(downloadedFileFolder, apkFileName);
        // The bar switches to determinate mode with a range of 0 to 100, so onProgress can set a
        // percentage.
        progressbar.setIndeterminate(false);
        progressbar.setMax(100);
        progressbar.setProgress(0);
        DownloadRequest downloadRequest = PRDownloader.download(presignedUrl, AppConstants.DOWNLOAD_DIRECTORY, apkFileName).build();
        downloadRequest.setOnStartOrResumeListener(new OnStartOrResumeListener() {
            @Override
            public void onStartOrResume() {

            }
        });
        downloadRequest.setOnPauseListener(new OnPauseListener() {

            @Override
            public void onPause() {

            }
        });

        downloadRequest.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel() {

            }
        });

        downloadRequest.setOnProgressListener(new OnProgressListener() {
            @Override
            public void onProgress(Progress progress) {
                // Example: 512 of 2048 bytes gives 0.25 × 100 = 25. With a zero total, float
                // division gives NaN or Infinity, which the int cast turns into 0 or
                // Integer.MAX_VALUE, and ProgressBar clamps the value to its maximum.
                progressbar.setProgress((int) ((float) progress.currentBytes / progress.totalBytes * 100.f));
            }
        });
        downloadRequest.start(new OnDownloadListener() {


            // On completion the download button is replaced by the install button; on an error it
            // is shown again for a retry.
            @Override
            public void onDownloadComplete() {
                statusText.setText("Downloading Completed.");
                installButton.setVisibility(View.VISIBLE);
                submitButton.setVisibility(View.GONE);
            }

            @Override
            public void onError(com.downloader.Error error) {
                Toast.makeText(AppUpdationDialogActivity.this, error.getServerErrorMessage(), Toast.LENGTH_SHORT).show();
                statusText.setText(R.string.update_title);
                submitButton.setVisibility(View.VISIBLE);
            }
        });


    }

    public void installDownloadedApk() {
        try {

            // If no download has run, apkFile is null. The resulting exception is caught below,
            // and nothing is shown to the user.
            if (apkFile.length() > 0 && isApkFromThisApplication(apkFile)) {
                String applicationID = getPackageName();
                // The data URI set here is replaced by setDataAndType below. The read-grant flag
                // lets the installer open the content URI.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(applicationID));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.setDataAndType(FileProvider.getUriForFile(getApplicationContext(), "com.pelnerel.checkinout.provider", apkFile), "application/vnd.android.package-archive");
                } else {
                    intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                }
                startActivity(intent);
            } else {
                Toast toast = Toast.makeText(AppUpdationDialogActivity.this, R.string.updateFailedPleaseTryAgain, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private boolean isApkFromThisApplication(File file) {
        try {
            PackageManager packageManager = getPackageManager();
            // Parses the archive to get its package name and signing certificates. A file that
            // cannot be parsed yields null and is rejected.
            PackageInfo archiveInfo = packageManager.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archiveInfo == null || !getPackageName().equals(archiveInfo.packageName)) {
                return false;
            }
            PackageInfo installedInfo = packageManager.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the signatures one by one, in order, so a different count or
            // order fails. An archive with no signatures is rejected outright.
            return archiveInfo.signatures != null && archiveInfo.signatures.length > 0
                    && Arrays.equals(archiveInfo.signatures, installedInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    public void showInstallPermissionDialog() {
        permissionDialogBuilder = new AlertDialog.Builder(AppUpdationDialogActivity.this);
        // The dialog can't be cancelled and has only this button, so the user must go through
        // settings.
        permissionDialogBuilder.setMessage("Please allow to installation from the setting for the update of the application.").setCancelable(false).setNeutralButton("Setting", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Opens the install-unknown-apps settings page for this package. The request
                    // code is matched in onActivityResult.
                    Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:com.pelnerel.checkinout"));
                    startActivityForResult(intent, 343);
                }
            }
        });
        permissionDialog = permissionDialogBuilder.create();
        permissionDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The download restarts when settings returns, whatever its result code (back gives
        // RESULT_CANCELED), once the permission is granted and the dialog was shown.
        if (requestCode == 343) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (getPackageManager().canRequestPackageInstalls()) {
                    // permissionDialog is set only after the dialog was shown in this activity.
                    // The dialog is dismissed first, so with no network it closes and no download
                    // starts.
                    if (permissionDialog != null) {
                        permissionDialog.dismiss();
                        if (NetworkUtils.isNetworkAvailable(AppUpdationDialogActivity.this)) {
                            downloadUpdate();
                        }
                    }
                }
            }
        }
    }

    /**
     * Handle on create option
     *
     * @param savedInstanceState contain saved state
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Keeps this dialog-styled activity from closing on taps outside its window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setFinishOnTouchOutside(false);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_app_updation);
        String companyName = getIntent().getStringExtra("KEY_COMPANY_NAME");
        statusText = findViewById(R.id.titleText);
        progressbar = findViewById(R.id.progressBarLoadingRecite);
        submitButton = findViewById(R.id.submitButton);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusText.setText("Downloading..");
                // The submit button is hidden while downloading. The offline and download-error
                // paths make it visible again.
                submitButton.setVisibility(View.INVISIBLE);
                progressbar.setVisibility(View.VISIBLE);
                startDownloadIfAllowed();
            }
        });
        installButton = findViewById(R.id.installButton);
        installButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Does nothing useful until a download has completed, since it relies on apkFile.
                installDownloadedApk();
            }
        });
    }
}
