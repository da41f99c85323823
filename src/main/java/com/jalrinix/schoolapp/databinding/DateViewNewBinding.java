/*
 * Binds the date_view_new layout: a RelativeLayout root holding a date_text TextView, a
 * disable_view View and a today_mark View. inflate builds the layout and passes it to bind. bind
 * looks up the children in that order and throws, naming the first id it cannot find. A returned
 * binding therefore always has every field set, and its root is reachable both through getRoot and
 * through the public root field.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class DateViewNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final View disableView;

  /**
   * The same object as rootView, obtained by cast, so it has no id lookup and cannot cause a
   * missing-id failure.
   */
  @NonNull
  public final RelativeLayout root;

  /**
   * Typed as plain View, so any view class carrying today_mark satisfies the lookup.
   */
  @NonNull
  public final View todayMark;

  private DateViewNewBinding(@NonNull RelativeLayout rootView, @NonNull TextView dateText,
      @NonNull View disableView, @NonNull RelativeLayout root, @NonNull View todayMark) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.disableView = disableView;
    this.root = root;
    this.todayMark = todayMark;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateViewNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DateViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets how the root's layout params are resolved; attaching is manual and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.date_view_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateViewNewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // A break from this block reaches the throw after it, with id holding the most recent failed
    // lookup.
    missingId: {
      id = com.jalrinix.vvrs.R.id.date_text;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.disable_view;
      View disableView = rootView.findViewById(id);
      if (disableView == null) {
        break missingId;
      }

      // Cast before today_mark is checked, so a wrongly typed root fails here with
      // ClassCastException before any missing-id report.
      RelativeLayout root = (RelativeLayout) rootView;


      id = R.id.today_mark;
      View todayMark = rootView.findViewById(id);
      if (todayMark == null) {
        break missingId;
      }

      return new DateViewNewBinding((RelativeLayout) rootView, dateText, disableView, root,
          todayMark);
    }
    // For example, with date_text present but disable_view absent, the lookups stop there and
    // disable_view's resource name is reported; today_mark is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
