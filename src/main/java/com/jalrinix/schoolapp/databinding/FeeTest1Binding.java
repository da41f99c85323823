/*
 * Wraps the fee_test_1 layout, whose root is itself a TextView with no child views to look up, so
 * bind only rejects null and casts, and getRoot hands back that same TextView.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

import java.util.Objects;

public final class FeeTest1Binding implements ViewBinding {
  private final TextView rootView;

  private FeeTest1Binding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FeeTest1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeeTest1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets it supply layout params without adding the view;
    // the add happens below only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fee_test_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeeTest1Binding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    return new FeeTest1Binding((TextView) rootView);
  }
}
