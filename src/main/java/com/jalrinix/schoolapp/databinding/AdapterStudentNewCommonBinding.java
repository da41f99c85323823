/*
 * Binds the adapter_student_new_common layout, a CardView root, to typed final fields: a
 * CircularImageView, a LinearLayout, two RadioButtons, a RadioGroup and three TextViews. Its
 * fields match AdapterStudentLateBinding without the rgStudentAttLate button, so bind makes eight
 * lookups instead of nine. Callers reach bind through either inflate overload or by passing a root
 * inflated elsewhere. bind throws on the first absent view, so a returned binding has no null
 * field.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.jalrinix.schoolapp.R;

public final class AdapterStudentNewCommonBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot typed as CardView rather than plain View.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CircularImageView civStudentImageAtt;

  @NonNull
  public final LinearLayout llStudentListHost;

  @NonNull
  public final RadioButton rgStudentAttAbsent;

  @NonNull
  public final RadioButton rgStudentAttPresent;

  @NonNull
  public final RadioGroup rgStudentAttendanceLate;

  @NonNull
  public final TextView tvAdm;

  @NonNull
  public final TextView tvRoll;

  @NonNull
  public final TextView tvStudentName;

  private AdapterStudentNewCommonBinding(@NonNull CardView rootView,
      @NonNull CircularImageView civStudentImageAtt, @NonNull LinearLayout llStudentListHost,
      @NonNull RadioButton rgStudentAttAbsent, @NonNull RadioButton rgStudentAttPresent,
      @NonNull RadioGroup rgStudentAttendanceLate, @NonNull TextView tvAdm, @NonNull TextView tvRoll,
      @NonNull TextView tvStudentName) {
    this.rootView = rootView;
    this.civStudentImageAtt = civStudentImageAtt;
    this.llStudentListHost = llStudentListHost;
    this.rgStudentAttAbsent = rgStudentAttAbsent;
    this.rgStudentAttPresent = rgStudentAttPresent;
    this.rgStudentAttendanceLate = rgStudentAttendanceLate;
    this.tvAdm = tvAdm;
    this.tvRoll = tvRoll;
    this.tvStudentName = tvStudentName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterStudentNewCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterStudentNewCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the new root, which bind requires.
    // Passing a parent still applies its layout params to that root.
    View root = inflater.inflate(R.layout.adapter_student_new_common, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, which therefore needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterStudentNewCommonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step stores its id before searching, so a break carries the missing view's id. If, say,
    // rg_student_attendance_late is absent, the four lookups before it pass and the message names
    // that group.
    missingId: {
      id = com.jalrinix.vvrs.R.id.civ_student_image_att;
      CircularImageView civStudentImageAtt = rootView.findViewById(id);
      if (civStudentImageAtt == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.ll_student_list_host;
      LinearLayout llStudentListHost = rootView.findViewById(id);
      if (llStudentListHost == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rg_student_att_absent;
      RadioButton rgStudentAttAbsent = rootView.findViewById(id);
      if (rgStudentAttAbsent == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rg_student_att_present;
      RadioButton rgStudentAttPresent = rootView.findViewById(id);
      if (rgStudentAttPresent == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rg_student_attendance_late;
      RadioGroup rgStudentAttendanceLate = rootView.findViewById(id);
      if (rgStudentAttendanceLate == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_adm;
      TextView tvAdm = rootView.findViewById(id);
      if (tvAdm == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_roll;
      TextView tvRoll = rootView.findViewById(id);
      if (tvRoll == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_student_name;
      TextView tvStudentName = rootView.findViewById(id);
      if (tvStudentName == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast throws ClassCastException if the
      // layout root is not a CardView.
      return new AdapterStudentNewCommonBinding((CardView) rootView, civStudentImageAtt,
          llStudentListHost, rgStudentAttAbsent, rgStudentAttPresent, rgStudentAttendanceLate, tvAdm,
          tvRoll, tvStudentName);
    }
    // getResourceName maps the id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
