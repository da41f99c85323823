/*
 * Fills one answer-key card for each AnsKeys entry. Each card shows the question number and text,
 * a coloured result status, the question images, the correct and given answers rendered as letters
 * or text, the options with their images, and the solution. How answers and options are rendered
 * depends on the qtype string: "1" to "3" treat the first answer as a 1-based option number, "4"
 * treats answers as true or false, "5" treats them as 0-based indexes, and "6" shows them as raw
 * text. Any exception thrown while binding is printed and swallowed, so a bad entry leaves its
 * card partly filled.
 */
package com.jalrinix.schoolapp.online_study.adapter.recycler

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.online_study.contract.AnsKeys
import com.jalrinix.schoolapp.utils.alphabetIndexer
import com.jalrinix.schoolapp.utils.isLegitString

class AnswerKeyListAdapter(
    private val ansList:List<AnsKeys>
):RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var onItemTapListener:OnItemTapListener? = null
    /**
     * The view ID arrays hold four slots, picked by option index; a fifth option throws an index
     * error, which onBindViewHolder catches.
     */
    private val ansTextView = arrayOf(R.id.tv_ans_num_1, R.id.tv_ans_num_2, R.id.tv_ans_num_3,R.id.tv_ans_num_4)
    private val imageRecyclerView = arrayOf(R.id.rec_inner_ans_iamge_1 ,R.id.rec_inner_ans_iamge_2 ,R.id.rec_inner_ans_iamge_3 ,R.id.rec_inner_ans_iamge_4)
    private val columnTextView = arrayOf(
        Pair(R.id.tv_column_a1,R.id.tv_column_b1),
        Pair(R.id.tv_column_a2,R.id.tv_column_b2),
        Pair(R.id.tv_column_a3,R.id.tv_column_b3),
        Pair(R.id.tv_column_a4,R.id.tv_column_b4),
    )


    inner class Item(itemView: View):RecyclerView.ViewHolder(itemView){
        fun bindView(ansKeys: AnsKeys){
            // The number comes from the adapter position plus one, so the first card reads
            // "Question 1".
            itemView.findViewById<TextView>(R.id.tv_answer_key_question_num).text  = "Question ${adapterPosition+1}"
            itemView.findViewById<TextView>(R.id.tv_answer_key_question).text  = ansKeys.question
            itemView.findViewById<TextView>(R.id.tv_answer_key_ans_status).apply {
                // A status of 1, 2 or 3 sets both the label and its colour; any other number gives
                // empty text and leaves the colour unchanged, and a non-numeric status throws.
                text = when(ansKeys.status.toInt()){
                    1-> {
                        itemView.findViewById<TextView>(R.id.tv_answer_key_ans_status).setTextColor(itemView.resources.getColor(R.color.teal_500))
                        "Correct"
                    }
                    2-> {
                        itemView.findViewById<TextView>(R.id.tv_answer_key_ans_status).setTextColor(itemView.resources.getColor(R.color.red_500))
                        "Wrong"
                    }
                    3-> {
                        itemView.findViewById<TextView>(R.id.tv_answer_key_ans_status).setTextColor(itemView.resources.getColor(R.color.brown))
                        "Skipped"
                    }
                    else -> ""
                }
            }
            itemView.findViewById<RecyclerView>(R.id.rec_inner_que_iamge).adapter = QuestionImageAdapter(
                arrayListOf<String>().apply {
                    ansKeys.q_image.forEach {
                        add("http://$it")
                    }
                }
            )


            val options = ansKeys.options
            var tempString = StringBuilder()
            // For qtype "1" to "3", only the first entry counts, as a 1-based index, so "2" reads
            // alphabetIndexer[1]. For "4", each entry gives "A" if it is true and "B" otherwise.
            // For "5", each entry is a 0-based index followed by ", ". For "6", the entries are
            // appended as they are. Any other qtype yields empty text.
            ansKeys.correct_ans.forEachIndexed { index, item ->
                when(ansKeys.qtype){
                    "1","2", "3"-> {
                        if (index == 0){
                            tempString.append(
                                alphabetIndexer[item.toInt()-1]
                            )
                        }
                    }
                    "4"->{
                        if (item.equals("true", ignoreCase = true)) tempString.append("A")
                        else tempString.append("B")
                    }
                    "5"->{
                        tempString.append(
                            alphabetIndexer[item.toInt()]+", "
                        )
                    }
                    "6"->{
                        tempString.append(item)
                    }
                }
            }
            itemView.findViewById<TextView>(R.id.tv_answer_key_correct_ans).text = tempString

            tempString = StringBuilder()
            // The given answer is rendered by the same rules as the correct answer, into a fresh
            // builder.
            ansKeys.given_ans.forEachIndexed { index, item ->
                when(ansKeys.qtype){
                    "1","2", "3"-> {
                        if (index == 0){
                            tempString.append(
                                alphabetIndexer[item.toInt()-1]
                            )
                        }
                    }
                    "4"->{
                        if (item.equals("true", ignoreCase = true)) tempString.append("A")
                        else tempString.append("B")
                    }
                    "5"->{
                        tempString.append(
                            alphabetIndexer[item.toInt()] + ", "
                        )
                    }
                    "6"->{
                        tempString.append(item)
                    }
                }
            }
            // Falls back to "Skipped" when isLegitString rejects the text that was built.
            itemView.findViewById<TextView>(R.id.tv_answer_key_given_ans).text = if (isLegitString(tempString.toString())) tempString else "Skipped"




            // The layout visibility is set again for each option. When there are no options, both
            // layouts keep whatever visibility the inflated view already had.
            options.forEachIndexed { index, item ->
                if(ansKeys.qtype == "4") {
                    itemView.findViewById<LinearLayout>(R.id.layout_answer_column).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.layout_answer_flat).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(ansTextView[index]).apply {
                        text = "${alphabetIndexer[index]} ${item.answer_1}"
                        // For true/false questions, only the first row can turn teal, and only
                        // when the correct answer is true; a correct answer of false highlights no
                        // row.
                        if (ansKeys.correct_ans[0].equals("true", ignoreCase = true) && index==0) setTextColor(resources.getColor(R.color.teal_500))
                        else setTextColor(Color.BLACK)
                    }
                }
                else if (ansKeys.qtype == "5" || ansKeys.qtype == "6"){

                    itemView.findViewById<LinearLayout>(R.id.layout_answer_column).visibility = View.VISIBLE
                    itemView.findViewById<LinearLayout>(R.id.layout_answer_flat).visibility = View.GONE

                    // Matching-type options fill both columns, with the same letter prefixing
                    // column A and column B, and no row is highlighted.
                    itemView.findViewById<TextView>(columnTextView[index].first).apply {
                        text = "${alphabetIndexer[index]}-> ${item.answer_1}"
                    }

                    itemView.findViewById<TextView>(columnTextView[index].second).apply {
                        text = "${alphabetIndexer[index]}-> ${item.answer_2}"
                    }
                }
                else{

                    itemView.findViewById<LinearLayout>(R.id.layout_answer_column).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.layout_answer_flat).visibility = View.VISIBLE

                    itemView.findViewById<TextView>(ansTextView[index]).apply {
                        text = "${alphabetIndexer[index]} ${item.answer_1}"
                        // The first correct answer is a 1-based option number, so "3" turns the
                        // third row (index 2) teal; all other rows are set back to black.
                        if (ansKeys.correct_ans[0].toInt()==index+1) setTextColor(resources.getColor(R.color.teal_500))
                        else setTextColor(Color.BLACK)
                    }
                }
                // Each option's own images go to the image list in the same slot.
                itemView.findViewById<RecyclerView>(imageRecyclerView[index]).adapter = QuestionImageAdapter(arrayListOf<String>().apply {
                    item.answerImageList.forEach{
                        add("http://$it")
                    }
                })
            }
            itemView.findViewById<TextView>(R.id.tv_answer_key_solution).text = ansKeys.solution
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return Item(LayoutInflater.from(parent.context).inflate(R.layout.adapter_answer_key,parent,false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Catches failures such as a non-numeric answer, an out-of-range letter index or more than
        // four options, so one bad entry does not crash the list.
        try {
            (holder as Item).bindView(ansList[position])
        }
        catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun getItemCount(): Int = ansList.size


    fun setOnItemTapListener(listener: OnItemTapListener){
        this.onItemTapListener = listener
    }


    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Each position has its own view type, so holders are never shared between cards.
        return position
    }

    interface OnItemTapListener{
        fun onTap()
    }
}
