/*
 * Binds a realtime chat screen: an included header, a tab strip, a ViewPager and several container
 * views. bind resolves each child in turn and wraps the header view in a DashboardHeaderBinding
 * before constructing this binding. Any missing child stops the lookup chain and produces a
 * NullPointerException naming that child. inflate is the usual entry point; it builds the layout
 * from its resource and delegates to bind.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jalrinix.schoolapp.R;

public final class ActivityChatRealtimeBinding implements ViewBinding {
  /**
   * Root of the layout. bind's cast requires it to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actHost;

  /**
   * Bound through DashboardHeaderBinding, unlike the chat layouts, which wrap their header in
   * DashboardHeaderChatBinding.
   */
  @NonNull
  public final DashboardHeaderBinding appBarChat;

  @NonNull
  public final ViewPager chatPager2;

  @NonNull
  public final FrameLayout frameData;

  @NonNull
  public final FrameLayout frameTabChat;

  @NonNull
  public final TabLayout slidingTabsChat;

  /**
   * Private, so only bind builds instances, and only after all six children are found.
   */
  private ActivityChatRealtimeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actHost, @NonNull DashboardHeaderBinding appBarChat,
      @NonNull ViewPager chatPager2, @NonNull FrameLayout frameData,
      @NonNull FrameLayout frameTabChat, @NonNull TabLayout slidingTabsChat) {
    this.rootView = rootView;
    this.actHost = actHost;
    this.appBarChat = appBarChat;
    this.chatPager2 = chatPager2;
    this.frameData = frameData;
    this.frameTabChat = frameTabChat;
    this.slidingTabsChat = slidingTabsChat;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatRealtimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatRealtimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. When it is true the root is added to parent
    // below, so parent must be non-null.
    View root = inflater.inflate(R.layout.activity_chat_realtime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatRealtimeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Ids are drawn from both com.jalrinix.vvrs.R and com.jalrinix.schoolapp.R, and each must exist in
      // this layout.
      id = com.jalrinix.vvrs.R.id.act_host;
      LinearLayout actHost = rootView.findViewById(id);
      if (actHost == null) {
        break missingId;
      }

      // Found as a plain View because it is the root of an included layout that gets its own
      // binding.
      id = R.id.app_bar_chat;
      View appBarChat = rootView.findViewById(id);
      if (appBarChat == null) {
        break missingId;
      }
      // Binding the header here means a failure inside the header's own bind is thrown before
      // frame_data, frame_tab_chat or sliding_tabs_chat are checked.
      DashboardHeaderBinding binding_appBarChat = DashboardHeaderBinding.bind(appBarChat);

      id = com.jalrinix.vvrs.R.id.chat_pager2;
      ViewPager chatPager2 = rootView.findViewById(id);
      if (chatPager2 == null) {
        break missingId;
      }

      // frame_data and frame_tab_chat come from com.jalrinix.schoolapp.R, while their neighbours
      // act_host, chat_pager2 and sliding_tabs_chat come from com.jalrinix.vvrs.R.
      id = R.id.frame_data;
      FrameLayout frameData = rootView.findViewById(id);
      if (frameData == null) {
        break missingId;
      }

      id = R.id.frame_tab_chat;
      FrameLayout frameTabChat = rootView.findViewById(id);
      if (frameTabChat == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.sliding_tabs_chat;
      TabLayout slidingTabsChat = rootView.findViewById(id);
      if (slidingTabsChat == null) {
        break missingId;
      }

      // Passing a view that is not a RelativeLayout fails at this cast with ClassCastException,
      // after all lookups have passed.
      return new ActivityChatRealtimeBinding((RelativeLayout) rootView, actHost,
          binding_appBarChat, chatPager2, frameData, frameTabChat, slidingTabsChat);
    }
    // The break leaves id pointing at the lookup that returned null, so the message names that
    // single view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
