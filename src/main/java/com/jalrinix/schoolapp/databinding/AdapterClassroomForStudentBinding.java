/*
 * Wraps one card of the adapter_classroom_for_student layout, exposing its circular image and four
 * text views as non-null fields. inflate builds the layout and delegates to bind, which resolves
 * each view through the same R class that supplies the layout. An instance exists only after bind
 * has found all five children, so callers can use every field without null checks.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.jalrinix.schoolapp.R;

public final class AdapterClassroomForStudentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CircularImageView civTeacherPicClassroom;

  @NonNull
  public final TextView tvChatTimeTeacherClass;

  @NonNull
  public final TextView tvLastMsgTeacherClass;

  @NonNull
  public final TextView tvTeacherNameClassroom;

  @NonNull
  public final TextView tvTeacherSubjectClassroom;

  /**
   * Private, so the only caller is bind, and it calls this only after each argument has been
   * checked for null.
   */
  private AdapterClassroomForStudentBinding(@NonNull CardView rootView,
      @NonNull CircularImageView civTeacherPicClassroom, @NonNull TextView tvChatTimeTeacherClass,
      @NonNull TextView tvLastMsgTeacherClass, @NonNull TextView tvTeacherNameClassroom,
      @NonNull TextView tvTeacherSubjectClassroom) {
    this.rootView = rootView;
    this.civTeacherPicClassroom = civTeacherPicClassroom;
    this.tvChatTimeTeacherClass = tvChatTimeTeacherClass;
    this.tvLastMsgTeacherClass = tvLastMsgTeacherClass;
    this.tvTeacherNameClassroom = tvTeacherNameClassroom;
    this.tvTeacherSubjectClassroom = tvTeacherSubjectClassroom;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterClassroomForStudentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the card receives no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterClassroomForStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so it returns the card itself. The parent, when given,
    // only shapes the card's layout parameters.
    View root = inflater.inflate(R.layout.adapter_classroom_for_student, parent, false);
    // Attaching needs a non-null parent, so true combined with a null parent throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterClassroomForStudentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.civ_teacher_pic_classroom;
      CircularImageView civTeacherPicClassroom = rootView.findViewById(id);
      if (civTeacherPicClassroom == null) {
        break missingId;
      }

      id = R.id.tv_chat_time_teacher_class;
      TextView tvChatTimeTeacherClass = rootView.findViewById(id);
      if (tvChatTimeTeacherClass == null) {
        break missingId;
      }

      id = R.id.tv_last_msg_teacher_class;
      TextView tvLastMsgTeacherClass = rootView.findViewById(id);
      if (tvLastMsgTeacherClass == null) {
        break missingId;
      }

      id = R.id.tv_teacher_name_classroom;
      TextView tvTeacherNameClassroom = rootView.findViewById(id);
      if (tvTeacherNameClassroom == null) {
        break missingId;
      }

      id = R.id.tv_teacher_subject_classroom;
      TextView tvTeacherSubjectClassroom = rootView.findViewById(id);
      if (tvTeacherSubjectClassroom == null) {
        break missingId;
      }

      // The cast to CardView matches the field type, and any other root type fails with
      // ClassCastException.
      return new AdapterClassroomForStudentBinding((CardView) rootView, civTeacherPicClassroom,
          tvChatTimeTeacherClass, tvLastMsgTeacherClass, tvTeacherNameClassroom,
          tvTeacherSubjectClassroom);
    }
    // Runs only after a break. getResourceName turns the stored id into a full resource name, for
    // example the one for tv_last_msg_teacher_class when that is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
