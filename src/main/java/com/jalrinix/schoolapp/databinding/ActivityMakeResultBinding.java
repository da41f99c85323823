/*
 * Binds activity_make_result, a RelativeLayout holding an included header, a platform
 * KeyboardView, a RecyclerView and a TextView. inflate creates the tree and passes its root to
 * bind. bind finds the header first and wraps it with DashboardHeaderBinding.bind, then resolves
 * the other three in order. If any lookup returns null, bind stops and throws NullPointerException
 * with that view's resource name, so a returned binding has all four fields set.
 */
package com.jalrinix.schoolapp.databinding;

import android.inputmethodservice.KeyboardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityMakeResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DashboardHeaderBinding appBar;

  /**
   * Typed as the platform android.inputmethodservice.KeyboardView, so callers can use its API
   * without casting.
   */
  @NonNull
  public final KeyboardView keyboardView;

  @NonNull
  public final RecyclerView recMakeResult;

  @NonNull
  public final TextView submitResult;

  private ActivityMakeResultBinding(@NonNull RelativeLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull KeyboardView keyboardView,
      @NonNull RecyclerView recMakeResult, @NonNull TextView submitResult) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.keyboardView = keyboardView;
    this.recMakeResult = recMakeResult;
    this.submitResult = submitResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMakeResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMakeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added afterwards only when requested, so both inflate
    // overloads share one code path.
    View root = inflater.inflate(R.layout.activity_make_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMakeResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // The header is bound before the other views are checked; if that fails, its exception
      // escapes and the keyboard, list and submit lookups never run.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      id = com.jalrinix.vvrs.R.id.keyboard_view;
      KeyboardView keyboardView = rootView.findViewById(id);
      if (keyboardView == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rec_make_result;
      RecyclerView recMakeResult = rootView.findViewById(id);
      if (recMakeResult == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.submit_result;
      TextView submitResult = rootView.findViewById(id);
      if (submitResult == null) {
        break missingId;
      }

      // All four references are passed in constructor order; the root cast succeeds only for a
      // RelativeLayout root.
      return new ActivityMakeResultBinding((RelativeLayout) rootView, binding_appBar, keyboardView,
          recMakeResult, submitResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
