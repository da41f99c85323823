/*
 * Gives typed access to the admin attendance screen: a header binding, a list, a search field and
 * a TextView used as the submit control. Both inflate overloads end in bind, which resolves the
 * four children in order and binds the header's nested view first. It throws a
 * NullPointerException carrying the resource name of the first child that is absent.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityAttendanceAdminBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final RecyclerView recSubmitAtt;

  @NonNull
  public final EditText searchBox;

  /**
   * Typed as TextView, so the view behind submit_button may be any TextView subclass; a view that
   * is not a TextView would fail the cast in bind.
   */
  @NonNull
  public final TextView submitButton;

  private ActivityAttendanceAdminBinding(@NonNull RelativeLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull RecyclerView recSubmitAtt,
      @NonNull EditText searchBox, @NonNull TextView submitButton) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.recSubmitAtt = recSubmitAtt;
    this.searchBox = searchBox;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttendanceAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttendanceAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached so the parent can supply layout params; a true flag with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.activity_attendance_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttendanceAdminBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out here with id unchanged. For example, a missing search_box stops
    // the chain before submit_button is looked up.
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      id = com.jalrinix.vvrs.R.id.rec_submit_att;
      RecyclerView recSubmitAtt = rootView.findViewById(id);
      if (recSubmitAtt == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.search_box;
      EditText searchBox = rootView.findViewById(id);
      if (searchBox == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.submit_button;
      TextView submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      return new ActivityAttendanceAdminBinding((RelativeLayout) rootView, binding_appBar,
          recSubmitAtt, searchBox, submitButton);
    }
    // getResourceName turns the failing id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
