/*
 * Binds the staff face-attendance row layout, keeping its LinearLayout root, a circular image view
 * and two text views as final fields. Both inflate overloads end in bind. bind looks up each child
 * by id in a fixed order and builds the instance through the private constructor only when every
 * child exists. Since the references never change, a holder can keep one binding for the whole
 * life of its row.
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

import com.mikhaellopez.circularimageview.CircularImageView;
import com.jalrinix.schoolapp.R;

public final class AdapterFaceAttendanceStaffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularImageView civStaffPhoto;

  @NonNull
  public final TextView tvStaffMob;

  @NonNull
  public final TextView tvStaffName;

  private AdapterFaceAttendanceStaffBinding(@NonNull LinearLayout rootView,
      @NonNull CircularImageView civStaffPhoto, @NonNull TextView tvStaffMob,
      @NonNull TextView tvStaffName) {
    this.rootView = rootView;
    this.civStaffPhoto = civStaffPhoto;
    this.tvStaffMob = tvStaffMob;
    this.tvStaffName = tvStaffName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFaceAttendanceStaffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFaceAttendanceStaffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with false even when attaching, so the call returns the layout's own
    // root rather than the parent, while a non-null parent still supplies layout params. If
    // attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.adapter_face_attendance_staff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFaceAttendanceStaffBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = com.jalrinix.vvrs.R.id.civ_staff_photo;
      CircularImageView civStaffPhoto = rootView.findViewById(id);
      if (civStaffPhoto == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_staff_mob;
      TextView tvStaffMob = rootView.findViewById(id);
      if (tvStaffMob == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_staff_name;
      TextView tvStaffName = rootView.findViewById(id);
      if (tvStaffName == null) {
        break missingId;
      }

      // Reached only when all three lookups returned a view. The cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new AdapterFaceAttendanceStaffBinding((LinearLayout) rootView, civStaffPhoto,
          tvStaffMob, tvStaffName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
