/*
 * Binds the fragment_upcoming_classes layout, a FrameLayout root holding one required
 * RecyclerView. Inflation builds the tree and passes its root to bind. bind finds the list by ID,
 * then either returns an instance holding it or throws with the missing ID's name.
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

public final class FragmentUpcomingClassesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recUpcomingFrag;

  /**
   * Private; instances come only from bind, so recUpcomingFrag is never null.
   */
  private FragmentUpcomingClassesBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recUpcomingFrag) {
    this.rootView = rootView;
    this.recUpcomingFrag = recUpcomingFrag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpcomingClassesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpcomingClassesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the FrameLayout root itself.
    View root = inflater.inflate(R.layout.fragment_upcoming_classes, parent, false);
    if (attachToParent) {
      // Manual attach; parent must not be null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpcomingClassesBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, any break from this block means rec_upcoming_frag was not found under
    // the root.
    missingId: {
      id = com.jalrinix.vvrs.R.id.rec_upcoming_frag;
      RecyclerView recUpcomingFrag = rootView.findViewById(id);
      if (recUpcomingFrag == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new FragmentUpcomingClassesBinding((FrameLayout) rootView, recUpcomingFrag);
    }
    // Resolves the numeric ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
