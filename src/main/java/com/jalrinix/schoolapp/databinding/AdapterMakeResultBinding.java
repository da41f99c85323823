/*
 * Binds the adapter_make_result layout. It finds twenty-five child views by id under a
 * LinearLayout root and exposes them as final fields, so callers can use the views without looking
 * them up again. Callers either call inflate, which inflates the layout, optionally adds it to a
 * parent and then delegates to bind, or call bind on a view they already have. bind checks every
 * view in a fixed order and either returns a fully populated instance or throws at the first
 * missing one, so a returned instance never holds a null field.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jalrinix.schoolapp.R;

public final class AdapterMakeResultBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; it is the exact view passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * TILSub1 to TILSub9 are TextInputLayouts found by the TIL_sub ids; bind looks them up before
   * any other child.
   */
  @NonNull
  public final TextInputLayout TILSub1;

  @NonNull
  public final TextInputLayout TILSub2;

  @NonNull
  public final TextInputLayout TILSub3;

  @NonNull
  public final TextInputLayout TILSub4;

  @NonNull
  public final TextInputLayout TILSub5;

  @NonNull
  public final TextInputLayout TILSub6;

  @NonNull
  public final TextInputLayout TILSub7;

  @NonNull
  public final TextInputLayout TILSub8;

  @NonNull
  public final TextInputLayout TILSub9;

  /**
   * Three LinearLayouts found by the sub_row ids; bind requires all three, just as it requires
   * every other field.
   */
  @NonNull
  public final LinearLayout subRow1;

  @NonNull
  public final LinearLayout subRow2;

  @NonNull
  public final LinearLayout subRow3;

  /**
   * subject1 to subject9 are TextInputEditTexts found by the subject ids, after the rows; each is
   * assigned once in the constructor and never replaced.
   */
  @NonNull
  public final TextInputEditText subject1;

  @NonNull
  public final TextInputEditText subject2;

  @NonNull
  public final TextInputEditText subject3;

  @NonNull
  public final TextInputEditText subject4;

  @NonNull
  public final TextInputEditText subject5;

  @NonNull
  public final TextInputEditText subject6;

  @NonNull
  public final TextInputEditText subject7;

  @NonNull
  public final TextInputEditText subject8;

  @NonNull
  public final TextInputEditText subject9;

  /**
   * Four TextViews, the last views bind looks up: tv_adm, tv_fname, tv_roll_number, then
   * tv_student_name.
   */
  @NonNull
  public final TextView tvAdm;

  @NonNull
  public final TextView tvFname;

  @NonNull
  public final TextView tvRollNumber;

  @NonNull
  public final TextView tvStudentName;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument
   * before calling it.
   */
  private AdapterMakeResultBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayout TILSub1,
      @NonNull TextInputLayout TILSub2, @NonNull TextInputLayout TILSub3,
      @NonNull TextInputLayout TILSub4, @NonNull TextInputLayout TILSub5,
      @NonNull TextInputLayout TILSub6, @NonNull TextInputLayout TILSub7,
      @NonNull TextInputLayout TILSub8, @NonNull TextInputLayout TILSub9,
      @NonNull LinearLayout subRow1, @NonNull LinearLayout subRow2, @NonNull LinearLayout subRow3,
      @NonNull TextInputEditText subject1, @NonNull TextInputEditText subject2,
      @NonNull TextInputEditText subject3, @NonNull TextInputEditText subject4,
      @NonNull TextInputEditText subject5, @NonNull TextInputEditText subject6,
      @NonNull TextInputEditText subject7, @NonNull TextInputEditText subject8,
      @NonNull TextInputEditText subject9, @NonNull TextView tvAdm, @NonNull TextView tvFname,
      @NonNull TextView tvRollNumber, @NonNull TextView tvStudentName) {
    this.rootView = rootView;
    this.TILSub1 = TILSub1;
    this.TILSub2 = TILSub2;
    this.TILSub3 = TILSub3;
    this.TILSub4 = TILSub4;
    this.TILSub5 = TILSub5;
    this.TILSub6 = TILSub6;
    this.TILSub7 = TILSub7;
    this.TILSub8 = TILSub8;
    this.TILSub9 = TILSub9;
    this.subRow1 = subRow1;
    this.subRow2 = subRow2;
    this.subRow3 = subRow3;
    this.subject1 = subject1;
    this.subject2 = subject2;
    this.subject3 = subject3;
    this.subject4 = subject4;
    this.subject5 = subject5;
    this.subject6 = subject6;
    this.subject7 = subject7;
    this.subject8 = subject8;
    this.subject9 = subject9;
    this.tvAdm = tvAdm;
    this.tvFname = tvFname;
    this.tvRollNumber = tvRollNumber;
    this.tvStudentName = tvStudentName;
  }

  /**
   * The narrowed LinearLayout return type lets callers use the root as a LinearLayout without a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no parent-derived LayoutParams
   * until a caller adds it to a container.
   */
  @NonNull
  public static AdapterMakeResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMakeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: a non-null parent still supplies LayoutParams, and
    // attaching is left to the explicit step below. Because of that, bind always receives the
    // layout's own root, never the parent.
    View root = inflater.inflate(R.layout.adapter_make_result, parent, false);
    // When attachToParent is true, parent is dereferenced, so it must be non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view in field order; a null result stops the sequence, and the exception names
   * that view. Example: if only subject_4 is absent, the nine TIL_sub lookups, the three rows and
   * subject_1 to subject_3 succeed, then subject_4 fails and the message names subject_4.
   */
  @NonNull
  public static AdapterMakeResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block works as a forward jump. Only a run where every lookup succeeds reaches
    // the return inside it, and any break falls through to the throw after it.
    missingId: {
      id = com.jalrinix.vvrs.R.id.TIL_sub_1;
      TextInputLayout TILSub1 = rootView.findViewById(id);
      if (TILSub1 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.TIL_sub_2;
      TextInputLayout TILSub2 = rootView.findViewById(id);
      if (TILSub2 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.TIL_sub_3;
      TextInputLayout TILSub3 = rootView.findViewById(id);
      if (TILSub3 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.TIL_sub_4;
      TextInputLayout TILSub4 = rootView.findViewById(id);
      if (TILSub4 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.TIL_sub_5;
      TextInputLayout TILSub5 = rootView.findViewById(id);
      if (TILSub5 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.TIL_sub_6;
      TextInputLayout TILSub6 = rootView.findViewById(id);
      if (TILSub6 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.TIL_sub_7;
      TextInputLayout TILSub7 = rootView.findViewById(id);
      if (TILSub7 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.TIL_sub_8;
      TextInputLayout TILSub8 = rootView.findViewById(id);
      if (TILSub8 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.TIL_sub_9;
      TextInputLayout TILSub9 = rootView.findViewById(id);
      if (TILSub9 == null) {
        break missingId;
      }

      // The rows are checked only after all nine text input layouts were found, so a missing row
      // is reported only when those nine are present.
      id = com.jalrinix.vvrs.R.id.sub_row_1;
      LinearLayout subRow1 = rootView.findViewById(id);
      if (subRow1 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.sub_row_2;
      LinearLayout subRow2 = rootView.findViewById(id);
      if (subRow2 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.sub_row_3;
      LinearLayout subRow3 = rootView.findViewById(id);
      if (subRow3 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.subject_1;
      TextInputEditText subject1 = rootView.findViewById(id);
      if (subject1 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.subject_2;
      TextInputEditText subject2 = rootView.findViewById(id);
      if (subject2 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.subject_3;
      TextInputEditText subject3 = rootView.findViewById(id);
      if (subject3 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.subject_4;
      TextInputEditText subject4 = rootView.findViewById(id);
      if (subject4 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.subject_5;
      TextInputEditText subject5 = rootView.findViewById(id);
      if (subject5 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.subject_6;
      TextInputEditText subject6 = rootView.findViewById(id);
      if (subject6 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.subject_7;
      TextInputEditText subject7 = rootView.findViewById(id);
      if (subject7 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.subject_8;
      TextInputEditText subject8 = rootView.findViewById(id);
      if (subject8 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.subject_9;
      TextInputEditText subject9 = rootView.findViewById(id);
      if (subject9 == null) {
        break missingId;
      }

      // The TextViews come last, so when several views are missing, any missing TIL, row or
      // subject view is reported ahead of a missing TextView.
      id = com.jalrinix.vvrs.R.id.tv_adm;
      TextView tvAdm = rootView.findViewById(id);
      if (tvAdm == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_fname;
      TextView tvFname = rootView.findViewById(id);
      if (tvFname == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_roll_number;
      TextView tvRollNumber = rootView.findViewById(id);
      if (tvRollNumber == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_student_name;
      TextView tvStudentName = rootView.findViewById(id);
      if (tvStudentName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup passed; a root of another type
      // fails here with ClassCastException.
      return new AdapterMakeResultBinding((LinearLayout) rootView, TILSub1, TILSub2, TILSub3,
          TILSub4, TILSub5, TILSub6, TILSub7, TILSub8, TILSub9, subRow1, subRow2, subRow3,
          subject1, subject2, subject3, subject4, subject5, subject6, subject7, subject8, subject9,
          tvAdm, tvFname, tvRollNumber, tvStudentName);
    }
    // Turns the numeric id left by the failing lookup into its resource name for the message;
    // getResourceName throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is built on this path, because the constructor runs only after every lookup passed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
