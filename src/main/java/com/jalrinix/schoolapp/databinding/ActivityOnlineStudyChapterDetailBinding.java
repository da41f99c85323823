/*
 * Gives typed access to the views of the activity_online_study_chapter_detail layout. inflate
 * builds the tree and hands its root to bind. bind checks twenty-two ids in a fixed order and
 * stores each view in a final field. The header view is wrapped in a nested
 * DashboardHeaderBinding, and the others are stored as they are found. The root is cast to
 * LinearLayout. The first id that cannot be found aborts the whole bind with a
 * NullPointerException naming it, so no partly filled instance ever exists. Views are found
 * through two R classes, and both must match ids present in the inflated layout.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityOnlineStudyChapterDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding over the included header view rather than the view itself; its own
   * fields give access to the header's children.
   */
  @NonNull
  public final DashboardHeaderBinding appBarSubOnlineStudy;

  @NonNull
  public final CheckBox cbMark1;

  @NonNull
  public final CheckBox cbMark2;

  @NonNull
  public final CheckBox cbMark3;

  @NonNull
  public final CheckBox cbMark5;

  @NonNull
  public final ImageView imageVdo;

  @NonNull
  public final LinearLayout layoutDef;

  @NonNull
  public final LinearLayout layoutLearn;

  @NonNull
  public final LinearLayout layoutTest;

  @NonNull
  public final RecyclerView recKeyNote;

  @NonNull
  public final RecyclerView recKeyTerm;

  @NonNull
  public final RecyclerView recMindMap;

  @NonNull
  public final RecyclerView recPractical;

  @NonNull
  public final RecyclerView recSubjectivePaper;

  @NonNull
  public final RecyclerView recVideo;

  @NonNull
  public final RecyclerView rvOnlineStudySubjectiveTest;

  @NonNull
  public final RecyclerView rvOnlineStudyTest;

  @NonNull
  public final TextView tvDef;

  @NonNull
  public final TextView tvExtraType;

  @NonNull
  public final TextView tvLearn;

  @NonNull
  public final TextView tvNcertType;

  @NonNull
  public final TextView tvTest;

  /**
   * Private, so the only way to get an instance is bind, after every lookup has succeeded.
   */
  private ActivityOnlineStudyChapterDetailBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardHeaderBinding appBarSubOnlineStudy, @NonNull CheckBox cbMark1,
      @NonNull CheckBox cbMark2, @NonNull CheckBox cbMark3, @NonNull CheckBox cbMark5,
      @NonNull ImageView imageVdo, @NonNull LinearLayout layoutDef,
      @NonNull LinearLayout layoutLearn, @NonNull LinearLayout layoutTest,
      @NonNull RecyclerView recKeyNote, @NonNull RecyclerView recKeyTerm,
      @NonNull RecyclerView recMindMap, @NonNull RecyclerView recPractical,
      @NonNull RecyclerView recSubjectivePaper, @NonNull RecyclerView recVideo,
      @NonNull RecyclerView rvOnlineStudySubjectiveTest,
      @NonNull RecyclerView rvOnlineStudyTest, @NonNull TextView tvDef,
      @NonNull TextView tvExtraType, @NonNull TextView tvLearn, @NonNull TextView tvNcertType,
      @NonNull TextView tvTest) {
    this.rootView = rootView;
    this.appBarSubOnlineStudy = appBarSubOnlineStudy;
    this.cbMark1 = cbMark1;
    this.cbMark2 = cbMark2;
    this.cbMark3 = cbMark3;
    this.cbMark5 = cbMark5;
    this.imageVdo = imageVdo;
    this.layoutDef = layoutDef;
    this.layoutLearn = layoutLearn;
    this.layoutTest = layoutTest;
    this.recKeyNote = recKeyNote;
    this.recKeyTerm = recKeyTerm;
    this.recMindMap = recMindMap;
    this.recPractical = recPractical;
    this.recSubjectivePaper = recSubjectivePaper;
    this.recVideo = recVideo;
    this.rvOnlineStudySubjectiveTest = rvOnlineStudySubjectiveTest;
    this.rvOnlineStudyTest = rvOnlineStudyTest;
    this.tvDef = tvDef;
    this.tvExtraType = tvExtraType;
    this.tvLearn = tvLearn;
    this.tvNcertType = tvNcertType;
    this.tvTest = tvTest;
  }

  /**
   * Returns the LinearLayout passed to the constructor, which is the same view bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnlineStudyChapterDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element's XML layout params are not applied, and the
    // result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlineStudyChapterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is always told not to attach, so it returns the layout root itself, which bind
    // expects. The parent only supplies layout params. With attachToParent true and a null parent,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_online_study_chapter_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnlineStudyChapterDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // Each break jumps past the constructor call to the error path below, with id still holding
    // the id that was just looked up.
    missingId: {
      // This id and image_vdo come from the app's own R class, while the rest use com.jalrinix.vvrs.R;
      // both must resolve to ids present in the inflated layout.
      id = R.id.app_bar_sub_online_study;
      View appBarSubOnlineStudy = rootView.findViewById(R.id.app_bar_sub_online_study);
      if (appBarSubOnlineStudy == null) {
        break missingId;
      }
      // DashboardHeaderBinding.bind runs its own checks on the header's children. A child missing
      // there throws from inside that call, before any of the checks below run.
      DashboardHeaderBinding binding_appBarSubOnlineStudy = DashboardHeaderBinding.bind(appBarSubOnlineStudy);

      // The order of these checks decides which id the error reports. For example, if both
      // cb_mark_2 and tv_test are absent, only cb_mark_2 is named.
      id = com.jalrinix.vvrs.R.id.cb_mark_1;
      CheckBox cbMark1 = rootView.findViewById(com.jalrinix.vvrs.R.id.cb_mark_1);
      if (cbMark1 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.cb_mark_2;
      CheckBox cbMark2 = rootView.findViewById(com.jalrinix.vvrs.R.id.cb_mark_2);
      if (cbMark2 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.cb_mark_3;
      CheckBox cbMark3 = rootView.findViewById(com.jalrinix.vvrs.R.id.cb_mark_3);
      if (cbMark3 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.cb_mark_5;
      CheckBox cbMark5 = rootView.findViewById(com.jalrinix.vvrs.R.id.cb_mark_5);
      if (cbMark5 == null) {
        break missingId;
      }

      // Like the header id, this one resolves through the app's R class. Both the assignment to id
      // and the lookup must use the same constant, or the error message would name the wrong view.
      id = R.id.image_vdo;
      ImageView imageVdo = rootView.findViewById(R.id.image_vdo);
      if (imageVdo == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.layout_def;
      LinearLayout layoutDef = rootView.findViewById(com.jalrinix.vvrs.R.id.layout_def);
      if (layoutDef == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.layout_learn;
      LinearLayout layoutLearn = rootView.findViewById(com.jalrinix.vvrs.R.id.layout_learn);
      if (layoutLearn == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.layout_test;
      LinearLayout layoutTest = rootView.findViewById(com.jalrinix.vvrs.R.id.layout_test);
      if (layoutTest == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rec_key_note;
      RecyclerView recKeyNote = rootView.findViewById(com.jalrinix.vvrs.R.id.rec_key_note);
      if (recKeyNote == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rec_key_term;
      RecyclerView recKeyTerm = rootView.findViewById(com.jalrinix.vvrs.R.id.rec_key_term);
      if (recKeyTerm == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rec_mind_map;
      RecyclerView recMindMap = rootView.findViewById(com.jalrinix.vvrs.R.id.rec_mind_map);
      if (recMindMap == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rec_practical;
      RecyclerView recPractical = rootView.findViewById(com.jalrinix.vvrs.R.id.rec_practical);
      if (recPractical == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rec_subjective_paper;
      RecyclerView recSubjectivePaper = rootView.findViewById(com.jalrinix.vvrs.R.id.rec_subjective_paper);
      if (recSubjectivePaper == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rec_video;
      RecyclerView recVideo = rootView.findViewById(com.jalrinix.vvrs.R.id.rec_video);
      if (recVideo == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rv_online_study_subjective_test;
      RecyclerView rvOnlineStudySubjectiveTest = rootView.findViewById(com.jalrinix.vvrs.R.id.rv_online_study_subjective_test);
      if (rvOnlineStudySubjectiveTest == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rv_online_study_test;
      RecyclerView rvOnlineStudyTest = rootView.findViewById(com.jalrinix.vvrs.R.id.rv_online_study_test);
      if (rvOnlineStudyTest == null) {
        break missingId;
      }

      // Only lookups that the code reaches are tried. One missing view earlier means tv_def and
      // the views after it are never searched for.
      id = com.jalrinix.vvrs.R.id.tv_def;
      TextView tvDef = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_def);
      if (tvDef == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_extra_type;
      TextView tvExtraType = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_extra_type);
      if (tvExtraType == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_learn;
      TextView tvLearn = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_learn);
      if (tvLearn == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_ncert_type;
      TextView tvNcertType = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_ncert_type);
      if (tvNcertType == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_test;
      TextView tvTest = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_test);
      if (tvTest == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root throws
      // ClassCastException here.
      return new ActivityOnlineStudyChapterDetailBinding((LinearLayout) rootView,
          binding_appBarSubOnlineStudy, cbMark1, cbMark2, cbMark3, cbMark5, imageVdo, layoutDef,
          layoutLearn, layoutTest, recKeyNote, recKeyTerm, recMindMap, recPractical,
          recSubjectivePaper, recVideo, rvOnlineStudySubjectiveTest, rvOnlineStudyTest, tvDef,
          tvExtraType, tvLearn, tvNcertType, tvTest);
    }
    // Reached only through a break. getResourceName turns the failing int id into its
    // package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
