/*
 * Gives typed access to the three required views of the activity_bus_live_location layout, whose
 * root must be a RelativeLayout. inflate builds the tree and defers to bind. bind checks the card
 * first, then the distance text and then the duration text, and throws a NullPointerException
 * naming the first one that is absent. Unlike the screens with a header, this binding creates no
 * nested binding.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityBusLiveLocationBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to RelativeLayout, so any other root type
   * throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvTimeDistance;

  @NonNull
  public final TextView tvLocDistance;

  @NonNull
  public final TextView tvLocDuration;

  private ActivityBusLiveLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvTimeDistance, @NonNull TextView tvLocDistance,
      @NonNull TextView tvLocDuration) {
    this.rootView = rootView;
    this.cvTimeDistance = cvTimeDistance;
    this.tvLocDistance = tvLocDistance;
    this.tvLocDuration = tvLocDuration;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBusLiveLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusLiveLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding by hand keeps the returned view equal to the layout root,
    // which bind searches and casts.
    View root = inflater.inflate(R.layout.activity_bus_live_location, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBusLiveLocationBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // On a missing view, control leaves this block with id set to that view's id.
    missingId: {
      id = R.id.cv_time_distance;
      CardView cvTimeDistance = rootView.findViewById(id);
      if (cvTimeDistance == null) {
        break missingId;
      }

      id = R.id.tv_loc_distance;
      TextView tvLocDistance = rootView.findViewById(id);
      if (tvLocDistance == null) {
        break missingId;
      }

      id = R.id.tv_loc_duration;
      TextView tvLocDuration = rootView.findViewById(id);
      if (tvLocDuration == null) {
        break missingId;
      }

      // Built only after all three lookups succeed, so no public field is null.
      return new ActivityBusLiveLocationBinding((RelativeLayout) rootView, cvTimeDistance,
          tvLocDistance, tvLocDuration);
    }
    // The exception message carries the full resource name of the missing id, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
