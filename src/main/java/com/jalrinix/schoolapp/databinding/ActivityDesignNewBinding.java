/*
 * Binds a layout with a RelativeLayout root holding a bottom navigation bar, a FrameLayout
 * fragment host and three MaterialCardView cards. Both inflate overloads end in bind. bind checks
 * five ids in order and returns a binding only when all five are present. Otherwise it throws a
 * NullPointerException naming the first one missing. The fields are final references to one bound
 * tree.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.card.MaterialCardView;
import com.jalrinix.schoolapp.R;

public final class ActivityDesignNewBinding implements ViewBinding {
  /**
   * What getRoot returns; bind obtains it by casting the root, so a root that is not a
   * RelativeLayout throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final FrameLayout flFragmentHost;

  @NonNull
  public final MaterialCardView mcvDesign1;

  @NonNull
  public final MaterialCardView mcvDesign2;

  @NonNull
  public final MaterialCardView mcvDesign3;

  /**
   * Private, so the only way to get an instance is through bind after all five lookups succeed.
   */
  private ActivityDesignNewBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull FrameLayout flFragmentHost,
      @NonNull MaterialCardView mcvDesign1, @NonNull MaterialCardView mcvDesign2,
      @NonNull MaterialCardView mcvDesign3) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.flFragmentHost = flFragmentHost;
    this.mcvDesign1 = mcvDesign1;
    this.mcvDesign2 = mcvDesign2;
    this.mcvDesign3 = mcvDesign3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDesignNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with null parent and false: the root stays detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDesignNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent only supplies layout params, and
    // addView below attaches on request. attachToParent true with a null parent throws a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.activity_design_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDesignNewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to it. For example, if bottom_navigation is
    // present but fl_fragment_host is not, the error names fl_fragment_host and the three cards
    // are never looked up.
    missingId: {
      // These two ids come from R of com.jalrinix.schoolapp while the cards below use R of
      // com.jalrinix.vvrs, so renaming a view means checking which R class defines its id.
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = rootView.findViewById(id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.fl_fragment_host;
      FrameLayout flFragmentHost = rootView.findViewById(id);
      if (flFragmentHost == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.mcv_design_1;
      MaterialCardView mcvDesign1 = rootView.findViewById(id);
      if (mcvDesign1 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.mcv_design_2;
      MaterialCardView mcvDesign2 = rootView.findViewById(id);
      if (mcvDesign2 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.mcv_design_3;
      MaterialCardView mcvDesign3 = rootView.findViewById(id);
      if (mcvDesign3 == null) {
        break missingId;
      }

      // Reached only after all five lookups have returned non-null views.
      return new ActivityDesignNewBinding((RelativeLayout) rootView, bottomNavigation, flFragmentHost,
          mcvDesign1, mcvDesign2, mcvDesign3);
    }
    // Resolves the int id that failed into its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
