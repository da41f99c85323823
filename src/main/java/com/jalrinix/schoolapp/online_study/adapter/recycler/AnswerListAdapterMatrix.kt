/*
 * Shows a matching-matrix question: each row gives the two texts of one Options item and a row of
 * radio buttons, one per column, with at most five columns. On bind, the choices already stored in
 * savedData are checked. Any change to a button rebinds every row and reports the 1-based row and
 * column to the listener, along with whether the button is now checked. Each row's clear button
 * empties its radio group. Set the listener with setOnItemTapListener before the user taps, or the
 * taps are not reported.
 */
package com.jalrinix.schoolapp.online_study.adapter.recycler

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton

import androidx.recyclerview.widget.RecyclerView

import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.online_study.contract.Options
import com.jalrinix.schoolapp.utils.alphabetIndexer
import kotlinx.android.synthetic.main.adapter_online_study_answer_matrix.view.*

class AnswerListAdapterMatrix(
    val objPaperList: List<Options>,
    val questionNumber: Int,
    val que: String,
    val questionType: Int,
    val savedData: HashMap<Int, out Set<Int>>

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var onItemTapListener: OnItemTapListener? = null
    private val radioButtonArr = arrayOf(
        R.id.rb_matrix_1, R.id.rb_matrix_2, R.id.rb_matrix_3, R.id.rb_matrix_4, R.id.rb_matrix_5
    )
    var flagPos = -1
    private val savedAns= mutableSetOf<Int>()


    // Returning the position gives each row its own view type, so RecyclerView only reuses a
    // holder at the same row.
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutView = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_online_study_answer_matrix, parent, false)
        // Shows one radio button per row in the list, so the column count equals the row count;
        // the layout holds five buttons, so no more than five columns are shown.
        val count = minOf(objPaperList.size, radioButtonArr.size)
        for(i in 0 until count) {
            val rb_matrix_item = layoutView.findViewById<RadioButton>(radioButtonArr[i])
            rb_matrix_item.visibility = View.VISIBLE
        }
        return Item(layoutView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as Item
        // savedData is keyed by 1-based row number and holds 1-based column numbers
        val pos1 = position+1
        holder.itemView.tv_colo_1.text = objPaperList[position].answer_1
        holder.itemView.tv_colo_2.text = objPaperList[position].answer_2

        if(savedData.containsKey(pos1)) {
            savedData[pos1]?.forEach {
                // A stored column number picks its button directly: savedData {2: {3}} checks the
                // third button in the second row. Stored columns must lie between 1 and 5, or the
                // array index is out of range.
                holder.itemView.findViewById<RadioButton>(radioButtonArr[it-1]).isChecked = true
            }
        }

        // Every button gets a listener, and this includes buttons hidden when there are fewer than
        // five rows.
        radioButtonArr.forEachIndexed{
                index, item ->
                holder.itemView.findViewById<RadioButton>(item).setOnCheckedChangeListener{
                         _, b ->
                    if(b){
                        savedAns.add(position)
                    } else {
                        savedAns.remove(position)
                    }
                    // This rebinds every row, which re-runs the savedData check above for all
                    // rows.
                    notifyDataSetChanged()
                    // Row and column are sent 1-based: tapping the fourth button in the first row
                    // sends row 1, column 4. The listener also fires with false when the radio
                    // group unchecks the button that was chosen before.
                    onItemTapListener?.onTap(position+1, que, questionType, questionNumber, index+1, b)
                }
            }

        holder.itemView.bt_clear_radio_matrix.setOnClickListener {
            // clearCheck unchecks the chosen button, which fires its listener above with false, so
            // the listener learns that the column was cleared.
            if (holder.itemView.rg_option_matrix.checkedRadioButtonId != -1)
                holder.itemView.rg_option_matrix.clearCheck()
        }


    }

    // The id is just the position, so it is only stable while the list keeps its order.
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemCount(): Int {
        return objPaperList.size
    }

    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindView(position: Options) {

            itemView.tv_alphabet_index.text = alphabetIndexer[adapterPosition]

            if (adapterPosition == flagPos)
                itemView.setBackgroundResource(R.drawable.test_answer_bg)
            else
                itemView.setBackgroundColor(Color.WHITE)


            itemView.tv_answer_host.setOnClickListener {

                flagPos = adapterPosition
                notifyDataSetChanged()
            }
        }
    }

    // onTap receives the 1-based row as adapterPosition and the 1-based column as ansAlpha.
    interface OnItemTapListener {
        fun onTap(
            adapterPosition: Int,
            que: String,
            type: Int,
            questionNumber: Int,
            ansAlpha: Int,
            isCheck: Boolean
        )
        fun onImageClick()
    }

    fun setOnItemTapListener(listener: OnItemTapListener) {
        onItemTapListener = listener
    }

}
