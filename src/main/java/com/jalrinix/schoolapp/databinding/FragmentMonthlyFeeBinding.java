/*
 * Binds the fragment_monthly_fee layout, rooted at a RelativeLayout, to six typed views: two
 * LinearLayouts, a Spinner, a RecyclerView and two TextViews. The inflate overloads create the
 * view tree and call bind, and bind can also wrap a tree inflated elsewhere. Each field is final
 * and non-null, set once from bind's lookups.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class FragmentMonthlyFeeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * dataHost and layTotal are typed as LinearLayout, so the views with these ids must be
   * LinearLayouts or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout dataHost;

  @NonNull
  public final LinearLayout layTotal;

  @NonNull
  public final Spinner monthSpinner;

  @NonNull
  public final RecyclerView recFee;

  @NonNull
  public final TextView totalAmount;

  @NonNull
  public final TextView tvNoData;

  private FragmentMonthlyFeeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dataHost, @NonNull LinearLayout layTotal,
      @NonNull Spinner monthSpinner, @NonNull RecyclerView recFee, @NonNull TextView totalAmount,
      @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.dataHost = dataHost;
    this.layTotal = layTotal;
    this.monthSpinner = monthSpinner;
    this.recFee = recFee;
    this.totalAmount = totalAmount;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMonthlyFeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMonthlyFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_monthly_fee, parent, false);
    // A true attachToParent needs a non-null parent, because parent.addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMonthlyFeeBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its id.
    int id;
    // A failed lookup breaks out with id still set to that view's id and skips construction.
    // Example: a tree lacking month_spinner passes the data_host and lay_total checks, then breaks
    // with id equal to R.id.month_spinner.
    missingId: {
      id = R.id.data_host;
      LinearLayout dataHost = rootView.findViewById(id);
      if (dataHost == null) {
        break missingId;
      }

      id = R.id.lay_total;
      LinearLayout layTotal = rootView.findViewById(id);
      if (layTotal == null) {
        break missingId;
      }

      id = R.id.month_spinner;
      Spinner monthSpinner = rootView.findViewById(id);
      if (monthSpinner == null) {
        break missingId;
      }

      id = R.id.rec_fee;
      RecyclerView recFee = rootView.findViewById(id);
      if (recFee == null) {
        break missingId;
      }

      id = R.id.total_amount;
      TextView totalAmount = rootView.findViewById(id);
      if (totalAmount == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      return new FragmentMonthlyFeeBinding((RelativeLayout) rootView, dataHost, layTotal,
          monthSpinner, recFee, totalAmount, tvNoData);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
