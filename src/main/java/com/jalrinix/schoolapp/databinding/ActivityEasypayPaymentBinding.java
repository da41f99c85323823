/*
 * Gives typed access to the payment screen's WebView and its progress bar from
 * activity_easypay_payment. inflate builds the layout and passes its root to bind. bind finds both
 * views or throws an exception that names the first one absent.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityEasypayPaymentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ProgressBar progressBarWeb;

    @NonNull
    public final WebView webViewEasypay;

    private ActivityEasypayPaymentBinding(@NonNull RelativeLayout rootView,
            @NonNull ProgressBar progressBarWeb, @NonNull WebView webViewEasypay) {
        this.rootView = rootView;
        this.progressBarWeb = progressBarWeb;
        this.webViewEasypay = webViewEasypay;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEasypayPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, because addView is called on it
     * directly. Inflation itself never attaches, so bind always receives the layout root.
     */
    @NonNull
    public static ActivityEasypayPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_easypay_payment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivityEasypayPaymentBinding bind(@NonNull View view) {
        // Last id tried, which the exception reports when a lookup fails.
        int id;
        missingId: {
            // The progress bar is checked first, so if both views are absent the message names
            // progressBar_web.
            id = com.jalrinix.vvrs.R.id.progressBar_web;
            ProgressBar progressBarWeb = (ProgressBar) view.findViewById(id);
            if (progressBarWeb == null) {
                break missingId;
            }
            id = com.jalrinix.vvrs.R.id.web_view_easypay;
            WebView webViewEasypay = (WebView) view.findViewById(id);
            if (webViewEasypay == null) {
                break missingId;
            }

            // Only reached once both lookups returned non-null views.
            return new ActivityEasypayPaymentBinding((RelativeLayout) view, progressBarWeb, webViewEasypay);
        }
        // id names the lookup that broke out of the block, turned into its resource name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
