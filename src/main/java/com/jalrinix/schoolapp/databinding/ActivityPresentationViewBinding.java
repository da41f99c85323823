/*
 * Wraps the activity_presentation_view layout so callers get typed references to its header, image
 * pager, arrow and map images, header and footer containers and slide counter texts instead of
 * calling findViewById themselves. Both inflate overloads lead into bind, and an already inflated
 * view can also be passed straight to bind. bind looks up each required id in a fixed order and
 * wraps the included header with DashboardHeaderBinding.bind. It builds the object only when every
 * lookup succeeds; the first missing id ends the call with a NullPointerException naming that
 * resource.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;
import com.jalrinix.schoolapp.widget.CustomViewPager;

/**
 * Every field is final and set once in the constructor, so the references never change for the
 * life of a binding.
 */
public final class ActivityPresentationViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding rather than a raw view, so the header's own child views are reached through
   * this object.
   */
  @NonNull
  public final DashboardHeaderBinding activityHeader;

  @NonNull
  public final CustomViewPager imagePager;

  @NonNull
  public final ImageView ivLeftArrow;

  @NonNull
  public final ImageView ivPresntationMap;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final RelativeLayout tvFooterPresentation;

  @NonNull
  public final LinearLayout tvHeaderPresentation;

  @NonNull
  public final TextView tvSlideCurrentPosition;

  @NonNull
  public final TextView tvSlideMaxCount;

  /**
   * Private, so bind is the only way to get an instance, and an instance exists only after all
   * lookups have passed.
   */
  private ActivityPresentationViewBinding(@NonNull RelativeLayout rootView,
      @NonNull DashboardHeaderBinding activityHeader, @NonNull CustomViewPager imagePager,
      @NonNull ImageView ivLeftArrow, @NonNull ImageView ivPresntationMap,
      @NonNull ImageView ivRightArrow, @NonNull RelativeLayout tvFooterPresentation,
      @NonNull LinearLayout tvHeaderPresentation, @NonNull TextView tvSlideCurrentPosition,
      @NonNull TextView tvSlideMaxCount) {
    this.rootView = rootView;
    this.activityHeader = activityHeader;
    this.imagePager = imagePager;
    this.ivLeftArrow = ivLeftArrow;
    this.ivPresntationMap = ivPresntationMap;
    this.ivRightArrow = ivRightArrow;
    this.tvFooterPresentation = tvFooterPresentation;
    this.tvHeaderPresentation = tvHeaderPresentation;
    this.tvSlideCurrentPosition = tvSlideCurrentPosition;
    this.tvSlideMaxCount = tvSlideMaxCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPresentationViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is left detached with no parent layout params;
    // the caller must place getRoot() into a hierarchy itself, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPresentationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false and adds the view by hand, so the value passed to bind is the
    // layout's own root and not the parent that LayoutInflater returns when asked to attach; the
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_presentation_view, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPresentationViewBinding bind(@NonNull View rootView) {
    // Holds the id being tried, so after a break it names exactly the view that was not found.
    int id;
    // A break anywhere in this labeled block skips the return and falls through to the error path
    // below.
    missingId: {
      View activity_header;
      id = R.id.activity_header;
      activity_header = rootView.findViewById(id);
      if (activity_header == null) {
        break missingId;
      }
      // DashboardHeaderBinding.bind does its own lookups inside the header view and can fail on
      // its own missing children.
      DashboardHeaderBinding binding_activityHeader = DashboardHeaderBinding.bind(activity_header);

      id = R.id.image_pager;
      CustomViewPager imagePager = rootView.findViewById(id);
      if (imagePager == null) {
        break missingId;
      }

      id = R.id.iv_left_arrow;
      ImageView ivLeftArrow = rootView.findViewById(id);
      if (ivLeftArrow == null) {
        break missingId;
      }

      id = R.id.iv_presntation_map;
      ImageView ivPresntationMap = rootView.findViewById(id);
      if (ivPresntationMap == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = rootView.findViewById(id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.tv_footer_presentation;
      RelativeLayout tvFooterPresentation = rootView.findViewById(id);
      if (tvFooterPresentation == null) {
        break missingId;
      }

      id = R.id.tv_header_presentation;
      LinearLayout tvHeaderPresentation = rootView.findViewById(id);
      if (tvHeaderPresentation == null) {
        break missingId;
      }

      id = R.id.tv_slide_current_position;
      TextView tvSlideCurrentPosition = rootView.findViewById(id);
      if (tvSlideCurrentPosition == null) {
        break missingId;
      }

      id = R.id.tv_slide_max_count;
      TextView tvSlideMaxCount = rootView.findViewById(id);
      if (tvSlideMaxCount == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a root view of any other type fails here with a
      // ClassCastException.
      return new ActivityPresentationViewBinding((RelativeLayout) rootView, binding_activityHeader,
          imagePager, ivLeftArrow, ivPresntationMap, ivRightArrow, tvFooterPresentation,
          tvHeaderPresentation, tvSlideCurrentPosition, tvSlideMaxCount);
    }
    // getResourceName turns the numeric id into a readable package:type/name string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
