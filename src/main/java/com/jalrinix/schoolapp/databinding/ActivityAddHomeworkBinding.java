/*
 * Wraps the activity_add_homework layout, exposing its picture frame and image, header include,
 * two spinners, detail field, two recycler views and its section views as typed fields. inflate
 * builds the tree and passes its root to bind, which checks the fifteen required views in field
 * order and only then runs the private constructor. The first absent view aborts the whole bind,
 * so callers never see a partly filled instance. Each field is final and set once, so any change
 * to these views in the layout needs the matching lookup kept in step.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityAddHomeworkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up first in bind, so if several views are missing the exception names add_pic before
   * any later one.
   */
  @NonNull
  public final FrameLayout addPic;

  /**
   * Holds the nested header binding; the outer lookup only confirms that the app_bar view exists
   * before it is wrapped.
   */
  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final TextView assignHomework;

  @NonNull
  public final Spinner classSpinner;

  @NonNull
  public final Spinner classSpinner2;

  @NonNull
  public final EditText etDetail;

  @NonNull
  public final RecyclerView gridRec;

  @NonNull
  public final ImageView imgPic;

  @NonNull
  public final RecyclerView recHomeworkFile;

  /**
   * sectA, sectB, sectC and sectNa are four separate required views; removing any one of them from
   * the layout makes bind fail even if the others are present.
   */
  @NonNull
  public final TextView sectA;

  @NonNull
  public final TextView sectB;

  @NonNull
  public final TextView sectC;

  @NonNull
  public final TextView sectNa;

  /**
   * The lookup result is cast on assignment, so if the view under section_host is not a
   * LinearLayout, bind throws ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final LinearLayout sectionHost;

  @NonNull
  public final TextView sectionText;

  private ActivityAddHomeworkBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout addPic, @NonNull DashboardHeaderBinding appBar,
      @NonNull TextView assignHomework, @NonNull Spinner classSpinner,
      @NonNull Spinner classSpinner2, @NonNull EditText etDetail, @NonNull RecyclerView gridRec,
      @NonNull ImageView imgPic, @NonNull RecyclerView recHomeworkFile, @NonNull TextView sectA,
      @NonNull TextView sectB, @NonNull TextView sectC, @NonNull TextView sectNa,
      @NonNull LinearLayout sectionHost, @NonNull TextView sectionText) {
    this.rootView = rootView;
    this.addPic = addPic;
    this.appBar = appBar;
    this.assignHomework = assignHomework;
    this.classSpinner = classSpinner;
    this.classSpinner2 = classSpinner2;
    this.etDetail = etDetail;
    this.gridRec = gridRec;
    this.imgPic = imgPic;
    this.recHomeworkFile = recHomeworkFile;
    this.sectA = sectA;
    this.sectB = sectB;
    this.sectC = sectC;
    this.sectNa = sectNa;
    this.sectionHost = sectionHost;
    this.sectionText = sectionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, root layout params from XML are dropped until the caller adds the root to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens afterwards and only when asked,
    // so a null parent is allowed only with attachToParent false.
    View root = inflater.inflate(R.layout.activity_add_homework, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddHomeworkBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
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
      // Reached only after app_bar was found, so the header bind is never handed null.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      // ids from com.jalrinix.vvrs.R are mixed with com.jalrinix.schoolapp.R ids; each must match an id
      // actually present in the inflated layout.
      id = com.jalrinix.vvrs.R.id.assign_homework;
      TextView assignHomework = rootView.findViewById(id);
      if (assignHomework == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.class_spinner;
      Spinner classSpinner = rootView.findViewById(id);
      if (classSpinner == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.class_spinner2;
      Spinner classSpinner2 = rootView.findViewById(id);
      if (classSpinner2 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.et_detail;
      EditText etDetail = rootView.findViewById(id);
      if (etDetail == null) {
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

      id = com.jalrinix.vvrs.R.id.rec_homework_file;
      RecyclerView recHomeworkFile = rootView.findViewById(id);
      if (recHomeworkFile == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.sect_a;
      TextView sectA = rootView.findViewById(id);
      if (sectA == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.sect_b;
      TextView sectB = rootView.findViewById(id);
      if (sectB == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.sect_c;
      TextView sectC = rootView.findViewById(id);
      if (sectC == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.sect_na;
      TextView sectNa = rootView.findViewById(id);
      if (sectNa == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.section_host;
      LinearLayout sectionHost = rootView.findViewById(id);
      if (sectionHost == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.section_text;
      TextView sectionText = rootView.findViewById(id);
      if (sectionText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; swapping two of the same type, such as
      // sectA and sectB or the two spinners, would still compile but bind the wrong views.
      return new ActivityAddHomeworkBinding((RelativeLayout) rootView, addPic, binding_appBar,
          assignHomework, classSpinner, classSpinner2, etDetail, gridRec, imgPic, recHomeworkFile,
          sectA, sectB, sectC, sectNa, sectionHost, sectionText);
    }
    // With fifteen lookups, id names whichever one failed first: a layout lacking both sect_c and
    // section_text reports sect_c, because the block exits at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
