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
        show(activity, title, content, positiveText, null, callback);
    }

    /**
     * One button; the title (which may hold markup) is shown in the given colour code.
     */
    public static void showErrorDialog(AppCompatActivity activity, String positiveText, String titleHtml,
                                       String colorCode, String content, MaterialDialog.ButtonCallback callback) {
        show(activity, coloredTitle(titleHtml, colorCode), content, positiveText, null, callback);
    }

    /**
     * Positive and negative buttons, both reported to the same callback; coloured title.
     */
    public static void showConfirmDialog(AppCompatActivity activity, String positiveText, String negativeText,
                                         String title, String colorCode, String content,
                                         MaterialDialog.ButtonCallback callback) {
        show(activity, coloredTitle(title, colorCode), content, positiveText, negativeText, callback);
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

    /** The button dialogs: not cancelable; the negative button only when it has a text. */
    private static void show(AppCompatActivity activity, CharSequence title, String content, String positiveText,
                             String negativeText, MaterialDialog.ButtonCallback callback) {
        if (activity.isFinishing()) {
            return;
        }
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                .title(title)
                .content(content == null ? "" : content)
                .positiveText(positiveText)
                .cancelable(false)
                .callback(callback);
        if (negativeText != null) {
            builder.negativeText(negativeText);
        }
        builder.show();
    }

    private static CharSequence coloredTitle(String title, String colorCode) {
        String text = title == null ? "" : title;
        if (colorCode == null || colorCode.isEmpty()) {
            return HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY);
        }
        return HtmlCompat.fromHtml("<font color='" + colorCode + "'>" + text + "</font>", HtmlCompat.FROM_HTML_MODE_LEGACY);
    }
}
