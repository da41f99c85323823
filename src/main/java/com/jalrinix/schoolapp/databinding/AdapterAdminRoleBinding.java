/*
 * Binds the adapter_admin_role layout, a LinearLayout root holding one TextView, so callers get
 * tvAdminRoleName without a lookup of their own.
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

public final class AdapterAdminRoleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAdminRoleName;

  private AdapterAdminRoleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAdminRoleName) {
    this.rootView = rootView;
    this.tvAdminRoleName = tvAdminRoleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAdminRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAdminRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the layout root; a true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.adapter_admin_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAdminRoleBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the block either returns a holder or breaks out to report
    // tv_admin_role_name as missing. A root that is not a LinearLayout fails on the cast instead.
    missingId: {
      id = com.jalrinix.vvrs.R.id.tv_admin_role_name;
      TextView tvAdminRoleName = rootView.findViewById(id);
      if (tvAdminRoleName == null) {
        break missingId;
      }

      return new AdapterAdminRoleBinding((LinearLayout) rootView, tvAdminRoleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
