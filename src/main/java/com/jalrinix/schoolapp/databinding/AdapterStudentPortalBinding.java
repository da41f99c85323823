/*
 * Binds the adapter_student_portal layout, a LinearLayout with a name text view and a roll number
 * text view, so a row can set its text without repeated lookups. Both inflate overloads end in
 * bind, which returns the holder only when both children are found and otherwise throws, naming
 * the missing id.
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

public final class AdapterStudentPortalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView studentName;

  @NonNull
  public final TextView tvRollNo;

  private AdapterStudentPortalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView studentName, @NonNull TextView tvRollNo) {
    this.rootView = rootView;
    this.studentName = studentName;
    this.tvRollNo = tvRollNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterStudentPortalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterStudentPortalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_student_portal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterStudentPortalBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id reported in the exception.
    int id;
    missingId: {
      // The name view's id comes from the app's own R, while the roll number id below comes from
      // com.jalrinix.vvrs.R. Both are searched in the same inflated tree.
      id = R.id.student_name;
      TextView studentName = rootView.findViewById(id);
      if (studentName == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_roll_no;
      TextView tvRollNo = rootView.findViewById(id);
      if (tvRollNo == null) {
        break missingId;
      }

      // Passing bind a view whose root is not a LinearLayout throws ClassCastException here.
      return new AdapterStudentPortalBinding((LinearLayout) rootView, studentName, tvRollNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
