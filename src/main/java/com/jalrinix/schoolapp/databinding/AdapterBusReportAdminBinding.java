/*
 * Holds the views of the adapter_bus_report_admin row, a LinearLayout with one button and seven
 * text views, as final fields. Both inflate overloads end in bind, which looks each view up by id
 * in a fixed order. bind calls the private constructor only once all eight views are found, so a
 * returned instance never has a null field. A missing view makes bind throw rather than return a
 * partial object.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class AdapterBusReportAdminBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btViewOnMap;

  @NonNull
  public final TextView header;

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

  private AdapterBusReportAdminBinding(@NonNull LinearLayout rootView, @NonNull Button btViewOnMap,
      @NonNull TextView header, @NonNull TextView tvBusLastLocTime, @NonNull TextView tvBusName,
      @NonNull TextView tvBusNumber, @NonNull TextView tvBusSession,
      @NonNull TextView tvDriverName, @NonNull TextView tvDriverNumber) {
    this.rootView = rootView;
    this.btViewOnMap = btViewOnMap;
    this.header = header;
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
  public static AdapterBusReportAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBusReportAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the row itself, which bind needs. A
    // non-null parent is still used to build the row's LayoutParams, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.adapter_bus_report_admin, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers who attach must pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBusReportAdminBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // With tv_bus_name and tv_driver_name both absent, the break happens at tv_bus_name, so only
    // that id reaches the message.
    missingId: {
      id = R.id.bt_view_on_map;
      Button btViewOnMap = rootView.findViewById(id);
      if (btViewOnMap == null) {
        break missingId;
      }

      // This id comes from the com.jalrinix.vvrs R class, not the imported one, so both resource sets
      // must define it in this layout.
      id = com.jalrinix.vvrs.R.id.header;
      TextView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_bus_last_loc_time;
      TextView tvBusLastLocTime = rootView.findViewById(id);
      if (tvBusLastLocTime == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_bus_name;
      TextView tvBusName = rootView.findViewById(id);
      if (tvBusName == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_bus_number;
      TextView tvBusNumber = rootView.findViewById(id);
      if (tvBusNumber == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_bus_session;
      TextView tvBusSession = rootView.findViewById(id);
      if (tvBusSession == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_driver_name;
      TextView tvDriverName = rootView.findViewById(id);
      if (tvDriverName == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_driver_number;
      TextView tvDriverNumber = rootView.findViewById(id);
      if (tvDriverNumber == null) {
        break missingId;
      }

      // The cast needs the passed view itself to be a LinearLayout; another root type throws
      // ClassCastException.
      return new AdapterBusReportAdminBinding((LinearLayout) rootView, btViewOnMap, header,
          tvBusLastLocTime, tvBusName, tvBusNumber, tvBusSession, tvDriverName, tvDriverNumber);
    }
    // getResourceName gives the package:type/entry form, so a missing driver number view is
    // reported with a name ending in id/tv_driver_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
