/*
 * Binds a chat layout built from a header and chatkit's message list and message input. bind finds
 * the header as a plain View and wraps it in DashboardHeaderChatBinding, then looks up the input
 * and the list. It constructs the binding only if all three are present; otherwise it throws a
 * NullPointerException naming the first missing id.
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
import com.stfalcon.chatkit.messages.MessageInput;
import com.stfalcon.chatkit.messages.MessagesList;

public final class ActivityChatHandlerBinding implements ViewBinding {
  /**
   * Must be a LinearLayout, because bind casts the view it receives.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DashboardHeaderChatBinding appBar;

  @NonNull
  public final MessageInput input;

  @NonNull
  public final MessagesList messagesList;

  /**
   * Private; bind is the only path that creates an instance, so the three fields are never null.
   */
  private ActivityChatHandlerBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardHeaderChatBinding appBar, @NonNull MessageInput input,
      @NonNull MessagesList messagesList) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.input = input;
    this.messagesList = messagesList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatHandlerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatHandlerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. A true flag makes this method call addView
    // itself, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_chat_handler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatHandlerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The header id comes from com.jalrinix.schoolapp.R, while input and messagesList come from
      // com.jalrinix.vvrs.R, and all three must resolve in this layout.
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // The header binding is created before the other lookups, so an error from inside it is
      // raised before a missing input or list could be reported.
      DashboardHeaderChatBinding binding_appBar = DashboardHeaderChatBinding.bind(appBar);

      id = com.jalrinix.vvrs.R.id.input;
      MessageInput input = rootView.findViewById(id);
      if (input == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.messagesList;
      MessagesList messagesList = rootView.findViewById(id);
      if (messagesList == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, or it throws ClassCastException.
      return new ActivityChatHandlerBinding((LinearLayout) rootView, binding_appBar, input,
          messagesList);
    }
    // Only reached by a break, with id left at the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
