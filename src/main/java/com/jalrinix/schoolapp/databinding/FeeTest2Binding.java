/*
 * Wraps the fee_test_2 layout, a LinearLayout holding a CheckBox and a TextView, and exposes both
 * as fields. The inflate overloads build the view tree and hand it to bind. bind looks up each
 * child by id in a fixed order, then either returns a binding holding all of them or throws,
 * naming the first id not found.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class FeeTest2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbTc;

  @NonNull
  public final TextView tvTc;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private FeeTest2Binding(@NonNull LinearLayout rootView, @NonNull CheckBox cbTc,
      @NonNull TextView tvTc) {
    this.rootView = rootView;
    this.cbTc = cbTc;
    this.tvTc = tvTc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeeTest2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeeTest2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fee_test_2, parent, false);
    // When attaching, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeeTest2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.cb_tc;
      CheckBox cbTc = (CheckBox) rootView.findViewById(id);
      if (cbTc == null) {
        break missingId;
      }

      // This id comes from the com.jalrinix.vvrs R class, while cb_tc comes from com.jalrinix.schoolapp;
      // both must resolve to ids present in the inflated layout.
      id = com.jalrinix.vvrs.R.id.tv_tc;
      TextView tvTc = (TextView) rootView.findViewById(id);
      if (tvTc == null) {
        break missingId;
      }

      return new FeeTest2Binding((LinearLayout) rootView, cbTc, tvTc);
    }
    // getResourceName gives the full package:type/entry name, so the message points at the exact
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
