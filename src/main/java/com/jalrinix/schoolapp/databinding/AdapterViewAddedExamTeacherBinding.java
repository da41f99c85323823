/*
 * Builds and holds typed references to the 61 child views of the adapter_view_added_exam_teacher
 * layout and its root LinearLayout, so callers can use fields instead of repeated id lookups. Both
 * inflate overloads create the view tree and pass its root to bind. bind looks up every required
 * child by id in a fixed order and stops at the first one that is absent. It calls the private
 * constructor only when all 61 are found, and otherwise throws a NullPointerException that names
 * the missing id. Every field is final and set exactly once, so a binding always matches the one
 * view tree it was built from.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.jalrinix.schoolapp.R;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 * Each public field is non-null and final, so code holding a binding can use any field without
 * null checks, as long as it keeps using the same tree.
 */
public final class AdapterViewAddedExamTeacherBinding implements ViewBinding {
  /**
   * The same object bind received, after the cast to LinearLayout. It is kept private and exposed
   * only through getRoot, which is what callers attach to a parent or hand to an adapter.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * These four check boxes, numbered 1 to 4, are looked up with com.jalrinix.schoolapp.R ids, as
   * are the six radio buttons further down. Every other field uses com.jalrinix.vvrs.R ids.
   */
  @NonNull
  public final CheckBox cbAnsExam1;

  @NonNull
  public final CheckBox cbAnsExam2;

  @NonNull
  public final CheckBox cbAnsExam3;

  @NonNull
  public final CheckBox cbAnsExam4;

  /**
   * The five frameQueImg frames have suffixes Match, Matrix, Multi, Single and TrueFalse. Those
   * are the same five suffixes used by the layoutType containers and the tilQue fields below.
   */
  @NonNull
  public final FrameLayout frameQueImgMatch;

  @NonNull
  public final FrameLayout frameQueImgMatrix;

  @NonNull
  public final FrameLayout frameQueImgMulti;

  @NonNull
  public final FrameLayout frameQueImgSingle;

  @NonNull
  public final FrameLayout frameQueImgTrueFalse;

  /**
   * The frameSingleAnsImage1 to 4 frames pair by number with ivSingleAnsImage1 to 4 below. Each
   * pair is found by its own separate id.
   */
  @NonNull
  public final FrameLayout frameSingleAnsImage1;

  @NonNull
  public final FrameLayout frameSingleAnsImage2;

  @NonNull
  public final FrameLayout frameSingleAnsImage3;

  @NonNull
  public final FrameLayout frameSingleAnsImage4;

  /**
   * ImageButton is the declared type only for this field. bind assigns the lookup result to
   * ImageButton, so the view with that id must be an ImageButton or a subclass of it.
   */
  @NonNull
  public final ImageButton ivQueDelete;

  @NonNull
  public final ImageView ivQueSingle;

  @NonNull
  public final ImageView ivQuestionPic;

  /**
   * Four numbered image views, 1 to 4, like most numbered groups in this class. None of these
   * fields is an array or list, so code that handles every option has to name each field.
   */
  @NonNull
  public final ImageView ivSingleAnsImage1;

  @NonNull
  public final ImageView ivSingleAnsImage2;

  @NonNull
  public final ImageView ivSingleAnsImage3;

  @NonNull
  public final ImageView ivSingleAnsImage4;

  /**
   * The five layoutType containers follow the same five suffixes as the frameQueImg and tilQue
   * groups. Only llMatchMatrixAnsLayout and llUnifiedAnsLayout below sit outside that set.
   */
  @NonNull
  public final LinearLayout layoutTypeMatchQuestion;

  @NonNull
  public final LinearLayout layoutTypeMatrixQuestion;

  @NonNull
  public final LinearLayout layoutTypeMultiQuestion;

  @NonNull
  public final LinearLayout layoutTypeSingleQuestion;

  @NonNull
  public final LinearLayout layoutTypeTrueFalseQuestion;

  @NonNull
  public final LinearLayout llMatchMatrixAnsLayout;

  @NonNull
  public final LinearLayout llUnifiedAnsLayout;

  /**
   * The radio buttons are numbered 1 to 4, and the True and False pair follows them. The six are
   * declared as separate fields, and bind does nothing to link them to one another.
   */
  @NonNull
  public final RadioButton rbAnsExam1;

