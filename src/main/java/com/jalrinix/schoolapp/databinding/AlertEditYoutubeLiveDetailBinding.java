/*
 * Exposes the nine child views of a scrolling form as typed public fields: two text inputs, two
 * radio buttons, a list, a spinner and three text views. inflate creates the tree and passes it to
 * bind, and bind can also be called on a tree that already exists. Either way the lookups run in
 * one fixed order, and the constructor runs only after all nine are found, so a binding never
 * holds a null field.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class AlertEditYoutubeLiveDetailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText etLiveClassSubjectUpdate;

  @NonNull
  public final EditText etLiveClassUrlUpdate;

  @NonNull
  public final RadioButton rbActView;

  @NonNull
  public final RadioButton rbInactView;

  @NonNull
  public final RecyclerView recLiveClassSectionUpdate;

  @NonNull
  public final Spinner spinnerLiveClassListTeacherUpdate;

  @NonNull
  public final TextView tvLiveClassDateUpdate;

  @NonNull
  public final TextView tvLiveClassSaveDataUpdate;

  @NonNull
  public final TextView tvLiveClassTimeUpdate;

  /**
   * Private, so the only way to get an instance is through bind, which supplies views that were
   * all found under the same root.
   */
  private AlertEditYoutubeLiveDetailBinding(@NonNull ScrollView rootView,
      @NonNull EditText etLiveClassSubjectUpdate, @NonNull EditText etLiveClassUrlUpdate,
      @NonNull RadioButton rbActView, @NonNull RadioButton rbInactView,
      @NonNull RecyclerView recLiveClassSectionUpdate,
      @NonNull Spinner spinnerLiveClassListTeacherUpdate,
      @NonNull TextView tvLiveClassDateUpdate, @NonNull TextView tvLiveClassSaveDataUpdate,
      @NonNull TextView tvLiveClassTimeUpdate) {
    this.rootView = rootView;
    this.etLiveClassSubjectUpdate = etLiveClassSubjectUpdate;
    this.etLiveClassUrlUpdate = etLiveClassUrlUpdate;
    this.rbActView = rbActView;
    this.rbInactView = rbInactView;
    this.recLiveClassSectionUpdate = recLiveClassSectionUpdate;
    this.spinnerLiveClassListTeacherUpdate = spinnerLiveClassListTeacherUpdate;
    this.tvLiveClassDateUpdate = tvLiveClassDateUpdate;
    this.tvLiveClassSaveDataUpdate = tvLiveClassSaveDataUpdate;
    this.tvLiveClassTimeUpdate = tvLiveClassTimeUpdate;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertEditYoutubeLiveDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertEditYoutubeLiveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lets the inflater pick suitable layout params, and the false flag leaves the view
    // detached. It is added just below only when attachToParent is true, and a null parent then
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.alert_edit_youtube_live_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertEditYoutubeLiveDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // id is reassigned before each lookup so that after a break it names the failed one. If a
    // layout lacks both tv_live_class_date_update and tv_live_class_time_update, the date id is
    // reported because it is searched first.
    missingId: {
      id = com.jalrinix.vvrs.R.id.et_live_class_subject_update;
      EditText etLiveClassSubjectUpdate = rootView.findViewById(id);
      if (etLiveClassSubjectUpdate == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.et_live_class_url_update;
      EditText etLiveClassUrlUpdate = rootView.findViewById(id);
      if (etLiveClassUrlUpdate == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rb_act_view;
      RadioButton rbActView = rootView.findViewById(id);
      if (rbActView == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rb_inact_view;
      RadioButton rbInactView = rootView.findViewById(id);
      if (rbInactView == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rec_live_class_section_update;
      RecyclerView recLiveClassSectionUpdate = rootView.findViewById(id);
      if (recLiveClassSectionUpdate == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_live_class_list_teacher_update;
      Spinner spinnerLiveClassListTeacherUpdate = rootView.findViewById(id);
      if (spinnerLiveClassListTeacherUpdate == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_live_class_date_update;
      TextView tvLiveClassDateUpdate = rootView.findViewById(id);
      if (tvLiveClassDateUpdate == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_live_class_save_data_update;
      TextView tvLiveClassSaveDataUpdate = rootView.findViewById(id);
      if (tvLiveClassSaveDataUpdate == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_live_class_time_update;
      TextView tvLiveClassTimeUpdate = rootView.findViewById(id);
      if (tvLiveClassTimeUpdate == null) {
        break missingId;
      }

      // Reached only when all nine views were found. The cast throws ClassCastException if the
      // root of the given tree is not a ScrollView.
      return new AlertEditYoutubeLiveDetailBinding((ScrollView) rootView, etLiveClassSubjectUpdate,
          etLiveClassUrlUpdate, rbActView, rbInactView, recLiveClassSectionUpdate,
          spinnerLiveClassListTeacherUpdate, tvLiveClassDateUpdate, tvLiveClassSaveDataUpdate,
          tvLiveClassTimeUpdate);
    }
    // Reached only through a break, which is why id is sure to hold a view id that could not be
    // resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
