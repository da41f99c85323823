/*
 * Gives typed, non-null access to the root LinearLayout and twelve child views of the
 * my_message_image layout: a card, a download image button, three image views, a download bar, a
 * progress bar and five text views. Callers either inflate the layout with one of the two inflate
 * methods, which both end in bind, or call bind on a tree they already hold. bind looks up every
 * child by id in a fixed order and builds the binding only when all twelve are found, so a
 * returned instance never has a null field. All references are final and set once by the private
 * constructor.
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

public final class MyMessageImageBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardMyMsgImage;

  @NonNull
  public final ImageButton ibMyImageDownload;

  @NonNull
  public final ImageView ivMsgInfoImg;

  @NonNull
  public final ImageView ivMsgReadReceiptImg;

  @NonNull
  public final ImageView ivMyMsgImage;

  @NonNull
  public final LinearLayout llMyImgDownloadBar;

  @NonNull
  public final ProgressBar progressImage;

  @NonNull
  public final TextView tvMyImageExt;

  @NonNull
  public final TextView tvMyImageName;

  @NonNull
  public final TextView tvMyImageSize;

  @NonNull
  public final TextView tvMyImageTextProgress;

  @NonNull
  public final TextView tvMyMsgImgTime;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null.
   */
  private MyMessageImageBinding(@NonNull LinearLayout rootView, @NonNull CardView cardMyMsgImage,
      @NonNull ImageButton ibMyImageDownload, @NonNull ImageView ivMsgInfoImg,
      @NonNull ImageView ivMsgReadReceiptImg, @NonNull ImageView ivMyMsgImage,
      @NonNull LinearLayout llMyImgDownloadBar, @NonNull ProgressBar progressImage,
      @NonNull TextView tvMyImageExt, @NonNull TextView tvMyImageName,
      @NonNull TextView tvMyImageSize, @NonNull TextView tvMyImageTextProgress,
      @NonNull TextView tvMyMsgImgTime) {
    this.rootView = rootView;
    this.cardMyMsgImage = cardMyMsgImage;
    this.ibMyImageDownload = ibMyImageDownload;
    this.ivMsgInfoImg = ivMsgInfoImg;
    this.ivMsgReadReceiptImg = ivMsgReadReceiptImg;
    this.ivMyMsgImage = ivMyMsgImage;
    this.llMyImgDownloadBar = llMyImgDownloadBar;
    this.progressImage = progressImage;
    this.tvMyImageExt = tvMyImageExt;
    this.tvMyImageName = tvMyImageName;
    this.tvMyImageSize = tvMyImageSize;
    this.tvMyImageTextProgress = tvMyImageTextProgress;
    this.tvMyMsgImgTime = tvMyMsgImgTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not resolved against any container, and the
   * root is left detached.
   */
  @NonNull
  public static MyMessageImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyMessageImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than parent,
    // which is what bind needs; parent is still passed so the root's layout_ attributes become
    // layout params of parent's type.
    View root = inflater.inflate(R.layout.my_message_image, parent, false);
    // A true attachToParent requires a non-null parent, because addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyMessageImageBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Success returns from inside this labeled block, so the statements after it run only when a
    // break leaves id holding the first lookup that failed.
    missingId: {
      id = R.id.card_my_msg_image;
      CardView cardMyMsgImage = rootView.findViewById(id);
      if (cardMyMsgImage == null) {
        break missingId;
      }

      id = R.id.ib_my_image_download;
      ImageButton ibMyImageDownload = rootView.findViewById(id);
      if (ibMyImageDownload == null) {
        break missingId;
      }

      id = R.id.iv_msg_info_img;
      ImageView ivMsgInfoImg = rootView.findViewById(id);
      if (ivMsgInfoImg == null) {
        break missingId;
      }

      id = R.id.iv_msg_read_receipt_img;
      ImageView ivMsgReadReceiptImg = rootView.findViewById(id);
      if (ivMsgReadReceiptImg == null) {
        break missingId;
      }

      id = R.id.iv_my_msg_image;
      ImageView ivMyMsgImage = rootView.findViewById(id);
      if (ivMyMsgImage == null) {
        break missingId;
      }

      id = R.id.ll_my_img_download_bar;
      LinearLayout llMyImgDownloadBar = rootView.findViewById(id);
      if (llMyImgDownloadBar == null) {
        break missingId;
      }

      // progress_image is also looked up by OtherMessageImageBinding; findViewById searches only
      // rootView's own tree, so the shared id causes no clash.
      id = R.id.progress_image;
      ProgressBar progressImage = rootView.findViewById(id);
      if (progressImage == null) {
        break missingId;
      }

      id = R.id.tv_my_image_ext;
      TextView tvMyImageExt = rootView.findViewById(id);
      if (tvMyImageExt == null) {
        break missingId;
      }

      id = R.id.tv_my_image_name;
      TextView tvMyImageName = rootView.findViewById(id);
      if (tvMyImageName == null) {
        break missingId;
      }

      id = R.id.tv_my_image_size;
      TextView tvMyImageSize = rootView.findViewById(id);
      if (tvMyImageSize == null) {
        break missingId;
      }

      id = R.id.tv_my_image_text_progress;
      TextView tvMyImageTextProgress = rootView.findViewById(id);
      if (tvMyImageTextProgress == null) {
        break missingId;
      }

      id = R.id.tv_my_msg_img_time;
      TextView tvMyMsgImgTime = rootView.findViewById(id);
      if (tvMyMsgImgTime == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, matching the type getRoot
      // returns; any other root type throws ClassCastException here.
      return new MyMessageImageBinding((LinearLayout) rootView, cardMyMsgImage, ibMyImageDownload,
          ivMsgInfoImg, ivMsgReadReceiptImg, ivMyMsgImage, llMyImgDownloadBar, progressImage,
          tvMyImageExt, tvMyImageName, tvMyImageSize, tvMyImageTextProgress, tvMyMsgImgTime);
    }
    // getResourceName returns the full package:type/entry name, so a miss at the tv_my_image_size
    // lookup yields a message ending in id/tv_my_image_size.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
