/*
 * Gives typed access to the views of the dialog_add_exam_question layout through public final
 * fields, so callers can use them without their own findViewById calls. An instance is made only
 * by bind, either called directly on an already inflated view or reached through either inflate
 * overload, which inflates the layout and then binds its root. bind looks up every id in one fixed
 * order, stops at the first id not found and throws a NullPointerException naming it. When all ids
 * are found, bind hands the views to the private constructor, which stores them. getRoot returns
 * the root view, which must be a RelativeLayout for the cast in bind to succeed.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jalrinix.schoolapp.R;
import com.jalrinix.schoolapp.widget.UserSpinner;

/**
 * Implements ViewBinding by returning the RelativeLayout bound in bind from getRoot; all state is
 * set once in the constructor and no method changes it afterwards.
 */
public final class DialogAddExamQuestionBinding implements ViewBinding {

    /**
     * Four CheckBox references from ids cbd_ans_exam_1 to cbd_ans_exam_4. Like every public field
     * here, each is non-null once an instance exists, because bind throws before constructing if
     * any lookup returns null.
     */
    public final CheckBox cbdAnsExam1;
    public final CheckBox cbdAnsExam2;
    public final CheckBox cbdAnsExam3;
    public final CheckBox cbdAnsExam4;
    /**
     * Eight EditText references in two columns, A and B, with four rows each, found by the
     * et_match_column ids. The digit in each name matches the digit in its id, so row 3 of column
     * B is etMatchColumnB3 from et_match_column_b_3.
     */
    public final EditText etMatchColumnA1;
    public final EditText etMatchColumnA2;
    public final EditText etMatchColumnA3;
    public final EditText etMatchColumnA4;
    public final EditText etMatchColumnB1;
    public final EditText etMatchColumnB2;
    public final EditText etMatchColumnB3;
    public final EditText etMatchColumnB4;
    /**
     * Bound from the et_matrix_column ids with the same column and row numbering as the match
     * fields. The names differ from those only by Match versus Matrix, so a typo still compiles
     * and silently reads or edits the wrong set.
     */
    public final EditText etMatrixColumnA1;
    public final EditText etMatrixColumnA2;
    public final EditText etMatrixColumnA3;
    public final EditText etMatrixColumnA4;
    public final EditText etMatrixColumnB1;
    public final EditText etMatrixColumnB2;
    public final EditText etMatrixColumnB3;
    public final EditText etMatrixColumnB4;
    /**
     * Two sets of four EditTexts: etSingleAns1 to 4 from the et_single_ans ids, and
     * etSingleAnsMulti1 to 4 from the et_single_ans_multi ids. Both sets share type and numbering,
     * so only the Multi suffix tells them apart.
     */
    public final EditText etSingleAns1;
    public final EditText etSingleAns2;
    public final EditText etSingleAns3;
    public final EditText etSingleAns4;
    public final EditText etSingleAnsMulti1;
    public final EditText etSingleAnsMulti2;
    public final EditText etSingleAnsMulti3;
    public final EditText etSingleAnsMulti4;
    /**
     * The FrameLayouts come in three groups: four numbered frame_ans_img_multi frames, five
     * frame_que_img frames each named for one of match, matrix, multi, single and true_false, and
     * four numbered frame_single_ans_image frames.
     */
    public final FrameLayout frameAnsImgMulti1;
    public final FrameLayout frameAnsImgMulti2;
    public final FrameLayout frameAnsImgMulti3;
    public final FrameLayout frameAnsImgMulti4;
    public final FrameLayout frameQueImgMatch;
    public final FrameLayout frameQueImgMatrix;
    public final FrameLayout frameQueImgMulti;
    public final FrameLayout frameQueImgSingle;
    public final FrameLayout frameQueImgTrueFalse;
    public final FrameLayout frameSingleAnsImage1;
    public final FrameLayout frameSingleAnsImage2;
    public final FrameLayout frameSingleAnsImage3;
    public final FrameLayout frameSingleAnsImage4;
    /**
     * Holds the binding of the header rather than a plain view. bind builds it by calling
     * DialogHeaderBinding.bind on the view found under header_add_que, and stores the returned
     * object instead of the view itself.
     */
    public final DialogHeaderBinding headerAddQue;
    /**
     * Thirteen ImageView references: one for each question-type name and four numbered ones each
     * for multi and single answers. ivQueSingle breaks the naming pattern that the other four
     * question images follow, such as ivMatchQueImage.
     */
    public final ImageView ivMatchQueImage;
    public final ImageView ivMatrixQueImage;
    public final ImageView ivMultiAnsImage1;
    public final ImageView ivMultiAnsImage2;
    public final ImageView ivMultiAnsImage3;
    public final ImageView ivMultiAnsImage4;
    public final ImageView ivMultiQueImage;
    public final ImageView ivQueSingle;
    public final ImageView ivSingleAnsImage1;
    public final ImageView ivSingleAnsImage2;
    public final ImageView ivSingleAnsImage3;
    public final ImageView ivSingleAnsImage4;
    public final ImageView ivTrueFalseQueImage;
    /**
     * Five LinearLayouts from the layout_type ids, one for each question-type name. This class
     * only finds them and sets no visibility on any of them.
     */
    public final LinearLayout layoutTypeMatchQuestion;
    public final LinearLayout layoutTypeMatrixQuestion;
    public final LinearLayout layoutTypeMultiQuestion;
    public final LinearLayout layoutTypeSingleQuestion;
    public final LinearLayout layoutTypeTrueFalseQuestion;
    /**
     * Four LinearLayouts from lld_cb_group_1 to lld_cb_group_4, numbered like the four CheckBoxes
     * and the four numbered RadioButtons. bind keeps no link between views that share a digit, so
     * pairing them by number is a naming convention only.
     */
    public final LinearLayout lldCbGroup1;
    public final LinearLayout lldCbGroup2;
    public final LinearLayout lldCbGroup3;
    public final LinearLayout lldCbGroup4;
    /**
     * Six RadioButtons: four numbered ones from rbd_ans_exam_1 to 4, plus the true and false ones.
     * Fields follow the alphabetical order of their ids, which is why False is declared before
     * True.
     */
    public final RadioButton rbdAnsExam1;
    public final RadioButton rbdAnsExam2;
    public final RadioButton rbdAnsExam3;
    public final RadioButton rbdAnsExam4;
    public final RadioButton rbdAnsExamFalse;
    public final RadioButton rbdAnsExamTrue;
    /**
     * Four RadioGroups from rgd_match_1 to rgd_match_4. Which buttons each group holds is set by
     * the layout, not by this class.
     */
    public final RadioGroup rgdMatch1;
    public final RadioGroup rgdMatch2;
    public final RadioGroup rgdMatch3;
    public final RadioGroup rgdMatch4;
    /**
     * UserSpinner is the app's own widget class. Only its lookup under
     * spinner_question_type_add_exam happens here; this class sets no adapter or listener on it.
     */
    public final UserSpinner spinnerQuestionTypeAddExam;
    /**
     * Five TextInputEditTexts: the unsuffixed tiet_question_exam, plus four whose ids end in
     * match, matrix, multi and true_false.
     */
    public final TextInputEditText tietQuestionExam;
    public final TextInputEditText tietQuestionExamMatch;
    public final TextInputEditText tietQuestionExamMatrix;
    public final TextInputEditText tietQuestionExamMulti;
    public final TextInputEditText tietQuestionExamTrueFalse;
    /**
     * Five TextInputLayouts from the til_que ids. TextInputLayout is the Material container that
     * shows a hint and an error around its edit text, so hints and errors belong on these fields
     * rather than on the tiet fields.
     */
    public final TextInputLayout tilQueMatch;
    public final TextInputLayout tilQueMatrix;
    public final TextInputLayout tilQueMulti;
    public final TextInputLayout tilQueSingle;
    public final TextInputLayout tilQueTrueFalse;
    /**
     * TextView from tv_save_question; this class attaches no click handling to it.
     */
    public final TextView tvSaveQuestion;
    /**
     * Root of the inflated layout, stored privately and exposed only through getRoot. It is the
     * same object that bind was called with, cast to RelativeLayout.
     */
    private final RelativeLayout rootView;

