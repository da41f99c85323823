/*
 * Wraps the card layout adapter_result_grade in typed references to its nested RecyclerView and
 * four TextViews, with the card itself as the root. Both inflate overloads build the view tree and
 * pass its root to bind. bind looks up each child by id and returns a holder only when every one
 * is found; otherwise it throws a NullPointerException naming the first id that was not found.
 * Callers then read the public fields instead of calling findViewById themselves.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class AdapterResultGradeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final RecyclerView rvChildCriteria;

  @NonNull
  public final TextView tvAdmGradeAdapter;

  @NonNull
  public final TextView tvFnameGrade;

  @NonNull
  public final TextView tvRollGrade;

  @NonNull
  public final TextView tvStudentNameGradeAdapter;

  private AdapterResultGradeBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull RecyclerView rvChildCriteria, @NonNull TextView tvAdmGradeAdapter,
      @NonNull TextView tvFnameGrade, @NonNull TextView tvRollGrade,
      @NonNull TextView tvStudentNameGradeAdapter) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.rvChildCriteria = rvChildCriteria;
    this.tvAdmGradeAdapter = tvAdmGradeAdapter;
    this.tvFnameGrade = tvFnameGrade;
    this.tvRollGrade = tvRollGrade;
    this.tvStudentNameGradeAdapter = tvStudentNameGradeAdapter;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterResultGradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterResultGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params suited to the parent, while
    // false keeps it detached so bind works on the root itself; when attachToParent is true,
    // parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.adapter_result_grade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterResultGradeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; the first missing one is reported below.
    int id;
    // Each failed lookup breaks out of this labelled block and skips the return. Control then
    // reaches the error path with id still holding the view that was not found.
    missingId: {
      // The cast throws ClassCastException if the layout's top element is not a CardView, before
      // any child is looked up.
      CardView cardView = (CardView) rootView;

      id = com.jalrinix.vvrs.R.id.rv_child_criteria;
      RecyclerView rvChildCriteria = rootView.findViewById(id);
      if (rvChildCriteria == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_adm_grade_adapter;
      TextView tvAdmGradeAdapter = rootView.findViewById(id);
      if (tvAdmGradeAdapter == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_fname_grade;
      TextView tvFnameGrade = rootView.findViewById(id);
      if (tvFnameGrade == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_roll_grade;
      TextView tvRollGrade = rootView.findViewById(id);
      if (tvRollGrade == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_student_name_grade_adapter;
      TextView tvStudentNameGradeAdapter = rootView.findViewById(id);
      if (tvStudentNameGradeAdapter == null) {
        break missingId;
      }

      return new AdapterResultGradeBinding((CardView) rootView, cardView, rvChildCriteria,
          tvAdmGradeAdapter, tvFnameGrade, tvRollGrade, tvStudentNameGradeAdapter);
    }
    // getResourceName turns the numeric id into its full resource name. For example, if
    // tv_roll_grade is absent, the message ends with the package, "id/" and tv_roll_grade.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
