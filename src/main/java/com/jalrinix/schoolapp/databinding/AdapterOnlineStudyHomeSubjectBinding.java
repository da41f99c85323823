/*
 * Holds direct references to the two children of one subject row, a circular image and a text
 * label, inside a RelativeLayout root. Both inflate overloads load the layout and pass its root to
 * bind. bind finds each child by id and stops at the first one that is absent; otherwise it builds
 * the holder, and getRoot returns the view for the caller to place. A wrong root type or a missing
 * child fails at once in bind instead of surfacing later as a null.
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

import com.mikhaellopez.circularimageview.CircularImageView;
import com.jalrinix.schoolapp.R;

public final class AdapterOnlineStudyHomeSubjectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircularImageView civSubjectImage;

  @NonNull
  public final TextView tvHomeSubject;

  /**
   * Private, so every instance comes through bind after both children were found.
   */
  private AdapterOnlineStudyHomeSubjectBinding(@NonNull RelativeLayout rootView,
      @NonNull CircularImageView civSubjectImage, @NonNull TextView tvHomeSubject) {
    this.rootView = rootView;
    this.civSubjectImage = civSubjectImage;
    this.tvHomeSubject = tvHomeSubject;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterOnlineStudyHomeSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterOnlineStudyHomeSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the root take layout params from
    // parent, while attaching waits on the flag below; a true flag needs a non-null parent, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.adapter_online_study_home_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterOnlineStudyHomeSubjectBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Ids come from com.jalrinix.vvrs.R while the layout comes from com.jalrinix.schoolapp.R, so both
      // must name the same resources.
      id = com.jalrinix.vvrs.R.id.civ_subject_image;
      CircularImageView civSubjectImage = rootView.findViewById(id);
      if (civSubjectImage == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_home_subject;
      TextView tvHomeSubject = rootView.findViewById(id);
      if (tvHomeSubject == null) {
        break missingId;
      }

      return new AdapterOnlineStudyHomeSubjectBinding((RelativeLayout) rootView, civSubjectImage,
          tvHomeSubject);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