    /**
     * Private, so bind is the only way in, and every argument has already passed a null check.
     * Parameters share types in long runs, so the call in bind must pass them in exactly this
     * order. Swapping two EditTexts or ImageViews would still compile and bind the wrong view to a
     * field.
     */
    private DialogAddExamQuestionBinding(RelativeLayout rootView, CheckBox cbdAnsExam1, CheckBox cbdAnsExam2,
                                         CheckBox cbdAnsExam3, CheckBox cbdAnsExam4, EditText etMatchColumnA1,
                                         EditText etMatchColumnA2, EditText etMatchColumnA3, EditText etMatchColumnA4,
                                         EditText etMatchColumnB1, EditText etMatchColumnB2, EditText etMatchColumnB3,
                                         EditText etMatchColumnB4, EditText etMatrixColumnA1, EditText etMatrixColumnA2,
                                         EditText etMatrixColumnA3, EditText etMatrixColumnA4, EditText etMatrixColumnB1,
                                         EditText etMatrixColumnB2, EditText etMatrixColumnB3, EditText etMatrixColumnB4,
                                         EditText etSingleAns1, EditText etSingleAns2, EditText etSingleAns3,
                                         EditText etSingleAns4, EditText etSingleAnsMulti1, EditText etSingleAnsMulti2,
                                         EditText etSingleAnsMulti3, EditText etSingleAnsMulti4,
                                         FrameLayout frameAnsImgMulti1, FrameLayout frameAnsImgMulti2,
                                         FrameLayout frameAnsImgMulti3, FrameLayout frameAnsImgMulti4,
                                         FrameLayout frameQueImgMatch, FrameLayout frameQueImgMatrix,
                                         FrameLayout frameQueImgMulti, FrameLayout frameQueImgSingle,
                                         FrameLayout frameQueImgTrueFalse, FrameLayout frameSingleAnsImage1,
                                         FrameLayout frameSingleAnsImage2, FrameLayout frameSingleAnsImage3,
                                         FrameLayout frameSingleAnsImage4, DialogHeaderBinding headerAddQue,
                                         ImageView ivMatchQueImage, ImageView ivMatrixQueImage, ImageView ivMultiAnsImage1,
                                         ImageView ivMultiAnsImage2, ImageView ivMultiAnsImage3, ImageView ivMultiAnsImage4,
                                         ImageView ivMultiQueImage, ImageView ivQueSingle, ImageView ivSingleAnsImage1,
                                         ImageView ivSingleAnsImage2, ImageView ivSingleAnsImage3, ImageView ivSingleAnsImage4,
                                         ImageView ivTrueFalseQueImage, LinearLayout layoutTypeMatchQuestion,
                                         LinearLayout layoutTypeMatrixQuestion, LinearLayout layoutTypeMultiQuestion,
                                         LinearLayout layoutTypeSingleQuestion, LinearLayout layoutTypeTrueFalseQuestion,
                                         LinearLayout lldCbGroup1, LinearLayout lldCbGroup2, LinearLayout lldCbGroup3,
                                         LinearLayout lldCbGroup4, RadioButton rbdAnsExam1, RadioButton rbdAnsExam2,
                                         RadioButton rbdAnsExam3, RadioButton rbdAnsExam4, RadioButton rbdAnsExamFalse,
                                         RadioButton rbdAnsExamTrue, RadioGroup rgdMatch1, RadioGroup rgdMatch2,
                                         RadioGroup rgdMatch3, RadioGroup rgdMatch4, UserSpinner spinnerQuestionTypeAddExam,
                                         TextInputEditText tietQuestionExam, TextInputEditText tietQuestionExamMatch,
                                         TextInputEditText tietQuestionExamMatrix, TextInputEditText tietQuestionExamMulti,
                                         TextInputEditText tietQuestionExamTrueFalse, TextInputLayout tilQueMatch,
                                         TextInputLayout tilQueMatrix, TextInputLayout tilQueMulti, TextInputLayout tilQueSingle,
                                         TextInputLayout tilQueTrueFalse, TextView tvSaveQuestion) {
        // Plain field-for-parameter assignments with no checks; all validation has already
        // happened in bind.
        this.rootView = rootView;
        this.cbdAnsExam1 = cbdAnsExam1;
        this.cbdAnsExam2 = cbdAnsExam2;
        this.cbdAnsExam3 = cbdAnsExam3;
        this.cbdAnsExam4 = cbdAnsExam4;
        this.etMatchColumnA1 = etMatchColumnA1;
        this.etMatchColumnA2 = etMatchColumnA2;
        this.etMatchColumnA3 = etMatchColumnA3;
        this.etMatchColumnA4 = etMatchColumnA4;
        this.etMatchColumnB1 = etMatchColumnB1;
        this.etMatchColumnB2 = etMatchColumnB2;
        this.etMatchColumnB3 = etMatchColumnB3;
        this.etMatchColumnB4 = etMatchColumnB4;
        this.etMatrixColumnA1 = etMatrixColumnA1;
        this.etMatrixColumnA2 = etMatrixColumnA2;
        this.etMatrixColumnA3 = etMatrixColumnA3;
        this.etMatrixColumnA4 = etMatrixColumnA4;
        this.etMatrixColumnB1 = etMatrixColumnB1;
        this.etMatrixColumnB2 = etMatrixColumnB2;
        this.etMatrixColumnB3 = etMatrixColumnB3;
        this.etMatrixColumnB4 = etMatrixColumnB4;
        this.etSingleAns1 = etSingleAns1;
        this.etSingleAns2 = etSingleAns2;
        this.etSingleAns3 = etSingleAns3;
        this.etSingleAns4 = etSingleAns4;
        this.etSingleAnsMulti1 = etSingleAnsMulti1;
        this.etSingleAnsMulti2 = etSingleAnsMulti2;
        this.etSingleAnsMulti3 = etSingleAnsMulti3;
        this.etSingleAnsMulti4 = etSingleAnsMulti4;
        this.frameAnsImgMulti1 = frameAnsImgMulti1;
        this.frameAnsImgMulti2 = frameAnsImgMulti2;
        this.frameAnsImgMulti3 = frameAnsImgMulti3;
        this.frameAnsImgMulti4 = frameAnsImgMulti4;
        this.frameQueImgMatch = frameQueImgMatch;
        this.frameQueImgMatrix = frameQueImgMatrix;
        this.frameQueImgMulti = frameQueImgMulti;
        this.frameQueImgSingle = frameQueImgSingle;
        this.frameQueImgTrueFalse = frameQueImgTrueFalse;
        this.frameSingleAnsImage1 = frameSingleAnsImage1;
        this.frameSingleAnsImage2 = frameSingleAnsImage2;
        this.frameSingleAnsImage3 = frameSingleAnsImage3;
        this.frameSingleAnsImage4 = frameSingleAnsImage4;
        this.headerAddQue = headerAddQue;
        this.ivMatchQueImage = ivMatchQueImage;
        this.ivMatrixQueImage = ivMatrixQueImage;
        this.ivMultiAnsImage1 = ivMultiAnsImage1;
        this.ivMultiAnsImage2 = ivMultiAnsImage2;
        this.ivMultiAnsImage3 = ivMultiAnsImage3;
        this.ivMultiAnsImage4 = ivMultiAnsImage4;
        this.ivMultiQueImage = ivMultiQueImage;
        this.ivQueSingle = ivQueSingle;
        this.ivSingleAnsImage1 = ivSingleAnsImage1;
        this.ivSingleAnsImage2 = ivSingleAnsImage2;
        this.ivSingleAnsImage3 = ivSingleAnsImage3;
        this.ivSingleAnsImage4 = ivSingleAnsImage4;
        this.ivTrueFalseQueImage = ivTrueFalseQueImage;
        this.layoutTypeMatchQuestion = layoutTypeMatchQuestion;
        this.layoutTypeMatrixQuestion = layoutTypeMatrixQuestion;
        this.layoutTypeMultiQuestion = layoutTypeMultiQuestion;
        this.layoutTypeSingleQuestion = layoutTypeSingleQuestion;
        this.layoutTypeTrueFalseQuestion = layoutTypeTrueFalseQuestion;
        this.lldCbGroup1 = lldCbGroup1;
        this.lldCbGroup2 = lldCbGroup2;
        this.lldCbGroup3 = lldCbGroup3;
        this.lldCbGroup4 = lldCbGroup4;
        this.rbdAnsExam1 = rbdAnsExam1;
        this.rbdAnsExam2 = rbdAnsExam2;
        this.rbdAnsExam3 = rbdAnsExam3;
        this.rbdAnsExam4 = rbdAnsExam4;
        this.rbdAnsExamFalse = rbdAnsExamFalse;
        this.rbdAnsExamTrue = rbdAnsExamTrue;
        this.rgdMatch1 = rgdMatch1;
        this.rgdMatch2 = rgdMatch2;
        this.rgdMatch3 = rgdMatch3;
        this.rgdMatch4 = rgdMatch4;
        this.spinnerQuestionTypeAddExam = spinnerQuestionTypeAddExam;
        this.tietQuestionExam = tietQuestionExam;
        this.tietQuestionExamMatch = tietQuestionExamMatch;
        this.tietQuestionExamMatrix = tietQuestionExamMatrix;
        this.tietQuestionExamMulti = tietQuestionExamMulti;
        this.tietQuestionExamTrueFalse = tietQuestionExamTrueFalse;
        this.tilQueMatch = tilQueMatch;
        this.tilQueMatrix = tilQueMatrix;
        this.tilQueMulti = tilQueMulti;
        this.tilQueSingle = tilQueSingle;
        this.tilQueTrueFalse = tilQueTrueFalse;
        this.tvSaveQuestion = tvSaveQuestion;
    }

