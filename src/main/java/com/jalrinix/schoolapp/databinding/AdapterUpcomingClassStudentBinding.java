/*
 * Wraps one inflated adapter_upcoming_class_student view tree as a CardView root plus typed
 * references to the child views inside it, so callers set those views through fields rather than
 * through repeated lookups. Both inflate overloads create the tree and pass it to bind, and bind
 * may also be called directly on a tree that already exists. bind finds each child by id in a
 * fixed order and stops at the first one that is absent. It calls the private constructor only
 * after every lookup succeeds, so an instance never holds a missing view.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class AdapterUpcomingClassStudentBinding implements ViewBinding {
  /**
   * bind casts its argument to CardView, so the layout's top element must be a CardView.
   */
  @NonNull
  private final CardView rootView;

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
  public final TextView tvClassAndSection;

  @NonNull
  public final TextView tvClassAndTimeMeet;

  @NonNull
  public final TextView tvClsEndTym;

  @NonNull
  public final TextView tvClsStartTym;

  /**
   * Typed as Button, so the view at tv_status_text must be a Button or a subclass; the assignment
   * in bind casts it, and any other type throws ClassCastException.
   */
  @NonNull
  public final Button tvStatusText;

  @NonNull
  public final TextView tvUpcomingDateMeet;

  @NonNull
  public final TextView tvUpcomingMonthMeet;

  private AdapterUpcomingClassStudentBinding(@NonNull CardView rootView,
      @NonNull LinearLayout layContainer, @NonNull TextView tvAdChapter,
      @NonNull TextView tvAdCls, @NonNull TextView tvAdDateTime, @NonNull TextView tvAdSec,
      @NonNull TextView tvAdTeacherName, @NonNull TextView tvAdTime, @NonNull TextView tvAdTopic,
      @NonNull TextView tvChapterAndTopicMeet, @NonNull TextView tvClassAndSection,
      @NonNull TextView tvClassAndTimeMeet, @NonNull TextView tvClsEndTym,
      @NonNull TextView tvClsStartTym, @NonNull Button tvStatusText,
      @NonNull TextView tvUpcomingDateMeet, @NonNull TextView tvUpcomingMonthMeet) {
    this.rootView = rootView;
    this.layContainer = layContainer;
    this.tvAdChapter = tvAdChapter;
    this.tvAdCls = tvAdCls;
    this.tvAdDateTime = tvAdDateTime;
    this.tvAdSec = tvAdSec;
    this.tvAdTeacherName = tvAdTeacherName;
    this.tvAdTime = tvAdTime;
    this.tvAdTopic = tvAdTopic;
    this.tvChapterAndTopicMeet = tvChapterAndTopicMeet;
    this.tvClassAndSection = tvClassAndSection;
    this.tvClassAndTimeMeet = tvClassAndTimeMeet;
    this.tvClsEndTym = tvClsEndTym;
    this.tvClsStartTym = tvClsStartTym;
    this.tvStatusText = tvStatusText;
    this.tvUpcomingDateMeet = tvUpcomingDateMeet;
    this.tvUpcomingMonthMeet = tvUpcomingMonthMeet;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterUpcomingClassStudentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot resolve the root's layout_ attributes, so the caller
    // supplies layout params when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterUpcomingClassStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true: parent is still used to build the
    // root's layout params, the addView below does the attaching, and the returned view is the new
    // root rather than the parent.
    View root = inflater.inflate(R.layout.adapter_upcoming_class_student, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterUpcomingClassStudentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; the success path
    // returns from inside, so code after the block runs only when a view is missing.
    missingId: {
      // This id comes from the app's own R class, while the ids below come from com.jalrinix.vvrs.R.
      // Both must resolve to ids present in the inflated layout.
      id = R.id.lay_container;
      LinearLayout layContainer = rootView.findViewById(id);
      if (layContainer == null) {
        break missingId;
      }

      // id is overwritten before each lookup, so when several views are missing only the first in
      // this order is reported: with tv_ad_chapter and tv_ad_topic both absent, the break happens
      // here and the message names tv_ad_chapter.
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

      id = com.jalrinix.vvrs.R.id.tv_class_and_section;
      TextView tvClassAndSection = rootView.findViewById(id);
      if (tvClassAndSection == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_class_and_time_meet;
      TextView tvClassAndTimeMeet = rootView.findViewById(id);
      if (tvClassAndTimeMeet == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_cls_end_tym;
      TextView tvClsEndTym = rootView.findViewById(id);
      if (tvClsEndTym == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_cls_start_tym;
      TextView tvClsStartTym = rootView.findViewById(id);
      if (tvClsStartTym == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_status_text;
      Button tvStatusText = rootView.findViewById(id);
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

      // Reached only after every lookup succeeded; the CardView cast still throws
      // ClassCastException if rootView is another view type.
      return new AdapterUpcomingClassStudentBinding((CardView) rootView, layContainer, tvAdChapter,
          tvAdCls, tvAdDateTime, tvAdSec, tvAdTeacherName, tvAdTime, tvAdTopic,
          tvChapterAndTopicMeet, tvClassAndSection, tvClassAndTimeMeet, tvClsEndTym, tvClsStartTym,
          tvStatusText, tvUpcomingDateMeet, tvUpcomingMonthMeet);
    }
    // getResourceName gives the full package:type/entry name for the failed id; it throws
    // Resources.NotFoundException instead if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull result of bind and of both inflate overloads true on every
    // return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
