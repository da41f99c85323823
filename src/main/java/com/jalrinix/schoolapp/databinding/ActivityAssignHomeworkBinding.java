/*
 * Provides typed references for the homework screen: a header, an empty-state label, a list and a
 * date timeline. inflate delegates to bind, which checks the four children in order and builds the
 * header's nested binding first. It throws a NullPointerException naming the first id that is
 * absent.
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

public final class ActivityAssignHomeworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final TextView noWork;

  @NonNull
  public final RecyclerView recHomework;

  /**
   * Date strip from the datepicker library, held as its concrete type so callers can use its own
   * API without casting.
   */
  @NonNull
  public final DatePickerTimeline timeline;

  private ActivityAssignHomeworkBinding(@NonNull LinearLayout rootView,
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
  public static ActivityAssignHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssignHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the parent only lends layout params, and addView then attaches when
    // asked. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_assign_homework, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssignHomeworkBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break anywhere below skips the return and leaves id at the failing lookup. For example, a
    // missing timeline is reported as timeline after the other three views were found.
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      id = com.jalrinix.vvrs.R.id.no_work;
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
      DatePickerTimeline timeline = rootView.findViewById(id);
      if (timeline == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for a differently rooted view.
      return new ActivityAssignHomeworkBinding((LinearLayout) rootView, binding_appBar, noWork,
          recHomework, timeline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
