/*
 * Wraps the communication screen layout so callers get typed references to its views instead of
 * looking them up. inflate builds the view tree and hands it to bind. bind finds each required
 * view by id, wraps the header include in its own DashboardHeaderBinding and keeps both with the
 * LinearLayout root. A missing view stops binding with a NullPointerException that names the
 * missing id.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;
import com.stfalcon.chatkit.dialogs.DialogsList;

public final class ActivityCommunicationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final DialogsList dialogsList;

  private ActivityCommunicationBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull DialogsList dialogsList) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.dialogsList = dialogsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommunicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommunicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent forced to false and adds the view afterwards, so the value
    // returned here is the inflated layout itself and bind can cast it; passing true would make
    // inflate return the parent instead.
    View root = inflater.inflate(R.layout.activity_communication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommunicationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // The header is an included layout, so its own children are resolved by a nested binding
      // built from the found view.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      id = com.jalrinix.vvrs.R.id.dialogsList;
      DialogsList dialogsList = rootView.findViewById(id);
      if (dialogsList == null) {
        break missingId;
      }

      return new ActivityCommunicationBinding((LinearLayout) rootView, binding_appBar, dialogsList
          );
    }
    // Reached only through a break, and id still holds the id tried last. For example, with
    // app_bar found and dialogsList absent, id is the dialogsList id and the message carries its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
