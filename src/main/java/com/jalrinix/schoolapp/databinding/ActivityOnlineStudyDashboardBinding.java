/*
 * Binds the online study dashboard layout, whose root is a DrawerLayout, to typed fields so
 * callers can reach its views without repeated lookups. Callers create it through one of the
 * inflate overloads, which inflate the layout and pass the root to bind, or they call bind
 * directly on a root they have already inflated. bind looks up each required view by ID in a fixed
 * order and hands them to the private constructor only when every one is found, so each public
 * field of a returned instance is non-null. If any view is missing, bind throws a
 * NullPointerException naming the first missing ID instead of returning a partial binding.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.futured.donut.DonutProgressView;

import com.google.android.material.navigation.NavigationView;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.jalrinix.schoolapp.R;

/**
 * Instances are immutable: every field is final and set once by the constructor, and all views
 * come from one inflated hierarchy.
 */
public final class ActivityOnlineStudyDashboardBinding implements ViewBinding {
  /**
   * Kept as the concrete DrawerLayout so getRoot can return it without a cast; it is the same
   * object as drawerLayoutDashboard.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final RelativeLayout cc;

  @NonNull
  public final CircularImageView civDetailInfo;

  @NonNull
  public final CircularImageView civUserImageOnlineStudy;

  @NonNull
  public final RecyclerView dashboardOption;

  @NonNull
  public final DonutProgressView donutView;

  /**
   * Not looked up by ID: bind casts the root itself into this field, so it always equals the value
   * getRoot returns.
   */
  @NonNull
  public final DrawerLayout drawerLayoutDashboard;

  @NonNull
  public final FrameLayout headerStrip;

  @NonNull
  public final LinearLayout lay;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final RecyclerView recOnlineStudySubject;

  @NonNull
  public final LinearLayout testPro;

  @NonNull
  public final TextView tvCorrectAnswerTotal;

  @NonNull
  public final TextView tvIncorrectAnswerTotal;

  @NonNull
  public final TextView tvOnlineStudyUserClass;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvQuestionTotal;

  @NonNull
  public final TextView tvTestCorrectAns;

  @NonNull
  public final TextView tvTestIncorrectAns;

  @NonNull
  public final TextView tvTestPercent;

  @NonNull
  public final TextView tvTestSkipAns;

  @NonNull
  public final TextView tvTestTakenTotal;

  @NonNull
  public final TextView tvTestTakenTotalNew;

  @NonNull
  public final TextView tvUserNameOnlineStudy;

  @NonNull
  public final CircularImageView userDp;

  @NonNull
  public final TextView userName;

