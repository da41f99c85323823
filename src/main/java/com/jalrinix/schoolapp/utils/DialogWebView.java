package com.jalrinix.schoolapp.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.Window;

import com.jalrinix.schoolapp.databinding.ProgressBarWebDailogBinding;

/**
 * The loading indicator of the web view screens: a progress bar on a transparent, uncancelable
 * dialog.
 */
public class DialogWebView {

    /** Shows a new progress dialog and returns it, so the caller can dismiss it. */
    public static Dialog callTransparentDialog(Context context) {
        Dialog dialog = new Dialog(context);
        // The no-title feature must be requested before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(ProgressBarWebDailogBinding.inflate(LayoutInflater.from(context)).getRoot());
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Back and outside taps cannot close the dialog, so only the caller's dismiss removes it.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }
}
