/*
 * Binds a card-rooted live-class row holding two image buttons, one linear container and fifteen
 * text views, giving calling code typed fields for the row. Callers either go through the inflate
 * overloads or call bind directly on an existing view. The overloads inflate without attaching,
 * optionally add the view to a parent, then bind. bind fetches eighteen children by id in
 * declaration order and builds the holder only when every lookup succeeds. The first null lookup
 * ends the scan and becomes a NullPointerException naming that id.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class AdapterYoutubeLiveTeacherBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton ibDeleteLiveClass;

  @NonNull
  public final ImageButton ibEditLiveClass;

  /**
   * Typed as LinearLayout, so the view found under its id must be one, or the assignment in bind
   * fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout layContainer;

  @NonNull
  public final TextView tvAdChapter;

  @NonNull
  public final TextView tvAdCls;

  @NonNull
  public final TextView tvAdDateTime;

  @NonNull
  public final TextView tvAdSec;

  @NonNull
  public final TextView tvAdTeacherName;

  @NonNull
  public final TextView tvAdTime;

  @NonNull
  public final TextView tvAdTopic;

  @NonNull
  public final TextView tvChapterAndTopicMeet;

  @NonNull
  public final TextView tvClassAndTimeMeet;

  @NonNull
  public final TextView tvSectionMeet;

  @NonNull
  public final TextView tvStatusText;

  @NonNull
  public final TextView tvUpcomingDateMeet;

  @NonNull
  public final TextView tvUpcomingMonthMeet;

  @NonNull
  public final TextView tvUrlMeet;

  @NonNull
  public final TextView tvViewLive;

  /**
   * Private and reached only from bind, after all eighteen children have been found non-null.
   */
  private AdapterYoutubeLiveTeacherBinding(@NonNull CardView rootView,
      @NonNull ImageButton ibDeleteLiveClass, @NonNull ImageButton ibEditLiveClass,
      @NonNull LinearLayout layContainer, @NonNull TextView tvAdChapter, @NonNull TextView tvAdCls,
      @NonNull TextView tvAdDateTime, @NonNull TextView tvAdSec, @NonNull TextView tvAdTeacherName,
      @NonNull TextView tvAdTime, @NonNull TextView tvAdTopic,
      @NonNull TextView tvChapterAndTopicMeet, @NonNull TextView tvClassAndTimeMeet,
      @NonNull TextView tvSectionMeet, @NonNull TextView tvStatusText,
      @NonNull TextView tvUpcomingDateMeet, @NonNull TextView tvUpcomingMonthMeet,
      @NonNull TextView tvUrlMeet, @NonNull TextView tvViewLive) {
    this.rootView = rootView;
    this.ibDeleteLiveClass = ibDeleteLiveClass;
    this.ibEditLiveClass = ibEditLiveClass;
    this.layContainer = layContainer;
    this.tvAdChapter = tvAdChapter;
    this.tvAdCls = tvAdCls;
    this.tvAdDateTime = tvAdDateTime;
    this.tvAdSec = tvAdSec;
    this.tvAdTeacherName = tvAdTeacherName;
    this.tvAdTime = tvAdTime;
    this.tvAdTopic = tvAdTopic;
    this.tvChapterAndTopicMeet = tvChapterAndTopicMeet;
    this.tvClassAndTimeMeet = tvClassAndTimeMeet;
    this.tvSectionMeet = tvSectionMeet;
    this.tvStatusText = tvStatusText;
    this.tvUpcomingDateMeet = tvUpcomingDateMeet;
    this.tvUpcomingMonthMeet = tvUpcomingMonthMeet;
    this.tvUrlMeet = tvUrlMeet;
    this.tvViewLive = tvViewLive;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the same card passed to the constructor, not a copy.
    return rootView;
  }

  @NonNull
  public static AdapterYoutubeLiveTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated and returned detached, with no parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterYoutubeLiveTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the row itself. When attachToParent
    // is true, the addView below attaches it, and a null parent there throws NullPointerException.
    View root = inflater.inflate(R.layout.adapter_youtube_live_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterYoutubeLiveTeacherBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = com.jalrinix.vvrs.R.id.ib_delete_live_class;
      // The generic findViewById casts to the declared type on assignment. A view with this id
      // that is not an ImageButton throws ClassCastException rather than taking the missing-id
      // path.
      ImageButton ibDeleteLiveClass = rootView.findViewById(id);
      if (ibDeleteLiveClass == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.ib_edit_live_class;
      ImageButton ibEditLiveClass = rootView.findViewById(id);
      if (ibEditLiveClass == null) {
        break missingId;
      }

      // This is the only lookup that uses this package's R instead of com.jalrinix.vvrs.R, so
      // lay_container must resolve through that class while all other ids resolve through the
      // other.
      id = R.id.lay_container;
      // A null here sends control to the exit with id still equal to R.id.lay_container, so the
      // message is resolved from this package's id value.
      LinearLayout layContainer = rootView.findViewById(id);
      if (layContainer == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_ad_chapter;
      TextView tvAdChapter = rootView.findViewById(id);
      if (tvAdChapter == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_ad_cls;
      TextView tvAdCls = rootView.findViewById(id);
      if (tvAdCls == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_ad_date_time;
      TextView tvAdDateTime = rootView.findViewById(id);
      if (tvAdDateTime == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_ad_sec;
      TextView tvAdSec = rootView.findViewById(id);
      if (tvAdSec == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_ad_teacher_name;
      TextView tvAdTeacherName = rootView.findViewById(id);
      if (tvAdTeacherName == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_ad_time;
      TextView tvAdTime = rootView.findViewById(id);
      if (tvAdTime == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_ad_topic;
      TextView tvAdTopic = rootView.findViewById(id);
      if (tvAdTopic == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_chapter_and_topic_meet;
      TextView tvChapterAndTopicMeet = rootView.findViewById(id);
      if (tvChapterAndTopicMeet == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_class_and_time_meet;
      TextView tvClassAndTimeMeet = rootView.findViewById(id);
      if (tvClassAndTimeMeet == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_section_meet;
      TextView tvSectionMeet = rootView.findViewById(id);
      if (tvSectionMeet == null) {
        break missingId;
      }

      // Worked case: with every lookup up to tv_section_meet succeeding and tv_status_text absent,
      // the scan stops here after thirteen found views. The last four ids are then never checked.
      id = com.jalrinix.vvrs.R.id.tv_status_text;
      TextView tvStatusText = rootView.findViewById(id);
      if (tvStatusText == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_upcoming_date_meet;
      TextView tvUpcomingDateMeet = rootView.findViewById(id);
      if (tvUpcomingDateMeet == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_upcoming_month_meet;
      TextView tvUpcomingMonthMeet = rootView.findViewById(id);
      if (tvUpcomingMonthMeet == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_url_meet;
      TextView tvUrlMeet = rootView.findViewById(id);
      if (tvUrlMeet == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_view_live;
      TextView tvViewLive = rootView.findViewById(id);
      if (tvViewLive == null) {
        break missingId;
      }

      // Only the root is cast here, to CardView. A root of another type that holds all eighteen
      // ids throws ClassCastException after every lookup has already run.
      return new AdapterYoutubeLiveTeacherBinding((CardView) rootView, ibDeleteLiveClass,
          ibEditLiveClass, layContainer, tvAdChapter, tvAdCls, tvAdDateTime, tvAdSec,
          tvAdTeacherName, tvAdTime, tvAdTopic, tvChapterAndTopicMeet, tvClassAndTimeMeet,
          tvSectionMeet, tvStatusText, tvUpcomingDateMeet, tvUpcomingMonthMeet, tvUrlMeet,
          tvViewLive);
    }
    // getResourceName yields a package:type/entry string. An id not known to these resources makes
    // it throw Resources.NotFoundException in place of the intended exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
