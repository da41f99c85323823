/*
 * Binds the views of the adapter_student_late layout, whose root is a CardView, to typed public
 * final fields so callers reach them without repeated lookups. Callers either inflate the layout
 * through one of the two inflate overloads, both of which end in bind, or pass an already inflated
 * root straight to bind. bind looks up nine child views by id in a fixed order and throws on the
 * first one absent, so a returned instance has every field set.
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

public final class AdapterStudentLateBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * CardView.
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
  public final RadioButton rgStudentAttLate;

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

  private AdapterStudentLateBinding(@NonNull CardView rootView,
      @NonNull CircularImageView civStudentImageAtt, @NonNull LinearLayout llStudentListHost,
      @NonNull RadioButton rgStudentAttAbsent, @NonNull RadioButton rgStudentAttLate,
      @NonNull RadioButton rgStudentAttPresent, @NonNull RadioGroup rgStudentAttendanceLate,
      @NonNull TextView tvAdm, @NonNull TextView tvRoll, @NonNull TextView tvStudentName) {
    this.rootView = rootView;
    this.civStudentImageAtt = civStudentImageAtt;
    this.llStudentListHost = llStudentListHost;
    this.rgStudentAttAbsent = rgStudentAttAbsent;
    this.rgStudentAttLate = rgStudentAttLate;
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
  public static AdapterStudentLateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterStudentLateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true, because with attachToRoot set
    // LayoutInflater would return the parent instead of the new root, and bind needs the root. A
    // non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.adapter_student_late, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterStudentLateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is assigned before each lookup, so a break carries the id of the first view found
    // missing. For example, if only tv_roll is absent, the seven lookups before it pass and id
    // still holds tv_roll's id when the block is left.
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

      id = com.jalrinix.vvrs.R.id.rg_student_att_late;
      RadioButton rgStudentAttLate = rootView.findViewById(id);
      if (rgStudentAttLate == null) {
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

      // Reached only after all nine lookups succeed. The cast assumes the layout root is a
      // CardView and throws ClassCastException otherwise.
      return new AdapterStudentLateBinding((CardView) rootView, civStudentImageAtt,
          llStudentListHost, rgStudentAttAbsent, rgStudentAttLate, rgStudentAttPresent,
          rgStudentAttendanceLate, tvAdm, tvRoll, tvStudentName);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
