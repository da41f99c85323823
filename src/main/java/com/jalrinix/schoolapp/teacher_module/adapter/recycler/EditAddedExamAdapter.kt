/*
 * Shows the questions of an exam being edited as a list of cards, one per QuestionSuper in
 * dataList, and passes delete and edit taps to an OnItemTapListener. Each card is bound by
 * questionFormat: format 1 is cast to QuestionModelUnified and shown with four lettered answers,
 * the correct ones in green; any other format is cast to QuestionModelMatchParc and shown as four
 * two-column rows, each with its correct answer. Items enter through updateItem, which appends, or
 * updateItemEx, which replaces by qid, and both rebind the whole list. SparseArrays keyed by
 * adapter position hold picked attachments, chosen question types and checked answer radios;
 * setImage and the holder's bindView fill and read them, and every picture loads through the Glide
 * RequestManager set in onCreateViewHolder.
 */
package com.jalrinix.schoolapp.teacher_module.adapter.recycler

import android.graphics.Color
import android.util.SparseArray
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.android.material.textfield.TextInputLayout
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.NameId
import com.jalrinix.schoolapp.model.QuestionModelMatchParc
import com.jalrinix.schoolapp.model.QuestionModelUnified
import com.jalrinix.schoolapp.model.QuestionSuper
import com.jalrinix.schoolapp.utils.appDebug
import com.jalrinix.schoolapp.utils.getMimeType
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.widget.UserSpinner

