/*
 * Binds the my_message_doc layout, whose LinearLayout root contains a CardView, an ImageButton,
 * two ImageViews, a nested LinearLayout, a ProgressBar and five TextViews. The inflate overloads
 * turn this app's layout id into a view tree and pass it to bind. bind looks up all eleven child
 * ids from this app's R in a fixed order. It returns a binding holding every view in a final
 * field, or throws NullPointerException with the resource name of the first id it cannot find, so
 * callers never get a binding with a null view.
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

public final class MyMessageDocBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvMyDocHost;

  @NonNull
  public final ImageButton ibMyDocDownload;

  @NonNull
  public final ImageView ivMsgInfoDoc;

  @NonNull
  public final ImageView ivMsgReadReceiptDoc;

  /**
   * Found by id under the root, whereas rootView is simply the view handed to bind.
   */
  @NonNull
  public final LinearLayout llMyDocDownloadBar;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvMyDocExt;

  @NonNull
  public final TextView tvMyDocName;

  @NonNull
  public final TextView tvMyDocSize;

  @NonNull
  public final TextView tvMyDocTextProgress;

  @NonNull
  public final TextView tvMyDocTime;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private MyMessageDocBinding(@NonNull LinearLayout rootView, @NonNull CardView cvMyDocHost,
      @NonNull ImageButton ibMyDocDownload, @NonNull ImageView ivMsgInfoDoc,
      @NonNull ImageView ivMsgReadReceiptDoc, @NonNull LinearLayout llMyDocDownloadBar,
      @NonNull ProgressBar progress, @NonNull TextView tvMyDocExt, @NonNull TextView tvMyDocName,
      @NonNull TextView tvMyDocSize, @NonNull TextView tvMyDocTextProgress,
      @NonNull TextView tvMyDocTime) {
    this.rootView = rootView;
    this.cvMyDocHost = cvMyDocHost;
    this.ibMyDocDownload = ibMyDocDownload;
    this.ivMsgInfoDoc = ivMsgInfoDoc;
    this.ivMsgReadReceiptDoc = ivMsgReadReceiptDoc;
    this.llMyDocDownloadBar = llMyDocDownloadBar;
    this.progress = progress;
    this.tvMyDocExt = tvMyDocExt;
    this.tvMyDocName = tvMyDocName;
    this.tvMyDocSize = tvMyDocSize;
    this.tvMyDocTextProgress = tvMyDocTextProgress;
    this.tvMyDocTime = tvMyDocTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is neither given container layout params nor
   * attached.
   */
  @NonNull
  public static MyMessageDocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyMessageDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the layout itself; addView below attaches it only when asked,
    // and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.my_message_doc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyMessageDocBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Check order runs from cv_my_doc_host through tv_my_doc_time. If tv_my_doc_ext were
      // missing, six lookups would succeed and the seventh would break out with its id.
      id = R.id.cv_my_doc_host;
      CardView cvMyDocHost = rootView.findViewById(id);
      if (cvMyDocHost == null) {
        break missingId;
      }

      id = R.id.ib_my_doc_download;
      ImageButton ibMyDocDownload = rootView.findViewById(id);
      if (ibMyDocDownload == null) {
        break missingId;
      }

      id = R.id.iv_msg_info_doc;
      ImageView ivMsgInfoDoc = rootView.findViewById(id);
      if (ivMsgInfoDoc == null) {
        break missingId;
      }

      id = R.id.iv_msg_read_receipt_doc;
      ImageView ivMsgReadReceiptDoc = rootView.findViewById(id);
      if (ivMsgReadReceiptDoc == null) {
        break missingId;
      }

      id = R.id.ll_my_doc_download_bar;
      LinearLayout llMyDocDownloadBar = rootView.findViewById(id);
      if (llMyDocDownloadBar == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_my_doc_ext;
      TextView tvMyDocExt = rootView.findViewById(id);
      if (tvMyDocExt == null) {
        break missingId;
      }

      id = R.id.tv_my_doc_name;
      TextView tvMyDocName = rootView.findViewById(id);
      if (tvMyDocName == null) {
        break missingId;
      }

      id = R.id.tv_my_doc_size;
      TextView tvMyDocSize = rootView.findViewById(id);
      if (tvMyDocSize == null) {
        break missingId;
      }

      id = R.id.tv_my_doc_text_progress;
      TextView tvMyDocTextProgress = rootView.findViewById(id);
      if (tvMyDocTextProgress == null) {
        break missingId;
      }

      id = R.id.tv_my_doc_time;
      TextView tvMyDocTime = rootView.findViewById(id);
      if (tvMyDocTime == null) {
        break missingId;
      }

      // Construction and the LinearLayout cast happen only after all eleven lookups succeed; a
      // root of another type then throws ClassCastException.
      return new MyMessageDocBinding((LinearLayout) rootView, cvMyDocHost, ibMyDocDownload,
          ivMsgInfoDoc, ivMsgReadReceiptDoc, llMyDocDownloadBar, progress, tvMyDocExt, tvMyDocName,
          tvMyDocSize, tvMyDocTextProgress, tvMyDocTime);
    }
    // id holds the failed lookup's value, and getResourceName gives a string like
    // package:id/tv_my_doc_ext for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
