/*
 * Gives typed access to the nine child views of one practice row whose root is a CardView: a
 * delete ImageButton and eight text views. The inflate overloads build the row from its layout and
 * pass the root to bind. bind resolves the children in declaration order and fails on the first
 * one that is absent, so a built instance always holds all nine. The views are held only by
 * reference, and the layout owns them.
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
 * The constructor is private and the class final, so bind is the single factory; both inflate
 * overloads end in it.
 */
public final class AdapterTeacherPracticeViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * bind casts this id's view to ImageButton; a plain ImageView or other type under the same id
   * throws ClassCastException.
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
  public final TextView tvPaperEdit;

  @NonNull
  public final TextView tvPaperSubSubject;

  @NonNull
  public final TextView tvPaperSubject;

  @NonNull
  public final TextView tvPaperType;

  @NonNull
  public final TextView tvSerialNumber;

  /**
   * The arguments arrive in the same order bind found them and are stored without further checks.
   */
  private AdapterTeacherPracticeViewBinding(@NonNull CardView rootView,
      @NonNull ImageButton ibDeletePaper, @NonNull TextView tvPaperAddMore,
      @NonNull TextView tvPaperChapter, @NonNull TextView tvPaperClass,
      @NonNull TextView tvPaperEdit, @NonNull TextView tvPaperSubSubject,
      @NonNull TextView tvPaperSubject, @NonNull TextView tvPaperType,
      @NonNull TextView tvSerialNumber) {
    this.rootView = rootView;
    this.ibDeletePaper = ibDeletePaper;
    this.tvPaperAddMore = tvPaperAddMore;
    this.tvPaperChapter = tvPaperChapter;
    this.tvPaperClass = tvPaperClass;
    this.tvPaperEdit = tvPaperEdit;
    this.tvPaperSubSubject = tvPaperSubSubject;
    this.tvPaperSubject = tvPaperSubject;
    this.tvPaperType = tvPaperType;
    this.tvSerialNumber = tvSerialNumber;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTeacherPracticeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the row is built detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTeacherPracticeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the card itself, which bind then casts;
    // parent, if given, only shapes the layout params.
    View root = inflater.inflate(R.layout.adapter_teacher_practice_view, parent, false);
    // addView runs only on request, and then parent must be non-null, or a NullPointerException is
    // thrown before bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTeacherPracticeViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // On any null lookup, control jumps past this block to the throw, carrying the id of the
    // failed view; the normal return is only reachable after the ninth lookup succeeds.
    missingId: {
      // Starting with the delete button means a row layout missing both it and tv_serial_number
      // reports only ib_delete_paper.
      id = com.jalrinix.vvrs.R.id.ib_delete_paper;
      ImageButton ibDeletePaper = (ImageButton) rootView.findViewById(id);
      if (ibDeletePaper == null) {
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

      // The root is cast to CardView here, so a layout whose root is another view fails with
      // ClassCastException even though all lookups passed.
      return new AdapterTeacherPracticeViewBinding((CardView) rootView, ibDeletePaper,
          tvPaperAddMore, tvPaperChapter, tvPaperClass, tvPaperEdit, tvPaperSubSubject,
          tvPaperSubject, tvPaperType, tvSerialNumber);
    }
    // Turns the numeric id into its full resource name for the message, so the error shows which
    // view was absent rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
