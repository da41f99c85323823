/*
 * Gives typed access to a class-section header row: a LinearLayout root holding two text views and
 * a nested LinearLayout. inflate builds the row from its layout, and bind finds the three children
 * by id in order, throwing with the name of the first missing one.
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

public final class AdapterTeacherRepClassSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind fills this only from a view cast to TextView, so the layout must give this id a TextView
   * or a subclass.
   */
  @NonNull
  public final TextView clsName;

  /**
   * Typed as LinearLayout, so the view under header_host must be a LinearLayout or bind fails on
   * the cast.
   */
  @NonNull
  public final LinearLayout headerHost;

  @NonNull
  public final TextView subjectName;

  private AdapterTeacherRepClassSectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView clsName, @NonNull LinearLayout headerHost, @NonNull TextView subjectName) {
    this.rootView = rootView;
    this.clsName = clsName;
    this.headerHost = headerHost;
    this.subjectName = subjectName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTeacherRepClassSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTeacherRepClassSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated row; attaching happens only through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_teacher_rep_class_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTeacherRepClassSectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A missing view breaks out here with id still set to it; for example, an absent header_host
    // ends the search before subject_name is looked up.
    missingId: {
      id = com.jalrinix.vvrs.R.id.cls_name;
      TextView clsName = (TextView) rootView.findViewById(id);
      if (clsName == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.header_host;
      LinearLayout headerHost = (LinearLayout) rootView.findViewById(id);
      if (headerHost == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.subject_name;
      TextView subjectName = (TextView) rootView.findViewById(id);
      if (subjectName == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout throws ClassCastException if the layout root is any
      // other type.
      return new AdapterTeacherRepClassSectionBinding((LinearLayout) rootView, clsName, headerHost,
          subjectName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
