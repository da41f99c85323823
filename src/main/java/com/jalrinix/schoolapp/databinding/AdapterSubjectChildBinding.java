/*
 * Binds the adapter_subject_child layout, whose root is itself a TextInputLayout, together with
 * the TextInputEditText inside it. Only the edit text is looked up by id. The host field is the
 * root view cast to TextInputLayout, so it and getRoot refer to the same object.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jalrinix.schoolapp.R;

public final class AdapterSubjectChildBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputEditText TIETSubject;

  /**
   * Same instance as rootView, so a hint or error set through this field shows on the view
   * returned by getRoot.
   */
  @NonNull
  public final TextInputLayout TILSubjectHost;

  private AdapterSubjectChildBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputEditText TIETSubject, @NonNull TextInputLayout TILSubjectHost) {
    this.rootView = rootView;
    this.TIETSubject = TIETSubject;
    this.TILSubjectHost = TILSubjectHost;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSubjectChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSubjectChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_subject_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSubjectChildBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id reported in the exception.
    int id;
    missingId: {
      // The only id that can be reported as missing, since the host view is not looked up.
      id = com.jalrinix.vvrs.R.id.TIET_subject;
      TextInputEditText TIETSubject = rootView.findViewById(id);
      if (TIETSubject == null) {
        break missingId;
      }

      // A root that is not a TextInputLayout throws ClassCastException here rather than the
      // missing-view NullPointerException. The identical cast on the next line cannot fail once
      // this one succeeds.
      TextInputLayout TILSubjectHost = (TextInputLayout) rootView;

      return new AdapterSubjectChildBinding((TextInputLayout) rootView, TIETSubject, TILSubjectHost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
