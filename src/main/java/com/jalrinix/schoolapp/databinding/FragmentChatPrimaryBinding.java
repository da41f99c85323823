/*
 * Wraps the chat list screen's inflated layout, whose root is a RelativeLayout, and holds direct
 * references to its DialogsList, ProgressBar and TextView. Both inflate overloads load the layout
 * and pass the root to bind. bind looks up each child by ID in order, then either builds the
 * binding or throws a NullPointerException naming the first ID it could not find. Callers reach
 * the children through the public fields and the root through getRoot.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;
import com.stfalcon.chatkit.dialogs.DialogsList;

public final class FragmentChatPrimaryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DialogsList dialogsList;

  @NonNull
  public final ProgressBar progressBarChatFrag;

  @NonNull
  public final TextView tvChat;

  private FragmentChatPrimaryBinding(@NonNull RelativeLayout rootView,
      @NonNull DialogsList dialogsList, @NonNull ProgressBar progressBarChatFrag,
      @NonNull TextView tvChat) {
    this.rootView = rootView;
    this.dialogsList = dialogsList;
    this.progressBarChatFrag = progressBarChatFrag;
    this.tvChat = tvChat;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatPrimaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatPrimaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can use its layout params, but attaching happens only
    // through addView below; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_chat_primary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatPrimaryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break leaves id holding the one that failed. For
    // example, if dialogsList is found but progressBar_chat_frag is not, the exception names
    // progressBar_chat_frag.
    missingId: {
      // Some IDs come from com.jalrinix.vvrs.R and others from the schoolapp R; each lookup must keep
      // the class it was written with.
      id = com.jalrinix.vvrs.R.id.dialogsList;
      DialogsList dialogsList = rootView.findViewById(id);
      if (dialogsList == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.progressBar_chat_frag;
      ProgressBar progressBarChatFrag = rootView.findViewById(id);
      if (progressBarChatFrag == null) {
        break missingId;
      }

      id = R.id.tv_chat;
      TextView tvChat = rootView.findViewById(id);
      if (tvChat == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new FragmentChatPrimaryBinding((RelativeLayout) rootView, dialogsList,
          progressBarChatFrag, tvChat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
