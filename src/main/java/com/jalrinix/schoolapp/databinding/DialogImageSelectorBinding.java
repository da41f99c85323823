/*
 * Binds the image selector dialog layout: a relative-layout root with camera and gallery text
 * options, a heading, a message and a divider view. Both inflate overloads end in bind. bind
 * resolves the five children in order and either returns them all or throws, naming the first id
 * not found.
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

public final class DialogImageSelectorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView camera;

  /**
   * Typed as a plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View div;

  @NonNull
  public final TextView gallery;

  @NonNull
  public final TextView head;

  @NonNull
  public final TextView msg;

  /**
   * Private and reached only from bind, so no field can be null in a returned instance.
   */
  private DialogImageSelectorBinding(@NonNull RelativeLayout rootView, @NonNull TextView camera,
      @NonNull View div, @NonNull TextView gallery, @NonNull TextView head, @NonNull TextView msg) {
    this.rootView = rootView;
    this.camera = camera;
    this.div = div;
    this.gallery = gallery;
    this.head = head;
    this.msg = msg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only sets layout parameters; when attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.dialog_image_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageSelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.jalrinix.vvrs.R.id.camera;
      TextView camera = rootView.findViewById(id);
      if (camera == null) {
        break missingId;
      }

      // div and msg resolve through the app's R class, the others through com.jalrinix.vvrs.R; mixing
      // them up gives a different int and a null lookup.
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

      // If div was present but msg is missing, id now holds msg's id, so the message names msg
      // rather than an earlier view.
      id = R.id.msg;
      TextView msg = rootView.findViewById(id);
      if (msg == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException; it stays private
      // and is reached through getRoot.
      return new DialogImageSelectorBinding((RelativeLayout) rootView, camera, div, gallery, head,
          msg);
    }
    // getResourceName turns the failing int id into a full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
