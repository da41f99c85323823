package com.jalrinix.schoolapp.online_study.adapter.recycler

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.utils.appDebug
import kotlinx.android.synthetic.main.adapter_online_study_question_list.view.*

class QuestionListAdapter(private val items: MutableList<Int>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Set through setOnItemTapListener; while null, taps on an item do nothing.
    private var onItemTapListener: OnItemTapListener? = null
    // Items at positions above this index are drawn white with black text, overriding any status
    // or selection colour.
    private var maxPositionList: Int = 0
    // The item at this position is drawn blue, overriding its answered or skipped colour.
    private var currentSelection: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val i =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_online_study_question_list, parent, false)
        return Item(
            i
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as Item).bindView(items[position])
    }


    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    // Each position gets its own view type, so holders are never reused across positions.
    override fun getItemViewType(position: Int): Int {
        return position
    }

    fun setOnItemTapListener(listener: OnItemTapListener) {
        this.onItemTapListener = listener
    }

    fun changeSelection(position: Int, prevStatus: Int) {

    }

    // Clears and refills the list this adapter was constructed with, so the caller's list changes
    // too.
    fun updateAdapter(newList: List<Int>, maxPosition: Int, currentPointer: Int) {
        this.items.clear()
        this.items.addAll(newList)
        this.notifyDataSetChanged()
        appDebug("update_list->$newList")
        // These two are stored after notifyDataSetChanged, which relies on binding happening later
        // in a layout pass rather than inside the notify call.
        this.maxPositionList = maxPosition
        this.currentSelection = currentPointer
    }


    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * @param statusFlag holds the status of current question , either question is answered or skipped
         */
        fun bindView(statusFlag: Int) {
            // Question numbers are one-based: position 0 shows "1".
            itemView.tv_question_number.text = (adapterPosition + 1).toString()

            // Any flag other than ANSWERED or SKIPPED, including SELECTED, leaves the background
            // untouched.
            when (statusFlag) {
                ANSWERED -> {

                    itemView.tv_question_number.setBackgroundResource(R.drawable.dot_green)
                    itemView.tv_question_number.setTextColor(Color.WHITE)
                }
                SKIPPED -> {
                    itemView.tv_question_number.setBackgroundResource(R.drawable.dot_red)
                    itemView.tv_question_number.setTextColor(Color.WHITE)
                }
            }
            itemView.setOnClickListener {

                onItemTapListener?.onTap(adapterPosition)
            }

           // Checked after the status colours so the current question shows blue even when
           // answered or skipped.
           if (adapterPosition == currentSelection) {
                itemView.tv_question_number.setBackgroundResource(R.drawable.dot_blue)
                itemView.tv_question_number.setTextColor(Color.WHITE)
            }

            // Checked last, so a position past maxPositionList is white even when it is the
            // current selection.
            if (adapterPosition > maxPositionList) {
                itemView.tv_question_number.setBackgroundResource(R.drawable.dot_white)
                itemView.tv_question_number.setTextColor(Color.BLACK)
            }
        }
    }

    interface OnItemTapListener {
        fun onTap(adapterPosition: Int)
    }

   companion object {
        const val SELECTED = 1
        const val ANSWERED = 2
        const val SKIPPED = 3
    }

}
