/*
 * Binds the adapter_omr_student_list layout, a CardView root holding six TextViews, one of them
 * tvOmrScanButton. The inflate overloads produce the view and hand it to bind, which checks each
 * child in turn. A binding is returned only when all six resolve; the first missing child ends the
 * search and is reported by resource name. The fields are public and final, so callers read views
 * straight from the binding.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class AdapterOmrStudentListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Declared as a TextView, so callers get it as a TextView whatever it shows.
   */
  @NonNull
  public final TextView tvOmrScanButton;

  /**
   * Five TextViews with the _house id suffix, looked up after tv_omr_scan_button in the order
   * admno, fname, name, rollno, sn.
   */
  @NonNull
  public final TextView tvStudentAdmnoHouse;

  @NonNull
  public final TextView tvStudentFnameHouse;

  @NonNull
  public final TextView tvStudentNameHouse;

  @NonNull
  public final TextView tvStudentRollnoHouse;

  @NonNull
  public final TextView tvStudentSnHouse;

  /**
   * Private, so every instance comes from bind with all six views already checked for null.
   */
  private AdapterOmrStudentListBinding(@NonNull CardView rootView,
      @NonNull TextView tvOmrScanButton, @NonNull TextView tvStudentAdmnoHouse,
      @NonNull TextView tvStudentFnameHouse, @NonNull TextView tvStudentNameHouse,
      @NonNull TextView tvStudentRollnoHouse, @NonNull TextView tvStudentSnHouse) {
    this.rootView = rootView;
    this.tvOmrScanButton = tvOmrScanButton;
    this.tvStudentAdmnoHouse = tvStudentAdmnoHouse;
    this.tvStudentFnameHouse = tvStudentFnameHouse;
    this.tvStudentNameHouse = tvStudentNameHouse;
    this.tvStudentRollnoHouse = tvStudentRollnoHouse;
    this.tvStudentSnHouse = tvStudentSnHouse;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterOmrStudentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterOmrStudentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies LayoutParams; attaching is a separate step that
    // dereferences parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_omr_student_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterOmrStudentListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Example: if tv_student_name_house and tv_student_sn_house are both missing, the first three
    // lookups succeed, the fourth breaks out, and only tv_student_name_house is named.
    missingId: {
      id = com.jalrinix.vvrs.R.id.tv_omr_scan_button;
      TextView tvOmrScanButton = rootView.findViewById(id);
      if (tvOmrScanButton == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_student_admno_house;
      TextView tvStudentAdmnoHouse = rootView.findViewById(id);
      if (tvStudentAdmnoHouse == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_student_fname_house;
      TextView tvStudentFnameHouse = rootView.findViewById(id);
      if (tvStudentFnameHouse == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_student_name_house;
      TextView tvStudentNameHouse = rootView.findViewById(id);
      if (tvStudentNameHouse == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_student_rollno_house;
      TextView tvStudentRollnoHouse = rootView.findViewById(id);
      if (tvStudentRollnoHouse == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_student_sn_house;
      TextView tvStudentSnHouse = rootView.findViewById(id);
      if (tvStudentSnHouse == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException.
      return new AdapterOmrStudentListBinding((CardView) rootView, tvOmrScanButton,
          tvStudentAdmnoHouse, tvStudentFnameHouse, tvStudentNameHouse, tvStudentRollnoHouse,
          tvStudentSnHouse);
    }
    // Converts the failing id into its resource name; an id unknown to these resources makes
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