class EditAddedExamAdapter : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    /**
     * Receives delete and edit taps from every card; while it is null, taps do nothing.
     */
    internal var onItemTapListener: OnItemTapListener? = null
    /**
     * Set on each onCreateViewHolder call; every load uses ?. so nothing loads while it is null.
     */
    internal var requestManager: RequestManager? = null

    /**
     * Radio view ids for answers A to D in that order; bindView puts a checked-change listener on
     * each.
     */
    val radioButtonIds = mutableListOf<Int>(R.id.rb_ans_exam_1, R.id.rb_ans_exam_2, R.id.rb_ans_exam_3, R.id.rb_ans_exam_4)
    /**
     * Maps an adapter position to the view id of its checked radio, not to a 0–3 index; bindView
     * writes -1 for a position when its question type changes.
     */
    val radioIndex = SparseIntArray() // value based

    /**
     * Changed only by changeListSize; getItemCount is based on dataList.size instead.
     */
    private var listSize: Int = 10

    // value based
    val queType = SparseIntArray()

    //file path based
    private val queImage = SparseArray<Pair<Boolean, String>>()
    /**
     * Same shape as queImage; ansImage1 to ansImage4 hold answers A to D and are filled by
     * setImage with viewIndex 1 to 4.
     */
    private val ansImage1 = SparseArray<Pair<Boolean, String>>()
    private val ansImage2 = SparseArray<Pair<Boolean, String>>()
    private val ansImage3 = SparseArray<Pair<Boolean, String>>()
    private val ansImage4 = SparseArray<Pair<Boolean, String>>()

    /**
     * Holds both question subclasses; questionFormat tells which cast onBindViewHolder and
     * updateItemEx apply.
     */
    val dataList: MutableList<QuestionSuper> = mutableListOf()

    // shows only the layout of the given question type; types 0 and 2 share the single question layout
    private fun setQuestionType(v: View, queType: Int) {
        // A type outside 0–5 matches no branch, so every layout keeps its current visibility.
        when {
            queType == 0 || queType == 2 -> {
                v.findViewById<LinearLayout>(R.id.layout_type_single_question).visibility = View.VISIBLE
                v.findViewById<LinearLayout>(R.id.layout_type_multi_question).visibility = View.GONE
                v.findViewById<LinearLayout>(R.id.layout_type_true_false_question).visibility = View.GONE
                v.findViewById<LinearLayout>(R.id.layout_type_match_question).visibility = View.GONE
                v.findViewById<LinearLayout>(R.id.layout_type_matrix_question).visibility = View.GONE
            }
            queType == 1 -> {
                v.findViewById<LinearLayout>(R.id.layout_type_multi_question).visibility = View.VISIBLE
                v.findViewById<LinearLayout>(R.id.layout_type_single_question).visibility = View.GONE
                v.findViewById<LinearLayout>(R.id.layout_type_true_false_question).visibility = View.GONE
                v.findViewById<LinearLayout>(R.id.layout_type_match_question).visibility = View.GONE
                v.findViewById<LinearLayout>(R.id.layout_type_matrix_question).visibility = View.GONE
            }
            queType == 3 -> {
                v.findViewById<LinearLayout>(R.id.layout_type_true_false_question).visibility = View.VISIBLE
                v.findViewById<LinearLayout>(R.id.layout_type_single_question).visibility = View.GONE
                v.findViewById<LinearLayout>(R.id.layout_type_multi_question).visibility = View.GONE
                v.findViewById<LinearLayout>(R.id.layout_type_match_question).visibility = View.GONE
                v.findViewById<LinearLayout>(R.id.layout_type_matrix_question).visibility = View.GONE
            }

            queType == 4 -> {
                v.findViewById<LinearLayout>(R.id.layout_type_match_question).visibility = View.VISIBLE
                v.findViewById<LinearLayout>(R.id.layout_type_single_question).visibility = View.GONE
                v.findViewById<LinearLayout>(R.id.layout_type_multi_question).visibility = View.GONE
                v.findViewById<LinearLayout>(R.id.layout_type_true_false_question).visibility = View.GONE
                v.findViewById<LinearLayout>(R.id.layout_type_matrix_question).visibility = View.GONE
            }
            queType == 5 -> {
                v.findViewById<LinearLayout>(R.id.layout_type_matrix_question).visibility = View.VISIBLE
                v.findViewById<LinearLayout>(R.id.layout_type_match_question).visibility = View.GONE
                v.findViewById<LinearLayout>(R.id.layout_type_single_question).visibility = View.GONE
                v.findViewById<LinearLayout>(R.id.layout_type_multi_question).visibility = View.GONE
                v.findViewById<LinearLayout>(R.id.layout_type_true_false_question).visibility = View.GONE
            }
        }
    }

    /**
     * Case-insensitive, so a MIME type of "IMAGE/PNG" also counts as an image; any other prefix is
     * treated as a document.
     */
    private fun isImage(filePath: String): Boolean = getMimeType(filePath).startsWith("image/", true)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        // Glide ties the manager's requests to the lifecycle of the parent's context, so loads
        // stop with that screen.
        requestManager = Glide.with(parent.context)
        // Every holder inflates the same layout and later shows one of its two answer sections.
        return Item(LayoutInflater.from(parent.context).inflate(R.layout.adapter_edit_added_exam_teacher,parent,false))
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        // Any exception in binding is caught and ignored, for example a ClassCastException when
        // questionFormat is 1 but the item is not a QuestionModelUnified. The holder then keeps
        // whatever it showed before.
        try{
            val viewHolder = holder as Item
            val model = dataList[position]

            // Format 1 uses the lettered-answer layout; every other format value goes down the
            // match/matrix branch.
            if(model.questionFormat == 1){
                val temp = model as QuestionModelUnified
                viewHolder.bindData(temp)
            }else{
                val temp = model as QuestionModelMatchParc
                viewHolder.bindDateMatch(temp)
            }

        }catch (e: Exception){}
    }

    /**
     * The id is simply the position, so it changes when items shift.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Each position is its own view type, so RecyclerView only recycles a holder into the same
     * position, never into a card from another row.
     */
    override fun getItemViewType(position: Int) = position

    override fun getItemCount() = dataList.size

    fun setOnItemTapListener(listener: OnItemTapListener){
        this.onItemTapListener = listener
    }

    /**
     * Only stores the size and rebinds everything; the item count itself is unchanged.
     */
    fun changeListSize(newSize: Int){
        listSize = newSize
        notifyDataSetChanged()
    }

    //get the list of checked value in SparseArray
    fun getRadioCheckedValue(): SparseIntArray = radioIndex

    //set the image based on user choice
    fun setImage(position: Int,filePath: String,viewIndex: Int,isDoc: Boolean = false){
        // viewIndex 0 is the question, 1 to 4 are answers A to D. Any other value stores nothing,
        // but the item is still notified. A later call for the same position and index replaces
        // the earlier pair.
        when(viewIndex){
            0 -> queImage.put(position, Pair(isDoc, filePath))
            1 -> ansImage1.put(position, Pair(isDoc, filePath))
            2 -> ansImage2.put(position, Pair(isDoc, filePath))
            3 -> ansImage3.put(position, Pair(isDoc, filePath))
            4 -> ansImage4.put(position, Pair(isDoc, filePath))
        }

        // Triggers a rebind of that row so the new attachment can be drawn.
        notifyItemChanged(position)
    }

    fun updateItem(modelUnified: QuestionSuper){
        // Appends without checking qid, so adding a question twice gives two cards.
        dataList.add(modelUnified)
        notifyDataSetChanged()
    }

    /**
     * Replaces the stored question that has the same qid as modelUnified, keeping its place in the
     * list. If no stored question matches, the list is left unchanged and nothing is appended.
     */
    fun updateItemEx(modelUnified: QuestionSuper) {
        // The qid is read through the subclass cast chosen by questionFormat, because
        // QuestionSuper is not shown exposing it.
        val key1: Int

        if(modelUnified.questionFormat == 1){
            key1 = (modelUnified as QuestionModelUnified).qid
        }else{
            key1 = (modelUnified as QuestionModelMatchParc).qid
        }

        // Each stored item is cast by its own questionFormat, so a list can mix both subclasses;
        // the first match wins.
        val question = dataList.firstOrNull {

            //return an item from list which satisfy given predicate && if none found then return null
            if(it.questionFormat == 1){
                (it as QuestionModelUnified).qid == key1
            }else{
                (it as QuestionModelMatchParc).qid == key1
            }
        }
        question?.let { item ->
            val index = dataList.indexOf(item) //get the index of the item which predicate is matched to dataList
            appDebug("data->$index")
            // Inserting first pushes the old item one place right, so removing index+1 drops it.
            // Example: [A, B, C] with B' replacing B at index 1 gives [A, B', B, C], then [A, B',
            // C].
            dataList.add(index,modelUnified)
            dataList.removeAt(index+1)
            notifyDataSetChanged()
        }
    }

    /**
     * Holder for one question card; bindData and bindDateMatch fill it from a model, while
     * bindView fills it from the adapter's SparseArrays.
     */
    inner class Item(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        /**
         * Gives outside code a handle to the enclosing adapter instance.
         */
        internal val adapter get() = this@EditAddedExamAdapter

        //bind view data
        fun bindView(){
            appDebug("ADDEXAM::$adapterPosition")
            itemView.apply {
                // adapterPosition is read once here, but the listeners below read it again when
                // they fire, so they follow the holder if its row moves.
                val pos = adapterPosition
                // Numbering is 1-based, so position 0 shows "Question 1".
                val value = "Question ${pos + 1}"
                findViewById<TextInputLayout>(R.id.til_que_single).hint = value
                findViewById<TextInputLayout>(R.id.til_que_multi).hint = value
                findViewById<TextInputLayout>(R.id.til_que_true_false).hint = value
                findViewById<TextInputLayout>(R.id.til_que_match).hint = value
                findViewById<TextInputLayout>(R.id.til_que_match).hint = value
                findViewById<TextInputLayout>(R.id.til_que_matrix).hint = value

                val doc = R.drawable.document_icon

                //question image if available
                if (queImage.indexOfKey(pos) >= 0) {
                    if (queImage.get(pos).first) {
                        // Documents get a fixed 150x150 icon rather than a load from the file
                        // path.
                        requestManager?.load(doc)?.override(150, 150)?.into(findViewById<ImageView>(R.id.iv_que_single))
                    } else {
                        requestManager?.load(queImage[pos].second)?.into(findViewById<ImageView>(R.id.iv_que_single))
                    }
                }
                //answer images if available
                if (ansImage1.indexOfKey(pos) >= 0) {
                    if (ansImage1.get(pos).first) {
                        requestManager?.load(doc)?.override(150, 150)?.into(findViewById<ImageView>(R.id.iv_single_ans_image_1))
                    } else {
                        requestManager?.load(ansImage1[pos].second)?.into(findViewById<ImageView>(R.id.iv_single_ans_image_1))
                    }
                }
                if (ansImage2.indexOfKey(pos) >= 0) {
                    if (ansImage2.get(pos).first) {
                        requestManager?.load(doc)?.override(150, 150)?.into(findViewById<ImageView>(R.id.iv_single_ans_image_2))
                    } else {
                        requestManager?.load(ansImage2[pos].second)?.into(findViewById<ImageView>(R.id.iv_single_ans_image_2))
                    }
                }
                if (ansImage3.indexOfKey(pos) >= 0) {
                    if (ansImage3.get(pos).first) {
                        requestManager?.load(doc)?.override(150, 150)?.into(findViewById<ImageView>(R.id.iv_single_ans_image_3))
                    } else {
                        requestManager?.load(ansImage3[pos].second)?.into(findViewById<ImageView>(R.id.iv_single_ans_image_3))
                    }
                }
                if (ansImage4.indexOfKey(pos) >= 0) {
                    if (ansImage4.get(pos).first) {
                        requestManager?.load(doc)?.override(150, 150)?.into(findViewById<ImageView>(R.id.iv_single_ans_image_4))
                    } else {
                        requestManager?.load(ansImage4[pos].second)?.into(findViewById<ImageView>(R.id.iv_single_ans_image_4))
                    }
                }

                // Only checking records anything; unchecking a radio leaves the previous id stored
                // for that position.
                radioButtonIds.forEach { id ->
                    findViewById<RadioButton>(id).setOnCheckedChangeListener { _, isChecked ->
                        if(isChecked){
                            radioIndex.put(adapterPosition,id)
                        }
                    }
                }

                findViewById<UserSpinner>(R.id.spinner_question_type_add_exam).setOnItemSelectedListener(object :
                    AdapterView.OnItemSelectedListener {
                    override fun onNothingSelected(parent: AdapterView<*>?) {

                    }

                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        // This reads the type stored before this selection, defaulting to 2, and
                        // only then is the new type stored on the next line.
                        setQuestionType(this@apply, queType.get(adapterPosition, 2))
                        // Falls back to 2 when the parent, its adapter or the selected item is
                        // null.
                        queType.append(adapterPosition,(parent?.adapter?.getItem(position) as NameId?)?.id ?: 2)
                        // Resets the recorded radio for this position to -1, so an answer chosen
                        // for another type is dropped; append acts like put when the key is not
                        // larger than every existing key.
                        radioIndex.append(adapterPosition, -1)
                    }

                })
            }
        }

        //bind data along with question and corresponding answers in case of Unified
        fun bindData(model: QuestionModelUnified){
            itemView.apply {
                findViewById<LinearLayout>(R.id.ll_unified_ans_layout).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_match_matrix_ans_layout).visibility = View.GONE
                // Kept in letter order so an index from correctAnswerList picks the matching
                // answer view.
                val tvAns = arrayOf(findViewById<TextView>(R.id.tv_paper_answer_1),findViewById<TextView>(R.id.tv_paper_answer_2),
                    findViewById<TextView>(R.id.tv_paper_answer_3),findViewById<TextView>(R.id.tv_paper_answer_4))

                findViewById<TextView>(R.id.tv_question_header).text = "Question - ${adapterPosition+1}"
                findViewById<TextView>(R.id.tv_question_type).text = model.queType
                findViewById<TextView>(R.id.tv_question_txt).text = model.question

                setAnswerImage(model.answerImage1,findViewById(R.id.tv_paper_answer_img_1))
                setAnswerImage(model.answerImage2,findViewById(R.id.tv_paper_answer_img_2))
                setAnswerImage(model.answerImage3,findViewById(R.id.tv_paper_answer_img_3))
                setAnswerImage(model.answerImage4,findViewById(R.id.tv_paper_answer_img_4))

                //in case of true_false
                if(model.queType == "True False"){
                    // Answer texts from the model are ignored for true/false, so index 0 is TRUE
                    // and index 1 is FALSE.
                    findViewById<TextView>(R.id.tv_paper_answer_1).text = "A: TRUE"
                    findViewById<TextView>(R.id.tv_paper_answer_2).text = "B: FALSE"
                    findViewById<TextView>(R.id.tv_paper_answer_3).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_paper_answer_4).visibility = View.GONE
                }else{
                    // Rows 3 and 4 are made visible again because an earlier true/false bind of
                    // this holder may have hidden them.
                    findViewById<TextView>(R.id.tv_paper_answer_3).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_paper_answer_4).visibility = View.VISIBLE

                    findViewById<TextView>(R.id.tv_paper_answer_1).text = "A: ${model.answer1}"
                    findViewById<TextView>(R.id.tv_paper_answer_2).text = "B: ${model.answer2}"
                    findViewById<TextView>(R.id.tv_paper_answer_3).text = "C: ${model.answer3}"
                    findViewById<TextView>(R.id.tv_paper_answer_4).text = "D: ${model.answer4}"

                }

                //reset all answer text colors
                repeat(4){
                    // All four are reset first so that answers which were correct in an earlier
                    // bind do not stay green.
                    tvAns[it].setTextColor(Color.BLACK)
                }

                //highlight correct answers
                if(model.correctAnswerList.isNotEmpty()){
                    for(i in model.correctAnswerList){
                        // Each entry must be 0–3. A larger value throws, and onBindViewHolder's
                        // catch then skips the attachment and click wiring below.
                        tvAns[i].setTextColor(Color.GREEN)
                    }
                }

                //if question has image or pdf file
                if(model.queImage.isLegitString()){
                    findViewById<ImageView>(R.id.iv_question_pic).visibility = View.VISIBLE
                    // A non-image attachment shows the document icon; an image that fails to load
                    // shows no_image.
                    if(isImage(model.queImage))
                        requestManager?.load(model.queImage)?.error(R.drawable.no_image)?.into(findViewById<ImageView>(R.id.iv_question_pic))
                    else
                        requestManager?.load(R.drawable.document_icon)?.into(findViewById<ImageView>(R.id.iv_question_pic))
                }else{
                    findViewById<ImageView>(R.id.iv_question_pic).visibility = View.GONE
                }

                findViewById<ImageButton>(R.id.iv_que_delete).setOnClickListener {
                    // adapterPosition is read at tap time, so the reported position follows later
                    // inserts and removals.
                    onItemTapListener?.onDelete(adapterPosition,model.qid)
                }

                findViewById<ImageButton>(R.id.iv_que_edit).setOnClickListener {
                    // The position is passed in the listener's parameter named type.
                    onItemTapListener?.onEdit(model,adapterPosition)
                }
            }
        }

        /**
         * Shows the view only when isLegitString accepts the path; otherwise it is hidden so a
         * recycled card does not show a stale picture.
         */
        private fun setAnswerImage(path: String,img: ImageView){
            if(path.isLegitString()){
                img.visibility = View.VISIBLE
                if(isImage(path)) requestManager?.load(path)?.error(R.drawable.no_image)?.into(img)
                else requestManager?.load(R.drawable.document_icon)?.into(img)
            }else{
                img.visibility = View.GONE
            }

        }

        // bind data along with question and corresponding answers in case of Match
        fun bindDateMatch(model: QuestionModelMatchParc){

            itemView.apply {
                // The lettered section is hidden because the same holder type has both sections.
                findViewById<LinearLayout>(R.id.ll_unified_ans_layout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_match_matrix_ans_layout).visibility = View.VISIBLE

                findViewById<TextView>(R.id.tv_question_header).text = "Question - ${adapterPosition+1}"
                findViewById<TextView>(R.id.tv_question_type).text = model.queType
                findViewById<TextView>(R.id.tv_question_txt).text = model.question

                //In case of qImage is available
                if(model.queImage.isLegitString()){
                    findViewById<ImageView>(R.id.iv_question_pic).visibility = View.VISIBLE
                    if(isImage(model.queImage))
                        requestManager?.load(model.queImage)?.error(R.drawable.no_image)?.into(findViewById<ImageView>(R.id.iv_question_pic))
                    else
                        requestManager?.load(R.drawable.document_icon)?.into(findViewById<ImageView>(R.id.iv_question_pic))
                }else{
                    findViewById<ImageView>(R.id.iv_question_pic).visibility = View.GONE
                }

                // Exactly four answer rows are shown; the model gives answer1 to answer4, each
                // drawn into its own fixed set of views.
                val answer = model.answer1
                findViewById<TextView>(R.id.tv_paper_answer_a1).text = answer.columnAnswerFirst
                findViewById<TextView>(R.id.tv_paper_answer_b1).text = answer.columnAnswerSecond
                // correctAnswer is shown through toString, whatever its type.
                findViewById<TextView>(R.id.tv_paper_answer_match_matrix_1).text = answer.correctAnswer.toString()

                val answer2 = model.answer2
                findViewById<TextView>(R.id.tv_paper_answer_a2).text = answer2.columnAnswerFirst
                findViewById<TextView>(R.id.tv_paper_answer_b2).text = answer2.columnAnswerSecond
                findViewById<TextView>(R.id.tv_paper_answer_match_matrix_2).text = answer2.correctAnswer.toString()

                val answer3 = model.answer3
                findViewById<TextView>(R.id.tv_paper_answer_a3).text = answer3.columnAnswerFirst
                findViewById<TextView>(R.id.tv_paper_answer_b3).text = answer3.columnAnswerSecond
                findViewById<TextView>(R.id.tv_paper_answer_match_matrix_3).text = answer3.correctAnswer.toString()

                val answer4 = model.answer4
                findViewById<TextView>(R.id.tv_paper_answer_a4).text = answer4.columnAnswerFirst
                findViewById<TextView>(R.id.tv_paper_answer_b4).text = answer4.columnAnswerSecond
                findViewById<TextView>(R.id.tv_paper_answer_match_matrix_4).text = answer4.correctAnswer.toString()

                findViewById<ImageButton>(R.id.iv_que_delete).setOnClickListener {
                    onItemTapListener?.onDelete(adapterPosition,model.qid)
                }

                // Same tap handling as in bindData, passing the match model and the current
                // adapter position.
                findViewById<ImageButton>(R.id.iv_que_edit).setOnClickListener {
                    onItemTapListener?.onEdit(model,adapterPosition)
                }
            }
        }
    }

    /**
     * Implemented by the screen hosting the list to react to the delete and edit buttons on each
     * card.
     */
    interface OnItemTapListener{
        /**
         * quId is the qid of the model bound to the tapped card.
         */
        fun onDelete(position: Int,quId: Int)
        /**
         * Despite its name, type receives the card's adapter position, not a question type.
         */
        fun onEdit(model: QuestionSuper,type: Int)
    }
}
