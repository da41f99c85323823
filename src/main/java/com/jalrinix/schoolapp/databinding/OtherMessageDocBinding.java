/*
 * Gives typed, non-null access to the root LinearLayout and nine children of the other_message_doc
 * layout: a card, a download image button, a download bar, a progress bar and five text views.
 * inflate creates the tree and delegates to bind; bind looks up each child by id in declaration
 * order and returns a binding only when all nine are present.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class OtherMessageDocBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvOtherDocHost;

  @NonNull
  public final ImageButton ibOtherDocDownload;

  @NonNull
  public final LinearLayout llOtherDocDownloadBar;

  /**
   * Looked up by the generic progress id, whereas both image bindings use progress_image.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvOtherDocExt;

  @NonNull
  public final TextView tvOtherDocName;

  @NonNull
  public final TextView tvOtherDocSize;

  @NonNull
  public final TextView tvOtherDocTextProgress;

  @NonNull
  public final TextView tvOtherDocTime;

  /**
   * Reached only from bind once each view has been found, so no argument here is null.
   */
  private OtherMessageDocBinding(@NonNull LinearLayout rootView, @NonNull CardView cvOtherDocHost,
      @NonNull ImageButton ibOtherDocDownload, @NonNull LinearLayout llOtherDocDownloadBar,
      @NonNull ProgressBar progress, @NonNull TextView tvOtherDocExt,
      @NonNull TextView tvOtherDocName, @NonNull TextView tvOtherDocSize,
      @NonNull TextView tvOtherDocTextProgress, @NonNull TextView tvOtherDocTime) {
    this.rootView = rootView;
    this.cvOtherDocHost = cvOtherDocHost;
    this.ibOtherDocDownload = ibOtherDocDownload;
    this.llOtherDocDownloadBar = llOtherDocDownloadBar;
    this.progress = progress;
    this.tvOtherDocExt = tvOtherDocExt;
    this.tvOtherDocName = tvOtherDocName;
    this.tvOtherDocSize = tvOtherDocSize;
    this.tvOtherDocTextProgress = tvOtherDocTextProgress;
    this.tvOtherDocTime = tvOtherDocTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherMessageDocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtherMessageDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's own root, which bind needs; parent, if given, only
    // determines the layout params built from the root's layout_ attributes.
    View root = inflater.inflate(R.layout.other_message_doc, parent, false);
    // Requires a non-null parent in this branch, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherMessageDocBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Every break lands just after this block with id set to the failed lookup; the success path
    // returns from within and never reaches the throw.
    missingId: {
      id = R.id.cv_other_doc_host;
      CardView cvOtherDocHost = rootView.findViewById(id);
      if (cvOtherDocHost == null) {
        break missingId;
      }

      id = R.id.ib_other_doc_download;
      ImageButton ibOtherDocDownload = rootView.findViewById(id);
      if (ibOtherDocDownload == null) {
        break missingId;
      }

      id = R.id.ll_other_doc_download_bar;
      LinearLayout llOtherDocDownloadBar = rootView.findViewById(id);
      if (llOtherDocDownloadBar == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_other_doc_ext;
      TextView tvOtherDocExt = rootView.findViewById(id);
      if (tvOtherDocExt == null) {
        break missingId;
      }

      id = R.id.tv_other_doc_name;
      TextView tvOtherDocName = rootView.findViewById(id);
      if (tvOtherDocName == null) {
        break missingId;
      }

      id = R.id.tv_other_doc_size;
      TextView tvOtherDocSize = rootView.findViewById(id);
      if (tvOtherDocSize == null) {
        break missingId;
      }

      id = R.id.tv_other_doc_text_progress;
      TextView tvOtherDocTextProgress = rootView.findViewById(id);
      if (tvOtherDocTextProgress == null) {
        break missingId;
      }

      id = R.id.tv_other_doc_time;
      TextView tvOtherDocTime = rootView.findViewById(id);
      if (tvOtherDocTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout root is not a LinearLayout.
      return new OtherMessageDocBinding((LinearLayout) rootView, cvOtherDocHost, ibOtherDocDownload,
          llOtherDocDownloadBar, progress, tvOtherDocExt, tvOtherDocName, tvOtherDocSize,
          tvOtherDocTextProgress, tvOtherDocTime);
    }
    // If, say, ll_other_doc_download_bar is missing, bind stops at the third lookup and this
    // yields a name of the form package:id/ll_other_doc_download_bar for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
