/*
 * Gives typed access to the ten child views of a scrolling edit form: three text inputs, two radio
 * buttons, a list, a spinner and three text views. Either inflate overload ends in bind, which
 * looks up each child by id in a fixed order. The object is built only when every lookup succeeds,
 * and the first absent view stops the search with a NullPointerException that names it. After
 * that, the root and every public field are final, non-null references into the same view tree.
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

public final class AlertEditLiveClassDetailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText etLiveClassChapterUpdate;

  @NonNull
  public final EditText etLiveClassTopicUpdate;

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
   * Private, so instances come only from bind, which makes sure every argument was found under
   * rootView.
   */
  private AlertEditLiveClassDetailBinding(@NonNull ScrollView rootView,
      @NonNull EditText etLiveClassChapterUpdate, @NonNull EditText etLiveClassTopicUpdate,
      @NonNull EditText etLiveClassUrlUpdate, @NonNull RadioButton rbActView,
      @NonNull RadioButton rbInactView, @NonNull RecyclerView recLiveClassSectionUpdate,
      @NonNull Spinner spinnerLiveClassListTeacherUpdate,
      @NonNull TextView tvLiveClassDateUpdate, @NonNull TextView tvLiveClassSaveDataUpdate,
      @NonNull TextView tvLiveClassTimeUpdate) {
    this.rootView = rootView;
    this.etLiveClassChapterUpdate = etLiveClassChapterUpdate;
    this.etLiveClassTopicUpdate = etLiveClassTopicUpdate;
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
  public static AlertEditLiveClassDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is returned detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertEditLiveClassDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can build matching layout params, and the false flag
    // keeps it detached. Attaching is done just below when requested, which needs a non-null
    // parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.alert_edit_live_class_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertEditLiveClassDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Each step assigns id before its lookup, so when a break leaves the block, id still holds the
    // view that was not found. For example, if rb_act_view is absent, the first three lookups
    // succeed and the message names rb_act_view.
    missingId: {
      id = com.jalrinix.vvrs.R.id.et_live_class_chapter_update;
      EditText etLiveClassChapterUpdate = rootView.findViewById(id);
      if (etLiveClassChapterUpdate == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.et_live_class_topic_update;
      EditText etLiveClassTopicUpdate = rootView.findViewById(id);
      if (etLiveClassTopicUpdate == null) {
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

      // Reached only after all ten lookups return non-null. The cast throws ClassCastException if
      // the given root is not a ScrollView.
      return new AlertEditLiveClassDetailBinding((ScrollView) rootView, etLiveClassChapterUpdate,
          etLiveClassTopicUpdate, etLiveClassUrlUpdate, rbActView, rbInactView,
          recLiveClassSectionUpdate, spinnerLiveClassListTeacherUpdate, tvLiveClassDateUpdate,
          tvLiveClassSaveDataUpdate, tvLiveClassTimeUpdate);
    }
    // Only reached through a break, so id is always one that findViewById could not resolve under
    // rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