  @NonNull
  public final RadioButton rbAnsExam2;

  @NonNull
  public final RadioButton rbAnsExam3;

  @NonNull
  public final RadioButton rbAnsExam4;

  @NonNull
  public final RadioButton rbAnsExamFalse;

  @NonNull
  public final RadioButton rbAnsExamTrue;

  /**
   * TextInputLayout comes from the Material Components library. The view with each of these ids
   * must therefore be that class or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final TextInputLayout tilQueMatch;

  @NonNull
  public final TextInputLayout tilQueMatrix;

  @NonNull
  public final TextInputLayout tilQueMulti;

  @NonNull
  public final TextInputLayout tilQueSingle;

  @NonNull
  public final TextInputLayout tilQueTrueFalse;

  /**
   * tvPaperAnswer1 to 4 are followed by matching A and B series and a MatchMatrix series. That
   * gives four TextViews per option number, plus one ImageView per number.
   */
  @NonNull
  public final TextView tvPaperAnswer1;

  @NonNull
  public final TextView tvPaperAnswer2;

  @NonNull
  public final TextView tvPaperAnswer3;

  @NonNull
  public final TextView tvPaperAnswer4;

  @NonNull
  public final TextView tvPaperAnswerA1;

  @NonNull
  public final TextView tvPaperAnswerA2;

  @NonNull
  public final TextView tvPaperAnswerA3;

  @NonNull
  public final TextView tvPaperAnswerA4;

  @NonNull
  public final TextView tvPaperAnswerB1;

  @NonNull
  public final TextView tvPaperAnswerB2;

  @NonNull
  public final TextView tvPaperAnswerB3;

  @NonNull
  public final TextView tvPaperAnswerB4;

  /**
   * These four fields carry the tv prefix but are declared as ImageView, unlike the other
   * tvPaperAnswer fields. Code using them must call ImageView methods, and the views with these
   * ids must be image views.
   */
  @NonNull
  public final ImageView tvPaperAnswerImg1;

  @NonNull
  public final ImageView tvPaperAnswerImg2;

  @NonNull
  public final ImageView tvPaperAnswerImg3;

  @NonNull
  public final ImageView tvPaperAnswerImg4;

  @NonNull
  public final TextView tvPaperAnswerMatchMatrix1;

  @NonNull
  public final TextView tvPaperAnswerMatchMatrix2;

  @NonNull
  public final TextView tvPaperAnswerMatchMatrix3;

  @NonNull
  public final TextView tvPaperAnswerMatchMatrix4;

  /**
   * The last three TextViews have no number. Their lookups are also the last ones bind performs.
   */
  @NonNull
  public final TextView tvQuestionHeader;

  @NonNull
  public final TextView tvQuestionTxt;

  @NonNull
  public final TextView tvQuestionType;

