/*
 * Holds typed references to the views of the horizontal_graph_single_layout resource: a
 * LinearLayout root, a RecyclerView and four TextViews. Both inflate overloads build the view tree
 * and hand it to bind. bind resolves each child id in a fixed order and either returns a complete
 * binding or throws, naming the first id it could not find. Fields are final and set once in the
 * private constructor, so a binding never changes which views it points at.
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

public final class HorizontalGraphSingleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  private HorizontalGraphSingleLayoutBinding(@NonNull LinearLayout rootView,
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

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is never
   * attached.
   */
  @NonNull
  public static HorizontalGraphSingleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HorizontalGraphSingleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater derive layout params from
    // parent. Attaching is then done by hand below, and with attachToParent true a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.horizontal_graph_single_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HorizontalGraphSingleLayoutBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.rv_graph_data;
      RecyclerView rvGraphData = rootView.findViewById(id);
      if (rvGraphData == null) {
        break missingId;
      }

      id = R.id.tv_horizontal_full;
      TextView tvHorizontalFull = rootView.findViewById(id);
      if (tvHorizontalFull == null) {
        break missingId;
      }

      id = R.id.tv_horizontal_half;
      TextView tvHorizontalHalf = rootView.findViewById(id);
      if (tvHorizontalHalf == null) {
        break missingId;
      }

      id = R.id.tv_horizontal_one_fourth;
      TextView tvHorizontalOneFourth = rootView.findViewById(id);
      if (tvHorizontalOneFourth == null) {
        break missingId;
      }

      id = R.id.tv_horizontal_three_fourth;
      TextView tvHorizontalThreeFourth = rootView.findViewById(id);
      if (tvHorizontalThreeFourth == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all five lookups succeed, so a root of another type
      // yields a ClassCastException rather than the missing-id error.
      return new HorizontalGraphSingleLayoutBinding((LinearLayout) rootView, rvGraphData,
          tvHorizontalFull, tvHorizontalHalf, tvHorizontalOneFourth, tvHorizontalThreeFourth);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
