/*
 * Inflates the activity_add_student_notice layout, whose root is a RelativeLayout, and exposes its
 * views as final fields. These are a picture frame and image, the shared header, a class label, a
 * detail text field, a publish text view and four selection text views. Every inflate call goes
 * through bind, which makes ten lookups in order and wraps the header in its own binding. bind
 * builds the object only when every lookup succeeds; otherwise it throws with the first missing
 * id.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityAddStudentNoticeBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout to match the cast in bind; getRoot is its only accessor.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout addPic;

  /**
   * Holds the nested header binding, not a View, so header children are reached through that
   * binding.
   */
  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final TextView classTv;

  @NonNull
  public final EditText conDetail;

  @NonNull
  public final ImageView imgPic;

  @NonNull
  public final TextView publish;

  @NonNull
  public final TextView tvDayScholarSelection;

  @NonNull
  public final TextView tvHostelerSelection;

  @NonNull
  public final TextView tvNonTransportSelection;

  @NonNull
  public final TextView tvTransportSelection;

  /**
   * Reachable only from bind, so each view argument has already been checked for null.
   */
  private ActivityAddStudentNoticeBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout addPic, @NonNull DashboardHeaderBinding appBar,
      @NonNull TextView classTv, @NonNull EditText conDetail, @NonNull ImageView imgPic,
      @NonNull TextView publish, @NonNull TextView tvDayScholarSelection,
      @NonNull TextView tvHostelerSelection, @NonNull TextView tvNonTransportSelection,
      @NonNull TextView tvTransportSelection) {
    this.rootView = rootView;
    this.addPic = addPic;
    this.appBar = appBar;
    this.classTv = classTv;
    this.conDetail = conDetail;
    this.imgPic = imgPic;
    this.publish = publish;
    this.tvDayScholarSelection = tvDayScholarSelection;
    this.tvHostelerSelection = tvHostelerSelection;
    this.tvNonTransportSelection = tvNonTransportSelection;
    this.tvTransportSelection = tvTransportSelection;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddStudentNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching; if attachToParent were true, this null would reach
    // addView and throw.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddStudentNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root, which is what bind must
    // receive. A non-null parent only shapes its layout params, and attaching happens afterwards
    // by hand.
    View root = inflater.inflate(R.layout.activity_add_student_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddStudentNoticeBinding bind(@NonNull View rootView) {
    // On the first view not found, leaves the block with its id in "id".
    int id;
    missingId: {
      // Lookups run in field order starting here, so if add_pic and publish are both absent, the
      // error names add_pic.
      id = com.jalrinix.vvrs.R.id.add_pic;
      FrameLayout addPic = rootView.findViewById(id);
      if (addPic == null) {
        break missingId;
      }

      // The header id comes from com.jalrinix.schoolapp R while the other ids come from com.jalrinix.vvrs
      // R; both must resolve in the same inflated tree.
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // Done before the remaining lookups, so a failure inside the header binding surfaces before
      // any later missing id is checked.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      id = com.jalrinix.vvrs.R.id.class_tv;
      TextView classTv = rootView.findViewById(id);
      if (classTv == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.con_detail;
      EditText conDetail = rootView.findViewById(id);
      if (conDetail == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.img_pic;
      ImageView imgPic = rootView.findViewById(id);
      if (imgPic == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.publish;
      TextView publish = rootView.findViewById(id);
      if (publish == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_day_scholar_selection;
      TextView tvDayScholarSelection = rootView.findViewById(id);
      if (tvDayScholarSelection == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_hosteler_selection;
      TextView tvHostelerSelection = rootView.findViewById(id);
      if (tvHostelerSelection == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_non_transport_selection;
      TextView tvNonTransportSelection = rootView.findViewById(id);
      if (tvNonTransportSelection == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_transport_selection;
      TextView tvTransportSelection = rootView.findViewById(id);
      if (tvTransportSelection == null) {
        break missingId;
      }

      // The RelativeLayout cast can still fail with ClassCastException after all ids are found, if
      // the root is a different layout type.
      return new ActivityAddStudentNoticeBinding((RelativeLayout) rootView, addPic,
          binding_appBar, classTv, conDetail, imgPic, publish, tvDayScholarSelection,
          tvHostelerSelection, tvNonTransportSelection, tvTransportSelection);
    }
    // Only a break reaches here, with id still set to the lookup that returned null, and the
    // message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
