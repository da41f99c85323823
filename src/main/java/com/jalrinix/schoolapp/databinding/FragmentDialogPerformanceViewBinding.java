/*
 * Binds a RelativeLayout-rooted dialog layout that contains an included header and a RecyclerView.
 * bind finds the header view and wraps it through DialogHeaderBinding.bind, then finds the list.
 * Either lookup returning null makes it throw a NullPointerException naming that ID.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class FragmentDialogPerformanceViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DialogHeaderBinding headerSetting;

  @NonNull
  public final RecyclerView recPerformanceView;

  private FragmentDialogPerformanceViewBinding(@NonNull RelativeLayout rootView,
      @NonNull DialogHeaderBinding headerSetting, @NonNull RecyclerView recPerformanceView) {
    this.rootView = rootView;
    this.headerSetting = headerSetting;
    this.recPerformanceView = recPerformanceView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogPerformanceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogPerformanceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_performance_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogPerformanceViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header_setting;
      // The header is found as a plain View, and its children are reached through the nested
      // binding rather than through fields of this class.
      View headerSetting = rootView.findViewById(id);
      if (headerSetting == null) {
        break missingId;
      }
      // The nested header binding is created before rec_performance_view is looked up, so it is
      // built even when that later lookup fails and this method throws.
      DialogHeaderBinding binding_headerSetting = DialogHeaderBinding.bind(headerSetting);

      id = com.jalrinix.vvrs.R.id.rec_performance_view;
      RecyclerView recPerformanceView = rootView.findViewById(id);
      if (recPerformanceView == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout; headerSetting stores the nested binding, not the
      // raw header view.
      return new FragmentDialogPerformanceViewBinding((RelativeLayout) rootView,
          binding_headerSetting, recPerformanceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
