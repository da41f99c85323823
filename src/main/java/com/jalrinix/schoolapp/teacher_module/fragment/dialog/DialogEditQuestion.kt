/*
 * Shows a full-screen dialog that loads one existing exam question, lets the teacher edit its
 * text, answers, correct choices and images, and hands the result back to the host activity. The
 * arguments carry the question either as a QuestionModelUnified (single choice, multiple choice,
 * fill in the blank, true/false) or as a QuestionModelMatchParc (match, matrix), and que_format
 * picks which one is read. showCurrentQuestion fills the layout for that type and locks the type
 * spinner to it. Check listeners keep the correct-answer fields in step with the widgets. Image
 * frame taps store a slot number in attachmentViewNumber before a picker opens, so results from
 * onActivityResult or the shared FileViewModel reach the right field. On save, each type checks
 * its input, builds a model with only the images picked in this session and a second with stored
 * images filled in, and passes both to QuestionAddListener before dismissing.
 */
package com.jalrinix.schoolapp.teacher_module.fragment.dialog

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.google.android.material.textfield.TextInputEditText
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.model.MatchAnswerModelParc
import com.jalrinix.schoolapp.model.QuestionModelMatchParc
import com.jalrinix.schoolapp.model.QuestionModelUnified
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.scanMedia
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showLongToast
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.filepicker.DialogAddFile
import com.jalrinix.schoolapp.utils.filepicker.FileViewModel
import com.jalrinix.schoolapp.widget.UserSpinner
import com.jalrinix.vvrs.R
import java.io.File
import java.util.ArrayList
import java.util.Date
import org.json.JSONArray
import androidx.fragment.app.FragmentActivity

class DialogEditQuestion : DialogFragment() {

    /**
     * Host activity cast in onCreate. It is null when the activity does not implement the
     * interface; saving then still dismisses the dialog, but the edited question is handed to no
     * one.
     */
    private var questionAddListener: QuestionAddListener? = null
    /**
     * Source question for types 1 to 4, read from "model_uni". Every unified save branch also
     * takes qid and fallback image paths from it. When it is null, qid becomes 0 and no images are
     * kept.
     */
    private var currQuestionModel: QuestionModelUnified? = null
    /**
     * Source question for match (5) and matrix (6), read from "model_match". It supplies qid and
     * the fallback question image for those two save branches.
     */
    private var currQuestionModelMatch: QuestionModelMatchParc? = null
    /**
     * showCurrentQuestion reads currQuestionModel when this is 1. Any other value, including the
     * default 0, makes it read currQuestionModelMatch.
     */
    private var queFormat = 0
    /**
     * Camera output directory, set in onCreate. checkMultiplePermissionsX uses it to build
     * imgPath, and getPhotoFileUri creates it on demand before the capture is written.
     */
    private var folderPath = ""
    /**
     * Set just before the camera intent starts and read again in onActivityResult for request code
     * 1, because that result path never reads a file location out of the returned intent.
     */
    private var imgPath = ""
    /**
     * Forwarded to DialogAddFile and used as the prefix of camera file names, which take the form
     * "<addedBy>_<epoch millis>.JPEG". It stays empty when the "added_by" argument is missing.
     */
    private var addedBy = ""
    /**
     * Frame ids of the four single-choice answer image slots, in answer order 1 to 4.
     */
    private val attachmentView = arrayOf(
        R.id.frame_single_ans_image_1,
        R.id.frame_single_ans_image_2,
        R.id.frame_single_ans_image_3,
        R.id.frame_single_ans_image_4
    )
    /**
     * Image slot that the next picker result belongs to, from 1 to 13, set by the frame click
     * handlers before a picker opens. setImageInView maps it to a path field and an ImageView. It
     * starts at 0, and any result that arrives while it is 0 is stored nowhere.
     */
    private var attachmentViewNumber: Int = 0

    /**
     * Paths picked in this session for the single-choice and fill-in-the-blank layout (slots 1 to
     * 5). An empty value means the image was not replaced, and retainImage later copies the stored
     * path from currQuestionModel into it.
     */
    private var queImage = ""
    private var answerImage1 = ""
    private var answerImage2 = ""
    private var answerImage3 = ""
    private var answerImage4 = ""

    /**
     * Paths picked in this session for the multiple-choice layout (slots 6 to 10), kept apart from
     * the single-choice fields and merged with stored paths by retainImageMulti.
     */
    private var queImageMulti = ""
    private var answerImage1Multi = ""
    private var answerImage2Multi = ""
    private var answerImage3Multi = ""
    private var answerImage4Multi = ""

    /**
     * Question images for true/false (slot 11), match (slot 12) and matrix (slot 13). Each save
     * branch fills an empty one from the stored model just before it builds its second model.
     */
    private var queImageTrueFalse = ""
    private var queImageMatch = ""
    private var queImageMatrix = ""

    /**
     * Radio ids of the four single-choice answers. The list index is the answer index stored in
     * correctAnswerList, 0 to 3.
     */
    internal val radioButtonIds = mutableListOf(
        R.id.rbd_ans_exam_1,
        R.id.rbd_ans_exam_2,
        R.id.rbd_ans_exam_3,
        R.id.rbd_ans_exam_4
    )

    /**
     * Index 0 to 3 of the checked single-choice radio, or -1 when none is checked. The radio
     * listeners keep it current, and addSingleAndFillBlankQuestion scans the radios again if it is
     * still -1 at save time.
     */
    internal var singleChoiceCorrectAns = -1

    /**
     * Checkbox ids of the four multiple-choice answers. The array index is the answer index stored
     * in correctAnswerList.
     */
    private val checkBoxMulti = arrayOf(
        R.id.cbd_ans_exam_1,
        R.id.cbd_ans_exam_2,
        R.id.cbd_ans_exam_3,
        R.id.cbd_ans_exam_4
    )

    /**
     * Indexes of the checked multiple-choice boxes, in the order they were checked and without
     * duplicates. For example, checking box 3 and then box 1 gives [2, 0]. Saving a
     * multiple-choice question needs at least two entries.
     */
    internal var multiChoiceCorrectAnswerList = mutableListOf<Int>()

    /**
     * 0 when "true" is marked correct, 1 when "false" is, and -1 when neither is.
     */
    private var trueFalseCorrectAnswer = -1

    /**
     * Resolved once in onCreate and reused for the status bar, the header and the save button.
     */
    private var appColor = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate because a DialogFragment applies its style when it creates
        // its dialog, which happens after this point.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_theme_3)

        // A safe cast, so a host that does not implement QuestionAddListener leaves the field null
        // and does not throw.
        questionAddListener = activity as? QuestionAddListener


        // Whitespace is removed from the app name to form the folder name. For an app named
        // "School App", the result is the public external directory "SchoolApp" followed by
        // "/AddExam".
        folderPath = Environment.getExternalStoragePublicDirectory(
            resources.getString(R.string.app_name)
                .replace("\\s".toRegex(), "")
        ).toString() + File.separator + "AddExam"


        addedBy = arguments?.getString("added_by") ?: ""

        appColor = getAppColor(this)


        // Observers are registered before any view exists. LiveData delivers values only while
        // this fragment is at least started, which comes after the view is built, so
        // setImageInView can call requireView.
        observerFilePicker()

        // Both models are read whatever que_format says. Only the one matching que_format is
        // shown, but the other can still be non-null.
        currQuestionModel = arguments?.getParcelable("model_uni")
        currQuestionModelMatch = arguments?.getParcelable("model_match")
        queFormat = arguments?.getInt("que_format") ?: 0

        showLog(this, "CUUU->$currQuestionModel")

    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The ?. calls skip this styling when there is no dialog or window.
        val window = this.dialog?.window
        window?.let {
            it.statusBarColor = appColor
            // Resizes the window for the soft keyboard so the lower answer fields stay reachable
            // while typing.
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        return inflater.inflate(R.layout.dialog_add_exam_question, container, false)
    }

