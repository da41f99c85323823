/*
 * Wraps the views of the adapter_student_account layout, a CardView root with a CircularImageView
 * and three TextViews, in typed final fields. Inflating goes through bind, which finds the four
 * children by id and either returns a binding holding all of them or throws naming the first
 * absent id.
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

public final class AdapterStudentAccountBinding implements ViewBinding {
  /**
   * The card root itself, kept private and exposed only through getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CircularImageView civSiblingStudentImg;

  @NonNull
  public final TextView tvSiblingStudentAdmNo;

  @NonNull
  public final TextView tvSiblingStudentClassSec;

  @NonNull
  public final TextView tvSiblingStudentName;

  private AdapterStudentAccountBinding(@NonNull CardView rootView,
      @NonNull CircularImageView civSiblingStudentImg, @NonNull TextView tvSiblingStudentAdmNo,
      @NonNull TextView tvSiblingStudentClassSec, @NonNull TextView tvSiblingStudentName) {
    this.rootView = rootView;
    this.civSiblingStudentImg = civSiblingStudentImg;
    this.tvSiblingStudentAdmNo = tvSiblingStudentAdmNo;
    this.tvSiblingStudentClassSec = tvSiblingStudentClassSec;
    this.tvSiblingStudentName = tvSiblingStudentName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterStudentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterStudentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_student_account, parent, false);
    // Attaching is done here rather than by the inflater so that the returned view stays the card
    // root; a null parent with a true flag throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterStudentAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each check below that finds null breaks to the throw after this block, so the constructor
    // runs only with four non-null views.
    missingId: {
      id = com.jalrinix.vvrs.R.id.civ_sibling_student_img;
      CircularImageView civSiblingStudentImg = rootView.findViewById(id);
      if (civSiblingStudentImg == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_sibling_student_adm_no;
      TextView tvSiblingStudentAdmNo = rootView.findViewById(id);
      if (tvSiblingStudentAdmNo == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_sibling_student_class_sec;
      TextView tvSiblingStudentClassSec = rootView.findViewById(id);
      if (tvSiblingStudentClassSec == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_sibling_student_name;
      TextView tvSiblingStudentName = rootView.findViewById(id);
      if (tvSiblingStudentName == null) {
        break missingId;
      }

      return new AdapterStudentAccountBinding((CardView) rootView, civSiblingStudentImg,
          tvSiblingStudentAdmNo, tvSiblingStudentClassSec, tvSiblingStudentName);
    }
    // Here id holds the last value assigned before the break, which is the id of the view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
