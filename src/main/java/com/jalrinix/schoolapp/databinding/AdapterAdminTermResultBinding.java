/*
 * Binds the adapter_admin_term_result layout, a CardView root, to a circular image, a RecyclerView
 * and five text views, and exposes the root card again as the public cardView field. Each inflate
 * overload hands the detached root to bind. bind checks each required child once and either
 * returns the holder or throws naming the first missing one.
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

import com.mikhaellopez.circularimageview.CircularImageView;
import com.jalrinix.schoolapp.R;

public final class AdapterAdminTermResultBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds the same object as rootView, because bind passes the one root to both parameters.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final CircularImageView civPercentStudentDp;

  @NonNull
  public final RecyclerView innerRecMark;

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

  private AdapterAdminTermResultBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull CircularImageView civPercentStudentDp, @NonNull RecyclerView innerRecMark,
      @NonNull TextView tvGrandTotal, @NonNull TextView tvPercentAdmNo,
      @NonNull TextView tvPercentFatherName, @NonNull TextView tvPercentRollNo,
      @NonNull TextView tvPercentStudentName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.civPercentStudentDp = civPercentStudentDp;
    this.innerRecMark = innerRecMark;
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
  public static AdapterAdminTermResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAdminTermResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached so bind receives the card, not the parent. When attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.adapter_admin_term_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAdminTermResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root card itself is also exposed as cardView.
      CardView cardView = (CardView) rootView;

      // The cast above runs first, so a root that is not a CardView throws ClassCastException
      // before any child lookup. The other bindings here cast only at the end.
      id = com.jalrinix.vvrs.R.id.civ_percent_student_dp;
      CircularImageView civPercentStudentDp = rootView.findViewById(id);
      if (civPercentStudentDp == null) {
        break missingId;
      }

      // The RecyclerView is only located here; its adapter and layout manager are left for the
      // caller to set.
      id = com.jalrinix.vvrs.R.id.inner_rec_mark;
      RecyclerView innerRecMark = rootView.findViewById(id);
      if (innerRecMark == null) {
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

      // rootView and cardView are the same card, so this second cast cannot fail once the first
      // one succeeded.
      return new AdapterAdminTermResultBinding((CardView) rootView, cardView, civPercentStudentDp,
          innerRecMark, tvGrandTotal, tvPercentAdmNo, tvPercentFatherName, tvPercentRollNo,
          tvPercentStudentName);
    }
    // id still holds the ID of the failed lookup. For example, a missing tv_grand_total lets the
    // image and RecyclerView lookups pass, reports tv_grand_total, and leaves the last four views
    // unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
