/*
 * Binds the fragment_previous_classes layout, rooted at a FrameLayout, to its single RecyclerView.
 * inflate creates the tree and calls bind. bind returns a binding only when rec_prev_frag is found
 * and otherwise throws a NullPointerException naming that id.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class FragmentPreviousClassesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recPrevFrag;

  private FragmentPreviousClassesBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recPrevFrag) {
    this.rootView = rootView;
    this.recPrevFrag = recPrevFrag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreviousClassesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreviousClassesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_previous_classes, parent, false);
    // Needs a non-null parent when true; the inflate call above used parent only to build layout
    // params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreviousClassesBinding bind(@NonNull View rootView) {
    // Looks up the required view; if it is missing, it is reported by its id.
    int id;
    missingId: {
      id = R.id.rec_prev_frag;
      RecyclerView recPrevFrag = rootView.findViewById(id);
      if (recPrevFrag == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new FragmentPreviousClassesBinding((FrameLayout) rootView, recPrevFrag);
    }
    // The id still holds R.id.rec_prev_frag here, the only lookup, so the message always names
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
