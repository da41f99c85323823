/*
 * Binds the activity_timetable_unified layout: a LinearLayout root holding a FrameLayout container
 * and two TextViews. inflate inflates the root and optionally attaches it. bind then resolves the
 * three ids in order and either builds the binding or throws, naming the first missing id.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityTimetableUnifiedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain FrameLayout reference; this class only exposes it and puts nothing inside it.
   */
  @NonNull
  public final FrameLayout flFragmentContainer;

  @NonNull
  public final TextView tvTimetableModuleFirst;

  @NonNull
  public final TextView tvTimetableModuleSecond;

  /**
   * Receives views that bind has already null-checked. The constructor is private, so every
   * instance has passed those checks.
   */
  private ActivityTimetableUnifiedBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flFragmentContainer, @NonNull TextView tvTimetableModuleFirst,
      @NonNull TextView tvTimetableModuleSecond) {
    this.rootView = rootView;
    this.flFragmentContainer = flFragmentContainer;
    this.tvTimetableModuleFirst = tvTimetableModuleFirst;
    this.tvTimetableModuleSecond = tvTimetableModuleSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimetableUnifiedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimetableUnifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView means bind always receives the layout's own
    // LinearLayout root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_timetable_unified, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimetableUnifiedBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // fl_fragment_container comes from com.jalrinix.schoolapp.R while the labels' ids come from
      // com.jalrinix.vvrs.R; a mismatch with the inflated layout makes findViewById return null and
      // bind throw.
      id = R.id.fl_fragment_container;
      FrameLayout flFragmentContainer = rootView.findViewById(id);
      if (flFragmentContainer == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_timetable_module_first;
      TextView tvTimetableModuleFirst = rootView.findViewById(id);
      if (tvTimetableModuleFirst == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_timetable_module_second;
      TextView tvTimetableModuleSecond = rootView.findViewById(id);
      if (tvTimetableModuleSecond == null) {
        break missingId;
      }

      // With all three views found, the only remaining failure is the cast: a root that is not a
      // LinearLayout throws ClassCastException here.
      return new ActivityTimetableUnifiedBinding((LinearLayout) rootView, flFragmentContainer,
          tvTimetableModuleFirst, tvTimetableModuleSecond);
    }
    // If tv_timetable_module_second alone is missing, the first two lookups pass and id still
    // holds its value, so the message names that label's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
