/*
 * Binds the views of the activity_mark_attendance layout to typed fields, so callers reach the
 * header, calendar, class and session spinners, the four sec TextViews, the grid and the proceed
 * button without repeated lookups. Either inflate overload loads the layout and hands its root to
 * bind. bind looks up each required child in a fixed order and passes them all to the private
 * constructor. The header child is wrapped in its own DashboardHeaderBinding. The binding holds
 * only references, and a missing child stops construction with an exception that names it.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityMarkAttendanceBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; its RelativeLayout type comes from the cast made in
   * bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding built from the app_bar child rather than a plain view, so the header's own
   * views are reached through it.
   */
  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final CalendarView cal;

  @NonNull
  public final Spinner classSpinner;

  @NonNull
  public final TextView date;

  @NonNull
  public final FrameLayout frameSpinnerForCollege;

  @NonNull
  public final RecyclerView grid;

  @NonNull
  public final TextView proceedButton;

  @NonNull
  public final TextView sec0;

  @NonNull
  public final TextView sec1;

  @NonNull
  public final TextView sec2;

  @NonNull
  public final TextView sec3;

  @NonNull
  public final LinearLayout sectionHost;

  @NonNull
  public final TextView sectionText;

  @NonNull
  public final Spinner sessionSpinnerForCollege;

  @NonNull
  public final TextView tvAttSessionTitle;

  @NonNull
  public final TextView tvDateTitle;

  /**
   * Private so that every instance comes from bind, which has already rejected any null lookup
   * before calling here.
   */
  private ActivityMarkAttendanceBinding(@NonNull RelativeLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull CalendarView cal,
      @NonNull Spinner classSpinner, @NonNull TextView date,
      @NonNull FrameLayout frameSpinnerForCollege, @NonNull RecyclerView grid,
      @NonNull TextView proceedButton, @NonNull TextView sec0, @NonNull TextView sec1,
      @NonNull TextView sec2, @NonNull TextView sec3, @NonNull LinearLayout sectionHost,
      @NonNull TextView sectionText, @NonNull Spinner sessionSpinnerForCollege,
      @NonNull TextView tvAttSessionTitle, @NonNull TextView tvDateTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.cal = cal;
    this.classSpinner = classSpinner;
    this.date = date;
    this.frameSpinnerForCollege = frameSpinnerForCollege;
    this.grid = grid;
    this.proceedButton = proceedButton;
    this.sec0 = sec0;
    this.sec1 = sec1;
    this.sec2 = sec2;
    this.sec3 = sec3;
    this.sectionHost = sectionHost;
    this.sectionText = sectionText;
    this.sessionSpinnerForCollege = sessionSpinnerForCollege;
    this.tvAttSessionTitle = tvAttSessionTitle;
    this.tvDateTitle = tvDateTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that was passed to bind, which is the view to attach or set as
    // content.
    return rootView;
  }

  @NonNull
  public static ActivityMarkAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarkAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root instead of the
    // parent, and bind needs that root; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_mark_attendance, parent, false);
    // Passing true with a null parent throws NullPointerException at addView, so attaching needs a
    // real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarkAttendanceBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Leaving this labeled block early skips the return and falls through to the error path below,
    // with id still holding the lookup that failed.
    missingId: {
      // id is assigned before each lookup so that after a break it names exactly the view that was
      // not found.
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // The header is wrapped only after its view is known to exist, so
      // DashboardHeaderBinding.bind is never handed null from here.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      id = com.jalrinix.vvrs.R.id.cal;
      CalendarView cal = rootView.findViewById(id);
      if (cal == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.class_spinner;
      Spinner classSpinner = rootView.findViewById(id);
      if (classSpinner == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.frame_spinner_for_college;
      FrameLayout frameSpinnerForCollege = rootView.findViewById(id);
      if (frameSpinnerForCollege == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.grid;
      RecyclerView grid = rootView.findViewById(id);
      if (grid == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.proceed_button;
      TextView proceedButton = rootView.findViewById(id);
      if (proceedButton == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.sec_0;
      TextView sec0 = rootView.findViewById(id);
      if (sec0 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.sec_1;
      TextView sec1 = rootView.findViewById(id);
      if (sec1 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.sec_2;
      TextView sec2 = rootView.findViewById(id);
      if (sec2 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.sec_3;
      TextView sec3 = rootView.findViewById(id);
      if (sec3 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.section_host;
      LinearLayout sectionHost = rootView.findViewById(id);
      if (sectionHost == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.section_text;
      TextView sectionText = rootView.findViewById(id);
      if (sectionText == null) {
        break missingId;
      }

      id = R.id.session_spinner_for_college;
      Spinner sessionSpinnerForCollege = rootView.findViewById(id);
      if (sessionSpinnerForCollege == null) {
        break missingId;
      }

      id = R.id.tv_att_session_title;
      TextView tvAttSessionTitle = rootView.findViewById(id);
      if (tvAttSessionTitle == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_date_title;
      TextView tvDateTitle = rootView.findViewById(id);
      if (tvDateTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a RelativeLayout.
      return new ActivityMarkAttendanceBinding((RelativeLayout) rootView, binding_appBar, cal,
          classSpinner, date, frameSpinnerForCollege, grid, proceedButton, sec0, sec1, sec2, sec3,
          sectionHost, sectionText, sessionSpinnerForCollege, tvAttSessionTitle, tvDateTitle);
    }
    // Worked case: if sec_2 is absent, the lookups for app_bar through sec_1 succeed, the break
    // leaves id at sec_2's id, and the message reads "Missing required view with ID:
    // <package>:id/sec_2"; the views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
