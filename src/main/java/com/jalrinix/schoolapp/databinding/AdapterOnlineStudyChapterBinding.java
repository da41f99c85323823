/*
 * Binds the chapter row layout, a LinearLayout root holding two TextViews. The inflate overloads
 * build the tree and pass it to bind. bind looks up tv_chapter_detail and then tv_chapter_name,
 * builds the holder only when both exist, and otherwise throws naming the first one it could not
 * find.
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

import com.jalrinix.schoolapp.R;

/**
 * Only bind creates instances, so both TextView fields are guaranteed non-null.
 */
public final class AdapterOnlineStudyChapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvChapterDetail;

  @NonNull
  public final TextView tvChapterName;

  private AdapterOnlineStudyChapterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvChapterDetail, @NonNull TextView tvChapterName) {
    this.rootView = rootView;
    this.tvChapterDetail = tvChapterDetail;
    this.tvChapterName = tvChapterName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterOnlineStudyChapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent drops the root's layout_* attributes, since no LayoutParams can be
    // generated, and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterOnlineStudyChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed, so parent only shapes LayoutParams; attaching happens next and needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_online_study_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterOnlineStudyChapterBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // tv_chapter_detail comes from com.jalrinix.schoolapp.R and tv_chapter_name from
      // com.jalrinix.vvrs.R; each must exist in this layout or bind throws.
      id = R.id.tv_chapter_detail;
      TextView tvChapterDetail = rootView.findViewById(id);
      if (tvChapterDetail == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_chapter_name;
      TextView tvChapterName = rootView.findViewById(id);
      if (tvChapterName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException after both
      // lookups have passed.
      return new AdapterOnlineStudyChapterBinding((LinearLayout) rootView, tvChapterDetail,
          tvChapterName);
    }
    // Example: if both ids are absent, the message names tv_chapter_detail, because that lookup
    // runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
