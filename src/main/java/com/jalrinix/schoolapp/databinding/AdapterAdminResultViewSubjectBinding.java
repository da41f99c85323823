/*
 * Binds the adapter_admin_result_view_subject layout, whose root is a LinearLayout, to five typed
 * TextView fields. Both inflate overloads lead to bind, which looks up each child once and either
 * builds the holder or throws naming the missing view.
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

public final class AdapterAdminResultViewSubjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvIndex1;

  @NonNull
  public final TextView tvIndex2;

  @NonNull
  public final TextView tvIndex3;

  @NonNull
  public final TextView tvIndex4;

  @NonNull
  public final TextView tvPercentSubjectAdmin;

  /**
   * Private; only bind calls it, after each argument was checked non-null.
   */
  private AdapterAdminResultViewSubjectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvIndex1, @NonNull TextView tvIndex2, @NonNull TextView tvIndex3,
      @NonNull TextView tvIndex4, @NonNull TextView tvPercentSubjectAdmin) {
    this.rootView = rootView;
    this.tvIndex1 = tvIndex1;
    this.tvIndex2 = tvIndex2;
    this.tvIndex3 = tvIndex3;
    this.tvIndex4 = tvIndex4;
    this.tvPercentSubjectAdmin = tvPercentSubjectAdmin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAdminResultViewSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAdminResultViewSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so bind always receives the layout root; the optional
    // addView below requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_admin_result_view_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAdminResultViewSubjectBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go from tv_index_1 through tv_index_4, then tv_percent_subject_admin. The first one
    // not found breaks out with id still set to it. For example, a missing tv_index_3 yields a
    // message naming tv_index_3 after two successful lookups, and the last two views are never
    // checked.
    missingId: {
      id = com.jalrinix.vvrs.R.id.tv_index_1;
      TextView tvIndex1 = rootView.findViewById(id);
      if (tvIndex1 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_index_2;
      TextView tvIndex2 = rootView.findViewById(id);
      if (tvIndex2 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_index_3;
      TextView tvIndex3 = rootView.findViewById(id);
      if (tvIndex3 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_index_4;
      TextView tvIndex4 = rootView.findViewById(id);
      if (tvIndex4 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_percent_subject_admin;
      TextView tvPercentSubjectAdmin = rootView.findViewById(id);
      if (tvPercentSubjectAdmin == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new AdapterAdminResultViewSubjectBinding((LinearLayout) rootView, tvIndex1, tvIndex2,
          tvIndex3, tvIndex4, tvPercentSubjectAdmin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
