/*
 * Inflates activity_face_attendance and keeps typed references to a Button, an ImageView, two
 * RadioButtons and a TextView under a LinearLayout root. Both inflate overloads pass the new view
 * to bind. bind checks each ID in a fixed order and calls the private constructor only when all
 * five are found. Otherwise it throws a NullPointerException that names the first missing ID.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityFaceAttendanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btClickSubmit;

  @NonNull
  public final ImageView ivUserImageCamera;

  /**
   * The binding holds the two radio buttons as separate fields and exposes no RadioGroup.
   */
  @NonNull
  public final RadioButton rbAttTypeIn;

  @NonNull
  public final RadioButton rbAttTypeOut;

  @NonNull
  public final TextView tvFaceMatchTxt;

  private ActivityFaceAttendanceBinding(@NonNull LinearLayout rootView,
      @NonNull Button btClickSubmit, @NonNull ImageView ivUserImageCamera,
      @NonNull RadioButton rbAttTypeIn, @NonNull RadioButton rbAttTypeOut,
      @NonNull TextView tvFaceMatchTxt) {
    this.rootView = rootView;
    this.btClickSubmit = btClickSubmit;
    this.ivUserImageCamera = ivUserImageCamera;
    this.rbAttTypeIn = rbAttTypeIn;
    this.rbAttTypeOut = rbAttTypeOut;
    this.tvFaceMatchTxt = tvFaceMatchTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaceAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    // The view comes back detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaceAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the returned View is this layout's root. The real
    // flag only decides the manual addView below.
    View root = inflater.inflate(R.layout.activity_face_attendance, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws a NullPointerException before
      // bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaceAttendanceBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = com.jalrinix.vvrs.R.id.bt_click_submit;
      // The cast throws ClassCastException unless the view under bt_click_submit is a Button or a
      // subclass of it. The same rule applies to each cast below.
      Button btClickSubmit = (Button) rootView.findViewById(id);
      if (btClickSubmit == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.iv_user_image_camera;
      ImageView ivUserImageCamera = (ImageView) rootView.findViewById(id);
      if (ivUserImageCamera == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rb_att_type_in;
      RadioButton rbAttTypeIn = (RadioButton) rootView.findViewById(id);
      if (rbAttTypeIn == null) {
        break missingId;
      }

      // rb_att_type_out uses this package's R while its sibling radio button uses com.jalrinix.vvrs.R.
      id = R.id.rb_att_type_out;
      RadioButton rbAttTypeOut = (RadioButton) rootView.findViewById(id);
      if (rbAttTypeOut == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_face_match_txt;
      TextView tvFaceMatchTxt = (TextView) rootView.findViewById(id);
      if (tvFaceMatchTxt == null) {
        break missingId;
      }

      // This runs only after all five lookups succeed. The root must be a LinearLayout.
      return new ActivityFaceAttendanceBinding((LinearLayout) rootView, btClickSubmit,
          ivUserImageCamera, rbAttTypeIn, rbAttTypeOut, tvFaceMatchTxt);
    }
    // For example, if rb_att_type_out is absent but the three views checked before it exist, the
    // message ends in id/rb_att_type_out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
