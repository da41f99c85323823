/*
 * Binds the gate_pass_view_adapter layout, whose six child TextViews are looked up by ids from the
 * vvrs R class and kept in final fields. Inflation goes through bind, the sole caller of the
 * private constructor, so a returned binding always has all six views; otherwise bind throws,
 * naming the first missing id.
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

public final class GatePassViewAdapterBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBusLastLocTime;

  @NonNull
  public final TextView tvBusName;

  @NonNull
  public final TextView tvBusNumber;

  @NonNull
  public final TextView tvBusSession;

  @NonNull
  public final TextView tvDriverName;

  @NonNull
  public final TextView tvDriverNumber;

  /**
   * Private; bind supplies the arguments only after each has been found.
   */
  private GatePassViewAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvBusLastLocTime, @NonNull TextView tvBusName,
      @NonNull TextView tvBusNumber, @NonNull TextView tvBusSession,
      @NonNull TextView tvDriverName, @NonNull TextView tvDriverNumber) {
    this.rootView = rootView;
    this.tvBusLastLocTime = tvBusLastLocTime;
    this.tvBusName = tvBusName;
    this.tvBusNumber = tvBusNumber;
    this.tvBusSession = tvBusSession;
    this.tvDriverName = tvDriverName;
    this.tvDriverNumber = tvDriverNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GatePassViewAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GatePassViewAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the row itself is returned; addView then runs only when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.gate_pass_view_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GatePassViewAdapterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks to the throw below with id still set to that lookup's id, so the
    // constructor is never reached with a null view.
    missingId: {
      id = com.jalrinix.vvrs.R.id.tv_bus_last_loc_time;
      TextView tvBusLastLocTime = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_bus_last_loc_time);
      if (tvBusLastLocTime == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_bus_name;
      TextView tvBusName = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_bus_name);
      if (tvBusName == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_bus_number;
      TextView tvBusNumber = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_bus_number);
      if (tvBusNumber == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_bus_session;
      TextView tvBusSession = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_bus_session);
      if (tvBusSession == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_driver_name;
      TextView tvDriverName = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_driver_name);
      if (tvDriverName == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_driver_number;
      TextView tvDriverNumber = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_driver_number);
      if (tvDriverNumber == null) {
        break missingId;
      }

      // All six views were found; the cast still requires the layout root to be a LinearLayout.
      return new GatePassViewAdapterBinding((LinearLayout) rootView, tvBusLastLocTime, tvBusName,
          tvBusNumber, tvBusSession, tvDriverName, tvDriverNumber);
    }
    // If tv_bus_session is missing, the three earlier lookups succeed, id holds the session id,
    // and the exception message ends with id/tv_bus_session.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
