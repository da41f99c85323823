/*
 * Binds a layout with a RelativeLayout root that holds an included header, a MessagesList and a
 * MessageInput. bind finds the header and wraps it in a DashboardHeaderBinding, then finds input
 * and messagesList, in that order. If any lookup comes back null, it throws naming that id.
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
import com.stfalcon.chatkit.messages.MessageInput;
import com.stfalcon.chatkit.messages.MessagesList;

public final class ActivityDefaultMessagesBinding implements ViewBinding {
  /**
   * Handed back by getRoot; bind casts the root to RelativeLayout, so other root types throw
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final MessageInput input;

  @NonNull
  public final MessagesList messagesList;

  private ActivityDefaultMessagesBinding(@NonNull RelativeLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull MessageInput input,
      @NonNull MessagesList messagesList) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.input = input;
    this.messagesList = messagesList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDefaultMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDefaultMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and parent only shapes the layout params; addView below
    // attaches on request. A null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.activity_default_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDefaultMessagesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The header id comes from com.jalrinix.schoolapp.R, while the two chat views use ids from
      // com.jalrinix.vvrs.R.
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // The header view is wrapped before the remaining lookups, so the nested binding exists even
      // if a later id is missing.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      id = com.jalrinix.vvrs.R.id.input;
      MessageInput input = rootView.findViewById(id);
      if (input == null) {
        break missingId;
      }

      // Checked after input, so when both views are absent the error names input.
      id = com.jalrinix.vvrs.R.id.messagesList;
      MessagesList messagesList = rootView.findViewById(id);
      if (messagesList == null) {
        break missingId;
      }

      return new ActivityDefaultMessagesBinding((RelativeLayout) rootView, binding_appBar, input,
          messagesList);
    }
    // Reports the id from the last failed lookup by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
