/*
 * Gives typed, non-null access to the root LinearLayout and six children of the my_message_text
 * layout: a card, an image button, two image views and two text views. Both inflate methods build
 * the tree and pass its root to bind, which resolves each child by id and throws on the first one
 * absent, so callers can use every field without null checks.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class MyMessageTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardMyMsg;

  @NonNull
  public final ImageButton ibRemoveTextMsgOwn;

  @NonNull
  public final ImageView ivMsgInfo;

  @NonNull
  public final ImageView ivMsgReadReceipt;

  @NonNull
  public final TextView tvMyMsgText;

  @NonNull
  public final TextView tvMyMsgTime;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private MyMessageTextBinding(@NonNull LinearLayout rootView, @NonNull CardView cardMyMsg,
      @NonNull ImageButton ibRemoveTextMsgOwn, @NonNull ImageView ivMsgInfo,
      @NonNull ImageView ivMsgReadReceipt, @NonNull TextView tvMyMsgText,
      @NonNull TextView tvMyMsgTime) {
    this.rootView = rootView;
    this.cardMyMsg = cardMyMsg;
    this.ibRemoveTextMsgOwn = ibRemoveTextMsgOwn;
    this.ivMsgInfo = ivMsgInfo;
    this.ivMsgReadReceipt = ivMsgReadReceipt;
    this.tvMyMsgText = tvMyMsgText;
    this.tvMyMsgTime = tvMyMsgTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyMessageTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyMessageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root, not parent; the parent argument only
    // supplies the type of layout params built from the root's layout_ attributes.
    View root = inflater.inflate(R.layout.my_message_text, parent, false);
    // parent must be non-null when attachToParent is true, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyMessageTextBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Reaching the end of this block means a break: the normal path returns inside it, and id then
    // names the view that was not found.
    missingId: {
      id = R.id.card_my_msg;
      CardView cardMyMsg = rootView.findViewById(id);
      if (cardMyMsg == null) {
        break missingId;
      }

      id = R.id.ib_remove_text_msg_own;
      ImageButton ibRemoveTextMsgOwn = rootView.findViewById(id);
      if (ibRemoveTextMsgOwn == null) {
        break missingId;
      }

      id = R.id.iv_msg_info;
      ImageView ivMsgInfo = rootView.findViewById(id);
      if (ivMsgInfo == null) {
        break missingId;
      }

      id = R.id.iv_msg_read_receipt;
      ImageView ivMsgReadReceipt = rootView.findViewById(id);
      if (ivMsgReadReceipt == null) {
        break missingId;
      }

      id = R.id.tv_my_msg_text;
      TextView tvMyMsgText = rootView.findViewById(id);
      if (tvMyMsgText == null) {
        break missingId;
      }

      id = R.id.tv_my_msg_time;
      TextView tvMyMsgTime = rootView.findViewById(id);
      if (tvMyMsgTime == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a LinearLayout.
      return new MyMessageTextBinding((LinearLayout) rootView, cardMyMsg, ibRemoveTextMsgOwn,
          ivMsgInfo, ivMsgReadReceipt, tvMyMsgText, tvMyMsgTime);
    }
    // For example, if tv_my_msg_text is absent, the breaks stop there and the message names that
    // id; the later tv_my_msg_time lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
