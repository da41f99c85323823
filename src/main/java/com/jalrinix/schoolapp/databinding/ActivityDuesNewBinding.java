/*
 * Gives typed handles to the dues screen's header, filter spinners, section labels, grid and
 * outstanding-amount text views. Callers either call inflate, which builds activity_dues_new and
 * hands the root to bind, or call bind on a view that is already inflated. bind looks up the
 * required ids in a fixed order and stops at the first one that is absent, throwing an exception
 * that names it. A binding that is returned therefore has every field set. The fields are final
 * and assigned once in the private constructor, so a binding holds the views that were present
 * when bind ran.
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
 * Instances come only from inflate or bind, because the constructor is private, so the lookup and
 * null checks in bind cannot be skipped.
 */
public final class ActivityDuesNewBinding implements ViewBinding {
    /**
     * Outermost view of the layout, returned by getRoot. bind casts the view it is given to
     * LinearLayout, so the layout root must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds a nested binding rather than a raw view: bind wraps the view found under app_bar with
     * DashboardHeaderBinding.bind, so the header's children are reached through this object.
     */
    @NonNull
    public final DashboardHeaderBinding appBar;

    @NonNull
    public final Spinner classSpinner;

    @NonNull
    public final RecyclerView gridRec;

    @NonNull
    public final LinearLayout llSplitReportHips;

    @NonNull
    public final Spinner monthSpinner;

    @NonNull
    public final TextView sectA;

    @NonNull
    public final TextView sectB;

    @NonNull
    public final TextView sectC;

    @NonNull
    public final TextView sectNa;

    @NonNull
    public final LinearLayout sectionHost;

    @NonNull
    public final TextView sectionText;

    @NonNull
    public final TextView seeData;

    @NonNull
    public final Spinner spinnerFeeType;

    @NonNull
    public final TextView tvAdminCompleteOutstanding;

    @NonNull
    public final TextView tvClassNurseryToSix;

    @NonNull
    public final TextView tvClassSevenToTwelve;

    @NonNull
    public final TextView tvClassWiseOutstanding;

    @NonNull
    public final TextView tvHeadWiseOutstanding;

    @NonNull
    public final TextView tvTotalOutstanding;

