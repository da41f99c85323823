/*
 * Binds the late-attendance submission layout's header, image, two legend rows, list, search box,
 * submit button and status text to typed fields, so callers need no findViewById calls of their
 * own. Either inflate overload builds the layout and passes its root to bind, which looks up each
 * required view in a fixed order and stops at the first one absent. bind can also be called
 * directly on a view tree inflated elsewhere. An instance only holds references, so its fields are
 * usable as long as that view tree is.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivitySubmitAttendanceLateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final ImageView lateImg;

  @NonNull
  public final LinearLayout llSymbolLegend;

  @NonNull
  public final LinearLayout llSymbolLegendSecond;

  @NonNull
  public final RecyclerView recSubmitAtt;

  @NonNull
  public final EditText searchBox;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final TextView tvAttStatusDynamic;

  /**
   * Private, so bind is the only way to get an instance, and it passes nothing here until every
   * lookup has returned non-null.
   */
  private ActivitySubmitAttendanceLateBinding(@NonNull RelativeLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull ImageView lateImg,
      @NonNull LinearLayout llSymbolLegend, @NonNull LinearLayout llSymbolLegendSecond,
      @NonNull RecyclerView recSubmitAtt, @NonNull EditText searchBox,
      @NonNull TextView submitButton, @NonNull TextView tvAttStatusDynamic) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.lateImg = lateImg;
    this.llSymbolLegend = llSymbolLegend;
    this.llSymbolLegendSecond = llSymbolLegendSecond;
    this.recSubmitAtt = recSubmitAtt;
    this.searchBox = searchBox;
    this.submitButton = submitButton;
    this.tvAttStatusDynamic = tvAttStatusDynamic;
  }

  /**
   * Returns the narrower RelativeLayout type rather than View, so callers can use RelativeLayout
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubmitAttendanceLateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubmitAttendanceLateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater only uses parent to build layout params; attaching, when asked
    // for, is a separate step below.
    View root = inflater.inflate(R.layout.activity_submit_attendance_late, parent, false);
    if (attachToParent) {
      // parent is @Nullable, but calling with attachToParent true and a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubmitAttendanceLateBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A break leaves this block and drops to the resource-name lookup below with id still set to
    // the failed id; completing every lookup returns from inside the block instead.
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // The header becomes its own nested binding over the app_bar subtree, found under the root
      // like the other views.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      // The remaining ids come from com.jalrinix.vvrs.R while the layout and app_bar come from
      // com.jalrinix.schoolapp.R; both must resolve to the ids actually used in the inflated layout.
      id = com.jalrinix.vvrs.R.id.late_img;
      ImageView lateImg = rootView.findViewById(id);
      if (lateImg == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.ll_symbol_legend;
      LinearLayout llSymbolLegend = rootView.findViewById(id);
      if (llSymbolLegend == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.ll_symbol_legend_second;
      LinearLayout llSymbolLegendSecond = rootView.findViewById(id);
      if (llSymbolLegendSecond == null) {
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

      id = com.jalrinix.vvrs.R.id.submit_button;
      TextView submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_att_status_dynamic;
      TextView tvAttStatusDynamic = rootView.findViewById(id);
      if (tvAttStatusDynamic == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type fails here
      // with ClassCastException rather than the missing-view message.
      return new ActivitySubmitAttendanceLateBinding((RelativeLayout) rootView, binding_appBar,
          lateImg, llSymbolLegend, llSymbolLegendSecond, recSubmitAtt, searchBox, submitButton,
          tvAttStatusDynamic);
    }
    // Reached only through a break. For example, if search_box and submit_button are both absent,
    // id holds search_box, because the lookups stop at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
