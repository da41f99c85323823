/*
 * Binds the fragment_image_slider layout, whose root must be a RelativeLayout, to four typed
 * fields: three TextViews and a ViewPager. Both inflate overloads build the tree and delegate to
 * bind, which looks the four views up by id and throws a NullPointerException naming the first id
 * it cannot find.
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
import androidx.viewpager.widget.ViewPager;

import com.jalrinix.schoolapp.R;

public final class FragmentImageSliderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView lblCount;

  @NonNull
  public final TextView title;

  @NonNull
  public final ViewPager viewpager;

  private FragmentImageSliderBinding(@NonNull RelativeLayout rootView, @NonNull TextView date,
      @NonNull TextView lblCount, @NonNull TextView title, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.date = date;
    this.lblCount = lblCount;
    this.title = title;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies matching layout params here. The root is added to it solely when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_image_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageSliderBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its id.
    int id;
    // id is updated before each lookup, so the error path names exactly the view that failed.
    // Lookups run date, lbl_count, title, viewpager, so a missing date is reported even when later
    // views are missing too.
    missingId: {
      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.lbl_count;
      TextView lblCount = rootView.findViewById(id);
      if (lblCount == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view passed in is not a RelativeLayout.
      return new FragmentImageSliderBinding((RelativeLayout) rootView, date, lblCount, title,
          viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
