/*
 * Gives typed access to the file selector dialog: a RelativeLayout root with camera, gallery and
 * document option TextViews, a header, a message and a divider. bind resolves the six children in
 * field order and throws naming the first missing id; the inflate overloads inflate the layout and
 * delegate to bind.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class DialogFileSelectorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView camera;

  @NonNull
  public final View div;

  @NonNull
  public final TextView gallery;

  @NonNull
  public final TextView head;

  @NonNull
  public final TextView msg;

  @NonNull
  public final TextView tvDoc;

  private DialogFileSelectorBinding(@NonNull RelativeLayout rootView, @NonNull TextView camera,
      @NonNull View div, @NonNull TextView gallery, @NonNull TextView head, @NonNull TextView msg,
      @NonNull TextView tvDoc) {
    this.rootView = rootView;
    this.camera = camera;
    this.div = div;
    this.gallery = gallery;
    this.head = head;
    this.msg = msg;
    this.tvDoc = tvDoc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFileSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFileSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so parent only supplies layout params; when attachToParent is true,
    // addView attaches the root and parent must not be null.
    View root = inflater.inflate(R.layout.dialog_file_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFileSelectorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = com.jalrinix.vvrs.R.id.camera;
      TextView camera = rootView.findViewById(id);
      if (camera == null) {
        break missingId;
      }

      // div is kept as a plain View, so a view of any class with this id is accepted, while the
      // TextView lookups need a TextView or subclass to avoid a ClassCastException.
      id = R.id.div;
      View div = rootView.findViewById(id);
      if (div == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.gallery;
      TextView gallery = rootView.findViewById(id);
      if (gallery == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.head;
      TextView head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      // Ids here alternate between this app's R and a second R class; each value must match the id
      // in the inflated layout, or the lookup returns null.
      id = R.id.msg;
      TextView msg = rootView.findViewById(id);
      if (msg == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_doc;
      TextView tvDoc = rootView.findViewById(id);
      if (tvDoc == null) {
        break missingId;
      }

      // The root cast is unchecked and runs only after every child is found, so a root that is not
      // a RelativeLayout throws ClassCastException.
      return new DialogFileSelectorBinding((RelativeLayout) rootView, camera, div, gallery, head,
          msg, tvDoc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
