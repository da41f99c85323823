/*
 * Holds typed references to the twelve child views of a scrolling edit form: four text inputs, two
 * radio buttons, a list, a spinner and four text views. Both inflate overloads pass their result
 * to bind, which searches the tree for each child by id in declaration order. The binding is built
 * only when every search succeeds. A failed search stops with a NullPointerException naming the
 * first absent id, so a caller never gets a partly filled binding.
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

/**
 * Fields are final and assigned once in the constructor, so they point at the same view objects
 * for the whole life of the binding.
 */
public final class AlertEditLiveClassDetailOtherBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText etLiveClassChapterUpdate;

  @NonNull
  public final EditText etLiveClassDurationDialog;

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
  public final TextView tvLiveClassEndTimeDialog;

  @NonNull
  public final TextView tvLiveClassSaveDataUpdate;

  @NonNull
  public final TextView tvLiveClassTimeUpdate;

  private AlertEditLiveClassDetailOtherBinding(@NonNull ScrollView rootView,
      @NonNull EditText etLiveClassChapterUpdate, @NonNull EditText etLiveClassDurationDialog,
      @NonNull EditText etLiveClassTopicUpdate, @NonNull EditText etLiveClassUrlUpdate,
      @NonNull RadioButton rbActView, @NonNull RadioButton rbInactView,
      @NonNull RecyclerView recLiveClassSectionUpdate,
      @NonNull Spinner spinnerLiveClassListTeacherUpdate,
      @NonNull TextView tvLiveClassDateUpdate, @NonNull TextView tvLiveClassEndTimeDialog,
      @NonNull TextView tvLiveClassSaveDataUpdate, @NonNull TextView tvLiveClassTimeUpdate) {
    this.rootView = rootView;
    this.etLiveClassChapterUpdate = etLiveClassChapterUpdate;
    this.etLiveClassDurationDialog = etLiveClassDurationDialog;
    this.etLiveClassTopicUpdate = etLiveClassTopicUpdate;
    this.etLiveClassUrlUpdate = etLiveClassUrlUpdate;
    this.rbActView = rbActView;
    this.rbInactView = rbInactView;
    this.recLiveClassSectionUpdate = recLiveClassSectionUpdate;
    this.spinnerLiveClassListTeacherUpdate = spinnerLiveClassListTeacherUpdate;
    this.tvLiveClassDateUpdate = tvLiveClassDateUpdate;
    this.tvLiveClassEndTimeDialog = tvLiveClassEndTimeDialog;
    this.tvLiveClassSaveDataUpdate = tvLiveClassSaveDataUpdate;
    this.tvLiveClassTimeUpdate = tvLiveClassTimeUpdate;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertEditLiveClassDetailOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the returned root carries no layout
    // params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertEditLiveClassDetailOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to derive layout params, because attachment is turned off
    // here. The view is added afterwards only if attachToParent is true, and that needs a non-null
    // parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.alert_edit_live_class_detail_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertEditLiveClassDetailOtherBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Suppose et_live_class_duration_dialog is absent. The chapter lookup succeeds, then id is set
    // to the duration id and that lookup returns null. The break carries that id to the message
    // below, and later views are never searched.
    missingId: {
      id = com.jalrinix.vvrs.R.id.et_live_class_chapter_update;
      EditText etLiveClassChapterUpdate = rootView.findViewById(id);
      if (etLiveClassChapterUpdate == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.et_live_class_duration_dialog;
      EditText etLiveClassDurationDialog = rootView.findViewById(id);
      if (etLiveClassDurationDialog == null) {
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

      // The end time view is looked up between the date and save views. A layout missing several
      // views reports whichever comes first in this order.
      id = com.jalrinix.vvrs.R.id.tv_live_class_end_time_dialog;
      TextView tvLiveClassEndTimeDialog = rootView.findViewById(id);
      if (tvLiveClassEndTimeDialog == null) {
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

      // Built only after all twelve lookups succeed. The cast to ScrollView throws
      // ClassCastException when the given root is some other view type.
      return new AlertEditLiveClassDetailOtherBinding((ScrollView) rootView,
          etLiveClassChapterUpdate, etLiveClassDurationDialog, etLiveClassTopicUpdate,
          etLiveClassUrlUpdate, rbActView, rbInactView, recLiveClassSectionUpdate,
          spinnerLiveClassListTeacherUpdate, tvLiveClassDateUpdate, tvLiveClassEndTimeDialog,
          tvLiveClassSaveDataUpdate, tvLiveClassTimeUpdate);
    }
    // getResourceName maps the numeric id back to its package:type/name form, so the exception
    // names the view instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
