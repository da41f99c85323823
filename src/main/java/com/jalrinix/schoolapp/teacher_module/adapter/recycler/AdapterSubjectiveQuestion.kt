/*
 * Shows each AddQuestionSubj in the given list as one row of a RecyclerView, inflating the same
 * row layout for every position. The adapter reads the caller's list directly, so the row count
 * follows that list's size. Each position is also its own stable id and view type.
 */
package com.jalrinix.schoolapp.teacher_module.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.AddQuestionSubj

import java.util.ArrayList

class AdapterSubjectiveQuestion(private val list: ArrayList<AddQuestionSubj>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return Item(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_subjective_question_view, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as Item).bindData(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position gets its own view type, so a holder built for one row is only ever recycled
     * for that same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindData(model: AddQuestionSubj) {

        }
    }
}
