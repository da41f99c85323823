/*
 * Binds the daily task screen under a RelativeLayout root, with twenty required views. The views
 * are a header include, four EditText inputs, two RecyclerView lists, three Spinner pickers, an
 * ImageView, a FrameLayout, a LinearLayout and seven TextView views. inflate builds the tree from
 * its layout resource and passes it to bind. bind resolves the views one by one and builds the
 * binding only when none is missing. The first absent view ends binding with a
 * NullPointerException carrying its resource name, so views after it are not checked.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

/**
 * Unlike the other bindings here, the root is a RelativeLayout, so getRoot and the cast in bind
 * both depend on the layout's top element being that type.
 */
public final class ActivityDailyTaskBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout addPic;

  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final EditText etClassworkDailyActivity;

  @NonNull
  public final EditText etCommentDailyActivity;

  @NonNull
  public final EditText etDefaulterDailyActivity;

  @NonNull
  public final EditText etHomeworkDailyActivity;

  @NonNull
  public final RecyclerView gridRec;

  @NonNull
  public final ImageView imgPic;

  @NonNull
  public final RecyclerView recHomeworkFile;

  @NonNull
  public final TextView sectA;

  @NonNull
  public final TextView sectB;

  @NonNull
  public final TextView sectC;

  @NonNull
  public final TextView sectNa;

  @NonNull
  public final LinearLayout sectionHost;

  @NonNull
  public final TextView sectionText;

  @NonNull
  public final Spinner spinnerClassDailyActivity;

  @NonNull
  public final Spinner spinnerPeriodDailyActivity;

  @NonNull
  public final Spinner spinnerSubjectDailyActivity;

  @NonNull
  public final TextView tvDateDailyActivity;

  @NonNull
  public final TextView tvSubmitDailyActivity;

  /**
   * The constructor takes every view already resolved. It does no lookups or checks of its own and
   * is private, so instances come only from bind, which guarantees each argument is non-null.
   */
  private ActivityDailyTaskBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout addPic,
      @NonNull DashboardHeaderBinding appBar, @NonNull EditText etClassworkDailyActivity,
      @NonNull EditText etCommentDailyActivity, @NonNull EditText etDefaulterDailyActivity,
      @NonNull EditText etHomeworkDailyActivity, @NonNull RecyclerView gridRec,
      @NonNull ImageView imgPic, @NonNull RecyclerView recHomeworkFile, @NonNull TextView sectA,
      @NonNull TextView sectB, @NonNull TextView sectC, @NonNull TextView sectNa,
      @NonNull LinearLayout sectionHost, @NonNull TextView sectionText,
      @NonNull Spinner spinnerClassDailyActivity, @NonNull Spinner spinnerPeriodDailyActivity,
      @NonNull Spinner spinnerSubjectDailyActivity, @NonNull TextView tvDateDailyActivity,
      @NonNull TextView tvSubmitDailyActivity) {
    this.rootView = rootView;
    this.addPic = addPic;
    this.appBar = appBar;
    this.etClassworkDailyActivity = etClassworkDailyActivity;
    this.etCommentDailyActivity = etCommentDailyActivity;
    this.etDefaulterDailyActivity = etDefaulterDailyActivity;
    this.etHomeworkDailyActivity = etHomeworkDailyActivity;
    this.gridRec = gridRec;
    this.imgPic = imgPic;
    this.recHomeworkFile = recHomeworkFile;
    this.sectA = sectA;
    this.sectB = sectB;
    this.sectC = sectC;
    this.sectNa = sectNa;
    this.sectionHost = sectionHost;
    this.sectionText = sectionText;
    this.spinnerClassDailyActivity = spinnerClassDailyActivity;
    this.spinnerPeriodDailyActivity = spinnerPeriodDailyActivity;
    this.spinnerSubjectDailyActivity = spinnerSubjectDailyActivity;
    this.tvDateDailyActivity = tvDateDailyActivity;
    this.tvSubmitDailyActivity = tvSubmitDailyActivity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDailyTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDailyTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root itself; attachment happens below only when requested, so
    // bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_daily_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDailyTaskBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups follow the order the fields are declared, and each step sets id first, so a break
    // leaves id naming the view whose lookup returned null.
    missingId: {
      // add_pic is checked before the header, so a layout missing both reports add_pic.
      id = com.jalrinix.vvrs.R.id.add_pic;
      FrameLayout addPic = rootView.findViewById(id);
      if (addPic == null) {
        break missingId;
      }

      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // Only after app_bar is found is its nested binding built. An exception thrown by
      // DashboardHeaderBinding.bind propagates directly instead of going through the missing-id
      // message below.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      id = com.jalrinix.vvrs.R.id.et_classwork_daily_activity;
      EditText etClassworkDailyActivity = rootView.findViewById(id);
      if (etClassworkDailyActivity == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.et_comment_daily_activity;
      EditText etCommentDailyActivity = rootView.findViewById(id);
      if (etCommentDailyActivity == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.et_defaulter_daily_activity;
      EditText etDefaulterDailyActivity = rootView.findViewById(id);
      if (etDefaulterDailyActivity == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.et_homework_daily_activity;
      EditText etHomeworkDailyActivity = rootView.findViewById(id);
      if (etHomeworkDailyActivity == null) {
        break missingId;
      }

      // grid_rec is looked up on the whole tree, like every other view here, so it must be unique
      // among the descendants of rootView for the right view to be found.
      id = com.jalrinix.vvrs.R.id.grid_rec;
      RecyclerView gridRec = rootView.findViewById(id);
      if (gridRec == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.img_pic;
      ImageView imgPic = rootView.findViewById(id);
      if (imgPic == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rec_homework_file;
      RecyclerView recHomeworkFile = rootView.findViewById(id);
      if (recHomeworkFile == null) {
        break missingId;
      }

      // sect_a, sect_b, sect_c and sect_na are each required, so removing any one of them from the
      // layout makes every bind of this screen fail.
      id = com.jalrinix.vvrs.R.id.sect_a;
      TextView sectA = rootView.findViewById(id);
      if (sectA == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.sect_b;
      TextView sectB = rootView.findViewById(id);
      if (sectB == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.sect_c;
      TextView sectC = rootView.findViewById(id);
      if (sectC == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.sect_na;
      TextView sectNa = rootView.findViewById(id);
      if (sectNa == null) {
        break missingId;
      }

      // section_host and section_text are separate lookups, both searched from rootView; neither
      // is searched inside the other.
      id = com.jalrinix.vvrs.R.id.section_host;
      LinearLayout sectionHost = rootView.findViewById(id);
      if (sectionHost == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.section_text;
      TextView sectionText = rootView.findViewById(id);
      if (sectionText == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_class_daily_activity;
      Spinner spinnerClassDailyActivity = rootView.findViewById(id);
      if (spinnerClassDailyActivity == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_period_daily_activity;
      Spinner spinnerPeriodDailyActivity = rootView.findViewById(id);
      if (spinnerPeriodDailyActivity == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_subject_daily_activity;
      Spinner spinnerSubjectDailyActivity = rootView.findViewById(id);
      if (spinnerSubjectDailyActivity == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_date_daily_activity;
      TextView tvDateDailyActivity = rootView.findViewById(id);
      if (tvDateDailyActivity == null) {
        break missingId;
      }

      // This is the last required view. If it alone is absent, every lookup above has already run
      // before the block is left with this id.
      id = com.jalrinix.vvrs.R.id.tv_submit_daily_activity;
      TextView tvSubmitDailyActivity = rootView.findViewById(id);
      if (tvSubmitDailyActivity == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. Adding or removing a view
      // means changing the field list, the constructor, the lookups and this call together.
      return new ActivityDailyTaskBinding((RelativeLayout) rootView, addPic, binding_appBar,
          etClassworkDailyActivity, etCommentDailyActivity, etDefaulterDailyActivity,
          etHomeworkDailyActivity, gridRec, imgPic, recHomeworkFile, sectA, sectB, sectC, sectNa,
          sectionHost, sectionText, spinnerClassDailyActivity, spinnerPeriodDailyActivity,
          spinnerSubjectDailyActivity, tvDateDailyActivity, tvSubmitDailyActivity);
    }
    // For example, if every view through spinner_subject_daily_activity is found but
    // tv_date_daily_activity is absent, the message names tv_date_daily_activity and the submit
    // view is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
