/*
 * Binds a layout whose LinearLayout root holds a single RecyclerView; inflate loads it and calls
 * bind, which looks up that one view and either wraps root and list together or throws a
 * NullPointerException naming its ID.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class FragmentDemoChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recChat;

  private FragmentDemoChatBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recChat) {
    this.rootView = rootView;
    this.recChat = recChat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDemoChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDemoChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_demo_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDemoChatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one lookup, id can only hold rec_chat when the block is left early, so the error
      // message always names that ID.
      id = R.id.rec_chat;
      RecyclerView recChat = rootView.findViewById(id);
      if (recChat == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout; the RecyclerView may sit at any depth, since
      // findViewById searches the whole subtree.
      return new FragmentDemoChatBinding((LinearLayout) rootView, recChat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
