/*
 * Binds the fragment_view_fee layout: an ExpandableListView and a TextView under a RelativeLayout
 * root. The inflate overloads build the tree, attach it only on request and pass its root to bind.
 * bind looks up both children in order and throws on the first one missing. If both are found, it
 * returns an instance with final references to them.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class FragmentViewFeeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExpandableListView exp;

  @NonNull
  public final TextView tvNoData;

  /**
   * Reached only from bind, once both children are confirmed present.
   */
  private FragmentViewFeeBinding(@NonNull RelativeLayout rootView, @NonNull ExpandableListView exp,
      @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.exp = exp;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewFeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root, which is what bind casts and wraps.
    View root = inflater.inflate(R.layout.fragment_view_fee, parent, false);
    if (attachToParent) {
      // When attachToParent is true, the caller must supply a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewFeeBinding bind(@NonNull View rootView) {
    int id;
    // id records each lookup's ID before it runs, so a break here leaves the ID of the missing
    // view for the message below.
    missingId: {
      id = com.jalrinix.vvrs.R.id.exp;
      ExpandableListView exp = rootView.findViewById(id);
      if (exp == null) {
        break missingId;
      }

      // This lookup runs only if exp was found, so only the first missing view is ever reported.
      id = com.jalrinix.vvrs.R.id.tv_no_data;
      TextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      // The root view must be a RelativeLayout, or the cast fails with ClassCastException.
      return new FragmentViewFeeBinding((RelativeLayout) rootView, exp, tvNoData);
    }
    // getResourceName gives the package:type/entry form of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
