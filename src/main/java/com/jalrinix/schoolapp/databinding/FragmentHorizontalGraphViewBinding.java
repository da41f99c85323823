/*
 * Gives typed access to the two child views of the horizontal graph layout, a HorizontalGraphView
 * and a TextView, under a LinearLayout root. inflate creates the layout and passes its root to
 * bind. bind finds both views by ID and builds the binding only if neither is missing; otherwise
 * it throws with the missing ID's resource name.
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
import com.jalrinix.schoolapp.test.HorizontalGraphView;

public final class FragmentHorizontalGraphViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalGraphView hgvSchoolInfo;

  @NonNull
  public final TextView tvStudentStrengthDetail;

  private FragmentHorizontalGraphViewBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalGraphView hgvSchoolInfo, @NonNull TextView tvStudentStrengthDetail) {
    this.rootView = rootView;
    this.hgvSchoolInfo = hgvSchoolInfo;
    this.tvStudentStrengthDetail = tvStudentStrengthDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHorizontalGraphViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHorizontalGraphViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_horizontal_graph_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHorizontalGraphViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike the other bindings here, both IDs come from com.jalrinix.schoolapp.R, the same
      // class as the layout.
      id = R.id.hgv_school_info;
      HorizontalGraphView hgvSchoolInfo = rootView.findViewById(id);
      if (hgvSchoolInfo == null) {
        break missingId;
      }

      id = R.id.tv_student_strength_detail;
      TextView tvStudentStrengthDetail = rootView.findViewById(id);
      if (tvStudentStrengthDetail == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout, matching the type getRoot returns.
      return new FragmentHorizontalGraphViewBinding((LinearLayout) rootView, hgvSchoolInfo,
          tvStudentStrengthDetail);
    }
    // Reached only by a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
