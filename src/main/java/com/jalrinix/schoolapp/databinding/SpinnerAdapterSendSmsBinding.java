/*
 * Binds the spinner_adapter_send_sms layout, a RelativeLayout holding a CheckBox and a TextView,
 * to typed fields. inflate inflates the layout without attaching it, adds it to the parent only
 * when attachToParent is true, and calls bind. bind looks up the checkbox first and then the text
 * view. It returns a binding only when both are found and otherwise throws a NullPointerException
 * naming the missing id.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class SpinnerAdapterSendSmsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView tvClassName;

  private SpinnerAdapterSendSmsBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkbox,
      @NonNull TextView tvClassName) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.tvClassName = tvClassName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerAdapterSendSmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerAdapterSendSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the explicit addView below does, and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.spinner_adapter_send_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerAdapterSendSmsBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in 'id' so a missing view can be reported by name.
    int id;
    missingId: {
      // The ids here come from two other R classes, com.payu.ui.R and com.jalrinix.vvrs.R, so they
      // must match those set in the inflated layout.
      id = com.payu.ui.R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_class_name;
      TextView tvClassName = rootView.findViewById(id);
      if (tvClassName == null) {
        break missingId;
      }

      // Casting the root requires a RelativeLayout; any other type throws ClassCastException.
      return new SpinnerAdapterSendSmsBinding((RelativeLayout) rootView, checkbox, tvClassName);
    }
    // If the checkbox is missing, its id is reported here and the text view is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
