/*
 * Binds the dialog_student_birthday layout: an ImageView, a CircularImageView from the
 * circularimageview library and two TextViews under a LinearLayout root. bind finds each child by
 * id in declaration order and throws on the first missing one. inflate builds the tree first and
 * then calls bind.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.jalrinix.schoolapp.R;

public final class DialogStudentBirthdayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBirthdayAnimation;

  @NonNull
  public final CircularImageView ivUserImage;

  @NonNull
  public final TextView okBt;

  @NonNull
  public final TextView tvBirthdayMsg;

  private DialogStudentBirthdayBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBirthdayAnimation, @NonNull CircularImageView ivUserImage,
      @NonNull TextView okBt, @NonNull TextView tvBirthdayMsg) {
    this.rootView = rootView;
    this.ivBirthdayAnimation = ivBirthdayAnimation;
    this.ivUserImage = ivUserImage;
    this.okBt = okBt;
    this.tvBirthdayMsg = tvBirthdayMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStudentBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStudentBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root. addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_student_birthday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStudentBirthdayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.jalrinix.vvrs.R.id.iv_birthday_animation;
      ImageView ivBirthdayAnimation = rootView.findViewById(id);
      if (ivBirthdayAnimation == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.iv_user_image;
      // The generic findViewById casts to CircularImageView on assignment. A view of another type
      // under this id therefore throws ClassCastException instead of taking the missing-id path.
      CircularImageView ivUserImage = rootView.findViewById(id);
      if (ivUserImage == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.ok_bt;
      TextView okBt = rootView.findViewById(id);
      if (okBt == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_birthday_msg;
      TextView tvBirthdayMsg = rootView.findViewById(id);
      if (tvBirthdayMsg == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new DialogStudentBirthdayBinding((LinearLayout) rootView, ivBirthdayAnimation,
          ivUserImage, okBt, tvBirthdayMsg);
    }
    // Only the first absent view is named: if both ok_bt and tv_birthday_msg are gone, the message
    // reports ok_bt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
