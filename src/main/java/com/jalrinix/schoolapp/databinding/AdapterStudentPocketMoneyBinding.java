/*
 * Holds typed references to the views of the adapter_student_pocket_money layout: a CardView root,
 * a circular student image and six text views. Both inflate overloads build the view tree and pass
 * it to bind, which is also the entry point for a view that is already inflated. bind looks up
 * each child by id and creates the holder only when every lookup succeeds, so no public field is
 * ever null. Code that fills the row reads the public final fields, and getRoot returns the
 * CardView to place in a list or parent.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.jalrinix.schoolapp.R;

public final class AdapterStudentPocketMoneyBinding implements ViewBinding {
  /**
   * The top-level view given to bind, typed as CardView and exposed only through getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CircularImageView civStudentImage;

  @NonNull
  public final TextView tvAdmNo;

  @NonNull
  public final TextView tvClassSec;

  @NonNull
  public final TextView tvFatherName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRollNo;

  @NonNull
  public final TextView tvTotalBalance;

  private AdapterStudentPocketMoneyBinding(@NonNull CardView rootView,
      @NonNull CircularImageView civStudentImage, @NonNull TextView tvAdmNo,
      @NonNull TextView tvClassSec, @NonNull TextView tvFatherName, @NonNull TextView tvName,
      @NonNull TextView tvRollNo, @NonNull TextView tvTotalBalance) {
    this.rootView = rootView;
    this.civStudentImage = civStudentImage;
    this.tvAdmNo = tvAdmNo;
    this.tvClassSec = tvClassSec;
    this.tvFatherName = tvFatherName;
    this.tvName = tvName;
    this.tvRollNo = tvRollNo;
    this.tvTotalBalance = tvTotalBalance;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterStudentPocketMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterStudentPocketMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent. A non-null parent only supplies layout params, and any attaching happens on the
    // next lines.
    View root = inflater.inflate(R.layout.adapter_student_pocket_money, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterStudentPocketMoneyBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id reported in the exception.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first view not found in
    // the listed order. Views after that one are not checked.
    missingId: {
      id = com.jalrinix.vvrs.R.id.civ_student_image;
      CircularImageView civStudentImage = rootView.findViewById(id);
      if (civStudentImage == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_adm_no;
      TextView tvAdmNo = rootView.findViewById(id);
      if (tvAdmNo == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_class_sec;
      TextView tvClassSec = rootView.findViewById(id);
      if (tvClassSec == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_father_name;
      TextView tvFatherName = rootView.findViewById(id);
      if (tvFatherName == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_roll_no;
      TextView tvRollNo = rootView.findViewById(id);
      if (tvRollNo == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_total_balance;
      TextView tvTotalBalance = rootView.findViewById(id);
      if (tvTotalBalance == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a CardView, before any
      // missing-view message can be built.
      return new AdapterStudentPocketMoneyBinding((CardView) rootView, civStudentImage, tvAdmNo,
          tvClassSec, tvFatherName, tvName, tvRollNo, tvTotalBalance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
