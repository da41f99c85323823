/*
 * Wraps the school location selector layout, whose root is a RelativeLayout rather than a
 * LinearLayout. It exposes two TextViews named as buttons, a LinearLayout container and an address
 * TextView. inflate builds the tree and bind resolves the four children in declaration order. bind
 * throws on the first missing child, so the binding exists only when the full set is present.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivitySchoolLocationSelectorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btRefreshLoc;

  @NonNull
  public final TextView btSaveLoc;

  @NonNull
  public final LinearLayout llButtonAct;

  @NonNull
  public final TextView tvAddressBox;

  private ActivitySchoolLocationSelectorBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btRefreshLoc, @NonNull TextView btSaveLoc,
      @NonNull LinearLayout llButtonAct, @NonNull TextView tvAddressBox) {
    this.rootView = rootView;
    this.btRefreshLoc = btRefreshLoc;
    this.btSaveLoc = btSaveLoc;
    this.llButtonAct = llButtonAct;
    this.tvAddressBox = tvAddressBox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySchoolLocationSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySchoolLocationSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that the method gets back its own root. The root is
    // attached to the parent only when requested, and the parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_school_location_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySchoolLocationSelectorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Four lookups mean four possible exits. If, for example, the first three views are found but
    // tv_address_box is not, id holds tv_address_box and the exception names it.
    missingId: {
      id = com.jalrinix.vvrs.R.id.bt_refresh_loc;
      TextView btRefreshLoc = rootView.findViewById(id);
      if (btRefreshLoc == null) {
        break missingId;
      }
      id = com.jalrinix.vvrs.R.id.bt_save_loc;
      TextView btSaveLoc = rootView.findViewById(id);
      if (btSaveLoc == null) {
        break missingId;
      }
      id = R.id.ll_button_act;
      LinearLayout llButtonAct = rootView.findViewById(id);
      if (llButtonAct == null) {
        break missingId;
      }
      id = com.jalrinix.vvrs.R.id.tv_address_box;
      TextView tvAddressBox = rootView.findViewById(id);
      if (tvAddressBox == null) {
        break missingId;
      }
      // getRoot returns a RelativeLayout, so the root is cast to that type; a layout with another
      // root type throws ClassCastException here.
      return new ActivitySchoolLocationSelectorBinding((RelativeLayout) rootView, btRefreshLoc,
          btSaveLoc, llButtonAct, tvAddressBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
