/*
 * Wraps the frag_objective_analysis layout: a LinearLayout root holding three ProgressBars, one
 * RecyclerView and three TextViews, each kept in a public final field. inflate builds the tree and
 * hands the root to bind, which fetches the seven children by id in field order. It returns a
 * binding only when all seven are present, and otherwise throws a NullPointerException naming the
 * first missing id. Every id here is read from com.jalrinix.vvrs.R, so the inflated layout must
 * carry those same id values.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class FragObjectiveAnalysisBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbAvgMark;

  @NonNull
  public final ProgressBar pbMyScore;

  @NonNull
  public final ProgressBar pbTopperScore;

  @NonNull
  public final RecyclerView recObjAnalysis;

  @NonNull
  public final TextView tvAvgUserPercent;

  @NonNull
  public final TextView tvMyTestPerformance;

  @NonNull
  public final TextView tvTopUserMark;

  /**
   * Only bind calls this, after all seven lookups succeed, so no field is ever null.
   */
  private FragObjectiveAnalysisBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar pbAvgMark, @NonNull ProgressBar pbMyScore,
      @NonNull ProgressBar pbTopperScore, @NonNull RecyclerView recObjAnalysis,
      @NonNull TextView tvAvgUserPercent, @NonNull TextView tvMyTestPerformance,
      @NonNull TextView tvTopUserMark) {
    this.rootView = rootView;
    this.pbAvgMark = pbAvgMark;
    this.pbMyScore = pbMyScore;
    this.pbTopperScore = pbTopperScore;
    this.recObjAnalysis = recObjAnalysis;
    this.tvAvgUserPercent = tvAvgUserPercent;
    this.tvMyTestPerformance = tvMyTestPerformance;
    this.tvTopUserMark = tvTopUserMark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragObjectiveAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragObjectiveAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false lets parent shape the root's layout params
    // while leaving attachment to the check below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_objective_analysis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragObjectiveAnalysisBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Example: with pb_avg_mark, pb_my_score and pb_topper_score present but rec_obj_analysis
    // absent, id is left on rec_obj_analysis and the three TextViews are never looked up.
    missingId: {
      id = com.jalrinix.vvrs.R.id.pb_avg_mark;
      ProgressBar pbAvgMark = (ProgressBar) rootView.findViewById(id);
      if (pbAvgMark == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.pb_my_score;
      ProgressBar pbMyScore = (ProgressBar) rootView.findViewById(id);
      if (pbMyScore == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.pb_topper_score;
      ProgressBar pbTopperScore = (ProgressBar) rootView.findViewById(id);
      if (pbTopperScore == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rec_obj_analysis;
      RecyclerView recObjAnalysis = (RecyclerView) rootView.findViewById(id);
      if (recObjAnalysis == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_avg_user_percent;
      TextView tvAvgUserPercent = (TextView) rootView.findViewById(id);
      if (tvAvgUserPercent == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_my_test_performance;
      TextView tvMyTestPerformance = (TextView) rootView.findViewById(id);
      if (tvMyTestPerformance == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_top_user_mark;
      TextView tvTopUserMark = (TextView) rootView.findViewById(id);
      if (tvTopUserMark == null) {
        break missingId;
      }

      return new FragObjectiveAnalysisBinding((LinearLayout) rootView, pbAvgMark, pbMyScore,
          pbTopperScore, recObjAnalysis, tvAvgUserPercent, tvMyTestPerformance, tvTopUserMark);
    }
    // getResourceName turns the stored id into its package:type/entry name for the message. The
    // exception is thrown instead of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
