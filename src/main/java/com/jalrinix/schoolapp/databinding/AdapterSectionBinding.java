/*
 * Wraps the layout adapter_section, whose root is itself a single TextView. It exposes that view
 * both through getRoot and through the public adTv field. Because there are no children to find,
 * bind only checks for null and casts.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

import java.util.Objects;

public final class AdapterSectionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the same object as rootView, because bind passes one cast view for both.
   */
  @NonNull
  public final TextView adTv;

  private AdapterSectionBinding(@NonNull TextView rootView, @NonNull TextView adTv) {
    this.rootView = rootView;
    this.adTv = adTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSectionBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path. A null argument fails here with a
    // NullPointerException whose message is "rootView".
    Objects.requireNonNull(rootView, "rootView");

    // Throws ClassCastException if the layout's root is not a TextView.
    TextView adTv = (TextView) rootView;

    return new AdapterSectionBinding((TextView) rootView, adTv);
  }
}
