/*
 * Binds the image upload screen: a RelativeLayout root with the shared header, a text field, a
 * RecyclerView, an event spinner and a text view. inflate creates the layout and hands the root to
 * bind. bind finds each child by id in a fixed order and either builds an instance holding all
 * five references or throws naming the first id it could not locate.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityUploadImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final EditText etOther;

  @NonNull
  public final RecyclerView recImageUploader;

  @NonNull
  public final Spinner spinnerEvent;

  @NonNull
  public final TextView uploadImg;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private ActivityUploadImageBinding(@NonNull RelativeLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull EditText etOther,
      @NonNull RecyclerView recImageUploader, @NonNull Spinner spinnerEvent,
      @NonNull TextView uploadImg) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.etOther = etOther;
    this.recImageUploader = recImageUploader;
    this.spinnerEvent = spinnerEvent;
    this.uploadImg = uploadImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater. attachToParent true with a null
    // parent would fail at addView.
    View root = inflater.inflate(R.layout.activity_upload_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress. Breaking out keeps that id for the error below, which only
    // the failure path reaches.
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // The header binding is built before the other lookups, so its errors surface first.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      id = com.jalrinix.vvrs.R.id.et_other;
      EditText etOther = rootView.findViewById(id);
      if (etOther == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rec_image_uploader;
      RecyclerView recImageUploader = rootView.findViewById(id);
      if (recImageUploader == null) {
        break missingId;
      }

      // spinner_event is checked after the RecyclerView. If both views were missing, the error
      // would name rec_image_uploader.
      id = com.jalrinix.vvrs.R.id.spinner_event;
      Spinner spinnerEvent = rootView.findViewById(id);
      if (spinnerEvent == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.upload_img;
      TextView uploadImg = rootView.findViewById(id);
      if (uploadImg == null) {
        break missingId;
      }

      // All lookups succeeded by this point, and the root is cast to RelativeLayout.
      return new ActivityUploadImageBinding((RelativeLayout) rootView, binding_appBar, etOther,
          recImageUploader, spinnerEvent, uploadImg);
    }
    // Example: if spinner_event is absent but et_other and rec_image_uploader exist, id holds the
    // spinner_event id. The message ends with a resource name ending in id/spinner_event.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