  /**
   * Private so that instances come only from bind, which passes each view only after its null
   * check; the constructor itself checks nothing.
   */
  private ActivityOnlineStudyDashboardBinding(@NonNull DrawerLayout rootView,
      @NonNull RelativeLayout cc, @NonNull CircularImageView civDetailInfo,
      @NonNull CircularImageView civUserImageOnlineStudy, @NonNull RecyclerView dashboardOption,
      @NonNull DonutProgressView donutView, @NonNull DrawerLayout drawerLayoutDashboard,
      @NonNull FrameLayout headerStrip, @NonNull LinearLayout lay,
      @NonNull NavigationView navigationView, @NonNull RecyclerView recOnlineStudySubject,
      @NonNull LinearLayout testPro, @NonNull TextView tvCorrectAnswerTotal,
      @NonNull TextView tvIncorrectAnswerTotal, @NonNull TextView tvOnlineStudyUserClass,
      @NonNull TextView tvProgress, @NonNull TextView tvQuestionTotal,
      @NonNull TextView tvTestCorrectAns, @NonNull TextView tvTestIncorrectAns,
      @NonNull TextView tvTestPercent, @NonNull TextView tvTestSkipAns,
      @NonNull TextView tvTestTakenTotal, @NonNull TextView tvTestTakenTotalNew,
      @NonNull TextView tvUserNameOnlineStudy, @NonNull CircularImageView userDp,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.cc = cc;
    this.civDetailInfo = civDetailInfo;
    this.civUserImageOnlineStudy = civUserImageOnlineStudy;
    this.dashboardOption = dashboardOption;
    this.donutView = donutView;
    this.drawerLayoutDashboard = drawerLayoutDashboard;
    this.headerStrip = headerStrip;
    this.lay = lay;
    this.navigationView = navigationView;
    this.recOnlineStudySubject = recOnlineStudySubject;
    this.testPro = testPro;
    this.tvCorrectAnswerTotal = tvCorrectAnswerTotal;
    this.tvIncorrectAnswerTotal = tvIncorrectAnswerTotal;
    this.tvOnlineStudyUserClass = tvOnlineStudyUserClass;
    this.tvProgress = tvProgress;
    this.tvQuestionTotal = tvQuestionTotal;
    this.tvTestCorrectAns = tvTestCorrectAns;
    this.tvTestIncorrectAns = tvTestIncorrectAns;
    this.tvTestPercent = tvTestPercent;
    this.tvTestSkipAns = tvTestSkipAns;
    this.tvTestTakenTotal = tvTestTakenTotal;
    this.tvTestTakenTotalNew = tvTestTakenTotalNew;
    this.tvUserNameOnlineStudy = tvUserNameOnlineStudy;
    this.userDp = userDp;
    this.userName = userName;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnlineStudyDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout parameters from a parent, and false keeps it
    // detached, so the caller must place getRoot in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlineStudyDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, even when attaching, so that the
    // inflater returns the layout's own root rather than the parent while the parent still
    // supplies layout parameters; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_online_study_dashboard, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether or not the root was attached, the lookups in bind search only the root's own
    // subtree, not the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityOnlineStudyDashboardBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Because the checks stop at the first miss, if civ_detail_info and donut_view were both
    // absent only civ_detail_info would be reported; once the layout supplies it, the next missing
    // ID surfaces.
    missingId: {
      // This ID and tv_test_taken_total come from this module's R while the others come from
      // com.jalrinix.vvrs.R. findViewById matches only the integer value, so the two R classes must
      // resolve to the same IDs.
      id = R.id.cc;
      // findViewById searches the root and all its descendants, so each view may sit at any depth;
      // with duplicate IDs, whichever match the search reaches first is bound.
      RelativeLayout cc = rootView.findViewById(id);
      if (cc == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.civ_detail_info;
      CircularImageView civDetailInfo = rootView.findViewById(id);
      if (civDetailInfo == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.civ_user_image_online_study;
      CircularImageView civUserImageOnlineStudy = rootView.findViewById(id);
      if (civUserImageOnlineStudy == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.dashboard_option;
      RecyclerView dashboardOption = rootView.findViewById(id);
      if (dashboardOption == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.donut_view;
      DonutProgressView donutView = rootView.findViewById(id);
      if (donutView == null) {
        break missingId;
      }

      // No lookup and no null check here: the root itself is the drawer, and if the layout's top
      // element is some other type this cast throws ClassCastException rather than the
      // missing-view exception.
      DrawerLayout drawerLayoutDashboard = (DrawerLayout) rootView;

      id = com.jalrinix.vvrs.R.id.header_strip;
      FrameLayout headerStrip = rootView.findViewById(id);
      if (headerStrip == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.lay;
      LinearLayout lay = rootView.findViewById(id);
      if (lay == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.navigation_view;
      NavigationView navigationView = rootView.findViewById(id);
      if (navigationView == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rec_online_study_subject;
      RecyclerView recOnlineStudySubject = rootView.findViewById(id);
      if (recOnlineStudySubject == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.test_pro;
      LinearLayout testPro = rootView.findViewById(id);
      if (testPro == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_correct_answer_total;
      TextView tvCorrectAnswerTotal = rootView.findViewById(id);
      if (tvCorrectAnswerTotal == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_incorrect_answer_total;
      TextView tvIncorrectAnswerTotal = rootView.findViewById(id);
      if (tvIncorrectAnswerTotal == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_online_study_user_class;
      TextView tvOnlineStudyUserClass = rootView.findViewById(id);
      if (tvOnlineStudyUserClass == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_progress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_question_total;
      TextView tvQuestionTotal = rootView.findViewById(id);
      if (tvQuestionTotal == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_test_correct_ans;
      TextView tvTestCorrectAns = rootView.findViewById(id);
      if (tvTestCorrectAns == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_test_incorrect_ans;
      TextView tvTestIncorrectAns = rootView.findViewById(id);
      if (tvTestIncorrectAns == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_test_percent;
      TextView tvTestPercent = rootView.findViewById(id);
      if (tvTestPercent == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_test_skip_ans;
      TextView tvTestSkipAns = rootView.findViewById(id);
      if (tvTestSkipAns == null) {
        break missingId;
      }

      id = R.id.tv_test_taken_total;
      TextView tvTestTakenTotal = rootView.findViewById(id);
      if (tvTestTakenTotal == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_test_taken_total_new;
      TextView tvTestTakenTotalNew = rootView.findViewById(id);
      if (tvTestTakenTotalNew == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_user_name_online_study;
      TextView tvUserNameOnlineStudy = rootView.findViewById(id);
      if (tvUserNameOnlineStudy == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.user_dp;
      CircularImageView userDp = rootView.findViewById(id);
      if (userDp == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is cast again for the root field,
      // giving the same object as drawerLayoutDashboard.
      return new ActivityOnlineStudyDashboardBinding((DrawerLayout) rootView, cc,
          civDetailInfo, civUserImageOnlineStudy, dashboardOption, donutView,
          drawerLayoutDashboard, headerStrip, lay, navigationView, recOnlineStudySubject, testPro,
          tvCorrectAnswerTotal, tvIncorrectAnswerTotal, tvOnlineStudyUserClass, tvProgress,
          tvQuestionTotal, tvTestCorrectAns, tvTestIncorrectAns, tvTestPercent, tvTestSkipAns,
          tvTestTakenTotal, tvTestTakenTotalNew, tvUserNameOnlineStudy, userDp, userName);
    }
    // Only reached through a break, so id holds the ID of the failing lookup; getResourceName
    // turns it into a package:type/name string for the message, and would itself throw
    // Resources.NotFoundException if these resources did not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception rather than returning null means callers never receive a binding
    // with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
