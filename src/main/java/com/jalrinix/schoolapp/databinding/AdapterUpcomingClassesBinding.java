/*
 * Wraps one inflated adapter_upcoming_classes tree whose root is a LinearLayout and exposes its
 * text views as fields. inflate creates the tree and passes it to bind. bind looks up each child
 * in turn and, before any instance is built, throws an exception naming the first missing id.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class AdapterUpcomingClassesBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout must start with one; getRoot returns this
   * view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvChapterAndTopic;

  @NonNull
  public final TextView tvClassAndTime;

  @NonNull
  public final TextView tvUpcomingDate;

  @NonNull
  public final TextView tvUpcomingMonth;

  private AdapterUpcomingClassesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvChapterAndTopic, @NonNull TextView tvClassAndTime,
      @NonNull TextView tvUpcomingDate, @NonNull TextView tvUpcomingMonth) {
    this.rootView = rootView;
    this.tvChapterAndTopic = tvChapterAndTopic;
    this.tvClassAndTime = tvClassAndTime;
    this.tvUpcomingDate = tvUpcomingDate;
    this.tvUpcomingMonth = tvUpcomingMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterUpcomingClassesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterUpcomingClassesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the root itself; parent only supplies layout
    // params, and attaching is left to addView when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_upcoming_classes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterUpcomingClassesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // A missing view breaks to the throw below; reaching the return means every lookup succeeded.
    missingId: {
      // If tv_chapter_and_topic and tv_upcoming_month are both absent, the break happens here and
      // only tv_chapter_and_topic is named.
      id = com.jalrinix.vvrs.R.id.tv_chapter_and_topic;
      TextView tvChapterAndTopic = rootView.findViewById(id);
      if (tvChapterAndTopic == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_class_and_time;
      TextView tvClassAndTime = rootView.findViewById(id);
      if (tvClassAndTime == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_upcoming_date;
      TextView tvUpcomingDate = rootView.findViewById(id);
      if (tvUpcomingDate == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_upcoming_month;
      TextView tvUpcomingMonth = rootView.findViewById(id);
      if (tvUpcomingMonth == null) {
        break missingId;
      }

      return new AdapterUpcomingClassesBinding((LinearLayout) rootView, tvChapterAndTopic,
          tvClassAndTime, tvUpcomingDate, tvUpcomingMonth);
    }
    // Builds the message from the full resource name of the last id assigned, which is the one
    // whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