    /**
     * Wires every widget of the inflated layout and then calls showCurrentQuestion as its last
     * step. Order matters: the check listeners must exist before the stored answers are checked,
     * or the tracked correct-answer fields would stay empty.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val tvTitle = requireView().findViewById<TextView>(R.id.app_title_dialog)

        // The title is set in code on every open, even though this dialog edits an existing
        // question.
        tvTitle.text = "Add Question"

        val backButton = requireView().findViewById<ImageView>(R.id.back_button)
        backButton.setOnClickListener {
            dismiss()
        }

        requireView().findViewById<LinearLayout>(R.id.lays_header).setBackgroundColor(appColor)
        requireView().findViewById<TextView>(R.id.tv_save_question).setBackgroundColor(appColor)

        // The spinner adapter and all check listeners are attached only while the fragment has an
        // activity. When there is none, the save and image handlers below are still wired.
        activity?.let {

            // The order of the type names decides the save dispatch: positions 0 to 5 match
            // queTypeNumber 1 to 6 (single, multiple, fill in the blank, true/false, match,
            // matrix).
            requireView().findViewById<UserSpinner>(R.id.spinner_question_type_add_exam).adapter =
                BookTypeSpinnerAdapter(
                    it,
                    resources.getStringArray(R.array.add_exam_question_type)
                )
            // Disabled so the teacher cannot change the type. showCurrentQuestion still sets its
            // position from the stored queTypeNumber.
            requireView().findViewById<UserSpinner>(R.id.spinner_question_type_add_exam).isEnabled =
                false

            // Each answer radio is handled on its own id, so this listener enforces the
            // one-checked rule itself by unchecking the other three whenever one is checked.
            radioButtonIds.forEachIndexed { index, id ->
                view?.findViewById<RadioButton>(id)
                    ?.setOnCheckedChangeListener { _, isChecked ->
                        if (isChecked) {
                            // keep only one answer radio checked
                            radioButtonIds.forEach { otherId ->
                                if (otherId != id) {
                                    // Unchecking a sibling runs that sibling's listener with
                                    // isChecked false. If the sibling was the tracked answer, that
                                    // listener resets singleChoiceCorrectAns to -1 before the new
                                    // index is written below.
                                    view?.findViewById<RadioButton>(otherId)?.isChecked = false
                                }
                            }
                            // Written after the loop, so the new index wins any reset from the
                            // cascade. Example: radio 2 is checked (value 1), then radio 4 is
                            // tapped; unchecking radio 2 sets -1, then this line sets 3.
                            singleChoiceCorrectAns = index
                        } else if (singleChoiceCorrectAns == index) {
                            // Clears the value only when the unchecked radio is the one tracked,
                            // so unchecking an unrelated radio never erases the current answer.
                            singleChoiceCorrectAns = -1
                        }
                    }
            }

            // The contains check keeps the list free of duplicates when a box reports checked
            // twice. remove(index) picks the Int overload that removes by element, but index is a
            // boxed Int here, so it removes the value index, not the element at that position.
            checkBoxMulti.forEachIndexed { index, id ->
                view?.findViewById<CheckBox>(id)?.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        if (!multiChoiceCorrectAnswerList.contains(index)) {
                            multiChoiceCorrectAnswerList.add(index)
                        }
                    } else {
                        multiChoiceCorrectAnswerList.remove(index)
                    }
                }
            }

            // The true and false listeners each reset the value to -1 when their radio is
            // unchecked. The final value therefore depends on which listener runs last when the
            // selection moves from one to the other, and the true/false save branch re-reads both
            // radios when the value is -1.
            requireView().findViewById<RadioButton>(R.id.rbd_ans_exam_true)
                .setOnCheckedChangeListener { _, b ->
                    trueFalseCorrectAnswer = if (b) 0 else -1
                }

            requireView().findViewById<RadioButton>(R.id.rbd_ans_exam_false)
                .setOnCheckedChangeListener { _, b ->
                    trueFalseCorrectAnswer = if (b) 1 else -1
                }

        }

        // Save dispatches on the spinner position rather than on queFormat. Every branch validates
        // first, shows a toast and keeps the dialog open on failure, and on success calls the
        // listener and then dismisses.
        requireView().findViewById<TextView>(R.id.tv_save_question).setOnClickListener {
            val queType =
                requireView().findViewById<UserSpinner>(R.id.spinner_question_type_add_exam).selectedItemPosition
            when (queType) {
                0 -> {
                    // Position 0 is single choice and is saved with queTypeNumber 1 from the
                    // shared single/fill-in-the-blank layout.
                    addSingleAndFillBlankQuestion(1)
                }
                1 -> {
                    val question =
                        requireView().findViewById<TextInputEditText>(R.id.tiet_question_exam_multi)
                    val questionText = question?.text
                    // Saving needs non-null question text that isLegitString accepts. Otherwise a
                    // toast is shown and nothing is saved.
                    if (questionText != null && isLegitString(questionText)) {

                        // Multiple choice needs at least two checked answers. A single checked box
                        // is rejected with the same toast as none.
                        if (multiChoiceCorrectAnswerList.size > 1) {

                            // The first model carries only images picked in this session, so a
                            // slot the teacher did not touch has an empty path here.
                            val addQuestion = QuestionModelUnified(
                                qid = currQuestionModel?.qid ?: 0,
                                queType = requireView().findViewById<UserSpinner>(R.id.spinner_question_type_add_exam).selectedItem.toString(),
                                queTypeNumber = 2,
                                question = "${
                                    requireView().findViewById<TextInputEditText>(R.id.tiet_question_exam_multi).text
                                }",
                                queImage = queImageMulti,
                                answer1 = requireView().findViewById<EditText>(R.id.et_single_ans_multi_1).text.toString(),
                                answerImage1 = answerImage1Multi,
                                answer2 = requireView().findViewById<EditText>(R.id.et_single_ans_multi_2).text.toString(),
                                answerImage2 = answerImage2Multi,
                                answer3 = requireView().findViewById<EditText>(R.id.et_single_ans_multi_3).text.toString(),
                                answerImage3 = answerImage3Multi,
                                answer4 = requireView().findViewById<EditText>(R.id.et_single_ans_multi_4).text.toString(),
                                answerImage4 = answerImage4Multi,
                                correctAnswerList = multiChoiceCorrectAnswerList
                            )

                            // Fills every empty multiple-choice image field from currQuestionModel
                            // before the second model is built. Example: if only answer 2 got a
                            // new image, the second model has the new answer-2 path and the stored
                            // paths for the question and answers 1, 3 and 4.
                            retainImageMulti()

                            // Built from the same widgets as the first model. The only difference
                            // is the image fields merged by retainImageMulti just above.
                            val addQuestionRec = QuestionModelUnified(
                                qid = currQuestionModel?.qid ?: 0,
                                queType = requireView().findViewById<UserSpinner>(R.id.spinner_question_type_add_exam).selectedItem.toString(),
                                queTypeNumber = 2,
                                question = "${
                                    requireView().findViewById<TextInputEditText>(R.id.tiet_question_exam_multi).text
                                }",
                                queImage = queImageMulti,
                                answer1 = requireView().findViewById<EditText>(R.id.et_single_ans_multi_1).text.toString(),
                                answerImage1 = answerImage1Multi,
                                answer2 = requireView().findViewById<EditText>(R.id.et_single_ans_multi_2).text.toString(),
                                answerImage2 = answerImage2Multi,
                                answer3 = requireView().findViewById<EditText>(R.id.et_single_ans_multi_3).text.toString(),
                                answerImage3 = answerImage3Multi,
                                answer4 = requireView().findViewById<EditText>(R.id.et_single_ans_multi_4).text.toString(),
                                answerImage4 = answerImage4Multi,
                                correctAnswerList = multiChoiceCorrectAnswerList
                            )

                            // The unified overload of QuestionAddListener receives the
                            // session-only model first and the merged model second.
                            questionAddListener?.onQuestionAdded(addQuestion, addQuestionRec)
                            dismiss()


                        } else {
                            showShortToast(
                                this,
                                "Please select at least two correct answer"
                            )
                        }

                    } else {
                        showShortToast(
                            this,
                            "Please type question to save"
                        )
                    }
                }
                2 -> {
                    // Position 2 is fill in the blank. It reuses the single-choice layout,
                    // validation and correct-answer radios, and only queTypeNumber 3 tells the two
                    // apart.
                    addSingleAndFillBlankQuestion(3)
                }
                3 -> {

                    val question =
                        requireView().findViewById<TextInputEditText>(R.id.tiet_question_exam_true_false)
                    val questionText = question?.text
                    if (questionText != null && isLegitString(questionText)) {

                        // Falls back to reading the radios directly when the tracked value is -1,
                        // for example after the listener order described above has reset it.
                        // "True" wins when both report checked.
                        if (trueFalseCorrectAnswer == -1) {
                            if (requireView().findViewById<RadioButton>(R.id.rbd_ans_exam_true).isChecked) {
                                trueFalseCorrectAnswer = 0
                            } else {
                                if (requireView().findViewById<RadioButton>(R.id.rbd_ans_exam_false).isChecked) {
                                    trueFalseCorrectAnswer = 1
                                }
                            }
                        }
                        if (trueFalseCorrectAnswer != -1) {

                            // True/false stores no answer texts, and its correct list holds a
                            // single entry, 0 for true or 1 for false. The answer image fields
                            // come from the shared single-choice slots 2 to 5.
                            val addQuestion = QuestionModelUnified(
                                qid = currQuestionModel?.qid ?: 0,
                                queType = requireView().findViewById<UserSpinner>(R.id.spinner_question_type_add_exam).selectedItem.toString(),
                                queTypeNumber = 4,
                                question = "${
                                    requireView().findViewById<TextInputEditText>(R.id.tiet_question_exam_true_false).text
                                }",
                                queImage = queImageTrueFalse,
                                answer1 = "",
                                answerImage1 = answerImage1,
                                answer2 = "",
                                answerImage2 = answerImage2,
                                answer3 = "",
                                answerImage3 = answerImage3,
                                answer4 = "",
                                answerImage4 = answerImage4,
                                correctAnswerList = mutableListOf(trueFalseCorrectAnswer)
                            )

                            // Only the question image falls back to the stored model here. The
                            // answer image fields are passed as they are to both models.
                            if (!isLegitString(queImageTrueFalse)) {
                                queImageTrueFalse = currQuestionModel?.queImage ?: ""
                            }

                            val addQuestionRec = QuestionModelUnified(
                                qid = currQuestionModel?.qid ?: 0,
                                queType = requireView().findViewById<UserSpinner>(R.id.spinner_question_type_add_exam).selectedItem.toString(),
                                queTypeNumber = 4,
                                question = "${
                                    requireView().findViewById<TextInputEditText>(R.id.tiet_question_exam_true_false).text
                                }",
                                queImage = queImageTrueFalse,
                                answer1 = "",
                                answerImage1 = answerImage1,
                                answer2 = "",
                                answerImage2 = answerImage2,
                                answer3 = "",
                                answerImage3 = answerImage3,
                                answer4 = "",
                                answerImage4 = answerImage4,
                                correctAnswerList = mutableListOf(trueFalseCorrectAnswer)
                            )

                            // Both models differ at most in queImage, which is empty in the first
                            // one unless a new true/false image was picked.
                            questionAddListener?.onQuestionAdded(addQuestion, addQuestionRec)
                            dismiss()

                        } else {
                            showShortToast(
                                this,
                                "Please select correct answer"
                            )
                        }

                    } else {
                        showShortToast(
                            this,
                            "Please type question to save"
                        )
                    }

                }
                4 -> {
                    val question =
                        requireView().findViewById<TextInputEditText>(R.id.tiet_question_exam_match)
                    val questionText = question?.text
                    // Match questions need only question text. Rows with no selected radio are
                    // saved with an empty answer array, and no row is required.
                    if (questionText != null && isLegitString(questionText)) {


                        // Each row's answer is a JSON array holding the label of the checked radio
                        // in that row. Example: if the checked button in row 1 shows "3",
                        // answer1Match becomes ["3"] and is stored as the string ["3"], which
                        // matchAnswerIndex reads back as 3.
                        val answer1Match = JSONArray()
                        val answer2Match = JSONArray()
                        val answer3Match = JSONArray()
                        val answer4Match = JSONArray()

                        val rgdMatch1 =
                            requireView().findViewById<RadioGroup>(R.id.rgd_match_1)
                        val selectedRadioButtonId1: Int = rgdMatch1.checkedRadioButtonId
                        // checkedRadioButtonId is -1 when nothing in the group is checked, which
                        // leaves that row's array empty, stored as "[]".
                        if (selectedRadioButtonId1 != -1) {
                            val selectedRadioButton = view
                                ?.findViewById<RadioButton>(selectedRadioButtonId1)
                            val selectedRadioButtonText = selectedRadioButton?.text
                            answer1Match.put(selectedRadioButtonText.toString())
                        }

                        val rgdMatch2 =
                            requireView().findViewById<RadioGroup>(R.id.rgd_match_2)
                        val selectedRadioButtonId2: Int = rgdMatch2.checkedRadioButtonId
                        if (selectedRadioButtonId2 != -1) {
                            val selectedRadioButton = view
                                ?.findViewById<RadioButton>(selectedRadioButtonId2)
                            val selectedRadioButtonText = selectedRadioButton?.text
                            answer2Match.put(selectedRadioButtonText.toString())
                        }

                        val rgdMatch3 =
                            requireView().findViewById<RadioGroup>(R.id.rgd_match_3)
                        val selectedRadioButtonId3: Int = rgdMatch3.checkedRadioButtonId
                        if (selectedRadioButtonId3 != -1) {
                            val selectedRadioButton = view
                                ?.findViewById<RadioButton>(selectedRadioButtonId3)
                            val selectedRadioButtonText = selectedRadioButton?.text
                            answer3Match.put(selectedRadioButtonText.toString())
                        }

                        val rgdMatch4 =
                            requireView().findViewById<RadioGroup>(R.id.rgd_match_4)
                        val selectedRadioButtonId4: Int = rgdMatch4.checkedRadioButtonId
                        if (selectedRadioButtonId4 != -1) {
                            val selectedRadioButton = view
                                ?.findViewById<RadioButton>(selectedRadioButtonId4)
                            val selectedRadioButtonText = selectedRadioButton?.text
                            answer4Match.put(selectedRadioButtonText.toString())
                        }


                        // Each MatchAnswerModelParc pairs the column A text and column B text of
                        // one row with that row's answer array as a string.
                        val addQuestion = QuestionModelMatchParc(
                            qid = currQuestionModelMatch?.qid ?: 0,
                            queType = requireView().findViewById<UserSpinner>(R.id.spinner_question_type_add_exam).selectedItem.toString(),
                            queTypeNumber = 5,
                            question = "${
                                requireView().findViewById<TextInputEditText>(R.id.tiet_question_exam_match).text
                            }",
                            queImage = queImageMatch,
                            answer1 = MatchAnswerModelParc(
                                requireView().findViewById<EditText>(R.id.et_match_column_a_1).text.toString(),
                                requireView().findViewById<EditText>(R.id.et_match_column_b_1).text.toString(),
                                answer1Match.toString()
                            ),
                            answer2 = MatchAnswerModelParc(
                                requireView().findViewById<EditText>(R.id.et_match_column_a_2).text.toString(),
                                requireView().findViewById<EditText>(R.id.et_match_column_b_2).text.toString(),
                                answer2Match.toString()
                            ),
                            answer3 = MatchAnswerModelParc(
                                requireView().findViewById<EditText>(R.id.et_match_column_a_3).text.toString(),
                                requireView().findViewById<EditText>(R.id.et_match_column_b_3).text.toString(),
                                answer3Match.toString()
                            ),
                            answer4 = MatchAnswerModelParc(
                                requireView().findViewById<EditText>(R.id.et_match_column_a_4).text.toString(),
                                requireView().findViewById<EditText>(R.id.et_match_column_b_4).text.toString(),
                                answer4Match.toString()
                            )
                        )

                        // Fills the match question image from the stored match model when none was
                        // picked in this session, so only the second model keeps the stored image.
                        if (!isLegitString(queImageMatch)) {
                            queImageMatch = currQuestionModelMatch?.queImage ?: ""
                        }

                        val addQuestionRec = QuestionModelMatchParc(
                            qid = currQuestionModelMatch?.qid ?: 0,
                            queType = requireView().findViewById<UserSpinner>(R.id.spinner_question_type_add_exam).selectedItem.toString(),
                            queTypeNumber = 5,
                            question = "${
                                requireView().findViewById<TextInputEditText>(R.id.tiet_question_exam_match).text
                            }",
                            queImage = queImageMatch,
                            answer1 = MatchAnswerModelParc(
                                requireView().findViewById<EditText>(R.id.et_match_column_a_1).text.toString(),
                                requireView().findViewById<EditText>(R.id.et_match_column_b_1).text.toString(),
                                answer1Match.toString()
                            ),
                            answer2 = MatchAnswerModelParc(
                                requireView().findViewById<EditText>(R.id.et_match_column_a_2).text.toString(),
                                requireView().findViewById<EditText>(R.id.et_match_column_b_2).text.toString(),
                                answer2Match.toString()
                            ),
                            answer3 = MatchAnswerModelParc(
                                requireView().findViewById<EditText>(R.id.et_match_column_a_3).text.toString(),
                                requireView().findViewById<EditText>(R.id.et_match_column_b_3).text.toString(),
                                answer3Match.toString()
                            ),
                            answer4 = MatchAnswerModelParc(
                                requireView().findViewById<EditText>(R.id.et_match_column_a_4).text.toString(),
                                requireView().findViewById<EditText>(R.id.et_match_column_b_4).text.toString(),
                                answer4Match.toString()
                            )
                        )


                        // The match overload of QuestionAddListener receives both match models.
                        questionAddListener?.onQuestionAdded(addQuestion, addQuestionRec)
                        dismiss()

                    } else {
                        showShortToast(
                            this,
                            "Please type question to save"
                        )
                    }
                }
                5 -> {
                    val question =
                        requireView().findViewById<TextInputEditText>(R.id.tiet_question_exam_matrix)
                    val questionText = question?.text
                    // Matrix questions need only question text. Rows with no checked boxes are
                    // saved as empty arrays.
                    if (questionText != null && isLegitString(questionText)) {

                        // Each matrix row stores the labels of all its checked boxes as a JSON
                        // array, so one row can have several correct answers, unlike the match
                        // rows above.
                        val answer1Match =
                            requireView().findViewById<LinearLayout>(R.id.lld_cb_group_1)
                                .getCorrectCheckedStr()

                        val answer2Match =
                            requireView().findViewById<LinearLayout>(R.id.lld_cb_group_2)
                                .getCorrectCheckedStr()

                        val answer3Match =
                            requireView().findViewById<LinearLayout>(R.id.lld_cb_group_3)
                                .getCorrectCheckedStr()

                        val answer4Match =
                            requireView().findViewById<LinearLayout>(R.id.lld_cb_group_4)
                                .getCorrectCheckedStr()

                        val addQuestion = QuestionModelMatchParc(
                            qid = currQuestionModelMatch?.qid ?: 0,
                            queType = requireView().findViewById<UserSpinner>(R.id.spinner_question_type_add_exam).selectedItem.toString(),
                            queTypeNumber = 6,
                            question = "${
                                requireView().findViewById<TextInputEditText>(R.id.tiet_question_exam_matrix).text
                            }",
                            queImage = queImageMatrix,
                            answer1 = MatchAnswerModelParc(
                                requireView().findViewById<EditText>(R.id.et_matrix_column_a_1).text.toString(),
                                requireView().findViewById<EditText>(R.id.et_matrix_column_b_1).text.toString(),
                                answer1Match.toString()
                            ),
                            answer2 = MatchAnswerModelParc(
                                requireView().findViewById<EditText>(R.id.et_matrix_column_a_2).text.toString(),
                                requireView().findViewById<EditText>(R.id.et_matrix_column_b_2).text.toString(),
                                answer2Match.toString()
                            ),
                            answer3 = MatchAnswerModelParc(
                                requireView().findViewById<EditText>(R.id.et_matrix_column_a_3).text.toString(),
                                requireView().findViewById<EditText>(R.id.et_matrix_column_b_3).text.toString(),
                                answer3Match.toString()
                            ),
                            answer4 = MatchAnswerModelParc(
                                requireView().findViewById<EditText>(R.id.et_matrix_column_a_4).text.toString(),
                                requireView().findViewById<EditText>(R.id.et_matrix_column_b_4).text.toString(),
                                answer4Match.toString()
                            )
                        )


                        // Same question image fallback as the match branch, applied just before
                        // the second matrix model is built.
                        if (!isLegitString(queImageMatrix)) {
                            queImageMatrix = currQuestionModelMatch?.queImage ?: ""
                        }

                        val addQuestionRec = QuestionModelMatchParc(
                            qid = currQuestionModelMatch?.qid ?: 0,
                            queType = requireView().findViewById<UserSpinner>(R.id.spinner_question_type_add_exam).selectedItem.toString(),
                            queTypeNumber = 6,
                            question = "${
                                requireView().findViewById<TextInputEditText>(R.id.tiet_question_exam_matrix).text
                            }",
                            queImage = queImageMatrix,
                            answer1 = MatchAnswerModelParc(
                                requireView().findViewById<EditText>(R.id.et_matrix_column_a_1).text.toString(),
                                requireView().findViewById<EditText>(R.id.et_matrix_column_b_1).text.toString(),
                                answer1Match.toString()
                            ),
                            answer2 = MatchAnswerModelParc(
                                requireView().findViewById<EditText>(R.id.et_matrix_column_a_2).text.toString(),
                                requireView().findViewById<EditText>(R.id.et_matrix_column_b_2).text.toString(),
                                answer2Match.toString()
                            ),
                            answer3 = MatchAnswerModelParc(
                                requireView().findViewById<EditText>(R.id.et_matrix_column_a_3).text.toString(),
                                requireView().findViewById<EditText>(R.id.et_matrix_column_b_3).text.toString(),
                                answer3Match.toString()
                            ),
                            answer4 = MatchAnswerModelParc(
                                requireView().findViewById<EditText>(R.id.et_matrix_column_a_4).text.toString(),
                                requireView().findViewById<EditText>(R.id.et_matrix_column_b_4).text.toString(),
                                answer4Match.toString()
                            )
                        )


                        questionAddListener?.onQuestionAdded(addQuestion, addQuestionRec)
                        dismiss()

                    } else {
                        showShortToast(
                            this,
                            "Please type question to save"
                        )
                    }
                }
            }
        }

        // Each image frame records its slot number and then runs the camera permission check.
        // Slots 1 to 5 are the single-choice question and answers 1 to 4, 6 to 10 the
        // multiple-choice ones, and 11, 12 and 13 the true/false, match and matrix question
        // images.
        requireView().findViewById<FrameLayout>(R.id.frame_que_img_single).setOnClickListener {
            attachmentViewNumber = 1
            checkPermissionAndLaunchPicker()
        }

        requireView().findViewById<FrameLayout>(R.id.frame_single_ans_image_1).setOnClickListener {
            attachmentViewNumber = 2
            checkPermissionAndLaunchPicker()
        }

        requireView().findViewById<FrameLayout>(R.id.frame_single_ans_image_2).setOnClickListener {
            attachmentViewNumber = 3
            checkPermissionAndLaunchPicker()
        }

        requireView().findViewById<FrameLayout>(R.id.frame_single_ans_image_3).setOnClickListener {
            attachmentViewNumber = 4
            checkPermissionAndLaunchPicker()
        }

        requireView().findViewById<FrameLayout>(R.id.frame_single_ans_image_4).setOnClickListener {
            attachmentViewNumber = 5
            checkPermissionAndLaunchPicker()
        }

        // Slot numbers here must stay in step with the cases in setImageInView, which decide both
        // the path field and the ImageView that a picked image updates.
        requireView().findViewById<FrameLayout>(R.id.frame_que_img_multi).setOnClickListener {
            attachmentViewNumber = 6
            checkPermissionAndLaunchPicker()
        }

        requireView().findViewById<FrameLayout>(R.id.frame_ans_img_multi_1).setOnClickListener {
            attachmentViewNumber = 7
            checkPermissionAndLaunchPicker()
        }

        requireView().findViewById<FrameLayout>(R.id.frame_ans_img_multi_2).setOnClickListener {
            attachmentViewNumber = 8
            checkPermissionAndLaunchPicker()
        }

        requireView().findViewById<FrameLayout>(R.id.frame_ans_img_multi_3).setOnClickListener {
            attachmentViewNumber = 9
            checkPermissionAndLaunchPicker()
        }

        requireView().findViewById<FrameLayout>(R.id.frame_ans_img_multi_4).setOnClickListener {
            attachmentViewNumber = 10
            checkPermissionAndLaunchPicker()
        }

        // The last three slots cover question images only; true/false, match and matrix answers
        // have no image frames.
        requireView().findViewById<FrameLayout>(R.id.frame_que_img_true_false).setOnClickListener {
            attachmentViewNumber = 11
            checkPermissionAndLaunchPicker()
        }

        requireView().findViewById<FrameLayout>(R.id.frame_que_img_match).setOnClickListener {
            attachmentViewNumber = 12
            checkPermissionAndLaunchPicker()
        }

        requireView().findViewById<FrameLayout>(R.id.frame_que_img_matrix).setOnClickListener {
            attachmentViewNumber = 13
            checkPermissionAndLaunchPicker()
        }

        // Shows exactly one of the five type layouts for the selected position and hides the other
        // four.
        requireView().findViewById<UserSpinner>(R.id.spinner_question_type_add_exam)
            .setOnItemSelectedListener(object : UserSpinner.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long,
                    selectedUser: Boolean
                ) {
                    // Every selection switches layouts, including the programmatic setSelection in
                    // showCurrentQuestion, because the spinner is disabled while editing.
                    run {

                        // Positions 0 and 2 both show the single-choice layout, because single
                        // choice and fill in the blank share the same inputs.
                        when (position) {
                            0 -> {
                                requireView().findViewById<LinearLayout>(R.id.layout_type_single_question).visibility = View.VISIBLE
                                requireView().findViewById<LinearLayout>(R.id.layout_type_multi_question).visibility = View.GONE
                                requireView().findViewById<LinearLayout>(R.id.layout_type_true_false_question).visibility = View.GONE
                                requireView().findViewById<LinearLayout>(R.id.layout_type_match_question).visibility = View.GONE
                                requireView().findViewById<LinearLayout>(R.id.layout_type_matrix_question).visibility = View.GONE
                            }
                            1 ->{
                                requireView().findViewById<LinearLayout>(R.id.layout_type_multi_question).visibility = View.VISIBLE
                                requireView().findViewById<LinearLayout>(R.id.layout_type_single_question).visibility = View.GONE
                                requireView().findViewById<LinearLayout>(R.id.layout_type_true_false_question).visibility = View.GONE
                                requireView().findViewById<LinearLayout>(R.id.layout_type_match_question).visibility = View.GONE
                                requireView().findViewById<LinearLayout>(R.id.layout_type_matrix_question).visibility = View.GONE
                            }
                            2 -> {
                                requireView().findViewById<LinearLayout>(R.id.layout_type_single_question).visibility = View.VISIBLE
                                requireView().findViewById<LinearLayout>(R.id.layout_type_multi_question).visibility = View.GONE
                                requireView().findViewById<LinearLayout>(R.id.layout_type_true_false_question).visibility = View.GONE
                                requireView().findViewById<LinearLayout>(R.id.layout_type_match_question).visibility = View.GONE
                                requireView().findViewById<LinearLayout>(R.id.layout_type_matrix_question).visibility = View.GONE
                            }
                            3 -> {
                                requireView().findViewById<LinearLayout>(R.id.layout_type_true_false_question).visibility = View.VISIBLE
                                requireView().findViewById<LinearLayout>(R.id.layout_type_single_question).visibility = View.GONE
                                requireView().findViewById<LinearLayout>(R.id.layout_type_multi_question).visibility = View.GONE
                                requireView().findViewById<LinearLayout>(R.id.layout_type_match_question).visibility = View.GONE
                                requireView().findViewById<LinearLayout>(R.id.layout_type_matrix_question).visibility = View.GONE
                            }
                            4 -> {
                                requireView().findViewById<LinearLayout>(R.id.layout_type_match_question).visibility = View.VISIBLE
                                requireView().findViewById<LinearLayout>(R.id.layout_type_single_question).visibility = View.GONE
                                requireView().findViewById<LinearLayout>(R.id.layout_type_multi_question).visibility = View.GONE
                                requireView().findViewById<LinearLayout>(R.id.layout_type_true_false_question).visibility = View.GONE
                                requireView().findViewById<LinearLayout>(R.id.layout_type_matrix_question).visibility = View.GONE
                            }
                            5 -> {
                                requireView().findViewById<LinearLayout>(R.id.layout_type_matrix_question).visibility = View.VISIBLE
                                requireView().findViewById<LinearLayout>(R.id.layout_type_match_question).visibility = View.GONE
                                requireView().findViewById<LinearLayout>(R.id.layout_type_single_question).visibility = View.GONE
                                requireView().findViewById<LinearLayout>(R.id.layout_type_multi_question).visibility = View.GONE
                                requireView().findViewById<LinearLayout>(R.id.layout_type_true_false_question).visibility = View.GONE
                            }
                        }
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            })

        // Runs last so that the check listeners above already exist when stored answers are
        // checked, which fills singleChoiceCorrectAns, multiChoiceCorrectAnswerList and
        // trueFalseCorrectAnswer from the stored question.
        showCurrentQuestion()
    }

    /**
     * Builds an AlertDialog with camera, gallery and document choices, and returns null when the
     * fragment has no activity. The click lambdas capture the dialog variable, which is assigned
     * after builder.create, so their dismiss calls reach the created dialog.
     */
    private fun makeDialogNew(): Dialog? {
        activity?.let { act ->
            var dialog: Dialog? = null
            val builder =
                AlertDialog.Builder(act)
            var v: View = View.inflate(act, R.layout.dialog_file_selector, null)

            v.findViewById<TextView>(R.id.camera).setOnClickListener {
                dialog?.dismiss()
                // 1 requests a camera capture and 2 a gallery pick. The same numbers come back as
                // request codes in onActivityResult.
                checkMultiplePermissionsX(1, act)
            }

            v.findViewById<TextView>(R.id.gallery).setOnClickListener {
                dialog?.dismiss()
                checkMultiplePermissionsX(2, act)
            }

            // Creates the AdminTime folder under the app-named public directory on first use and
            // asks scanMedia to register it.
            val mediaStorageDir =
                Environment.getExternalStoragePublicDirectory(
                    "${resources.getString(R.string.app_name)
                        .replace("\\s".toRegex(), "")}/AdminTime"
                )

            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs()
                scanMedia(this, mediaStorageDir)
            }

