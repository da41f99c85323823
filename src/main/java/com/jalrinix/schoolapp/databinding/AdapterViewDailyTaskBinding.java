/*
 * Holds typed references to a card-rooted daily-task row layout and the eleven text views it must
 * contain. inflate(inflater) delegates to the three-argument inflate with no parent. That method
 * inflates without attaching, optionally adds the root to the parent, and hands the result to
 * bind. bind checks the eleven ids one by one in a fixed order and builds the holder only after
 * all are found; otherwise it throws for the first gap.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class AdapterViewDailyTaskBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvDailyActivityClass;

  @NonNull
  public final TextView tvDailyActivityClasswork;

  @NonNull
  public final TextView tvDailyActivityComment;

  @NonNull
  public final TextView tvDailyActivityDate;

  @NonNull
  public final TextView tvDailyActivityEdit;

  @NonNull
  public final TextView tvDailyActivityHomework;

  @NonNull
  public final TextView tvDailyActivityHwDefaulter;

  @NonNull
  public final TextView tvDailyActivityPeriod;

  @NonNull
  public final TextView tvDailyActivitySection;

  @NonNull
  public final TextView tvDailyActivitySn;

  @NonNull
  public final TextView tvDailyActivitySubject;

  /**
   * Private, so instances come only from bind, and bind passes each argument only after checking
   * it is non-null.
   */
  private AdapterViewDailyTaskBinding(@NonNull CardView rootView,
      @NonNull TextView tvDailyActivityClass, @NonNull TextView tvDailyActivityClasswork,
      @NonNull TextView tvDailyActivityComment, @NonNull TextView tvDailyActivityDate,
      @NonNull TextView tvDailyActivityEdit, @NonNull TextView tvDailyActivityHomework,
      @NonNull TextView tvDailyActivityHwDefaulter, @NonNull TextView tvDailyActivityPeriod,
      @NonNull TextView tvDailyActivitySection, @NonNull TextView tvDailyActivitySn,
      @NonNull TextView tvDailyActivitySubject) {
    this.rootView = rootView;
    this.tvDailyActivityClass = tvDailyActivityClass;
    this.tvDailyActivityClasswork = tvDailyActivityClasswork;
    this.tvDailyActivityComment = tvDailyActivityComment;
    this.tvDailyActivityDate = tvDailyActivityDate;
    this.tvDailyActivityEdit = tvDailyActivityEdit;
    this.tvDailyActivityHomework = tvDailyActivityHomework;
    this.tvDailyActivityHwDefaulter = tvDailyActivityHwDefaulter;
    this.tvDailyActivityPeriod = tvDailyActivityPeriod;
    this.tvDailyActivitySection = tvDailyActivitySection;
    this.tvDailyActivitySn = tvDailyActivitySn;
    this.tvDailyActivitySubject = tvDailyActivitySubject;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViewDailyTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false means the root gets no layout parameters from a parent and
    // is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViewDailyTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater returns the inflated row rather than the
    // parent. The explicit addView below does any attaching. A true attachToParent with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.adapter_view_daily_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViewDailyTaskBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Every id here comes from com.jalrinix.vvrs.R while the layout comes from this package's R; a
      // row inflated from this layout needs these ids present in it to bind.
      id = com.jalrinix.vvrs.R.id.tv_daily_activity_class;
      // findViewById searches the root and its descendants, so each id only has to exist somewhere
      // in the card's subtree.
      TextView tvDailyActivityClass = rootView.findViewById(id);
      if (tvDailyActivityClass == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_daily_activity_classwork;
      TextView tvDailyActivityClasswork = rootView.findViewById(id);
      if (tvDailyActivityClasswork == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_daily_activity_comment;
      TextView tvDailyActivityComment = rootView.findViewById(id);
      if (tvDailyActivityComment == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_daily_activity_date;
      TextView tvDailyActivityDate = rootView.findViewById(id);
      if (tvDailyActivityDate == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_daily_activity_edit;
      TextView tvDailyActivityEdit = rootView.findViewById(id);
      if (tvDailyActivityEdit == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_daily_activity_homework;
      TextView tvDailyActivityHomework = rootView.findViewById(id);
      if (tvDailyActivityHomework == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_daily_activity_hw_defaulter;
      TextView tvDailyActivityHwDefaulter = rootView.findViewById(id);
      if (tvDailyActivityHwDefaulter == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_daily_activity_period;
      TextView tvDailyActivityPeriod = rootView.findViewById(id);
      if (tvDailyActivityPeriod == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_daily_activity_section;
      TextView tvDailyActivitySection = rootView.findViewById(id);
      if (tvDailyActivitySection == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_daily_activity_sn;
      TextView tvDailyActivitySn = rootView.findViewById(id);
      if (tvDailyActivitySn == null) {
        break missingId;
      }

      // Worked case: if the ten earlier lookups succeed and this one returns null, id still holds
      // tv_daily_activity_subject, so the message names that entry. An earlier gap would stop the
      // scan before this lookup ever runs.
      id = com.jalrinix.vvrs.R.id.tv_daily_activity_subject;
      TextView tvDailyActivitySubject = rootView.findViewById(id);
      if (tvDailyActivitySubject == null) {
        break missingId;
      }

      // The cast assumes the root is a CardView. A root of another type that does contain all
      // eleven ids throws ClassCastException rather than the missing-view exception.
      return new AdapterViewDailyTaskBinding((CardView) rootView, tvDailyActivityClass,
          tvDailyActivityClasswork, tvDailyActivityComment, tvDailyActivityDate,
          tvDailyActivityEdit, tvDailyActivityHomework, tvDailyActivityHwDefaulter,
          tvDailyActivityPeriod, tvDailyActivitySection, tvDailyActivitySn, tvDailyActivitySubject);
    }
    // getResourceName turns the numeric id into a package:type/entry string for the message. It
    // throws Resources.NotFoundException instead if the id cannot be resolved in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
