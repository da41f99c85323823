/*
 * Gives typed access to every view of one inflated layout through final fields, so callers need no
 * lookups of their own. A caller either uses inflate, which inflates the layout resource,
 * optionally adds it to a parent and passes the root to bind, or calls bind on a view that is
 * already inflated. bind looks up each id in a fixed order and builds the object only when every
 * lookup succeeds. The first missing id stops the binding with a NullPointerException that names
 * that id. The object keeps no state beyond these view references, and getRoot returns the
 * LinearLayout at the top of the layout.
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

public final class AdapterEditAddedExamTeacherBinding implements ViewBinding {
  /**
   * Holds the same object that bind received, cast to LinearLayout. getRoot hands it out, and it
   * is the view a caller attaches to a parent or returns from an adapter.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every field can be marked non-null because the private constructor is only called after each
   * lookup in bind has returned a view. These four checkboxes are looked up with ids from the
   * app's own R class.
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
   * Five frame containers whose ids come from the other R class. A frame missing from the layout
   * makes bind throw, even if the caller never uses that frame.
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
   * Four further frames, numbered 1 to 4 and looked up in that order. If frame 3 is missing, the
   * error names the id of frame 3.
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
   * Declared as ImageButton. findViewById returns whatever view sits at the id, and assigning it
   * to this type fails with a ClassCastException if the layout puts a plain view there.
   */
  @NonNull
  public final ImageButton ivQueDelete;

  @NonNull
  public final ImageButton ivQueEdit;

  /**
   * Six ImageViews. Because ImageButton is a subclass of ImageView, a layout that uses ImageButton
   * for one of these ids still binds.
   */
  @NonNull
  public final ImageView ivQueSingle;

  @NonNull
  public final ImageView ivQuestionPic;

  @NonNull
  public final ImageView ivSingleAnsImage1;

  @NonNull
  public final ImageView ivSingleAnsImage2;

  @NonNull
  public final ImageView ivSingleAnsImage3;

  @NonNull
  public final ImageView ivSingleAnsImage4;

  /**
   * Five LinearLayout containers. Each must exist in the layout even when hidden, since
   * findViewById also finds views whose visibility is GONE. Only removing the view from the layout
   * makes bind fail.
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

  /**
   * Two more LinearLayout containers. The layout must declare each as LinearLayout or a subclass,
   * or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final LinearLayout llMatchMatrixAnsLayout;

  @NonNull
  public final LinearLayout llUnifiedAnsLayout;

  /**
   * Four numbered radio buttons whose ids come from the app's own R class, like the checkboxes.
   */
  @NonNull
  public final RadioButton rbAnsExam1;

  @NonNull
  public final RadioButton rbAnsExam2;

  @NonNull
  public final RadioButton rbAnsExam3;

  @NonNull
  public final RadioButton rbAnsExam4;

  /**
   * A further pair of radio buttons, also looked up with ids from the app's own R class.
   */
  @NonNull
  public final RadioButton rbAnsExamFalse;

  @NonNull
  public final RadioButton rbAnsExamTrue;

  /**
   * Material TextInputLayout fields. The layout has to declare this Material component class, or a
   * subclass, at each of the five ids.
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
   * The first of several numbered groups of text views, 1 to 4. Each group is looked up in
   * ascending order, so the error message points at the lowest missing number in a group.
   */
  @NonNull
  public final TextView tvPaperAnswer1;

  @NonNull
  public final TextView tvPaperAnswer2;

  @NonNull
  public final TextView tvPaperAnswer3;

  @NonNull
  public final TextView tvPaperAnswer4;

  /**
   * Two parallel groups marked A and B, each numbered 1 to 4. Together they need eight ids, all of
   * which must be present.
   */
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
   * These four fields are ImageView despite their prefix. Code that treats them as TextView will
   * not compile, and a layout that puts a TextView at these ids makes bind throw a
   * ClassCastException.
   */
  @NonNull
  public final ImageView tvPaperAnswerImg1;

  @NonNull
  public final ImageView tvPaperAnswerImg2;

  @NonNull
  public final ImageView tvPaperAnswerImg3;

  @NonNull
  public final ImageView tvPaperAnswerImg4;

  /**
   * A fourth numbered group of text views, 1 to 4, looked up after the image group.
   */
  @NonNull
  public final TextView tvPaperAnswerMatchMatrix1;

  @NonNull
  public final TextView tvPaperAnswerMatchMatrix2;

  @NonNull
  public final TextView tvPaperAnswerMatchMatrix3;

  @NonNull
  public final TextView tvPaperAnswerMatchMatrix4;

  /**
   * The last three lookups in bind. A layout missing only one of these still fails, but only after
   * all the earlier lookups have succeeded.
   */
  @NonNull
  public final TextView tvQuestionHeader;

  @NonNull
  public final TextView tvQuestionTxt;

  @NonNull
  public final TextView tvQuestionType;

  /**
   * Private, so bind is the only way to get an instance. The parameters must line up one to one
   * with the argument list in bind: most neighbouring parameters share a type, so swapping two
   * would compile but store the wrong views.
   */
  private AdapterEditAddedExamTeacherBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbAnsExam1, @NonNull CheckBox cbAnsExam2, @NonNull CheckBox cbAnsExam3,
      @NonNull CheckBox cbAnsExam4, @NonNull FrameLayout frameQueImgMatch,
      @NonNull FrameLayout frameQueImgMatrix, @NonNull FrameLayout frameQueImgMulti,
      @NonNull FrameLayout frameQueImgSingle, @NonNull FrameLayout frameQueImgTrueFalse,
      @NonNull FrameLayout frameSingleAnsImage1, @NonNull FrameLayout frameSingleAnsImage2,
      @NonNull FrameLayout frameSingleAnsImage3, @NonNull FrameLayout frameSingleAnsImage4,
      @NonNull ImageButton ivQueDelete, @NonNull ImageButton ivQueEdit,
      @NonNull ImageView ivQueSingle, @NonNull ImageView ivQuestionPic,
      @NonNull ImageView ivSingleAnsImage1, @NonNull ImageView ivSingleAnsImage2,
      @NonNull ImageView ivSingleAnsImage3, @NonNull ImageView ivSingleAnsImage4,
      @NonNull LinearLayout layoutTypeMatchQuestion, @NonNull LinearLayout layoutTypeMatrixQuestion,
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
    // Only references are stored. The binding and the view tree point at the same view objects, so
    // changes made through a field show on screen.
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
    this.ivQueEdit = ivQueEdit;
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
   * Narrows the return type of the interface method to LinearLayout, so callers get the concrete
   * root type without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the inflater has no parent to build layout parameters from. Use
   * the three-argument overload when the root must size itself against a container.
   */
  @NonNull
  public static AdapterEditAddedExamTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach set to false, then adds the root by hand. The returned binding
   * wraps the layout root, not the parent. When attachToParent is true, the caller must supply a
   * non-null parent.
   */
  @NonNull
  public static AdapterEditAddedExamTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If this resource inflates to a root that is not a LinearLayout, bind fails with a
    // ClassCastException after all lookups have succeeded.
    View root = inflater.inflate(R.layout.adapter_edit_added_exam_teacher, parent, false);
    // When attaching, the root is added after inflation, so it keeps the layout parameters built
    // from parent during inflate.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind then searches this same root, so a binding made through inflate behaves like one made
    // by calling bind directly.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all the required ids. Callers that already have an
   * inflated root, such as a recycled item view, can bind to it without inflating again.
   */
  @NonNull
  public static AdapterEditAddedExamTeacherBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    // Every failed check breaks out of this labeled block, and a full success returns from inside
    // it. Code after the block therefore runs only on failure, with id holding the id that was
    // just tried.
    missingId: {
      // The checkbox ids come from com.jalrinix.schoolapp.R, while most of the others come from
      // com.jalrinix.vvrs.R. Each id must resolve to a view inside this inflated layout, whichever R
      // class declares it.
      id = R.id.cb_ans_exam_1;
      // findViewById searches rootView itself and its descendants. If an id appears more than
      // once, the first match in that search is bound and the others are ignored.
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

      // From here the ids are taken from com.jalrinix.vvrs.R. If a view is moved or renamed, it has to
      // be updated against the R class that actually owns its id.
      id = com.jalrinix.vvrs.R.id.frame_que_img_match;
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

      // The edit and delete buttons are found like any other view. Attaching click handlers to
      // them is left to the code that uses the binding.
      id = com.jalrinix.vvrs.R.id.iv_que_delete;
      ImageButton ivQueDelete = rootView.findViewById(id);
      if (ivQueDelete == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.iv_que_edit;
      ImageButton ivQueEdit = rootView.findViewById(id);
      if (ivQueEdit == null) {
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

      // The type containers are checked in this fixed order: match, matrix, multi, single,
      // true/false. If both the matrix and multi containers are missing, only the matrix id is
      // reported, because the search stops at the first failure.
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

      // The radio button ids switch back to com.jalrinix.schoolapp.R. Keep this in mind when these
      // views are renamed.
      id = R.id.rb_ans_exam_1;
      // Switching R classes does not change the lookup. Each id is simply an int, and only that
      // int has to match the id the layout gave the view.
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

      // The ids return to com.jalrinix.vvrs.R for the remaining lookups.
      id = com.jalrinix.vvrs.R.id.til_que_match;
      // Lookups continue with ids from the other R class. A failure here still goes through the
      // same break and error path.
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

      // The generic findViewById result is checked against ImageView here, so a layout mismatch at
      // these four ids throws at this assignment rather than returning null.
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

      id = com.jalrinix.vvrs.R.id.tv_question_type;
      TextView tvQuestionType = rootView.findViewById(id);
      if (tvQuestionType == null) {
        break missingId;
      }

      // This cast is done only after every child lookup has succeeded. A non-LinearLayout root
      // therefore raises a ClassCastException, not the missing-view error below.
      return new AdapterEditAddedExamTeacherBinding((LinearLayout) rootView, cbAnsExam1, cbAnsExam2,
          cbAnsExam3, cbAnsExam4, frameQueImgMatch, frameQueImgMatrix, frameQueImgMulti,
          frameQueImgSingle, frameQueImgTrueFalse, frameSingleAnsImage1, frameSingleAnsImage2,
          frameSingleAnsImage3, frameSingleAnsImage4, ivQueDelete, ivQueEdit, ivQueSingle,
          ivQuestionPic, ivSingleAnsImage1, ivSingleAnsImage2, ivSingleAnsImage3, ivSingleAnsImage4,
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
    // getResourceName turns the int id into a name of the form package:type/entry. For example, a
    // missing fourth checkbox is reported as its package followed by :id/cb_ans_exam_4. This call
    // throws its own resource exception if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the failure as a NullPointerException whose message ends with the resolved resource
    // name. Callers catching missing views must catch this exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
