/*
 * Shows a student's answers to subjective test questions so a teacher can enter the mark obtained
 * for each one. Each row shows the question text and images, the given answer and its images, the
 * maximum mark and an EditText for the obtained mark. onBindViewHolder passes the model at its
 * position to Item.bindView. Accepted marks go into markMap, keyed by question id, and the field
 * starts from that entry when it exists, so typed marks outlast rebinding. Callers read the
 * results through getSavedMark, which returns the adapter's own SparseArray.
 */
package com.jalrinix.schoolapp.teacher_module.adapter.recycler

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.chatimproved.DelayedTextChangeListener
import com.jalrinix.schoolapp.online_study.adapter.recycler.QuestionImageAdapter
import com.jalrinix.schoolapp.online_study.contract.SubjectiveTestViewModel
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.showLongToast

class AdapterPaperExamine(private val list:List<SubjectiveTestViewModel>):RecyclerView.Adapter<RecyclerView.ViewHolder>() {
   override fun getItemCount(): Int {
        return list.size
    }
    private var onItemTapListener: OnItemTapListener? = null
    interface OnItemTapListener{
        fun onTap(paperId:String, examAttempted:Int)
    }
    fun setOnItemTapListener(listener: OnItemTapListener){
        this.onItemTapListener = listener
    }
    /**
     * Keys are qid and values the mark text as entered. A question gets an entry only after a
     * numeric mark no greater than its queMark is typed.
     */
    private val markMap = SparseArray<String>()
    fun getSavedMark():SparseArray<String> = markMap

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * With the view type equal to the position, a holder is only reused for the same question.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class Item(itemViewIslamPractice: View):RecyclerView.ViewHolder(itemViewIslamPractice) {
        fun bindView(model:SubjectiveTestViewModel){
            with(itemView){
                findViewById<TextView>(R.id.tv_practice_question_num).text = "Question ${adapterPosition+1}"
                findViewById<TextView>(R.id.tv_practice_question).text = model.question
                findViewById<RecyclerView>(R.id.rec_inner_practice_que_iamge).adapter =
                    QuestionImageAdapter(model.questionImageList.map { "http://$it" })
                findViewById<TextView>(R.id.tv_practice_ans).text = model.givenAnswer
                findViewById<RecyclerView>(R.id.rec_inner_practice_ans_iamge).adapter =
                    QuestionImageAdapter(model.ansImages)
                findViewById<TextView>(R.id.tv_que_mark_sub).text = "Que. Mark : ${model.queMark}"
                // indexOfKey is non-negative exactly when this qid already has a saved mark, which
                // then takes precedence over model.markObtained.
                if (markMap.indexOfKey(model.qid) >= 0){
                    findViewById<EditText>(R.id.et_sub_obtained_mark).setText(markMap[model.qid])
                }
                else{
                    findViewById<EditText>(R.id.et_sub_obtained_mark).setText(model.markObtained)
                }
                findViewById<EditText>(R.id.et_sub_obtained_mark).addTextChangedListener(DelayedTextChangeListener { editable: String ->
                        if (editable.isLegitString() && editable.toDoubleOrNull() != null){
                            if (editable.toDouble() <= model.queMark.toDouble()){
                                markMap.put(model.qid, editable)
                            }
                            else{
                                itemView.showLongToast("Obtained mark can not be greater than max mark")
                                // The field is cleared so an over-limit value does not stay shown;
                                // this branch does not alter markMap.
                                findViewById<EditText>(R.id.et_sub_obtained_mark).setText("")
                            }
                        }
                        else{
                            // Text that is not a legit string or not a number drops the saved
                            // mark for this question.
                            markMap.remove(model.qid)
                        }
                })

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_paper_examine, parent, false)
        return Item(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as Item).bindView(list[position])
    }

}