  /**
   * Only bind calls this constructor. Many parameters share a type, so swapping two of them in the
   * call would still compile and silently put one view into another field. The order here must
   * stay in step with the argument list in bind.
   */
  private AdapterViewAddedExamTeacherBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbAnsExam1, @NonNull CheckBox cbAnsExam2, @NonNull CheckBox cbAnsExam3,
      @NonNull CheckBox cbAnsExam4, @NonNull FrameLayout frameQueImgMatch,
      @NonNull FrameLayout frameQueImgMatrix, @NonNull FrameLayout frameQueImgMulti,
      @NonNull FrameLayout frameQueImgSingle, @NonNull FrameLayout frameQueImgTrueFalse,
      @NonNull FrameLayout frameSingleAnsImage1, @NonNull FrameLayout frameSingleAnsImage2,
      @NonNull FrameLayout frameSingleAnsImage3, @NonNull FrameLayout frameSingleAnsImage4,
      @NonNull ImageButton ivQueDelete, @NonNull ImageView ivQueSingle,
      @NonNull ImageView ivQuestionPic, @NonNull ImageView ivSingleAnsImage1,
      @NonNull ImageView ivSingleAnsImage2, @NonNull ImageView ivSingleAnsImage3,
      @NonNull ImageView ivSingleAnsImage4, @NonNull LinearLayout layoutTypeMatchQuestion,
      @NonNull LinearLayout layoutTypeMatrixQuestion,
      @NonNull LinearLayout layoutTypeMultiQuestion,
      @NonNull LinearLayout layoutTypeSingleQuestion,
      @NonNull LinearLayout layoutTypeTrueFalseQuestion,
      @NonNull LinearLayout llMatchMatrixAnsLayout, @NonNull LinearLayout llUnifiedAnsLayout,
      @NonNull RadioButton rbAnsExam1, @NonNull RadioButton rbAnsExam2,
      @NonNull RadioButton rbAnsExam3, @NonNull RadioButton rbAnsExam4,
      @NonNull RadioButton rbAnsExamFalse, @NonNull RadioButton rbAnsExamTrue,
      @NonNull TextInputLayout tilQueMatch, @NonNull TextInputLayout tilQueMatrix,
      @NonNull TextInputLayout tilQueMulti, @NonNull TextInputLayout tilQueSingle,
      @NonNull TextInputLayout tilQueTrueFalse, @NonNull TextView tvPaperAnswer1,
      @NonNull TextView tvPaperAnswer2, @NonNull TextView tvPaperAnswer3,
      @NonNull TextView tvPaperAnswer4, @NonNull TextView tvPaperAnswerA1,
      @NonNull TextView tvPaperAnswerA2, @NonNull TextView tvPaperAnswerA3,
      @NonNull TextView tvPaperAnswerA4, @NonNull TextView tvPaperAnswerB1,
      @NonNull TextView tvPaperAnswerB2, @NonNull TextView tvPaperAnswerB3,
      @NonNull TextView tvPaperAnswerB4, @NonNull ImageView tvPaperAnswerImg1,
      @NonNull ImageView tvPaperAnswerImg2, @NonNull ImageView tvPaperAnswerImg3,
      @NonNull ImageView tvPaperAnswerImg4, @NonNull TextView tvPaperAnswerMatchMatrix1,
      @NonNull TextView tvPaperAnswerMatchMatrix2, @NonNull TextView tvPaperAnswerMatchMatrix3,
      @NonNull TextView tvPaperAnswerMatchMatrix4, @NonNull TextView tvQuestionHeader,
      @NonNull TextView tvQuestionTxt, @NonNull TextView tvQuestionType) {
    // There are no null checks here. Non-null values are guaranteed only because bind returns
    // before this call whenever any lookup gave null.
    this.rootView = rootView;
    this.cbAnsExam1 = cbAnsExam1;
    this.cbAnsExam2 = cbAnsExam2;
    this.cbAnsExam3 = cbAnsExam3;
    this.cbAnsExam4 = cbAnsExam4;
    this.frameQueImgMatch = frameQueImgMatch;
    this.frameQueImgMatrix = frameQueImgMatrix;
    this.frameQueImgMulti = frameQueImgMulti;
    this.frameQueImgSingle = frameQueImgSingle;
    this.frameQueImgTrueFalse = frameQueImgTrueFalse;
    this.frameSingleAnsImage1 = frameSingleAnsImage1;
    this.frameSingleAnsImage2 = frameSingleAnsImage2;
    this.frameSingleAnsImage3 = frameSingleAnsImage3;
    this.frameSingleAnsImage4 = frameSingleAnsImage4;
    this.ivQueDelete = ivQueDelete;
    this.ivQueSingle = ivQueSingle;
    this.ivQuestionPic = ivQuestionPic;
    this.ivSingleAnsImage1 = ivSingleAnsImage1;
    this.ivSingleAnsImage2 = ivSingleAnsImage2;
    this.ivSingleAnsImage3 = ivSingleAnsImage3;
    this.ivSingleAnsImage4 = ivSingleAnsImage4;
    this.layoutTypeMatchQuestion = layoutTypeMatchQuestion;
    this.layoutTypeMatrixQuestion = layoutTypeMatrixQuestion;
    this.layoutTypeMultiQuestion = layoutTypeMultiQuestion;
    this.layoutTypeSingleQuestion = layoutTypeSingleQuestion;
    this.layoutTypeTrueFalseQuestion = layoutTypeTrueFalseQuestion;
    this.llMatchMatrixAnsLayout = llMatchMatrixAnsLayout;
    this.llUnifiedAnsLayout = llUnifiedAnsLayout;
    this.rbAnsExam1 = rbAnsExam1;
    this.rbAnsExam2 = rbAnsExam2;
    this.rbAnsExam3 = rbAnsExam3;
    this.rbAnsExam4 = rbAnsExam4;
    this.rbAnsExamFalse = rbAnsExamFalse;
    this.rbAnsExamTrue = rbAnsExamTrue;
    this.tilQueMatch = tilQueMatch;
    this.tilQueMatrix = tilQueMatrix;
    this.tilQueMulti = tilQueMulti;
    this.tilQueSingle = tilQueSingle;
    this.tilQueTrueFalse = tilQueTrueFalse;
    this.tvPaperAnswer1 = tvPaperAnswer1;
    this.tvPaperAnswer2 = tvPaperAnswer2;
    this.tvPaperAnswer3 = tvPaperAnswer3;
    this.tvPaperAnswer4 = tvPaperAnswer4;
    this.tvPaperAnswerA1 = tvPaperAnswerA1;
    this.tvPaperAnswerA2 = tvPaperAnswerA2;
    this.tvPaperAnswerA3 = tvPaperAnswerA3;
    this.tvPaperAnswerA4 = tvPaperAnswerA4;
    this.tvPaperAnswerB1 = tvPaperAnswerB1;
    this.tvPaperAnswerB2 = tvPaperAnswerB2;
    this.tvPaperAnswerB3 = tvPaperAnswerB3;
    this.tvPaperAnswerB4 = tvPaperAnswerB4;
    this.tvPaperAnswerImg1 = tvPaperAnswerImg1;
    this.tvPaperAnswerImg2 = tvPaperAnswerImg2;
    this.tvPaperAnswerImg3 = tvPaperAnswerImg3;
    this.tvPaperAnswerImg4 = tvPaperAnswerImg4;
    this.tvPaperAnswerMatchMatrix1 = tvPaperAnswerMatchMatrix1;
    this.tvPaperAnswerMatchMatrix2 = tvPaperAnswerMatchMatrix2;
    this.tvPaperAnswerMatchMatrix3 = tvPaperAnswerMatchMatrix3;
    this.tvPaperAnswerMatchMatrix4 = tvPaperAnswerMatchMatrix4;
    this.tvQuestionHeader = tvQuestionHeader;
    this.tvQuestionTxt = tvQuestionTxt;
    this.tvQuestionType = tvQuestionType;
  }

  /**
   * The return type narrows ViewBinding's View to LinearLayout. That is sound only because bind
   * casts the root to LinearLayout before it calls the constructor.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. With a null parent, LayoutInflater has nothing from
   * which to build layout params for the root, so the root's layout_ attributes are not applied
   * until a caller adds the view to a parent.
   */
  @NonNull
  public static AdapterViewAddedExamTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, LayoutInflater uses it to build the root's layout params even though
   * it does not attach the view. Passing attachToParent as true with a null parent reaches
   * parent.addView and throws NullPointerException.
   */
  @NonNull
  public static AdapterViewAddedExamTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here so that the inflater returns the layout's own root. Passing true
    // with a parent would return the parent instead, and bind would then search the wrong tree and
    // cast the wrong view.
    View root = inflater.inflate(R.layout.adapter_view_added_exam_teacher, parent, false);
    // Attaching happens only after inflation has finished and layout params are set. The view
    // added here is the same root that bind then searches.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching. A missing view therefore throws only after the root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Works on any already inflated root, not only one from inflate. The root must be a LinearLayout
   * and must contain all 61 ids, each on a view of the declared type, or this method throws.
   */
  @NonNull
  public static AdapterViewAddedExamTeacherBinding bind(@NonNull View rootView) {
    // Every lookup that fails leaves its id in "id" and jumps to the exception below.
    int id;
    // A break from this labeled block skips the constructor call and falls through to the throw
    // after the block. Normal exit from the block happens only through the return.
    missingId: {
      // Lookups run in a fixed order, and the first null ends the search. When several views are
      // missing, only the earliest one in this order is reported, and moving lookups around
      // changes which id appears in the message.
      id = R.id.cb_ans_exam_1;
      CheckBox cbAnsExam1 = rootView.findViewById(id);
      if (cbAnsExam1 == null) {
        break missingId;
      }

      id = R.id.cb_ans_exam_2;
      CheckBox cbAnsExam2 = rootView.findViewById(id);
      if (cbAnsExam2 == null) {
        break missingId;
      }

      id = R.id.cb_ans_exam_3;
      CheckBox cbAnsExam3 = rootView.findViewById(id);
      if (cbAnsExam3 == null) {
        break missingId;
      }

      id = R.id.cb_ans_exam_4;
      CheckBox cbAnsExam4 = rootView.findViewById(id);
      if (cbAnsExam4 == null) {
        break missingId;
      }

      // Ids from here on come from com.jalrinix.vvrs.R while the check boxes and radio buttons use
      // com.jalrinix.schoolapp.R. Both must resolve to the ids actually present in this layout, or the
      // lookup returns null and bind throws.
      id = com.jalrinix.vvrs.R.id.frame_que_img_match;
      // findViewById searches the root and its descendants and returns the first match. If two
      // views share this id, the one that comes first in that search is bound.
      FrameLayout frameQueImgMatch = rootView.findViewById(id);
      if (frameQueImgMatch == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.frame_que_img_matrix;
      FrameLayout frameQueImgMatrix = rootView.findViewById(id);
      if (frameQueImgMatrix == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.frame_que_img_multi;
      FrameLayout frameQueImgMulti = rootView.findViewById(id);
      if (frameQueImgMulti == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.frame_que_img_single;
      FrameLayout frameQueImgSingle = rootView.findViewById(id);
      if (frameQueImgSingle == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.frame_que_img_true_false;
      FrameLayout frameQueImgTrueFalse = rootView.findViewById(id);
      if (frameQueImgTrueFalse == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.frame_single_ans_image_1;
      FrameLayout frameSingleAnsImage1 = rootView.findViewById(id);
      if (frameSingleAnsImage1 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.frame_single_ans_image_2;
      FrameLayout frameSingleAnsImage2 = rootView.findViewById(id);
      if (frameSingleAnsImage2 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.frame_single_ans_image_3;
      FrameLayout frameSingleAnsImage3 = rootView.findViewById(id);
      if (frameSingleAnsImage3 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.frame_single_ans_image_4;
      FrameLayout frameSingleAnsImage4 = rootView.findViewById(id);
      if (frameSingleAnsImage4 == null) {
        break missingId;
      }

      // findViewById is generic, so the returned View is cast to the declared type at this
      // assignment. A view of another class with this id throws ClassCastException here instead of
      // giving null and reaching the break.
      id = com.jalrinix.vvrs.R.id.iv_que_delete;
      ImageButton ivQueDelete = rootView.findViewById(id);
      if (ivQueDelete == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.iv_que_single;
      ImageView ivQueSingle = rootView.findViewById(id);
      if (ivQueSingle == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.iv_question_pic;
      ImageView ivQuestionPic = rootView.findViewById(id);
      if (ivQuestionPic == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.iv_single_ans_image_1;
      ImageView ivSingleAnsImage1 = rootView.findViewById(id);
      if (ivSingleAnsImage1 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.iv_single_ans_image_2;
      ImageView ivSingleAnsImage2 = rootView.findViewById(id);
      if (ivSingleAnsImage2 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.iv_single_ans_image_3;
      ImageView ivSingleAnsImage3 = rootView.findViewById(id);
      if (ivSingleAnsImage3 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.iv_single_ans_image_4;
      ImageView ivSingleAnsImage4 = rootView.findViewById(id);
      if (ivSingleAnsImage4 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.layout_type_match_question;
      LinearLayout layoutTypeMatchQuestion = rootView.findViewById(id);
      if (layoutTypeMatchQuestion == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.layout_type_matrix_question;
      LinearLayout layoutTypeMatrixQuestion = rootView.findViewById(id);
      if (layoutTypeMatrixQuestion == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.layout_type_multi_question;
      LinearLayout layoutTypeMultiQuestion = rootView.findViewById(id);
      if (layoutTypeMultiQuestion == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.layout_type_single_question;
      LinearLayout layoutTypeSingleQuestion = rootView.findViewById(id);
      if (layoutTypeSingleQuestion == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.layout_type_true_false_question;
      LinearLayout layoutTypeTrueFalseQuestion = rootView.findViewById(id);
      if (layoutTypeTrueFalseQuestion == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.ll_match_matrix_ans_layout;
      LinearLayout llMatchMatrixAnsLayout = rootView.findViewById(id);
      if (llMatchMatrixAnsLayout == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.ll_unified_ans_layout;
      LinearLayout llUnifiedAnsLayout = rootView.findViewById(id);
      if (llUnifiedAnsLayout == null) {
        break missingId;
      }

      // These radio button ids switch back to com.jalrinix.schoolapp.R, the same class used for the
      // check boxes above.
      id = R.id.rb_ans_exam_1;
      RadioButton rbAnsExam1 = rootView.findViewById(id);
      if (rbAnsExam1 == null) {
        break missingId;
      }

      id = R.id.rb_ans_exam_2;
      RadioButton rbAnsExam2 = rootView.findViewById(id);
      if (rbAnsExam2 == null) {
        break missingId;
      }

      id = R.id.rb_ans_exam_3;
      RadioButton rbAnsExam3 = rootView.findViewById(id);
      if (rbAnsExam3 == null) {
        break missingId;
      }

      id = R.id.rb_ans_exam_4;
      RadioButton rbAnsExam4 = rootView.findViewById(id);
      if (rbAnsExam4 == null) {
        break missingId;
      }

      id = R.id.rb_ans_exam_false;
      RadioButton rbAnsExamFalse = rootView.findViewById(id);
      if (rbAnsExamFalse == null) {
        break missingId;
      }

      id = R.id.rb_ans_exam_true;
      RadioButton rbAnsExamTrue = rootView.findViewById(id);
      if (rbAnsExamTrue == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.til_que_match;
      TextInputLayout tilQueMatch = rootView.findViewById(id);
      if (tilQueMatch == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.til_que_matrix;
      TextInputLayout tilQueMatrix = rootView.findViewById(id);
      if (tilQueMatrix == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.til_que_multi;
      TextInputLayout tilQueMulti = rootView.findViewById(id);
      if (tilQueMulti == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.til_que_single;
      TextInputLayout tilQueSingle = rootView.findViewById(id);
      if (tilQueSingle == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.til_que_true_false;
      TextInputLayout tilQueTrueFalse = rootView.findViewById(id);
      if (tilQueTrueFalse == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_paper_answer_1;
      TextView tvPaperAnswer1 = rootView.findViewById(id);
      if (tvPaperAnswer1 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_paper_answer_2;
      TextView tvPaperAnswer2 = rootView.findViewById(id);
      if (tvPaperAnswer2 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_paper_answer_3;
      TextView tvPaperAnswer3 = rootView.findViewById(id);
      if (tvPaperAnswer3 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_paper_answer_4;
      TextView tvPaperAnswer4 = rootView.findViewById(id);
      if (tvPaperAnswer4 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_paper_answer_a1;
      TextView tvPaperAnswerA1 = rootView.findViewById(id);
      if (tvPaperAnswerA1 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_paper_answer_a2;
      TextView tvPaperAnswerA2 = rootView.findViewById(id);
      if (tvPaperAnswerA2 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_paper_answer_a3;
      TextView tvPaperAnswerA3 = rootView.findViewById(id);
      if (tvPaperAnswerA3 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_paper_answer_a4;
      TextView tvPaperAnswerA4 = rootView.findViewById(id);
      if (tvPaperAnswerA4 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_paper_answer_b1;
      TextView tvPaperAnswerB1 = rootView.findViewById(id);
      if (tvPaperAnswerB1 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_paper_answer_b2;
      TextView tvPaperAnswerB2 = rootView.findViewById(id);
      if (tvPaperAnswerB2 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_paper_answer_b3;
      TextView tvPaperAnswerB3 = rootView.findViewById(id);
      if (tvPaperAnswerB3 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_paper_answer_b4;
      TextView tvPaperAnswerB4 = rootView.findViewById(id);
      if (tvPaperAnswerB4 == null) {
        break missingId;
      }

      // These four lookups store their results in ImageView locals to match the field types, even
      // though the ids follow the tv_paper_answer pattern used for the TextViews.
      id = com.jalrinix.vvrs.R.id.tv_paper_answer_img_1;
      ImageView tvPaperAnswerImg1 = rootView.findViewById(id);
      if (tvPaperAnswerImg1 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_paper_answer_img_2;
      ImageView tvPaperAnswerImg2 = rootView.findViewById(id);
      if (tvPaperAnswerImg2 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_paper_answer_img_3;
      ImageView tvPaperAnswerImg3 = rootView.findViewById(id);
      if (tvPaperAnswerImg3 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_paper_answer_img_4;
      ImageView tvPaperAnswerImg4 = rootView.findViewById(id);
      if (tvPaperAnswerImg4 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_paper_answer_match_matrix_1;
      TextView tvPaperAnswerMatchMatrix1 = rootView.findViewById(id);
      if (tvPaperAnswerMatchMatrix1 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_paper_answer_match_matrix_2;
      TextView tvPaperAnswerMatchMatrix2 = rootView.findViewById(id);
      if (tvPaperAnswerMatchMatrix2 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_paper_answer_match_matrix_3;
      TextView tvPaperAnswerMatchMatrix3 = rootView.findViewById(id);
      if (tvPaperAnswerMatchMatrix3 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_paper_answer_match_matrix_4;
      TextView tvPaperAnswerMatchMatrix4 = rootView.findViewById(id);
      if (tvPaperAnswerMatchMatrix4 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_question_header;
      TextView tvQuestionHeader = rootView.findViewById(id);
      if (tvQuestionHeader == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_question_txt;
      TextView tvQuestionTxt = rootView.findViewById(id);
      if (tvQuestionTxt == null) {
        break missingId;
      }

      // This is the last lookup. If it succeeds, every one of the 61 locals is non-null and the
      // return below runs.
      id = com.jalrinix.vvrs.R.id.tv_question_type;
      TextView tvQuestionType = rootView.findViewById(id);
      if (tvQuestionType == null) {
        break missingId;
      }

      // The cast of rootView is not checked beforehand. A root that is not a LinearLayout, but
      // contains every id, gets past all lookups and then throws ClassCastException here rather
      // than the NullPointerException below.
      return new AdapterViewAddedExamTeacherBinding((LinearLayout) rootView, cbAnsExam1, cbAnsExam2,
          cbAnsExam3, cbAnsExam4, frameQueImgMatch, frameQueImgMatrix, frameQueImgMulti,
          frameQueImgSingle, frameQueImgTrueFalse, frameSingleAnsImage1, frameSingleAnsImage2,
          frameSingleAnsImage3, frameSingleAnsImage4, ivQueDelete, ivQueSingle, ivQuestionPic,
          ivSingleAnsImage1, ivSingleAnsImage2, ivSingleAnsImage3, ivSingleAnsImage4,
          layoutTypeMatchQuestion, layoutTypeMatrixQuestion, layoutTypeMultiQuestion,
          layoutTypeSingleQuestion, layoutTypeTrueFalseQuestion, llMatchMatrixAnsLayout,
          llUnifiedAnsLayout, rbAnsExam1, rbAnsExam2, rbAnsExam3, rbAnsExam4, rbAnsExamFalse,
          rbAnsExamTrue, tilQueMatch, tilQueMatrix, tilQueMulti, tilQueSingle, tilQueTrueFalse,
          tvPaperAnswer1, tvPaperAnswer2, tvPaperAnswer3, tvPaperAnswer4, tvPaperAnswerA1,
          tvPaperAnswerA2, tvPaperAnswerA3, tvPaperAnswerA4, tvPaperAnswerB1, tvPaperAnswerB2,
          tvPaperAnswerB3, tvPaperAnswerB4, tvPaperAnswerImg1, tvPaperAnswerImg2, tvPaperAnswerImg3,
          tvPaperAnswerImg4, tvPaperAnswerMatchMatrix1, tvPaperAnswerMatchMatrix2,
          tvPaperAnswerMatchMatrix3, tvPaperAnswerMatchMatrix4, tvQuestionHeader, tvQuestionTxt,
          tvQuestionType);
    }
    // The code reaches this line only through a break, so id holds the lookup that failed. For
    // example, if the view for cb_ans_exam_3 is absent, the first two lookups succeed and the
    // third breaks with id equal to R.id.cb_ans_exam_3. getResourceName then turns that int into
    // its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The text is the fixed prefix followed by the resource name from the previous line, such as
    // the name that ends in id/cb_ans_exam_3 in the example above. A caller catching this
    // exception can read from the message which id was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
