/*
 * Shows rowCount rows of new questions, where rows appear only through setImage; no question data
 * list lives here. Images are stored per row in nested SparseArrays, keyed first by position and
 * then by image type. Each bind reloads the five image views from that store with Glide. Frame
 * taps and question-type changes go to separate listener classes, which reach back into this
 * adapter through Item.adapter.
 */
package com.jalrinix.schoolapp.teacher_module.adapter.recycler

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.widget.UserSpinner

/**
 * Rows for new exam questions: each row keeps its question type and the images picked for the
 * question (type 0) and for answers 1 to 4.
 */
class AddExamAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is internal so the per-frame click listener classes can call it through Item.adapter.
     */
    internal var onItemTapListener: OnItemTapListener? = null
    /**
     * Maps a row position to the spinner index the user chose; a row the user never changed has no
     * entry.
     */
    val queType = mutableMapOf<Int, Int>()
    /**
     * The outer key is the row position, the inner key is the image type from 0 to 4, and the
     * value is the file path.
     */
    private val images = SparseArray<SparseArray<String>>()
    /**
     * This is the number of rows shown; only setImage raises it, and nothing here lowers it.
     */
    private var rowCount = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        Item(LayoutInflater.from(parent.context).inflate(R.layout.adapter_add_exam_teacher, parent, false), this)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as Item).bindView(position)
    }

    override fun getItemCount(): Int = rowCount

    fun setOnItemTapListener(onItemTapListener: OnItemTapListener) {
        this.onItemTapListener = onItemTapListener
    }

    /**
     * Stores the picked file for the row: imageType 0 is the question image, 1 to 4 the answers.
     */
    fun setImage(position: Int, path: String, imageType: Int) {
        // Negative positions, such as RecyclerView.NO_POSITION, are ignored.
        if (position < 0) return
        // SparseArray returns null for a missing key, so the inner array is created on first use.
        if (images[position] == null) images.put(position, SparseArray())
        images[position].put(imageType, path)
        // An image beyond the last row grows the row count to include it. With rowCount 2,
        // position 4 gives rowCount 5, and rows 2 and 3 appear without images.
        if (position >= rowCount) {
            rowCount = position + 1
            notifyDataSetChanged()
        } else notifyItemChanged(position)
    }

    class Item(itemView: View, val adapter: AddExamAdapter) : RecyclerView.ViewHolder(itemView) {
        /**
         * The order matches the image types, with index 0 for the question and 1 to 4 for the
         * answers, so forEachIndexed pairs each view with its type.
         */
        private val imageViews = listOf(
            R.id.iv_que_single, R.id.iv_single_ans_image_1, R.id.iv_single_ans_image_2,
            R.id.iv_single_ans_image_3, R.id.iv_single_ans_image_4
        )

        fun bindView(position: Int) {
            itemView.apply {
                // Listeners are created again on each bind. They read adapterPosition at click
                // time, so they stay correct after rows move.
                findViewById<FrameLayout>(R.id.frame_que_img_single).setOnClickListener(AddExamAdapterItemSingleQuestionImageClickListener(this@Item))
                findViewById<FrameLayout>(R.id.frame_que_img_multi).setOnClickListener(AddExamAdapterItemMultiQuestionImageClickListener(this@Item))
                findViewById<FrameLayout>(R.id.frame_que_img_true_false).setOnClickListener(AddExamAdapterItemTrueFalseQuestionImageClickListener(this@Item))
                findViewById<FrameLayout>(R.id.frame_que_img_match).setOnClickListener(AddExamAdapterItemMatchMatrixQuestionImageClickListener(this@Item))
                // The match and matrix frames share one listener class.
                findViewById<FrameLayout>(R.id.frame_que_img_matrix).setOnClickListener(AddExamAdapterItemMatchMatrixQuestionImageClickListener(this@Item))
                findViewById<FrameLayout>(R.id.frame_single_ans_image_1).setOnClickListener(AddExamAdapterItemFirstAnswerImageClickListener(this@Item))
                findViewById<FrameLayout>(R.id.frame_single_ans_image_2).setOnClickListener(AddExamAdapterItemSecondAnswerImageClickListener(this@Item))
                findViewById<FrameLayout>(R.id.frame_single_ans_image_3).setOnClickListener(AddExamAdapterItemThirdAnswerImageClickListener(this@Item))
                findViewById<FrameLayout>(R.id.frame_single_ans_image_4).setOnClickListener(AddExamAdapterItemFourthAnswerImageClickListener(this@Item))
                findViewById<UserSpinner>(R.id.spinner_question_type_add_exam)
                    .setOnItemSelectedListener(AddExamAdapterItemQuestionTypeSelectedListener(this, this@Item))
                val rowImages = adapter.images[position]
                imageViews.forEachIndexed { type, id ->
                    val view = findViewById<ImageView>(id)
                    val path = rowImages?.get(type)
                    // Views with no stored path are cleared, so a recycled row does not keep
                    // another row's image.
                    if (path != null) Glide.with(context).load(path).into(view)
                    else Glide.clear(view)
                }
            }
        }
    }

    interface OnItemTapListener {
        fun onTap(position: Int)
        fun onAnswerImageClick(position: Int, ansPos: Int)
    }
}
