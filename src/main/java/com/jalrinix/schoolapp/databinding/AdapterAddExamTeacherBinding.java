/*
 * Binds one item layout for composing an exam question. bind looks up 35 required views by id in a
 * fixed order and passes them all to the private constructor, so every instance holds a non-null
 * reference in each field. Field names pair five LinearLayouts, each with a TextInputLayout and an
 * image FrameLayout, for match, matrix, multi, single and true-false. Besides these there are four
 * check boxes, six radio buttons, four single-answer image frames with their images, and a
 * UserSpinner. Both inflate methods end in bind, so inflation fails as a whole whenever the layout
 * lacks any of these ids.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.jalrinix.schoolapp.R;
import com.jalrinix.schoolapp.widget.UserSpinner;

public final class AdapterAddExamTeacherBinding implements ViewBinding {
  /**
   * The inflated root, exposed only through getRoot. bind casts the root view to LinearLayout, so
   * a layout with another root type fails at that cast.
   */
  private final LinearLayout rootView;

  /**
   * Four answer check boxes, numbered 1 to 4 like the radio buttons rbAnsExam1 to rbAnsExam4 and
   * the four single-answer frames.
   */
  public final CheckBox cbAnsExam1;

  public final CheckBox cbAnsExam2;

  public final CheckBox cbAnsExam3;

  public final CheckBox cbAnsExam4;

  /**
   * One question-image frame per question type. Among these fields only the single type also has a
   * bound ImageView, ivQueSingle.
   */
  public final FrameLayout frameQueImgMatch;

  public final FrameLayout frameQueImgMatrix;

  public final FrameLayout frameQueImgMulti;

  public final FrameLayout frameQueImgSingle;

  public final FrameLayout frameQueImgTrueFalse;

  /**
   * Four answer image frames, each paired by number with one of ivSingleAnsImage1 to
   * ivSingleAnsImage4.
   */
  public final FrameLayout frameSingleAnsImage1;

  public final FrameLayout frameSingleAnsImage2;

  public final FrameLayout frameSingleAnsImage3;

  public final FrameLayout frameSingleAnsImage4;

  public final ImageView ivQueSingle;

  public final ImageView ivSingleAnsImage1;

  public final ImageView ivSingleAnsImage2;

  public final ImageView ivSingleAnsImage3;

  public final ImageView ivSingleAnsImage4;

  /**
   * Five per-type containers. Each question type has exactly one container here, one
   * TextInputLayout and one question-image frame.
   */
  public final LinearLayout layoutTypeMatchQuestion;

  public final LinearLayout layoutTypeMatrixQuestion;

  public final LinearLayout layoutTypeMultiQuestion;

  public final LinearLayout layoutTypeSingleQuestion;

  public final LinearLayout layoutTypeTrueFalseQuestion;

  /**
   * Four numbered radio buttons plus a true and a false button, six in all. Each is looked up by a
   * com.jalrinix.schoolapp.R id.
   */
  public final RadioButton rbAnsExam1;

  public final RadioButton rbAnsExam2;

  public final RadioButton rbAnsExam3;

  public final RadioButton rbAnsExam4;

  public final RadioButton rbAnsExamFalse;

  public final RadioButton rbAnsExamTrue;

  /**
   * Typed as UserSpinner, so the view found at its id must be of that class. Otherwise the
   * assignment in bind throws a ClassCastException rather than the missing-view exception.
   */
  public final UserSpinner spinnerQuestionTypeAddExam;

  /**
   * One TextInputLayout per question type, in the same match, matrix, multi, single, true-false
   * order as the frames and containers.
   */
  public final TextInputLayout tilQueMatch;

  public final TextInputLayout tilQueMatrix;

  public final TextInputLayout tilQueMulti;

  public final TextInputLayout tilQueSingle;

  public final TextInputLayout tilQueTrueFalse;

  /**
   * Private, so bind is the only way to get an instance, and it passes only non-null views.
   * Parameter order must match the call in bind: many neighbours share a type, so a swap would
   * still compile.
   */
  private AdapterAddExamTeacherBinding(LinearLayout rootView, CheckBox cbAnsExam1,
      CheckBox cbAnsExam2, CheckBox cbAnsExam3, CheckBox cbAnsExam4,
      FrameLayout frameQueImgMatch, FrameLayout frameQueImgMatrix, FrameLayout frameQueImgMulti,
      FrameLayout frameQueImgSingle, FrameLayout frameQueImgTrueFalse,
      FrameLayout frameSingleAnsImage1, FrameLayout frameSingleAnsImage2,
      FrameLayout frameSingleAnsImage3, FrameLayout frameSingleAnsImage4, ImageView ivQueSingle,
      ImageView ivSingleAnsImage1, ImageView ivSingleAnsImage2, ImageView ivSingleAnsImage3,
      ImageView ivSingleAnsImage4, LinearLayout layoutTypeMatchQuestion,
      LinearLayout layoutTypeMatrixQuestion, LinearLayout layoutTypeMultiQuestion,
      LinearLayout layoutTypeSingleQuestion, LinearLayout layoutTypeTrueFalseQuestion,
      RadioButton rbAnsExam1, RadioButton rbAnsExam2, RadioButton rbAnsExam3, RadioButton rbAnsExam4,
      RadioButton rbAnsExamFalse, RadioButton rbAnsExamTrue, UserSpinner spinnerQuestionTypeAddExam,
      TextInputLayout tilQueMatch, TextInputLayout tilQueMatrix, TextInputLayout tilQueMulti,
      TextInputLayout tilQueSingle, TextInputLayout tilQueTrueFalse) {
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
    this.ivQueSingle = ivQueSingle;
    this.ivSingleAnsImage1 = ivSingleAnsImage1;
    this.ivSingleAnsImage2 = ivSingleAnsImage2;
    this.ivSingleAnsImage3 = ivSingleAnsImage3;
    this.ivSingleAnsImage4 = ivSingleAnsImage4;
    this.layoutTypeMatchQuestion = layoutTypeMatchQuestion;
    this.layoutTypeMatrixQuestion = layoutTypeMatrixQuestion;
    this.layoutTypeMultiQuestion = layoutTypeMultiQuestion;
    this.layoutTypeSingleQuestion = layoutTypeSingleQuestion;
    this.layoutTypeTrueFalseQuestion = layoutTypeTrueFalseQuestion;
    this.rbAnsExam1 = rbAnsExam1;
    this.rbAnsExam2 = rbAnsExam2;
    this.rbAnsExam3 = rbAnsExam3;
    this.rbAnsExam4 = rbAnsExam4;
    this.rbAnsExamFalse = rbAnsExamFalse;
    this.rbAnsExamTrue = rbAnsExamTrue;
    this.spinnerQuestionTypeAddExam = spinnerQuestionTypeAddExam;
    this.tilQueMatch = tilQueMatch;
    this.tilQueMatrix = tilQueMatrix;
    this.tilQueMulti = tilQueMulti;
    this.tilQueSingle = tilQueSingle;
    this.tilQueTrueFalse = tilQueTrueFalse;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params from the XML are not applied until it is
   * added to some parent.
   */
  public static AdapterAddExamTeacherBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Adds the root by hand only when asked. Passing a parent with attachToParent false still lets
   * the inflater build layout params from that parent. attachToParent true with a null parent
   * fails with a NullPointerException at addView.
   */
  public static AdapterAddExamTeacherBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_add_exam_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs 35 lookups, each searching rootView and its descendants. The block exits at the first
   * null, so later views are never looked up and the exception names only that first missing id.
   */
  public static AdapterAddExamTeacherBinding bind(View rootView) {
    int id;
    missingId: {
      // Checkbox and radio ids come from com.jalrinix.schoolapp.R, while the frames, images, layouts,
      // spinner and text inputs use com.jalrinix.vvrs.R; every id must resolve within this inflated
      // layout.
      id = R.id.cb_ans_exam_1;
      // A view found under this id that is not a CheckBox fails at the implicit cast of the
      // generic findViewById result. That raises a ClassCastException, not the missing-view
      // exception.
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

      // From here the ids are read from com.jalrinix.vvrs.R, and a change to that resource set can
      // make these lookups return null.
      id = com.jalrinix.vvrs.R.id.frame_que_img_match;
      // Frame lookups run in match, matrix, multi, single, true-false order. For example, a layout
      // lacking only the multi frame throws naming frame_que_img_multi, after match and matrix
      // were found.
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

      // The single-answer frames are checked before the images they pair with. A layout missing
      // both frame 2 and image 2 therefore reports frame_single_ans_image_2.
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

      // ivQueSingle is the only question image looked up, and the other types bind just a frame.
      id = com.jalrinix.vvrs.R.id.iv_que_single;
      ImageView ivQueSingle = rootView.findViewById(id);
      if (ivQueSingle == null) {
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

      // The containers come after all frames and images. A missing container is reported only once
      // the 18 views before it were found.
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

      // The switch back to com.jalrinix.schoolapp.R ids for the radio buttons only matters if the two
      // R classes assign different values.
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

      // The true and false buttons come after the four numbered ones, so any missing numbered
      // button is reported ahead of them.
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

      // The spinner sits between the radio buttons and the text inputs in lookup order. It is
      // reported missing only when all 29 earlier views were found.
      id = com.jalrinix.vvrs.R.id.spinner_question_type_add_exam;
      UserSpinner spinnerQuestionTypeAddExam = rootView.findViewById(id);
      if (spinnerQuestionTypeAddExam == null) {
        break missingId;
      }

      // Text inputs are checked last. A layout lacking only til_que_true_false passes all 34
      // earlier lookups and only then throws.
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

      // Arguments follow the constructor's parameter order exactly. A reordered pair of same-typed
      // views would bind the wrong widget without any error.
      return new AdapterAddExamTeacherBinding((LinearLayout) rootView, cbAnsExam1, cbAnsExam2,
          cbAnsExam3, cbAnsExam4, frameQueImgMatch, frameQueImgMatrix, frameQueImgMulti,
          frameQueImgSingle, frameQueImgTrueFalse, frameSingleAnsImage1, frameSingleAnsImage2,
          frameSingleAnsImage3, frameSingleAnsImage4, ivQueSingle, ivSingleAnsImage1,
          ivSingleAnsImage2, ivSingleAnsImage3, ivSingleAnsImage4, layoutTypeMatchQuestion,
          layoutTypeMatrixQuestion, layoutTypeMultiQuestion, layoutTypeSingleQuestion,
          layoutTypeTrueFalseQuestion, rbAnsExam1, rbAnsExam2, rbAnsExam3, rbAnsExam4,
          rbAnsExamFalse, rbAnsExamTrue, spinnerQuestionTypeAddExam, tilQueMatch, tilQueMatrix,
          tilQueMulti, tilQueSingle, tilQueTrueFalse);
    }
    // getResourceName turns the integer id back into a package:type/entry name, for example one
    // ending in id/rb_ans_exam_3 when that button is missing. An id with no resource entry throws
    // Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
