/*
 * Wraps one inflated adapter_upcoming_class_teacher view tree as a CardView root plus typed
 * references to its children, including two ImageButtons alongside the text views. inflate creates
 * the tree and forwards it to bind, which can also be used alone on an existing tree. bind
 * resolves the ids one by one and, on the first miss, leaves to a single throw that names that id.
 * It constructs the instance only when every view is present, so each public field refers to a
 * view in this one tree.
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

/**
 * Holds no state beyond final view references fixed at construction, so an instance stays tied to
 * the tree bind received.
 */
public final class AdapterUpcomingClassTeacherBinding implements ViewBinding {
  /**
   * The cast in bind requires this layout's top element to be a CardView.
   */
  @NonNull
  private final CardView rootView;

  /**
   * These two fields are ImageButtons, unlike the text fields; ib_delete_live_class and
   * ib_edit_live_class must point at ImageButtons or subclasses, or bind fails with
   * ClassCastException on assignment.
   */
  @NonNull
  public final ImageButton ibDeleteLiveClass;

  @NonNull
  public final ImageButton ibEditLiveClass;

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
  public final TextView tvStartMeeting;

  /**
   * A TextView in this binding, so the tv_status_text entry in this layout may be any TextView,
   * including a Button.
   */
  @NonNull
  public final TextView tvStatusText;

  @NonNull
  public final TextView tvUpcomingDateMeet;

  @NonNull
  public final TextView tvUpcomingMonthMeet;

  @NonNull
  public final TextView tvUrlMeet;

  /**
   * Private and reached only through bind, which passes views already checked for null.
   */
  private AdapterUpcomingClassTeacherBinding(@NonNull CardView rootView,
      @NonNull ImageButton ibDeleteLiveClass, @NonNull ImageButton ibEditLiveClass,
      @NonNull LinearLayout layContainer, @NonNull TextView tvAdChapter, @NonNull TextView tvAdCls,
      @NonNull TextView tvAdDateTime, @NonNull TextView tvAdSec, @NonNull TextView tvAdTeacherName,
      @NonNull TextView tvAdTime, @NonNull TextView tvAdTopic,
      @NonNull TextView tvChapterAndTopicMeet, @NonNull TextView tvClassAndTimeMeet,
      @NonNull TextView tvSectionMeet, @NonNull TextView tvStartMeeting,
      @NonNull TextView tvStatusText, @NonNull TextView tvUpcomingDateMeet,
      @NonNull TextView tvUpcomingMonthMeet, @NonNull TextView tvUrlMeet) {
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
    this.tvStartMeeting = tvStartMeeting;
    this.tvStatusText = tvStatusText;
    this.tvUpcomingDateMeet = tvUpcomingDateMeet;
    this.tvUpcomingMonthMeet = tvUpcomingMonthMeet;
    this.tvUrlMeet = tvUrlMeet;
  }

  /**
   * Returns the CardView root, the view a caller adds to a parent when inflate was asked not to
   * attach.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterUpcomingClassTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent; the root's layout_ attributes then go
    // unresolved, and with attachToParent false, parent is never touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterUpcomingClassTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // while still returning the root itself; any attaching is done by the addView below.
    View root = inflater.inflate(R.layout.adapter_upcoming_class_teacher, parent, false);
    // Requires a non-null parent when true, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterUpcomingClassTeacherBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Labeled block: any null lookup breaks to the throw after it, while success returns from
    // within, so the throw runs only for a missing view.
    missingId: {
      // Lookups run in the order the fields are declared, and id always holds the id of the lookup
      // that just ran; if ib_edit_live_class and tv_url_meet were both absent, bind would break at
      // ib_edit_live_class and report only that one.
      id = com.jalrinix.vvrs.R.id.ib_delete_live_class;
      ImageButton ibDeleteLiveClass = rootView.findViewById(id);
      if (ibDeleteLiveClass == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.ib_edit_live_class;
      ImageButton ibEditLiveClass = rootView.findViewById(id);
      if (ibEditLiveClass == null) {
        break missingId;
      }

      // Unlike its neighbours, this id is read from the app's own R class rather than
      // com.jalrinix.vvrs.R.
      id = R.id.lay_container;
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

      id = com.jalrinix.vvrs.R.id.tv_start_meeting;
      TextView tvStartMeeting = rootView.findViewById(id);
      if (tvStartMeeting == null) {
        break missingId;
      }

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

      // All ids resolved; the CardView cast can still throw ClassCastException if the tree's root
      // is another view type.
      return new AdapterUpcomingClassTeacherBinding((CardView) rootView, ibDeleteLiveClass,
          ibEditLiveClass, layContainer, tvAdChapter, tvAdCls, tvAdDateTime, tvAdSec,
          tvAdTeacherName, tvAdTime, tvAdTopic, tvChapterAndTopicMeet, tvClassAndTimeMeet,
          tvSectionMeet, tvStartMeeting, tvStatusText, tvUpcomingDateMeet, tvUpcomingMonthMeet,
          tvUrlMeet);
    }
    // Turns the failed id into its full package:type/entry name for the message; if the resources
    // hold no such id, Resources.NotFoundException is thrown instead.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown rather than null returned, so callers of bind and inflate never
    // receive null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
