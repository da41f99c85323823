/*
 * Binds the adapter_student_list_admin_circular layout, a LinearLayout root holding a CheckBox, a
 * CircularImageView and two TextViews, to public final fields. Both inflate overloads end in bind,
 * which also accepts a root inflated elsewhere. bind looks each child up by id and throws on the
 * first one absent, so a constructed binding never holds a null view.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.jalrinix.schoolapp.R;

public final class AdapterStudentListAdminCircularBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbStudentSelectionAdminCircular;

  @NonNull
  public final CircularImageView civStudentPhoto;

  @NonNull
  public final TextView tvStudentAdmissionNumAdminCircular;

  @NonNull
  public final TextView tvStudentNameAdminCircular;

  private AdapterStudentListAdminCircularBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbStudentSelectionAdminCircular,
      @NonNull CircularImageView civStudentPhoto,
      @NonNull TextView tvStudentAdmissionNumAdminCircular,
      @NonNull TextView tvStudentNameAdminCircular) {
    this.rootView = rootView;
    this.cbStudentSelectionAdminCircular = cbStudentSelectionAdminCircular;
    this.civStudentPhoto = civStudentPhoto;
    this.tvStudentAdmissionNumAdminCircular = tvStudentAdmissionNumAdminCircular;
    this.tvStudentNameAdminCircular = tvStudentNameAdminCircular;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterStudentListAdminCircularBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root takes no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterStudentListAdminCircularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the call returns the new root rather than parent. Attaching is then
    // done by hand with addView, which requires parent to be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.adapter_student_list_admin_circular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterStudentListAdminCircularBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // A break leaves id holding the last id tried. If only tv_student_name_admin_circular is
    // absent, the first three lookups pass and the message names that entry.
    missingId: {
      id = com.jalrinix.vvrs.R.id.cb_student_selection_admin_circular;
      CheckBox cbStudentSelectionAdminCircular = rootView.findViewById(id);
      if (cbStudentSelectionAdminCircular == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.civ_student_photo;
      CircularImageView civStudentPhoto = rootView.findViewById(id);
      if (civStudentPhoto == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_student_admission_num_admin_circular;
      TextView tvStudentAdmissionNumAdminCircular = rootView.findViewById(id);
      if (tvStudentAdmissionNumAdminCircular == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_student_name_admin_circular;
      TextView tvStudentNameAdminCircular = rootView.findViewById(id);
      if (tvStudentNameAdminCircular == null) {
        break missingId;
      }

      // Reached once all four lookups return views. Casting the root throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new AdapterStudentListAdminCircularBinding((LinearLayout) rootView,
          cbStudentSelectionAdminCircular, civStudentPhoto, tvStudentAdmissionNumAdminCircular,
          tvStudentNameAdminCircular);
    }
    // The numeric id is turned into its resource name so the message points at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
