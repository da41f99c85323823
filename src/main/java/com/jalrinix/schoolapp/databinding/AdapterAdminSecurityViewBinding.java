/*
 * Binds the adapter_admin_security_view layout, a CardView root, to eight typed child views: an
 * image, a frame, two image buttons and four text views. Both inflate overloads funnel into bind.
 * bind resolves each ID once in a fixed order and either returns a holder whose fields are final
 * and non-null, or throws naming the first view it could not find. The holder keeps no state
 * beyond these references.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.jalrinix.schoolapp.R;

public final class AdapterAdminSecurityViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CircularImageView civPersonImageSecurity;

  @NonNull
  public final FrameLayout flColorStick;

  @NonNull
  public final ImageButton ibEditSecurityDetail;

  @NonNull
  public final ImageButton ibRemoveSecurityDetail;

  @NonNull
  public final TextView tvPersonAddressSecurity;

  @NonNull
  public final TextView tvPersonDateSecurity;

  @NonNull
  public final TextView tvPersonMobSecurity;

  @NonNull
  public final TextView tvPersonNameSecurity;

  /**
   * Private so that bind, which checks every view first, is the only creator.
   */
  private AdapterAdminSecurityViewBinding(@NonNull CardView rootView,
      @NonNull CircularImageView civPersonImageSecurity, @NonNull FrameLayout flColorStick,
      @NonNull ImageButton ibEditSecurityDetail, @NonNull ImageButton ibRemoveSecurityDetail,
      @NonNull TextView tvPersonAddressSecurity, @NonNull TextView tvPersonDateSecurity,
      @NonNull TextView tvPersonMobSecurity, @NonNull TextView tvPersonNameSecurity) {
    this.rootView = rootView;
    this.civPersonImageSecurity = civPersonImageSecurity;
    this.flColorStick = flColorStick;
    this.ibEditSecurityDetail = ibEditSecurityDetail;
    this.ibRemoveSecurityDetail = ibRemoveSecurityDetail;
    this.tvPersonAddressSecurity = tvPersonAddressSecurity;
    this.tvPersonDateSecurity = tvPersonDateSecurity;
    this.tvPersonMobSecurity = tvPersonMobSecurity;
    this.tvPersonNameSecurity = tvPersonNameSecurity;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAdminSecurityViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and false: no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAdminSecurityViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false whatever the argument, so the returned view is the card itself, which
    // bind needs. Attaching is done afterwards by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_admin_security_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAdminSecurityViewBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the view that failed.
    int id;
    // Any null lookup jumps past the constructor to the throw below. For example, if
    // ib_edit_security_detail were absent, the image and color-stick lookups pass, the third
    // fails, and the message names ib_edit_security_detail; the remaining five views are never
    // checked.
    missingId: {
      id = com.jalrinix.vvrs.R.id.civ_person_image_security;
      CircularImageView civPersonImageSecurity = rootView.findViewById(id);
      if (civPersonImageSecurity == null) {
        break missingId;
      }

      // This ID comes from com.jalrinix.schoolapp.R, unlike its neighbours, which use com.jalrinix.vvrs.R.
      id = R.id.fl_color_stick;
      FrameLayout flColorStick = rootView.findViewById(id);
      if (flColorStick == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.ib_edit_security_detail;
      ImageButton ibEditSecurityDetail = rootView.findViewById(id);
      if (ibEditSecurityDetail == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.ib_remove_security_detail;
      ImageButton ibRemoveSecurityDetail = rootView.findViewById(id);
      if (ibRemoveSecurityDetail == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_person_address_security;
      TextView tvPersonAddressSecurity = rootView.findViewById(id);
      if (tvPersonAddressSecurity == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_person_date_security;
      TextView tvPersonDateSecurity = rootView.findViewById(id);
      if (tvPersonDateSecurity == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_person_mob_security;
      TextView tvPersonMobSecurity = rootView.findViewById(id);
      if (tvPersonMobSecurity == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_person_name_security;
      TextView tvPersonNameSecurity = rootView.findViewById(id);
      if (tvPersonNameSecurity == null) {
        break missingId;
      }

      // Reached only with all eight children found; the cast then requires the root to be a
      // CardView or throws ClassCastException.
      return new AdapterAdminSecurityViewBinding((CardView) rootView, civPersonImageSecurity,
          flColorStick, ibEditSecurityDetail, ibRemoveSecurityDetail, tvPersonAddressSecurity,
          tvPersonDateSecurity, tvPersonMobSecurity, tvPersonNameSecurity);
    }
    // The numeric ID is converted to its resource name so the NullPointerException message
    // identifies the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
