/*
 * Keeps direct references to the nine child views of the adapter_house_color_student_list layout:
 * an ImageButton, a Spinner and seven TextViews. inflate builds the layout, optionally adds it to
 * a parent, and passes the root to bind. bind looks up every child by id in a fixed order and
 * either returns an instance with all fields set or throws a NullPointerException naming the first
 * missing id. The root must be a CardView, and getRoot hands back that card.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

// CHECKSTYLE:OFF
public final class AdapterHouseColorStudentListBinding implements ViewBinding {
  /**
   * Root card of the layout; every public field is a view that bind located by id within it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton ibDeletePaper;

  @NonNull
  public final Spinner spinHouse;

  @NonNull
  public final TextView tvPaperAddMore;

  @NonNull
  public final TextView tvPaperEdit;

  @NonNull
  public final TextView tvStudentAdmnoHouse;

  @NonNull
  public final TextView tvStudentFnameHouse;

  @NonNull
  public final TextView tvStudentNameHouse;

  @NonNull
  public final TextView tvStudentRollnoHouse;

  @NonNull
  public final TextView tvStudentSnHouse;

  /**
   * Private, so instances come only from bind, after all nine lookups have returned non-null
   * views.
   */
  private AdapterHouseColorStudentListBinding(@NonNull CardView rootView,
      @NonNull ImageButton ibDeletePaper, @NonNull Spinner spinHouse,
      @NonNull TextView tvPaperAddMore, @NonNull TextView tvPaperEdit,
      @NonNull TextView tvStudentAdmnoHouse, @NonNull TextView tvStudentFnameHouse,
      @NonNull TextView tvStudentNameHouse, @NonNull TextView tvStudentRollnoHouse,
      @NonNull TextView tvStudentSnHouse) {
    this.rootView = rootView;
    this.ibDeletePaper = ibDeletePaper;
    this.spinHouse = spinHouse;
    this.tvPaperAddMore = tvPaperAddMore;
    this.tvPaperEdit = tvPaperEdit;
    this.tvStudentAdmnoHouse = tvStudentAdmnoHouse;
    this.tvStudentFnameHouse = tvStudentFnameHouse;
    this.tvStudentNameHouse = tvStudentNameHouse;
    this.tvStudentRollnoHouse = tvStudentRollnoHouse;
    this.tvStudentSnHouse = tvStudentSnHouse;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHouseColorStudentListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root has no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHouseColorStudentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater derive layout params from it while
    // returning the card itself; with attach true, inflate would return parent and the later cast
    // to CardView would fail.
    View root = inflater.inflate(R.layout.adapter_house_color_student_list, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHouseColorStudentListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Order matters for the report: if ib_delete_paper and spin_house exist but tv_paper_add_more
    // does not, id is left as tv_paper_add_more and only that name is reported, even if later ids
    // are also missing.
    missingId: {
      id = com.jalrinix.vvrs.R.id.ib_delete_paper;
      ImageButton ibDeletePaper = rootView.findViewById(id);
      if (ibDeletePaper == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spin_house;
      // The generic findViewById casts to Spinner on assignment, so a view of another type under
      // spin_house throws ClassCastException here rather than being reported as missing.
      Spinner spinHouse = rootView.findViewById(id);
      if (spinHouse == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_paper_add_more;
      TextView tvPaperAddMore = rootView.findViewById(id);
      if (tvPaperAddMore == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_paper_edit;
      TextView tvPaperEdit = rootView.findViewById(id);
      if (tvPaperEdit == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_student_admno_house;
      TextView tvStudentAdmnoHouse = rootView.findViewById(id);
      if (tvStudentAdmnoHouse == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_student_fname_house;
      TextView tvStudentFnameHouse = rootView.findViewById(id);
      if (tvStudentFnameHouse == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_student_name_house;
      TextView tvStudentNameHouse = rootView.findViewById(id);
      if (tvStudentNameHouse == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_student_rollno_house;
      TextView tvStudentRollnoHouse = rootView.findViewById(id);
      if (tvStudentRollnoHouse == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_student_sn_house;
      TextView tvStudentSnHouse = rootView.findViewById(id);
      if (tvStudentSnHouse == null) {
        break missingId;
      }

      // All nine views are non-null here; the CardView cast throws ClassCastException if the
      // layout root is not a card.
      return new AdapterHouseColorStudentListBinding((CardView) rootView, ibDeletePaper, spinHouse,
          tvPaperAddMore, tvPaperEdit, tvStudentAdmnoHouse, tvStudentFnameHouse, tvStudentNameHouse,
          tvStudentRollnoHouse, tvStudentSnHouse);
    }
    // id holds the first id whose lookup returned null; getResourceName turns it into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
