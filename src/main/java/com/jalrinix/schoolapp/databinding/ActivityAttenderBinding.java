/*
 * Binds the activity_attender layout. inflate creates the tree from that resource, and bind finds
 * the app_bar header and four text views by ID, then hands them to the private constructor. The
 * header is wrapped in a DashboardHeaderBinding. The IDs are checked in the order app_bar, f_mob,
 * father_name, m_mob, mother_name, and the first absent one ends bind with a NullPointerException
 * naming it.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

@SuppressWarnings("ALL")
public final class ActivityAttenderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final TextView fMob;

  @NonNull
  public final TextView fatherName;

  @NonNull
  public final TextView mMob;

  @NonNull
  public final TextView motherName;

  /**
   * Takes the views in the order bind passes them. All four text parameters share the TextView
   * type, so a swapped argument would still compile.
   */
  private ActivityAttenderBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull TextView fMob,
      @NonNull TextView fatherName, @NonNull TextView mMob, @NonNull TextView motherName) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.fMob = fMob;
    this.fatherName = fatherName;
    this.mMob = mMob;
    this.motherName = motherName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is fixed at false so that bind gets this layout's root. With attachToParent
    // true and a null parent, the addView call below fails.
    View root = inflater.inflate(R.layout.activity_attender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttenderBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception below.
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(R.id.app_bar);
      if (appBar == null) {
        break missingId;
      }
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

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

      // The cast assumes the root is a LinearLayout. Any other root type throws ClassCastException
      // instead of the missing-view exception.
      return new ActivityAttenderBinding((LinearLayout) rootView, binding_appBar, fMob, fatherName,
          mMob, motherName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
