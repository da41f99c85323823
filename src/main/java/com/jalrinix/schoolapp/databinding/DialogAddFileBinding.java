/*
 * Binds the dialog_add_file layout: a FrameLayout root under which sit a CardView, a LinearLayout
 * and four TextViews named camera, cancel, gallery and title. Both inflate overloads lead to bind.
 * bind looks up the six children in that order and throws, naming the first missing one. A
 * returned binding therefore has all six references set.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class DialogAddFileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView camera;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final CardView card;

  @NonNull
  public final LinearLayout firstLayer;

  @NonNull
  public final TextView gallery;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances exist only after bind has found every child.
   */
  private DialogAddFileBinding(@NonNull FrameLayout rootView, @NonNull TextView camera,
      @NonNull TextView cancel, @NonNull CardView card, @NonNull LinearLayout firstLayer,
      @NonNull TextView gallery, @NonNull TextView title) {
    this.rootView = rootView;
    this.camera = camera;
    this.cancel = cancel;
    this.card = card;
    this.firstLayer = firstLayer;
    this.gallery = gallery;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params fit it; attachment happens below and
    // requires a non-null parent when asked for.
    View root = inflater.inflate(R.layout.dialog_add_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddFileBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // A break from here skips the return and reaches the throw, with id holding the lookup that
    // returned null.
    missingId: {
      id = com.jalrinix.vvrs.R.id.camera;
      TextView camera = rootView.findViewById(id);
      if (camera == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.card;
      // A view with this id that is not a CardView fails with ClassCastException at this generic
      // findViewById assignment, not with the missing-id message.
      CardView card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = R.id.first_layer;
      LinearLayout firstLayer = rootView.findViewById(id);
      if (firstLayer == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.gallery;
      TextView gallery = rootView.findViewById(id);
      if (gallery == null) {
        break missingId;
      }

      // This id comes from a resource class outside this app's own packages. findViewById matches
      // only the integer, so the inflated layout must contain a view carrying that exact id.
      id = com.payu.ui.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException after all six
      // lookups succeeded.
      return new DialogAddFileBinding((FrameLayout) rootView, camera, cancel, card, firstLayer,
          gallery, title);
    }
    // If, for example, camera and cancel exist but card does not, the lookups stop at card and its
    // resource name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
