/*
 * Ties the adapter_teacher_homework_report_view layout to seven typed view fields plus its
 * CardView root. inflate creates the tree and delegates to bind, and bind can also be used on a
 * tree inflated elsewhere. bind resolves each child by ID in declaration order. The whole binding
 * fails with a NullPointerException naming the first ID not found, so a partly bound instance
 * never exists.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.jalrinix.schoolapp.R;

/**
 * Holds references only; it does not set text, images or listeners on the views it exposes.
 */
public final class AdapterTeacherHomeworkReportViewBinding implements ViewBinding {
@NonNull
private final androidx.cardview.widget.CardView rootView;

@NonNull
public final CircularImageView civTeacherImgHwReport;

@NonNull
public final FrameLayout frameHwMedia;

@NonNull
public final ImageView imHwMedia;

@NonNull
public final TextView tvHwDetail;

@NonNull
public final TextView tvTeacherCls;

@NonNull
public final TextView tvTeacherNameHw;

@NonNull
public final TextView tvTeacherPostHw;

private AdapterTeacherHomeworkReportViewBinding(
    @NonNull androidx.cardview.widget.CardView rootView,
    @NonNull CircularImageView civTeacherImgHwReport,
    @NonNull FrameLayout frameHwMedia,
    @NonNull ImageView imHwMedia,
    @NonNull TextView tvHwDetail,
    @NonNull TextView tvTeacherCls,
    @NonNull TextView tvTeacherNameHw,
    @NonNull TextView tvTeacherPostHw
) {
    this.rootView = rootView;
    this.civTeacherImgHwReport = civTeacherImgHwReport;
    this.frameHwMedia = frameHwMedia;
    this.imHwMedia = imHwMedia;
    this.tvHwDetail = tvHwDetail;
    this.tvTeacherCls = tvTeacherCls;
    this.tvTeacherNameHw = tvTeacherNameHw;
    this.tvTeacherPostHw = tvTeacherPostHw;
}

@Override
@NonNull
public androidx.cardview.widget.CardView getRoot() {
    return rootView;
}

@NonNull
public static AdapterTeacherHomeworkReportViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attach; the caller adds getRoot to a container
    // itself.
    return inflate(inflater, null, false);
}

@NonNull
public static AdapterTeacherHomeworkReportViewBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false whatever attachToParent is; a given parent only supplies
    // layout params here, and attaching happens once through addView.
    View root = inflater.inflate(R.layout.adapter_teacher_homework_report_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static AdapterTeacherHomeworkReportViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns every failed lookup into a single exit; id is reassigned before each
    // findViewById so the code after the block knows which view was absent.
    missingId: {
      id = com.jalrinix.vvrs.R.id.civ_teacher_img_hw_report;
      // findViewById searches rootView and its descendants, and its result is assigned to
      // CircularImageView without a check, so a view of another type under this ID throws
      // ClassCastException.
      CircularImageView civTeacherImgHwReport = rootView.findViewById(id);
      if (civTeacherImgHwReport == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.frame_hw_media;
      FrameLayout frameHwMedia = rootView.findViewById(id);
      if (frameHwMedia == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.im_hw_media;
      ImageView imHwMedia = rootView.findViewById(id);
      if (imHwMedia == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_hw_detail;
      TextView tvHwDetail = rootView.findViewById(id);
      if (tvHwDetail == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_teacher_cls;
      TextView tvTeacherCls = rootView.findViewById(id);
      if (tvTeacherCls == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_teacher_name_hw;
      TextView tvTeacherNameHw = rootView.findViewById(id);
      if (tvTeacherNameHw == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_teacher_post_hw;
      TextView tvTeacherPostHw = rootView.findViewById(id);
      if (tvTeacherPostHw == null) {
        break missingId;
      }

      return new AdapterTeacherHomeworkReportViewBinding((androidx.cardview.widget.CardView) rootView,
          civTeacherImgHwReport, frameHwMedia, imHwMedia, tvHwDetail, tvTeacherCls,
          tvTeacherNameHw, tvTeacherPostHw);
    }
    // getResourceName gives the full package:type/entry name of the stored ID; if only im_hw_media
    // were absent, that name would end the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
