/*
 * Binds the activity_intro layout: two image views, a LinearLayout and three text views under a
 * LinearLayout root, with no header sub-binding. Both inflate overloads inflate without attaching,
 * add the root to the parent only when asked, and pass it to bind. bind searches for the six ids
 * one after another; if any lookup returns null it stops and throws a NullPointerException
 * carrying that id's resource name, and otherwise it hands all six views to the private
 * constructor in field order.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

/**
 * Typed view references for activity_intro; it has no header binding, and every id comes from
 * com.jalrinix.vvrs.R.
 */
public final class ActivityIntroBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImageIntro;

  @NonNull
  public final ImageView ivSchoolLogoIntro;

  @NonNull
  public final LinearLayout llHeaderIntro;

  @NonNull
  public final TextView tvIntroContent;

  @NonNull
  public final TextView tvLoginText;

  @NonNull
  public final TextView tvSchoolNameIntro;

  private ActivityIntroBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImageIntro,
      @NonNull ImageView ivSchoolLogoIntro, @NonNull LinearLayout llHeaderIntro,
      @NonNull TextView tvIntroContent, @NonNull TextView tvLoginText,
      @NonNull TextView tvSchoolNameIntro) {
    this.rootView = rootView;
    this.ivImageIntro = ivImageIntro;
    this.ivSchoolLogoIntro = ivSchoolLogoIntro;
    this.llHeaderIntro = llHeaderIntro;
    this.tvIntroContent = tvIntroContent;
    this.tvLoginText = tvLoginText;
    this.tvSchoolNameIntro = tvSchoolNameIntro;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and attachToParent false, so
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With no header here, this is the first lookup; a layout missing this image stops bind
      // before any other view is checked.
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

      // The assignment casts to LinearLayout, so the view under ll_header_intro must be one, or
      // bind throws ClassCastException.
      id = com.jalrinix.vvrs.R.id.ll_header_intro;
      LinearLayout llHeaderIntro = rootView.findViewById(id);
      if (llHeaderIntro == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_intro_content;
      TextView tvIntroContent = rootView.findViewById(id);
      if (tvIntroContent == null) {
        break missingId;
      }

      // A miss here means the first three lookups passed; id then holds tv_login_text's value and
      // only that view is named, even if tv_school_name_intro is missing as well.
      id = com.jalrinix.vvrs.R.id.tv_login_text;
      TextView tvLoginText = rootView.findViewById(id);
      if (tvLoginText == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_school_name_intro;
      TextView tvSchoolNameIntro = rootView.findViewById(id);
      if (tvSchoolNameIntro == null) {
        break missingId;
      }

      // ivImageIntro and ivSchoolLogoIntro share a type, as do the three TextViews, so the
      // argument order has to match the constructor's parameters; a swap would compile but bind
      // fields to the wrong views.
      return new ActivityIntroBinding((LinearLayout) rootView, ivImageIntro, ivSchoolLogoIntro,
          llHeaderIntro, tvIntroContent, tvLoginText, tvSchoolNameIntro);
    }
    // Reached only through a break, so id holds the id of the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
