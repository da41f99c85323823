/*
 * Wraps the views of the adapter_section_update layout, a LinearLayout root with a UserSpinner and
 * five TextViews, in typed final fields so callers skip repeated lookups. Both inflate overloads
 * end in bind, which searches the root for each child by id in a fixed order and either builds the
 * binding or throws naming the first view not found.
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
import com.jalrinix.schoolapp.widget.UserSpinner;

public final class AdapterSectionUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UserSpinner spinnerStudentSection;

  @NonNull
  public final TextView tvIdno;

  @NonNull
  public final TextView tvSec;

  @NonNull
  public final TextView tvStudentFatherName;

  @NonNull
  public final TextView tvStudentName;

  @NonNull
  public final TextView tvStudentRoll;

  private AdapterSectionUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull UserSpinner spinnerStudentSection, @NonNull TextView tvIdno, @NonNull TextView tvSec,
      @NonNull TextView tvStudentFatherName, @NonNull TextView tvStudentName,
      @NonNull TextView tvStudentRoll) {
    this.rootView = rootView;
    this.spinnerStudentSection = spinnerStudentSection;
    this.tvIdno = tvIdno;
    this.tvSec = tvSec;
    this.tvStudentFatherName = tvStudentFatherName;
    this.tvStudentName = tvStudentName;
    this.tvStudentRoll = tvStudentRoll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSectionUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSectionUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, so
    // bind always receives the row root; the parent, when non-null, still supplies layout params,
    // and attaching happens by hand below.
    View root = inflater.inflate(R.layout.adapter_section_update, parent, false);
    // A true flag needs a non-null parent, otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSectionUpdateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block, skipping the return and reaching the throw with id
    // still set to the view that was missing.
    missingId: {
      id = com.jalrinix.vvrs.R.id.spinner_student_section;
      UserSpinner spinnerStudentSection = rootView.findViewById(id);
      if (spinnerStudentSection == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_idno;
      TextView tvIdno = rootView.findViewById(id);
      if (tvIdno == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_sec;
      TextView tvSec = rootView.findViewById(id);
      if (tvSec == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_student_father_name;
      TextView tvStudentFatherName = rootView.findViewById(id);
      if (tvStudentFatherName == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_student_name;
      TextView tvStudentName = rootView.findViewById(id);
      if (tvStudentName == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_student_roll;
      TextView tvStudentRoll = rootView.findViewById(id);
      if (tvStudentRoll == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a LinearLayout; any other root throws
      // ClassCastException.
      return new AdapterSectionUpdateBinding((LinearLayout) rootView, spinnerStudentSection, tvIdno,
          tvSec, tvStudentFatherName, tvStudentName, tvStudentRoll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
