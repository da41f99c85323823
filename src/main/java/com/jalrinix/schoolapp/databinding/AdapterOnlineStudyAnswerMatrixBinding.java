/*
 * Binds the matrix answer layout, whose LinearLayout root holds a clear TextView, five CheckBoxes,
 * five RadioButtons, a RadioGroup and two TextViews. inflate creates the tree and passes it to
 * bind, which resolves the fourteen children in a fixed order: the clear control first, then the
 * checkboxes, the radio buttons, the group and the two text views. Any null result aborts the
 * sequence, and bind throws with the resource name of the id it stopped on. Otherwise it builds a
 * holder with every field set. The binding only exposes views; which of the checkbox or radio rows
 * is shown or used is decided by its callers.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

/**
 * The private constructor means instances exist only after bind has confirmed all fourteen
 * children, so no field is ever null.
 */
public final class AdapterOnlineStudyAnswerMatrixBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btClearRadioMatrix;

  /**
   * The numbered checkbox and radio-button fields are separate fields, not arrays, so code that
   * walks options by index has to map each number to its field itself.
   */
  @NonNull
  public final CheckBox cbMatrix1;

  @NonNull
  public final CheckBox cbMatrix2;

  @NonNull
  public final CheckBox cbMatrix3;

  @NonNull
  public final CheckBox cbMatrix4;

  @NonNull
  public final CheckBox cbMatrix5;

  @NonNull
  public final RadioButton rbMatrix1;

  @NonNull
  public final RadioButton rbMatrix2;

  @NonNull
  public final RadioButton rbMatrix3;

  @NonNull
  public final RadioButton rbMatrix4;

  @NonNull
  public final RadioButton rbMatrix5;

  @NonNull
  public final RadioGroup rgOptionMatrix;

  @NonNull
  public final TextView tvColo1;

  @NonNull
  public final TextView tvColo2;

  private AdapterOnlineStudyAnswerMatrixBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btClearRadioMatrix, @NonNull CheckBox cbMatrix1, @NonNull CheckBox cbMatrix2,
      @NonNull CheckBox cbMatrix3, @NonNull CheckBox cbMatrix4, @NonNull CheckBox cbMatrix5,
      @NonNull RadioButton rbMatrix1, @NonNull RadioButton rbMatrix2, @NonNull RadioButton rbMatrix3,
      @NonNull RadioButton rbMatrix4, @NonNull RadioButton rbMatrix5,
      @NonNull RadioGroup rgOptionMatrix, @NonNull TextView tvColo1, @NonNull TextView tvColo2) {
    this.rootView = rootView;
    this.btClearRadioMatrix = btClearRadioMatrix;
    this.cbMatrix1 = cbMatrix1;
    this.cbMatrix2 = cbMatrix2;
    this.cbMatrix3 = cbMatrix3;
    this.cbMatrix4 = cbMatrix4;
    this.cbMatrix5 = cbMatrix5;
    this.rbMatrix1 = rbMatrix1;
    this.rbMatrix2 = rbMatrix2;
    this.rbMatrix3 = rbMatrix3;
    this.rbMatrix4 = rbMatrix4;
    this.rbMatrix5 = rbMatrix5;
    this.rgOptionMatrix = rgOptionMatrix;
    this.tvColo1 = tvColo1;
    this.tvColo2 = tvColo2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterOnlineStudyAnswerMatrixBinding inflate(@NonNull LayoutInflater inflater) {
    // With parent null, the root cannot turn its layout_* attributes into LayoutParams and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterOnlineStudyAnswerMatrixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent only shapes LayoutParams. addView attaches
    // afterwards and throws on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_online_study_answer_matrix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterOnlineStudyAnswerMatrixBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = com.jalrinix.vvrs.R.id.bt_clear_radio_matrix;
      TextView btClearRadioMatrix = rootView.findViewById(id);
      if (btClearRadioMatrix == null) {
        break missingId;
      }

      // cb_matrix and rb_matrix ids come from com.jalrinix.schoolapp.R, the others from
      // com.jalrinix.vvrs.R; both must match this layout.
      id = R.id.cb_matrix_1;
      // findViewById checks rootView and its subtree and returns the first match, so an id
      // repeated in the layout resolves to whichever view the search reaches first.
      CheckBox cbMatrix1 = rootView.findViewById(id);
      if (cbMatrix1 == null) {
        break missingId;
      }

      id = R.id.cb_matrix_2;
      CheckBox cbMatrix2 = rootView.findViewById(id);
      if (cbMatrix2 == null) {
        break missingId;
      }

      id = R.id.cb_matrix_3;
      CheckBox cbMatrix3 = rootView.findViewById(id);
      if (cbMatrix3 == null) {
        break missingId;
      }

      id = R.id.cb_matrix_4;
      CheckBox cbMatrix4 = rootView.findViewById(id);
      if (cbMatrix4 == null) {
        break missingId;
      }

      id = R.id.cb_matrix_5;
      CheckBox cbMatrix5 = rootView.findViewById(id);
      if (cbMatrix5 == null) {
        break missingId;
      }

      // The radio-button lookups start only after all five checkboxes were found, so a missing
      // checkbox hides any missing radio button from the error message.
      id = R.id.rb_matrix_1;
      RadioButton rbMatrix1 = rootView.findViewById(id);
      if (rbMatrix1 == null) {
        break missingId;
      }

      id = R.id.rb_matrix_2;
      RadioButton rbMatrix2 = rootView.findViewById(id);
      if (rbMatrix2 == null) {
        break missingId;
      }

      id = R.id.rb_matrix_3;
      RadioButton rbMatrix3 = rootView.findViewById(id);
      if (rbMatrix3 == null) {
        break missingId;
      }

      id = R.id.rb_matrix_4;
      RadioButton rbMatrix4 = rootView.findViewById(id);
      if (rbMatrix4 == null) {
        break missingId;
      }

      id = R.id.rb_matrix_5;
      RadioButton rbMatrix5 = rootView.findViewById(id);
      if (rbMatrix5 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rg_option_matrix;
      RadioGroup rgOptionMatrix = rootView.findViewById(id);
      if (rgOptionMatrix == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_colo_1;
      TextView tvColo1 = rootView.findViewById(id);
      if (tvColo1 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_colo_2;
      TextView tvColo2 = rootView.findViewById(id);
      if (tvColo2 == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; the cast to LinearLayout still throws
      // ClassCastException for a root of another type.
      return new AdapterOnlineStudyAnswerMatrixBinding((LinearLayout) rootView, btClearRadioMatrix,
          cbMatrix1, cbMatrix2, cbMatrix3, cbMatrix4, cbMatrix5, rbMatrix1, rbMatrix2, rbMatrix3,
          rbMatrix4, rbMatrix5, rgOptionMatrix, tvColo1, tvColo2);
    }
    // Example: if cb_matrix_2 and rb_matrix_4 are both missing, the block exits at cb_matrix_2, so
    // the message names cb_matrix_2 and the remaining twelve lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
