/*
 * Gives typed access to the fifteen child views of one paper row whose root is a CardView, so
 * callers reach them without repeated lookups. Both inflate overloads build the view tree from the
 * row layout and pass its root to bind; bind can also be called directly on a root that already
 * exists. bind resolves every child by id in a fixed order and either builds the object with all
 * of them or throws, naming the first id it could not find. Once built, an instance's references
 * never change.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

/**
 * The class is final and its constructor private, so bind is the only way to get an instance, and
 * every reference an instance holds has passed bind's null check.
 */
public final class AdapterTeacherPaperBinding implements ViewBinding {
  /**
   * The layout root stays private and is reached through getRoot; bind fills it by casting the
   * view it was given to CardView.
   */
  @NonNull
  private final CardView rootView;

  /**
   * bind casts the view with this id to TextView, so the layout must give it a TextView or a
   * subclass.
   */
  @NonNull
  public final TextView btExamAction;

  @NonNull
  public final ImageButton ibDeletePaper;

  @NonNull
  public final TextView tvLevelName;

  @NonNull
  public final TextView tvPaperAddMore;

  @NonNull
  public final TextView tvPaperChapter;

  @NonNull
  public final TextView tvPaperClass;

  @NonNull
  public final TextView tvPaperDesc;

  @NonNull
  public final TextView tvPaperEdit;

  @NonNull
  public final TextView tvPaperSubSubject;

  @NonNull
  public final TextView tvPaperSubject;

  @NonNull
  public final TextView tvPaperType;

  @NonNull
  public final TextView tvSerialNumber;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTotalMark;

  @NonNull
  public final TextView tvTotalQuestion;

  /**
   * Only stores views that bind has already found and checked; it does no lookups or null checks
   * of its own.
   */
  private AdapterTeacherPaperBinding(@NonNull CardView rootView, @NonNull TextView btExamAction,
      @NonNull ImageButton ibDeletePaper, @NonNull TextView tvLevelName,
      @NonNull TextView tvPaperAddMore, @NonNull TextView tvPaperChapter,
      @NonNull TextView tvPaperClass, @NonNull TextView tvPaperDesc, @NonNull TextView tvPaperEdit,
      @NonNull TextView tvPaperSubSubject, @NonNull TextView tvPaperSubject,
      @NonNull TextView tvPaperType, @NonNull TextView tvSerialNumber, @NonNull TextView tvTime,
      @NonNull TextView tvTotalMark, @NonNull TextView tvTotalQuestion) {
    this.rootView = rootView;
    this.btExamAction = btExamAction;
    this.ibDeletePaper = ibDeletePaper;
    this.tvLevelName = tvLevelName;
    this.tvPaperAddMore = tvPaperAddMore;
    this.tvPaperChapter = tvPaperChapter;
    this.tvPaperClass = tvPaperClass;
    this.tvPaperDesc = tvPaperDesc;
    this.tvPaperEdit = tvPaperEdit;
    this.tvPaperSubSubject = tvPaperSubSubject;
    this.tvPaperSubject = tvPaperSubject;
    this.tvPaperType = tvPaperType;
    this.tvSerialNumber = tvSerialNumber;
    this.tvTime = tvTime;
    this.tvTotalMark = tvTotalMark;
    this.tvTotalQuestion = tvTotalQuestion;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout attributes have no parent to resolve
   * against, and the result is not attached anywhere.
   */
  @NonNull
  public static AdapterTeacherPaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTeacherPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, so parent only supplies layout params and the call returns the
    // inflated card itself rather than parent; attaching with true would return parent, and the
    // CardView cast in bind would then fail.
    View root = inflater.inflate(R.layout.adapter_teacher_paper, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds these ids; findViewById searches the root and its
   * descendants and returns the first match.
   */
  @NonNull
  public static AdapterTeacherPaperBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block to the throw below, and the return inside it
    // runs only when all fifteen are found, so leaving the block by falling through always means a
    // view was missing.
    missingId: {
      // Lookups run in field order and stop at the first failure, so if both bt_exam_action and
      // tv_time are absent, only bt_exam_action is reported.
      id = com.jalrinix.vvrs.R.id.bt_exam_action;
      // A view that exists under this id but has another type fails this cast with
      // ClassCastException instead of producing the missing-view error.
      TextView btExamAction = (TextView) rootView.findViewById(id);
      if (btExamAction == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.ib_delete_paper;
      ImageButton ibDeletePaper = (ImageButton) rootView.findViewById(id);
      if (ibDeletePaper == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_level_name;
      TextView tvLevelName = (TextView) rootView.findViewById(id);
      if (tvLevelName == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_paper_add_more;
      TextView tvPaperAddMore = (TextView) rootView.findViewById(id);
      if (tvPaperAddMore == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_paper_chapter;
      TextView tvPaperChapter = (TextView) rootView.findViewById(id);
      if (tvPaperChapter == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_paper_class;
      TextView tvPaperClass = (TextView) rootView.findViewById(id);
      if (tvPaperClass == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_paper_desc;
      TextView tvPaperDesc = (TextView) rootView.findViewById(id);
      if (tvPaperDesc == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_paper_edit;
      TextView tvPaperEdit = (TextView) rootView.findViewById(id);
      if (tvPaperEdit == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_paper_sub_subject;
      TextView tvPaperSubSubject = (TextView) rootView.findViewById(id);
      if (tvPaperSubSubject == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_paper_subject;
      TextView tvPaperSubject = (TextView) rootView.findViewById(id);
      if (tvPaperSubject == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_paper_type;
      TextView tvPaperType = (TextView) rootView.findViewById(id);
      if (tvPaperType == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_serial_number;
      TextView tvSerialNumber = (TextView) rootView.findViewById(id);
      if (tvSerialNumber == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_total_mark;
      TextView tvTotalMark = (TextView) rootView.findViewById(id);
      if (tvTotalMark == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_total_question;
      TextView tvTotalQuestion = (TextView) rootView.findViewById(id);
      if (tvTotalQuestion == null) {
        break missingId;
      }

      // Even when every child was found, this cast throws ClassCastException if the layout root is
      // not a CardView.
      return new AdapterTeacherPaperBinding((CardView) rootView, btExamAction, ibDeletePaper,
          tvLevelName, tvPaperAddMore, tvPaperChapter, tvPaperClass, tvPaperDesc, tvPaperEdit,
          tvPaperSubSubject, tvPaperSubject, tvPaperType, tvSerialNumber, tvTime, tvTotalMark,
          tvTotalQuestion);
    }
    // id still holds the last value assigned, which belongs to the lookup that returned null;
    // getResourceName expands it to the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
