/*
 * Gives typed access to the activity_homework layout: a header sub-binding, a text view, a
 * RecyclerView and a DatePickerTimeline under one LinearLayout root. bind checks the four ids one
 * at a time in field order and builds the holder only when all are found. A miss ends the search
 * and throws a NullPointerException naming the id that failed; a child of the wrong type fails its
 * cast instead.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.badoualy.datepicker.DatePickerTimeline;
import com.jalrinix.schoolapp.R;

/**
 * Typed view references for activity_homework; ids after the header come from com.jalrinix.vvrs.R, not
 * the imported R.
 */
public final class ActivityHomeworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final TextView noWork;

  @NonNull
  public final RecyclerView recHomework;

  @NonNull
  public final DatePickerTimeline timeline;

  private ActivityHomeworkBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull TextView noWork,
      @NonNull RecyclerView recHomework, @NonNull DatePickerTimeline timeline) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.noWork = noWork;
    this.recHomework = recHomework;
    this.timeline = timeline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_homework, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeworkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      // This id and the ones after it are taken from com.jalrinix.vvrs.R, so they must exist in that
      // resource class.
      id = com.jalrinix.vvrs.R.id.no_work;
      // Lookups stop at the first miss: if rec_homework is absent, this lookup has already passed,
      // id then holds rec_homework's value, and the message names rec_homework even if timeline is
      // missing too.
      TextView noWork = rootView.findViewById(id);
      if (noWork == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rec_homework;
      RecyclerView recHomework = rootView.findViewById(id);
      if (recHomework == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.timeline;
      // findViewById is generic, so the assignment casts the result; a view with this id that is
      // not a DatePickerTimeline throws ClassCastException rather than the missing-view exception.
      DatePickerTimeline timeline = rootView.findViewById(id);
      if (timeline == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the cast requires the layout's root element to
      // be a LinearLayout.
      return new ActivityHomeworkBinding((LinearLayout) rootView, binding_appBar, noWork,
          recHomework, timeline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
