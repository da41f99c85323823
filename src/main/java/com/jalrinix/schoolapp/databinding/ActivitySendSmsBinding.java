/*
 * Wraps the send SMS screen layout, a RelativeLayout root with a dashboard header, a class
 * TextView, an EditText and a TextView named send. inflate builds the view tree and passes it to
 * bind. bind resolves the header, then the class view, the text field and the send view. It throws
 * at the first absent view, naming its resource, and otherwise returns a binding that holds all of
 * them.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivitySendSmsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final TextView classTv;

  @NonNull
  public final EditText et;

  @NonNull
  public final TextView send;

  private ActivitySendSmsBinding(@NonNull RelativeLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull TextView classTv, @NonNull EditText et,
      @NonNull TextView send) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.classTv = classTv;
    this.et = et;
    this.send = send;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendSmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so the method receives the layout root; it is added
    // to the parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_send_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendSmsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: if the header and class_tv are found but et is missing, id holds et at the break
    // and the message names that resource. The send view is then never looked up.
    missingId: {
      View appBar = rootView.findViewById(R.id.app_bar);
      if (appBar == null) {
        id = R.id.app_bar;
        break missingId;
      }
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);
      id = com.jalrinix.vvrs.R.id.class_tv;
      TextView classTv = rootView.findViewById(id);
      if (classTv == null) {
        break missingId;
      }
      id = com.jalrinix.vvrs.R.id.et;
      EditText et = rootView.findViewById(id);
      if (et == null) {
        break missingId;
      }
      id = com.jalrinix.vvrs.R.id.send;
      TextView send = rootView.findViewById(id);
      if (send == null) {
        break missingId;
      }
      // getRoot returns a RelativeLayout, so the root is cast to that type and any other root type
      // throws ClassCastException.
      return new ActivitySendSmsBinding((RelativeLayout) rootView, binding_appBar, classTv, et,
          send);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