            // The document choice only closes this chooser and starts no picker.
            v.findViewById<TextView>(R.id.tv_doc).setOnClickListener {
                dialog?.dismiss()
            }

            builder.setView(v)
            dialog = builder.create()


            return dialog
        }
        return null
    }

    /**
     * Asks for camera and write-storage permission, then starts either a camera capture (req 1) or
     * a gallery pick (any other value). Results return through this fragment's onActivityResult
     * with request code 1 or 2.
     */
    fun checkMultiplePermissionsX(req: Int, act: FragmentActivity) {
        Dexter.withActivity(act)
            .withPermissions(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(
                    report: MultiplePermissionsReport
                ) {

                    if (report.areAllPermissionsGranted()) {
                        if (req == 1) {

                            val intent =
                                Intent(MediaStore.ACTION_IMAGE_CAPTURE)

                            // File names are made unique per capture by the current time in
                            // milliseconds, prefixed with addedBy.
                            val photoFileName =
                                "${addedBy}_${Date().time}.JPEG"

                            // Saved before the camera starts, because onActivityResult code 1
                            // loads the image from this path.
                            imgPath = folderPath + File.separator + photoFileName
                            val fileProvider = getPhotoFileUri(photoFileName)
                            // Below Android N a plain file Uri is passed to the camera. From N
                            // onward the same file is wrapped with FileProvider, which needs a
                            // provider declared in the manifest under the authority packageName +
                            // ".provider".
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                intent.putExtra(
                                    MediaStore.EXTRA_OUTPUT,
                                    fileProvider
                                )
                            } else {
                                // Recreates the File from the path of the file Uri that
                                // getPhotoFileUri returned, which also created folderPath if it
                                // was missing.
                                val file = File(fileProvider.path)
                                val uriForFile: Uri =
                                    FileProvider.getUriForFile(act.applicationContext,  act.packageName+".provider", file)
                                intent.putExtra(
                                    MediaStore.EXTRA_OUTPUT,
                                    uriForFile
                                )
                            }
                            // Lets the camera app use the Uri it was handed.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            // The capture starts only if some activity can handle the intent;
                            // otherwise nothing happens and no message is shown.
                            if (intent.resolveActivity(act.packageManager) != null) startActivityForResult(
                                intent,
                                1
                            )

                        } else {
                            // The gallery pick returns a content Uri, which
                            // handleResultFromChooser turns into a file path.
                            val pickPhoto = Intent(
                                Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            )
                            startActivityForResult(pickPhoto, 2)
                        }
                    } else if (report.isAnyPermissionPermanentlyDenied) {
                        showShortToast(
                            this@DialogEditQuestion,
                            "You have rejected permission\n" +
                                    "Please turn on permissions at [Setting] > [Apps] > [${resources.getString(
                                        R.string.app_name
                                    )
                                    }] > [Permissions]"
                        )
                    } else {
                        showShortToast(
                            this@DialogEditQuestion,
                            "Unable to proceed without permission"
                        )
                    }
                }

                // Continuing the token lets the system prompt appear without any extra explanation
                // screen.
                override fun onPermissionRationaleShouldBeShown(
                    permissions: MutableList<PermissionRequest>?,
                    token: PermissionToken?
                ) {
                    token?.continuePermissionRequest()
                }
            }).onSameThread().check()
    }


    /**
     * Fills the layout for the stored question type and points the disabled spinner at it. The
     * unified model feeds types 1 to 4 and the match model types 5 and 6.
     */
    private fun showCurrentQuestion() {

        // When the chosen model is null, queType is 0, no branch below runs, and the spinner
        // receives position -1.
        val queType = if (queFormat == 1) {
            currQuestionModel?.queTypeNumber ?: 0
        } else {
            currQuestionModelMatch?.queTypeNumber ?: 0
        }

        // queTypeNumber is 1-based and spinner positions are 0-based, so type 4 (true/false)
        // selects position 3. This also triggers the layout switch in the spinner listener.
        requireView().findViewById<UserSpinner>(R.id.spinner_question_type_add_exam).setSelection(
            queType - 1
        )

        when (queType) {
            // Images are drawn only when their stored path passes isLegitString, and each is
            // loaded as a 150 by 150 thumbnail. The stored paths are not copied into the session
            // image fields; retainImage adds them at save time.
            1 -> { //SINGLE
                requireView().findViewById<TextInputEditText>(R.id.tiet_question_exam)
                    .setText(currQuestionModel?.question)

                if (isLegitString(currQuestionModel?.queImage ?: "")) {
                    Glide.with(activity)
                        .load(
                            currQuestionModel?.queImage
                        )
                        .override(150, 150)
                        .into(requireView().findViewById<ImageView>(R.id.iv_que_single))
                }
                requireView().findViewById<EditText>(R.id.et_single_ans_1)
                    .setText(currQuestionModel?.answer1)

                requireView().findViewById<EditText>(R.id.et_single_ans_2)
                    .setText(currQuestionModel?.answer2)

                requireView().findViewById<EditText>(R.id.et_single_ans_3)
                    .setText(currQuestionModel?.answer3)

                requireView().findViewById<EditText>(R.id.et_single_ans_4)
                    .setText(currQuestionModel?.answer4)


                if (isLegitString(currQuestionModel?.answerImage1 ?: "")) {
                    Glide.with(activity)
                        .load(
                            currQuestionModel?.answerImage1
                        )
                        .override(150, 150)
                        .into(requireView().findViewById<ImageView>(R.id.iv_single_ans_image_1))
                }

                if (isLegitString(currQuestionModel?.answerImage2 ?: "")) {
                    Glide.with(activity)
                        .load(
                            currQuestionModel?.answerImage2
                        )
                        .override(150, 150)
                        .into(requireView().findViewById<ImageView>(R.id.iv_single_ans_image_2))
                }

                if (isLegitString(currQuestionModel?.answerImage3 ?: "")) {
                    Glide.with(activity)
                        .load(
                            currQuestionModel?.answerImage3
                        )
                        .override(150, 150)
                        .into(requireView().findViewById<ImageView>(R.id.iv_single_ans_image_3))
                }

                if (isLegitString(currQuestionModel?.answerImage4 ?: "")) {
                    Glide.with(activity)
                        .load(
                            currQuestionModel?.answerImage4
                        )
                        .override(150, 150)
                        .into(requireView().findViewById<ImageView>(R.id.iv_single_ans_image_4))
                }



                // Only the first correct index is used for single choice. Checking the radio runs
                // its listener, which sets singleChoiceCorrectAns. An index outside 0 to 3 leaves
                // every radio unchecked.
                currQuestionModel?.correctAnswerList?.getOrNull(0)?.let {
                    when (it) {
                        0 -> {
                            requireView().findViewById<RadioButton>(R.id.rbd_ans_exam_1).isChecked =
                                true
                        }
                        1 -> {
                            requireView().findViewById<RadioButton>(R.id.rbd_ans_exam_2).isChecked =
                                true
                        }
                        2 -> {
                            requireView().findViewById<RadioButton>(R.id.rbd_ans_exam_3).isChecked =
                                true
                        }
                        3 -> {
                            requireView().findViewById<RadioButton>(R.id.rbd_ans_exam_4).isChecked =
                                true
                        }
                    }
                }
            }
            // Multiple choice fills its own text and image views, separate from the single-choice
            // ones.
            2 -> { //MULTIPLE
                requireView().findViewById<TextInputEditText>(R.id.tiet_question_exam_multi)
                    .setText(currQuestionModel?.question)

                if (isLegitString(currQuestionModel?.queImage ?: "")) {
                    Glide.with(activity)
                        .load(
                            currQuestionModel?.queImage
                        )
                        .override(150, 150)
                        .into(requireView().findViewById<ImageView>(R.id.iv_multi_que_image))
                }
                requireView().findViewById<EditText>(R.id.et_single_ans_multi_1)
                    .setText(currQuestionModel?.answer1)

                requireView().findViewById<EditText>(R.id.et_single_ans_multi_2)
                    .setText(currQuestionModel?.answer2)

                requireView().findViewById<EditText>(R.id.et_single_ans_multi_3)
                    .setText(currQuestionModel?.answer3)

                requireView().findViewById<EditText>(R.id.et_single_ans_multi_4)
                    .setText(currQuestionModel?.answer4)


                if (isLegitString(currQuestionModel?.answerImage1 ?: "")) {
                    Glide.with(activity)
                        .load(
                            currQuestionModel?.answerImage1
                        )
                        .override(150, 150)
                        .into(requireView().findViewById<ImageView>(R.id.iv_multi_ans_image_1))
                }

                if (isLegitString(currQuestionModel?.answerImage2 ?: "")) {
                    Glide.with(activity)
                        .load(
                            currQuestionModel?.answerImage2
                        )
                        .override(150, 150)
                        .into(requireView().findViewById<ImageView>(R.id.iv_multi_ans_image_2))
                }

                if (isLegitString(currQuestionModel?.answerImage3 ?: "")) {
                    Glide.with(activity)
                        .load(
                            currQuestionModel?.answerImage3
                        )
                        .override(150, 150)
                        .into(requireView().findViewById<ImageView>(R.id.iv_multi_ans_image_3))
                }

                if (isLegitString(currQuestionModel?.answerImage4 ?: "")) {
                    Glide.with(activity)
                        .load(
                            currQuestionModel?.answerImage4
                        )
                        .override(150, 150)
                        .into(requireView().findViewById<ImageView>(R.id.iv_multi_ans_image_4))
                }

                // Each stored index checks its box, and that box's listener adds the index to
                // multiChoiceCorrectAnswerList, so the list mirrors the stored answers before any
                // user change.
                currQuestionModel?.correctAnswerList?.forEach {
                    showLog(this, "currQuestionModel?.correctAnswerList->$it")

                    when (it) {
                        0 -> {
                            requireView().findViewById<CheckBox>(R.id.cbd_ans_exam_1).isChecked =
                                true
                        }
                        1 -> {
                            requireView().findViewById<CheckBox>(R.id.cbd_ans_exam_2).isChecked =
                                true
                        }
                        2 -> {
                            requireView().findViewById<CheckBox>(R.id.cbd_ans_exam_3).isChecked =
                                true
                        }
                        3 -> {
                            requireView().findViewById<CheckBox>(R.id.cbd_ans_exam_4).isChecked =
                                true
                        }
                    }
                }
            }
            // Fill in the blank loads into the same widgets as single choice, because both types
            // share that layout.
            3 -> { //FILL IN THE BLANK
                requireView().findViewById<TextInputEditText>(R.id.tiet_question_exam)
                    .setText(currQuestionModel?.question)

                if (isLegitString(currQuestionModel?.queImage ?: "")) {
                    Glide.with(activity)
                        .load(
                            currQuestionModel?.queImage
                        )
                        .override(150, 150)
                        .into(requireView().findViewById<ImageView>(R.id.iv_que_single))
                }
                requireView().findViewById<EditText>(R.id.et_single_ans_1)
                    .setText(currQuestionModel?.answer1)

                requireView().findViewById<EditText>(R.id.et_single_ans_2)
                    .setText(currQuestionModel?.answer2)

                requireView().findViewById<EditText>(R.id.et_single_ans_3)
                    .setText(currQuestionModel?.answer3)

                requireView().findViewById<EditText>(R.id.et_single_ans_4)
                    .setText(currQuestionModel?.answer4)


                if (isLegitString(currQuestionModel?.answerImage1 ?: "")) {
                    Glide.with(activity)
                        .load(
                            currQuestionModel?.answerImage1
                        )
                        .override(150, 150)
                        .into(requireView().findViewById<ImageView>(R.id.iv_single_ans_image_1))
                }

                if (isLegitString(currQuestionModel?.answerImage2 ?: "")) {
                    Glide.with(activity)
                        .load(
                            currQuestionModel?.answerImage2
                        )
                        .override(150, 150)
                        .into(requireView().findViewById<ImageView>(R.id.iv_single_ans_image_2))
                }

                if (isLegitString(currQuestionModel?.answerImage3 ?: "")) {
                    Glide.with(activity)
                        .load(
                            currQuestionModel?.answerImage3
                        )
                        .override(150, 150)
                        .into(requireView().findViewById<ImageView>(R.id.iv_single_ans_image_3))
                }

                if (isLegitString(currQuestionModel?.answerImage4 ?: "")) {
                    Glide.with(activity)
                        .load(
                            currQuestionModel?.answerImage4
                        )
                        .override(150, 150)
                        .into(requireView().findViewById<ImageView>(R.id.iv_single_ans_image_4))
                }

                currQuestionModel?.correctAnswerList?.getOrNull(0)?.let {
                    when (it) {
                        0 -> {
                            requireView().findViewById<RadioButton>(R.id.rbd_ans_exam_1).isChecked =
                                true
                        }
                        1 -> {
                            requireView().findViewById<RadioButton>(R.id.rbd_ans_exam_2).isChecked =
                                true
                        }
                        2 -> {
                            requireView().findViewById<RadioButton>(R.id.rbd_ans_exam_3).isChecked =
                                true
                        }
                        3 -> {
                            requireView().findViewById<RadioButton>(R.id.rbd_ans_exam_4).isChecked =
                                true
                        }
                    }
                }
            }
            // True/false loads only the question and its image; index 0 checks "true" and index 1
            // checks "false".
            4 -> {///TRUE FALSE
                requireView().findViewById<TextInputEditText>(R.id.tiet_question_exam_true_false)
                    .setText(currQuestionModel?.question)

                if (isLegitString(currQuestionModel?.queImage ?: "")) {
                    Glide.with(activity)
                        .load(
                            currQuestionModel?.queImage
                        )
                        .override(150, 150)
                        .into(requireView().findViewById<ImageView>(R.id.iv_true_false_que_image))
                }

                currQuestionModel?.correctAnswerList?.getOrNull(0)?.let {
                    when (it) {
                        0 -> {
                            requireView().findViewById<RadioButton>(R.id.rbd_ans_exam_true).isChecked =
                                true
                        }
                        1 -> {
                            requireView().findViewById<RadioButton>(R.id.rbd_ans_exam_false).isChecked =
                                true
                        }
                    }
                }
            }
            // Match questions load the texts of both columns row by row from the match model.
            5 -> {///MATCH
                requireView().findViewById<TextInputEditText>(R.id.tiet_question_exam_match)
                    .setText(currQuestionModelMatch?.question)

                if (isLegitString(currQuestionModelMatch?.queImage ?: "")) {
                    Glide.with(activity)
                        .load(
                            currQuestionModelMatch?.queImage
                        )
                        .override(150, 150)
                        .into(requireView().findViewById<ImageView>(R.id.iv_match_que_image))
                }


                requireView().findViewById<EditText>(R.id.et_match_column_a_1)
                    .setText(currQuestionModelMatch?.answer1?.columnAnswerFirst)
                requireView().findViewById<EditText>(R.id.et_match_column_a_2)
                    .setText(currQuestionModelMatch?.answer2?.columnAnswerFirst)
                requireView().findViewById<EditText>(R.id.et_match_column_a_3)
                    .setText(currQuestionModelMatch?.answer3?.columnAnswerFirst)
                requireView().findViewById<EditText>(R.id.et_match_column_a_4)
                    .setText(currQuestionModelMatch?.answer4?.columnAnswerFirst)


                requireView().findViewById<EditText>(R.id.et_match_column_b_1)
                    .setText(currQuestionModelMatch?.answer1?.columnAnswerSecond)
                requireView().findViewById<EditText>(R.id.et_match_column_b_2)
                    .setText(currQuestionModelMatch?.answer2?.columnAnswerSecond)
                requireView().findViewById<EditText>(R.id.et_match_column_b_3)
                    .setText(currQuestionModelMatch?.answer3?.columnAnswerSecond)
                requireView().findViewById<EditText>(R.id.et_match_column_b_4)
                    .setText(currQuestionModelMatch?.answer4?.columnAnswerSecond)

                // Each stored match answer is read as a 1-based option number in string form,
                // either plain or inside a JSON array. For example, "2" or ["2"] checks the second
                // radio in the row.
                val answer1 = matchAnswerIndex(currQuestionModelMatch?.answer1?.correctAnswer)
                val answer2 = matchAnswerIndex(currQuestionModelMatch?.answer2?.correctAnswer)
                val answer3 = matchAnswerIndex(currQuestionModelMatch?.answer3?.correctAnswer)
                // matchAnswerIndex returns 0 for a missing or unreadable value, so answerN - 1 is
                // -1, getChildAt returns null, the cast gives null and the row stays unchecked.
                // Radio buttons are found by child position, so any non-RadioButton child in a
                // group shifts the mapping.
                val answer4 = matchAnswerIndex(currQuestionModelMatch?.answer4?.correctAnswer)


                (requireView().findViewById<RadioGroup>(R.id.rgd_match_1).getChildAt(answer1 - 1) as? RadioButton)?.isChecked =
                    true
                (requireView().findViewById<RadioGroup>(R.id.rgd_match_2).getChildAt(answer2 - 1) as? RadioButton)?.isChecked =
                    true
                (requireView().findViewById<RadioGroup>(R.id.rgd_match_3).getChildAt(answer3 - 1) as? RadioButton)?.isChecked =
                    true
                (requireView().findViewById<RadioGroup>(R.id.rgd_match_4).getChildAt(answer4 - 1) as? RadioButton)?.isChecked =
                    true

            }
            // Matrix questions use their own column fields and a checkbox row per answer, loaded
            // from the match model.
            6 -> {///MATRIX
                requireView().findViewById<TextInputEditText>(R.id.tiet_question_exam_matrix)
                    .setText(currQuestionModelMatch?.question)

                if (isLegitString(currQuestionModelMatch?.queImage ?: "")) {
                    Glide.with(activity)
                        .load(
                            currQuestionModelMatch?.queImage
                        )
                        .override(150, 150)
                        .into(requireView().findViewById<ImageView>(R.id.iv_matrix_que_image))
                }


                requireView().findViewById<EditText>(R.id.et_matrix_column_a_1)
                    .setText(currQuestionModelMatch?.answer1?.columnAnswerFirst)
                requireView().findViewById<EditText>(R.id.et_matrix_column_a_2)
                    .setText(currQuestionModelMatch?.answer2?.columnAnswerFirst)
                requireView().findViewById<EditText>(R.id.et_matrix_column_a_3)
                    .setText(currQuestionModelMatch?.answer3?.columnAnswerFirst)
                requireView().findViewById<EditText>(R.id.et_matrix_column_a_4)
                    .setText(currQuestionModelMatch?.answer4?.columnAnswerFirst)


                requireView().findViewById<EditText>(R.id.et_matrix_column_b_1)
                    .setText(currQuestionModelMatch?.answer1?.columnAnswerSecond)
                requireView().findViewById<EditText>(R.id.et_matrix_column_b_2)
                    .setText(currQuestionModelMatch?.answer2?.columnAnswerSecond)
                requireView().findViewById<EditText>(R.id.et_matrix_column_b_3)
                    .setText(currQuestionModelMatch?.answer3?.columnAnswerSecond)
                requireView().findViewById<EditText>(R.id.et_matrix_column_b_4)
                    .setText(currQuestionModelMatch?.answer4?.columnAnswerSecond)


                // Each stored entry is read as a 1-based box number with optInt. For example,
                // ["1","3"] checks the first and third boxes of row 1. An entry that is not
                // numeric gives 0 and so child -1, which checks nothing.
                val answer1 = JSONArray(currQuestionModelMatch?.answer1?.correctAnswer)
                for (i in 0 until answer1.length()) {

                    (requireView().findViewById<LinearLayout>(R.id.lld_cb_group_1).getChildAt(
                        answer1.optInt(i) - 1
                    ) as? CheckBox)?.isChecked =
                        true
                }

                val answer2 = JSONArray(currQuestionModelMatch?.answer2?.correctAnswer)
                for (i in 0 until answer2.length()) {

                    (requireView().findViewById<LinearLayout>(R.id.lld_cb_group_2).getChildAt(
                        answer2.optInt(
                            i
                        ) - 1
                    ) as? CheckBox)?.isChecked =
                        true
                }

                val answer3 = JSONArray(currQuestionModelMatch?.answer3?.correctAnswer)
                for (i in 0 until answer3.length()) {

                    (requireView().findViewById<LinearLayout>(R.id.lld_cb_group_3).getChildAt(
                        answer3.optInt(
                            i
                        ) - 1
                    ) as? CheckBox)?.isChecked =
                        true
                }

                val answer4 = JSONArray(currQuestionModelMatch?.answer4?.correctAnswer)
                for (i in 0 until answer4.length()) {

                    (requireView().findViewById<LinearLayout>(R.id.lld_cb_group_4).getChildAt(
                        answer4.optInt(
                            i
                        ) - 1
                    ) as? CheckBox)?.isChecked =
                        true
                }

            }
        }


    }


    /**
     * Reads one 1-based option number from a stored match answer. Examples: " 3 " gives 3; ["2"]
     * gives 2, because optInt converts the numeric string; "abc", "[]" and null give 0, which
     * showCurrentQuestion treats as no selection.
     */
    private fun matchAnswerIndex(raw: String?): Int {
        val value = raw?.trim() ?: return 0
        return if (value.startsWith("[")) JSONArray(value).optInt(0) else value.toIntOrNull() ?: 0
    }

    /**
     * Creates folderPath if it is missing and returns a file Uri for fileName inside it. The file
     * itself is not created here; the camera app writes it.
     */
    private fun getPhotoFileUri(fileName: String): Uri {

        val mediaStorageDir =
            File(folderPath)

        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs()
        }

        val file = File(mediaStorageDir.path + File.separator + fileName)
        return Uri.fromFile(file)
    }


    /**
     * Results other than RESULT_OK, such as a cancelled capture, are ignored. Every handled
     * request code catches exceptions and shows a toast, so a bad result leaves the current image
     * untouched.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {

            when (requestCode) {
                // The camera returns no path, so the path stored in imgPath before launch is shown
                // in the slot chosen by attachmentViewNumber.
                1 -> {
                    try {
                        showLog(this, "DIALOG_FRAG_CAMERA->$imgPath")
                        setImageInView(imgPath)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        showLongToast(
                            this,
                            "Unable to load image !please try again"
                        )
                    }
                }
                2 -> {
                    try {

                        if (data != null) {
                            handleResultFromChooser(data)
                        } else {
                            showShortToast(
                                this,
                                "Unable to load image !please try again"
                            )
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                        showLongToast(
                            this,
                            "Unable to load image !please try again"
                        )
                    }
                }
                // Takes the string list under "SELECTED_DOCS" and shows only its first entry, with
                // the document icon in place of a thumbnail. An empty or missing list changes
                // nothing.
                234 ->{
                    try {
                        if (data != null) {
                            val fileList = mutableListOf<String>()
                            val returnValues: ArrayList<String>? =
                                data.getStringArrayListExtra("SELECTED_DOCS")
                            if (returnValues != null) {
                                fileList.addAll(returnValues)
                            }
                            if (fileList.isNotEmpty()) {
                                showLog(this, fileList[0])
                                setImageInView(fileList[0], isDoc = true)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        showLongToast(
                            this,
                            "Unable to load image !please try again"
                        )
                    }
                }
            }
        }

    }

    /**
     * Turns the gallery content Uri into a file path by querying the MediaStore DATA column, then
     * shows it in the current slot. A missing Uri or a null cursor ends the method with no effect.
     */
    private fun handleResultFromChooser(data: Intent) {

        val selectedImage = data.data ?: return
        val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)

        activity?.let {

            val cursor: Cursor? = it.contentResolver.query(
                selectedImage,
                filePathColumn, null, null, null
            )

            if (cursor != null) {
                cursor.moveToFirst()

                val columnIndex = cursor.getColumnIndex(filePathColumn[0])
                val filePath = cursor.getString(columnIndex)

                showLog(this, "DIALOG_FRAG_GALLERY->${filePath}")
                setImageInView(filePath)
            }

            // The cursor is closed after use, and the ?. skips the call when the query returned
            // null.
            cursor?.close()
        }
    }

    /**
     * Stores filepath in the field for the current attachmentViewNumber and shows it in that
     * slot's ImageView. Example: after the answer-2 multiple-choice frame is tapped (slot 8), the
     * path goes to answerImage2Multi and iv_multi_ans_image_2.
     */
    private fun setImageInView(filepath: String, isDoc: Boolean = false) {

        val imageView: ImageView? = when (attachmentViewNumber) {
            1 -> {
                queImage = filepath
                requireView().findViewById(R.id.iv_que_single)
            }
            2 -> {
                answerImage1 = filepath
                requireView().findViewById(R.id.iv_single_ans_image_1)
            }
            3 -> {
                answerImage2 = filepath
                requireView().findViewById(R.id.iv_single_ans_image_2)
            }
            4 -> {
                answerImage3 = filepath
                requireView().findViewById(R.id.iv_single_ans_image_3)
            }
            5 -> {
                answerImage4 = filepath
                requireView().findViewById(R.id.iv_single_ans_image_4)
            }
            6 -> {
                queImageMulti = filepath
                requireView().findViewById(R.id.iv_multi_que_image)
            }
            7 -> {
                answerImage1Multi = filepath
                requireView().findViewById(R.id.iv_multi_ans_image_1)
            }
            8 -> {
                answerImage2Multi = filepath
                requireView().findViewById(R.id.iv_multi_ans_image_2)
            }
            9 -> {
                answerImage3Multi = filepath
                requireView().findViewById(R.id.iv_multi_ans_image_3)
            }
            10 -> {
                answerImage4Multi = filepath
                requireView().findViewById(R.id.iv_multi_ans_image_4)
            }
            11 -> {
                queImageTrueFalse = filepath
                requireView().findViewById(R.id.iv_true_false_que_image)
            }
            12 -> {
                queImageMatch = filepath
                requireView().findViewById(R.id.iv_match_que_image)
            }
            13 -> {
                queImageMatrix = filepath
                requireView().findViewById(R.id.iv_matrix_que_image)
            }
            else -> { null }
        }
        // Documents show the document icon; everything else is loaded from its path. Both are
        // sized 150 by 150.
        imageView?.let {
            if (isDoc) {
                Glide.with(activity)
                    .load(R.drawable.document_icon)
                    .override(150, 150)
                    .into(it)
            } else {
                Glide.with(activity)
                    .load(filepath)
                    .override(150, 150)
                    .into(it)
            }
        }


    }

    /**
     * The host activity implements this to receive edits. Types 1 to 4 arrive through the unified
     * overload and types 5 and 6 through the match overload, each as a pair of a session-only
     * model and a model with stored images filled in.
     */
    interface QuestionAddListener {
        fun onQuestionAdded(questionModel: QuestionModelUnified, questionModelRec: QuestionModelUnified)
        fun onQuestionAdded(questionModelMatch: QuestionModelMatchParc, questionModelMatchRec: QuestionModelMatchParc)
    }

    /**
     * Collects the labels of the checked boxes that are direct children of the layout, in child
     * order. Children that are not CheckBox views, including boxes nested deeper, are skipped.
     */
    private fun LinearLayout.getCorrectChecked(): List<String> {
        val correctCheckedList = mutableListOf<String>()

        // get checkbox status
        for (i in 0 until this.childCount) {
            val cbGroup = this.getChildAt(i) as? CheckBox
            if (cbGroup != null && cbGroup.isChecked) {
                // add correctly checked.
                correctCheckedList.add(cbGroup.text.toString())
            }
        }

        return correctCheckedList
    }

    /**
     * Same collection as getCorrectChecked, returned as a JSONArray for storage. Example: if the
     * boxes are labelled "1" to "4" and the second and fourth are checked, the result is
     * ["2","4"]; with none checked it is [].
     */
    private fun LinearLayout.getCorrectCheckedStr(): JSONArray {
        val correctCheckedList = JSONArray()

        // get checkbox status
        for (i in 0 until this.childCount) {
            val cbGroup = this.getChildAt(i) as? CheckBox
            if (cbGroup != null && cbGroup.isChecked) {
                // add correctly checked.
                correctCheckedList.put(cbGroup.text.toString())
            }
        }

        return correctCheckedList
    }

    /**
     * Saves single choice (queType 1) or fill in the blank (queType 3) from the shared layout. It
     * needs question text and one marked answer, builds the session-only model, merges stored
     * images, builds the second model and passes both to the listener.
     */
    private fun addSingleAndFillBlankQuestion(queType: Int) {

        val question =
            requireView().findViewById<TextInputEditText>(R.id.tiet_question_exam)
        val questionText = question?.text
        if (questionText != null && isLegitString(questionText)) {

            // When the listeners left no answer, the radios are scanned in order. If several
            // report checked, the last one wins.
            if (singleChoiceCorrectAns == -1) {
                radioButtonIds.forEachIndexed { i, rdId ->
                    if (view?.findViewById<RadioButton>(rdId)?.isChecked == true) {
                        singleChoiceCorrectAns = i
                    }
                }
            }

            if (singleChoiceCorrectAns != -1) {

                // One list instance is passed to both models below.
                val correctAnswerList = mutableListOf(singleChoiceCorrectAns)

                val addQuestion = QuestionModelUnified(
                    qid = currQuestionModel?.qid ?: 0,
                    queType = requireView().findViewById<UserSpinner>(R.id.spinner_question_type_add_exam).selectedItem.toString(),
                    queTypeNumber = queType,
                    question = "${
                        requireView().findViewById<TextInputEditText>(R.id.tiet_question_exam).text
                    }",
                    queImage = queImage,
                    answer1 = requireView().findViewById<EditText>(R.id.et_single_ans_1).text.toString(),
                    answerImage1 = answerImage1,
                    answer2 = requireView().findViewById<EditText>(R.id.et_single_ans_2).text.toString(),
                    answerImage2 = answerImage2,
                    answer3 = requireView().findViewById<EditText>(R.id.et_single_ans_3).text.toString(),
                    answerImage3 = answerImage3,
                    answer4 = requireView().findViewById<EditText>(R.id.et_single_ans_4).text.toString(),
                    answerImage4 = answerImage4,
                    correctAnswerList = correctAnswerList
                )

                // Must run between the two constructions: the first model keeps only images picked
                // in this session, and the second sees the fields after stored paths have filled
                // the empty ones.
                retainImage()

                val addRecQuestion = QuestionModelUnified(
                    qid = currQuestionModel?.qid ?: 0,
                    queType = requireView().findViewById<UserSpinner>(R.id.spinner_question_type_add_exam).selectedItem.toString(),
                    queTypeNumber = queType,
                    question = "${
                        requireView().findViewById<TextInputEditText>(R.id.tiet_question_exam).text
                    }",
                    queImage = queImage,
                    answer1 = requireView().findViewById<EditText>(R.id.et_single_ans_1).text.toString(),
                    answerImage1 = answerImage1,
                    answer2 = requireView().findViewById<EditText>(R.id.et_single_ans_2).text.toString(),
                    answerImage2 = answerImage2,
                    answer3 = requireView().findViewById<EditText>(R.id.et_single_ans_3).text.toString(),
                    answerImage3 = answerImage3,
                    answer4 = requireView().findViewById<EditText>(R.id.et_single_ans_4).text.toString(),
                    answerImage4 = answerImage4,
                    correctAnswerList = correctAnswerList
                )

                questionAddListener?.onQuestionAdded(addQuestion, addRecQuestion)
                dismiss()

            } else {
                showShortToast(
                    this,
                    "Please select correct answer"
                )
            }

        } else {
            showShortToast(
                this,
                "Please type question to save"
            )
        }
    }

    /**
     * Replaces every empty single-choice image field with the matching path from
     * currQuestionModel, or with an empty string when there is no model. Fields picked in this
     * session are left as they are. It changes the fields themselves, so a second save in the same
     * session starts from the merged values.
     */
    private fun retainImage() {
        if (!isLegitString(queImage)) {
            queImage = currQuestionModel?.queImage ?: ""
        }
        if (!isLegitString(answerImage1)) {
            answerImage1 = currQuestionModel?.answerImage1 ?: ""
        }
        if (!isLegitString(answerImage2)) {
            answerImage2 = currQuestionModel?.answerImage2 ?: ""
        }
        if (!isLegitString(answerImage3)) {
            answerImage3 = currQuestionModel?.answerImage3 ?: ""
        }
        if (!isLegitString(answerImage4)) {
            answerImage4 = currQuestionModel?.answerImage4 ?: ""
        }
    }

    /**
     * Same merge as retainImage for the multiple-choice fields. Both take their fallbacks from the
     * same stored model fields.
     */
    private fun retainImageMulti() {
        if (!isLegitString(queImageMulti)) {
            queImageMulti = currQuestionModel?.queImage ?: ""
        }
        if (!isLegitString(answerImage1Multi)) {
            answerImage1Multi = currQuestionModel?.answerImage1 ?: ""
        }
        if (!isLegitString(answerImage2Multi)) {
            answerImage2Multi = currQuestionModel?.answerImage2 ?: ""
        }
        if (!isLegitString(answerImage3Multi)) {
            answerImage3Multi = currQuestionModel?.answerImage3 ?: ""
        }
        if (!isLegitString(answerImage4Multi)) {
            answerImage4Multi = currQuestionModel?.answerImage4 ?: ""
        }
    }

    /**
     * Checks camera permission and, once granted, shows DialogAddFile as a child dialog. Its
     * result reaches this fragment through the FileViewModel observers, not through
     * onActivityResult.
     */
    private fun checkPermissionAndLaunchPicker() {

        Dexter.withActivity(activity)
            .withPermissions(
                Manifest.permission.CAMERA
            )
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {

                    if (report.areAllPermissionsGranted()) {

                        // Passes addedBy and the "AddExam" folder name to the picker, so its files
                        // are named and placed like this dialog's own camera captures.
                        DialogAddFile.newInstance(addedBy, false, "AddExam")
                            .show(childFragmentManager, "DialogAddFile")

                    } else if (report.isAnyPermissionPermanentlyDenied) {
                        showShortToast(
                            this@DialogEditQuestion,
                            "You have rejected permission\n" +
                                    "Please turn on permissions at [Setting] > [Apps] > [${resources.getString(
                                        R.string.app_name
                                    )
                                    }] > [Permissions]"
                        )
                    } else {
                        showShortToast(
                            this@DialogEditQuestion,
                            "Unable to proceed without permission"
                        )
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: MutableList<PermissionRequest>?,
                    token: PermissionToken?
                ) {
                    token?.continuePermissionRequest()
                }
            }).onSameThread().check()
    }

    /**
     * The ViewModel is scoped to the activity, so this dialog and any other component of the same
     * activity that gets FileViewModel share its LiveData values. Each value is routed to the slot
     * in attachmentViewNumber.
     */
    private fun observerFilePicker() {
        val model = ViewModelProvider(requireActivity()).get(FileViewModel::class.java)


        model.cameraImage.observe(this, Observer<DialogAddFile.FileModel> { fileModel ->
            showLog(this@DialogEditQuestion, "cameraImage->$fileModel")
            // Camera results are always shown as images.
            setImageInView(fileModel.filePath)
        })

        model.pickedFile.observe(this, Observer<DialogAddFile.FileModel> { fileModel ->
            showLog(this@DialogEditQuestion, "pickedFile->$fileModel")
            // A picked file whose fileType is 20 is shown with the document icon. Any other type
            // is loaded from its path as an image.
            setImageInView(fileModel.filePath, isDoc = fileModel.fileType == 20)
        })

    }

}
