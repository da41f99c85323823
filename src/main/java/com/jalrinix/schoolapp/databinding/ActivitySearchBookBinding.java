/*
 * Wraps the book search screen layout: a LinearLayout root with a dashboard header, a spinner,
 * three text fields for title, author and publisher, and a TextView used as the proceed control.
 * inflate builds the view tree from the layout resource and passes it to bind. bind checks the
 * header, spinner, author, publisher, title and proceed views in that order and stops at the first
 * one missing. The finished binding hands each view to callers as a final field.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivitySearchBookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final Spinner classSpinner;

  @NonNull
  public final EditText etAuthor;

  @NonNull
  public final EditText etPublisher;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final TextView proceedButton;

  private ActivitySearchBookBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull Spinner classSpinner,
      @NonNull EditText etAuthor, @NonNull EditText etPublisher, @NonNull EditText etTitle,
      @NonNull TextView proceedButton) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.classSpinner = classSpinner;
    this.etAuthor = etAuthor;
    this.etPublisher = etPublisher;
    this.etTitle = etTitle;
    this.proceedButton = proceedButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the call return the layout root. Attaching to the
    // parent happens below only when requested, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_search_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBookBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The order of the checks decides which id is reported when several views are absent. For
    // instance, if both et_author and et_title are missing, the exception names et_author, because
    // it is checked before et_title.
    missingId: {
      View appBar = rootView.findViewById(R.id.app_bar);
      if (appBar == null) {
        id = R.id.app_bar;
        break missingId;
      }
      // The header's binding is created from the app_bar view before any of the five remaining
      // lookups run.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);
      id = com.jalrinix.vvrs.R.id.class_spinner;
      Spinner classSpinner = rootView.findViewById(id);
      if (classSpinner == null) {
        break missingId;
      }
      id = R.id.et_author;
      EditText etAuthor = rootView.findViewById(id);
      if (etAuthor == null) {
        break missingId;
      }
      id = R.id.et_publisher;
      EditText etPublisher = rootView.findViewById(id);
      if (etPublisher == null) {
        break missingId;
      }
      id = R.id.et_title;
      EditText etTitle = rootView.findViewById(id);
      if (etTitle == null) {
        break missingId;
      }
      id = com.jalrinix.vvrs.R.id.proceed_button;
      TextView proceedButton = rootView.findViewById(id);
      if (proceedButton == null) {
        break missingId;
      }
      // The constructor takes the views in the same order as the fields are declared. The root is
      // cast to LinearLayout, so another root type throws ClassCastException here.
      return new ActivitySearchBookBinding((LinearLayout) rootView, binding_appBar, classSpinner,
          etAuthor, etPublisher, etTitle, proceedButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
