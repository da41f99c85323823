/*
 * Binds the house-colour update screen: a LinearLayout root holding the shared header, a class
 * spinner, two RecyclerViews and a submit text view. inflate creates the layout and hands its root
 * to bind. bind then finds each child by id in a fixed order and either returns an instance
 * holding all of them or throws with the resource name of the first id it could not find.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityUpdateHouseColorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final Spinner classSpin;

  @NonNull
  public final RecyclerView recStudentUpdateHouseColor;

  @NonNull
  public final RecyclerView sectionGrid;

  @NonNull
  public final TextView submitHouseColor;

  /**
   * Only bind calls this, and only after every lookup succeeded, so no field is ever null.
   */
  private ActivityUpdateHouseColorBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull Spinner classSpin,
      @NonNull RecyclerView recStudentUpdateHouseColor, @NonNull RecyclerView sectionGrid,
      @NonNull TextView submitHouseColor) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.classSpin = classSpin;
    this.recStudentUpdateHouseColor = recStudentUpdateHouseColor;
    this.sectionGrid = sectionGrid;
    this.submitHouseColor = submitHouseColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateHouseColorBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent and is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateHouseColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout params. Attaching is done by addView, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_update_house_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateHouseColorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it names the view that was not found. The
    // code after this block runs only in that failure case.
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // The header is turned into a nested binding before the remaining ids are looked up.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      id = com.jalrinix.vvrs.R.id.class_spin;
      Spinner classSpin = rootView.findViewById(id);
      if (classSpin == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rec_student_update_house_color;
      RecyclerView recStudentUpdateHouseColor = rootView.findViewById(id);
      if (recStudentUpdateHouseColor == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.section_grid;
      RecyclerView sectionGrid = rootView.findViewById(id);
      if (sectionGrid == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.submit_house_color;
      TextView submitHouseColor = rootView.findViewById(id);
      if (submitHouseColor == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here. Passing bind the root of a different layout type
      // ends in a ClassCastException.
      return new ActivityUpdateHouseColorBinding((LinearLayout) rootView, binding_appBar, classSpin,
          recStudentUpdateHouseColor, sectionGrid, submitHouseColor);
    }
    // Example: if section_grid is missing, the header, class_spin and
    // rec_student_update_house_color are found first. id then still holds the section_grid id, and
    // the thrown message ends with a resource name ending in id/section_grid.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
