/*
 * Binds the activity_launcher layout, whose RelativeLayout root holds two ImageViews, two
 * LinearLayouts and two TextViews. Both inflate overloads end in bind. bind looks up the six
 * children in a fixed order and either returns an instance with all of them set or throws, naming
 * the first one missing.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityLauncherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivImageIntro;

  @NonNull
  public final ImageView ivSchoolLogoIntro;

  /**
   * The two LinearLayout containers are separate fields; this class sets no visibility on either,
   * so which one is shown at first comes from the layout.
   */
  @NonNull
  public final LinearLayout llIntroView;

  @NonNull
  public final LinearLayout llProgressView;

  @NonNull
  public final TextView tvIntroContent;

  @NonNull
  public final TextView tvSchoolNameIntro;

  /**
   * Private, so the only route to an instance is bind, after every view has been found.
   */
  private ActivityLauncherBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivImageIntro,
      @NonNull ImageView ivSchoolLogoIntro, @NonNull LinearLayout llIntroView,
      @NonNull LinearLayout llProgressView, @NonNull TextView tvIntroContent,
      @NonNull TextView tvSchoolNameIntro) {
    this.rootView = rootView;
    this.ivImageIntro = ivImageIntro;
    this.ivSchoolLogoIntro = ivSchoolLogoIntro;
    this.llIntroView = llIntroView;
    this.llProgressView = llProgressView;
    this.tvIntroContent = tvIntroContent;
    this.tvSchoolNameIntro = tvSchoolNameIntro;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no parent-derived layout params until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only shapes layout params here; the view is attached below only when
    // attachToParent is true, which also requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLauncherBinding bind(@NonNull View rootView) {
    int id;
    // Every id in this class comes from com.jalrinix.vvrs.R, while the layout itself comes from
    // the app's R.layout; the ids must exist in that inflated layout.
    missingId: {
      id = com.jalrinix.vvrs.R.id.iv_image_intro;
      ImageView ivImageIntro = rootView.findViewById(id);
      if (ivImageIntro == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.iv_school_logo_intro;
      ImageView ivSchoolLogoIntro = rootView.findViewById(id);
      if (ivSchoolLogoIntro == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.ll_intro_view;
      LinearLayout llIntroView = rootView.findViewById(id);
      if (llIntroView == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.ll_progress_view;
      LinearLayout llProgressView = rootView.findViewById(id);
      if (llProgressView == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_intro_content;
      TextView tvIntroContent = rootView.findViewById(id);
      if (tvIntroContent == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_school_name_intro;
      TextView tvSchoolNameIntro = rootView.findViewById(id);
      if (tvSchoolNameIntro == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout; any other type throws
      // ClassCastException.
      return new ActivityLauncherBinding((RelativeLayout) rootView, ivImageIntro, ivSchoolLogoIntro,
          llIntroView, llProgressView, tvIntroContent, tvSchoolNameIntro);
    }
    // For example, if both ImageViews and both LinearLayouts are found but tv_intro_content is
    // not, the message names tv_intro_content and tv_school_name_intro is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
