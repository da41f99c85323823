/*
 * Gives typed access to the views of the activity_online_study_class_selection layout. inflate
 * builds the tree and passes its root to bind. bind finds five text views and one RecyclerView by
 * id and stores them, with the root cast to LinearLayout, in final fields. A missing id makes bind
 * throw NullPointerException naming the first one it failed on.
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

import com.jalrinix.schoolapp.R;

public final class ActivityOnlineStudyClassSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fMob;

  @NonNull
  public final TextView fatherName;

  @NonNull
  public final TextView mMob;

  @NonNull
  public final TextView motherName;

  @NonNull
  public final RecyclerView recClassOnlineStudy;

  @NonNull
  public final TextView tvClassStudyNext;

  /**
   * Private, so instances come only from bind once all six views have been found.
   */
  private ActivityOnlineStudyClassSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fMob, @NonNull TextView fatherName, @NonNull TextView mMob,
      @NonNull TextView motherName, @NonNull RecyclerView recClassOnlineStudy,
      @NonNull TextView tvClassStudyNext) {
    this.rootView = rootView;
    this.fMob = fMob;
    this.fatherName = fatherName;
    this.mMob = mMob;
    this.motherName = motherName;
    this.recClassOnlineStudy = recClassOnlineStudy;
    this.tvClassStudyNext = tvClassStudyNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnlineStudyClassSelectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element's XML layout params are not applied, and the
    // result is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlineStudyClassSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand, so bind always gets the layout root and not the parent. With
    // attachToParent true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_online_study_class_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnlineStudyClassSelectionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // id is updated before each lookup, so on a break it names the view that was not found.
      // Checks run in field order, and only the first failure is reported.
      id = com.jalrinix.vvrs.R.id.f_mob;
      TextView fMob = rootView.findViewById(com.jalrinix.vvrs.R.id.f_mob);
      if (fMob == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.father_name;
      TextView fatherName = rootView.findViewById(com.jalrinix.vvrs.R.id.father_name);
      if (fatherName == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.m_mob;
      TextView mMob = rootView.findViewById(com.jalrinix.vvrs.R.id.m_mob);
      if (mMob == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.mother_name;
      TextView motherName = rootView.findViewById(com.jalrinix.vvrs.R.id.mother_name);
      if (motherName == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rec_class_online_study;
      RecyclerView recClassOnlineStudy = rootView.findViewById(com.jalrinix.vvrs.R.id.rec_class_online_study);
      if (recClassOnlineStudy == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_class_study_next;
      TextView tvClassStudyNext = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_class_study_next);
      if (tvClassStudyNext == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root throws
      // ClassCastException here.
      return new ActivityOnlineStudyClassSelectionBinding((LinearLayout) rootView, fMob, fatherName,
          mMob, motherName, recClassOnlineStudy, tvClassStudyNext);
    }
    // Reached only by a break. getResourceName converts the int id into its package:type/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
