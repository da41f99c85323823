/*
 * Binds the section update screen: a LinearLayout root with the shared header, a class spinner,
 * two RecyclerViews and two text views. inflate builds the layout and passes its root to bind.
 * bind looks up each child by id in order and either returns an instance holding all six
 * references or throws naming the first id that is absent.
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

public final class ActivityUpdateSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final Spinner classSpin;

  @NonNull
  public final RecyclerView recEditPerformanceTeacher;

  @NonNull
  public final RecyclerView sectionGrid;

  @NonNull
  public final TextView sectionTxt;

  @NonNull
  public final TextView submitUpdatedSection;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * view for null.
   */
  private ActivityUpdateSectionBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull Spinner classSpin,
      @NonNull RecyclerView recEditPerformanceTeacher, @NonNull RecyclerView sectionGrid,
      @NonNull TextView sectionTxt, @NonNull TextView submitUpdatedSection) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.classSpin = classSpin;
    this.recEditPerformanceTeacher = recEditPerformanceTeacher;
    this.sectionGrid = sectionGrid;
    this.sectionTxt = sectionTxt;
    this.submitUpdatedSection = submitUpdatedSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root that bind received. All the child fields live inside it.
    return rootView;
  }

  @NonNull
  public static ActivityUpdateSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to LayoutInflater only for layout params. When attachToParent is true it
    // must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_update_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateSectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching. A failed lookup leaves that id in place for the
    // error message after the block, which is reached only on failure.
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // The header binding is created first. Anything it throws stops bind before class_spin is
      // checked.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      id = com.jalrinix.vvrs.R.id.class_spin;
      Spinner classSpin = rootView.findViewById(id);
      if (classSpin == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rec_edit_performance_teacher;
      RecyclerView recEditPerformanceTeacher = rootView.findViewById(id);
      if (recEditPerformanceTeacher == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.section_grid;
      RecyclerView sectionGrid = rootView.findViewById(id);
      if (sectionGrid == null) {
        break missingId;
      }

      // section_txt and submit_updated_section are both TextViews, but each must be present,
      // because any null lookup aborts the whole bind.
      id = com.jalrinix.vvrs.R.id.section_txt;
      TextView sectionTxt = rootView.findViewById(id);
      if (sectionTxt == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.submit_updated_section;
      TextView submitUpdatedSection = rootView.findViewById(id);
      if (submitUpdatedSection == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child has been found.
      return new ActivityUpdateSectionBinding((LinearLayout) rootView, binding_appBar, classSpin,
          recEditPerformanceTeacher, sectionGrid, sectionTxt, submitUpdatedSection);
    }
    // Example: if section_txt is absent while the four earlier lookups succeed, id holds the
    // section_txt id. The exception reads "Missing required view with ID: " followed by a name
    // ending in id/section_txt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
