/*
 * Wraps the dictionary screen's inflated layout so callers reach its header binding, search field,
 * result list and result text as typed fields instead of repeated lookups. Both inflate methods
 * end in bind, which is also the entry point for a tree someone else inflated; bind builds an
 * instance only when every required view is found and otherwise throws with the name of the first
 * id it could not find.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityDictionaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final EditText etDictSearch;

  @NonNull
  public final RecyclerView recDictSearchResult;

  @NonNull
  public final TextView tvRes;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityDictionaryBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull EditText etDictSearch,
      @NonNull RecyclerView recDictSearchResult, @NonNull TextView tvRes) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.etDictSearch = etDictSearch;
    this.recDictSearchResult = recDictSearchResult;
    this.tvRes = tvRes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDictionaryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and stays unattached;
    // the caller must place it, for example with setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDictionaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so its layout params are generated for the root
    // without adding it; the add happens below and needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_dictionary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDictionaryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      id = R.id.et_dict_search;
      EditText etDictSearch = rootView.findViewById(id);
      if (etDictSearch == null) {
        break missingId;
      }

      id = R.id.rec_dict_search_result;
      RecyclerView recDictSearchResult = rootView.findViewById(id);
      if (recDictSearchResult == null) {
        break missingId;
      }

      id = R.id.tv_res;
      TextView tvRes = rootView.findViewById(id);
      if (tvRes == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here rather than the missing-view exception.
      return new ActivityDictionaryBinding((LinearLayout) rootView, binding_appBar, etDictSearch,
          recDictSearchResult, tvRes);
    }
    // Example: if app_bar, et_dict_search and rec_dict_search_result resolve but tv_res does not,
    // id still holds R.id.tv_res and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
