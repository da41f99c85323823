/*
 * Wraps the frag_chat_test layout, a FrameLayout holding one RecyclerView, and exposes that
 * RecyclerView as a field. inflate creates the tree, and bind looks up the single child, returning
 * a binding or throwing when it is absent.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class FragChatTestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recChatTest;

  private FragChatTestBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recChatTest) {
    this.rootView = rootView;
    this.recChatTest = recChatTest;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragChatTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragChatTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent for layout params only. It joins parent below only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.frag_chat_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragChatTestBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = com.jalrinix.vvrs.R.id.rec_chat_test;
      // A view found under this id that is not a RecyclerView throws ClassCastException here.
      RecyclerView recChatTest = (RecyclerView) rootView.findViewById(id);
      if (recChatTest == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a FrameLayout.
      return new FragChatTestBinding((FrameLayout) rootView, recChatTest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
