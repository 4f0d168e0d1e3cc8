/*
 * Shows a dialog that only its close button can dismiss, filled with the app's version name and
 * version code and the version number of the opened local database.
 */
package com.pelnerel.checkinout.dialog;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.pm.PackageInfoCompat;
import androidx.fragment.app.DialogFragment;

import com.pelnerel.checkinout.CheckinOutApplication;
import com.pelnerel.checkinout.R;

public class AboutDialogFragment extends DialogFragment implements View.OnClickListener {

    View dialogView;
    private Button closeButton;


    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        dialogView = inflater.inflate(R.layout.dialog_about, container, false);
        // setCancelable(false) blocks the back key, and the next call blocks taps outside the
        // dialog, so the close button is the only way out.
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        closeButton = dialogView.findViewById(R.id.closeButton);
        closeButton.setOnClickListener(this);

        try {
            PackageInfo packageInfo = getActivity().getPackageManager( ).getPackageInfo(getActivity( ).getPackageName(), 0);
            String version = packageInfo.versionName;
            // Combines the major and minor version codes into a long. For example, versionName
            // "1.2" and code 7 show "Version 1.2 (7)".
            Long code = PackageInfoCompat.getLongVersionCode(packageInfo);
            TextView versionText = dialogView.findViewById(R.id.textViewAppVersion);
            versionText.setText("Version " + version + " (" + code.toString() + ")");

            // getReadableDatabase opens the database if needed. The value read is SQLite's
            // user_version, which Room sets to the version declared in @Database once migrations
            // finish.
            int dbVersion = CheckinOutApplication.getAppDatabase().getOpenHelper().getReadableDatabase().getVersion();
            TextView dbversionText = dialogView.findViewById(R.id.textViewDbVersion);
            dbversionText.setText("Database Version " + String.valueOf(dbVersion));

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return dialogView;
    }
}
