/*
 * Checks, on a freshly built login screen, that submitting with an empty company field sets that
 * field's error and starts no request.
 */
package com.pelnerel.checkinout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void emptyCompanyShowsItsErrorAndSendsNothing() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof CheckinOutApplication);
        // Granted before the activity is built, so the screen starts with the permission already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        EditText company = activity.findViewById(R.id.et_CompanyName);
        assertEquals(View.VISIBLE, company.getVisibility());
        ((EditText) activity.findViewById(R.id.et_username)).setText("E100");
        ((EditText) activity.findViewById(R.id.etPassword)).setText("secret");
        // Username and password are filled, so the company check is the only one that can fail.
        activity.findViewById(R.id.btn_Login).performClick();

        assertEquals("Company name required", String.valueOf(company.getError()));
        // The login call starts with its progress dialog; none was shown.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
