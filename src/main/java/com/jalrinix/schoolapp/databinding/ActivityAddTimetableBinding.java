/*
 * Binds the activity_add_timetable layout, where a class spinner and section text sit with two
 * RecyclerViews, an image area and an upload control under a RelativeLayout root. Both inflate
 * variants create the tree and pass its root to bind. bind looks up eight required views in order,
 * wraps the included header in DashboardHeaderBinding, and returns the binding, or throws at the
 * first missing id. The public fields are final and stay tied to that one tree.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityAddTimetableBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout addPic;

  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final Spinner classSpinner;

  /**
   * One of two RecyclerViews in this layout; this binding sets up neither, so each needs its own
   * adapter and layout manager from the caller.
   */
  @NonNull
  public final RecyclerView gridRec;

  @NonNull
  public final ImageView imgPic;

  @NonNull
  public final RecyclerView recImageTimetable;

  @NonNull
  public final TextView sectionText;

  @NonNull
  public final TextView upload;

  private ActivityAddTimetableBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout addPic, @NonNull DashboardHeaderBinding appBar,
      @NonNull Spinner classSpinner, @NonNull RecyclerView gridRec, @NonNull ImageView imgPic,
      @NonNull RecyclerView recImageTimetable, @NonNull TextView sectionText,
      @NonNull TextView upload) {
    this.rootView = rootView;
    this.addPic = addPic;
    this.appBar = appBar;
    this.classSpinner = classSpinner;
    this.gridRec = gridRec;
    this.imgPic = imgPic;
    this.recImageTimetable = recImageTimetable;
    this.sectionText = sectionText;
    this.upload = upload;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddTimetableBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddTimetableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params without
    // attaching the view. The manual addView that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_timetable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddTimetableBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = com.jalrinix.vvrs.R.id.add_pic;
      FrameLayout addPic = rootView.findViewById(id);
      if (addPic == null) {
        break missingId;
      }

      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // Runs only after the app_bar view is found; anything DashboardHeaderBinding.bind throws for
      // the header's own views propagates from here.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      id = com.jalrinix.vvrs.R.id.class_spinner;
      Spinner classSpinner = rootView.findViewById(id);
      if (classSpinner == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.grid_rec;
      RecyclerView gridRec = rootView.findViewById(id);
      if (gridRec == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.img_pic;
      ImageView imgPic = rootView.findViewById(id);
      if (imgPic == null) {
        break missingId;
      }

      // Found by a separate id from grid_rec, so the two lists cannot both resolve to the same
      // view unless the layout gives them the same id.
      id = com.jalrinix.vvrs.R.id.rec_image_timetable;
      RecyclerView recImageTimetable = rootView.findViewById(id);
      if (recImageTimetable == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.section_text;
      TextView sectionText = rootView.findViewById(id);
      if (sectionText == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.upload;
      TextView upload = rootView.findViewById(id);
      if (upload == null) {
        break missingId;
      }

      // Requires the layout's root element to be a RelativeLayout, otherwise the cast throws
      // ClassCastException.
      return new ActivityAddTimetableBinding((RelativeLayout) rootView, addPic, binding_appBar,
          classSpinner, gridRec, imgPic, recImageTimetable, sectionText, upload);
    }
    // id holds the id that failed. For example, if every view up to img_pic is found but
    // rec_image_timetable is absent, the message ends with rec_image_timetable's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
