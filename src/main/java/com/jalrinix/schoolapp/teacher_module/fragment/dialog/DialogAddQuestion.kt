/*
 * Collects one question in a full-screen dialog and passes it to the host as a
 * QuestionModelUnified or a QuestionModelMatch. The type spinner decides which layout is visible
 * and, at save time, which fields are read and checked. The answer listeners write
 * singleChoiceCorrectAns and multiChoiceCorrectAnswerList back into this fragment as the user
 * ticks. Images flow from a frame tap through the chooser dialog, the permission check and
 * onActivityResult into slotImages, which the save path reads by slot number. A save that passes
 * its checks dismisses the dialog; a failed check shows a toast and keeps the dialog open.
 */
package com.jalrinix.schoolapp.teacher_module.fragment.dialog

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.SparseArray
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
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.google.android.material.textfield.TextInputEditText
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.model.MatchAnswerModel
import com.jalrinix.schoolapp.model.QuestionModelMatch
import com.jalrinix.schoolapp.model.QuestionModelUnified
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.showLongToast
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.widget.UserSpinner
import com.jalrinix.vvrs.R
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import org.json.JSONArray
import java.io.File
import java.util.Date
import java.util.concurrent.atomic.AtomicReference

/**
 * Adds one objective question (single choice, multiple choice, fill in the blank, true/false,
 * match or matrix) with optional images, and hands it to the hosting activity through
 * QuestionAddListener. The layout is the one DialogEditQuestion edits questions in.
 */
class DialogAddQuestion : DialogFragment() {

    /**
     * This stays null when the host activity does not implement QuestionAddListener. Saving then
     * closes the dialog without delivering the question.
     */
    private var questionAddListener: QuestionAddListener? = null
    /**
     * Camera photos are written to this folder; it is set in onCreate.
     */
    private var folderPath = ""
    /**
     * This is the path the camera was asked to write. Request 1 in onActivityResult reads it,
     * because that branch does not look at the returned Intent.
     */
    private var imgPath = ""
    /**
     * This is the prefix of camera file names, taken from the added_by argument, or empty when
     * that argument is missing.
     */
    private var addedBy = ""
    /**
     * This color is applied to the status bar, the header and the save button.
     */
    private var appColor = 0

    /** Image slot the next picked file fills: 1 to 13, in the order of slotViews. */
    private var attachmentViewNumber = 0
    /**
     * Slot n draws into slotViews[n - 1]. Slot 1 is the single question image and 2 to 5 its
     * answers. Slot 6 is the multi question and 7 to 10 its answers. Then come 11 true/false, 12
     * match and 13 matrix.
     */
    private val slotViews = intArrayOf(
        R.id.iv_que_single, R.id.iv_single_ans_image_1, R.id.iv_single_ans_image_2,
        R.id.iv_single_ans_image_3, R.id.iv_single_ans_image_4, R.id.iv_multi_que_image,
        R.id.iv_multi_ans_image_1, R.id.iv_multi_ans_image_2, R.id.iv_multi_ans_image_3,
        R.id.iv_multi_ans_image_4, R.id.iv_true_false_que_image, R.id.iv_match_que_image,
        R.id.iv_matrix_que_image
    )
    /**
     * These frames are in the same order as slotViews, so tapping the frame at index i selects
     * slot i + 1.
     */
    private val slotFrames = intArrayOf(
        R.id.frame_que_img_single, R.id.frame_single_ans_image_1, R.id.frame_single_ans_image_2,
        R.id.frame_single_ans_image_3, R.id.frame_single_ans_image_4, R.id.frame_que_img_multi,
        R.id.frame_ans_img_multi_1, R.id.frame_ans_img_multi_2, R.id.frame_ans_img_multi_3,
        R.id.frame_ans_img_multi_4, R.id.frame_que_img_true_false, R.id.frame_que_img_match,
        R.id.frame_que_img_matrix
    )
    /**
     * Holds a file path for each 1-based slot number; a slot never filled reads as an empty string
     * through image().
     */
    private val slotImages = SparseArray<String>()

