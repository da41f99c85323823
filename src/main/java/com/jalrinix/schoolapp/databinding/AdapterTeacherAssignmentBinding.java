/*
 * Gives a row adapter final references to the ten children of one inflated card layout: an
 * ImageButton and nine TextViews. Either inflate overload creates the view tree and passes it to
 * bind, and bind can also wrap a view that was inflated elsewhere. bind resolves the children in
 * declaration order and stops at the first one that is absent. An instance therefore exists only
 * when all ten were found. The private constructor, which only bind calls, sets every field
 * exactly once.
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

public final class AdapterTeacherAssignmentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The view behind this ID must be a TextView or a subclass of one. The generic findViewById
   * result is cast when bind assigns it, and any other type throws ClassCastException.
   */
  @NonNull
  public final TextView btExamAction;

  /**
   * This is the only field that is an ImageButton. A TextView in its place would fail the same
   * cast in bind.
   */
  @NonNull
  public final ImageButton ibDeletePaper;

  @NonNull
  public final TextView tvPaperAddMore;

  @NonNull
  public final TextView tvPaperChapter;

  @NonNull
  public final TextView tvPaperClass;

  @NonNull
  public final TextView tvPaperCreator;

  @NonNull
  public final TextView tvPaperEdit;

  @NonNull
  public final TextView tvPaperSubSubject;

  @NonNull
  public final TextView tvPaperSubject;

  @NonNull
  public final TextView tvSerialNumber;

  private AdapterTeacherAssignmentBinding(@NonNull CardView rootView,
      @NonNull TextView btExamAction, @NonNull ImageButton ibDeletePaper,
      @NonNull TextView tvPaperAddMore, @NonNull TextView tvPaperChapter,
      @NonNull TextView tvPaperClass, @NonNull TextView tvPaperCreator,
      @NonNull TextView tvPaperEdit, @NonNull TextView tvPaperSubSubject,
      @NonNull TextView tvPaperSubject, @NonNull TextView tvSerialNumber) {
    this.rootView = rootView;
    this.btExamAction = btExamAction;
    this.ibDeletePaper = ibDeletePaper;
    this.tvPaperAddMore = tvPaperAddMore;
    this.tvPaperChapter = tvPaperChapter;
    this.tvPaperClass = tvPaperClass;
    this.tvPaperCreator = tvPaperCreator;
    this.tvPaperEdit = tvPaperEdit;
    this.tvPaperSubSubject = tvPaperSubSubject;
    this.tvPaperSubject = tvPaperSubject;
    this.tvSerialNumber = tvSerialNumber;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTeacherAssignmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the root is neither attached nor given layout params
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTeacherAssignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The root is added by hand after inflation,
    // so a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.adapter_teacher_assignment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTeacherAssignmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step first stores the ID it is about to check, then breaks out of the labeled block on
    // null. This leaves id holding the first missing view, for example tv_paper_chapter when the
    // three lookups before it succeed.
    missingId: {
      id = com.jalrinix.vvrs.R.id.bt_exam_action;
      TextView btExamAction = rootView.findViewById(com.jalrinix.vvrs.R.id.bt_exam_action);
      if (btExamAction == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.ib_delete_paper;
      ImageButton ibDeletePaper = rootView.findViewById(com.jalrinix.vvrs.R.id.ib_delete_paper);
      if (ibDeletePaper == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_paper_add_more;
      TextView tvPaperAddMore = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_paper_add_more);
      if (tvPaperAddMore == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_paper_chapter;
      TextView tvPaperChapter = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_paper_chapter);
      if (tvPaperChapter == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_paper_class;
      TextView tvPaperClass = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_paper_class);
      if (tvPaperClass == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_paper_creator;
      TextView tvPaperCreator = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_paper_creator);
      if (tvPaperCreator == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_paper_edit;
      TextView tvPaperEdit = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_paper_edit);
      if (tvPaperEdit == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_paper_sub_subject;
      TextView tvPaperSubSubject = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_paper_sub_subject);
      if (tvPaperSubSubject == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_paper_subject;
      TextView tvPaperSubject = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_paper_subject);
      if (tvPaperSubject == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_serial_number;
      TextView tvSerialNumber = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_serial_number);
      if (tvSerialNumber == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CardView. Any other root type throws
      // ClassCastException after all ten lookups have passed.
      return new AdapterTeacherAssignmentBinding((CardView) rootView, btExamAction, ibDeletePaper,
          tvPaperAddMore, tvPaperChapter, tvPaperClass, tvPaperCreator, tvPaperEdit,
          tvPaperSubSubject, tvPaperSubject, tvSerialNumber);
    }
    // Reached only by a break. getResourceName renders the stored ID as package:type/name, and an
    // ID unknown to the resources makes it throw its own exception before the NullPointerException
    // below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
