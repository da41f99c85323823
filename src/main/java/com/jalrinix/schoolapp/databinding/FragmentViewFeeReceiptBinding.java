/*
 * Binds the fragment_view_fee_receipt layout: a progress bar and a RecyclerView under a
 * RelativeLayout root. Inflation passes the root into bind, which resolves both children by ID in
 * order. If one is absent, it throws an exception that names it. Otherwise it returns an instance
 * holding both views and the root.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class FragmentViewFeeReceiptBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recViewReceipt;

  /**
   * Only bind constructs instances, so all three references point to views that exist.
   */
  private FragmentViewFeeReceiptBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recViewReceipt) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recViewReceipt = recViewReceipt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewFeeReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewFeeReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation means the call returns the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_view_fee_receipt, parent, false);
    if (attachToParent) {
      // Attaches after inflation; attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewFeeReceiptBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block. The code after it reports the ID that was current
    // at the break.
    missingId: {
      id = com.jalrinix.vvrs.R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // Checked only after progressBar is found; an error for rec_view_receipt means the first
      // lookup succeeded.
      id = com.jalrinix.vvrs.R.id.rec_view_receipt;
      RecyclerView recViewReceipt = rootView.findViewById(id);
      if (recViewReceipt == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout.
      return new FragmentViewFeeReceiptBinding((RelativeLayout) rootView, progressBar,
          recViewReceipt);
    }
    // Turns the numeric ID into a readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
