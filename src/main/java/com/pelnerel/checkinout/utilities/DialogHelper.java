package com.pelnerel.checkinout.utilities;

import android.app.ProgressDialog;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.HtmlCompat;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Message, error, confirm and progress dialogs. The button dialogs are not cancelable: callers
 * do their follow-up work (retry, unlock orientation, dismiss progress) in the button callbacks,
 * so the user must tap a button to close them.
 */
public class DialogHelper {

    /**
     * One button, plain title.
     */
    public static void showMessageDialog(AppCompatActivity activity, String positiveText, String title,
                                         String content, MaterialDialog.ButtonCallback callback) {
        if (activity.isFinishing()) {
            return;
        }
        new MaterialDialog.Builder(activity)
                .title(title)
                .content(content == null ? "" : content)
                .positiveText(positiveText)
                .cancelable(false)
                .callback(callback)
                .show();
    }

    /**
     * One button; the title (which may hold markup) is shown in the given colour code.
     */
    public static void showErrorDialog(AppCompatActivity activity, String positiveText, String titleHtml,
                                       String colorCode, String content, MaterialDialog.ButtonCallback callback) {
        if (activity.isFinishing()) {
            return;
        }
        new MaterialDialog.Builder(activity)
                .title(coloredTitle(titleHtml, colorCode))
                .content(content == null ? "" : content)
                .positiveText(positiveText)
                .cancelable(false)
                .callback(callback)
                .show();
    }

    /**
     * Positive and negative buttons, both reported to the same callback; coloured title.
     */
    public static void showConfirmDialog(AppCompatActivity activity, String positiveText, String negativeText,
                                         String title, String colorCode, String content,
                                         MaterialDialog.ButtonCallback callback) {
        if (activity.isFinishing()) {
            return;
        }
        new MaterialDialog.Builder(activity)
                .title(coloredTitle(title, colorCode))
                .content(content == null ? "" : content)
                .positiveText(positiveText)
                .negativeText(negativeText)
                .cancelable(false)
                .callback(callback)
                .show();
    }

    /**
     * Builds and shows a spinner dialog with the message. It is not cancelable; the caller keeps
     * it and dismisses it (or shows it again on a retry).
     */
    public static ProgressDialog showProgressDialog(AppCompatActivity activity, String message) {
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        if (!activity.isFinishing()) {
            progressDialog.show();
        }
        return progressDialog;
    }

    private static CharSequence coloredTitle(String title, String colorCode) {
        String text = title == null ? "" : title;
        if (colorCode == null || colorCode.isEmpty()) {
            return HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY);
        }
        return HtmlCompat.fromHtml("<font color='" + colorCode + "'>" + text + "</font>", HtmlCompat.FROM_HTML_MODE_LEGACY);
    }
}
