package com.pelnerel.checkinout.preference;

import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.pelnerel.checkinout.R;

/**
 * Settings screen. It edits the stored company (PREF_CUSTOMER in the default SharedPreferences,
 * the store behind CheckinOutApplication.getPreferenceStore()), which the login screen otherwise
 * hides once it is set.
 */
@SuppressWarnings("deprecation")
public class PrefrenceActivity extends PreferenceActivity {

    private static final String KEY_CUSTOMER = "PREF_CUSTOMER";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);

        final EditTextPreference companyPreference = (EditTextPreference) findPreference(KEY_CUSTOMER);
        showSummary(companyPreference);
        companyPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // Stored trimmed and upper-case, as the login stores it. An empty value removes
                // the key, so the login screen shows its company field again.
                String company = newValue == null ? "" : newValue.toString().trim().toUpperCase();
                if (company.isEmpty()) {
                    preference.getSharedPreferences().edit().remove(KEY_CUSTOMER).apply();
                    companyPreference.setText(null);
                } else {
                    companyPreference.setText(company);
                }
                showSummary(companyPreference);
                // The value is already written above.
                return false;
            }
        });
    }

    private static void showSummary(EditTextPreference companyPreference) {
        String company = companyPreference.getText();
        companyPreference.setSummary(company == null || company.isEmpty() ? "Not set" : company);
    }
}
