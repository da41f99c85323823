/*
 * Binds the activity_profile layout, which shows a profile's details, session, header bar and an
 * account list, and exposes each view as a typed final field. The inflate overloads inflate that
 * layout and hand the root to bind, while bind can also be called directly on a view inflated
 * elsewhere. bind walks twenty-eight ids in a fixed order, wraps the app_bar include in a nested
 * DashboardHeaderBinding, and creates the binding only if every view is found. When one is
 * missing, the loop stops at the first gap and a NullPointerException reports that id's resource
 * name, so later gaps stay unreported until the first one is resolved.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.jalrinix.schoolapp.R;

/**
 * The root is a LinearLayout; bind casts to that type, so changing the layout's root element means
 * changing this class too.
 */
public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aadhaarNoText;

  @NonNull
  public final TextView admNo;

  /**
   * A nested binding over the included header, so the header's inner views are reached through
   * appBar rather than fields here.
   */
  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final TextView btChangeSessionProfile;

  @NonNull
  public final TextView casteText;

  @NonNull
  public final TextView classSec;

  @NonNull
  public final LinearLayout detailContainer;

  /**
   * div and divider are typed as plain View, so only View methods such as setVisibility are
   * available on them without a cast.
   */
  @NonNull
  public final View div;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView dobTv;

  @NonNull
  public final TextView fname;

  @NonNull
  public final TextView homeAddress;

  @NonNull
  public final TextView homeText;

  @NonNull
  public final LinearLayout llAadhaarHost;

  @NonNull
  public final TextView mailText;

  @NonNull
  public final TextView mname;

  @NonNull
  public final TextView phone;

  /**
   * Only the RecyclerView reference is held here; its adapter and layout manager have to be set by
   * whoever uses the binding.
   */
  @NonNull
  public final RecyclerView recAccountList;

  @NonNull
  public final TextView religionText;

  @NonNull
  public final TextView rollNo;

  @NonNull
  public final TextView tvSession;

  @NonNull
  public final TextView tvSiblingAcInfo;

  @NonNull
  public final TextView updateText;

  @NonNull
  public final TextView updateTextAadhaarNo;

  @NonNull
  public final TextView updateTextCaste;

  @NonNull
  public final TextView updateTextReligion;

  /**
   * The user_dp id also appears in the admin profile layout; each binding looks it up only inside
   * its own root, so the two never collide.
   */
  @NonNull
  public final CircularImageView userDp;

  @NonNull
  public final TextView userNameProfile;

  /**
   * Private, so an instance only comes from bind after every lookup has succeeded; many parameters
   * share the TextView type, so a swapped argument would still compile.
   */
  private ActivityProfileBinding(@NonNull LinearLayout rootView, @NonNull TextView aadhaarNoText,
      @NonNull TextView admNo, @NonNull DashboardHeaderBinding appBar,
      @NonNull TextView btChangeSessionProfile, @NonNull TextView casteText,
      @NonNull TextView classSec, @NonNull LinearLayout detailContainer, @NonNull View div,
      @NonNull View divider, @NonNull TextView dobTv, @NonNull TextView fname,
      @NonNull TextView homeAddress, @NonNull TextView homeText, @NonNull LinearLayout llAadhaarHost,
      @NonNull TextView mailText, @NonNull TextView mname, @NonNull TextView phone,
      @NonNull RecyclerView recAccountList, @NonNull TextView religionText, @NonNull TextView rollNo,
      @NonNull TextView tvSession, @NonNull TextView tvSiblingAcInfo, @NonNull TextView updateText,
      @NonNull TextView updateTextAadhaarNo, @NonNull TextView updateTextCaste,
      @NonNull TextView updateTextReligion, @NonNull CircularImageView userDp,
      @NonNull TextView userNameProfile) {
    this.rootView = rootView;
    this.aadhaarNoText = aadhaarNoText;
    this.admNo = admNo;
    this.appBar = appBar;
    this.btChangeSessionProfile = btChangeSessionProfile;
    this.casteText = casteText;
    this.classSec = classSec;
    this.detailContainer = detailContainer;
    this.div = div;
    this.divider = divider;
    this.dobTv = dobTv;
    this.fname = fname;
    this.homeAddress = homeAddress;
    this.homeText = homeText;
    this.llAadhaarHost = llAadhaarHost;
    this.mailText = mailText;
    this.mname = mname;
    this.phone = phone;
    this.recAccountList = recAccountList;
    this.religionText = religionText;
    this.rollNo = rollNo;
    this.tvSession = tvSession;
    this.tvSiblingAcInfo = tvSiblingAcInfo;
    this.updateText = updateText;
    this.updateTextAadhaarNo = updateTextAadhaarNo;
    this.updateTextCaste = updateTextCaste;
    this.updateTextReligion = updateTextReligion;
    this.userDp = userDp;
    this.userNameProfile = userNameProfile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root stays detached and gets no layout params from a
    // parent; the caller must attach getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand keeps root as the inflated layout itself, not the
    // parent that LayoutInflater returns when it attaches, so bind searches the correct tree.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Rewritten before every lookup, so after a break it still holds the id of the view that
    // failed.
    int id;
    // The lookups run in alphabetical id order; if both caste_text and phone were absent, the
    // break happens at caste_text and only that name reaches the message.
    missingId: {
      id = R.id.aadhaar_no_text;
      TextView aadhaarNoText = rootView.findViewById(id);
      if (aadhaarNoText == null) {
        break missingId;
      }

      id = R.id.adm_no;
      TextView admNo = rootView.findViewById(id);
      if (admNo == null) {
        break missingId;
      }

      id = R.id.app_bar;
      // Looked up as a plain View because it is an include; its children are resolved by
      // DashboardHeaderBinding.bind on the next step.
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // Wrapping happens before the remaining lookups, so a header missing its own children fails
      // here, even if views later in the list are also missing.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      id = R.id.bt_change_session_profile;
      TextView btChangeSessionProfile = rootView.findViewById(id);
      if (btChangeSessionProfile == null) {
        break missingId;
      }

      id = R.id.caste_text;
      TextView casteText = rootView.findViewById(id);
      if (casteText == null) {
        break missingId;
      }

      id = R.id.class_sec;
      TextView classSec = rootView.findViewById(id);
      if (classSec == null) {
        break missingId;
      }

      id = R.id.detail_container;
      LinearLayout detailContainer = rootView.findViewById(id);
      if (detailContainer == null) {
        break missingId;
      }

      id = R.id.div;
      View div = rootView.findViewById(id);
      if (div == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dob_tv;
      TextView dobTv = rootView.findViewById(id);
      if (dobTv == null) {
        break missingId;
      }

      id = R.id.fname;
      TextView fname = rootView.findViewById(id);
      if (fname == null) {
        break missingId;
      }

      id = R.id.home_address;
      TextView homeAddress = rootView.findViewById(id);
      if (homeAddress == null) {
        break missingId;
      }

      id = R.id.home_text;
      TextView homeText = rootView.findViewById(id);
      if (homeText == null) {
        break missingId;
      }

      id = R.id.ll_aadhaar_host;
      LinearLayout llAadhaarHost = rootView.findViewById(id);
      if (llAadhaarHost == null) {
        break missingId;
      }

      id = R.id.mail_text;
      TextView mailText = rootView.findViewById(id);
      if (mailText == null) {
        break missingId;
      }

      id = R.id.mname;
      TextView mname = rootView.findViewById(id);
      if (mname == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.rec_account_list;
      RecyclerView recAccountList = rootView.findViewById(id);
      if (recAccountList == null) {
        break missingId;
      }

      id = R.id.religion_text;
      TextView religionText = rootView.findViewById(id);
      if (religionText == null) {
        break missingId;
      }

      id = R.id.roll_no;
      TextView rollNo = rootView.findViewById(id);
      if (rollNo == null) {
        break missingId;
      }

      id = R.id.tv_session;
      TextView tvSession = rootView.findViewById(id);
      if (tvSession == null) {
        break missingId;
      }

      id = R.id.tv_sibling_ac_info;
      TextView tvSiblingAcInfo = rootView.findViewById(id);
      if (tvSiblingAcInfo == null) {
        break missingId;
      }

      id = R.id.update_text;
      TextView updateText = rootView.findViewById(id);
      if (updateText == null) {
        break missingId;
      }

      id = R.id.update_text_aadhaar_no;
      TextView updateTextAadhaarNo = rootView.findViewById(id);
      if (updateTextAadhaarNo == null) {
        break missingId;
      }

      id = R.id.update_text_caste;
      TextView updateTextCaste = rootView.findViewById(id);
      if (updateTextCaste == null) {
        break missingId;
      }

      id = R.id.update_text_religion;
      TextView updateTextReligion = rootView.findViewById(id);
      if (updateTextReligion == null) {
        break missingId;
      }

      id = R.id.user_dp;
      CircularImageView userDp = rootView.findViewById(id);
      if (userDp == null) {
        break missingId;
      }

      id = R.id.user_name_profile;
      TextView userNameProfile = rootView.findViewById(id);
      if (userNameProfile == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; because most are TextView,
      // putting two in the wrong order would bind the wrong views without any compile error.
      return new ActivityProfileBinding((LinearLayout) rootView, aadhaarNoText, admNo, binding_appBar,
          btChangeSessionProfile, casteText, classSec, detailContainer, div, divider, dobTv, fname,
          homeAddress, homeText, llAadhaarHost, mailText, mname, phone, recAccountList, religionText,
          rollNo, tvSession, tvSiblingAcInfo, updateText, updateTextAadhaarNo, updateTextCaste,
          updateTextReligion, userDp, userNameProfile);
    }
    // Only reached through a break; getResourceName maps the numeric id to its package:type/name
    // form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
