/*
 * Gives typed access to the views of the activity_profile_admin layout: two session texts, a back
 * image button, two more texts, a circular profile image and a wave header. Callers either use an
 * inflate overload, which inflates the layout and passes it on to bind, or call bind directly on a
 * view they already have. bind checks each required id in turn and only constructs the binding
 * once all seven views exist; otherwise it throws a NullPointerException naming the first id it
 * could not find. Unlike the other layouts, this one includes no nested header binding.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.jalrinix.schoolapp.R;
import com.scwang.wave.MultiWaveHeader;

public final class ActivityProfileAdminBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adSession;

  @NonNull
  public final TextView btChangeSessionProfileAdmin;

  @NonNull
  public final ImageButton ibBackAdmin;

  @NonNull
  public final TextView mob;

  @NonNull
  public final TextView name;

  @NonNull
  public final CircularImageView userDp;

  @NonNull
  public final MultiWaveHeader waveHeader;

  /**
   * Only bind calls this, so every field is known to be non-null when a binding exists.
   */
  private ActivityProfileAdminBinding(@NonNull LinearLayout rootView, @NonNull TextView adSession,
      @NonNull TextView btChangeSessionProfileAdmin, @NonNull ImageButton ibBackAdmin,
      @NonNull TextView mob, @NonNull TextView name, @NonNull CircularImageView userDp,
      @NonNull MultiWaveHeader waveHeader) {
    this.rootView = rootView;
    this.adSession = adSession;
    this.btChangeSessionProfileAdmin = btChangeSessionProfileAdmin;
    this.ibBackAdmin = ibBackAdmin;
    this.mob = mob;
    this.name = name;
    this.userDp = userDp;
    this.waveHeader = waveHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileAdminBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root detached without parent layout params; the caller
    // attaches getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then adding manually keeps root as the inflated layout rather than
    // the parent, which bind needs in order to search the right tree.
    View root = inflater.inflate(R.layout.activity_profile_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileAdminBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it identifies the view that was missing.
    int id;
    missingId: {
      id = R.id.ad_session;
      TextView adSession = rootView.findViewById(id);
      if (adSession == null) {
        break missingId;
      }

      id = R.id.bt_change_session_profile_admin;
      TextView btChangeSessionProfileAdmin = rootView.findViewById(id);
      if (btChangeSessionProfileAdmin == null) {
        break missingId;
      }

      id = R.id.ib_back_admin;
      ImageButton ibBackAdmin = rootView.findViewById(id);
      if (ibBackAdmin == null) {
        break missingId;
      }

      id = R.id.mob;
      TextView mob = rootView.findViewById(id);
      if (mob == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.user_dp;
      CircularImageView userDp = rootView.findViewById(id);
      if (userDp == null) {
        break missingId;
      }

      // Unlike the snake_case ids above, this one is camelCase in the layout, and the R.id name
      // must match it exactly.
      id = R.id.waveHeader;
      MultiWaveHeader waveHeader = rootView.findViewById(id);
      if (waveHeader == null) {
        break missingId;
      }

      // Casting the root to LinearLayout means the layout's root element must be a LinearLayout,
      // or this throws ClassCastException.
      return new ActivityProfileAdminBinding((LinearLayout) rootView, adSession,
          btChangeSessionProfileAdmin, ibBackAdmin, mob, name, userDp, waveHeader);
    }
    // Reached only through a break; the id is converted to its resource name so the message shows
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
