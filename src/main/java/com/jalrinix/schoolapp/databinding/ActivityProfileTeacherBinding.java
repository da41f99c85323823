/*
 * Binds the activity_profile_teacher layout. inflate builds the tree and bind finds eight required
 * views by id, then hands them to the private constructor. The first id not found stops the
 * lookups and is named in a NullPointerException. The root must be a LinearLayout.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.jalrinix.schoolapp.R;
import com.scwang.wave.MultiWaveHeader;

public final class ActivityProfileTeacherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a TextView. The element with this id may be a TextView or any subclass, since
   * findViewById's result is cast to this type in bind.
   */
  @NonNull
  public final TextView btChangeSessionProfileTeacher;

  @NonNull
  public final TextView gender;

  /**
   * The element with id ib_back must be an ImageButton or a subclass, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final TextView mob;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView teacherSession;

  @NonNull
  public final CircularImageView userDp;

  /**
   * Typed as the MultiWaveHeader library view, so the layout must declare that class, or a
   * subclass, under the id waveHeader.
   */
  @NonNull
  public final MultiWaveHeader waveHeader;

  /**
   * Private, so the only way to get an instance is through bind, after all eight lookups have
   * succeeded.
   */
  private ActivityProfileTeacherBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btChangeSessionProfileTeacher, @NonNull TextView gender,
      @NonNull ImageButton ibBack, @NonNull TextView mob, @NonNull TextView name,
      @NonNull TextView teacherSession, @NonNull CircularImageView userDp,
      @NonNull MultiWaveHeader waveHeader) {
    this.rootView = rootView;
    this.btChangeSessionProfileTeacher = btChangeSessionProfileTeacher;
    this.gender = gender;
    this.ibBack = ibBack;
    this.mob = mob;
    this.name = name;
    this.teacherSession = teacherSession;
    this.userDp = userDp;
    this.waveHeader = waveHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, leaving the root without container-built layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The parent only shapes the root's layout parameters, and addView
    // below performs the attach, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_profile_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileTeacherBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Unlike the other bindings in this package, every id here comes from com.jalrinix.vvrs.R and
    // there is no nested header binding; com.jalrinix.schoolapp.R supplies only the layout in
    // inflate.
    missingId: {
      id = com.jalrinix.vvrs.R.id.bt_change_session_profile_teacher;
      TextView btChangeSessionProfileTeacher = rootView.findViewById(id);
      if (btChangeSessionProfileTeacher == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.gender;
      TextView gender = rootView.findViewById(id);
      if (gender == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.ib_back;
      ImageButton ibBack = rootView.findViewById(id);
      if (ibBack == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.mob;
      TextView mob = rootView.findViewById(id);
      if (mob == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.teacher_session;
      TextView teacherSession = rootView.findViewById(id);
      if (teacherSession == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.user_dp;
      CircularImageView userDp = rootView.findViewById(id);
      if (userDp == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.waveHeader;
      MultiWaveHeader waveHeader = rootView.findViewById(id);
      if (waveHeader == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new ActivityProfileTeacherBinding((LinearLayout) rootView,
          btChangeSessionProfileTeacher, gender, ibBack, mob, name, teacherSession, userDp,
          waveHeader);
    }
    // Runs only after a break, with id still holding the lookup that failed. For example, if name
    // is absent, the message names name, not a later view such as user_dp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
