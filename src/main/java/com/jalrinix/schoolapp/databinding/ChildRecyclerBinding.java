/*
 * Binds the child_recycler layout, a FrameLayout root with a TextInputLayout and a
 * TextInputEditText, to two typed fields. inflate produces a detached root, attaches it only on
 * request, and passes it to bind, which throws with the resource name of whichever of the two IDs
 * it cannot find first.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jalrinix.schoolapp.R;

public final class ChildRecyclerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextInputEditText TIETSubject;

  @NonNull
  public final TextInputLayout TILSubjectHost;

  private ChildRecyclerBinding(@NonNull FrameLayout rootView,
      @NonNull TextInputEditText TIETSubject, @NonNull TextInputLayout TILSubjectHost) {
    this.rootView = rootView;
    this.TIETSubject = TIETSubject;
    this.TILSubjectHost = TILSubjectHost;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root itself; a supplied parent only provides layout parameters,
    // and attaching happens in the next step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.child_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildRecyclerBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Both IDs come from com.jalrinix.vvrs.R and must match the IDs in the inflated child_recycler
      // layout.
      id = com.jalrinix.vvrs.R.id.TIET_subject;
      // The edit text is looked up first, so if both views are absent the exception names
      // TIET_subject.
      TextInputEditText TIETSubject = rootView.findViewById(id);
      if (TIETSubject == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.TIL_subject_host;
      TextInputLayout TILSubjectHost = rootView.findViewById(id);
      if (TILSubjectHost == null) {
        break missingId;
      }

      // The cast to FrameLayout runs last, after both lookups, and throws ClassCastException for
      // any other root type.
      return new ChildRecyclerBinding((FrameLayout) rootView, TIETSubject, TILSubjectHost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