    /**
     * Only stores references and does no checking, because bind has already rejected each null
     * before it calls this.
     */
    private ActivityDuesNewBinding(@NonNull LinearLayout rootView, @NonNull DashboardHeaderBinding appBar,
            @NonNull Spinner classSpinner, @NonNull RecyclerView gridRec,
            @NonNull LinearLayout llSplitReportHips, @NonNull Spinner monthSpinner,
            @NonNull TextView sectA, @NonNull TextView sectB, @NonNull TextView sectC, @NonNull TextView sectNa,
            @NonNull LinearLayout sectionHost, @NonNull TextView sectionText, @NonNull TextView seeData,
            @NonNull Spinner spinnerFeeType, @NonNull TextView tvAdminCompleteOutstanding,
            @NonNull TextView tvClassNurseryToSix, @NonNull TextView tvClassSevenToTwelve,
            @NonNull TextView tvClassWiseOutstanding, @NonNull TextView tvHeadWiseOutstanding,
            @NonNull TextView tvTotalOutstanding) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.classSpinner = classSpinner;
        this.gridRec = gridRec;
        this.llSplitReportHips = llSplitReportHips;
        this.monthSpinner = monthSpinner;
        this.sectA = sectA;
        this.sectB = sectB;
        this.sectC = sectC;
        this.sectNa = sectNa;
        this.sectionHost = sectionHost;
        this.sectionText = sectionText;
        this.seeData = seeData;
        this.spinnerFeeType = spinnerFeeType;
        this.tvAdminCompleteOutstanding = tvAdminCompleteOutstanding;
        this.tvClassNurseryToSix = tvClassNurseryToSix;
        this.tvClassSevenToTwelve = tvClassSevenToTwelve;
        this.tvClassWiseOutstanding = tvClassWiseOutstanding;
        this.tvHeadWiseOutstanding = tvHeadWiseOutstanding;
        this.tvTotalOutstanding = tvTotalOutstanding;
    }

    /**
     * Returns the same view that bind received, which is the view an activity hands to
     * setContentView.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the layout is inflated detached and gets no layout params
     * from a parent.
     */
    @NonNull
    public static ActivityDuesNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, or the addView call below throws a
     * NullPointerException. The parent is still passed to the inflater so the root can take layout
     * params from it.
     */
    @NonNull
    public static ActivityDuesNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_dues_new, parent, false);
        // The view is attached here rather than by the inflater because the inflater returns the
        // parent when it attaches, and bind needs the layout root.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivityDuesNewBinding bind(@NonNull View view) {
        // Keeps the id of the lookup in progress so the throw after the block can name whichever
        // lookup failed. It is declared outside the labelled block so that it is still in scope at
        // the throw.
        int id;
        // Any failed lookup breaks out of this block, skips the return and falls through to the
        // throw. The return is reached only when all 19 lookups are non-null.
        missingId: {
            // The header id comes from the app's own R while the other ids come from
            // com.jalrinix.vvrs.R; both must resolve to the ids used in the inflated layout or the
            // lookups return null.
            id = R.id.app_bar;
            View appBar = view.findViewById(id);
            if (appBar == null) {
                break missingId;
            }
            // The header is bound as soon as its view is found, so that step runs before any of
            // the later ids is checked.
            DashboardHeaderBinding appBarBinding = DashboardHeaderBinding.bind(appBar);
            id = com.jalrinix.vvrs.R.id.class_spinner;
            // Each result is cast to its field type. A view of another type under this id throws
            // ClassCastException, not the missing-view exception.
            Spinner classSpinner = (Spinner) view.findViewById(id);
            if (classSpinner == null) {
                break missingId;
            }
            id = com.jalrinix.vvrs.R.id.grid_rec;
            RecyclerView gridRec = (RecyclerView) view.findViewById(id);
            if (gridRec == null) {
                break missingId;
            }
            id = com.jalrinix.vvrs.R.id.ll_split_report_hips;
            LinearLayout llSplitReportHips = (LinearLayout) view.findViewById(id);
            if (llSplitReportHips == null) {
                break missingId;
            }
            id = com.jalrinix.vvrs.R.id.month_spinner;
            Spinner monthSpinner = (Spinner) view.findViewById(id);
            if (monthSpinner == null) {
                break missingId;
            }
            // The order of lookups decides which name the error reports. If sect_b and sect_c are
            // both absent, the message names sect_b, because the walk stops at the first gap.
            id = com.jalrinix.vvrs.R.id.sect_a;
            TextView sectA = (TextView) view.findViewById(id);
            if (sectA == null) {
                break missingId;
            }
            id = com.jalrinix.vvrs.R.id.sect_b;
            TextView sectB = (TextView) view.findViewById(id);
            if (sectB == null) {
                break missingId;
            }
            id = com.jalrinix.vvrs.R.id.sect_c;
            TextView sectC = (TextView) view.findViewById(id);
            if (sectC == null) {
                break missingId;
            }
            id = com.jalrinix.vvrs.R.id.sect_na;
            TextView sectNa = (TextView) view.findViewById(id);
            if (sectNa == null) {
                break missingId;
            }
            id = com.jalrinix.vvrs.R.id.section_host;
            LinearLayout sectionHost = (LinearLayout) view.findViewById(id);
            if (sectionHost == null) {
                break missingId;
            }
            id = com.jalrinix.vvrs.R.id.section_text;
            TextView sectionText = (TextView) view.findViewById(id);
            if (sectionText == null) {
                break missingId;
            }
            id = com.jalrinix.vvrs.R.id.see_data;
            TextView seeData = (TextView) view.findViewById(id);
            if (seeData == null) {
                break missingId;
            }
            id = com.jalrinix.vvrs.R.id.spinner_fee_type;
            Spinner spinnerFeeType = (Spinner) view.findViewById(id);
            if (spinnerFeeType == null) {
                break missingId;
            }
            id = com.jalrinix.vvrs.R.id.tv_admin_complete_outstanding;
            TextView tvAdminCompleteOutstanding = (TextView) view.findViewById(id);
            if (tvAdminCompleteOutstanding == null) {
                break missingId;
            }
            id = com.jalrinix.vvrs.R.id.tv_class_nursery_to_six;
            TextView tvClassNurseryToSix = (TextView) view.findViewById(id);
            if (tvClassNurseryToSix == null) {
                break missingId;
            }
            id = com.jalrinix.vvrs.R.id.tv_class_seven_to_twelve;
            TextView tvClassSevenToTwelve = (TextView) view.findViewById(id);
            if (tvClassSevenToTwelve == null) {
                break missingId;
            }
            id = com.jalrinix.vvrs.R.id.tv_class_wise_outstanding;
            TextView tvClassWiseOutstanding = (TextView) view.findViewById(id);
            if (tvClassWiseOutstanding == null) {
                break missingId;
            }
            id = com.jalrinix.vvrs.R.id.tv_head_wise_outstanding;
            TextView tvHeadWiseOutstanding = (TextView) view.findViewById(id);
            if (tvHeadWiseOutstanding == null) {
                break missingId;
            }
            id = com.jalrinix.vvrs.R.id.tv_total_outstanding;
            TextView tvTotalOutstanding = (TextView) view.findViewById(id);
            if (tvTotalOutstanding == null) {
                break missingId;
            }

            // Reaching this point means all 19 views were found. The cast requires the passed view
            // to be a LinearLayout.
            return new ActivityDuesNewBinding((LinearLayout) view, appBarBinding, classSpinner, gridRec,
                    llSplitReportHips, monthSpinner, sectA, sectB, sectC, sectNa, sectionHost,
                    sectionText, seeData, spinnerFeeType, tvAdminCompleteOutstanding,
                    tvClassNurseryToSix, tvClassSevenToTwelve, tvClassWiseOutstanding,
                    tvHeadWiseOutstanding, tvTotalOutstanding);
        }
        // id still holds the lookup that failed. For example, if grid_rec is absent, id was last
        // set to grid_rec, and getResourceName turns it into a name of the form package:type/entry
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
