/*
 * Holds typed, final references to the ten views of the activity_add_youtube_live layout, all
 * under one LinearLayout root. Either inflate overload builds the view tree and hands its root to
 * bind. bind looks up each view by id in a fixed order and either returns a filled instance or
 * throws, naming the first id it could not find. An instance holds nothing beyond these
 * references, and getRoot supplies the view to show or attach.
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

public final class ActivityAddYoutubeLiveBinding implements ViewBinding {
  /**
   * Same object that was passed to bind; getRoot returns it, and the cast in bind ensures it is a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etLiveClassSubject;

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
  public final TextView tvLiveClassSaveData;

  @NonNull
  public final TextView tvLiveClassTime;

  /**
   * Private, so bind is the only way to create an instance, and by then every argument has passed
   * its null check.
   */
  private ActivityAddYoutubeLiveBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etLiveClassSubject, @NonNull EditText etLiveClassUrl,
      @NonNull RadioButton rbAct, @NonNull RadioButton rbInact,
      @NonNull RecyclerView recLiveClassSection, @NonNull RadioGroup rgStatusGmeet,
      @NonNull Spinner spinnerLiveClassListTeacher, @NonNull TextView tvLiveClassDate,
      @NonNull TextView tvLiveClassSaveData, @NonNull TextView tvLiveClassTime) {
    this.rootView = rootView;
    this.etLiveClassSubject = etLiveClassSubject;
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
  public static ActivityAddYoutubeLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddYoutubeLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because with true the inflater returns
    // the parent rather than the new root, and bind needs the new root. If attachToParent is true
    // and parent is null, parent.addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_add_youtube_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddYoutubeLiveBinding bind(@NonNull View rootView) {
    int id;
    // A pass that finds all ten views returns from inside this labeled block; any break jumps past
    // it to the error code, with id still holding the lookup that failed. For example, if
    // et_live_class_subject, et_live_class_url and rb_act are found but rb_inact is absent, the
    // fourth lookup breaks and the message names rb_inact.
    missingId: {
      // These ids come from com.jalrinix.vvrs.R, while the layout itself comes from
      // com.jalrinix.schoolapp.R. Both must resolve to the same ids for the lookups to succeed.
      id = com.jalrinix.vvrs.R.id.et_live_class_subject;
      EditText etLiveClassSubject = rootView.findViewById(id);
      if (etLiveClassSubject == null) {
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

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // fails here with a ClassCastException.
      return new ActivityAddYoutubeLiveBinding((LinearLayout) rootView, etLiveClassSubject,
          etLiveClassUrl, rbAct, rbInact, recLiveClassSection, rgStatusGmeet,
          spinnerLiveClassListTeacher, tvLiveClassDate, tvLiveClassSaveData, tvLiveClassTime);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; an id
    // that the view's resources cannot resolve makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
