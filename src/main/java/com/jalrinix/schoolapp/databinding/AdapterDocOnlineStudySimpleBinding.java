/*
 * Binds the adapter_doc_online_study_simple layout, a LinearLayout root holding the
 * iv_rec_doc_thumb image and the tv_rec_doc_name text. inflate creates the layout and hands its
 * root to bind. bind looks up the two children, reuses the root itself as relativeDoc, and throws
 * on the first missing child, so every field is non-null once an instance is built.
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

public final class AdapterDocOnlineStudySimpleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRecDocThumb;

  /**
   * This is the same LinearLayout object as the root returned by getRoot, not a separate child
   * view.
   */
  @NonNull
  public final LinearLayout relativeDoc;

  @NonNull
  public final TextView tvRecDocName;

  private AdapterDocOnlineStudySimpleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRecDocThumb, @NonNull LinearLayout relativeDoc,
      @NonNull TextView tvRecDocName) {
    this.rootView = rootView;
    this.ivRecDocThumb = ivRecDocThumb;
    this.relativeDoc = relativeDoc;
    this.tvRecDocName = tvRecDocName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDocOnlineStudySimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDocOnlineStudySimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the result is this layout's root, and the parent only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.adapter_doc_online_study_simple, parent, false);
    // With the flag true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDocOnlineStudySimpleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Ids come from com.jalrinix.vvrs.R, while the layout comes from com.jalrinix.schoolapp.R.
      id = com.jalrinix.vvrs.R.id.iv_rec_doc_thumb;
      ImageView ivRecDocThumb = rootView.findViewById(id);
      if (ivRecDocThumb == null) {
        break missingId;
      }

      // relativeDoc is taken from the root itself rather than searched for, so it cannot trigger
      // the missing-view error. The cast fails if the root is not a LinearLayout.
      LinearLayout relativeDoc = (LinearLayout) rootView;

      id = com.jalrinix.vvrs.R.id.tv_rec_doc_name;
      TextView tvRecDocName = rootView.findViewById(id);
      if (tvRecDocName == null) {
        break missingId;
      }

      return new AdapterDocOnlineStudySimpleBinding((LinearLayout) rootView, ivRecDocThumb,
          relativeDoc, tvRecDocName);
    }
    // Reached only through a break, naming iv_rec_doc_thumb or tv_rec_doc_name, whichever failed
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
