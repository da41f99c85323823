/*
 * Holds typed references to the unified transport report screen: a LinearLayout root, the shared
 * header, ten spinners and five text views. A caller either inflates the layout, which passes the
 * new root straight to bind, or calls bind on a root it already has. bind looks up each required
 * child by id in a fixed order. It then either builds an instance holding all of them or throws,
 * naming the first id it could not find. Once an instance exists, every field is final and
 * non-null, so later code can use the controls without null checks.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityTransportReportUnifiedBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot. It is typed as LinearLayout because bind casts
   * the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The included header is held as a nested binding rather than a plain View, so its own children
   * are reached through that binding's fields.
   */
  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final Spinner spinnerPickupReportMonth;

  @NonNull
  public final Spinner spinnerRouteWiseMonth;

  @NonNull
  public final Spinner spinnerTeacherReport;

  @NonNull
  public final Spinner spinnerTeacherReportMonth;

  @NonNull
  public final Spinner spinnerTransportReportClass;

  @NonNull
  public final Spinner spinnerTransportReportPickup;

  @NonNull
  public final Spinner spinnerTransportReportRoute;

  @NonNull
  public final Spinner spinnerTransportReportSection;

  @NonNull
  public final Spinner spinnerTransportReportVehicle;

  @NonNull
  public final Spinner spinnerVehicleReportMonth;

  @NonNull
  public final TextView tvFaceAttLogDay;

  @NonNull
  public final TextView tvViewTransportReportClass;

  @NonNull
  public final TextView tvViewTransportReportPickup;

  @NonNull
  public final TextView tvViewTransportReportRoute;

  @NonNull
  public final TextView tvViewTransportReportVehicle;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument was
   * found.
   */
  private ActivityTransportReportUnifiedBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull Spinner spinnerPickupReportMonth,
      @NonNull Spinner spinnerRouteWiseMonth, @NonNull Spinner spinnerTeacherReport,
      @NonNull Spinner spinnerTeacherReportMonth, @NonNull Spinner spinnerTransportReportClass,
      @NonNull Spinner spinnerTransportReportPickup, @NonNull Spinner spinnerTransportReportRoute,
      @NonNull Spinner spinnerTransportReportSection,
      @NonNull Spinner spinnerTransportReportVehicle,
      @NonNull Spinner spinnerVehicleReportMonth, @NonNull TextView tvFaceAttLogDay,
      @NonNull TextView tvViewTransportReportClass, @NonNull TextView tvViewTransportReportPickup,
      @NonNull TextView tvViewTransportReportRoute, @NonNull TextView tvViewTransportReportVehicle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.spinnerPickupReportMonth = spinnerPickupReportMonth;
    this.spinnerRouteWiseMonth = spinnerRouteWiseMonth;
    this.spinnerTeacherReport = spinnerTeacherReport;
    this.spinnerTeacherReportMonth = spinnerTeacherReportMonth;
    this.spinnerTransportReportClass = spinnerTransportReportClass;
    this.spinnerTransportReportPickup = spinnerTransportReportPickup;
    this.spinnerTransportReportRoute = spinnerTransportReportRoute;
    this.spinnerTransportReportSection = spinnerTransportReportSection;
    this.spinnerTransportReportVehicle = spinnerTransportReportVehicle;
    this.spinnerVehicleReportMonth = spinnerVehicleReportMonth;
    this.tvFaceAttLogDay = tvFaceAttLogDay;
    this.tvViewTransportReportClass = tvViewTransportReportClass;
    this.tvViewTransportReportPickup = tvViewTransportReportPickup;
    this.tvViewTransportReportRoute = tvViewTransportReportRoute;
    this.tvViewTransportReportVehicle = tvViewTransportReportVehicle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransportReportUnifiedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root is created standalone. Nothing is added to any
    // view group.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because that branch calls parent.addView
   * without checking it.
   */
  @NonNull
  public static ActivityTransportReportUnifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to LayoutInflater only so it can build suitable layout params. The
    // false flag leaves attaching to the explicit addView below, and binding runs after that step.
    View root = inflater.inflate(R.layout.activity_transport_report_unified, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout. It is cast to LinearLayout, so a root of another
   * type ends in a ClassCastException.
   */
  @NonNull
  public static ActivityTransportReportUnifiedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before calling findViewById. On a break, id therefore holds exactly the id
    // that failed. The success path returns from inside this block, so the statements after it run
    // only when a view was missing.
    missingId: {
      // The header id comes from the schoolapp R class, while every other id here comes from the
      // vvrs R class.
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // The header is bound before any other lookup. Anything DashboardHeaderBinding.bind throws
      // propagates from here, before the later ids are checked.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      // findViewById searches the whole subtree under rootView, not only its direct children, so
      // these controls may sit at any depth in the layout.
      id = com.jalrinix.vvrs.R.id.spinner_pickup_report_month;
      Spinner spinnerPickupReportMonth = rootView.findViewById(id);
      if (spinnerPickupReportMonth == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_route_wise_month;
      Spinner spinnerRouteWiseMonth = rootView.findViewById(id);
      if (spinnerRouteWiseMonth == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_teacher_report;
      Spinner spinnerTeacherReport = rootView.findViewById(id);
      if (spinnerTeacherReport == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_teacher_report_month;
      Spinner spinnerTeacherReportMonth = rootView.findViewById(id);
      if (spinnerTeacherReportMonth == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_transport_report_class;
      Spinner spinnerTransportReportClass = rootView.findViewById(id);
      if (spinnerTransportReportClass == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_transport_report_pickup;
      Spinner spinnerTransportReportPickup = rootView.findViewById(id);
      if (spinnerTransportReportPickup == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_transport_report_route;
      Spinner spinnerTransportReportRoute = rootView.findViewById(id);
      if (spinnerTransportReportRoute == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_transport_report_section;
      Spinner spinnerTransportReportSection = rootView.findViewById(id);
      if (spinnerTransportReportSection == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_transport_report_vehicle;
      Spinner spinnerTransportReportVehicle = rootView.findViewById(id);
      if (spinnerTransportReportVehicle == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_vehicle_report_month;
      Spinner spinnerVehicleReportMonth = rootView.findViewById(id);
      if (spinnerVehicleReportMonth == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_face_att_log_day;
      TextView tvFaceAttLogDay = rootView.findViewById(id);
      if (tvFaceAttLogDay == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_view_transport_report_class;
      TextView tvViewTransportReportClass = rootView.findViewById(id);
      if (tvViewTransportReportClass == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_view_transport_report_pickup;
      TextView tvViewTransportReportPickup = rootView.findViewById(id);
      if (tvViewTransportReportPickup == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_view_transport_report_route;
      TextView tvViewTransportReportRoute = rootView.findViewById(id);
      if (tvViewTransportReportRoute == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_view_transport_report_vehicle;
      TextView tvViewTransportReportVehicle = rootView.findViewById(id);
      if (tvViewTransportReportVehicle == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups returned a view. The root is cast here, after the
      // lookups, so a missing child is reported before a wrong root type would be.
      return new ActivityTransportReportUnifiedBinding((LinearLayout) rootView, binding_appBar,
          spinnerPickupReportMonth, spinnerRouteWiseMonth, spinnerTeacherReport,
          spinnerTeacherReportMonth, spinnerTransportReportClass, spinnerTransportReportPickup,
          spinnerTransportReportRoute, spinnerTransportReportSection, spinnerTransportReportVehicle,
          spinnerVehicleReportMonth, tvFaceAttLogDay, tvViewTransportReportClass,
          tvViewTransportReportPickup, tvViewTransportReportRoute, tvViewTransportReportVehicle);
    }
    // Example: if spinner_route_wise_month is absent, the header and spinner_pickup_report_month
    // are found first. The route lookup then breaks with id still holding that route id, and
    // getResourceName turns it into a full resource name ending in id/spinner_route_wise_month.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that name. Because the exception is unchecked,
    // callers need not catch it, and a layout that lacks a required id fails here rather than at
    // first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
