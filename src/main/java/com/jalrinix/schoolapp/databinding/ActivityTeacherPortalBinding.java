/*
 * Binds the teacher portal layout to three typed references: a header binding, a RecyclerView and
 * an EditText. Both inflate paths expand the layout and hand the root to bind. bind resolves the
 * header, then the list, then the search box, and throws on the first one missing. Fields are
 * final and all non-null once built.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityTeacherPortalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final RecyclerView recTeacher;

  /**
   * Typed as EditText, so callers can read and watch its text directly.
   */
  @NonNull
  public final EditText searchBox;

  private ActivityTeacherPortalBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull RecyclerView recTeacher,
      @NonNull EditText searchBox) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.recTeacher = recTeacher;
    this.searchBox = searchBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeacherPortalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherPortalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false always keeps the inflater from attaching. Attaching, if requested, happens only in the
    // branch below.
    View root = inflater.inflate(R.layout.activity_teacher_portal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherPortalBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves it naming the view that was not found.
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // Header views are resolved inside DashboardHeaderBinding, and this class keeps only the
      // resulting binding.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      // IDs here come from com.jalrinix.vvrs.R and must match those in the layout.
      id = com.jalrinix.vvrs.R.id.rec_teacher;
      RecyclerView recTeacher = rootView.findViewById(id);
      if (recTeacher == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.search_box;
      // The result is assigned to EditText. A different view type under search_box fails with a
      // ClassCastException instead of the missing-ID error.
      EditText searchBox = rootView.findViewById(id);
      if (searchBox == null) {
        break missingId;
      }

      return new ActivityTeacherPortalBinding((LinearLayout) rootView, binding_appBar, recTeacher,
          searchBox);
    }
    // For example, with the list present but search_box absent, id holds the search_box ID, and
    // the message ends with its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
