/*
 * Binds a screen whose LinearLayout root holds a RecyclerView and a TextView. inflate creates the
 * tree from the layout resource and passes it to bind, which returns a binding holding both views
 * or throws naming the first one absent.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityViewSubjectiveTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recSubjectiveReview;

  @NonNull
  public final TextView tvMarkNumberTotalSubjective;

  private ActivityViewSubjectiveTestBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recSubjectiveReview,
      @NonNull TextView tvMarkNumberTotalSubjective) {
    this.rootView = rootView;
    this.recSubjectiveReview = recSubjectiveReview;
    this.tvMarkNumberTotalSubjective = tvMarkNumberTotalSubjective;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewSubjectiveTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewSubjectiveTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, not by the inflater, so the returned root is the inflated
    // layout itself rather than parent. A null parent with attachToParent true makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_view_subjective_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewSubjectiveTestBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // This id comes from com.jalrinix.vvrs.R while the layout comes from com.jalrinix.schoolapp.R.
      id = com.jalrinix.vvrs.R.id.rec_subjective_review;
      RecyclerView recSubjectiveReview = rootView.findViewById(id);
      if (recSubjectiveReview == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_mark_number_total_subjective;
      TextView tvMarkNumberTotalSubjective = rootView.findViewById(id);
      if (tvMarkNumberTotalSubjective == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; any other root type throws ClassCastException once
      // both lookups have passed.
      return new ActivityViewSubjectiveTestBinding((LinearLayout) rootView, recSubjectiveReview,
          tvMarkNumberTotalSubjective);
    }
    // Only a break lands here. If the RecyclerView is missing, the TextView is never looked up and
    // its id is not reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