    /**
     * Indexed by spinner position. Index 2 repeats the single layout, so positions 0 and 2 show
     * the same fields.
     */
    private val typeLayouts = intArrayOf(
        R.id.layout_type_single_question, R.id.layout_type_multi_question, R.id.layout_type_single_question,
        R.id.layout_type_true_false_question, R.id.layout_type_match_question, R.id.layout_type_matrix_question
    )

    /**
     * List order sets the answer index: checking the third button stores 2 in
     * singleChoiceCorrectAns.
     */
    internal val radioButtonIds = mutableListOf(
        R.id.rbd_ans_exam_1, R.id.rbd_ans_exam_2, R.id.rbd_ans_exam_3, R.id.rbd_ans_exam_4
    )
    /**
     * The value -1 means no answer is chosen, which blocks saving for spinner positions 0 and 2.
     */
    internal var singleChoiceCorrectAns = -1
    private val checkBoxMulti = arrayOf(R.id.cbd_ans_exam_1, R.id.cbd_ans_exam_2, R.id.cbd_ans_exam_3, R.id.cbd_ans_exam_4)
    /**
     * Holds the indices, 0 to 3, of the ticked boxes in the order they were ticked: ticking box 3
     * then box 1 gives [2, 0].
     */
    internal var multiChoiceCorrectAnswerList = mutableListOf<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.dialog_theme_3)
        questionAddListener = activity as? QuestionAddListener
        // The folder is in public external storage, named after the app name with whitespace
        // removed ("A B" becomes "AB"), with an AddExam folder below it.
        folderPath = Environment.getExternalStoragePublicDirectory(
            resources.getString(R.string.app_name).replace("\\s".toRegex(), "")
        ).toString() + File.separator + "AddExam"
        addedBy = arguments?.getString("added_by") ?: ""
        appColor = getAppColor(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view does not exist yet, so the window is styled through the dialog. ADJUST_RESIZE
        // lets the window shrink when the keyboard opens.
        dialog?.window?.let {
            it.statusBarColor = appColor
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        return inflater.inflate(R.layout.dialog_add_exam_question, container, false)
    }

    /**
     * All wiring happens here because it needs the inflated view and a host activity for the
     * spinner adapter.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val root = requireView()
        root.findViewById<TextView>(R.id.app_title_dialog).text = "Add Question"
        root.findViewById<ImageView>(R.id.back_button).setOnClickListener { dismiss() }
        root.findViewById<LinearLayout>(R.id.lays_header).setBackgroundColor(appColor)
        root.findViewById<TextView>(R.id.tv_save_question).setBackgroundColor(appColor)

        val typeSpinner = root.findViewById<UserSpinner>(R.id.spinner_question_type_add_exam)
        typeSpinner.adapter = BookTypeSpinnerAdapter(requireActivity(), resources.getStringArray(R.array.add_exam_question_type))
        // userSelected is ignored, so selections of either kind switch the visible layout.
        typeSpinner.setOnItemSelectedListener(object : UserSpinner.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long, userSelected: Boolean) {
                showTypeLayout(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        })

        // Each radio button gets its own index and id, so its listener can record the index and
        // clear the other three buttons.
        radioButtonIds.forEachIndexed { index, id ->
            root.findViewById<RadioButton>(id).setOnCheckedChangeListener(DialogAddQuestionSingleChoiceAnswerListener(index, id, this))
        }
        // The checkbox at index i adds i to multiChoiceCorrectAnswerList when checked and removes
        // it when unchecked.
        checkBoxMulti.forEachIndexed { index, id ->
            root.findViewById<CheckBox>(id).setOnCheckedChangeListener(DialogAddQuestionMultiChoiceAnswerListener(index, this))
        }
        slotFrames.forEachIndexed { index, id ->
            root.findViewById<FrameLayout>(id).setOnClickListener {
                // The slot is remembered before the chooser opens; the result arrives later in
                // onActivityResult and lands in this slot.
                attachmentViewNumber = index + 1
                // makeDialogNew returns null once the fragment has no activity, and then no
                // chooser appears.
                makeDialogNew()?.show()
            }
        }
        root.findViewById<TextView>(R.id.tv_save_question).setOnClickListener { saveQuestion(typeSpinner) }
    }

    /**
     * An unknown position returns before anything is hidden, so the current layout stays visible.
     */
    private fun showTypeLayout(position: Int) {
        val shown = typeLayouts.getOrNull(position) ?: return
        typeLayouts.forEach { requireView().findViewById<LinearLayout>(it).visibility = View.GONE }
        requireView().findViewById<LinearLayout>(shown).visibility = View.VISIBLE
    }

    private fun text(id: Int) = requireView().findViewById<EditText>(id).text.toString()
    /**
     * An unfilled slot gives an empty string rather than null, so the models always receive a
     * String.
     */
    private fun image(slot: Int) = slotImages[slot] ?: ""

    /** Spinner position 0 single (type 1), 1 multiple (2), 2 fill in the blank (3), 3 true/false (4), 4 match (5), 5 matrix (6). */
    private fun saveQuestion(typeSpinner: UserSpinner) {
        // The position picks both the question field and the checks below. typeName is the
        // spinner's label text, sent unchanged.
        val position = typeSpinner.selectedItemPosition
        val typeName = typeSpinner.selectedItem.toString()
        // Any position past 4 falls through to the matrix question field.
        val questionId = when (position) {
            0, 2 -> R.id.tiet_question_exam
            1 -> R.id.tiet_question_exam_multi
            3 -> R.id.tiet_question_exam_true_false
            4 -> R.id.tiet_question_exam_match
            else -> R.id.tiet_question_exam_matrix
        }
        val question = requireView().findViewById<TextInputEditText>(questionId).text?.toString() ?: ""
        // When isLegitString rejects the text, nothing is sent and the dialog stays open.
        if (!isLegitString(question)) {
            showShortToast(this, "Please type question to save")
            return
        }
        when (position) {
            // Position 0 sends type 1 and position 2 sends type 3, both as position + 1. Both use
            // image slots 1 to 5 and the single-layout answer fields.
            0, 2 -> {
                if (singleChoiceCorrectAns == -1) {
                    showShortToast(this, "Please select correct answer")
                    return
                }
                sendUnified(typeName, position + 1, question, 1, intArrayOf(R.id.et_single_ans_1, R.id.et_single_ans_2, R.id.et_single_ans_3, R.id.et_single_ans_4), listOf(singleChoiceCorrectAns))
            }
            1 -> {
                // Fewer than two ticked boxes is refused, so a multiple choice question always
                // carries at least two correct indices.
                if (multiChoiceCorrectAnswerList.size < 2) {
                    showShortToast(this, "Please select more than one correct answer")
                    return
                }
                // Uses image slots 6 to 10; the correct indices are sent in the order they were
                // ticked.
                sendUnified(typeName, 2, question, 6, intArrayOf(R.id.et_single_ans_multi_1, R.id.et_single_ans_multi_2, R.id.et_single_ans_multi_3, R.id.et_single_ans_multi_4), multiChoiceCorrectAnswerList)
            }
            3 -> {
                // True maps to 0 and false to 1; if neither is checked, nothing is saved.
                val answer = when {
                    requireView().findViewById<RadioButton>(R.id.rbd_ans_exam_true).isChecked -> 0
                    requireView().findViewById<RadioButton>(R.id.rbd_ans_exam_false).isChecked -> 1
                    else -> {
                        showShortToast(this, "Please select correct answer")
                        return
                    }
                }
                // Only the question image, slot 11, is sent; the eight answer text and image
                // fields are empty strings.
                questionAddListener?.onQuestionAdded(
                    QuestionModelUnified(0, typeName, 4, question, image(11), "", "", "", "", "", "", "", "", listOf(answer))
                )
                dismiss()
            }
            4 -> {
                // Each row's radio group gives a JSONArray holding the checked button's label, or
                // an empty array when nothing in that row is checked.
                val groups = intArrayOf(R.id.rgd_match_1, R.id.rgd_match_2, R.id.rgd_match_3, R.id.rgd_match_4)
                val correct = groups.map { id ->
                    val group = requireView().findViewById<RadioGroup>(id)
                    JSONArray().apply {
                        if (group.checkedRadioButtonId != -1)
                            put(group.findViewById<RadioButton>(group.checkedRadioButtonId).text.toString())
                    }
                }
                // Sends type 5 with image slot 12; rows need no selection for the save to go
                // through.
                sendMatch(typeName, 5, question, 12, correct,
                    intArrayOf(R.id.et_match_column_a_1, R.id.et_match_column_a_2, R.id.et_match_column_a_3, R.id.et_match_column_a_4),
                    intArrayOf(R.id.et_match_column_b_1, R.id.et_match_column_b_2, R.id.et_match_column_b_3, R.id.et_match_column_b_4))
            }
            else -> {
                // Each row's JSONArray collects the labels of every checked CheckBox child in
                // child order, so a matrix row can hold from none to all of them. Children that
                // are not CheckBoxes are skipped.
                val groups = intArrayOf(R.id.lld_cb_group_1, R.id.lld_cb_group_2, R.id.lld_cb_group_3, R.id.lld_cb_group_4)
                val correct = groups.map { id ->
                    val group = requireView().findViewById<LinearLayout>(id)
                    JSONArray().apply {
                        for (i in 0 until group.childCount)
                            (group.getChildAt(i) as? CheckBox)?.takeIf { it.isChecked }?.let { put(it.text.toString()) }
                    }
                }
                // Sends type 6 with image slot 13, with the same unchecked rows allowed.
                sendMatch(typeName, 6, question, 13, correct,
                    intArrayOf(R.id.et_matrix_column_a_1, R.id.et_matrix_column_a_2, R.id.et_matrix_column_a_3, R.id.et_matrix_column_a_4),
                    intArrayOf(R.id.et_matrix_column_b_1, R.id.et_matrix_column_b_2, R.id.et_matrix_column_b_3, R.id.et_matrix_column_b_4))
            }
        }
    }

    /** The question image is slot queSlot; answers 1 to 4 use the four slots after it. */
    private fun sendUnified(typeName: String, typeNumber: Int, question: String, queSlot: Int, answers: IntArray, correct: List<Int>) {
        // With queSlot 6 the answer images come from slots 7 to 10. toList hands over a new list,
        // so ticks made after the call leave the sent list unchanged.
        questionAddListener?.onQuestionAdded(
            QuestionModelUnified(
                0, typeName, typeNumber, question, image(queSlot),
                text(answers[0]), image(queSlot + 1), text(answers[1]), image(queSlot + 2),
                text(answers[2]), image(queSlot + 3), text(answers[3]), image(queSlot + 4),
                correct.toList()
            )
        )
        dismiss()
    }

    private fun sendMatch(typeName: String, typeNumber: Int, question: String, queSlot: Int, correct: List<JSONArray>, columnA: IntArray, columnB: IntArray) {
        // row(i) pairs the column A and column B text of row i with that row's correct labels. All
        // four rows are sent even when their fields are empty.
        val row = { i: Int -> MatchAnswerModel(text(columnA[i]), text(columnB[i]), correct[i]) }
        questionAddListener?.onQuestionAdded(QuestionModelMatch(typeName, typeNumber, question, image(queSlot), row(0), row(1), row(2), row(3)))
        dismiss()
    }

    /** Camera, gallery or document for the current image slot. */
    private fun makeDialogNew(): Dialog? {
        val act = activity ?: return null
        // The listeners are built before the dialog exists; the AtomicReference lets them dismiss
        // it once it is set below.
        val dialog = AtomicReference<Dialog?>()
        val v = View.inflate(act, R.layout.dialog_file_selector, null)
        v.findViewById<TextView>(R.id.camera).setOnClickListener(DialogAddQuestionCameraClickListener(dialog, act, this))
        v.findViewById<TextView>(R.id.gallery).setOnClickListener(DialogAddQuestionGalleryClickListener(dialog, act, this))
        v.findViewById<TextView>(R.id.tv_doc).setOnClickListener(DialogAddQuestionDocumentClickListener(dialog, this))
        dialog.set(AlertDialog.Builder(act).setView(v).create())
        return dialog.get()
    }

    /** req 1 takes a photo into folderPath (result 1); any other value picks from the gallery (result 2). */
    fun checkMultiplePermissionsX(req: Int, act: FragmentActivity) {
        // Camera and storage permissions are both requested for either source. An intent starts
        // only when all of them are granted.
        Dexter.withActivity(act)
            .withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    if (report.areAllPermissionsGranted()) {
                        if (req == 1) {
                            // The file name is addedBy, an underscore, the current milliseconds
                            // and .JPEG, for example t1_<millis>.JPEG. mkdirs creates the folder
                            // if it is missing.
                            val fileName = "${addedBy}_${Date().time}.JPEG"
                            File(folderPath).mkdirs()
                            imgPath = folderPath + File.separator + fileName
                            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                            // getUriForFile needs a FileProvider declared with the authority
                            // packageName + ".provider"; the camera writes through that content
                            // URI.
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(act.applicationContext, act.packageName + ".provider", File(imgPath)))
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            // If no app handles the intent, nothing starts, and imgPath still
                            // holds the new path.
                            if (intent.resolveActivity(act.packageManager) != null) startActivityForResult(intent, 1)
                        } else startActivityForResult(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2)
                    } else if (report.isAnyPermissionPermanentlyDenied) {
                        // A permanent denial points the user to the system settings; any other
                        // refusal shows a shorter message.
                        showShortToast(this@DialogAddQuestion, "You have rejected permission\nPlease turn on permissions at [Setting] > [Apps] > [${resources.getString(R.string.app_name)}] > [Permissions]")
                    } else showShortToast(this@DialogAddQuestion, "Unable to proceed without permission")
                }

                override fun onPermissionRationaleShouldBeShown(permissions: MutableList<PermissionRequest>?, token: PermissionToken?) {
                    // The request continues without showing a rationale.
                    token?.continuePermissionRequest()
                }
            }).onSameThread().check()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed result changes nothing, and the slot keeps any earlier image.
        if (resultCode != Activity.RESULT_OK) return
        try {
            when (requestCode) {
                // Request 1 uses the path set before the camera started.
                1 -> setImageInView(imgPath)
                // Request 2 turns the picked content URI into a file path; a null path leaves the
                // slot unchanged.
                2 -> data?.data?.let { pathOf(it) }?.let { setImageInView(it) }
                // Request 234 takes the first entry of SELECTED_DOCS. It stores that path in the
                // slot and draws a document icon instead of the file.
                234 -> data?.getStringArrayListExtra("SELECTED_DOCS")?.firstOrNull()?.let { setImageInView(it, isDoc = true) }
            }
        } catch (e: Exception) {
            // An exception while loading is reported with a toast instead of propagating.
            e.printStackTrace()
            showLongToast(this, "Unable to load image !please try again")
        }
    }

    private fun pathOf(uri: Uri): String? {
        val column = arrayOf(MediaStore.Images.Media.DATA)
        // Returns null when the query gives no cursor or the cursor has no row; use closes the
        // cursor in both cases.
        return requireActivity().contentResolver.query(uri, column, null, null, null)?.use {
            if (it.moveToFirst()) it.getString(it.getColumnIndexOrThrow(column[0])) else null
        }
    }

    private fun setImageInView(filepath: String, isDoc: Boolean = false) {
        // attachmentViewNumber is 0 until a frame is tapped, so a result that arrives before any
        // tap is dropped.
        if (attachmentViewNumber !in 1..slotViews.size) return
        // The path is recorded first; the thumbnail is then loaded at 150 by 150 pixels into that
        // slot's view.
        slotImages.put(attachmentViewNumber, filepath)
        val imageView = requireView().findViewById<ImageView>(slotViews[attachmentViewNumber - 1])
        if (isDoc) Glide.with(activity).load(R.drawable.document_icon).override(150, 150).into(imageView)
        else Glide.with(activity).load(filepath).override(150, 150).into(imageView)
    }

    /**
     * Spinner positions 0 to 3 arrive through the QuestionModelUnified overload, and positions 4
     * and 5 through the QuestionModelMatch one.
     */
    interface QuestionAddListener {
        fun onQuestionAdded(questionModel: QuestionModelUnified)
        fun onQuestionAdded(questionModelMatch: QuestionModelMatch)
    }
}
