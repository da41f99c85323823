/*
 * Binds the activity_add_teacher_notice_new_multi_file layout, which has the same notice views as
 * the single-file variant plus a RecyclerView for attached files. inflate builds the tree and
 * delegates to bind. bind resolves eight required views in a fixed order, stops at the first one
 * missing, and otherwise stores them all through the private constructor. Callers read the public
 * final fields and use getRoot to display the tree.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityAddTeacherNoticeNewMultiFileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout addPic;

  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final TextView classTv;

  @NonNull
  public final EditText conDetail;

  @NonNull
  public final ImageView imgPic;

  @NonNull
  public final TextView publish;

  @NonNull
  public final RecyclerView rvTeacherNoticeFile;

  @NonNull
  public final Spinner spinnerTeacherCircularDepartment;

  private ActivityAddTeacherNoticeNewMultiFileBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout addPic, @NonNull DashboardHeaderBinding appBar,
      @NonNull TextView classTv, @NonNull EditText conDetail, @NonNull ImageView imgPic,
      @NonNull TextView publish, @NonNull RecyclerView rvTeacherNoticeFile,
      @NonNull Spinner spinnerTeacherCircularDepartment) {
    this.rootView = rootView;
    this.addPic = addPic;
    this.appBar = appBar;
    this.classTv = classTv;
    this.conDetail = conDetail;
    this.imgPic = imgPic;
    this.publish = publish;
    this.rvTeacherNoticeFile = rvTeacherNoticeFile;
    this.spinnerTeacherCircularDepartment = spinnerTeacherCircularDepartment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddTeacherNoticeNewMultiFileBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddTeacherNoticeNewMultiFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the parent's layout params without attaching the
    // view; the manual addView below then attaches it only on request.
    View root = inflater.inflate(R.layout.activity_add_teacher_notice_new_multi_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddTeacherNoticeNewMultiFileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups mix the imported R class with the fully qualified one. If an id from either class
      // is absent from this layout, findViewById returns null and bind throws.
      id = com.jalrinix.vvrs.R.id.add_pic;
      FrameLayout addPic = rootView.findViewById(id);
      if (addPic == null) {
        break missingId;
      }

      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // The header is bound only after its view has been confirmed non-null, so
      // DashboardHeaderBinding.bind is never handed null from here.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      id = com.jalrinix.vvrs.R.id.class_tv;
      TextView classTv = rootView.findViewById(id);
      if (classTv == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.con_detail;
      EditText conDetail = rootView.findViewById(id);
      if (conDetail == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.img_pic;
      ImageView imgPic = rootView.findViewById(id);
      if (imgPic == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.publish;
      TextView publish = rootView.findViewById(id);
      if (publish == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rv_teacher_notice_file;
      RecyclerView rvTeacherNoticeFile = rootView.findViewById(id);
      if (rvTeacherNoticeFile == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_teacher_circular_department;
      Spinner spinnerTeacherCircularDepartment = rootView.findViewById(id);
      if (spinnerTeacherCircularDepartment == null) {
        break missingId;
      }

      // The cast to RelativeLayout fails with ClassCastException if the layout's root element is a
      // different view type.
      return new ActivityAddTeacherNoticeNewMultiFileBinding((RelativeLayout) rootView, addPic,
          binding_appBar, classTv, conDetail, imgPic, publish, rvTeacherNoticeFile,
          spinnerTeacherCircularDepartment);
    }
    // id still holds the lookup that broke out. For example, if rv_teacher_notice_file is missing,
    // its resource name is named in the message, even though the views checked before it were
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
