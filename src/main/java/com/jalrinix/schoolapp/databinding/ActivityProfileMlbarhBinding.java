/*
 * Holds typed references to the views of the activity_profile_mlbarh layout so callers reach them
 * through fields instead of repeated findViewById calls. Both inflate overloads end in bind, which
 * looks up twenty required children by id, wraps the header view in a DashboardHeaderBinding, and
 * passes everything to the private constructor. Every lookup must succeed, or bind throws a
 * NullPointerException naming the first missing id. The root must be a LinearLayout because bind
 * casts it to one.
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

public final class ActivityProfileMlbarhBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView admNo;

  /**
   * Holds the binding built from the header view, not the header view itself; the raw header view
   * is not kept as a separate field.
   */
  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final TextView classSec;

  @NonNull
  public final LinearLayout detailContainer;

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
  public final TextView mailText;

  @NonNull
  public final TextView mname;

  @NonNull
  public final TextView phone;

  @NonNull
  public final RecyclerView recAccountList;

  @NonNull
  public final TextView rollNo;

  @NonNull
  public final TextView tvHouseProfile;

  @NonNull
  public final TextView tvSession;

  @NonNull
  public final TextView tvSiblingAcInfo;

  @NonNull
  public final TextView updateText;

  /**
   * findViewById casts its result to the declared type, so the layout element with this id must be
   * a CircularImageView or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircularImageView userDp;

  @NonNull
  public final TextView userNameProfile;

  /**
   * Private, so instances come only from bind after every null check has passed; no field of a
   * returned binding is null.
   */
  private ActivityProfileMlbarhBinding(@NonNull LinearLayout rootView, @NonNull TextView admNo,
      @NonNull DashboardHeaderBinding appBar, @NonNull TextView classSec,
      @NonNull LinearLayout detailContainer, @NonNull View div, @NonNull View divider,
      @NonNull TextView dobTv, @NonNull TextView fname, @NonNull TextView homeAddress,
      @NonNull TextView homeText, @NonNull TextView mailText, @NonNull TextView mname,
      @NonNull TextView phone, @NonNull RecyclerView recAccountList, @NonNull TextView rollNo,
      @NonNull TextView tvHouseProfile, @NonNull TextView tvSession, @NonNull TextView tvSiblingAcInfo,
      @NonNull TextView updateText, @NonNull CircularImageView userDp,
      @NonNull TextView userNameProfile) {
    this.rootView = rootView;
    this.admNo = admNo;
    this.appBar = appBar;
    this.classSec = classSec;
    this.detailContainer = detailContainer;
    this.div = div;
    this.divider = divider;
    this.dobTv = dobTv;
    this.fname = fname;
    this.homeAddress = homeAddress;
    this.homeText = homeText;
    this.mailText = mailText;
    this.mname = mname;
    this.phone = phone;
    this.recAccountList = recAccountList;
    this.rollNo = rollNo;
    this.tvHouseProfile = tvHouseProfile;
    this.tvSession = tvSession;
    this.tvSiblingAcInfo = tvSiblingAcInfo;
    this.updateText = updateText;
    this.userDp = userDp;
    this.userNameProfile = userNameProfile;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers get the concrete root type
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes get no container to build layout
   * parameters against.
   */
  @NonNull
  public static ActivityProfileMlbarhBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to inflate only so the root's layout parameters are built for it, while
   * attaching is always left to the step below. If attachToParent is true, parent must be non-null
   * because addView is called on it.
   */
  @NonNull
  public static ActivityProfileMlbarhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_profile_mlbarh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws even though the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Accepts a root inflated anywhere, not only by inflate, as long as it contains every required
   * id.
   */
  @NonNull
  public static ActivityProfileMlbarhBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Most ids here come from com.jalrinix.vvrs.R, while the layout and a few ids come from
      // com.jalrinix.schoolapp.R. Both must resolve to the ids actually used in the inflated XML.
      id = com.jalrinix.vvrs.R.id.adm_no;
      // Lookups run in field order and stop at the first failure. For example, if adm_no is found
      // but app_bar is not, the break happens while id holds R.id.app_bar, so the message names
      // app_bar and no later id is checked.
      TextView admNo = rootView.findViewById(id);
      if (admNo == null) {
        break missingId;
      }

      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // The header is bound as soon as it is found, before the remaining lookups; if a later view
      // is missing, this nested binding is dropped along with the partial results.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      id = com.jalrinix.vvrs.R.id.class_sec;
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

      id = com.jalrinix.vvrs.R.id.dob_tv;
      TextView dobTv = rootView.findViewById(id);
      if (dobTv == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.fname;
      TextView fname = rootView.findViewById(id);
      if (fname == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.home_address;
      TextView homeAddress = rootView.findViewById(id);
      if (homeAddress == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.home_text;
      TextView homeText = rootView.findViewById(id);
      if (homeText == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.mail_text;
      TextView mailText = rootView.findViewById(id);
      if (mailText == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.mname;
      TextView mname = rootView.findViewById(id);
      if (mname == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.phone;
      TextView phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rec_account_list;
      RecyclerView recAccountList = rootView.findViewById(id);
      if (recAccountList == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.roll_no;
      TextView rollNo = rootView.findViewById(id);
      if (rollNo == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_house_profile;
      TextView tvHouseProfile = rootView.findViewById(id);
      if (tvHouseProfile == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_session;
      TextView tvSession = rootView.findViewById(id);
      if (tvSession == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_sibling_ac_info;
      TextView tvSiblingAcInfo = rootView.findViewById(id);
      if (tvSiblingAcInfo == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.update_text;
      TextView updateText = rootView.findViewById(id);
      if (updateText == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.user_dp;
      CircularImageView userDp = rootView.findViewById(id);
      if (userDp == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.user_name_profile;
      TextView userNameProfile = rootView.findViewById(id);
      if (userNameProfile == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Each one is non-null here because
      // every failed check above breaks out of the block before this line is reached.
      return new ActivityProfileMlbarhBinding((LinearLayout) rootView, admNo, binding_appBar,
          classSec, detailContainer, div, divider, dobTv, fname, homeAddress, homeText, mailText,
          mname, phone, recAccountList, rollNo, tvHouseProfile, tvSession, tvSiblingAcInfo,
          updateText, userDp, userNameProfile);
    }
    // Reached only through a break. The label and this local share the name missingId without
    // clashing, because labels have their own namespace. getResourceName turns the numeric id into
    // its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
