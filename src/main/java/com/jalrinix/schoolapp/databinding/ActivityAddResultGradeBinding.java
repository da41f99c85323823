/*
 * Binds the activity_add_result_grade layout to a nested header binding, a RecyclerView, four
 * spinners and two text views. inflate builds the view tree and passes its root to bind. bind
 * resolves each view by id in a fixed order, wraps the header in a DashboardHeaderBinding, and
 * throws an exception naming the first missing id. Otherwise it builds the binding with the root
 * cast to LinearLayout, and because the fields are final a binding never changes which views it
 * points at.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityAddResultGradeBinding implements ViewBinding {
    @NonNull
    public final DashboardHeaderBinding appBar;
    @NonNull
    public final RecyclerView recGradeStudentList;
    @NonNull
    public final Spinner spinnerClassGrade;
    @NonNull
    public final Spinner spinnerCriteriaGrade;
    @NonNull
    public final Spinner spinnerSectionGrade;
    @NonNull
    public final Spinner spinnerTermGrade;
    @NonNull
    public final TextView tvAddGrade;
    @NonNull
    public final TextView tvSaveGrade;
    /**
     * Declared after the public fields but assigned first in the constructor; it is the
     * LinearLayout that bind casts and getRoot returns.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Only bind calls this, after all eight lookups have returned non-null views.
     */
    private ActivityAddResultGradeBinding(@NonNull LinearLayout rootView,
                                          @NonNull DashboardHeaderBinding appBar,
                                          @NonNull RecyclerView recGradeStudentList,
                                          @NonNull Spinner spinnerClassGrade,
                                          @NonNull Spinner spinnerCriteriaGrade,
                                          @NonNull Spinner spinnerSectionGrade,
                                          @NonNull Spinner spinnerTermGrade,
                                          @NonNull TextView tvAddGrade,
                                          @NonNull TextView tvSaveGrade) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.recGradeStudentList = recGradeStudentList;
        this.spinnerClassGrade = spinnerClassGrade;
        this.spinnerCriteriaGrade = spinnerCriteriaGrade;
        this.spinnerSectionGrade = spinnerSectionGrade;
        this.spinnerTermGrade = spinnerTermGrade;
        this.tvAddGrade = tvAddGrade;
        this.tvSaveGrade = tvSaveGrade;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddResultGradeBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with no attaching returns the root detached and without container layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddResultGradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false so the inflated view, not the parent, comes back as the
        // root that bind casts; a parent given here only supplies layout parameters.
        View root = inflater.inflate(R.layout.activity_add_result_grade, parent, false);
        // A true flag with a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddResultGradeBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId:
        {
            // This id is from com.jalrinix.schoolapp.R while later ids use com.jalrinix.vvrs.R; both must
            // resolve in this layout.
            id = R.id.app_bar;
            View appBar = rootView.findViewById(id);
            if (appBar == null) {
                break missingId;
            }
            // Binding the header before the other lookups means a missing header is reported
            // first, and any exception from DashboardHeaderBinding.bind propagates unchanged.
            DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

            id = com.jalrinix.vvrs.R.id.rec_grade_student_list;
            RecyclerView recGradeStudentList = rootView.findViewById(id);
            if (recGradeStudentList == null) {
                break missingId;
            }

            id = com.jalrinix.vvrs.R.id.spinner_class_grade;
            Spinner spinnerClassGrade = rootView.findViewById(id);
            if (spinnerClassGrade == null) {
                break missingId;
            }

            id = com.jalrinix.vvrs.R.id.spinner_criteria_grade;
            Spinner spinnerCriteriaGrade = rootView.findViewById(id);
            if (spinnerCriteriaGrade == null) {
                break missingId;
            }

            id = com.jalrinix.vvrs.R.id.spinner_section_grade;
            Spinner spinnerSectionGrade = rootView.findViewById(id);
            if (spinnerSectionGrade == null) {
                break missingId;
            }

            id = com.jalrinix.vvrs.R.id.spinner_term_grade;
            Spinner spinnerTermGrade = rootView.findViewById(id);
            if (spinnerTermGrade == null) {
                break missingId;
            }

            id = com.jalrinix.vvrs.R.id.tv_add_grade;
            TextView tvAddGrade = rootView.findViewById(id);
            if (tvAddGrade == null) {
                break missingId;
            }

            id = com.jalrinix.vvrs.R.id.tv_save_grade;
            TextView tvSaveGrade = rootView.findViewById(id);
            if (tvSaveGrade == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; otherwise ClassCastException is
            // thrown even after every lookup succeeded.
            return new ActivityAddResultGradeBinding((LinearLayout) rootView, binding_appBar,
                    recGradeStudentList, spinnerClassGrade, spinnerCriteriaGrade, spinnerSectionGrade,
                    spinnerTermGrade, tvAddGrade, tvSaveGrade);
        }
        // For example, if the header and the RecyclerView are found but spinner_class_grade is
        // not, id still holds that spinner's id and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
