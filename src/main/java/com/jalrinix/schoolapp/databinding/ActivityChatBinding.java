/*
 * Binds the chat screen layout: an included header, a text field, three image buttons, an input
 * card and host, and a pull-to-refresh container around a RecyclerView. inflate builds the tree,
 * and bind resolves each child in order. The header is found as a plain View and wrapped in its
 * own DashboardHeaderChatBinding before this binding is constructed. If any child is missing, bind
 * throws a NullPointerException that names it instead of returning a partial binding.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityChatBinding implements ViewBinding {
  /**
   * Root of the chat layout. bind casts its argument to RelativeLayout, so the layout's outer
   * element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed access to the included header's children through that header's own binding, not a raw
   * view.
   */
  @NonNull
  public final DashboardHeaderChatBinding appBar;

  @NonNull
  public final ImageButton camDemo;

  @NonNull
  public final CardView cardInputLayout;

  @NonNull
  public final EditText et;

  @NonNull
  public final ImageButton fileIb;

  @NonNull
  public final ImageButton ibSendMessage;

  @NonNull
  public final LinearLayout llInputHost;

  @NonNull
  public final SwipeRefreshLayout pullRefreshGallery;

  @NonNull
  public final RecyclerView recDemo;

  /**
   * Called only from bind, once all nine children have been found and the header has been bound.
   */
  private ActivityChatBinding(@NonNull RelativeLayout rootView,
      @NonNull DashboardHeaderChatBinding appBar, @NonNull ImageButton camDemo,
      @NonNull CardView cardInputLayout, @NonNull EditText et, @NonNull ImageButton fileIb,
      @NonNull ImageButton ibSendMessage, @NonNull LinearLayout llInputHost,
      @NonNull SwipeRefreshLayout pullRefreshGallery, @NonNull RecyclerView recDemo) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.camDemo = camDemo;
    this.cardInputLayout = cardInputLayout;
    this.et = et;
    this.fileIb = fileIb;
    this.ibSendMessage = ibSendMessage;
    this.llInputHost = llInputHost;
    this.pullRefreshGallery = pullRefreshGallery;
    this.recDemo = recDemo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout without a parent, so the root is neither attached nor given parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching, and the root is attached below when
    // asked. parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The lookup order fixes which id is reported when several are missing: the header first, then
    // cam_demo, and so on down to rec_demo.
    missingId: {
      // app_bar and card_input_layout use com.jalrinix.schoolapp.R ids while the other views use
      // com.jalrinix.vvrs.R ids; both sets must resolve in this layout.
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. Any exception it throws for a missing
      // header child propagates out of this method unchanged.
      DashboardHeaderChatBinding binding_appBar = DashboardHeaderChatBinding.bind(appBar);

      id = com.jalrinix.vvrs.R.id.cam_demo;
      ImageButton camDemo = rootView.findViewById(id);
      if (camDemo == null) {
        break missingId;
      }

      // This id comes from the same resource class as the layout, unlike the neighbouring lookups.
      id = R.id.card_input_layout;
      CardView cardInputLayout = rootView.findViewById(id);
      if (cardInputLayout == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.et;
      EditText et = rootView.findViewById(id);
      if (et == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.file_ib;
      ImageButton fileIb = rootView.findViewById(id);
      if (fileIb == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.ib_send_message;
      ImageButton ibSendMessage = rootView.findViewById(id);
      if (ibSendMessage == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.ll_input_host;
      LinearLayout llInputHost = rootView.findViewById(id);
      if (llInputHost == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.pull_refresh_gallery;
      SwipeRefreshLayout pullRefreshGallery = rootView.findViewById(id);
      if (pullRefreshGallery == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rec_demo;
      RecyclerView recDemo = rootView.findViewById(id);
      if (recDemo == null) {
        break missingId;
      }

      // The RelativeLayout cast is safe only if the caller passed the layout's own root. Binding
      // an arbitrary view that happens to contain these ids fails here with ClassCastException.
      return new ActivityChatBinding((RelativeLayout) rootView, binding_appBar, camDemo,
          cardInputLayout, et, fileIb, ibSendMessage, llInputHost, pullRefreshGallery, recDemo);
    }
    // id still holds the value from the failed lookup, so the message names exactly one missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
