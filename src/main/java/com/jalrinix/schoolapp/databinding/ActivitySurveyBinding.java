/*
 * Binds the survey layout's text inputs, radio buttons, radio groups, guardian-name text and
 * submit text to typed fields. inflate builds the layout and hands its root to bind, which looks
 * up each of the twenty views in a fixed order and throws on the first one not found, naming its
 * resource. Unlike the attendance and syllabus bindings, there is no nested header binding and the
 * root is a LinearLayout. Radio buttons and their groups are bound separately, so a caller can
 * read a choice either from a group's checked id or from each button's checked state.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.jalrinix.schoolapp.R;

public final class ActivitySurveyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The TextInputEditText fields are Material text inputs; their contents are read through getText
   * like any EditText.
   */
  @NonNull
  public final TextInputEditText etNotSat;

  @NonNull
  public final TextInputEditText etPhone;

  @NonNull
  public final TextInputEditText etSugg;

  /**
   * The six numbered radio buttons are held one by one rather than as an array, so code that
   * handles them together must list each field.
   */
  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb2;

  @NonNull
  public final RadioButton rb3;

  @NonNull
  public final RadioButton rb4;

  @NonNull
  public final RadioButton rb5;

  @NonNull
  public final RadioButton rb6;

  @NonNull
  public final RadioButton rbHrdNo;

  @NonNull
  public final RadioButton rbHrdYes;

  @NonNull
  public final RadioButton rbSatNo;

  @NonNull
  public final RadioButton rbSatYes;

  /**
   * Groups are held alongside their buttons; getCheckedRadioButtonId on a group returns the id of
   * the checked button, or -1 if none is checked.
   */
  @NonNull
  public final RadioGroup rgHrd;

  @NonNull
  public final RadioGroup rgIsSatisfied;

  @NonNull
  public final RadioGroup rgSendMonth;

  @NonNull
  public final TextInputEditText tielClsName;

  @NonNull
  public final TextInputEditText tielStudentName;

  @NonNull
  public final TextView tvGuardianName;

  @NonNull
  public final TextView tvSurveySubmit;

  /**
   * Parameter order must match the argument order in bind. Ten RadioButton parameters sit in a
   * row, so swapping two of them still compiles and silently binds one field to the other's view.
   */
  private ActivitySurveyBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText etNotSat,
      @NonNull TextInputEditText etPhone, @NonNull TextInputEditText etSugg,
      @NonNull RadioButton rb1, @NonNull RadioButton rb2, @NonNull RadioButton rb3,
      @NonNull RadioButton rb4, @NonNull RadioButton rb5, @NonNull RadioButton rb6,
      @NonNull RadioButton rbHrdNo, @NonNull RadioButton rbHrdYes, @NonNull RadioButton rbSatNo,
      @NonNull RadioButton rbSatYes, @NonNull RadioGroup rgHrd, @NonNull RadioGroup rgIsSatisfied,
      @NonNull RadioGroup rgSendMonth, @NonNull TextInputEditText tielClsName,
      @NonNull TextInputEditText tielStudentName, @NonNull TextView tvGuardianName,
      @NonNull TextView tvSurveySubmit) {
    this.rootView = rootView;
    this.etNotSat = etNotSat;
    this.etPhone = etPhone;
    this.etSugg = etSugg;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.rb3 = rb3;
    this.rb4 = rb4;
    this.rb5 = rb5;
    this.rb6 = rb6;
    this.rbHrdNo = rbHrdNo;
    this.rbHrdYes = rbHrdYes;
    this.rbSatNo = rbSatNo;
    this.rbSatYes = rbSatYes;
    this.rgHrd = rgHrd;
    this.rgIsSatisfied = rgIsSatisfied;
    this.rgSendMonth = rgSendMonth;
    this.tielClsName = tielClsName;
    this.tielStudentName = tielStudentName;
    this.tvGuardianName = tvGuardianName;
    this.tvSurveySubmit = tvSurveySubmit;
  }

  /**
   * Typed as LinearLayout, the same type bind casts the root to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the step below; parent, if given, only shapes the root's layout
    // params.
    View root = inflater.inflate(R.layout.activity_survey, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySurveyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Each break jumps past the return to the exception code, with id left at the lookup that
    // failed.
    missingId: {
      // Ids alternate between com.jalrinix.vvrs.R and com.jalrinix.schoolapp.R; the radio buttons use the
      // latter, the groups and text fields the former.
      id = com.jalrinix.vvrs.R.id.et_not_sat;
      TextInputEditText etNotSat = rootView.findViewById(id);
      if (etNotSat == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.et_phone;
      TextInputEditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.et_sugg;
      TextInputEditText etSugg = rootView.findViewById(id);
      if (etSugg == null) {
        break missingId;
      }

      // The rb_1 to rb_6 lookups run in numeric order, so with several absent the lowest-numbered
      // one is reported.
      id = R.id.rb_1;
      RadioButton rb1 = rootView.findViewById(id);
      if (rb1 == null) {
        break missingId;
      }

      id = R.id.rb_2;
      RadioButton rb2 = rootView.findViewById(id);
      if (rb2 == null) {
        break missingId;
      }

      id = R.id.rb_3;
      RadioButton rb3 = rootView.findViewById(id);
      if (rb3 == null) {
        break missingId;
      }

      id = R.id.rb_4;
      RadioButton rb4 = rootView.findViewById(id);
      if (rb4 == null) {
        break missingId;
      }

      id = R.id.rb_5;
      RadioButton rb5 = rootView.findViewById(id);
      if (rb5 == null) {
        break missingId;
      }

      id = R.id.rb_6;
      RadioButton rb6 = rootView.findViewById(id);
      if (rb6 == null) {
        break missingId;
      }

      id = R.id.rb_hrd_no;
      RadioButton rbHrdNo = rootView.findViewById(id);
      if (rbHrdNo == null) {
        break missingId;
      }

      id = R.id.rb_hrd_yes;
      RadioButton rbHrdYes = rootView.findViewById(id);
      if (rbHrdYes == null) {
        break missingId;
      }

      id = R.id.rb_sat_no;
      RadioButton rbSatNo = rootView.findViewById(id);
      if (rbSatNo == null) {
        break missingId;
      }

      id = R.id.rb_sat_yes;
      RadioButton rbSatYes = rootView.findViewById(id);
      if (rbSatYes == null) {
        break missingId;
      }

      // The groups are looked up after all their buttons, so a missing button is reported before a
      // missing group.
      id = com.jalrinix.vvrs.R.id.rg_hrd;
      RadioGroup rgHrd = rootView.findViewById(id);
      if (rgHrd == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rg_is_satisfied;
      RadioGroup rgIsSatisfied = rootView.findViewById(id);
      if (rgIsSatisfied == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rg_send_month;
      RadioGroup rgSendMonth = rootView.findViewById(id);
      if (rgSendMonth == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tiel_cls_name;
      TextInputEditText tielClsName = rootView.findViewById(id);
      if (tielClsName == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tiel_student_name;
      TextInputEditText tielStudentName = rootView.findViewById(id);
      if (tielStudentName == null) {
        break missingId;
      }

      // tv_guardian_name and tv_survey_submit are plain TextViews, not inputs.
      id = com.jalrinix.vvrs.R.id.tv_guardian_name;
      TextView tvGuardianName = rootView.findViewById(id);
      if (tvGuardianName == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_survey_submit;
      TextView tvSurveySubmit = rootView.findViewById(id);
      if (tvSurveySubmit == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivitySurveyBinding((LinearLayout) rootView, etNotSat, etPhone, etSugg, rb1, rb2,
          rb3, rb4, rb5, rb6, rbHrdNo, rbHrdYes, rbSatNo, rbSatYes, rgHrd, rgIsSatisfied,
          rgSendMonth, tielClsName, tielStudentName, tvGuardianName, tvSurveySubmit);
    }
    // Reached only after a break; id is the first view in lookup order that was absent, turned
    // into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
