/*
 * Binds the a_date_view_test layout: a FrameLayout root containing a date TextView, a plain View
 * named disableView, and a RelativeLayout with id root. bind() finds the three children in order
 * and throws an exception naming the first one that is absent.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ADateViewTestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final View disableView;

  /**
   * This is a child looked up by id, distinct from rootView; getRoot() returns the outer
   * FrameLayout, not this field.
   */
  @NonNull
  public final RelativeLayout root;

  private ADateViewTestBinding(@NonNull FrameLayout rootView, @NonNull TextView dateText,
      @NonNull View disableView, @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.disableView = disableView;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ADateViewTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ADateViewTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.a_date_view_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ADateViewTestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup records its id first, and a null result breaks out with that id. For example, a
    // layout lacking disable_view fails after date_text succeeds and reports disable_view.
    missingId: {
      id = com.jalrinix.vvrs.R.id.date_text;
      TextView dateText = rootView.findViewById(com.jalrinix.vvrs.R.id.date_text);
      if (dateText == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.disable_view;
      View disableView = rootView.findViewById(com.jalrinix.vvrs.R.id.disable_view);
      if (disableView == null) {
        break missingId;
      }

      id = R.id.root;
      RelativeLayout root = rootView.findViewById(R.id.root);
      if (root == null) {
        break missingId;
      }

      // This is reached only when all three children exist, and the FrameLayout cast requires the
      // inflated root to be that type.
      return new ADateViewTestBinding((FrameLayout) rootView, dateText, disableView, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
