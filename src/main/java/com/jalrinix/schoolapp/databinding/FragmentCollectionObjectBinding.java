/*
 * Holds typed references to a CardView-rooted layout made of a CircularImageView, an ImageView, a
 * LinearLayout and four TextViews. inflate loads the layout, optionally adds it to a parent, then
 * calls bind, which finds all seven children by ID in a fixed order. The first child not found
 * ends the search and raises a NullPointerException naming that ID. Otherwise every final field is
 * set once from a non-null lookup.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.jalrinix.schoolapp.R;

public final class FragmentCollectionObjectBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CircularImageView civUserPicChat;

  @NonNull
  public final ImageView ivOnlineIndicatorChat;

  @NonNull
  public final LinearLayout llChatHost;

  @NonNull
  public final TextView tvUserClassOrSubject;

  @NonNull
  public final TextView tvUserLatestMsgChat;

  @NonNull
  public final TextView tvUserLatestMsgTimeChat;

  @NonNull
  public final TextView tvUserNameChat;

  private FragmentCollectionObjectBinding(@NonNull CardView rootView,
      @NonNull CircularImageView civUserPicChat, @NonNull ImageView ivOnlineIndicatorChat,
      @NonNull LinearLayout llChatHost, @NonNull TextView tvUserClassOrSubject,
      @NonNull TextView tvUserLatestMsgChat, @NonNull TextView tvUserLatestMsgTimeChat,
      @NonNull TextView tvUserNameChat) {
    this.rootView = rootView;
    this.civUserPicChat = civUserPicChat;
    this.ivOnlineIndicatorChat = ivOnlineIndicatorChat;
    this.llChatHost = llChatHost;
    this.tvUserClassOrSubject = tvUserClassOrSubject;
    this.tvUserLatestMsgChat = tvUserLatestMsgChat;
    this.tvUserLatestMsgTimeChat = tvUserLatestMsgTimeChat;
    this.tvUserNameChat = tvUserNameChat;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectionObjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectionObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the explicit addView runs before bind, so a failed lookup
    // throws with the root already added to the parent.
    View root = inflater.inflate(R.layout.fragment_collection_object, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectionObjectBinding bind(@NonNull View rootView) {
    int id;
    // All lookups share one label: a null result breaks out with id still set to that lookup's ID,
    // and the code after the block turns it into a resource name for the message.
    missingId: {
      // Order only affects the message: when several views are absent, the first one in this
      // sequence is the one reported.
      id = R.id.civ_user_pic_chat;
      CircularImageView civUserPicChat = rootView.findViewById(id);
      if (civUserPicChat == null) {
        break missingId;
      }

      id = R.id.iv_online_indicator_chat;
      ImageView ivOnlineIndicatorChat = rootView.findViewById(id);
      if (ivOnlineIndicatorChat == null) {
        break missingId;
      }

      id = R.id.ll_chat_host;
      LinearLayout llChatHost = rootView.findViewById(id);
      if (llChatHost == null) {
        break missingId;
      }

      id = R.id.tv_user_class_or_subject;
      TextView tvUserClassOrSubject = rootView.findViewById(id);
      if (tvUserClassOrSubject == null) {
        break missingId;
      }

      id = R.id.tv_user_latest_msg_chat;
      TextView tvUserLatestMsgChat = rootView.findViewById(id);
      if (tvUserLatestMsgChat == null) {
        break missingId;
      }

      id = R.id.tv_user_latest_msg_time_chat;
      TextView tvUserLatestMsgTimeChat = rootView.findViewById(id);
      if (tvUserLatestMsgTimeChat == null) {
        break missingId;
      }

      id = R.id.tv_user_name_chat;
      TextView tvUserNameChat = rootView.findViewById(id);
      if (tvUserNameChat == null) {
        break missingId;
      }

      // Reaching here means all seven lookups returned non-null, so the @NonNull fields hold; the
      // root cast requires a CardView.
      return new FragmentCollectionObjectBinding((CardView) rootView, civUserPicChat,
          ivOnlineIndicatorChat, llChatHost, tvUserClassOrSubject, tvUserLatestMsgChat,
          tvUserLatestMsgTimeChat, tvUserNameChat);
    }
    // getResourceName gives the full package:type/entry form, so an absent tv_user_name_chat
    // produces a message ending in id/tv_user_name_chat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
