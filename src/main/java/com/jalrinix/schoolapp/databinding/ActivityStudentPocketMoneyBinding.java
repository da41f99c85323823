/*
 * Gives the student pocket money screen typed access to its views: the app_bar header, a
 * RecyclerView, a Button, a search EditText, two Spinners and a TextView. inflate builds
 * R.layout.activity_student_pocket_money and hands its root to bind. bind finds the seven views in
 * a fixed order and either returns them in one immutable instance or throws for the first id not
 * found.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityStudentPocketMoneyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final RecyclerView rvStudentPocketMoney;

  @NonNull
  public final Button saveBt;

  /**
   * This is declared as EditText, so a search_box of a different class fails with
   * ClassCastException at its lookup in bind.
   */
  @NonNull
  public final EditText searchBox;

  @NonNull
  public final Spinner spinnerClassTt;

  @NonNull
  public final Spinner spinnerSectionTt;

  @NonNull
  public final TextView tvViewDetailStudent;

  /**
   * The constructor is private, so every instance comes from bind with all views present.
   */
  private ActivityStudentPocketMoneyBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull RecyclerView rvStudentPocketMoney,
      @NonNull Button saveBt, @NonNull EditText searchBox, @NonNull Spinner spinnerClassTt,
      @NonNull Spinner spinnerSectionTt, @NonNull TextView tvViewDetailStudent) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.rvStudentPocketMoney = rvStudentPocketMoney;
    this.saveBt = saveBt;
    this.searchBox = searchBox;
    this.spinnerClassTt = spinnerClassTt;
    this.spinnerSectionTt = spinnerSectionTt;
    this.tvViewDetailStudent = tvViewDetailStudent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudentPocketMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudentPocketMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params. Passing false keeps the return value
    // as the layout root for bind.
    View root = inflater.inflate(R.layout.activity_student_pocket_money, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudentPocketMoneyBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its check, so a break leaves id on the first missing view and falls
    // through to the throw below.
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      id = com.jalrinix.vvrs.R.id.rv_student_pocket_money;
      RecyclerView rvStudentPocketMoney = rootView.findViewById(id);
      if (rvStudentPocketMoney == null) {
        break missingId;
      }

      // The ids from here on are read from com.jalrinix.vvrs.R; app_bar comes from the imported R.
      id = com.jalrinix.vvrs.R.id.save_bt;
      Button saveBt = rootView.findViewById(id);
      if (saveBt == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.search_box;
      EditText searchBox = rootView.findViewById(id);
      if (searchBox == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_class_tt;
      Spinner spinnerClassTt = rootView.findViewById(id);
      if (spinnerClassTt == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_section_tt;
      Spinner spinnerSectionTt = rootView.findViewById(id);
      if (spinnerSectionTt == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_view_detail_student;
      TextView tvViewDetailStudent = rootView.findViewById(id);
      if (tvViewDetailStudent == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, or it throws ClassCastException.
      return new ActivityStudentPocketMoneyBinding((LinearLayout) rootView, binding_appBar,
          rvStudentPocketMoney, saveBt, searchBox, spinnerClassTt, spinnerSectionTt,
          tvViewDetailStudent);
    }
    // The message names only the first missing view, e.g. ending in id/save_bt when the list and
    // all earlier views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
