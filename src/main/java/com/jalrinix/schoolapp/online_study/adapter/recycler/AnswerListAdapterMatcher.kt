/*
 * Shows a matching question as rows with two text columns and up to five numbered radio buttons;
 * the checked button number pairs a row with an option. ansMap supplies earlier choices keyed by
 * 1-based row number. Each binding restores that choice, then attaches listeners that report every
 * check as status 2 and every uncheck as status 3 to the OnItemTapListener. A clear button empties
 * the row's radio group, which leads to an uncheck report. Rows and buttons are both reported by
 * 1-based number.
 */
package com.jalrinix.schoolapp.online_study.adapter.recycler

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.online_study.contract.M_options
import com.jalrinix.schoolapp.online_study.contract.Options
import com.jalrinix.schoolapp.utils.alphabetIndexer

class AnswerListAdapterMatcher(
    val objPaperList: List<Options>,
    val mOtp: MutableList<M_options>,
    val questionNumber: Int,
    val que: String,
    val questionType: Int,
    val ansMap: HashMap<Int, Int>

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var onItemTapListener: OnItemTapListener? = null
    /**
     * Only five buttons exist, so at most five are made visible however many rows there are.
     */
    private val radioButtons = arrayOf(
        R.id.rb_match_1,
        R.id.rb_match_2,
        R.id.rb_match_3,
        R.id.rb_match_4,
        R.id.rb_match_5
    )
    var flagPos = -1
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.adapter_online_study_answer_matcher_new,
            parent, false
        )
        /** radio btn visibility*/
        for (i in 0 until minOf(objPaperList.size, radioButtons.size)) {
            view.findViewById<RadioButton>(radioButtons[i]).visibility = View.VISIBLE
        }


        return Item(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as Item).apply {


            itemView.findViewById<TextView>(R.id.tv_colo_1).text =
                objPaperList[position].answer_1
            itemView.findViewById<TextView>(R.id.tv_colo_2).text =
                objPaperList[position].answer_2


            // ansMap keys are 1-based row numbers and its values are 1-based button numbers. For
            // position 2 the key is 3, and a stored value of 2 checks rb_match_2 at array index 1.
            val ans = position + 1
            if (ansMap.containsKey(ans)) {
                val selected = ansMap[ans]
                itemView.findViewById<RadioButton>(radioButtons[(selected!! - 1)]).isChecked =
                    true
            }
            // Listeners are attached after the saved choice is restored, so a first bind does not
            // report the restored check as a new selection.
            for ((radioIndex, i) in radioButtons.withIndex()) {
                // radioIndex + 1 is the button number that is sent. Status 2 means this button
                // became checked, and 3 means it lost its check.
                itemView.findViewById<RadioButton>(i).setOnCheckedChangeListener { buttonView, isChecked ->
                    if (isChecked) {
                        onItemTapListener?.onTap(
                            position + 1,
                            que,
                            questionType,
                            questionNumber,
                            radioIndex + 1,
                            2
                        )
                    } else {
                        onItemTapListener?.onTap(
                            position + 1,
                            que,
                            questionType,
                            questionNumber,
                            radioIndex + 1,
                            3
                        )
                    }

                }
            }
            // Clears only when a button is checked; clearCheck then unchecks it, and that button's
            // listener reports status 3.
            itemView.findViewById<TextView>(R.id.bt_clear_radio).setOnClickListener {
                if (itemView.findViewById<RadioGroup>(R.id.rg_option).checkedRadioButtonId != -1)
                    itemView.findViewById<RadioGroup>(R.id.rg_option).clearCheck()
            }
        }
    }

    override fun getItemCount(): Int {
        return objPaperList.size

    }

    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindView(position: Options) {
            itemView.findViewById<TextView>(R.id.tv_alphabet_index).text =
                alphabetIndexer[adapterPosition]
            if (adapterPosition == flagPos)
                itemView.setBackgroundResource(R.drawable.test_answer_bg)
            else
                itemView.setBackgroundColor(Color.WHITE)
            itemView.findViewById<LinearLayout>(R.id.tv_answer_host).setOnClickListener {
                flagPos = adapterPosition
                notifyDataSetChanged()
            }
        }
    }

    fun setOnItemTapListener(listener: OnItemTapListener) {
        this.onItemTapListener = listener
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * One view type per position, so a holder is only reused for the row it was created for.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Unlike the single-choice listener, the answer arrives as a button number, and the first
     * argument is a 1-based row number rather than an adapter position.
     */
    interface OnItemTapListener {
        fun onTap(
            adapterPosition: Int,
            que: String,
            type: Int,
            questionNumber: Int,
            ansAlpha: Int,
            statusFlag: Int
        )

        fun onImageClick()
    }
}
