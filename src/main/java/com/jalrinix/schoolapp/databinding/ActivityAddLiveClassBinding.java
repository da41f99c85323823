/*
 * Wraps the activity_add_live_class layout, whose root is a LinearLayout, giving typed access to
 * its three text inputs, two radio buttons, section list, teacher spinner and three text views.
 * inflate creates the tree, and bind locates all ten views by id in field order, then builds the
 * instance through the private constructor. A missing view stops bind with an exception naming it.
 * No lookup depends on another, so the order only decides which id is reported when more than one
 * is absent.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityAddLiveClassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etLiveClassChapter;

  @NonNull
  public final EditText etLiveClassTopic;

  @NonNull
  public final EditText etLiveClassUrl;

  /**
   * rbAct and rbInact are stored as separate buttons; this class enforces no link between them.
   */
  @NonNull
  public final RadioButton rbAct;

  @NonNull
  public final RadioButton rbInact;

  /**
   * Only the RecyclerView itself is bound; its adapter and layout manager are left for the caller
   * to set.
   */
  @NonNull
  public final RecyclerView recLiveClassSection;

  @NonNull
  public final Spinner spinnerLiveClassListTeacher;

  @NonNull
  public final TextView tvLiveClassDate;

  @NonNull
  public final TextView tvLiveClassSaveData;

  @NonNull
  public final TextView tvLiveClassTime;

  private ActivityAddLiveClassBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etLiveClassChapter, @NonNull EditText etLiveClassTopic,
      @NonNull EditText etLiveClassUrl, @NonNull RadioButton rbAct, @NonNull RadioButton rbInact,
      @NonNull RecyclerView recLiveClassSection, @NonNull Spinner spinnerLiveClassListTeacher,
      @NonNull TextView tvLiveClassDate, @NonNull TextView tvLiveClassSaveData,
      @NonNull TextView tvLiveClassTime) {
    this.rootView = rootView;
    this.etLiveClassChapter = etLiveClassChapter;
    this.etLiveClassTopic = etLiveClassTopic;
    this.etLiveClassUrl = etLiveClassUrl;
    this.rbAct = rbAct;
    this.rbInact = rbInact;
    this.recLiveClassSection = recLiveClassSection;
    this.spinnerLiveClassListTeacher = spinnerLiveClassListTeacher;
    this.tvLiveClassDate = tvLiveClassDate;
    this.tvLiveClassSaveData = tvLiveClassSaveData;
    this.tvLiveClassTime = tvLiveClassTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that bind received, cast to LinearLayout there.
    return rootView;
  }

  @NonNull
  public static ActivityAddLiveClassBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, root layout params from XML are ignored until the caller attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddLiveClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent true with a null parent throws NullPointerException at addView; the
    // returned binding always wraps the inflated root, never the parent.
    View root = inflater.inflate(R.layout.activity_add_live_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddLiveClassBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // All ids here come from com.jalrinix.vvrs.R, while the layout comes from com.jalrinix.schoolapp.R,
      // so both must agree on these ids.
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

      // The LinearLayout cast comes after all ten lookups, so a wrong root type shows up as
      // ClassCastException only when every id was found.
      return new ActivityAddLiveClassBinding((LinearLayout) rootView, etLiveClassChapter,
          etLiveClassTopic, etLiveClassUrl, rbAct, rbInact, recLiveClassSection,
          spinnerLiveClassListTeacher, tvLiveClassDate, tvLiveClassSaveData, tvLiveClassTime);
    }
    // For example, with tv_live_class_date missing, id holds that constant and the message ends
    // with its full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
