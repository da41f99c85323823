/*
 * Gives typed access to the views of the activity_add_live_class_gmeet_other layout: four text
 * inputs, two radio buttons in a radio group, a RecyclerView, a spinner and four text views.
 * Callers either call inflate, which builds the view tree from the layout and hands its root to
 * bind, or call bind directly on an existing tree. bind looks up each required view by id in a
 * fixed order, stops at the first one that is absent, and throws an exception naming that id.
 * Otherwise it passes every view to the private constructor, so a returned binding holds non-null
 * references that are set once and never change.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityAddLiveClassGmeetOtherBinding implements ViewBinding {
  /**
   * The top-level view of the bound tree, kept as the LinearLayout that bind casts to and that
   * getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etLiveClassChapter;

  @NonNull
  public final EditText etLiveClassDuration;

  @NonNull
  public final EditText etLiveClassTopic;

  @NonNull
  public final EditText etLiveClassUrl;

  @NonNull
  public final RadioButton rbAct;

  @NonNull
  public final RadioButton rbInact;

  @NonNull
  public final RecyclerView recLiveClassSection;

  @NonNull
  public final RadioGroup rgStatusGmeet;

  @NonNull
  public final Spinner spinnerLiveClassListTeacher;

  @NonNull
  public final TextView tvLiveClassDate;

  @NonNull
  public final TextView tvLiveClassEndTime;

  @NonNull
  public final TextView tvLiveClassSaveData;

  @NonNull
  public final TextView tvLiveClassTime;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor itself only stores references.
   */
  private ActivityAddLiveClassGmeetOtherBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etLiveClassChapter, @NonNull EditText etLiveClassDuration,
      @NonNull EditText etLiveClassTopic, @NonNull EditText etLiveClassUrl,
      @NonNull RadioButton rbAct, @NonNull RadioButton rbInact,
      @NonNull RecyclerView recLiveClassSection, @NonNull RadioGroup rgStatusGmeet,
      @NonNull Spinner spinnerLiveClassListTeacher, @NonNull TextView tvLiveClassDate,
      @NonNull TextView tvLiveClassEndTime, @NonNull TextView tvLiveClassSaveData,
      @NonNull TextView tvLiveClassTime) {
    this.rootView = rootView;
    this.etLiveClassChapter = etLiveClassChapter;
    this.etLiveClassDuration = etLiveClassDuration;
    this.etLiveClassTopic = etLiveClassTopic;
    this.etLiveClassUrl = etLiveClassUrl;
    this.rbAct = rbAct;
    this.rbInact = rbInact;
    this.recLiveClassSection = recLiveClassSection;
    this.rgStatusGmeet = rgStatusGmeet;
    this.spinnerLiveClassListTeacher = spinnerLiveClassListTeacher;
    this.tvLiveClassDate = tvLiveClassDate;
    this.tvLiveClassEndTime = tvLiveClassEndTime;
    this.tvLiveClassSaveData = tvLiveClassSaveData;
    this.tvLiveClassTime = tvLiveClassTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflated root gets no layout parameters from a container and is not
   * attached anywhere, so the caller must place it.
   */
  @NonNull
  public static ActivityAddLiveClassGmeetOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddLiveClassGmeetOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters that match it, but
    // attachToRoot is fixed at false so the returned view is the layout's own top view rather than
    // the parent; any attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_add_live_class_gmeet_other, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view still throws even though the root has
    // already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAddLiveClassGmeetOtherBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step assigns id before searching, so when a break fires id holds the id that failed;
    // for example, if chapter, duration and topic are found but the URL field is not, id still
    // holds et_live_class_url's value when control leaves the block.
    missingId: {
      // Ids here come from com.jalrinix.vvrs.R while the layout is inflated from com.jalrinix.schoolapp.R,
      // so both resource classes must agree on these ids or lookups return null.
      id = com.jalrinix.vvrs.R.id.et_live_class_chapter;
      EditText etLiveClassChapter = rootView.findViewById(id);
      if (etLiveClassChapter == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.et_live_class_duration;
      EditText etLiveClassDuration = rootView.findViewById(id);
      if (etLiveClassDuration == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.et_live_class_topic;
      EditText etLiveClassTopic = rootView.findViewById(id);
      if (etLiveClassTopic == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.et_live_class_url;
      EditText etLiveClassUrl = rootView.findViewById(id);
      if (etLiveClassUrl == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rb_act;
      RadioButton rbAct = rootView.findViewById(id);
      if (rbAct == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rb_inact;
      RadioButton rbInact = rootView.findViewById(id);
      if (rbInact == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rec_live_class_section;
      RecyclerView recLiveClassSection = rootView.findViewById(id);
      if (recLiveClassSection == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rg_status_gmeet;
      RadioGroup rgStatusGmeet = rootView.findViewById(id);
      if (rgStatusGmeet == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_live_class_list_teacher;
      Spinner spinnerLiveClassListTeacher = rootView.findViewById(id);
      if (spinnerLiveClassListTeacher == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_live_class_date;
      TextView tvLiveClassDate = rootView.findViewById(id);
      if (tvLiveClassDate == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_live_class_end_time;
      TextView tvLiveClassEndTime = rootView.findViewById(id);
      if (tvLiveClassEndTime == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_live_class_save_data;
      TextView tvLiveClassSaveData = rootView.findViewById(id);
      if (tvLiveClassSaveData == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_live_class_time;
      TextView tvLiveClassTime = rootView.findViewById(id);
      if (tvLiveClassTime == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the cast throws ClassCastException if the
      // root given to bind is not a LinearLayout.
      return new ActivityAddLiveClassGmeetOtherBinding((LinearLayout) rootView, etLiveClassChapter,
          etLiveClassDuration, etLiveClassTopic, etLiveClassUrl, rbAct, rbInact,
          recLiveClassSection, rgStatusGmeet, spinnerLiveClassListTeacher, tvLiveClassDate,
          tvLiveClassEndTime, tvLiveClassSaveData, tvLiveClassTime);
    }
    // Reached only after a break; getResourceName turns the numeric id into its package:type/entry
    // name, so in the case above the message ends in id/et_live_class_url.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is unchecked and happens at bind time, so callers never get a binding that has a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
