/*
 * Wraps the activity_add_live_class_gmeet layout, rooted in a LinearLayout. It exposes the
 * chapter, topic and URL inputs, two radio buttons with their status RadioGroup, a section list, a
 * teacher spinner and three text views. inflate produces the tree, and bind resolves all eleven
 * views by id in field order before the private constructor runs, so a missing one throws and no
 * instance is made. The radio buttons and the group are held as separate fields, and bind does not
 * check that the buttons sit inside the group.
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

public final class ActivityAddLiveClassGmeetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etLiveClassChapter;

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

  /**
   * Reading the checked state through the group yields a view id, while the separate button fields
   * allow direct isChecked checks.
   */
  @NonNull
  public final RadioGroup rgStatusGmeet;

  @NonNull
  public final Spinner spinnerLiveClassListTeacher;

  @NonNull
  public final TextView tvLiveClassDate;

  @NonNull
  public final TextView tvLiveClassSaveData;

  @NonNull
  public final TextView tvLiveClassTime;

  private ActivityAddLiveClassGmeetBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etLiveClassChapter, @NonNull EditText etLiveClassTopic,
      @NonNull EditText etLiveClassUrl, @NonNull RadioButton rbAct, @NonNull RadioButton rbInact,
      @NonNull RecyclerView recLiveClassSection, @NonNull RadioGroup rgStatusGmeet,
      @NonNull Spinner spinnerLiveClassListTeacher, @NonNull TextView tvLiveClassDate,
      @NonNull TextView tvLiveClassSaveData, @NonNull TextView tvLiveClassTime) {
    this.rootView = rootView;
    this.etLiveClassChapter = etLiveClassChapter;
    this.etLiveClassTopic = etLiveClassTopic;
    this.etLiveClassUrl = etLiveClassUrl;
    this.rbAct = rbAct;
    this.rbInact = rbInact;
    this.recLiveClassSection = recLiveClassSection;
    this.rgStatusGmeet = rgStatusGmeet;
    this.spinnerLiveClassListTeacher = spinnerLiveClassListTeacher;
    this.tvLiveClassDate = tvLiveClassDate;
    this.tvLiveClassSaveData = tvLiveClassSaveData;
    this.tvLiveClassTime = tvLiveClassTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddLiveClassGmeetBinding inflate(@NonNull LayoutInflater inflater) {
    // Root layout params from XML are dropped because no parent is supplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddLiveClassGmeetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout params come from parent; attaching is a separate step, so a null parent
    // requires attachToParent false.
    View root = inflater.inflate(R.layout.activity_add_live_class_gmeet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddLiveClassGmeetBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // Unlike the layout constant, each id in this block is read from com.jalrinix.vvrs.R; a
      // lookup succeeds only if that constant equals the id the inflated view carries.
      id = com.jalrinix.vvrs.R.id.et_live_class_chapter;
      EditText etLiveClassChapter = rootView.findViewById(id);
      if (etLiveClassChapter == null) {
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

      // Checked after the two buttons, so a layout missing both rb_inact and rg_status_gmeet
      // reports rb_inact.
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

      // Twelve arguments in constructor order; the three EditText slots share a type, as do the
      // three TextView slots, so a swap would compile and misroute fields.
      return new ActivityAddLiveClassGmeetBinding((LinearLayout) rootView, etLiveClassChapter,
          etLiveClassTopic, etLiveClassUrl, rbAct, rbInact, recLiveClassSection, rgStatusGmeet,
          spinnerLiveClassListTeacher, tvLiveClassDate, tvLiveClassSaveData, tvLiveClassTime);
    }
    // getResourceName turns the numeric id back into a package:type/entry name, so the message
    // identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
