/*
 * Gives typed access to one row layout that holds a progress bar and two text views, so callers do
 * not repeat view lookups. Both inflate overloads end in bind, and bind can also be called on a
 * view tree that already exists. bind finds all three children first and only then builds the
 * object, so every public field is set once and is never null.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class AdpterHorizontalGraphSingleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbSubColumnFirst;

  @NonNull
  public final TextView tvRowAmount;

  @NonNull
  public final TextView tvRowName;

  private AdpterHorizontalGraphSingleBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar pbSubColumnFirst, @NonNull TextView tvRowAmount,
      @NonNull TextView tvRowName) {
    this.rootView = rootView;
    this.pbSubColumnFirst = pbSubColumnFirst;
    this.tvRowAmount = tvRowAmount;
    this.tvRowName = tvRowName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdpterHorizontalGraphSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdpterHorizontalGraphSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build layout params that fit it, while the false flag
    // stops it from attaching the view. Attaching happens just below when asked for, so a true
    // flag with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.adpter_horizontal_graph_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdpterHorizontalGraphSingleBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = com.jalrinix.vvrs.R.id.pb_sub_column_first;
      ProgressBar pbSubColumnFirst = rootView.findViewById(id);
      if (pbSubColumnFirst == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_row_amount;
      TextView tvRowAmount = rootView.findViewById(id);
      if (tvRowAmount == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_row_name;
      TextView tvRowName = rootView.findViewById(id);
      if (tvRowName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a tree whose root is some other view type
      // throws ClassCastException instead of returning.
      return new AdpterHorizontalGraphSingleBinding((LinearLayout) rootView, pbSubColumnFirst,
          tvRowAmount, tvRowName);
    }
    // getResourceName turns the last id tried, which is the one that was absent, into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
