/*
 * Binds the achievement editing layout so callers get the header, class spinner, teacher list,
 * section choices and submit view as typed fields. inflate creates activity_edit_achievement and
 * delegates to bind. bind checks nine required ids in order and throws, naming the first missing
 * one. The fields are assigned once in the private constructor, so a returned binding has every
 * view set.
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

/**
 * Binding for the achievement editing screen; every view below is required, and the four sectio
 * fields plus sectionHostAch come from com.jalrinix.vvrs.R ids.
 */
public final class ActivityEditAchievementBinding implements ViewBinding {
    /**
     * Layout root, returned by getRoot. bind casts to LinearLayout, so the layout root must be
     * one.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * A nested binding built from the view under app_bar, so header children are reached through
     * DashboardHeaderBinding rather than by further lookups here.
     */
    @NonNull
    public final DashboardHeaderBinding appBar;

    @NonNull
    public final Spinner classSpin;

    @NonNull
    public final RecyclerView recEditAchTeacher;

    @NonNull
    public final TextView sectioA;

    @NonNull
    public final TextView sectioB;

    @NonNull
    public final TextView sectioC;

    @NonNull
    public final TextView sectioNa;

    @NonNull
    public final LinearLayout sectionHostAch;

    @NonNull
    public final TextView submitPerformance;

    /**
     * Takes views that bind has already checked for null, so this constructor does no checks of
     * its own.
     */
    private ActivityEditAchievementBinding(@NonNull LinearLayout rootView,
            @NonNull DashboardHeaderBinding appBar, @NonNull Spinner classSpin,
            @NonNull RecyclerView recEditAchTeacher, @NonNull TextView sectioA,
            @NonNull TextView sectioB, @NonNull TextView sectioC, @NonNull TextView sectioNa,
            @NonNull LinearLayout sectionHostAch, @NonNull TextView submitPerformance) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.classSpin = classSpin;
        this.recEditAchTeacher = recEditAchTeacher;
        this.sectioA = sectioA;
        this.sectioB = sectioB;
        this.sectioC = sectioC;
        this.sectioNa = sectioNa;
        this.sectionHostAch = sectionHostAch;
        this.submitPerformance = submitPerformance;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEditAchievementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching and adds the view to parent only when asked. That keeps bind's
     * argument the layout root. A true attachToParent needs a non-null parent.
     */
    @NonNull
    public static ActivityEditAchievementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_edit_achievement, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivityEditAchievementBinding bind(@NonNull View view) {
        // Holds the id currently being looked up, so the exception after the block names the one
        // that failed.
        int id;
        // Each failed check breaks to the throw below. The return runs only when all nine lookups
        // succeed.
        missingId: {
            // app_bar and submit_performance resolve through the app's R, the rest through
            // com.jalrinix.vvrs.R; mixing them up would make lookups fail at run time.
            id = R.id.app_bar;
            View appBar = view.findViewById(id);
            if (appBar == null) {
                break missingId;
            }
            // The header is bound immediately after its view is found, before class_spin or any
            // later id is checked.
            DashboardHeaderBinding appBarBinding = DashboardHeaderBinding.bind(appBar);
            id = com.jalrinix.vvrs.R.id.class_spin;
            // A view of a different type under this id fails the cast with ClassCastException, not
            // the missing-view message.
            Spinner classSpin = (Spinner) view.findViewById(id);
            if (classSpin == null) {
                break missingId;
            }
            id = com.jalrinix.vvrs.R.id.rec_edit_ach_teacher;
            RecyclerView recEditAchTeacher = (RecyclerView) view.findViewById(id);
            if (recEditAchTeacher == null) {
                break missingId;
            }
            // The four section views are looked up in a, b, c, na order. If several are absent,
            // the error names the earliest one in that order.
            id = com.jalrinix.vvrs.R.id.sectio_a;
            TextView sectioA = (TextView) view.findViewById(id);
            if (sectioA == null) {
                break missingId;
            }
            id = com.jalrinix.vvrs.R.id.sectio_b;
            TextView sectioB = (TextView) view.findViewById(id);
            if (sectioB == null) {
                break missingId;
            }
            id = com.jalrinix.vvrs.R.id.sectio_c;
            TextView sectioC = (TextView) view.findViewById(id);
            if (sectioC == null) {
                break missingId;
            }
            id = com.jalrinix.vvrs.R.id.sectio_na;
            TextView sectioNa = (TextView) view.findViewById(id);
            if (sectioNa == null) {
                break missingId;
            }
            id = com.jalrinix.vvrs.R.id.section_host_ach;
            LinearLayout sectionHostAch = (LinearLayout) view.findViewById(id);
            if (sectionHostAch == null) {
                break missingId;
            }
            // Checked last, so a missing submit_performance is reported only when all other views
            // exist.
            id = R.id.submit_performance;
            TextView submitPerformance = (TextView) view.findViewById(id);
            if (submitPerformance == null) {
                break missingId;
            }

            // The passed view becomes the root and must be a LinearLayout, or this cast throws.
            return new ActivityEditAchievementBinding((LinearLayout) view, appBarBinding, classSpin,
                    recEditAchTeacher, sectioA, sectioB, sectioC, sectioNa, sectionHostAch,
                    submitPerformance);
        }
        // id is whatever the failing lookup last assigned, turned into its resource name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
