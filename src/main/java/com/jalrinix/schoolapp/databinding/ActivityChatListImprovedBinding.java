/*
 * Binds a chat list screen that combines a search bar (field, search, filter and close buttons
 * inside a host) with a tab strip and a ViewPager2. inflate creates the view tree, and bind
 * resolves all eight children in a fixed order before constructing the binding. The first child
 * that findViewById cannot find aborts the process with a NullPointerException carrying its
 * resource name. Callers get either a fully populated binding or an exception, never a binding
 * with null fields.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.jalrinix.schoolapp.R;

public final class ActivityChatListImprovedBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts its argument to LinearLayout, so a root of any other type fails
   * with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearchItem;

  /**
   * This is a LinearLayout that is also a child of the root, so it is distinct from rootView even
   * though both have the same type.
   */
  @NonNull
  public final LinearLayout frameTabChatImproved;

  @NonNull
  public final ImageButton ibCloseSearch;

  @NonNull
  public final ImageButton ibFilterItem;

  @NonNull
  public final ImageButton ibSearchAction;

  @NonNull
  public final RelativeLayout rlSearchHost;

  /**
   * The tab strip is resolved separately from the pager; the binding does not connect them, so
   * that wiring is left to the caller.
   */
  @NonNull
  public final TabLayout slidingTabsChatImproved;

  @NonNull
  public final ViewPager2 vpItemChat;

  /**
   * Reached only from bind after all eight lookups have succeeded, so each argument is non-null.
   */
  private ActivityChatListImprovedBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSearchItem, @NonNull LinearLayout frameTabChatImproved,
      @NonNull ImageButton ibCloseSearch, @NonNull ImageButton ibFilterItem,
      @NonNull ImageButton ibSearchAction, @NonNull RelativeLayout rlSearchHost,
      @NonNull TabLayout slidingTabsChatImproved, @NonNull ViewPager2 vpItemChat) {
    this.rootView = rootView;
    this.etSearchItem = etSearchItem;
    this.frameTabChatImproved = frameTabChatImproved;
    this.ibCloseSearch = ibCloseSearch;
    this.ibFilterItem = ibFilterItem;
    this.ibSearchAction = ibSearchAction;
    this.rlSearchHost = rlSearchHost;
    this.slidingTabsChatImproved = slidingTabsChatImproved;
    this.vpItemChat = vpItemChat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatListImprovedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatListImprovedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. Attaching happens below, and a null parent with
    // attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_chat_list_improved, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatListImprovedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Every id in this binding comes from com.jalrinix.schoolapp.R, unlike the other bindings, which
      // mostly use com.jalrinix.vvrs.R.
      id = R.id.et_search_item;
      // The first lookup; if the search field is absent, the error names et_search_item even when
      // other children are also missing.
      EditText etSearchItem = rootView.findViewById(id);
      if (etSearchItem == null) {
        break missingId;
      }

      id = R.id.frame_tab_chat_improved;
      LinearLayout frameTabChatImproved = rootView.findViewById(id);
      if (frameTabChatImproved == null) {
        break missingId;
      }

      id = R.id.ib_close_search;
      ImageButton ibCloseSearch = rootView.findViewById(id);
      if (ibCloseSearch == null) {
        break missingId;
      }

      id = R.id.ib_filter_item;
      ImageButton ibFilterItem = rootView.findViewById(id);
      if (ibFilterItem == null) {
        break missingId;
      }

      id = R.id.ib_search_action;
      ImageButton ibSearchAction = rootView.findViewById(id);
      if (ibSearchAction == null) {
        break missingId;
      }

      id = R.id.rl_search_host;
      RelativeLayout rlSearchHost = rootView.findViewById(id);
      if (rlSearchHost == null) {
        break missingId;
      }

      id = R.id.sliding_tabs_chat_improved;
      TabLayout slidingTabsChatImproved = rootView.findViewById(id);
      if (slidingTabsChatImproved == null) {
        break missingId;
      }

      // Last lookup. Only when it succeeds does control reach the constructor instead of falling
      // out of the block.
      id = R.id.vp_item_chat;
      ViewPager2 vpItemChat = rootView.findViewById(id);
      if (vpItemChat == null) {
        break missingId;
      }

      // The cast runs after all the lookups, so a wrong root type is detected only when every
      // child id was found.
      return new ActivityChatListImprovedBinding((LinearLayout) rootView, etSearchItem,
          frameTabChatImproved, ibCloseSearch, ibFilterItem, ibSearchAction, rlSearchHost,
          slidingTabsChatImproved, vpItemChat);
    }
    // id still holds the failed lookup's id. getResourceName throws Resources.NotFoundException if
    // that id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
