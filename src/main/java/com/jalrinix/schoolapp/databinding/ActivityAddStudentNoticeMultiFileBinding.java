/*
 * Inflates the activity_add_student_notice_multi_file layout, whose root is a RelativeLayout. It
 * binds the same views as ActivityAddStudentNoticeBinding plus a RecyclerView, eleven lookups in
 * all counting the shared header. Both inflate overloads inflate without attaching, optionally add
 * the root to a parent, and pass it to bind. bind checks each id in order, wraps the header view
 * in its own binding, and calls the private constructor only after every lookup has returned a
 * view. Otherwise it throws a NullPointerException naming the first absent id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityAddStudentNoticeMultiFileBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to that type before construction.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout addPic;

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

  /**
   * The only view this layout adds beyond the single-notice binding. It is looked up after publish
   * and before the selection views, so that is its place in the error order.
   */
  @NonNull
  public final RecyclerView rvStudentNoticeFile;

  @NonNull
  public final TextView tvDayScholarSelection;

  @NonNull
  public final TextView tvHostelerSelection;

  @NonNull
  public final TextView tvNonTransportSelection;

  @NonNull
  public final TextView tvTransportSelection;

  /**
   * bind is the sole caller, so the eleven view arguments have all been null-checked before they
   * are assigned.
   */
  private ActivityAddStudentNoticeMultiFileBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout addPic, @NonNull DashboardHeaderBinding appBar,
      @NonNull TextView classTv, @NonNull EditText conDetail, @NonNull ImageView imgPic,
      @NonNull TextView publish, @NonNull RecyclerView rvStudentNoticeFile,
      @NonNull TextView tvDayScholarSelection, @NonNull TextView tvHostelerSelection,
      @NonNull TextView tvNonTransportSelection, @NonNull TextView tvTransportSelection) {
    this.rootView = rootView;
    this.addPic = addPic;
    this.appBar = appBar;
    this.classTv = classTv;
    this.conDetail = conDetail;
    this.imgPic = imgPic;
    this.publish = publish;
    this.rvStudentNoticeFile = rvStudentNoticeFile;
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
  public static ActivityAddStudentNoticeMultiFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the other overload would call addView on this null
    // parent if attachToParent were true.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddStudentNoticeMultiFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root, not the parent; the
    // parent, when present, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_add_student_notice_multi_file, parent, false);
    if (attachToParent) {
      // Attaching is done by hand, only when requested, and needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddStudentNoticeMultiFileBinding bind(@NonNull View rootView) {
    // On the first view not found, leaves the block with its id in "id".
    int id;
    missingId: {
      // Lookups start here and follow field order; the first one that returns null ends the block.
      id = com.jalrinix.vvrs.R.id.add_pic;
      FrameLayout addPic = rootView.findViewById(id);
      if (addPic == null) {
        break missingId;
      }

      // Header id is taken from com.jalrinix.schoolapp R, the others from com.jalrinix.vvrs R.
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so an exception from the header binding propagates and
      // no later id is checked.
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

      // When both rv_student_notice_file and tv_day_scholar_selection are absent, the error names
      // rv_student_notice_file because it is checked first.
      id = com.jalrinix.vvrs.R.id.rv_student_notice_file;
      RecyclerView rvStudentNoticeFile = rootView.findViewById(id);
      if (rvStudentNoticeFile == null) {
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

      // Even with every id found, the cast throws ClassCastException if the root is not a
      // RelativeLayout.
      return new ActivityAddStudentNoticeMultiFileBinding((RelativeLayout) rootView, addPic,
          binding_appBar, classTv, conDetail, imgPic, publish, rvStudentNoticeFile,
          tvDayScholarSelection, tvHostelerSelection, tvNonTransportSelection,
          tvTransportSelection);
    }
    // Reached only through a break, so id names the first lookup that returned null.
    // getResourceName throws Resources.NotFoundException if that id is unknown to the tree's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
