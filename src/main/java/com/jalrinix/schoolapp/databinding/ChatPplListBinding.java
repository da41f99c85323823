/*
 * Binds the chat_ppl_list row layout, whose root is a FrameLayout, to fourteen typed view fields
 * built from two library image views and standard widgets. Callers reach bind either through
 * inflate or directly with a view they already hold; bind looks up thirteen children by ID in a
 * fixed order and throws on the first one it cannot find. The remaining field, dialogRootLayout,
 * is not looked up at all but is the root view itself, so it and getRoot() return the same object.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.jalrinix.schoolapp.R;
import com.stfalcon.chatkit.utils.ShapeImageView;

public final class ChatPplListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircularImageView dialogAvatar;

  @NonNull
  public final RelativeLayout dialogContainer;

  @NonNull
  public final TextView dialogDate;

  /**
   * Typed as a plain View, so callers get only View methods for it; the lookup accepts whatever
   * view class the layout uses for this ID.
   */
  @NonNull
  public final View dialogDivider;

  @NonNull
  public final FrameLayout dialogDividerContainer;

  @NonNull
  public final TextView dialogLastMessage;

  @NonNull
  public final ShapeImageView dialogLastMessageUserAvatar;

  @NonNull
  public final TextView dialogName;

  /**
   * Refers to the same FrameLayout as rootView; bind assigns it from the root rather than
   * searching for it.
   */
  @NonNull
  public final FrameLayout dialogRootLayout;

  @NonNull
  public final TextView dialogSubName;

  @NonNull
  public final TextView dialogUnreadBubble;

  @NonNull
  public final ImageView imUnreadBubble;

  @NonNull
  public final ImageView ivOnline;

  @NonNull
  public final TextView tvDialogDate;

  /**
   * Private so that bind is the only way to create a binding, which guarantees every argument was
   * checked for null first.
   */
  private ChatPplListBinding(@NonNull FrameLayout rootView,
      @NonNull CircularImageView dialogAvatar, @NonNull RelativeLayout dialogContainer,
      @NonNull TextView dialogDate, @NonNull View dialogDivider,
      @NonNull FrameLayout dialogDividerContainer, @NonNull TextView dialogLastMessage,
      @NonNull ShapeImageView dialogLastMessageUserAvatar, @NonNull TextView dialogName,
      @NonNull FrameLayout dialogRootLayout, @NonNull TextView dialogSubName,
      @NonNull TextView dialogUnreadBubble, @NonNull ImageView imUnreadBubble,
      @NonNull ImageView ivOnline, @NonNull TextView tvDialogDate) {
    this.rootView = rootView;
    this.dialogAvatar = dialogAvatar;
    this.dialogContainer = dialogContainer;
    this.dialogDate = dialogDate;
    this.dialogDivider = dialogDivider;
    this.dialogDividerContainer = dialogDividerContainer;
    this.dialogLastMessage = dialogLastMessage;
    this.dialogLastMessageUserAvatar = dialogLastMessageUserAvatar;
    this.dialogName = dialogName;
    this.dialogRootLayout = dialogRootLayout;
    this.dialogSubName = dialogSubName;
    this.dialogUnreadBubble = dialogUnreadBubble;
    this.imUnreadBubble = imUnreadBubble;
    this.ivOnline = ivOnline;
    this.tvDialogDate = tvDialogDate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatPplListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatPplListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is not passed to the inflater, so the root is returned detached even when a parent
    // is given; the parent then only shapes its layout parameters.
    View root = inflater.inflate(R.layout.chat_ppl_list, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatPplListBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // IDs are taken from both com.jalrinix.vvrs.R and com.jalrinix.schoolapp.R; a lookup finds its view
      // only when the value from that class matches the inflated layout's ID.
      id = com.jalrinix.vvrs.R.id.dialogAvatar;
      CircularImageView dialogAvatar = rootView.findViewById(id);
      if (dialogAvatar == null) {
        break missingId;
      }

      id = R.id.dialogContainer;
      RelativeLayout dialogContainer = rootView.findViewById(id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.dialogDate;
      TextView dialogDate = rootView.findViewById(id);
      if (dialogDate == null) {
        break missingId;
      }

      id = R.id.dialogDivider;
      View dialogDivider = rootView.findViewById(id);
      if (dialogDivider == null) {
        break missingId;
      }

      id = R.id.dialogDividerContainer;
      FrameLayout dialogDividerContainer = rootView.findViewById(id);
      if (dialogDividerContainer == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.dialogLastMessage;
      TextView dialogLastMessage = rootView.findViewById(id);
      if (dialogLastMessage == null) {
        break missingId;
      }

      id = R.id.dialogLastMessageUserAvatar;
      ShapeImageView dialogLastMessageUserAvatar = rootView.findViewById(id);
      if (dialogLastMessageUserAvatar == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.dialogName;
      TextView dialogName = rootView.findViewById(id);
      if (dialogName == null) {
        break missingId;
      }

      // Needs no lookup and cannot come back null: the root is itself the dialogRootLayout view,
      // and the cast throws ClassCastException if the root is not a FrameLayout.
      FrameLayout dialogRootLayout = (FrameLayout) rootView;

      id = com.jalrinix.vvrs.R.id.dialogSubName;
      TextView dialogSubName = rootView.findViewById(id);
      if (dialogSubName == null) {
        break missingId;
      }

      id = R.id.dialogUnreadBubble;
      TextView dialogUnreadBubble = rootView.findViewById(id);
      if (dialogUnreadBubble == null) {
        break missingId;
      }

      id = R.id.im_unread_bubble;
      ImageView imUnreadBubble = rootView.findViewById(id);
      if (imUnreadBubble == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.iv_online;
      ImageView ivOnline = rootView.findViewById(id);
      if (ivOnline == null) {
        break missingId;
      }

      id = R.id.tv_dialog_date;
      TextView tvDialogDate = rootView.findViewById(id);
      if (tvDialogDate == null) {
        break missingId;
      }

      // The first argument and dialogRootLayout are the same object, so the binding stores the
      // root twice under two names.
      return new ChatPplListBinding((FrameLayout) rootView, dialogAvatar, dialogContainer,
          dialogDate, dialogDivider, dialogDividerContainer, dialogLastMessage,
          dialogLastMessageUserAvatar, dialogName, dialogRootLayout, dialogSubName, dialogUnreadBubble,
          imUnreadBubble, ivOnline, tvDialogDate);
    }
    // id holds whichever lookup broke out of the block; for example, if dialogDate is absent the
    // message names its ID even when later views are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
