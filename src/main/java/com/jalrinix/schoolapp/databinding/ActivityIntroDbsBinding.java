/*
 * Wraps the activity_intro_dbs layout in an object that holds its LinearLayout root and two child
 * views found by id. Both inflate overloads load the layout and then call bind; a caller that
 * already has the inflated view can call bind directly. bind checks both children and either
 * returns a complete instance or throws, so callers never see a null view field.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityIntroDbsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llHeaderIntro;

  @NonNull
  public final TextView tvLoginText;

  private ActivityIntroDbsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llHeaderIntro, @NonNull TextView tvLoginText) {
    this.rootView = rootView;
    this.llHeaderIntro = llHeaderIntro;
    this.tvLoginText = tvLoginText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroDbsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attachment, so the root gets no layout params from a parent and
    // the caller must put getRoot() into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroDbsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a non-null parent still supplies layout params
    // for the root, and attaching only happens below when asked.
    View root = inflater.inflate(R.layout.activity_intro_dbs, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroDbsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id holding the first view that
    // was not found.
    missingId: {
      id = com.jalrinix.vvrs.R.id.ll_header_intro;
      LinearLayout llHeaderIntro = rootView.findViewById(id);
      if (llHeaderIntro == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_login_text;
      TextView tvLoginText = rootView.findViewById(id);
      if (tvLoginText == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new ActivityIntroDbsBinding((LinearLayout) rootView, llHeaderIntro, tvLoginText);
    }
    // Turns the numeric id into its full resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
