/*
 * Binds a simple subject item: a LinearLayout root with a circular image and a subject-name
 * TextView. inflate loads the layout and passes it to bind, which resolves both children by id in
 * order. bind then returns an immutable holder whose getRoot supplies the view to display. An
 * absent child or a root that is not a LinearLayout stops construction.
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

public final class AdapterOnlineStudySimpleSubjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularImageView civSubjectImageSimple;

  @NonNull
  public final TextView tvAdSimpleSubjectName;

  /**
   * Reached only from bind, so both child references are non-null by the time they are stored.
   */
  private AdapterOnlineStudySimpleSubjectBinding(@NonNull LinearLayout rootView,
      @NonNull CircularImageView civSubjectImageSimple, @NonNull TextView tvAdSimpleSubjectName) {
    this.rootView = rootView;
    this.civSubjectImageSimple = civSubjectImageSimple;
    this.tvAdSimpleSubjectName = tvAdSimpleSubjectName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterOnlineStudySimpleSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterOnlineStudySimpleSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but never attaches the root; the flag below
    // decides that and needs a non-null parent when true.
    View root = inflater.inflate(R.layout.adapter_online_study_simple_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterOnlineStudySimpleSubjectBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // If both children are absent, the first check exits and the error names
    // civ_subject_image_simple, not tv_ad_simple_subject_name.
    missingId: {
      id = com.jalrinix.vvrs.R.id.civ_subject_image_simple;
      CircularImageView civSubjectImageSimple = rootView.findViewById(id);
      if (civSubjectImageSimple == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_ad_simple_subject_name;
      TextView tvAdSimpleSubjectName = rootView.findViewById(id);
      if (tvAdSimpleSubjectName == null) {
        break missingId;
      }

      // The cast holds only when the layout's root is a LinearLayout.
      return new AdapterOnlineStudySimpleSubjectBinding((LinearLayout) rootView,
          civSubjectImageSimple, tvAdSimpleSubjectName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
