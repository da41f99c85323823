/*
 * Wraps the adapter_student_portal2 layout, a LinearLayout holding a circular student image and
 * five text views, in a holder whose public final fields give direct access to each child. It uses
 * the same image and text ids as the pocket money row but has no balance view. Both inflate
 * overloads create the view tree and forward it to bind, which is also the entry point for an
 * existing view. bind either returns a holder with every field set or throws.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.jalrinix.schoolapp.R;

public final class AdapterStudentPortal2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  private AdapterStudentPortal2Binding(@NonNull LinearLayout rootView,
      @NonNull CircularImageView civStudentImage, @NonNull TextView tvAdmNo,
      @NonNull TextView tvClassSec, @NonNull TextView tvFatherName, @NonNull TextView tvName,
      @NonNull TextView tvRollNo) {
    this.rootView = rootView;
    this.civStudentImage = civStudentImage;
    this.tvAdmNo = tvAdmNo;
    this.tvClassSec = tvClassSec;
    this.tvFatherName = tvFatherName;
    this.tvName = tvName;
    this.tvRollNo = tvRollNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterStudentPortal2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterStudentPortal2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. The parent, when given, only supplies layout
    // params, and attachToParent is handled on the next lines.
    View root = inflater.inflate(R.layout.adapter_student_portal2, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterStudentPortal2Binding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id reported in the exception.
    int id;
    // The six lookups run in a fixed order. The first null exits this block with id still holding
    // that view's id, so only one missing view is reported per call.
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

      // The cast needs a LinearLayout root; the view ids come from com.jalrinix.vvrs.R while the
      // layout comes from the app's own R.
      return new AdapterStudentPortal2Binding((LinearLayout) rootView, civStudentImage, tvAdmNo,
          tvClassSec, tvFatherName, tvName, tvRollNo);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. The
    // thrown type is NullPointerException even though it reports a missing layout child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
