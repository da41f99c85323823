/*
 * Wraps a horizontal graph row rooted in a LinearLayout, exposing three progress bars and a label
 * as final fields. inflate creates the row, attaches it only on request, and calls bind. bind
 * looks up the four children in order and either returns the holder or throws, naming the first id
 * not found.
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

public final class AdpterHorizontalGraphBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three bars are distinct views found under separate ids; bind fills them in the order
   * first, second, third.
   */
  @NonNull
  public final ProgressBar pbSubColumnFirst;

  @NonNull
  public final ProgressBar pbSubColumnSecond;

  @NonNull
  public final ProgressBar pbSubColumnThird;

  @NonNull
  public final TextView tvRowName;

  private AdpterHorizontalGraphBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar pbSubColumnFirst, @NonNull ProgressBar pbSubColumnSecond,
      @NonNull ProgressBar pbSubColumnThird, @NonNull TextView tvRowName) {
    this.rootView = rootView;
    this.pbSubColumnFirst = pbSubColumnFirst;
    this.pbSubColumnSecond = pbSubColumnSecond;
    this.pbSubColumnThird = pbSubColumnThird;
    this.tvRowName = tvRowName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdpterHorizontalGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdpterHorizontalGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the row, not the parent, comes back. Attaching is left to the
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adpter_horizontal_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdpterHorizontalGraphBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = com.jalrinix.vvrs.R.id.pb_sub_column_first;
      // Each lookup matches the root itself or any descendant, and the declared type is enforced
      // by a cast on assignment, so a wrong widget type throws ClassCastException.
      ProgressBar pbSubColumnFirst = rootView.findViewById(id);
      if (pbSubColumnFirst == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.pb_sub_column_second;
      ProgressBar pbSubColumnSecond = rootView.findViewById(id);
      if (pbSubColumnSecond == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.pb_sub_column_third;
      ProgressBar pbSubColumnThird = rootView.findViewById(id);
      if (pbSubColumnThird == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_row_name;
      TextView tvRowName = rootView.findViewById(id);
      if (tvRowName == null) {
        break missingId;
      }

      // The root cast to LinearLayout runs only after all four children are found.
      return new AdpterHorizontalGraphBinding((LinearLayout) rootView, pbSubColumnFirst,
          pbSubColumnSecond, pbSubColumnThird, tvRowName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