    /**
     * Narrows the ViewBinding return type from View to RelativeLayout, which Java allows as a
     * covariant return, so callers get the concrete type without casting.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the caller must place getRoot() into a
     * hierarchy itself. With a null parent, LayoutInflater has nothing to build layout params
     * from, so the root's layout_ attributes from the XML produce no params.
     */
    public static DialogAddExamQuestionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, because addView is called on it
     * directly. With false, parent may be null and serves only to build layout params for the
     * root.
     */
    public static DialogAddExamQuestionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always passes false so LayoutInflater returns the inflated root rather than the parent,
        // which bind needs for its lookups and its RelativeLayout cast. Attaching is done
        // separately below, after params have been built from parent.
        View root = inflater.inflate(R.layout.dialog_add_exam_question, parent, false);
        // The view is added before bind runs, but lookups search only from the root downward, so
        // attachment does not change what they find.
        if (attachToParent) parent.addView(root);
        // The inflated root is passed on unchanged. In the attach case, if bind throws for a
        // missing id, the view has already been added to parent.
        return bind(root);
    }

    public static DialogAddExamQuestionBinding bind(View view) {
        // Declared outside the labeled block so that, after a break, it still holds the id of the
        // lookup that failed and can be named in the exception.
        int id;

        // Leaving this block means the view with the current id is missing
        missingView:
        {
        // Each step stores its id before the lookup, so the value left after the block is always
        // the id whose lookup returned null. For example, if cbd_ans_exam_1 is found but
        // cbd_ans_exam_2 is not, the break on that check leaves id holding cbd_ans_exam_2's id,
        // and the message names it.
        id = com.jalrinix.vvrs.R.id.cbd_ans_exam_1;
        CheckBox cbdAnsExam1 = view.findViewById(id);
        if (cbdAnsExam1 == null) break missingView;

        id = com.jalrinix.vvrs.R.id.cbd_ans_exam_2;
        CheckBox cbdAnsExam2 = view.findViewById(id);
        if (cbdAnsExam2 == null) break missingView;

        id = com.jalrinix.vvrs.R.id.cbd_ans_exam_3;
        CheckBox cbdAnsExam3 = view.findViewById(id);
        if (cbdAnsExam3 == null) break missingView;

        id = com.jalrinix.vvrs.R.id.cbd_ans_exam_4;
        CheckBox cbdAnsExam4 = view.findViewById(id);
        if (cbdAnsExam4 == null) break missingView;

        // findViewById searches the given view and its descendants and returns the first match, so
        // if two views in the layout shared an id, only one would be bound. Lookups run in the
        // same alphabetical order as the fields.
        id = com.jalrinix.vvrs.R.id.et_match_column_a_1;
        EditText etMatchColumnA1 = view.findViewById(id);
        if (etMatchColumnA1 == null) break missingView;

        id = com.jalrinix.vvrs.R.id.et_match_column_a_2;
        EditText etMatchColumnA2 = view.findViewById(id);
        if (etMatchColumnA2 == null) break missingView;

        id = com.jalrinix.vvrs.R.id.et_match_column_a_3;
        EditText etMatchColumnA3 = view.findViewById(id);
        if (etMatchColumnA3 == null) break missingView;

        id = com.jalrinix.vvrs.R.id.et_match_column_a_4;
        EditText etMatchColumnA4 = view.findViewById(id);
        if (etMatchColumnA4 == null) break missingView;

        id = com.jalrinix.vvrs.R.id.et_match_column_b_1;
        EditText etMatchColumnB1 = view.findViewById(id);
        if (etMatchColumnB1 == null) break missingView;

        id = com.jalrinix.vvrs.R.id.et_match_column_b_2;
        EditText etMatchColumnB2 = view.findViewById(id);
        if (etMatchColumnB2 == null) break missingView;

        id = com.jalrinix.vvrs.R.id.et_match_column_b_3;
        EditText etMatchColumnB3 = view.findViewById(id);
        if (etMatchColumnB3 == null) break missingView;

        id = com.jalrinix.vvrs.R.id.et_match_column_b_4;
        EditText etMatchColumnB4 = view.findViewById(id);
        if (etMatchColumnB4 == null) break missingView;

        // All sixteen column EditTexts must exist in every bind, because findViewById finds views
        // regardless of visibility and bind checks only for presence.
        id = com.jalrinix.vvrs.R.id.et_matrix_column_a_1;
        EditText etMatrixColumnA1 = view.findViewById(id);
        if (etMatrixColumnA1 == null) break missingView;

        id = com.jalrinix.vvrs.R.id.et_matrix_column_a_2;
        EditText etMatrixColumnA2 = view.findViewById(id);
        if (etMatrixColumnA2 == null) break missingView;

        id = com.jalrinix.vvrs.R.id.et_matrix_column_a_3;
        EditText etMatrixColumnA3 = view.findViewById(id);
        if (etMatrixColumnA3 == null) break missingView;

        id = com.jalrinix.vvrs.R.id.et_matrix_column_a_4;
        EditText etMatrixColumnA4 = view.findViewById(id);
        if (etMatrixColumnA4 == null) break missingView;

        id = com.jalrinix.vvrs.R.id.et_matrix_column_b_1;
        EditText etMatrixColumnB1 = view.findViewById(id);
        if (etMatrixColumnB1 == null) break missingView;

        id = com.jalrinix.vvrs.R.id.et_matrix_column_b_2;
        EditText etMatrixColumnB2 = view.findViewById(id);
        if (etMatrixColumnB2 == null) break missingView;

        id = com.jalrinix.vvrs.R.id.et_matrix_column_b_3;
        EditText etMatrixColumnB3 = view.findViewById(id);
        if (etMatrixColumnB3 == null) break missingView;

        id = com.jalrinix.vvrs.R.id.et_matrix_column_b_4;
        EditText etMatrixColumnB4 = view.findViewById(id);
        if (etMatrixColumnB4 == null) break missingView;

        // A failure in any lookup stops all later ones, so the exception reports only the first
        // missing id in this order, never a full list.
        id = com.jalrinix.vvrs.R.id.et_single_ans_1;
        EditText etSingleAns1 = view.findViewById(id);
        if (etSingleAns1 == null) break missingView;

        id = com.jalrinix.vvrs.R.id.et_single_ans_2;
        EditText etSingleAns2 = view.findViewById(id);
        if (etSingleAns2 == null) break missingView;

        id = com.jalrinix.vvrs.R.id.et_single_ans_3;
        EditText etSingleAns3 = view.findViewById(id);
        if (etSingleAns3 == null) break missingView;

        id = com.jalrinix.vvrs.R.id.et_single_ans_4;
        EditText etSingleAns4 = view.findViewById(id);
        if (etSingleAns4 == null) break missingView;

        id = com.jalrinix.vvrs.R.id.et_single_ans_multi_1;
        EditText etSingleAnsMulti1 = view.findViewById(id);
        if (etSingleAnsMulti1 == null) break missingView;

        id = com.jalrinix.vvrs.R.id.et_single_ans_multi_2;
        EditText etSingleAnsMulti2 = view.findViewById(id);
        if (etSingleAnsMulti2 == null) break missingView;

        id = com.jalrinix.vvrs.R.id.et_single_ans_multi_3;
        EditText etSingleAnsMulti3 = view.findViewById(id);
        if (etSingleAnsMulti3 == null) break missingView;

        id = com.jalrinix.vvrs.R.id.et_single_ans_multi_4;
        EditText etSingleAnsMulti4 = view.findViewById(id);
        if (etSingleAnsMulti4 == null) break missingView;

        // The FrameLayout type applies only at compile time, because findViewById is generic. A
        // view of another class under this id would pass the null check and fail with
        // ClassCastException at this assignment, not with the missing-view message.
        id = com.jalrinix.vvrs.R.id.frame_ans_img_multi_1;
        FrameLayout frameAnsImgMulti1 = view.findViewById(id);
        if (frameAnsImgMulti1 == null) break missingView;

        id = com.jalrinix.vvrs.R.id.frame_ans_img_multi_2;
        FrameLayout frameAnsImgMulti2 = view.findViewById(id);
        if (frameAnsImgMulti2 == null) break missingView;

        id = com.jalrinix.vvrs.R.id.frame_ans_img_multi_3;
        FrameLayout frameAnsImgMulti3 = view.findViewById(id);
        if (frameAnsImgMulti3 == null) break missingView;

        id = com.jalrinix.vvrs.R.id.frame_ans_img_multi_4;
        FrameLayout frameAnsImgMulti4 = view.findViewById(id);
        if (frameAnsImgMulti4 == null) break missingView;

        // The five question-image frames are looked up in alphabetical order of their suffixes, so
        // true_false comes last.
        id = com.jalrinix.vvrs.R.id.frame_que_img_match;
        FrameLayout frameQueImgMatch = view.findViewById(id);
        if (frameQueImgMatch == null) break missingView;

        id = com.jalrinix.vvrs.R.id.frame_que_img_matrix;
        FrameLayout frameQueImgMatrix = view.findViewById(id);
        if (frameQueImgMatrix == null) break missingView;

        id = com.jalrinix.vvrs.R.id.frame_que_img_multi;
        FrameLayout frameQueImgMulti = view.findViewById(id);
        if (frameQueImgMulti == null) break missingView;

        id = com.jalrinix.vvrs.R.id.frame_que_img_single;
        FrameLayout frameQueImgSingle = view.findViewById(id);
        if (frameQueImgSingle == null) break missingView;

        id = com.jalrinix.vvrs.R.id.frame_que_img_true_false;
        FrameLayout frameQueImgTrueFalse = view.findViewById(id);
        if (frameQueImgTrueFalse == null) break missingView;

        id = com.jalrinix.vvrs.R.id.frame_single_ans_image_1;
        FrameLayout frameSingleAnsImage1 = view.findViewById(id);
        if (frameSingleAnsImage1 == null) break missingView;

        id = com.jalrinix.vvrs.R.id.frame_single_ans_image_2;
        FrameLayout frameSingleAnsImage2 = view.findViewById(id);
        if (frameSingleAnsImage2 == null) break missingView;

        id = com.jalrinix.vvrs.R.id.frame_single_ans_image_3;
        FrameLayout frameSingleAnsImage3 = view.findViewById(id);
        if (frameSingleAnsImage3 == null) break missingView;

        id = com.jalrinix.vvrs.R.id.frame_single_ans_image_4;
        FrameLayout frameSingleAnsImage4 = view.findViewById(id);
        if (frameSingleAnsImage4 == null) break missingView;

        // This id is read from the R class imported at the top of the file, while every other
        // lookup reads from com.jalrinix.vvrs.R. The result is kept as a plain View because it is
        // handed to another binding rather than stored.
        id = R.id.header_add_que;
        View viewheaderAddQue = view.findViewById(id);
        if (viewheaderAddQue == null) break missingView;
        // Called only after the null check above, with the header's own view rather than the
        // dialog root.
        DialogHeaderBinding headerAddQue = com.jalrinix.schoolapp.databinding.DialogHeaderBinding.bind(viewheaderAddQue);

        // ImageView lookups follow in the alphabetical order of their ids, which puts
        // iv_multi_que_image after the four iv_multi_ans_image ids.
        id = com.jalrinix.vvrs.R.id.iv_match_que_image;
        ImageView ivMatchQueImage = view.findViewById(id);
        if (ivMatchQueImage == null) break missingView;

        id = com.jalrinix.vvrs.R.id.iv_matrix_que_image;
        ImageView ivMatrixQueImage = view.findViewById(id);
        if (ivMatrixQueImage == null) break missingView;

        id = com.jalrinix.vvrs.R.id.iv_multi_ans_image_1;
        ImageView ivMultiAnsImage1 = view.findViewById(id);
        if (ivMultiAnsImage1 == null) break missingView;

        id = com.jalrinix.vvrs.R.id.iv_multi_ans_image_2;
        ImageView ivMultiAnsImage2 = view.findViewById(id);
        if (ivMultiAnsImage2 == null) break missingView;

        id = com.jalrinix.vvrs.R.id.iv_multi_ans_image_3;
        ImageView ivMultiAnsImage3 = view.findViewById(id);
        if (ivMultiAnsImage3 == null) break missingView;

        id = com.jalrinix.vvrs.R.id.iv_multi_ans_image_4;
        ImageView ivMultiAnsImage4 = view.findViewById(id);
        if (ivMultiAnsImage4 == null) break missingView;

        id = com.jalrinix.vvrs.R.id.iv_multi_que_image;
        ImageView ivMultiQueImage = view.findViewById(id);
        if (ivMultiQueImage == null) break missingView;

        id = com.jalrinix.vvrs.R.id.iv_que_single;
        ImageView ivQueSingle = view.findViewById(id);
        if (ivQueSingle == null) break missingView;

        id = com.jalrinix.vvrs.R.id.iv_single_ans_image_1;
        ImageView ivSingleAnsImage1 = view.findViewById(id);
        if (ivSingleAnsImage1 == null) break missingView;

        id = com.jalrinix.vvrs.R.id.iv_single_ans_image_2;
        ImageView ivSingleAnsImage2 = view.findViewById(id);
        if (ivSingleAnsImage2 == null) break missingView;

        id = com.jalrinix.vvrs.R.id.iv_single_ans_image_3;
        ImageView ivSingleAnsImage3 = view.findViewById(id);
        if (ivSingleAnsImage3 == null) break missingView;

        id = com.jalrinix.vvrs.R.id.iv_single_ans_image_4;
        ImageView ivSingleAnsImage4 = view.findViewById(id);
        if (ivSingleAnsImage4 == null) break missingView;

        id = com.jalrinix.vvrs.R.id.iv_true_false_que_image;
        ImageView ivTrueFalseQueImage = view.findViewById(id);
        if (ivTrueFalseQueImage == null) break missingView;

        // All five per-type containers are required in every bind, so removing one from the XML
        // makes bind throw even if that question type is never shown.
        id = com.jalrinix.vvrs.R.id.layout_type_match_question;
        LinearLayout layoutTypeMatchQuestion = view.findViewById(id);
        if (layoutTypeMatchQuestion == null) break missingView;

        id = com.jalrinix.vvrs.R.id.layout_type_matrix_question;
        LinearLayout layoutTypeMatrixQuestion = view.findViewById(id);
        if (layoutTypeMatrixQuestion == null) break missingView;

        id = com.jalrinix.vvrs.R.id.layout_type_multi_question;
        LinearLayout layoutTypeMultiQuestion = view.findViewById(id);
        if (layoutTypeMultiQuestion == null) break missingView;

        id = com.jalrinix.vvrs.R.id.layout_type_single_question;
        LinearLayout layoutTypeSingleQuestion = view.findViewById(id);
        if (layoutTypeSingleQuestion == null) break missingView;

        id = com.jalrinix.vvrs.R.id.layout_type_true_false_question;
        LinearLayout layoutTypeTrueFalseQuestion = view.findViewById(id);
        if (layoutTypeTrueFalseQuestion == null) break missingView;

        // Both the numbered LinearLayouts and the numbered buttons below are checked one by one;
        // there is no loop, so adding a fifth row means adding a field, a parameter, an assignment
        // and a lookup.
        id = com.jalrinix.vvrs.R.id.lld_cb_group_1;
        LinearLayout lldCbGroup1 = view.findViewById(id);
        if (lldCbGroup1 == null) break missingView;

        id = com.jalrinix.vvrs.R.id.lld_cb_group_2;
        LinearLayout lldCbGroup2 = view.findViewById(id);
        if (lldCbGroup2 == null) break missingView;

        id = com.jalrinix.vvrs.R.id.lld_cb_group_3;
        LinearLayout lldCbGroup3 = view.findViewById(id);
        if (lldCbGroup3 == null) break missingView;

        id = com.jalrinix.vvrs.R.id.lld_cb_group_4;
        LinearLayout lldCbGroup4 = view.findViewById(id);
        if (lldCbGroup4 == null) break missingView;

        // The true and false buttons are looked up after the numbered ones, false before true, and
        // bind does not check that any of these buttons sits in a RadioGroup.
        id = com.jalrinix.vvrs.R.id.rbd_ans_exam_1;
        RadioButton rbdAnsExam1 = view.findViewById(id);
        if (rbdAnsExam1 == null) break missingView;

        id = com.jalrinix.vvrs.R.id.rbd_ans_exam_2;
        RadioButton rbdAnsExam2 = view.findViewById(id);
        if (rbdAnsExam2 == null) break missingView;

        id = com.jalrinix.vvrs.R.id.rbd_ans_exam_3;
        RadioButton rbdAnsExam3 = view.findViewById(id);
        if (rbdAnsExam3 == null) break missingView;

        id = com.jalrinix.vvrs.R.id.rbd_ans_exam_4;
        RadioButton rbdAnsExam4 = view.findViewById(id);
        if (rbdAnsExam4 == null) break missingView;

        id = com.jalrinix.vvrs.R.id.rbd_ans_exam_false;
        RadioButton rbdAnsExamFalse = view.findViewById(id);
        if (rbdAnsExamFalse == null) break missingView;

        id = com.jalrinix.vvrs.R.id.rbd_ans_exam_true;
        RadioButton rbdAnsExamTrue = view.findViewById(id);
        if (rbdAnsExamTrue == null) break missingView;

        // The RadioGroups are found by id like any other view; a checked button is not read or set
        // here.
        id = com.jalrinix.vvrs.R.id.rgd_match_1;
        RadioGroup rgdMatch1 = view.findViewById(id);
        if (rgdMatch1 == null) break missingView;

        id = com.jalrinix.vvrs.R.id.rgd_match_2;
        RadioGroup rgdMatch2 = view.findViewById(id);
        if (rgdMatch2 == null) break missingView;

        id = com.jalrinix.vvrs.R.id.rgd_match_3;
        RadioGroup rgdMatch3 = view.findViewById(id);
        if (rgdMatch3 == null) break missingView;

        id = com.jalrinix.vvrs.R.id.rgd_match_4;
        RadioGroup rgdMatch4 = view.findViewById(id);
        if (rgdMatch4 == null) break missingView;

        // The result is assigned to a UserSpinner variable, so the view under this id must be that
        // class or a subclass, or the assignment throws ClassCastException.
        id = com.jalrinix.vvrs.R.id.spinner_question_type_add_exam;
        UserSpinner spinnerQuestionTypeAddExam = view.findViewById(id);
        if (spinnerQuestionTypeAddExam == null) break missingView;

        // The edit texts are checked before the layouts that wrap them because of alphabetical
        // order, not because of nesting.
        id = com.jalrinix.vvrs.R.id.tiet_question_exam;
        TextInputEditText tietQuestionExam = view.findViewById(id);
        if (tietQuestionExam == null) break missingView;

        id = com.jalrinix.vvrs.R.id.tiet_question_exam_match;
        TextInputEditText tietQuestionExamMatch = view.findViewById(id);
        if (tietQuestionExamMatch == null) break missingView;

        id = com.jalrinix.vvrs.R.id.tiet_question_exam_matrix;
        TextInputEditText tietQuestionExamMatrix = view.findViewById(id);
        if (tietQuestionExamMatrix == null) break missingView;

        id = com.jalrinix.vvrs.R.id.tiet_question_exam_multi;
        TextInputEditText tietQuestionExamMulti = view.findViewById(id);
        if (tietQuestionExamMulti == null) break missingView;

        id = com.jalrinix.vvrs.R.id.tiet_question_exam_true_false;
        TextInputEditText tietQuestionExamTrueFalse = view.findViewById(id);
        if (tietQuestionExamTrueFalse == null) break missingView;

        // The TextInputLayout lookups are independent of the edit text lookups, so a layout
        // missing its inner edit text still fails at the tiet check first.
        id = com.jalrinix.vvrs.R.id.til_que_match;
        TextInputLayout tilQueMatch = view.findViewById(id);
        if (tilQueMatch == null) break missingView;

        id = com.jalrinix.vvrs.R.id.til_que_matrix;
        TextInputLayout tilQueMatrix = view.findViewById(id);
        if (tilQueMatrix == null) break missingView;

        id = com.jalrinix.vvrs.R.id.til_que_multi;
        TextInputLayout tilQueMulti = view.findViewById(id);
        if (tilQueMulti == null) break missingView;

        id = com.jalrinix.vvrs.R.id.til_que_single;
        TextInputLayout tilQueSingle = view.findViewById(id);
        if (tilQueSingle == null) break missingView;

        id = com.jalrinix.vvrs.R.id.til_que_true_false;
        TextInputLayout tilQueTrueFalse = view.findViewById(id);
        if (tilQueTrueFalse == null) break missingView;

        // Last lookup in the block; passing its check means every id was found.
        id = com.jalrinix.vvrs.R.id.tv_save_question;
        TextView tvSaveQuestion = view.findViewById(id);
        if (tvSaveQuestion == null) break missingView;

        // The cast assumes the view passed to bind is the layout's RelativeLayout root. Calling
        // bind on some other ancestor that contains every id would pass all the null checks and
        // then fail here with ClassCastException. Arguments follow the constructor's parameter
        // order exactly.
        return new DialogAddExamQuestionBinding((RelativeLayout) view, cbdAnsExam1, cbdAnsExam2, cbdAnsExam3, cbdAnsExam4,
                etMatchColumnA1, etMatchColumnA2, etMatchColumnA3, etMatchColumnA4, etMatchColumnB1, etMatchColumnB2,
                etMatchColumnB3, etMatchColumnB4, etMatrixColumnA1, etMatrixColumnA2, etMatrixColumnA3, etMatrixColumnA4,
                etMatrixColumnB1, etMatrixColumnB2, etMatrixColumnB3, etMatrixColumnB4, etSingleAns1, etSingleAns2, etSingleAns3,
                etSingleAns4, etSingleAnsMulti1, etSingleAnsMulti2, etSingleAnsMulti3,
                etSingleAnsMulti4, frameAnsImgMulti1, frameAnsImgMulti2, frameAnsImgMulti3, frameAnsImgMulti4, frameQueImgMatch, frameQueImgMatrix, frameQueImgMulti, frameQueImgSingle, frameQueImgTrueFalse,
                frameSingleAnsImage1, frameSingleAnsImage2, frameSingleAnsImage3, frameSingleAnsImage4, headerAddQue, ivMatchQueImage, ivMatrixQueImage,
                ivMultiAnsImage1, ivMultiAnsImage2, ivMultiAnsImage3, ivMultiAnsImage4,
                ivMultiQueImage, ivQueSingle, ivSingleAnsImage1, ivSingleAnsImage2, ivSingleAnsImage3, ivSingleAnsImage4,
                ivTrueFalseQueImage, layoutTypeMatchQuestion, layoutTypeMatrixQuestion, layoutTypeMultiQuestion, layoutTypeSingleQuestion, layoutTypeTrueFalseQuestion,
                lldCbGroup1, lldCbGroup2, lldCbGroup3, lldCbGroup4, rbdAnsExam1,
                rbdAnsExam2, rbdAnsExam3, rbdAnsExam4, rbdAnsExamFalse, rbdAnsExamTrue, rgdMatch1, rgdMatch2, rgdMatch3, rgdMatch4,
                spinnerQuestionTypeAddExam, tietQuestionExam, tietQuestionExamMatch, tietQuestionExamMatrix, tietQuestionExamMulti,
                tietQuestionExamTrueFalse, tilQueMatch, tilQueMatrix, tilQueMulti, tilQueSingle, tilQueTrueFalse, tvSaveQuestion);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry name for the message, and throws Resources.NotFoundException if these
        // resources do not know the id.
        String missingId = view.getResources().getResourceName(id);
        // Throwing here means no instance with a null field is ever created. The message is the
        // fixed prefix followed by the resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
