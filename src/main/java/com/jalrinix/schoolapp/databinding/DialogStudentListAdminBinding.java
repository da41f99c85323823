/*
 * Binds the dialog_student_list_admin layout: a select-all CheckBox, a search EditText, an
 * included header bound through DialogHeaderSearchBinding, a RecyclerView and a count TextView,
 * all under a LinearLayout root. bind resolves the children in that order and throws on the first
 * absent one, so every field of a returned instance is set. The nested header binding is built
 * during this bind, which lets callers reach the header's own views through
 * layoutHeaderStudentList.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class DialogStudentListAdminBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbSelectAllStudent;

  @NonNull
  public final EditText etStudentSearch;

  /**
   * This field is a binding object rather than a View; it wraps the header subtree found under
   * layout_header_student_list.
   */
  @NonNull
  public final DialogHeaderSearchBinding layoutHeaderStudentList;

  @NonNull
  public final RecyclerView rvStudentListAdminCircular;

  @NonNull
  public final TextView tvStudentCount;

  private DialogStudentListAdminBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbSelectAllStudent, @NonNull EditText etStudentSearch,
      @NonNull DialogHeaderSearchBinding layoutHeaderStudentList,
      @NonNull RecyclerView rvStudentListAdminCircular, @NonNull TextView tvStudentCount) {
    this.rootView = rootView;
    this.cbSelectAllStudent = cbSelectAllStudent;
    this.etStudentSearch = etStudentSearch;
    this.layoutHeaderStudentList = layoutHeaderStudentList;
    this.rvStudentListAdminCircular = rvStudentListAdminCircular;
    this.tvStudentCount = tvStudentCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStudentListAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStudentListAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's own top view, which bind requires. parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_student_list_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStudentListAdminBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These ids come from com.jalrinix.schoolapp.R, unlike the other dialogs, which use
      // com.jalrinix.vvrs.R.
      id = R.id.cb_select_all_student;
      CheckBox cbSelectAllStudent = rootView.findViewById(id);
      if (cbSelectAllStudent == null) {
        break missingId;
      }

      id = R.id.et_student_search;
      EditText etStudentSearch = rootView.findViewById(id);
      if (etStudentSearch == null) {
        break missingId;
      }

      id = R.id.layout_header_student_list;
      // This view is looked up as a plain View because it is handed on to the header's binding
      // instead of being stored directly.
      View layoutHeaderStudentList = rootView.findViewById(id);
      if (layoutHeaderStudentList == null) {
        break missingId;
      }
      // Anything DialogHeaderSearchBinding.bind throws is not caught here, so a failure inside the
      // header bypasses the missing-id message below.
      DialogHeaderSearchBinding binding_layoutHeaderStudentList = DialogHeaderSearchBinding.bind(layoutHeaderStudentList);

      id = R.id.rv_student_list_admin_circular;
      RecyclerView rvStudentListAdminCircular = rootView.findViewById(id);
      if (rvStudentListAdminCircular == null) {
        break missingId;
      }

      id = R.id.tv_student_count;
      TextView tvStudentCount = rootView.findViewById(id);
      if (tvStudentCount == null) {
        break missingId;
      }

      return new DialogStudentListAdminBinding((LinearLayout) rootView, cbSelectAllStudent,
          etStudentSearch, binding_layoutHeaderStudentList, rvStudentListAdminCircular,
          tvStudentCount);
    }
    // id holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
