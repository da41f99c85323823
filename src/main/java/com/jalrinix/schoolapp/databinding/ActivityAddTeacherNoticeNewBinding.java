/*
 * Holds typed references to the views of the activity_add_teacher_notice_new layout so callers
 * need not look them up again. Both inflate variants build the view tree and hand its root to
 * bind. bind finds seven required views by id in a fixed order, wraps the header view in
 * DashboardHeaderBinding, and passes everything to the private constructor. The resulting fields
 * are final and tied to that one tree, and getRoot returns the tree's root for the caller to
 * display.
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
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityAddTeacherNoticeNewBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; its type is RelativeLayout because bind casts the
   * root view to that type.
   */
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
  public final Spinner spinnerTeacherCircularDepartment;

  private ActivityAddTeacherNoticeNewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout addPic, @NonNull DashboardHeaderBinding appBar,
      @NonNull TextView classTv, @NonNull EditText conDetail, @NonNull ImageView imgPic,
      @NonNull TextView publish, @NonNull Spinner spinnerTeacherCircularDepartment) {
    this.rootView = rootView;
    this.addPic = addPic;
    this.appBar = appBar;
    this.classTv = classTv;
    this.conDetail = conDetail;
    this.imgPic = imgPic;
    this.publish = publish;
    this.spinnerTeacherCircularDepartment = spinnerTeacherCircularDepartment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddTeacherNoticeNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the parent is never dereferenced, but the root
    // gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddTeacherNoticeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater only so it can build matching layout params. Attaching
    // is done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_teacher_notice_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddTeacherNoticeNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // This id comes from the com.jalrinix.vvrs R class while app_bar uses com.jalrinix.schoolapp R; both
      // must resolve to ids in the inflated layout.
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
      // Reached only once the header view exists; any exception thrown while binding the header's
      // own views leaves this method unchanged.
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

      id = com.jalrinix.vvrs.R.id.spinner_teacher_circular_department;
      Spinner spinnerTeacherCircularDepartment = rootView.findViewById(id);
      if (spinnerTeacherCircularDepartment == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout; any other root type throws ClassCastException
      // here, after every lookup has succeeded.
      return new ActivityAddTeacherNoticeNewBinding((RelativeLayout) rootView, addPic,
          binding_appBar, classTv, conDetail, imgPic, publish, spinnerTeacherCircularDepartment);
    }
    // Reached only through a break, so id holds the first missing view in lookup order. For
    // example, if add_pic is found but app_bar is not, the message ends with app_bar's resource
    // name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
