/*
 * Wraps the views of the adapter_student_detail_host layout, a CardView root containing a
 * RecyclerView and four TextViews, in typed final fields. bind takes cardView from the root
 * itself, then finds the other five children by id and throws naming the first absent one.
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

public final class AdapterStudentDetailHostBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView, since bind casts the root into this field instead of finding it by
   * id.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final RecyclerView rvChild;

  @NonNull
  public final TextView tvAdm;

  @NonNull
  public final TextView tvFname;

  @NonNull
  public final TextView tvRollNumber;

  @NonNull
  public final TextView tvStudentName;

  private AdapterStudentDetailHostBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull RecyclerView rvChild, @NonNull TextView tvAdm, @NonNull TextView tvFname,
      @NonNull TextView tvRollNumber, @NonNull TextView tvStudentName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.rvChild = rvChild;
    this.tvAdm = tvAdm;
    this.tvFname = tvFname;
    this.tvRollNumber = tvRollNumber;
    this.tvStudentName = tvStudentName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterStudentDetailHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterStudentDetailHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the card root rather than the parent because attachToRoot is false; attaching, if
    // asked, follows separately.
    View root = inflater.inflate(R.layout.adapter_student_detail_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterStudentDetailHostBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // This step assigns no id because it cannot fail to find a view; a root that is not a
      // CardView throws ClassCastException here instead.
      CardView cardView = (CardView) rootView;

      id = com.jalrinix.vvrs.R.id.rv_child;
      // rvChild is only located here; nothing in this binding sets its adapter or layout manager.
      RecyclerView rvChild = rootView.findViewById(id);
      if (rvChild == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_adm;
      TextView tvAdm = rootView.findViewById(id);
      if (tvAdm == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_fname;
      TextView tvFname = rootView.findViewById(id);
      if (tvFname == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_roll_number;
      TextView tvRollNumber = rootView.findViewById(id);
      if (tvRollNumber == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_student_name;
      TextView tvStudentName = rootView.findViewById(id);
      if (tvStudentName == null) {
        break missingId;
      }

      // The root appears twice in the call, as the private root and as cardView.
      return new AdapterStudentDetailHostBinding((CardView) rootView, cardView, rvChild, tvAdm,
          tvFname, tvRollNumber, tvStudentName);
    }
    // id names the last lookup attempted, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
