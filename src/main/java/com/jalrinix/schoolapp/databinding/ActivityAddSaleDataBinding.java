/*
 * Inflates the activity_add_sale_data layout and collects its header, nine text fields, two radio
 * buttons, two spinners and three text views into one object of final fields. Both inflate
 * overloads end in bind, which looks up seventeen ids in a fixed order. If all are present, bind
 * builds the object through the private constructor; otherwise it throws, naming the first id it
 * could not find. bind can also be called on a tree inflated elsewhere, as long as that tree's
 * root is a LinearLayout that holds every one of those ids. All fields are final, so an instance
 * stays tied to the one tree it was built from.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityAddSaleDataBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and handed out only through getRoot. Its type is
   * LinearLayout because bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested header binding built from the view found under app_bar rather than the view
   * itself, so header children are reached through that binding.
   */
  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final EditText etSaleAddress;

  @NonNull
  public final EditText etSaleAmountQuoted;

  @NonNull
  public final EditText etSaleDirectorContact;

  @NonNull
  public final EditText etSaleFeedback;

  @NonNull
  public final EditText etSaleLocation;

  @NonNull
  public final EditText etSalePrincipleContact;

  @NonNull
  public final EditText etSaleSchoolEmail;

  @NonNull
  public final EditText etSaleSchoolName;

  @NonNull
  public final EditText etSaleTotalStudent;

  @NonNull
  public final RadioButton rbSaleDemoNo;

  @NonNull
  public final RadioButton rbSaleDemoYes;

  @NonNull
  public final Spinner spinnerSaleDataState;

  @NonNull
  public final Spinner spinnerSaleDataStatus;

  @NonNull
  public final TextView tvSaleReminderDate;

  @NonNull
  public final TextView tvSaleSaveData;

  @NonNull
  public final TextView tvSaleVisitedDate;

  /**
   * Private, so bind is the only way to get an instance, and every view stored here has passed
   * bind's null check first.
   */
  private ActivityAddSaleDataBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull EditText etSaleAddress,
      @NonNull EditText etSaleAmountQuoted, @NonNull EditText etSaleDirectorContact,
      @NonNull EditText etSaleFeedback, @NonNull EditText etSaleLocation,
      @NonNull EditText etSalePrincipleContact, @NonNull EditText etSaleSchoolEmail,
      @NonNull EditText etSaleSchoolName, @NonNull EditText etSaleTotalStudent,
      @NonNull RadioButton rbSaleDemoNo, @NonNull RadioButton rbSaleDemoYes,
      @NonNull Spinner spinnerSaleDataState, @NonNull Spinner spinnerSaleDataStatus,
      @NonNull TextView tvSaleReminderDate, @NonNull TextView tvSaleSaveData,
      @NonNull TextView tvSaleVisitedDate) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.etSaleAddress = etSaleAddress;
    this.etSaleAmountQuoted = etSaleAmountQuoted;
    this.etSaleDirectorContact = etSaleDirectorContact;
    this.etSaleFeedback = etSaleFeedback;
    this.etSaleLocation = etSaleLocation;
    this.etSalePrincipleContact = etSalePrincipleContact;
    this.etSaleSchoolEmail = etSaleSchoolEmail;
    this.etSaleSchoolName = etSaleSchoolName;
    this.etSaleTotalStudent = etSaleTotalStudent;
    this.rbSaleDemoNo = rbSaleDemoNo;
    this.rbSaleDemoYes = rbSaleDemoYes;
    this.spinnerSaleDataState = spinnerSaleDataState;
    this.spinnerSaleDataStatus = spinnerSaleDataStatus;
    this.tvSaleReminderDate = tvSaleReminderDate;
    this.tvSaleSaveData = tvSaleSaveData;
    this.tvSaleVisitedDate = tvSaleVisitedDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddSaleDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout root gets no layout params from a container. attachToParent
    // must stay false here, because the other overload would otherwise call addView on the null
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddSaleDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root itself and not the parent,
    // and bind receives the right view. A non-null parent only supplies layout params, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_add_sale_data, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddSaleDataBinding bind(@NonNull View rootView) {
    // On the first view not found, leaves the block with its id in "id".
    int id;
    missingId: {
      // Views are checked in field order, so when several are absent the error names the earliest.
      // For example, with both et_sale_feedback and tv_sale_visited_date gone, only
      // et_sale_feedback is reported.
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // Any exception from the nested header bind propagates as it is and stops the later lookups,
      // instead of going through the missing-id message below.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      id = R.id.et_sale_address;
      EditText etSaleAddress = rootView.findViewById(id);
      if (etSaleAddress == null) {
        break missingId;
      }

      id = R.id.et_sale_amount_quoted;
      EditText etSaleAmountQuoted = rootView.findViewById(id);
      if (etSaleAmountQuoted == null) {
        break missingId;
      }

      id = R.id.et_sale_director_contact;
      EditText etSaleDirectorContact = rootView.findViewById(id);
      if (etSaleDirectorContact == null) {
        break missingId;
      }

      id = R.id.et_sale_feedback;
      EditText etSaleFeedback = rootView.findViewById(id);
      if (etSaleFeedback == null) {
        break missingId;
      }

      id = R.id.et_sale_location;
      EditText etSaleLocation = rootView.findViewById(id);
      if (etSaleLocation == null) {
        break missingId;
      }

      id = R.id.et_sale_principle_contact;
      EditText etSalePrincipleContact = rootView.findViewById(id);
      if (etSalePrincipleContact == null) {
        break missingId;
      }

      id = R.id.et_sale_school_email;
      EditText etSaleSchoolEmail = rootView.findViewById(id);
      if (etSaleSchoolEmail == null) {
        break missingId;
      }

      id = R.id.et_sale_school_name;
      EditText etSaleSchoolName = rootView.findViewById(id);
      if (etSaleSchoolName == null) {
        break missingId;
      }

      id = R.id.et_sale_total_student;
      EditText etSaleTotalStudent = rootView.findViewById(id);
      if (etSaleTotalStudent == null) {
        break missingId;
      }

      id = R.id.rb_sale_demo_no;
      RadioButton rbSaleDemoNo = rootView.findViewById(id);
      if (rbSaleDemoNo == null) {
        break missingId;
      }

      id = R.id.rb_sale_demo_yes;
      RadioButton rbSaleDemoYes = rootView.findViewById(id);
      if (rbSaleDemoYes == null) {
        break missingId;
      }

      id = R.id.spinner_sale_data_state;
      Spinner spinnerSaleDataState = rootView.findViewById(id);
      if (spinnerSaleDataState == null) {
        break missingId;
      }

      id = R.id.spinner_sale_data_status;
      Spinner spinnerSaleDataStatus = rootView.findViewById(id);
      if (spinnerSaleDataStatus == null) {
        break missingId;
      }

      id = R.id.tv_sale_reminder_date;
      TextView tvSaleReminderDate = rootView.findViewById(id);
      if (tvSaleReminderDate == null) {
        break missingId;
      }

      id = R.id.tv_sale_save_data;
      TextView tvSaleSaveData = rootView.findViewById(id);
      if (tvSaleSaveData == null) {
        break missingId;
      }

      id = R.id.tv_sale_visited_date;
      TextView tvSaleVisitedDate = rootView.findViewById(id);
      if (tvSaleVisitedDate == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the tree's root is not a LinearLayout, even when
      // every id was found.
      return new ActivityAddSaleDataBinding((LinearLayout) rootView, binding_appBar, etSaleAddress,
          etSaleAmountQuoted, etSaleDirectorContact, etSaleFeedback, etSaleLocation,
          etSalePrincipleContact, etSaleSchoolEmail, etSaleSchoolName, etSaleTotalStudent,
          rbSaleDemoNo, rbSaleDemoYes, spinnerSaleDataState, spinnerSaleDataStatus,
          tvSaleReminderDate, tvSaleSaveData, tvSaleVisitedDate);
    }
    // Reached only by a break, so id still holds the lookup that returned null. getResourceName
    // gives the full package:type/name form, so the message ends in something like
    // id/et_sale_address.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
