/*
 * Binds the horizontal_graph_layout layout: one RecyclerView and four TextViews are looked up by
 * id and held in final fields. All ids here, the layout's included, come from this package's own R
 * class. Both inflate overloads delegate to bind, which either builds the binding with every view
 * present or throws naming the first missing one.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class HorizontalGraphLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Returned exactly as found; bind sets no adapter or layout manager on it, leaving that to the
   * caller.
   */
  @NonNull
  public final RecyclerView rvGraphData;

  @NonNull
  public final TextView tvHorizontalFull;

  @NonNull
  public final TextView tvHorizontalHalf;

  @NonNull
  public final TextView tvHorizontalOneFourth;

  @NonNull
  public final TextView tvHorizontalThreeFourth;

  /**
   * Private; only bind constructs instances, after each view has been found.
   */
  private HorizontalGraphLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvGraphData, @NonNull TextView tvHorizontalFull,
      @NonNull TextView tvHorizontalHalf, @NonNull TextView tvHorizontalOneFourth,
      @NonNull TextView tvHorizontalThreeFourth) {
    this.rootView = rootView;
    this.rvGraphData = rvGraphData;
    this.tvHorizontalFull = tvHorizontalFull;
    this.tvHorizontalHalf = tvHorizontalHalf;
    this.tvHorizontalOneFourth = tvHorizontalOneFourth;
    this.tvHorizontalThreeFourth = tvHorizontalThreeFourth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HorizontalGraphLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HorizontalGraphLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root instead of the parent; it is
    // added to parent only when attachToParent is true, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.horizontal_graph_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HorizontalGraphLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out here with id left at that lookup's value, skipping the
    // constructor and the remaining lookups.
    missingId: {
      id = R.id.rv_graph_data;
      RecyclerView rvGraphData = rootView.findViewById(R.id.rv_graph_data);
      if (rvGraphData == null) {
        break missingId;
      }

      id = R.id.tv_horizontal_full;
      TextView tvHorizontalFull = rootView.findViewById(R.id.tv_horizontal_full);
      if (tvHorizontalFull == null) {
        break missingId;
      }

      id = R.id.tv_horizontal_half;
      TextView tvHorizontalHalf = rootView.findViewById(R.id.tv_horizontal_half);
      if (tvHorizontalHalf == null) {
        break missingId;
      }

      id = R.id.tv_horizontal_one_fourth;
      TextView tvHorizontalOneFourth = rootView.findViewById(R.id.tv_horizontal_one_fourth);
      if (tvHorizontalOneFourth == null) {
        break missingId;
      }

      id = R.id.tv_horizontal_three_fourth;
      TextView tvHorizontalThreeFourth = rootView.findViewById(R.id.tv_horizontal_three_fourth);
      if (tvHorizontalThreeFourth == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new HorizontalGraphLayoutBinding((LinearLayout) rootView, rvGraphData,
          tvHorizontalFull, tvHorizontalHalf, tvHorizontalOneFourth, tvHorizontalThreeFourth);
    }
    // For example, if tv_horizontal_half is missing, the RecyclerView and tv_horizontal_full
    // lookups succeed first and the message names id/tv_horizontal_half.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
