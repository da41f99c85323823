/*
 * Binds the dialog_full_screen_att_cam layout, a relative-layout root holding an image view and a
 * message text view, to typed fields. inflate creates the tree and passes it to bind. bind checks
 * the image view first and the text view second, and returns an instance only when both are found.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class DialogFullScreenAttCamBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivUserCamImage;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final RelativeLayout rela;

  /**
   * Called only from bind after every lookup succeeded, so each stored view is non-null.
   */
  private DialogFullScreenAttCamBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivUserCamImage, @NonNull TextView messageTextView,
      @NonNull RelativeLayout rela) {
    this.rootView = rootView;
    this.ivUserCamImage = ivUserCamImage;
    this.messageTextView = messageTextView;
    this.rela = rela;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFullScreenAttCamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFullScreenAttCamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters during inflation; the attach step that follows needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_full_screen_att_cam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFullScreenAttCamBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image id comes from the app's own R class while the text id comes from
      // com.jalrinix.vvrs.R; both must resolve in the inflated layout.
      id = R.id.iv_user_cam_image;
      ImageView ivUserCamImage = rootView.findViewById(id);
      if (ivUserCamImage == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.messageTextView;
      TextView messageTextView = rootView.findViewById(id);
      if (messageTextView == null) {
        break missingId;
      }

      // rela is the root view itself, so a root of any type other than RelativeLayout fails this
      // cast with ClassCastException.
      RelativeLayout rela = (RelativeLayout) rootView;

      return new DialogFullScreenAttCamBinding((RelativeLayout) rootView, ivUserCamImage,
          messageTextView, rela);
    }
    // If the image view is missing, the text lookup never runs, so the message names
    // iv_user_cam_image even when both views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
