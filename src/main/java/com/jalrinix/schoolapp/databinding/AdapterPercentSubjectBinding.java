/*
 * Wraps the adapter_percent_subject layout, a LinearLayout root holding three required TextViews,
 * and exposes them as final fields. inflate creates the tree and passes it to bind. bind checks
 * the three ids in the order max, obtained, subject and throws a NullPointerException naming the
 * first one that is absent.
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

public final class AdapterPercentSubjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPercentMax;

  @NonNull
  public final TextView tvPercentObtained;

  @NonNull
  public final TextView tvPercentSubject;

  /**
   * Private, so every instance has passed bind's three null checks.
   */
  private AdapterPercentSubjectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPercentMax, @NonNull TextView tvPercentObtained,
      @NonNull TextView tvPercentSubject) {
    this.rootView = rootView;
    this.tvPercentMax = tvPercentMax;
    this.tvPercentObtained = tvPercentObtained;
    this.tvPercentSubject = tvPercentSubject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPercentSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPercentSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attachment is a separate step below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.adapter_percent_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPercentSubjectBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    missingId: {
      // Example: if tv_percent_max is present and tv_percent_obtained is missing, the break leaves
      // id at tv_percent_obtained, and tv_percent_subject is never searched.
      id = com.jalrinix.vvrs.R.id.tv_percent_max;
      TextView tvPercentMax = rootView.findViewById(id);
      if (tvPercentMax == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_percent_obtained;
      TextView tvPercentObtained = rootView.findViewById(id);
      if (tvPercentObtained == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_percent_subject;
      TextView tvPercentSubject = rootView.findViewById(id);
      if (tvPercentSubject == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all three lookups succeed, so a root of another type
      // throws ClassCastException at this point.
      return new AdapterPercentSubjectBinding((LinearLayout) rootView, tvPercentMax,
          tvPercentObtained, tvPercentSubject);
    }
    // getResourceName turns the failed id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
