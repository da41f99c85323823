/*
 * Wraps the activity_paytm_payment layout and exposes only its ConstraintLayout root through
 * getRoot. The inflate overloads create the tree without attaching it during inflation and then
 * call bind, which rejects a null root and casts it.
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

public final class ActivityPaytmPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityPaytmPaymentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaytmPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaytmPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflation from attaching. When attachToParent is true the root is added
    // afterwards, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.activity_paytm_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaytmPaymentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityPaytmPaymentBinding((ConstraintLayout) rootView);
  }
}
