package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

/**
 * A view binding object for the XML layout <code>activity_submit_attendance.xml</code>.
 *
 * <p>An instance of this class can be used to get the root view and all views in the layout that
 * have IDs.
 */
public final class ActivitySubmitAttendanceBinding implements ViewBinding {
  /**
   * The root here is a RelativeLayout, unlike the LinearLayout roots of the sibling bindings.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final LinearLayout llSymbolLegend;

  @NonNull
  public final RecyclerView recSubmitAtt;

  @NonNull
  public final EditText searchBox;

  @NonNull
  public final TextView submitButton;

  /**
   * Reached only from bind, once every view is known to be non-null.
   */
  private ActivitySubmitAttendanceBinding(@NonNull RelativeLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull LinearLayout llSymbolLegend,
      @NonNull RecyclerView recSubmitAtt, @NonNull EditText searchBox,
      @NonNull TextView submitButton) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.llSymbolLegend = llSymbolLegend;
    this.recSubmitAtt = recSubmitAtt;
    this.searchBox = searchBox;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout into a new view hierarchy and binds its views.
   *
   * @param inflater in order to inflate the views.
   * @return the inflated binding object.
   */
  @NonNull
  public static ActivitySubmitAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds its views, optionally adding the root view to the parent.
   *
   * @param inflater LayoutInflater used to inflate the xml resource
   * @param parent Optional view that provides LayoutParams for the root view and, if
   *     <em>attachToParent</em> is true, receives the root view.
   * @param attachToParent Whether the inflated root view should be added to the parent.
   * @return the inflated binding object.
   */
  @NonNull
  public static ActivitySubmitAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation; the manual addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_submit_attendance, parent, false);
    // Attaching with a null parent throws, so pass a parent whenever this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided children of a view passed directly as a parameter to the <code>bind</code>
   * method.
   * @param rootView The root {@link View} of the inflated layout.
   * @return The bound {@link ActivitySubmitAttendanceBinding}
   * @throws NullPointerException if a required view is missing.
   */
  @NonNull
  public static ActivitySubmitAttendanceBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block means the view named by id was not found.
    missingId: {
      View appBar;
      id = R.id.app_bar;
      appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // The included header is bound separately and can throw for its own missing views.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      // These IDs come from the com.jalrinix.vvrs R class, while app_bar uses com.jalrinix.schoolapp.
      id = com.jalrinix.vvrs.R.id.ll_symbol_legend;
      LinearLayout llSymbolLegend = rootView.findViewById(id);
      if (llSymbolLegend == null) {
        break missingId;
      }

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

      // Declared as a TextView, so whatever view carries this ID must be a TextView or a subclass
      // of it.
      id = com.jalrinix.vvrs.R.id.submit_button;
      TextView submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a RelativeLayout.
      return new ActivitySubmitAttendanceBinding((RelativeLayout) rootView, binding_appBar,
          llSymbolLegend, recSubmitAtt, searchBox, submitButton);
    }
    // Names the missing view by resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
