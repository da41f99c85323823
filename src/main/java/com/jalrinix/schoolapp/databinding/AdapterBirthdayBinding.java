/*
 * Holds typed references to five views in an inflated adapter_birthday layout, whose root is a
 * LinearLayout: four text views and a CircularImageView from an imported image library. inflate
 * builds the tree and hands its root to bind, which finds each view by id and returns the binding
 * or throws a NullPointerException naming the first missing id.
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

public final class AdapterBirthdayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView header;

  /**
   * bind casts the findViewById result to CircularImageView at assignment, so a view with the img
   * id but another type throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final CircularImageView img;

  @NonNull
  public final TextView tvBday;

  @NonNull
  public final TextView tvSection;

  @NonNull
  public final TextView tvStudentName;

  /**
   * Called only from bind, with every view already checked for null.
   */
  private AdapterBirthdayBinding(@NonNull LinearLayout rootView, @NonNull TextView header,
      @NonNull CircularImageView img, @NonNull TextView tvBday, @NonNull TextView tvSection,
      @NonNull TextView tvStudentName) {
    this.rootView = rootView;
    this.header = header;
    this.img = img;
    this.tvBday = tvBday;
    this.tvSection = tvSection;
    this.tvStudentName = tvStudentName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the new root instead of parent; a true attachToParent with
    // a null parent fails at parent.addView.
    View root = inflater.inflate(R.layout.adapter_birthday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBirthdayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = com.jalrinix.vvrs.R.id.header;
      TextView header = rootView.findViewById(com.jalrinix.vvrs.R.id.header);
      if (header == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.img;
      CircularImageView img = rootView.findViewById(com.jalrinix.vvrs.R.id.img);
      if (img == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_bday;
      TextView tvBday = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_bday);
      if (tvBday == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_section;
      TextView tvSection = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_section);
      if (tvSection == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_student_name;
      TextView tvStudentName = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_student_name);
      if (tvStudentName == null) {
        break missingId;
      }

      return new AdapterBirthdayBinding((LinearLayout) rootView, header, img, tvBday, tvSection,
          tvStudentName);
    }
    // Example: with header found but img missing, id holds the img id and the message ends with
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
