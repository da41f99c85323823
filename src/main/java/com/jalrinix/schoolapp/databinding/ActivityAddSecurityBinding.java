/*
 * Inflates the activity_add_security layout and collects a circular image view, three text fields
 * and a submit text view into final fields. The inflate overloads inflate without attaching, add
 * the root to a parent only when asked, and then hand the root to bind. bind resolves five ids in
 * order and calls the private constructor only once all of them are present.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.jalrinix.schoolapp.R;

public final class ActivityAddSecurityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularImageView civAddImage;

  @NonNull
  public final EditText etSecurityAddress;

  @NonNull
  public final EditText etSecurityName;

  @NonNull
  public final EditText etSecurityPhone;

  @NonNull
  public final TextView tvSubmitInfo;

  /**
   * Only bind calls this, after checking each view for null, so the public fields are never null.
   */
  private ActivityAddSecurityBinding(@NonNull LinearLayout rootView,
      @NonNull CircularImageView civAddImage, @NonNull EditText etSecurityAddress,
      @NonNull EditText etSecurityName, @NonNull EditText etSecurityPhone,
      @NonNull TextView tvSubmitInfo) {
    this.rootView = rootView;
    this.civAddImage = civAddImage;
    this.etSecurityAddress = etSecurityAddress;
    this.etSecurityName = etSecurityName;
    this.etSecurityPhone = etSecurityPhone;
    this.tvSubmitInfo = tvSubmitInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used here only for layout params. With attachToParent true and a null
    // parent, the next addView throws.
    View root = inflater.inflate(R.layout.activity_add_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing required view; ids are looked up from the
   * com.jalrinix.vvrs R class while inflation uses com.jalrinix.schoolapp R, so both must refer to the
   * same generated ids.
   */
  @NonNull
  public static ActivityAddSecurityBinding bind(@NonNull View rootView) {
    // On the first view not found, leaves the block with its id in "id".
    int id;
    missingId: {
      // The order of these lookups decides which id the error names when several are absent:
      // civ_add_image is checked first and tv_submit_info last.
      id = com.jalrinix.vvrs.R.id.civ_add_image;
      CircularImageView civAddImage = rootView.findViewById(id);
      if (civAddImage == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.et_security_address;
      EditText etSecurityAddress = rootView.findViewById(id);
      if (etSecurityAddress == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.et_security_name;
      EditText etSecurityName = rootView.findViewById(id);
      if (etSecurityName == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.et_security_phone;
      EditText etSecurityPhone = rootView.findViewById(id);
      if (etSecurityPhone == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_submit_info;
      TextView tvSubmitInfo = rootView.findViewById(id);
      if (tvSubmitInfo == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException rather than
      // producing the missing-view error.
      return new ActivityAddSecurityBinding((LinearLayout) rootView, civAddImage,
          etSecurityAddress, etSecurityName, etSecurityPhone, tvSubmitInfo);
    }
    // If id is not a known resource, getResourceName throws Resources.NotFoundException before the
    // NullPointerException can be built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
