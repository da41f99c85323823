/*
 * Wraps the live class detail layout: an app bar header, a video thumbnail area, tabs with a
 * ViewPager, text fields for topic, chapter, teacher status and upcoming classes, and a list of
 * upcoming classes. inflate creates the views and hands the root to bind, which looks each id up
 * once in a fixed order and builds the binding only after every lookup succeeds. A missing view
 * ends binding with a NullPointerException naming its id, so callers never see a binding with null
 * fields.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jalrinix.schoolapp.R;

public final class ActivityLiveClassDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Header binding built by DashboardHeaderBinding.bind from the app_bar view, giving typed access
   * to the header's own children.
   */
  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final ImageView ivVideoThumb;

  @NonNull
  public final TextView playLablel;

  @NonNull
  public final RecyclerView recUpcomingClassDetail;

  @NonNull
  public final RelativeLayout relativeVideo;

  @NonNull
  public final TabLayout slidingTabs;

  @NonNull
  public final TextView topicName;

  @NonNull
  public final TextView tvLiveClassChapter;

  @NonNull
  public final TextView tvTeacherStatus;

  @NonNull
  public final TextView tvUpcoming;

  @NonNull
  public final ViewPager videoPager;

  /**
   * Reached only from bind after all lookups succeed, so every field it sets is non-null.
   */
  private ActivityLiveClassDetailBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull ImageView ivVideoThumb,
      @NonNull TextView playLablel, @NonNull RecyclerView recUpcomingClassDetail,
      @NonNull RelativeLayout relativeVideo, @NonNull TabLayout slidingTabs,
      @NonNull TextView topicName, @NonNull TextView tvLiveClassChapter,
      @NonNull TextView tvTeacherStatus, @NonNull TextView tvUpcoming,
      @NonNull ViewPager videoPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.ivVideoThumb = ivVideoThumb;
    this.playLablel = playLablel;
    this.recUpcomingClassDetail = recUpcomingClassDetail;
    this.relativeVideo = relativeVideo;
    this.slidingTabs = slidingTabs;
    this.topicName = topicName;
    this.tvLiveClassChapter = tvLiveClassChapter;
    this.tvTeacherStatus = tvTeacherStatus;
    this.tvUpcoming = tvUpcoming;
    this.videoPager = videoPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveClassDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveClassDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; addView below attaches when asked, so a null parent
    // with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_live_class_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveClassDetailBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block with id set, skipping the return.
    missingId: {
      // Only app_bar comes from com.jalrinix.schoolapp.R here; all later ids come from
      // com.jalrinix.vvrs.R, and the two classes must not be swapped.
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      id = com.jalrinix.vvrs.R.id.iv_video_thumb;
      ImageView ivVideoThumb = rootView.findViewById(id);
      if (ivVideoThumb == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.play_lablel;
      TextView playLablel = rootView.findViewById(id);
      if (playLablel == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rec_upcoming_class_detail;
      RecyclerView recUpcomingClassDetail = rootView.findViewById(id);
      if (recUpcomingClassDetail == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.relative_video;
      RelativeLayout relativeVideo = rootView.findViewById(id);
      if (relativeVideo == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.sliding_tabs;
      TabLayout slidingTabs = rootView.findViewById(id);
      if (slidingTabs == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.topic_name;
      TextView topicName = rootView.findViewById(id);
      if (topicName == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_live_class_chapter;
      TextView tvLiveClassChapter = rootView.findViewById(id);
      if (tvLiveClassChapter == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_teacher_status;
      TextView tvTeacherStatus = rootView.findViewById(id);
      if (tvTeacherStatus == null) {
        break missingId;
      }

      // Here tv_upcoming is read as a TextView; in the live class screens it is a LinearLayout, so
      // each layout must match its own binding.
      id = com.jalrinix.vvrs.R.id.tv_upcoming;
      TextView tvUpcoming = rootView.findViewById(id);
      if (tvUpcoming == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.video_pager;
      ViewPager videoPager = rootView.findViewById(id);
      if (videoPager == null) {
        break missingId;
      }

      // The root cast needs the layout's top view to be a LinearLayout, or ClassCastException is
      // thrown here.
      return new ActivityLiveClassDetailBinding((LinearLayout) rootView, binding_appBar,
          ivVideoThumb, playLablel, recUpcomingClassDetail, relativeVideo, slidingTabs, topicName,
          tvLiveClassChapter, tvTeacherStatus, tvUpcoming, videoPager);
    }
    // getResourceName gives the full package:id/entry name, so the message shows which id failed
    // and from which package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
