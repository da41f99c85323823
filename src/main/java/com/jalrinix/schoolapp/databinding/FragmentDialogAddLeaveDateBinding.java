/*
 * Binds a LinearLayout-rooted dialog layout containing a TextInputEditText, a RecyclerView, a
 * TextInputLayout and a TextView. inflate loads the layout and delegates to bind, which looks up
 * the four children in order and stops at the first one not found. The IDs are read from two
 * different R classes, so the values bind searches for depend on which class each line names.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jalrinix.schoolapp.R;

public final class FragmentDialogAddLeaveDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText etLeaveNum;

  @NonNull
  public final RecyclerView rvLeaveDate;

  @NonNull
  public final TextInputLayout tilLeaveDate;

  @NonNull
  public final TextView tvClearLeaveTeacher;

  private FragmentDialogAddLeaveDateBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText etLeaveNum, @NonNull RecyclerView rvLeaveDate,
      @NonNull TextInputLayout tilLeaveDate, @NonNull TextView tvClearLeaveTeacher) {
    this.rootView = rootView;
    this.etLeaveNum = etLeaveNum;
    this.rvLeaveDate = rvLeaveDate;
    this.tilLeaveDate = tilLeaveDate;
    this.tvClearLeaveTeacher = tvClearLeaveTeacher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogAddLeaveDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogAddLeaveDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens solely through addView below,
    // and a true flag with a null parent throws there.
    View root = inflater.inflate(R.layout.fragment_dialog_add_leave_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogAddLeaveDateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These IDs come from com.jalrinix.vvrs.R while til_leave_date uses the schoolapp R; switching
      // the R class changes which resource value is looked up.
      id = com.jalrinix.vvrs.R.id.et_leave_num;
      TextInputEditText etLeaveNum = rootView.findViewById(id);
      if (etLeaveNum == null) {
        break missingId;
      }

      // If et_leave_num was found but this RecyclerView is not, the break leaves id set to
      // rv_leave_date and the exception names it.
      id = com.jalrinix.vvrs.R.id.rv_leave_date;
      RecyclerView rvLeaveDate = rootView.findViewById(id);
      if (rvLeaveDate == null) {
        break missingId;
      }

      id = R.id.til_leave_date;
      TextInputLayout tilLeaveDate = rootView.findViewById(id);
      if (tilLeaveDate == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_clear_leave_teacher;
      TextView tvClearLeaveTeacher = rootView.findViewById(id);
      if (tvClearLeaveTeacher == null) {
        break missingId;
      }

      // Each field is assigned once from a non-null lookup result; the cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new FragmentDialogAddLeaveDateBinding((LinearLayout) rootView, etLeaveNum, rvLeaveDate,
          tilLeaveDate, tvClearLeaveTeacher);
    }
    // The message is built from the resource name of whichever ID was assigned last, which is
    // always the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
