/*
 * Binds an expandable row layout with a LinearLayout root. The root also serves as the titleHolder
 * field, and it contains a content LinearLayout, an icon and two date texts. Both inflate
 * overloads build the layout and pass its root to bind. bind looks up four children by id, reuses
 * the root for titleHolder, and builds the instance, or throws naming the first missing id.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ExpandableTextviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView fromDate;

  @NonNull
  public final ImageView ico;

  /**
   * Refers to the same object as the root, since bind assigns it from rootView instead of looking
   * it up.
   */
  @NonNull
  public final LinearLayout titleHolder;

  @NonNull
  public final TextView toDate;

  private ExpandableTextviewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull TextView fromDate, @NonNull ImageView ico, @NonNull LinearLayout titleHolder,
      @NonNull TextView toDate) {
    this.rootView = rootView;
    this.content = content;
    this.fromDate = fromDate;
    this.ico = ico;
    this.titleHolder = titleHolder;
    this.toDate = toDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandableTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's root; with true it would return the parent, and bind
    // would cast and search the wrong view.
    View root = inflater.inflate(R.layout.expandable_textview, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableTextviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The content id comes from com.payu.ui.R while the date and icon ids come from
      // com.jalrinix.vvrs.R; all must exist in this layout.
      id = com.payu.ui.R.id.content;
      // Lookups run in the order content, from_date, ico, to_date; the first that returns null
      // ends the block with id set to that view's id.
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.from_date;
      TextView fromDate = rootView.findViewById(id);
      if (fromDate == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.ico;
      ImageView ico = rootView.findViewById(id);
      if (ico == null) {
        break missingId;
      }

      // No lookup is made for titleHolder, so it can never be the id reported as missing; the cast
      // throws ClassCastException if the root is not a LinearLayout.
      LinearLayout titleHolder = (LinearLayout) rootView;

      id = com.jalrinix.vvrs.R.id.to_date;
      TextView toDate = rootView.findViewById(id);
      if (toDate == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root and titleHolder arguments are the
      // same LinearLayout.
      return new ExpandableTextviewBinding((LinearLayout) rootView, content, fromDate, ico,
          titleHolder, toDate);
    }
    // id still holds the failed lookup's value, which getResourceName renders as package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
