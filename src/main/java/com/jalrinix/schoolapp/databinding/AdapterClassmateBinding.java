/*
 * Gives typed, non-null handles to the image and four text views of one classmate row from the
 * adapter_classmate layout. Both inflate methods build the layout and pass its root to bind, and
 * bind can also wrap a view inflated elsewhere. bind searches for the child views in a fixed order
 * and either returns a binding holding all of them or throws, so no field of a built instance is
 * null.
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

public final class AdapterClassmateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularImageView img;

  @NonNull
  public final TextView tvCls;

  @NonNull
  public final TextView tvRoll;

  @NonNull
  public final TextView tvSection;

  @NonNull
  public final TextView tvStudentName;

  private AdapterClassmateBinding(@NonNull LinearLayout rootView, @NonNull CircularImageView img,
      @NonNull TextView tvCls, @NonNull TextView tvRoll, @NonNull TextView tvSection,
      @NonNull TextView tvStudentName) {
    this.rootView = rootView;
    this.img = img;
    this.tvCls = tvCls;
    this.tvRoll = tvRoll;
    this.tvSection = tvSection;
    this.tvStudentName = tvStudentName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterClassmateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterClassmateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout parameters. Attaching
    // stays off here so the call returns the layout root rather than the parent, and attaching is
    // then done by hand below.
    View root = inflater.inflate(R.layout.adapter_classmate, parent, false);
    // A true flag with a null parent fails with a NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterClassmateBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Ids here come from com.jalrinix.vvrs.R while the layout comes from com.jalrinix.schoolapp.R.
      // Lookups only succeed if both classes hold the same id values.
      id = com.jalrinix.vvrs.R.id.img;
      CircularImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_cls;
      TextView tvCls = rootView.findViewById(id);
      if (tvCls == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_roll;
      TextView tvRoll = rootView.findViewById(id);
      if (tvRoll == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_section;
      TextView tvSection = rootView.findViewById(id);
      if (tvSection == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_student_name;
      TextView tvStudentName = rootView.findViewById(id);
      if (tvStudentName == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root is not a LinearLayout.
      return new AdapterClassmateBinding((LinearLayout) rootView, img, tvCls, tvRoll, tvSection,
          tvStudentName);
    }
    // Reached only via a break, with id holding the first failed lookup. If img and tv_cls are
    // found but tv_roll is not, the message names tv_roll and the last two views are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
