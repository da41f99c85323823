/*
 * Wraps the card layout adapter_result_view_admin in typed references to its views: a circular
 * image, a nested RecyclerView, four LinearLayouts and a set of TextViews for student details,
 * exam headers, maximums, four marks with their percentages and a grand total. inflate creates the
 * tree and hands its root to bind, which checks every child in turn and builds the holder only if
 * none is missing. The first absent view ends binding with a NullPointerException naming its id.
 * The card root is exposed both through getRoot and through the cardView field.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.jalrinix.schoolapp.R;

public final class AdapterResultViewAdminBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  /**
   * Comes from the external circularimageview library, so the layout must declare that class at
   * this id or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CircularImageView civPercentStudentDp;

  /**
   * Only the reference is held here; any adapter or layout manager for it is set by callers.
   */
  @NonNull
  public final RecyclerView innerRecMark;

  @NonNull
  public final LinearLayout laySubHeader;

  @NonNull
  public final LinearLayout laySubHeader2;

  /**
   * Two LinearLayouts, this one and llTotalMarkPercent, hold the total-mark views; both are looked
   * up like any other child and must exist.
   */
  @NonNull
  public final LinearLayout llTotalMark;

  @NonNull
  public final LinearLayout llTotalMarkPercent;

  @NonNull
  public final TextView month;

  /**
   * The four tvExam* views have matching *Max views below (tvFinalExamMax, tvNoteMax, tvPtMax,
   * tvSubenMax), and their ids resolve through this package's R class rather than
   * com.jalrinix.vvrs.R.
   */
  @NonNull
  public final TextView tvExamFinal;

  @NonNull
  public final TextView tvExamNote;

  @NonNull
  public final TextView tvExamPt;

  @NonNull
  public final TextView tvExamSuben;

  @NonNull
  public final TextView tvFinalExamMax;

  @NonNull
  public final TextView tvGrandTotal;

  /**
   * Each of the four mark views, first to fourth, has a matching ...Percent view, giving eight
   * mark fields in all.
   */
  @NonNull
  public final TextView tvMarkFirst;

  @NonNull
  public final TextView tvMarkFirstPercent;

  @NonNull
  public final TextView tvMarkFourth;

  @NonNull
  public final TextView tvMarkFourthPercent;

  @NonNull
  public final TextView tvMarkSecond;

  @NonNull
  public final TextView tvMarkSecondPercent;

  @NonNull
  public final TextView tvMarkThird;

  @NonNull
  public final TextView tvMarkThirdPercent;

  @NonNull
  public final TextView tvNoteMax;

  /**
   * The tvPercent* views and civPercentStudentDp show student details; all their ids come from
   * com.jalrinix.vvrs.R.
   */
  @NonNull
  public final TextView tvPercentAdmNo;

  @NonNull
  public final TextView tvPercentFatherName;

  @NonNull
  public final TextView tvPercentRollNo;

  @NonNull
  public final TextView tvPercentStudentName;

  @NonNull
  public final TextView tvPtMax;

  @NonNull
  public final TextView tvSubenMax;

  /**
   * Takes thirty views: the root, the same card again as cardView, and twenty-eight children found
   * by bind. Being private, it is reached only through bind, so every field is known to be
   * non-null once built.
   */
  private AdapterResultViewAdminBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull CircularImageView civPercentStudentDp, @NonNull RecyclerView innerRecMark,
      @NonNull LinearLayout laySubHeader, @NonNull LinearLayout laySubHeader2,
      @NonNull LinearLayout llTotalMark, @NonNull LinearLayout llTotalMarkPercent,
      @NonNull TextView month, @NonNull TextView tvExamFinal, @NonNull TextView tvExamNote,
      @NonNull TextView tvExamPt, @NonNull TextView tvExamSuben, @NonNull TextView tvFinalExamMax,
      @NonNull TextView tvGrandTotal, @NonNull TextView tvMarkFirst,
      @NonNull TextView tvMarkFirstPercent, @NonNull TextView tvMarkFourth,
      @NonNull TextView tvMarkFourthPercent, @NonNull TextView tvMarkSecond,
      @NonNull TextView tvMarkSecondPercent, @NonNull TextView tvMarkThird,
      @NonNull TextView tvMarkThirdPercent, @NonNull TextView tvNoteMax,
      @NonNull TextView tvPercentAdmNo, @NonNull TextView tvPercentFatherName,
      @NonNull TextView tvPercentRollNo, @NonNull TextView tvPercentStudentName,
      @NonNull TextView tvPtMax, @NonNull TextView tvSubenMax) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.civPercentStudentDp = civPercentStudentDp;
    this.innerRecMark = innerRecMark;
    this.laySubHeader = laySubHeader;
    this.laySubHeader2 = laySubHeader2;
    this.llTotalMark = llTotalMark;
    this.llTotalMarkPercent = llTotalMarkPercent;
    this.month = month;
    this.tvExamFinal = tvExamFinal;
    this.tvExamNote = tvExamNote;
    this.tvExamPt = tvExamPt;
    this.tvExamSuben = tvExamSuben;
    this.tvFinalExamMax = tvFinalExamMax;
    this.tvGrandTotal = tvGrandTotal;
    this.tvMarkFirst = tvMarkFirst;
    this.tvMarkFirstPercent = tvMarkFirstPercent;
    this.tvMarkFourth = tvMarkFourth;
    this.tvMarkFourthPercent = tvMarkFourthPercent;
    this.tvMarkSecond = tvMarkSecond;
    this.tvMarkSecondPercent = tvMarkSecondPercent;
    this.tvMarkThird = tvMarkThird;
    this.tvMarkThirdPercent = tvMarkThirdPercent;
    this.tvNoteMax = tvNoteMax;
    this.tvPercentAdmNo = tvPercentAdmNo;
    this.tvPercentFatherName = tvPercentFatherName;
    this.tvPercentRollNo = tvPercentRollNo;
    this.tvPercentStudentName = tvPercentStudentName;
    this.tvPtMax = tvPtMax;
    this.tvSubenMax = tvSubenMax;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the same CardView as the public cardView field.
    return rootView;
  }

  @NonNull
  public static AdapterResultViewAdminBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterResultViewAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here. Adding the view by hand keeps the returned root the
    // card itself, which bind needs. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.adapter_result_view_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterResultViewAdminBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; the first missing one is reported below.
    int id;
    // Lookups run in alphabetical order of field name, not in layout order. So if both
    // tv_mark_second and tv_mark_fourth are missing, the error names tv_mark_fourth, because it is
    // checked first.
    missingId: {
      // The cast runs before any lookup, so a layout whose root is not a CardView fails here with
      // ClassCastException rather than with the missing-id message.
      CardView cardView = (CardView) rootView;

      // Ids for this and most other children are read from com.jalrinix.vvrs.R. Both R classes
      // must yield ids that exist in the inflated layout, or the lookup returns null and binding
      // stops.
      id = com.jalrinix.vvrs.R.id.civ_percent_student_dp;
      CircularImageView civPercentStudentDp = rootView.findViewById(id);
      if (civPercentStudentDp == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.inner_rec_mark;
      RecyclerView innerRecMark = rootView.findViewById(id);
      if (innerRecMark == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.lay_sub_header;
      LinearLayout laySubHeader = rootView.findViewById(id);
      if (laySubHeader == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.lay_sub_header_2;
      LinearLayout laySubHeader2 = rootView.findViewById(id);
      if (laySubHeader2 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.ll_total_mark;
      LinearLayout llTotalMark = rootView.findViewById(id);
      if (llTotalMark == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.ll_total_mark_percent;
      LinearLayout llTotalMarkPercent = rootView.findViewById(id);
      if (llTotalMarkPercent == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.month;
      TextView month = rootView.findViewById(id);
      if (month == null) {
        break missingId;
      }

      // From here the tv_exam_* ids, and later the *_max ids, are read from this package's R
      // class.
      id = R.id.tv_exam_final;
      TextView tvExamFinal = rootView.findViewById(id);
      if (tvExamFinal == null) {
        break missingId;
      }

      id = R.id.tv_exam_note;
      TextView tvExamNote = rootView.findViewById(id);
      if (tvExamNote == null) {
        break missingId;
      }

      id = R.id.tv_exam_pt;
      TextView tvExamPt = rootView.findViewById(id);
      if (tvExamPt == null) {
        break missingId;
      }

      id = R.id.tv_exam_suben;
      TextView tvExamSuben = rootView.findViewById(id);
      if (tvExamSuben == null) {
        break missingId;
      }

      id = R.id.tv_final_exam_max;
      TextView tvFinalExamMax = rootView.findViewById(id);
      if (tvFinalExamMax == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_grand_total;
      TextView tvGrandTotal = rootView.findViewById(id);
      if (tvGrandTotal == null) {
        break missingId;
      }

      // The mark views and their percent partners are checked alternately, in the alphabetical
      // field order. For example, tv_mark_first_percent is checked before tv_mark_fourth.
      id = com.jalrinix.vvrs.R.id.tv_mark_first;
      TextView tvMarkFirst = rootView.findViewById(id);
      if (tvMarkFirst == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_mark_first_percent;
      TextView tvMarkFirstPercent = rootView.findViewById(id);
      if (tvMarkFirstPercent == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_mark_fourth;
      TextView tvMarkFourth = rootView.findViewById(id);
      if (tvMarkFourth == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_mark_fourth_percent;
      TextView tvMarkFourthPercent = rootView.findViewById(id);
      if (tvMarkFourthPercent == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_mark_second;
      TextView tvMarkSecond = rootView.findViewById(id);
      if (tvMarkSecond == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_mark_second_percent;
      TextView tvMarkSecondPercent = rootView.findViewById(id);
      if (tvMarkSecondPercent == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_mark_third;
      TextView tvMarkThird = rootView.findViewById(id);
      if (tvMarkThird == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_mark_third_percent;
      TextView tvMarkThirdPercent = rootView.findViewById(id);
      if (tvMarkThirdPercent == null) {
        break missingId;
      }

      // tv_note_max, tv_pt_max and tv_suben_max are checked one after another with tv_percent_*
      // between them. This follows from the alphabetical order.
      id = R.id.tv_note_max;
      TextView tvNoteMax = rootView.findViewById(id);
      if (tvNoteMax == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_percent_adm_no;
      TextView tvPercentAdmNo = rootView.findViewById(id);
      if (tvPercentAdmNo == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_percent_father_name;
      TextView tvPercentFatherName = rootView.findViewById(id);
      if (tvPercentFatherName == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_percent_roll_no;
      TextView tvPercentRollNo = rootView.findViewById(id);
      if (tvPercentRollNo == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_percent_student_name;
      TextView tvPercentStudentName = rootView.findViewById(id);
      if (tvPercentStudentName == null) {
        break missingId;
      }

      id = R.id.tv_pt_max;
      TextView tvPtMax = rootView.findViewById(id);
      if (tvPtMax == null) {
        break missingId;
      }

      id = R.id.tv_suben_max;
      TextView tvSubenMax = rootView.findViewById(id);
      if (tvSubenMax == null) {
        break missingId;
      }

      // Reached only when all twenty-eight lookups returned non-null; the root is cast again and
      // passed once as rootView and once as cardView.
      return new AdapterResultViewAdminBinding((CardView) rootView, cardView, civPercentStudentDp,
          innerRecMark, laySubHeader, laySubHeader2, llTotalMark, llTotalMarkPercent, month,
          tvExamFinal, tvExamNote, tvExamPt, tvExamSuben, tvFinalExamMax, tvGrandTotal,
          tvMarkFirst, tvMarkFirstPercent, tvMarkFourth, tvMarkFourthPercent, tvMarkSecond,
          tvMarkSecondPercent, tvMarkThird, tvMarkThirdPercent, tvNoteMax, tvPercentAdmNo,
          tvPercentFatherName, tvPercentRollNo, tvPercentStudentName, tvPtMax, tvSubenMax);
    }
    // id still holds the value assigned just before the failed lookup, so the message names
    // exactly that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
