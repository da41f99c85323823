/*
 * Gives typed, non-null access to the root LinearLayout and ten children of the
 * other_message_image layout: a card, a download image button, an image view, a download bar, a
 * progress bar and five text views. Either inflate method builds the tree and passes its root to
 * bind, the only caller of the private constructor. bind resolves the children one by one and
 * throws on the first absent id, so a returned binding holds all ten.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class OtherMessageImageBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed LinearLayout because bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardOtherMsgImage;

  @NonNull
  public final ImageButton ibOtherImageDownload;

  @NonNull
  public final ImageView ivOtherMsgImage;

  @NonNull
  public final LinearLayout llOtherImageDownloadBar;

  /**
   * Same field name and id as in MyMessageImageBinding; each binding resolves it only inside its
   * own inflated tree.
   */
  @NonNull
  public final ProgressBar progressImage;

  @NonNull
  public final TextView tvOtherImageExt;

  @NonNull
  public final TextView tvOtherImageName;

  @NonNull
  public final TextView tvOtherImageSize;

  @NonNull
  public final TextView tvOtherImageTextProgress;

  @NonNull
  public final TextView tvOtherMsgImageTime;

  private OtherMessageImageBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardOtherMsgImage, @NonNull ImageButton ibOtherImageDownload,
      @NonNull ImageView ivOtherMsgImage, @NonNull LinearLayout llOtherImageDownloadBar,
      @NonNull ProgressBar progressImage, @NonNull TextView tvOtherImageExt,
      @NonNull TextView tvOtherImageName, @NonNull TextView tvOtherImageSize,
      @NonNull TextView tvOtherImageTextProgress, @NonNull TextView tvOtherMsgImageTime) {
    this.rootView = rootView;
    this.cardOtherMsgImage = cardOtherMsgImage;
    this.ibOtherImageDownload = ibOtherImageDownload;
    this.ivOtherMsgImage = ivOtherMsgImage;
    this.llOtherImageDownloadBar = llOtherImageDownloadBar;
    this.progressImage = progressImage;
    this.tvOtherImageExt = tvOtherImageExt;
    this.tvOtherImageName = tvOtherImageName;
    this.tvOtherImageSize = tvOtherImageSize;
    this.tvOtherImageTextProgress = tvOtherImageTextProgress;
    this.tvOtherMsgImageTime = tvOtherMsgImageTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherMessageImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes go unresolved and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtherMessageImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the root of this layout instead of parent, so bind
    // receives the view whose children it searches.
    View root = inflater.inflate(R.layout.other_message_image, parent, false);
    // Dereferences parent, so attachToParent true is only valid with a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherMessageImageBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Leaving this block by break means one lookup failed and id still names it; full success
    // returns before the block ends.
    missingId: {
      id = R.id.card_other_msg_image;
      CardView cardOtherMsgImage = rootView.findViewById(id);
      if (cardOtherMsgImage == null) {
        break missingId;
      }

      id = R.id.ib_other_image_download;
      ImageButton ibOtherImageDownload = rootView.findViewById(id);
      if (ibOtherImageDownload == null) {
        break missingId;
      }

      id = R.id.iv_other_msg_image;
      ImageView ivOtherMsgImage = rootView.findViewById(id);
      if (ivOtherMsgImage == null) {
        break missingId;
      }

      id = R.id.ll_other_image_download_bar;
      LinearLayout llOtherImageDownloadBar = rootView.findViewById(id);
      if (llOtherImageDownloadBar == null) {
        break missingId;
      }

      // The fifth required lookup; like every other, a null here ends the search before the text
      // views are checked.
      id = R.id.progress_image;
      ProgressBar progressImage = rootView.findViewById(id);
      if (progressImage == null) {
        break missingId;
      }

      id = R.id.tv_other_image_ext;
      TextView tvOtherImageExt = rootView.findViewById(id);
      if (tvOtherImageExt == null) {
        break missingId;
      }

      id = R.id.tv_other_image_name;
      TextView tvOtherImageName = rootView.findViewById(id);
      if (tvOtherImageName == null) {
        break missingId;
      }

      id = R.id.tv_other_image_size;
      TextView tvOtherImageSize = rootView.findViewById(id);
      if (tvOtherImageSize == null) {
        break missingId;
      }

      id = R.id.tv_other_image_text_progress;
      TextView tvOtherImageTextProgress = rootView.findViewById(id);
      if (tvOtherImageTextProgress == null) {
        break missingId;
      }

      id = R.id.tv_other_msg_image_time;
      TextView tvOtherMsgImageTime = rootView.findViewById(id);
      if (tvOtherMsgImageTime == null) {
        break missingId;
      }

      // ClassCastException results here if the layout's root element is not a LinearLayout.
      return new OtherMessageImageBinding((LinearLayout) rootView, cardOtherMsgImage,
          ibOtherImageDownload, ivOtherMsgImage, llOtherImageDownloadBar, progressImage,
          tvOtherImageExt, tvOtherImageName, tvOtherImageSize, tvOtherImageTextProgress,
          tvOtherMsgImageTime);
    }
    // A missing tv_other_msg_image_time, the last lookup, is reported only after the nine before
    // it succeed, with a message ending in id/tv_other_msg_image_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
