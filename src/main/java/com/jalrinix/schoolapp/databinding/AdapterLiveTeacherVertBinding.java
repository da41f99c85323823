/*
 * Binds the adapter_live_teacher_vert layout, a FrameLayout root holding a LinearLayout, a
 * CircularImageView and three TextViews, to a typed object. It looks up the same five ids in the
 * same order as AdapterLiveTeacherHorBinding, but inflates its own layout. inflate creates the
 * view and passes it to bind, which returns the binding only if every child is present and
 * otherwise throws naming the first missing id.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.jalrinix.schoolapp.R;

public final class AdapterLiveTeacherVertBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout cardLay;

  @NonNull
  public final CircularImageView cvTeacherPic;

  @NonNull
  public final TextView tvTeacherNameLiveClass;

  @NonNull
  public final TextView tvTeacherStatus;

  @NonNull
  public final TextView tvTeacherSubLiveClass;

  private AdapterLiveTeacherVertBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout cardLay, @NonNull CircularImageView cvTeacherPic,
      @NonNull TextView tvTeacherNameLiveClass, @NonNull TextView tvTeacherStatus,
      @NonNull TextView tvTeacherSubLiveClass) {
    this.rootView = rootView;
    this.cardLay = cardLay;
    this.cvTeacherPic = cvTeacherPic;
    this.tvTeacherNameLiveClass = tvTeacherNameLiveClass;
    this.tvTeacherStatus = tvTeacherStatus;
    this.tvTeacherSubLiveClass = tvTeacherSubLiveClass;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLiveTeacherVertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLiveTeacherVertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false keeps the return value as this layout's root rather than parent;
    // the later addView attaches it and fails if parent is null.
    View root = inflater.inflate(R.layout.adapter_live_teacher_vert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLiveTeacherVertBinding bind(@NonNull View rootView) {
    // id holds the view id looked up last; it is reported if that view is missing.
    int id;
    // Each assignment to id comes before its lookup, so breaking out reports exactly the first
    // view not found and skips the rest.
    missingId: {
      id = com.jalrinix.vvrs.R.id.card_lay;
      LinearLayout cardLay = rootView.findViewById(id);
      if (cardLay == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.cv_teacher_pic;
      // The generic findViewById result is cast to CircularImageView on assignment, so a
      // differently typed view under this id throws ClassCastException rather than reaching the
      // null check.
      CircularImageView cvTeacherPic = rootView.findViewById(id);
      if (cvTeacherPic == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_teacher_name_live_class;
      TextView tvTeacherNameLiveClass = rootView.findViewById(id);
      if (tvTeacherNameLiveClass == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_teacher_status;
      TextView tvTeacherStatus = rootView.findViewById(id);
      if (tvTeacherStatus == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_teacher_sub_live_class;
      TextView tvTeacherSubLiveClass = rootView.findViewById(id);
      if (tvTeacherSubLiveClass == null) {
        break missingId;
      }

      // Only reached when all five children were found; the root must be a FrameLayout for this
      // cast to succeed.
      return new AdapterLiveTeacherVertBinding((FrameLayout) rootView, cardLay, cvTeacherPic,
          tvTeacherNameLiveClass, tvTeacherStatus, tvTeacherSubLiveClass);
    }
    // Translates the numeric id into its resource name so the thrown message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
