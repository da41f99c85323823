/*
 * Gathers typed references to the views of the assignment form from one inflated layout, so
 * callers read fields instead of calling findViewById themselves. Control enters through either
 * inflate overload, which inflates R.layout.activity_add_assignment_teacher and hands the root to
 * bind; bind can also be called directly on a view that is already inflated. bind looks up each
 * required id in a fixed order. It then either builds the instance through the private constructor
 * or throws a NullPointerException naming the first id it could not find. The header is stored not
 * as a raw view but as its own DashboardHeaderBinding.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.jalrinix.schoolapp.R;

/**
 * Instances come only from bind, since the constructor is private, and every field is final, so a
 * binding keeps pointing at the views of the one layout it was built from.
 */
public final class ActivityAddAssignmentTeacherBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout there; getRoot hands back this same object
   * rather than a copy or a new lookup.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Read from id TIET_level_name, the same id used for the field of this name in
   * ActivityAddExamTeacherBinding, so both form layouts must keep that id on an edit text.
   */
  @NonNull
  public final TextInputEditText TIETLevelName;

  @NonNull
  public final TextInputEditText TIETMarkPerQue;

  /**
   * Holds the result of DashboardHeaderBinding.bind applied to the view found at header_exam, not
   * that view itself.
   */
  @NonNull
  public final DashboardHeaderBinding headerExam;

  /**
   * Typed as LinearLayout, so the element with id host_video_link must be a LinearLayout or a
   * subclass, or the typed assignment in bind fails.
   */
  @NonNull
  public final LinearLayout hostVideoLink;

  @NonNull
  public final ImageButton ibAddKeyNotesFile;

  @NonNull
  public final ImageButton ibAddKeyTermFile;

  @NonNull
  public final ImageButton ibAddMindMapFile;

  @NonNull
  public final ImageButton ibAddPracticalProjectFile;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RadioButton rbKeyNoteImage;

  @NonNull
  public final RadioButton rbKeyNotePdf;

  @NonNull
  public final RadioButton rbKeyTermImage;

  @NonNull
  public final RadioButton rbKeyTermPdf;

  @NonNull
  public final RadioButton rbMindMapImage;

  @NonNull
  public final RadioButton rbMindMapPdf;

  @NonNull
  public final RadioButton rbPracticalProjectImage;

  @NonNull
  public final RadioButton rbPracticalProjectPdf;

  /**
   * Shares the id rec_add_exam_paper with the exam binding, and the four spinners below likewise
   * reuse that binding's spinner ids.
   */
  @NonNull
  public final RecyclerView recAddExamPaper;

  @NonNull
  public final RecyclerView recAddFileKeyNote;

  @NonNull
  public final RecyclerView recAddFileKeyPracticalProject;

  @NonNull
  public final RecyclerView recAddFileKeyTerm;

  @NonNull
  public final RecyclerView recAddFileMindMap;

  @NonNull
  public final RecyclerView recAddVideoLink;

  @NonNull
  public final RadioGroup rgKeyNoteFileType;

  @NonNull
  public final RadioGroup rgKeyTermFileType;

  @NonNull
  public final RadioGroup rgMindMapFileType;

  @NonNull
  public final RadioGroup rgPracticalProjectFileType;

  @NonNull
  public final Spinner spinnerChapterAddExam;

  @NonNull
  public final Spinner spinnerClassAddExam;

  @NonNull
  public final Spinner spinnerSubSubjectAddExam;

  @NonNull
  public final Spinner spinnerSubjectAddExam;

  @NonNull
  public final TextView tvAddVideoLink;

  @NonNull
  public final TextView tvAssignmentUploadFile;

  private ActivityAddAssignmentTeacherBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText TIETLevelName, @NonNull TextInputEditText TIETMarkPerQue,
      @NonNull DashboardHeaderBinding headerExam, @NonNull LinearLayout hostVideoLink,
      @NonNull ImageButton ibAddKeyNotesFile, @NonNull ImageButton ibAddKeyTermFile,
      @NonNull ImageButton ibAddMindMapFile, @NonNull ImageButton ibAddPracticalProjectFile,
      @NonNull NestedScrollView nestedScrollView, @NonNull RadioButton rbKeyNoteImage,
      @NonNull RadioButton rbKeyNotePdf, @NonNull RadioButton rbKeyTermImage,
      @NonNull RadioButton rbKeyTermPdf, @NonNull RadioButton rbMindMapImage,
      @NonNull RadioButton rbMindMapPdf, @NonNull RadioButton rbPracticalProjectImage,
      @NonNull RadioButton rbPracticalProjectPdf, @NonNull RecyclerView recAddExamPaper,
      @NonNull RecyclerView recAddFileKeyNote, @NonNull RecyclerView recAddFileKeyPracticalProject,
      @NonNull RecyclerView recAddFileKeyTerm, @NonNull RecyclerView recAddFileMindMap,
      @NonNull RecyclerView recAddVideoLink, @NonNull RadioGroup rgKeyNoteFileType,
      @NonNull RadioGroup rgKeyTermFileType, @NonNull RadioGroup rgMindMapFileType,
      @NonNull RadioGroup rgPracticalProjectFileType, @NonNull Spinner spinnerChapterAddExam,
      @NonNull Spinner spinnerClassAddExam, @NonNull Spinner spinnerSubSubjectAddExam,
      @NonNull Spinner spinnerSubjectAddExam, @NonNull TextView tvAddVideoLink,
      @NonNull TextView tvAssignmentUploadFile) {
    this.rootView = rootView;
    this.TIETLevelName = TIETLevelName;
    this.TIETMarkPerQue = TIETMarkPerQue;
    this.headerExam = headerExam;
    this.hostVideoLink = hostVideoLink;
    this.ibAddKeyNotesFile = ibAddKeyNotesFile;
    this.ibAddKeyTermFile = ibAddKeyTermFile;
    this.ibAddMindMapFile = ibAddMindMapFile;
    this.ibAddPracticalProjectFile = ibAddPracticalProjectFile;
    this.nestedScrollView = nestedScrollView;
    this.rbKeyNoteImage = rbKeyNoteImage;
    this.rbKeyNotePdf = rbKeyNotePdf;
    this.rbKeyTermImage = rbKeyTermImage;
    this.rbKeyTermPdf = rbKeyTermPdf;
    this.rbMindMapImage = rbMindMapImage;
    this.rbMindMapPdf = rbMindMapPdf;
    this.rbPracticalProjectImage = rbPracticalProjectImage;
    this.rbPracticalProjectPdf = rbPracticalProjectPdf;
    this.recAddExamPaper = recAddExamPaper;
    this.recAddFileKeyNote = recAddFileKeyNote;
    this.recAddFileKeyPracticalProject = recAddFileKeyPracticalProject;
    this.recAddFileKeyTerm = recAddFileKeyTerm;
    this.recAddFileMindMap = recAddFileMindMap;
    this.recAddVideoLink = recAddVideoLink;
    this.rgKeyNoteFileType = rgKeyNoteFileType;
    this.rgKeyTermFileType = rgKeyTermFileType;
    this.rgMindMapFileType = rgMindMapFileType;
    this.rgPracticalProjectFileType = rgPracticalProjectFileType;
    this.spinnerChapterAddExam = spinnerChapterAddExam;
    this.spinnerClassAddExam = spinnerClassAddExam;
    this.spinnerSubSubjectAddExam = spinnerSubSubjectAddExam;
    this.spinnerSubjectAddExam = spinnerSubjectAddExam;
    this.tvAddVideoLink = tvAddVideoLink;
    this.tvAssignmentUploadFile = tvAssignmentUploadFile;
  }

  /**
   * The covariant return type narrows ViewBinding's View to RelativeLayout, so callers get the
   * concrete root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is inflated with no container and gets no layout
   * parameters from one.
   */
  @NonNull
  public static ActivityAddAssignmentTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddAssignmentTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the attach is done below with addView
    // instead; parent is still used to build the root's layout parameters when it is non-null.
    View root = inflater.inflate(R.layout.activity_add_assignment_teacher, parent, false);
    // With attachToParent true, parent must be non-null, otherwise addView on null throws a
    // NullPointerException before any lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // The same lookup runs whether or not the root was attached, so a layout missing a view fails
    // here after the root may already sit inside the parent.
    return bind(root);
  }

  /**
   * Works on any view tree containing these ids, not only one made by inflate. rootView must
   * itself be a RelativeLayout: the cast in the final constructor call throws ClassCastException
   * only after every lookup has succeeded.
   */
  @NonNull
  public static ActivityAddAssignmentTeacherBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labelled block gives every failed lookup one shared exit to the error path after it;
    // control can leave the block normally only through the return at its end.
    missingId: {
      id = com.jalrinix.vvrs.R.id.TIET_level_name;
      // findViewById is generic in its return type, so assigning to a TextInputEditText casts the
      // found view; a view of another type under this id raises ClassCastException, not the
      // missing-view error.
      TextInputEditText TIETLevelName = rootView.findViewById(id);
      if (TIETLevelName == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.TIET_mark_per_que;
      TextInputEditText TIETMarkPerQue = rootView.findViewById(id);
      if (TIETMarkPerQue == null) {
        break missingId;
      }

      // This id and rec_add_video_link come from this package's R, and the others from
      // com.jalrinix.vvrs.R. Both classes must resolve to the ids the inflated layout actually uses,
      // or the lookup returns null.
      id = R.id.header_exam;
      View headerExam = rootView.findViewById(id);
      if (headerExam == null) {
        break missingId;
      }
      // Reached only after the header view is known to exist, so DashboardHeaderBinding.bind is
      // never handed null from here.
      DashboardHeaderBinding binding_headerExam = DashboardHeaderBinding.bind(headerExam);

      id = com.jalrinix.vvrs.R.id.host_video_link;
      LinearLayout hostVideoLink = rootView.findViewById(id);
      if (hostVideoLink == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.ib_add_key_notes_file;
      ImageButton ibAddKeyNotesFile = rootView.findViewById(id);
      if (ibAddKeyNotesFile == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.ib_add_key_term_file;
      ImageButton ibAddKeyTermFile = rootView.findViewById(id);
      if (ibAddKeyTermFile == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.ib_add_mind_map_file;
      ImageButton ibAddMindMapFile = rootView.findViewById(id);
      if (ibAddMindMapFile == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.ib_add_practical_project_file;
      ImageButton ibAddPracticalProjectFile = rootView.findViewById(id);
      if (ibAddPracticalProjectFile == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rb_key_note_image;
      RadioButton rbKeyNoteImage = rootView.findViewById(id);
      if (rbKeyNoteImage == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rb_key_note_pdf;
      RadioButton rbKeyNotePdf = rootView.findViewById(id);
      if (rbKeyNotePdf == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rb_key_term_image;
      RadioButton rbKeyTermImage = rootView.findViewById(id);
      if (rbKeyTermImage == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rb_key_term_pdf;
      RadioButton rbKeyTermPdf = rootView.findViewById(id);
      if (rbKeyTermPdf == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rb_mind_map_image;
      RadioButton rbMindMapImage = rootView.findViewById(id);
      if (rbMindMapImage == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rb_mind_map_pdf;
      RadioButton rbMindMapPdf = rootView.findViewById(id);
      if (rbMindMapPdf == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rb_practical_project_image;
      RadioButton rbPracticalProjectImage = rootView.findViewById(id);
      if (rbPracticalProjectImage == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rb_practical_project_pdf;
      RadioButton rbPracticalProjectPdf = rootView.findViewById(id);
      if (rbPracticalProjectPdf == null) {
        break missingId;
      }

      // The lookup order fixes which id is reported when several are absent: if both
      // rec_add_exam_paper and tv_add_video_link were missing, only rec_add_exam_paper would be
      // named, because it is checked first.
      id = com.jalrinix.vvrs.R.id.rec_add_exam_paper;
      RecyclerView recAddExamPaper = rootView.findViewById(id);
      if (recAddExamPaper == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rec_add_file_key_note;
      RecyclerView recAddFileKeyNote = rootView.findViewById(id);
      if (recAddFileKeyNote == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rec_add_file_key_practical_project;
      RecyclerView recAddFileKeyPracticalProject = rootView.findViewById(id);
      if (recAddFileKeyPracticalProject == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rec_add_file_key_term;
      RecyclerView recAddFileKeyTerm = rootView.findViewById(id);
      if (recAddFileKeyTerm == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rec_add_file_mind_map;
      RecyclerView recAddFileMindMap = rootView.findViewById(id);
      if (recAddFileMindMap == null) {
        break missingId;
      }

      id = R.id.rec_add_video_link;
      RecyclerView recAddVideoLink = rootView.findViewById(id);
      if (recAddVideoLink == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rg_key_note_file_type;
      RadioGroup rgKeyNoteFileType = rootView.findViewById(id);
      if (rgKeyNoteFileType == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rg_key_term_file_type;
      RadioGroup rgKeyTermFileType = rootView.findViewById(id);
      if (rgKeyTermFileType == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rg_mind_map_file_type;
      RadioGroup rgMindMapFileType = rootView.findViewById(id);
      if (rgMindMapFileType == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rg_practical_project_file_type;
      RadioGroup rgPracticalProjectFileType = rootView.findViewById(id);
      if (rgPracticalProjectFileType == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_chapter_add_exam;
      Spinner spinnerChapterAddExam = rootView.findViewById(id);
      if (spinnerChapterAddExam == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_class_add_exam;
      Spinner spinnerClassAddExam = rootView.findViewById(id);
      if (spinnerClassAddExam == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_sub_subject_add_exam;
      Spinner spinnerSubSubjectAddExam = rootView.findViewById(id);
      if (spinnerSubSubjectAddExam == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_subject_add_exam;
      Spinner spinnerSubjectAddExam = rootView.findViewById(id);
      if (spinnerSubjectAddExam == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_add_video_link;
      TextView tvAddVideoLink = rootView.findViewById(id);
      if (tvAddVideoLink == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_assignment_upload_file;
      TextView tvAssignmentUploadFile = rootView.findViewById(id);
      if (tvAssignmentUploadFile == null) {
        break missingId;
      }

      // Reached only when all 33 lookups returned non-null. Arguments must follow the
      // constructor's parameter order exactly; swapping two of the same type, such as two
      // RadioButtons, would still compile but bind each field to the wrong view.
      return new ActivityAddAssignmentTeacherBinding((RelativeLayout) rootView, TIETLevelName,
          TIETMarkPerQue, binding_headerExam, hostVideoLink, ibAddKeyNotesFile, ibAddKeyTermFile,
          ibAddMindMapFile, ibAddPracticalProjectFile, nestedScrollView, rbKeyNoteImage,
          rbKeyNotePdf, rbKeyTermImage, rbKeyTermPdf, rbMindMapImage, rbMindMapPdf,
          rbPracticalProjectImage, rbPracticalProjectPdf, recAddExamPaper, recAddFileKeyNote,
          recAddFileKeyPracticalProject, recAddFileKeyTerm, recAddFileMindMap, recAddVideoLink,
          rgKeyNoteFileType, rgKeyTermFileType, rgMindMapFileType, rgPracticalProjectFileType,
          spinnerChapterAddExam, spinnerClassAddExam, spinnerSubSubjectAddExam,
          spinnerSubjectAddExam, tvAddVideoLink, tvAssignmentUploadFile);
    }
    // id still holds the value set just before the failed lookup, so getResourceName turns it into
    // a full name; a missing tv_add_video_link is reported as package:id/tv_add_video_link.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps callers from ever receiving a binding with an
    // absent view; the message is the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
