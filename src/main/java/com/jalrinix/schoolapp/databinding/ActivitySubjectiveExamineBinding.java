package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

/**
 * A view binding object for the XML layout <code>activity_subjective_examine.xml</code>.
 *
 * <p>An instance of this class can be used to get the root view and all views in the layout that
 * have IDs.
 */
public final class ActivitySubjectiveExamineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSaveResult;

  @NonNull
  public final RecyclerView recSubjectiveReview;

  /**
   * Only bind calls this, after every view has been found.
   */
  private ActivitySubjectiveExamineBinding(@NonNull LinearLayout rootView,
      @NonNull Button btSaveResult, @NonNull RecyclerView recSubjectiveReview) {
    this.rootView = rootView;
    this.btSaveResult = btSaveResult;
    this.recSubjectiveReview = recSubjectiveReview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout into a new view hierarchy and binds its views.
   *
   * @param inflater in order to inflate the views.
   * @return the inflated binding object.
   */
  @NonNull
  public static ActivitySubjectiveExamineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds its views, optionally adding the root view to the parent.
   *
   * @param inflater LayoutInflater used to inflate the xml resource
   * @param parent Optional view that provides LayoutParams for the root view and, if
   *     <em>attachToParent</em> is true, receives the root view.
   * @param attachToParent Whether the inflated root view should be added to the parent.
   * @return the inflated binding object.
   */
  @NonNull
  public static ActivitySubjectiveExamineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below so that bind receives the layout root.
    View root = inflater.inflate(R.layout.activity_subjective_examine, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided children of a view passed directly as a parameter to the <code>bind</code>
   * method.
   * @param rootView The root {@link View} of the inflated layout.
   * @return The bound {@link ActivitySubjectiveExamineBinding}
   * @throws NullPointerException if a required view is missing.
   */
  @NonNull
  public static ActivitySubjectiveExamineBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block means a view was missing; id then still names it.
    missingId: {
      // Both IDs here come from the com.jalrinix.vvrs R class, while the layout comes from
      // com.jalrinix.schoolapp.
      id = com.jalrinix.vvrs.R.id.bt_save_result;
      Button btSaveResult = rootView.findViewById(id);
      if (btSaveResult == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rec_subjective_review;
      RecyclerView recSubjectiveReview = rootView.findViewById(id);
      if (recSubjectiveReview == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new ActivitySubjectiveExamineBinding((LinearLayout) rootView, btSaveResult,
          recSubjectiveReview);
    }
    // The resource name identifies which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
