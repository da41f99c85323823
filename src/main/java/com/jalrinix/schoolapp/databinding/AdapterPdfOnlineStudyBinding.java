/*
 * Wraps the adapter_pdf_online_study layout, whose LinearLayout root contains a required ImageView
 * and TextView, and exposes both children plus the root as final fields. inflate builds the tree
 * and passes it to bind. bind checks the two children by id and throws a NullPointerException
 * naming the first one missing.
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

import com.jalrinix.schoolapp.R;

public final class AdapterPdfOnlineStudyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPdfThumb;

  /**
   * Refers to the same LinearLayout object that getRoot returns, not to a separately found child.
   */
  @NonNull
  public final LinearLayout relativePdf;

  @NonNull
  public final TextView tvRecItemName;

  private AdapterPdfOnlineStudyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPdfThumb, @NonNull LinearLayout relativePdf,
      @NonNull TextView tvRecItemName) {
    this.rootView = rootView;
    this.ivPdfThumb = ivPdfThumb;
    this.relativePdf = relativePdf;
    this.tvRecItemName = tvRecItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPdfOnlineStudyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPdfOnlineStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attaching happens below when requested, and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_pdf_online_study, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPdfOnlineStudyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    missingId: {
      id = com.jalrinix.vvrs.R.id.iv_pdf_thumb;
      ImageView ivPdfThumb = rootView.findViewById(id);
      if (ivPdfThumb == null) {
        break missingId;
      }

      // No id lookup: the root fills this field. If iv_pdf_thumb is found but the root is not a
      // LinearLayout, this cast throws ClassCastException before tv_rec_item_name is checked.
      LinearLayout relativePdf = (LinearLayout) rootView;

      id = com.jalrinix.vvrs.R.id.tv_rec_item_name;
      TextView tvRecItemName = rootView.findViewById(id);
      if (tvRecItemName == null) {
        break missingId;
      }

      return new AdapterPdfOnlineStudyBinding((LinearLayout) rootView, ivPdfThumb, relativePdf,
          tvRecItemName);
    }
    // id holds either iv_pdf_thumb or tv_rec_item_name, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
