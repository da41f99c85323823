/*
 * Wraps the adapter_percent_result card layout and exposes eleven child views found by id, plus
 * the root card itself, as final fields. inflate builds the tree and hands the root to bind. bind
 * checks each child in a fixed order and throws a NullPointerException naming the first id that
 * returns null. The root is cast to CardView partway through the lookups, so a root of another
 * type fails with ClassCastException once amount has been found.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.jalrinix.schoolapp.R;

public final class AdapterPercentResultBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView amount;

  /**
   * The same object that getRoot returns; it comes from casting the root, not from an id lookup.
   */
  @NonNull
  public final CardView cardView;

  /**
   * Typed as the CircularImageView class from the com.mikhaellopez library. The generic
   * findViewById result is cast to that type on assignment, so a view of another type under this
   * id throws ClassCastException.
   */
  @NonNull
  public final CircularImageView civPercentStudentDp;

  @NonNull
  public final RecyclerView innerRecMark;

  @NonNull
  public final LinearLayout layHeader;

  @NonNull
  public final TextView month;

  @NonNull
  public final TextView paidAmt;

  @NonNull
  public final TextView tvGrandTotal;

  @NonNull
  public final TextView tvPercentAdmNo;

  @NonNull
  public final TextView tvPercentFatherName;

  @NonNull
  public final TextView tvPercentRollNo;

  @NonNull
  public final TextView tvPercentStudentName;

  /**
   * Private; bind is its only caller, after every non-null check has passed.
   */
  private AdapterPercentResultBinding(@NonNull CardView rootView, @NonNull TextView amount,
      @NonNull CardView cardView, @NonNull CircularImageView civPercentStudentDp,
      @NonNull RecyclerView innerRecMark, @NonNull LinearLayout layHeader, @NonNull TextView month,
      @NonNull TextView paidAmt, @NonNull TextView tvGrandTotal, @NonNull TextView tvPercentAdmNo,
      @NonNull TextView tvPercentFatherName, @NonNull TextView tvPercentRollNo,
      @NonNull TextView tvPercentStudentName) {
    this.rootView = rootView;
    this.amount = amount;
    this.cardView = cardView;
    this.civPercentStudentDp = civPercentStudentDp;
    this.innerRecMark = innerRecMark;
    this.layHeader = layHeader;
    this.month = month;
    this.paidAmt = paidAmt;
    this.tvGrandTotal = tvGrandTotal;
    this.tvPercentAdmNo = tvPercentAdmNo;
    this.tvPercentFatherName = tvPercentFatherName;
    this.tvPercentRollNo = tvPercentRollNo;
    this.tvPercentStudentName = tvPercentStudentName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPercentResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPercentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the layout's own root comes back and is handed to bind.
    View root = inflater.inflate(R.layout.adapter_percent_result, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPercentResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    missingId: {
      id = com.jalrinix.vvrs.R.id.amount;
      TextView amount = rootView.findViewById(id);
      if (amount == null) {
        break missingId;
      }

      // The root is cast after amount is found and before the remaining ten lookups. If amount is
      // missing, the missing-view error is reported instead.
      CardView cardView = (CardView) rootView;

      id = com.jalrinix.vvrs.R.id.civ_percent_student_dp;
      CircularImageView civPercentStudentDp = rootView.findViewById(id);
      if (civPercentStudentDp == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.inner_rec_mark;
      RecyclerView innerRecMark = rootView.findViewById(id);
      if (innerRecMark == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.lay_header;
      LinearLayout layHeader = rootView.findViewById(id);
      if (layHeader == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.month;
      TextView month = rootView.findViewById(id);
      if (month == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.paid_amt;
      TextView paidAmt = rootView.findViewById(id);
      if (paidAmt == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_grand_total;
      TextView tvGrandTotal = rootView.findViewById(id);
      if (tvGrandTotal == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_percent_adm_no;
      TextView tvPercentAdmNo = rootView.findViewById(id);
      if (tvPercentAdmNo == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_percent_father_name;
      TextView tvPercentFatherName = rootView.findViewById(id);
      if (tvPercentFatherName == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_percent_roll_no;
      TextView tvPercentRollNo = rootView.findViewById(id);
      if (tvPercentRollNo == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_percent_student_name;
      TextView tvPercentStudentName = rootView.findViewById(id);
      if (tvPercentStudentName == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as cardView, so both fields refer to one object.
      return new AdapterPercentResultBinding((CardView) rootView, amount, cardView,
          civPercentStudentDp, innerRecMark, layHeader, month, paidAmt, tvGrandTotal,
          tvPercentAdmNo, tvPercentFatherName, tvPercentRollNo, tvPercentStudentName);
    }
    // Example: if amount through month are found but paid_amt returns null, id holds paid_amt here
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
