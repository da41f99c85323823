/*
 * Wraps the activity_payment_vas layout, whose ConstraintLayout root is also exposed as consMain.
 * Both inflate overloads build the tree unattached and pass its root to bind, which needs no ID
 * lookups.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityPaymentVasBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consMain;

  private ActivityPaymentVasBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consMain) {
    this.rootView = rootView;
    this.consMain = consMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentVasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentVasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_payment_vas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentVasBinding bind(@NonNull View rootView) {
    // A null root is reported with the name rootView here, rather than surfacing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // consMain is the same object as the root, not a child found by ID, so consMain and getRoot
    // return one layout. A root of any other type makes this cast throw ClassCastException.
    ConstraintLayout consMain = (ConstraintLayout) rootView;

    return new ActivityPaymentVasBinding((ConstraintLayout) rootView, consMain);
  }
}
