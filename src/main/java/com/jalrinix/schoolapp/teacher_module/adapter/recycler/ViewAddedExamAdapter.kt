package com.jalrinix.schoolapp.teacher_module.adapter.recycler

import android.graphics.Color
import android.util.SparseArray
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.android.material.textfield.TextInputLayout
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.QuestionModelMatch
import com.jalrinix.schoolapp.model.QuestionModelUnified
import com.jalrinix.schoolapp.model.QuestionSuper
import com.jalrinix.schoolapp.utils.appDebug
import com.jalrinix.schoolapp.utils.getMimeType
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.widget.UserSpinner

class ViewAddedExamAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    internal var onItemTapListener: OnItemTapListener? = null
    /**
     * Ids of the four answer radio buttons in answer order; bindView attaches a checked-change
     * listener to each of them.
     */
    internal val radioButtonIds = mutableListOf(R.id.rb_ans_exam_1, R.id.rb_ans_exam_2, R.id.rb_ans_exam_3, R.id.rb_ans_exam_4)
    /**
     * getRadioCheckedValue returns this same instance, so callers read the live array rather than
     * a snapshot.
     */
    internal val radioIndex = SparseIntArray()
    private var listSize = 10
    internal val queType = SparseIntArray()
    internal var requestManager: RequestManager? = null
    /**
     * Maps a position to (isDoc, filePath) for the question attachment; a true isDoc shows the
     * document icon instead of loading the path.
     */
    private val queImage = SparseArray<Pair<Boolean, String>>()
    /**
     * Same shape as queImage for answer slots 1 to 4; setImage picks the array by viewIndex 1, 2,
     * 3 or 4.
     */
    private val ansImage1 = SparseArray<Pair<Boolean, String>>()
    private val ansImage2 = SparseArray<Pair<Boolean, String>>()
    private val ansImage3 = SparseArray<Pair<Boolean, String>>()
    private val ansImage4 = SparseArray<Pair<Boolean, String>>()
    /**
     * Questions in display order; each element is cast to QuestionModelUnified when questionFormat
     * is 1, otherwise to QuestionModelMatch.
     */
    internal val dataList: MutableList<QuestionSuper> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Replaced each time a holder is created, with a manager bound to the parent's context;
        // the field is nullable and stays null until the first holder exists, so every load goes
        // through safe calls.
        requestManager = Glide.with(parent.context)
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_view_added_exam_teacher, parent, false)
        return Item(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any exception thrown while binding is swallowed, for example an out-of-range
        // correct-answer index in bindData, so the card is left filled only up to the failing
        // step.
        try {
            val data = dataList[position]
            // Format 1 means the option-list model; every other value is treated as the match
            // model. If an object's class does not fit its format, the safe cast yields null and
            // the card is not bound at all.
            if (data.questionFormat == 1) {
                val dataUnified = (data as? QuestionModelUnified)
                dataUnified?.let {
                    (holder as Item).bindData(it)
                }
            } else {
                val dataMatrix = (data as? QuestionModelMatch)
                dataMatrix?.let{
                    (holder as Item).bindDateMatch(it)
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    fun setOnItemTapListener(listener: OnItemTapListener) {
        onItemTapListener = listener
    }

    fun getRadioCheckedValue(): SparseIntArray {
        return radioIndex
    }

    fun changeListSize(newSize: Int) {
        listSize = newSize
        notifyDataSetChanged()
    }

    /**
     * Appends the question at the end of dataList and refreshes every card, so the new question
     * appears last with its number taken from its position.
     */
    fun updateItem(modelUnified: QuestionSuper) {
        dataList.add(modelUnified)
        notifyDataSetChanged()
    }

    /**
     * Records a picked file for one slot of the card at position: viewIndex 0 is the question, and
     * 1 to 4 are the answers. For example, setImage(2, path, 3, true) stores (true, path) in
     * ansImage3 under key 2, so bindView at position 2 shows the document icon in the third answer
     * image. Any other viewIndex stores nothing but still refreshes the card.
     */
    fun setImage(position: Int, filePath: String, viewIndex: Int, isDoc: Boolean = false) {
        when (viewIndex) {
            0 -> queImage.put(position, Pair(isDoc, filePath))
            1 -> ansImage1.put(position, Pair(isDoc, filePath))
            2 -> ansImage2.put(position, Pair(isDoc, filePath))
            3 -> ansImage3.put(position, Pair(isDoc, filePath))
            4 -> ansImage4.put(position, Pair(isDoc, filePath))
            else -> {
                /*Nothing to do*/
            }
        }
        notifyItemChanged(position)
    }

    /**
     * Makes exactly one of the five question-type layouts visible and hides the others: 0 and 2
     * both use the single layout, 1 uses multi, 3 true/false, 4 match and 5 matrix. Any other
     * value leaves every visibility as it was.
     */
    private fun setQuestionType(view: View, queType: Int) {
        when (queType) {
            0,
            2 -> {
                view.findViewById<LinearLayout>(R.id.layout_type_single_question).visibility =
                    View.VISIBLE
                view.findViewById<LinearLayout>(R.id.layout_type_multi_question).visibility =
                    View.GONE
                view.findViewById<LinearLayout>(R.id.layout_type_true_false_question).visibility =
                    View.GONE
                view.findViewById<LinearLayout>(R.id.layout_type_match_question).visibility =
                    View.GONE
                view.findViewById<LinearLayout>(R.id.layout_type_matrix_question).visibility =
                    View.GONE
            }
            1 -> {
                view.findViewById<LinearLayout>(R.id.layout_type_multi_question).visibility =
                    View.VISIBLE
                view.findViewById<LinearLayout>(R.id.layout_type_single_question).visibility =
                    View.GONE
                view.findViewById<LinearLayout>(R.id.layout_type_true_false_question).visibility =
                    View.GONE
                view.findViewById<LinearLayout>(R.id.layout_type_match_question).visibility =
                    View.GONE
                view.findViewById<LinearLayout>(R.id.layout_type_matrix_question).visibility =
                    View.GONE
            }
            3 -> {
                view.findViewById<LinearLayout>(R.id.layout_type_true_false_question).visibility =
                    View.VISIBLE
                view.findViewById<LinearLayout>(R.id.layout_type_multi_question).visibility =
                    View.GONE
                view.findViewById<LinearLayout>(R.id.layout_type_single_question).visibility =
                    View.GONE
                view.findViewById<LinearLayout>(R.id.layout_type_match_question).visibility =
                    View.GONE
                view.findViewById<LinearLayout>(R.id.layout_type_matrix_question).visibility =
                    View.GONE
            }
            4 -> {
                view.findViewById<LinearLayout>(R.id.layout_type_match_question).visibility =
                    View.VISIBLE
                view.findViewById<LinearLayout>(R.id.layout_type_multi_question).visibility =
                    View.GONE
                view.findViewById<LinearLayout>(R.id.layout_type_true_false_question).visibility =
                    View.GONE
                view.findViewById<LinearLayout>(R.id.layout_type_single_question).visibility =
                    View.GONE
                view.findViewById<LinearLayout>(R.id.layout_type_matrix_question).visibility =
                    View.GONE
            }
            5 -> {
                view.findViewById<LinearLayout>(R.id.layout_type_matrix_question).visibility =
                    View.VISIBLE
                view.findViewById<LinearLayout>(R.id.layout_type_multi_question).visibility =
                    View.GONE
                view.findViewById<LinearLayout>(R.id.layout_type_true_false_question).visibility =
                    View.GONE
                view.findViewById<LinearLayout>(R.id.layout_type_single_question).visibility =
                    View.GONE
                view.findViewById<LinearLayout>(R.id.layout_type_match_question).visibility =
                    View.GONE
            }
            else -> {
                /*Nothing to do*/
            }
        }
    }

    /**
     * Compares the MIME type from getMimeType case-insensitively, so "IMAGE/PNG" also counts as an
     * image; callers show the document icon for anything else.
     */
    private fun isImage(filePath: String): Boolean = filePath.getMimeType().startsWith("image/", true)

    /**
     * The id is just the position, so it belongs to the slot and not to the question in it.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Using the position as the view type gives every position its own type. RecyclerView
     * therefore never reuses a holder made for one position at another, and onCreateViewHolder
     * runs for each distinct position that is shown.
     */
    override fun getItemViewType(position: Int): Int = position

    /**
     * Callback for removing the question at a given position.
     */
    interface OnItemTapListener {
        fun onDelete(position: Int)
    }

    /**
     * Holder for one question card; as an inner class, its bind methods read the adapter's fields
     * and requestManager directly.
     */
    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Exposes the enclosing adapter to code that holds only this holder.
         */
        internal val adapter get() = this@ViewAddedExamAdapter

        /**
         * Prepares the editing controls. It sets the "Question N" hint on each type's input, fills
         * the question and answer image slots from the setImage arrays, and attaches the radio and
         * spinner listeners. A slot with no entry for this position is left untouched, so any
         * image it showed stays.
         */
        fun bindView() {
            appDebug("ADDEXAM::$adapterPosition")
            // adapterPosition is zero-based, so position 0 shows "Question 1".
            val question = "Question ${adapterPosition + 1}"
            with(itemView) {
                findViewById<TextInputLayout>(R.id.til_que_single).hint = question
                findViewById<TextInputLayout>(R.id.til_que_multi).hint = question
                findViewById<TextInputLayout>(R.id.til_que_true_false).hint = question
                findViewById<TextInputLayout>(R.id.til_que_match).hint = question
                findViewById<TextInputLayout>(R.id.til_que_match).hint = question
                findViewById<TextInputLayout>(R.id.til_que_matrix).hint = question

                // Documents show a placeholder icon, images are loaded from their path
                if (queImage.indexOfKey(adapterPosition) >= 0) {
                    if (queImage[adapterPosition].first) {
                        // override fixes the icon to 150 by 150 pixels, while a real path is
                        // loaded at Glide's default size for the view.
                        requestManager?.load(R.drawable.document_icon)?.override(150, 150)?.into(findViewById<ImageView>(R.id.iv_que_single))
                    } else {
                        requestManager?.load(queImage[adapterPosition].second)?.into(findViewById<ImageView>(R.id.iv_que_single))
                    }
                }
                // Each of the four answer slots repeats the same check against its own array and
                // ImageView.
                if (ansImage1.indexOfKey(adapterPosition) >= 0) {
                    if (ansImage1[adapterPosition].first) {
                        requestManager?.load(R.drawable.document_icon)?.override(150, 150)?.into(findViewById<ImageView>(R.id.iv_single_ans_image_1))
                    } else {
                        requestManager?.load(ansImage1[adapterPosition].second)?.into(findViewById<ImageView>(R.id.iv_single_ans_image_1))
                    }
                }
                if (ansImage2.indexOfKey(adapterPosition) >= 0) {
                    if (ansImage2[adapterPosition].first) {
                        requestManager?.load(R.drawable.document_icon)?.override(150, 150)?.into(findViewById<ImageView>(R.id.iv_single_ans_image_2))
                    } else {
                        requestManager?.load(ansImage2[adapterPosition].second)?.into(findViewById<ImageView>(R.id.iv_single_ans_image_2))
                    }
                }
                if (ansImage3.indexOfKey(adapterPosition) >= 0) {
                    if (ansImage3[adapterPosition].first) {
                        requestManager?.load(R.drawable.document_icon)?.override(150, 150)?.into(findViewById<ImageView>(R.id.iv_single_ans_image_3))
                    } else {
                        requestManager?.load(ansImage3[adapterPosition].second)?.into(findViewById<ImageView>(R.id.iv_single_ans_image_3))
                    }
                }
                if (ansImage4.indexOfKey(adapterPosition) >= 0) {
                    if (ansImage4[adapterPosition].first) {
                        requestManager?.load(R.drawable.document_icon)?.override(150, 150)?.into(findViewById<ImageView>(R.id.iv_single_ans_image_4))
                    } else {
                        requestManager?.load(ansImage4[adapterPosition].second)?.into(findViewById<ImageView>(R.id.iv_single_ans_image_4))
                    }
                }
                // Each bind builds a new listener from the button id, the card view and this
                // holder, and it replaces any earlier listener on that button.
                radioButtonIds.forEach {
                    findViewById<RadioButton>(it).setOnCheckedChangeListener(ViewAddedExamAdapterItemRadioCheckedChangeListener(it, itemView, this@Item))
                }
                findViewById<UserSpinner>(R.id.spinner_question_type_add_exam).setOnItemSelectedListener(ViewAddedExamAdapterItemQuestionTypeSelectedListener(itemView, this@Item))
            }
        }

        /**
         * Fills the card for an option-list question. The header, type, text, answer images and
         * labels come from the model, the correct options are coloured green, and the delete
         * button is wired to this model.
         */
        fun bindData(model: QuestionModelUnified) {
            with(itemView) {
                findViewById<LinearLayout>(R.id.ll_unified_ans_layout).visibility = View.VISIBLE
                // Only one of the two answer blocks is visible at a time; bindDateMatch sets the
                // reverse.
                findViewById<LinearLayout>(R.id.ll_match_matrix_ans_layout).visibility = View.GONE

                // Positions 0 to 3 of this array are answers A to D; the values in
                // correctAnswerList index into it.
                val textViewAns = arrayOf<TextView>(
                        findViewById(R.id.tv_paper_answer_1),
                        findViewById(R.id.tv_paper_answer_2),
                        findViewById(R.id.tv_paper_answer_3),
                        findViewById(R.id.tv_paper_answer_4)
                )

                // The number comes from the holder's position, not from the model, so position 4
                // shows "Question - 5".
                findViewById<TextView>(R.id.tv_question_header).text = "Question - ${adapterPosition + 1}"
                findViewById<TextView>(R.id.tv_question_type).text = model.queType
                findViewById<TextView>(R.id.tv_question_txt).text = model.question

                val ansImage1Url = model.answerImage1
                setAnswerImage(ansImage1Url, findViewById(R.id.tv_paper_answer_img_1))

                val ansImage2Url = model.answerImage2
                setAnswerImage(ansImage2Url, findViewById(R.id.tv_paper_answer_img_2))

                val ansImage3Url = model.answerImage3
                setAnswerImage(ansImage3Url, findViewById(R.id.tv_paper_answer_img_3))

                val ansImage4Url = model.answerImage4
                setAnswerImage(ansImage4Url, findViewById(R.id.tv_paper_answer_img_4))


                // The type is matched as an exact string: only "True False" gets the fixed
                // TRUE/FALSE labels and hides options C and D. Every other type makes C and D
                // visible again, because an earlier bind of this card may have hidden them.
                if (model.queType == "True False") {
                    findViewById<TextView>(R.id.tv_paper_answer_1).text = "A: TRUE"
                    findViewById<TextView>(R.id.tv_paper_answer_2).text = "B: FALSE"
                    findViewById<TextView>(R.id.tv_paper_answer_3).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_paper_answer_4).visibility = View.GONE
                } else {
                    findViewById<TextView>(R.id.tv_paper_answer_3).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_paper_answer_4).visibility = View.VISIBLE


                    findViewById<TextView>(R.id.tv_paper_answer_1).text = "A: ${model.answer1}"
                    findViewById<TextView>(R.id.tv_paper_answer_2).text = "B: ${model.answer2}"
                    findViewById<TextView>(R.id.tv_paper_answer_3).text = "C: ${model.answer3}"
                    findViewById<TextView>(R.id.tv_paper_answer_4).text = "D: ${model.answer4}"
                }
                // Highlight the correct answers
                if (model.correctAnswerList.isNotEmpty()) {
                    // Each entry is converted with toInt and used as a zero-based index, so an
                    // entry of 2 turns option C green. A value outside 0 to 3 throws, and the
                    // catch in onBindViewHolder then leaves this card's question image and delete
                    // button unset.
                    val arrayList = model.correctAnswerList
                    arrayList.forEach {
                        textViewAns[it.toInt()].setTextColor(Color.GREEN)
                    }
                }

                // A path accepted by isLegitString shows the view. A non-image path shows the
                // document icon, and an image that fails to load shows no_image.
                if (model.queImage.isLegitString()) {
                    findViewById<ImageView>(R.id.iv_question_pic).visibility = View.VISIBLE
                    if (isImage(model.queImage)) {
                        requestManager?.load(model.queImage)?.error(R.drawable.no_image)?.into(findViewById<ImageView>(R.id.iv_question_pic))
                    } else {
                        requestManager?.load(R.drawable.document_icon)?.into(findViewById<ImageView>(R.id.iv_question_pic))
                    }
                } else {
                    findViewById<ImageView>(R.id.iv_question_pic).visibility = View.GONE
                }


                // The delete listener receives this holder and the bound model, and it replaces
                // the earlier click listener on every bind.
                findViewById<ImageButton>(R.id.iv_que_delete).setOnClickListener(ViewAddedExamAdapterItemDeleteQuestionClickListener(this@Item, model))
            }
        }

        /**
         * Shared by the four answer image views. A null path, or one rejected by isLegitString,
         * hides the view. Otherwise the view shows the picture, or the document icon for non-image
         * files, with no_image as the fallback when the picture fails to load.
         */
        private fun setAnswerImage(path: String?, img: ImageView) {
            if (path != null && path.isLegitString()) {
                img.visibility = View.VISIBLE
                if (isImage(path)) {
                    requestManager?.load(path)?.error(R.drawable.no_image)?.into(img)
                } else {
                    requestManager?.load(R.drawable.document_icon)?.into(img)
                }
            } else {
                img.visibility = View.GONE
            }
        }

        /**
         * Fills the card for a two-column question. It shows the match/matrix block, sets the
         * header and question image the same way bindData does, then writes four answer rows.
         */
        fun bindDateMatch(model: QuestionModelMatch) {
            with(itemView) {
                findViewById<LinearLayout>(R.id.ll_unified_ans_layout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_match_matrix_ans_layout).visibility = View.VISIBLE

                findViewById<TextView>(R.id.tv_question_header).text = "Question - ${adapterPosition + 1}"
                findViewById<TextView>(R.id.tv_question_type).text = model.queType
                findViewById<TextView>(R.id.tv_question_txt).text = model.question

                if (model.queImage.isLegitString()) {
                    findViewById<ImageView>(R.id.iv_question_pic).visibility = View.VISIBLE
                    if (isImage(model.queImage)) {
                        requestManager?.load(model.queImage)?.error(R.drawable.no_image)?.into(findViewById<ImageView>(R.id.iv_question_pic))
                    } else {
                        requestManager?.load(R.drawable.document_icon)?.into(findViewById<ImageView>(R.id.iv_question_pic))
                    }
                } else {
                    findViewById<ImageView>(R.id.iv_question_pic).visibility = View.GONE
                }


                // Each row shows the first-column text, the second-column text and the correct
                // answer as a string. Exactly four rows are written, from answer1 to answer4.
                val ansOne = model.answer1
                findViewById<TextView>(R.id.tv_paper_answer_a1).text = ansOne.columnAnswerFirst
                findViewById<TextView>(R.id.tv_paper_answer_b1).text = ansOne.columnAnswerSecond

                findViewById<TextView>(R.id.tv_paper_answer_match_matrix_1).text = ansOne.correctAnswer.toString()

                val ansTwo = model.answer2
                findViewById<TextView>(R.id.tv_paper_answer_a2).text = ansTwo.columnAnswerFirst
                findViewById<TextView>(R.id.tv_paper_answer_b2).text = ansTwo.columnAnswerSecond
                findViewById<TextView>(R.id.tv_paper_answer_match_matrix_2).text = ansTwo.correctAnswer.toString()

                val ansThree = model.answer3
                findViewById<TextView>(R.id.tv_paper_answer_a3).text = ansThree.columnAnswerFirst
                findViewById<TextView>(R.id.tv_paper_answer_b3).text = ansThree.columnAnswerSecond
                findViewById<TextView>(R.id.tv_paper_answer_match_matrix_3).text = ansThree.correctAnswer.toString()

                val ansFour = model.answer4
                findViewById<TextView>(R.id.tv_paper_answer_a4).text = ansFour.columnAnswerFirst
                findViewById<TextView>(R.id.tv_paper_answer_b4).text = ansFour.columnAnswerSecond
                findViewById<TextView>(R.id.tv_paper_answer_match_matrix_4).text = ansFour.correctAnswer.toString()


                // The match model has its own delete listener type, built from this holder and the
                // bound model.
                findViewById<ImageButton>(R.id.iv_que_delete).setOnClickListener(ViewAddedExamAdapterItemDeleteMatchQuestionClickListener(this@Item, model))
            }
        }
    }
}
