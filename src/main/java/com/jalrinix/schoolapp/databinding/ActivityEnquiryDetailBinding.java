/*
 * Binds activity_enquiry_detail, giving typed access to a movable floating button, a progress bar
 * and a WebView. inflate builds the layout detached and passes its root to bind. bind finds all
 * three views in order or throws, naming the first one absent.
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
import com.jalrinix.schoolapp.widget.MovableFloatingActionButton;

public final class ActivityEnquiryDetailBinding implements ViewBinding {
    /**
     * Layout root. bind casts to RelativeLayout, so the layout root must be one.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as the app's MovableFloatingActionButton, so the view under this id must be that class
     * or the cast in bind throws.
     */
    @NonNull
    public final MovableFloatingActionButton MFABEnquiryPdfReport;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final WebView webViewCancelStudent;

    private ActivityEnquiryDetailBinding(@NonNull RelativeLayout rootView,
            @NonNull MovableFloatingActionButton MFABEnquiryPdfReport,
            @NonNull ProgressBar progressBar, @NonNull WebView webViewCancelStudent) {
        this.rootView = rootView;
        this.MFABEnquiryPdfReport = MFABEnquiryPdfReport;
        this.progressBar = progressBar;
        this.webViewCancelStudent = webViewCancelStudent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEnquiryDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, since addView is called on it.
     * Attachment happens here so that bind still gets the layout root.
     */
    @NonNull
    public static ActivityEnquiryDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_enquiry_detail, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivityEnquiryDetailBinding bind(@NonNull View view) {
        // Holds the id currently being checked, for the error message.
        int id;
        missingId: {
            // The button is checked first, then the progress bar, then the WebView. If several are
            // missing, the error names the first of these.
            id = com.jalrinix.vvrs.R.id.MFAB_enquiry_pdf_report;
            MovableFloatingActionButton MFABEnquiryPdfReport = (MovableFloatingActionButton) view.findViewById(id);
            if (MFABEnquiryPdfReport == null) {
                break missingId;
            }
            id = com.jalrinix.vvrs.R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) view.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }
            id = com.jalrinix.vvrs.R.id.web_view_cancel_student;
            WebView webViewCancelStudent = (WebView) view.findViewById(id);
            if (webViewCancelStudent == null) {
                break missingId;
            }

            // Reached only when all three lookups are non-null. The root must be a RelativeLayout
            // for this cast.
            return new ActivityEnquiryDetailBinding((RelativeLayout) view, MFABEnquiryPdfReport,
                    progressBar, webViewCancelStudent);
        }
        // Reports the id left by the failed lookup, turned into its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
