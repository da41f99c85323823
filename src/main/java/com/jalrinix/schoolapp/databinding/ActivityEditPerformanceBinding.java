/*
 * Binds the performance editing layout, activity_edit_performance, giving typed fields for the
 * header, class spinner, two lists and two text views. inflate builds the layout without attaching
 * it and passes the root to bind. bind checks six ids in order, returns a binding once all are
 * found, and otherwise throws naming the first one absent.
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

public final class ActivityEditPerformanceBinding implements ViewBinding {
    /**
     * Layout root, returned by getRoot. bind casts to LinearLayout, so the layout root must be
     * one.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Nested header binding created from the app_bar view, so header children are reached through
     * it.
     */
    @NonNull
    public final DashboardHeaderBinding appBar;

    @NonNull
    public final Spinner classSpin;

    @NonNull
    public final RecyclerView recEditPerformanceTeacher;

    /**
     * Sections here are shown in a RecyclerView, unlike the separate text views in the achievement
     * binding, so callers must fill it through an adapter.
     */
    @NonNull
    public final RecyclerView sectionGrid;

    @NonNull
    public final TextView sectionTxt;

    @NonNull
    public final TextView submitPerformance;

    /**
     * Stores views that bind has already confirmed non-null.
     */
    private ActivityEditPerformanceBinding(@NonNull LinearLayout rootView,
            @NonNull DashboardHeaderBinding appBar, @NonNull Spinner classSpin,
            @NonNull RecyclerView recEditPerformanceTeacher, @NonNull RecyclerView sectionGrid,
            @NonNull TextView sectionTxt, @NonNull TextView submitPerformance) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.classSpin = classSpin;
        this.recEditPerformanceTeacher = recEditPerformanceTeacher;
        this.sectionGrid = sectionGrid;
        this.sectionTxt = sectionTxt;
        this.submitPerformance = submitPerformance;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEditPerformanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent requires a non-null parent because addView is called on it. Attaching
     * outside the inflater keeps bind's argument the layout root.
     */
    @NonNull
    public static ActivityEditPerformanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_edit_performance, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivityEditPerformanceBinding bind(@NonNull View view) {
        // Last id attempted, which the throw below reports if its lookup failed.
        int id;
        // Any null lookup breaks here to the throw. The return is reached only after all six
        // succeed.
        missingId: {
            // app_bar and submit_performance use the app's R while the other ids use
            // com.jalrinix.vvrs.R.
            id = R.id.app_bar;
            View appBar = view.findViewById(id);
            if (appBar == null) {
                break missingId;
            }
            // Bound right after app_bar is found, so this step runs before class_spin and later
            // ids are checked.
            DashboardHeaderBinding appBarBinding = DashboardHeaderBinding.bind(appBar);
            id = com.jalrinix.vvrs.R.id.class_spin;
            Spinner classSpin = (Spinner) view.findViewById(id);
            if (classSpin == null) {
                break missingId;
            }
            id = com.jalrinix.vvrs.R.id.rec_edit_performance_teacher;
            RecyclerView recEditPerformanceTeacher = (RecyclerView) view.findViewById(id);
            if (recEditPerformanceTeacher == null) {
                break missingId;
            }
            id = com.jalrinix.vvrs.R.id.section_grid;
            // Cast to RecyclerView. A view of another type under section_grid throws
            // ClassCastException, not the missing-view exception.
            RecyclerView sectionGrid = (RecyclerView) view.findViewById(id);
            if (sectionGrid == null) {
                break missingId;
            }
            id = com.jalrinix.vvrs.R.id.section_txt;
            TextView sectionTxt = (TextView) view.findViewById(id);
            if (sectionTxt == null) {
                break missingId;
            }
            id = R.id.submit_performance;
            TextView submitPerformance = (TextView) view.findViewById(id);
            if (submitPerformance == null) {
                break missingId;
            }

            // The passed view must be a LinearLayout for this root cast.
            return new ActivityEditPerformanceBinding((LinearLayout) view, appBarBinding, classSpin,
                    recEditPerformanceTeacher, sectionGrid, sectionTxt, submitPerformance);
        }
        // Names the failed lookup by turning id into its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
