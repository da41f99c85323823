/*
 * Binds the fragment_view_leave layout, whose root is itself a RecyclerView. No child lookup is
 * needed, so bind only checks for null and casts. The same view becomes both the root and the
 * recViewLeave field.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class FragmentViewLeaveBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recViewLeave;

  /**
   * rootView and recViewLeave receive the same object from bind.
   */
  private FragmentViewLeaveBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recViewLeave) {
    this.rootView = rootView;
    this.recViewLeave = recViewLeave;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewLeaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewLeaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is the RecyclerView root.
    View root = inflater.inflate(R.layout.fragment_view_leave, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewLeaveBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message "rootView" instead of failing on
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a RecyclerView, or this cast throws ClassCastException.
    RecyclerView recViewLeave = (RecyclerView) rootView;

    return new FragmentViewLeaveBinding((RecyclerView) rootView, recViewLeave);
  }
}
