/*
 * Binds the enquiry form layout, activity_enquiry, giving typed access to its four text inputs,
 * class spinner and save view. inflate builds the layout detached and passes the root to bind.
 * bind checks six ids in order and throws, naming the first absent one, so a returned binding has
 * every field set.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityEnquiryBinding implements ViewBinding {
    /**
     * Root of the form. bind casts to LinearLayout, so the layout root must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each EditText field is required. bind throws if its id is missing, so callers can use these
     * without null checks.
     */
    @NonNull
    public final EditText etEnquiryFname;

    @NonNull
    public final EditText etEnquiryMname;

    @NonNull
    public final EditText etEnquiryMob;

    @NonNull
    public final EditText etEnquiryName;

    /**
     * Found by id like the inputs and cast to Spinner. A view of another type under
     * spinner_enquiry_class throws ClassCastException from bind.
     */
    @NonNull
    public final Spinner spinnerEnquiryClass;

    @NonNull
    public final TextView tvEnquirySaveData;

    /**
     * Stores views that bind has already verified, with no checks of its own.
     */
    private ActivityEnquiryBinding(@NonNull LinearLayout rootView, @NonNull EditText etEnquiryFname,
            @NonNull EditText etEnquiryMname, @NonNull EditText etEnquiryMob,
            @NonNull EditText etEnquiryName, @NonNull Spinner spinnerEnquiryClass,
            @NonNull TextView tvEnquirySaveData) {
        this.rootView = rootView;
        this.etEnquiryFname = etEnquiryFname;
        this.etEnquiryMname = etEnquiryMname;
        this.etEnquiryMob = etEnquiryMob;
        this.etEnquiryName = etEnquiryName;
        this.spinnerEnquiryClass = spinnerEnquiryClass;
        this.tvEnquirySaveData = tvEnquirySaveData;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEnquiryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null because addView is called on it. The view
     * is added here so bind receives the layout root rather than the parent.
     */
    @NonNull
    public static ActivityEnquiryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_enquiry, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivityEnquiryBinding bind(@NonNull View view) {
        // Tracks the id being looked up so the exception can name the missing one.
        int id;
        // A failed lookup breaks straight to the throw. Because of the order, if both the name and
        // mobile inputs are absent, the message names et_enquiry_mob, which is looked up first.
        missingId: {
            id = com.jalrinix.vvrs.R.id.et_enquiry_fname;
            EditText etEnquiryFname = (EditText) view.findViewById(id);
            if (etEnquiryFname == null) {
                break missingId;
            }
            id = com.jalrinix.vvrs.R.id.et_enquiry_mname;
            EditText etEnquiryMname = (EditText) view.findViewById(id);
            if (etEnquiryMname == null) {
                break missingId;
            }
            id = com.jalrinix.vvrs.R.id.et_enquiry_mob;
            EditText etEnquiryMob = (EditText) view.findViewById(id);
            if (etEnquiryMob == null) {
                break missingId;
            }
            id = com.jalrinix.vvrs.R.id.et_enquiry_name;
            EditText etEnquiryName = (EditText) view.findViewById(id);
            if (etEnquiryName == null) {
                break missingId;
            }
            id = com.jalrinix.vvrs.R.id.spinner_enquiry_class;
            Spinner spinnerEnquiryClass = (Spinner) view.findViewById(id);
            if (spinnerEnquiryClass == null) {
                break missingId;
            }
            id = com.jalrinix.vvrs.R.id.tv_enquiry_save_data;
            TextView tvEnquirySaveData = (TextView) view.findViewById(id);
            if (tvEnquirySaveData == null) {
                break missingId;
            }

            // Only reached when all six views are non-null. The root must be a LinearLayout for
            // this cast.
            return new ActivityEnquiryBinding((LinearLayout) view, etEnquiryFname, etEnquiryMname,
                    etEnquiryMob, etEnquiryName, spinnerEnquiryClass, tvEnquirySaveData);
        }
        // id holds the id of the failing lookup, turned into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
