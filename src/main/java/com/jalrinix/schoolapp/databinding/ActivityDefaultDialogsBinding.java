/*
 * Binds a layout whose RelativeLayout root holds an included header and a DialogsList. bind first
 * finds the header view and wraps it in a DashboardHeaderBinding, then finds the list. bind throws
 * naming the first id that is missing.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;
import com.stfalcon.chatkit.dialogs.DialogsList;

public final class ActivityDefaultDialogsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to RelativeLayout, so a root of another type throws
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final DialogsList dialogsList;

  private ActivityDefaultDialogsBinding(@NonNull RelativeLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull DialogsList dialogsList) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.dialogsList = dialogsList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDefaultDialogsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDefaultDialogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here, and attaching happens below. attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_default_dialogs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDefaultDialogsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // app_bar comes from com.jalrinix.schoolapp.R, while dialogsList below comes from
      // com.jalrinix.vvrs.R.
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // The nested binding is built before dialogsList is checked, so the header is bound even
      // when the list turns out to be missing.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      id = com.jalrinix.vvrs.R.id.dialogsList;
      DialogsList dialogsList = rootView.findViewById(id);
      if (dialogsList == null) {
        break missingId;
      }

      return new ActivityDefaultDialogsBinding((RelativeLayout) rootView, binding_appBar,
          dialogsList);
    }
    // id still holds whichever lookup failed, and it is resolved to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
