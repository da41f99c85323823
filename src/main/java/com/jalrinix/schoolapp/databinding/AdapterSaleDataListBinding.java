/*
 * Wraps the card layout adapter_sale_data_list in fifteen typed TextView references for a sale
 * record. inflate creates the tree and passes the root to bind. bind finds each TextView by id
 * and, only if all are present, casts the root to CardView and builds the holder. A missing view
 * stops binding with a NullPointerException naming its id. Callers fill the text fields through
 * the public references.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class AdapterSaleDataListBinding implements ViewBinding {
  /**
   * Returned by getRoot. Unlike the other card layouts, there is no separate public cardView
   * field, so the card is reached only through getRoot.
   */
  @NonNull
  private final CardView rootView;

  /**
   * All fifteen fields are TextViews, and bind looks them up in the alphabetical order in which
   * they are declared.
   */
  @NonNull
  public final TextView tvSaleViewAddress;

  @NonNull
  public final TextView tvSaleViewAmountQuoted;

  @NonNull
  public final TextView tvSaleViewDemo;

  @NonNull
  public final TextView tvSaleViewDirectorContact;

  @NonNull
  public final TextView tvSaleViewEmail;

  @NonNull
  public final TextView tvSaleViewFeedback;

  @NonNull
  public final TextView tvSaleViewLocation;

  @NonNull
  public final TextView tvSaleViewPrincipleContact;

  @NonNull
  public final TextView tvSaleViewReminderDate;

  @NonNull
  public final TextView tvSaleViewSchoolName;

  @NonNull
  public final TextView tvSaleViewSerial;

  @NonNull
  public final TextView tvSaleViewState;

  @NonNull
  public final TextView tvSaleViewStatus;

  @NonNull
  public final TextView tvSaleViewTotalStudent;

  @NonNull
  public final TextView tvSaleViewVisitDate;

  /**
   * Private, so instances come only from bind, after every reference has been found non-null.
   */
  private AdapterSaleDataListBinding(@NonNull CardView rootView,
      @NonNull TextView tvSaleViewAddress, @NonNull TextView tvSaleViewAmountQuoted,
      @NonNull TextView tvSaleViewDemo, @NonNull TextView tvSaleViewDirectorContact,
      @NonNull TextView tvSaleViewEmail, @NonNull TextView tvSaleViewFeedback,
      @NonNull TextView tvSaleViewLocation, @NonNull TextView tvSaleViewPrincipleContact,
      @NonNull TextView tvSaleViewReminderDate, @NonNull TextView tvSaleViewSchoolName,
      @NonNull TextView tvSaleViewSerial, @NonNull TextView tvSaleViewState,
      @NonNull TextView tvSaleViewStatus, @NonNull TextView tvSaleViewTotalStudent,
      @NonNull TextView tvSaleViewVisitDate) {
    this.rootView = rootView;
    this.tvSaleViewAddress = tvSaleViewAddress;
    this.tvSaleViewAmountQuoted = tvSaleViewAmountQuoted;
    this.tvSaleViewDemo = tvSaleViewDemo;
    this.tvSaleViewDirectorContact = tvSaleViewDirectorContact;
    this.tvSaleViewEmail = tvSaleViewEmail;
    this.tvSaleViewFeedback = tvSaleViewFeedback;
    this.tvSaleViewLocation = tvSaleViewLocation;
    this.tvSaleViewPrincipleContact = tvSaleViewPrincipleContact;
    this.tvSaleViewReminderDate = tvSaleViewReminderDate;
    this.tvSaleViewSchoolName = tvSaleViewSchoolName;
    this.tvSaleViewSerial = tvSaleViewSerial;
    this.tvSaleViewState = tvSaleViewState;
    this.tvSaleViewStatus = tvSaleViewStatus;
    this.tvSaleViewTotalStudent = tvSaleViewTotalStudent;
    this.tvSaleViewVisitDate = tvSaleViewVisitDate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSaleDataListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSaleDataListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand, so the view passed to bind is always the card root.
    // A true attachToParent needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.adapter_sale_data_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSaleDataListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; the first missing one is reported below.
    int id;
    // No cast happens before the lookups here, so a missing child is reported before any check of
    // the root's type.
    missingId: {
      // Every id in this binding is read from com.jalrinix.vvrs.R. Each must exist in the inflated
      // layout, or findViewById returns null and binding stops at that view.
      id = com.jalrinix.vvrs.R.id.tv_sale_view_address;
      TextView tvSaleViewAddress = rootView.findViewById(id);
      if (tvSaleViewAddress == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_sale_view_amount_quoted;
      TextView tvSaleViewAmountQuoted = rootView.findViewById(id);
      if (tvSaleViewAmountQuoted == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_sale_view_demo;
      TextView tvSaleViewDemo = rootView.findViewById(id);
      if (tvSaleViewDemo == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_sale_view_director_contact;
      TextView tvSaleViewDirectorContact = rootView.findViewById(id);
      if (tvSaleViewDirectorContact == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_sale_view_email;
      TextView tvSaleViewEmail = rootView.findViewById(id);
      if (tvSaleViewEmail == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_sale_view_feedback;
      TextView tvSaleViewFeedback = rootView.findViewById(id);
      if (tvSaleViewFeedback == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_sale_view_location;
      TextView tvSaleViewLocation = rootView.findViewById(id);
      if (tvSaleViewLocation == null) {
        break missingId;
      }

      // Looked up after tv_sale_view_location and before tv_sale_view_reminder_date. For example,
      // if this view and tv_sale_view_status are both absent, the error names this one, since it
      // comes first alphabetically.
      id = com.jalrinix.vvrs.R.id.tv_sale_view_principle_contact;
      TextView tvSaleViewPrincipleContact = rootView.findViewById(id);
      if (tvSaleViewPrincipleContact == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_sale_view_reminder_date;
      TextView tvSaleViewReminderDate = rootView.findViewById(id);
      if (tvSaleViewReminderDate == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_sale_view_school_name;
      TextView tvSaleViewSchoolName = rootView.findViewById(id);
      if (tvSaleViewSchoolName == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_sale_view_serial;
      TextView tvSaleViewSerial = rootView.findViewById(id);
      if (tvSaleViewSerial == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_sale_view_state;
      TextView tvSaleViewState = rootView.findViewById(id);
      if (tvSaleViewState == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_sale_view_status;
      TextView tvSaleViewStatus = rootView.findViewById(id);
      if (tvSaleViewStatus == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_sale_view_total_student;
      TextView tvSaleViewTotalStudent = rootView.findViewById(id);
      if (tvSaleViewTotalStudent == null) {
        break missingId;
      }

      // This is the last check; passing it means all fifteen views were found.
      id = com.jalrinix.vvrs.R.id.tv_sale_view_visit_date;
      TextView tvSaleViewVisitDate = rootView.findViewById(id);
      if (tvSaleViewVisitDate == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded. A layout whose root is not a
      // CardView therefore fails with ClassCastException only when all fifteen children are
      // present.
      return new AdapterSaleDataListBinding((CardView) rootView, tvSaleViewAddress,
          tvSaleViewAmountQuoted, tvSaleViewDemo, tvSaleViewDirectorContact, tvSaleViewEmail,
          tvSaleViewFeedback, tvSaleViewLocation, tvSaleViewPrincipleContact, tvSaleViewReminderDate,
          tvSaleViewSchoolName, tvSaleViewSerial, tvSaleViewState, tvSaleViewStatus,
          tvSaleViewTotalStudent, tvSaleViewVisitDate);
    }
    // getResourceName turns the numeric id left in id into its full name for the message. For
    // example, a missing tv_sale_view_email is reported by that name with its package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
