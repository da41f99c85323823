/*
 * Binds the activity_add_achievement layout: a LinearLayout root with an included dashboard
 * header, a Spinner, a RecyclerView, four TextViews named se_a, se_b, se_c and se_na, a search
 * EditText and a LinearLayout section host. bind() walks these nine in declaration order, wraps
 * the header in a DashboardHeaderBinding, and returns a binding only when every one is present.
 * Both inflate overloads end in bind(), so a layout edit that drops or renames any of these ids
 * shows up as an exception at inflation time.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityAddAchievementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final Spinner classPerformSpin;

  @NonNull
  public final RecyclerView recAchTeacher;

  @NonNull
  public final TextView seA;

  @NonNull
  public final TextView seB;

  @NonNull
  public final TextView seC;

  @NonNull
  public final TextView seNa;

  @NonNull
  public final EditText searchBox;

  /**
   * This is held separately from the four se_* TextViews. The binding does not record whether they
   * sit inside it, only that each exists somewhere under the root.
   */
  @NonNull
  public final LinearLayout sectionHostAch;

  private ActivityAddAchievementBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull Spinner classPerformSpin,
      @NonNull RecyclerView recAchTeacher, @NonNull TextView seA, @NonNull TextView seB,
      @NonNull TextView seC, @NonNull TextView seNa, @NonNull EditText searchBox,
      @NonNull LinearLayout sectionHostAch) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.classPerformSpin = classPerformSpin;
    this.recAchTeacher = recAchTeacher;
    this.seA = seA;
    this.seB = seB;
    this.seC = seC;
    this.seNa = seNa;
    this.searchBox = searchBox;
    this.sectionHostAch = sectionHostAch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddAchievementBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload uses no parent, so the root is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_achievement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddAchievementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first missing id. For example, if se_b is absent, se_a has already been
    // found, id is left at se_b, and the remaining views are never searched.
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(R.id.app_bar);
      if (appBar == null) {
        break missingId;
      }
      // This is built before the other lookups, so it exists even when a later view turns out to
      // be missing, in which case it is simply dropped.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      id = com.jalrinix.vvrs.R.id.class_perform_spin;
      Spinner classPerformSpin = rootView.findViewById(com.jalrinix.vvrs.R.id.class_perform_spin);
      if (classPerformSpin == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rec_ach_teacher;
      RecyclerView recAchTeacher = rootView.findViewById(com.jalrinix.vvrs.R.id.rec_ach_teacher);
      if (recAchTeacher == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.se_a;
      TextView seA = rootView.findViewById(com.jalrinix.vvrs.R.id.se_a);
      if (seA == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.se_b;
      TextView seB = rootView.findViewById(com.jalrinix.vvrs.R.id.se_b);
      if (seB == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.se_c;
      TextView seC = rootView.findViewById(com.jalrinix.vvrs.R.id.se_c);
      if (seC == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.se_na;
      TextView seNa = rootView.findViewById(com.jalrinix.vvrs.R.id.se_na);
      if (seNa == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.search_box;
      EditText searchBox = rootView.findViewById(com.jalrinix.vvrs.R.id.search_box);
      if (searchBox == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.section_host_ach;
      LinearLayout sectionHostAch = rootView.findViewById(com.jalrinix.vvrs.R.id.section_host_ach);
      if (sectionHostAch == null) {
        break missingId;
      }

      return new ActivityAddAchievementBinding((LinearLayout) rootView, binding_appBar,
          classPerformSpin, recAchTeacher, seA, seB, seC, seNa, searchBox, sectionHostAch);
    }
    // getResourceName converts the saved numeric id to its resource name, so the message names the
    // view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
