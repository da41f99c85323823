/*
 * Binds the calendar upload screen, whose root is a RelativeLayout holding the shared header, a
 * text field, a RecyclerView and a text view. inflate creates the layout and passes its root to
 * bind. bind looks up each child by id and returns an instance, or throws with the name of the
 * first missing id.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityUploadCalendarBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout to match the cast in bind. It is exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final EditText etOther;

  @NonNull
  public final RecyclerView recImageUploader;

  @NonNull
  public final TextView uploadImg;

  private ActivityUploadCalendarBinding(@NonNull RelativeLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull EditText etOther,
      @NonNull RecyclerView recImageUploader, @NonNull TextView uploadImg) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.etOther = etOther;
    this.recImageUploader = recImageUploader;
    this.uploadImg = uploadImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is then called on it. The
    // inflater itself is never asked to attach.
    View root = inflater.inflate(R.layout.activity_upload_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadCalendarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each search, so after a break it holds the id of the missing view.
    // Only that failure path reaches the lines after the block.
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // The header is bound as a nested binding ahead of the other three lookups.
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

      id = com.jalrinix.vvrs.R.id.upload_img;
      TextView uploadImg = rootView.findViewById(id);
      if (uploadImg == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout. A root of another layout type here raises
      // ClassCastException.
      return new ActivityUploadCalendarBinding((RelativeLayout) rootView, binding_appBar, etOther,
          recImageUploader, uploadImg);
    }
    // Example: if rec_image_uploader is missing, the header and et_other are found first. id then
    // holds the rec_image_uploader id, and the message ends with a resource name ending in
    // id/rec_image_uploader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
