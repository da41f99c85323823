/*
 * Lists practice papers in a shorter row that shows only the serial number, class, subject,
 * sub-subject, chapter and type. onCreateViewHolder inflates the practice layout and tints the
 * add-more and edit views with appColor, and no controls are hidden. bindView fills and colours
 * the texts by paper type and passes clicks to tap with a code: 1 for delete, 2 for add-more and 3
 * for edit.
 */
package com.jalrinix.schoolapp.teacher_module.adapter.recycler

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.online_study.contract.PaperModel

class TeacherPracticeAdapter(private val list: List<PaperModel>, private val appColor: Int, val tap: (Int, PaperModel)-> Unit):RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(parent.context)
        val view = inflate.inflate(R.layout.adapter_teacher_practice_view,parent,false)
        // The tint is applied once at creation since it depends only on appColor. The delete
        // button is left with its layout styling.
        view.findViewById<TextView>(R.id.tv_paper_add_more).setBackgroundColor(appColor)
        view.findViewById<TextView>(R.id.tv_paper_edit).setBackgroundColor(appColor)
        return  Item(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
       // The cast holds because onCreateViewHolder only ever returns Item.
       val viewHolder = holder as Item
        viewHolder.bindView(list[position])
    }

    override fun getItemCount(): Int =
        list.size

    inner class Item(view:View):RecyclerView.ViewHolder(view){
        @SuppressLint("SetTextI18n")
        fun bindView(paperModel: PaperModel){
            with(itemView){
                // The serial is one-based, so position 2 shows "3".
                findViewById<TextView>(R.id.tv_serial_number).text = (adapterPosition + 1).toString()

                findViewById<TextView>(R.id.tv_paper_class).text = paperModel.className
                findViewById<TextView>(R.id.tv_paper_subject).text = paperModel.subjectName
                findViewById<TextView>(R.id.tv_paper_sub_subject).text = paperModel.subSubjectName
                findViewById<TextView>(R.id.tv_paper_chapter).text = paperModel.chapterName
                findViewById<TextView>(R.id.tv_paper_type).text = paperModel.paperType
                // The match is exact and case-sensitive. Only "Subjective" gets the first colour,
                // and any other type gets the second.
                val color = if(paperModel.paperType == "Subjective") "#009688" else "#f44336"
                val colorCode = Color.parseColor(color)

                findViewById<TextView>(R.id.tv_serial_number).setTextColor(colorCode)
                findViewById<TextView>(R.id.tv_paper_class).setTextColor(colorCode)
                findViewById<TextView>(R.id.tv_paper_subject).setTextColor(colorCode)
                findViewById<TextView>(R.id.tv_paper_sub_subject).setTextColor(colorCode)
                findViewById<TextView>(R.id.tv_paper_chapter).setTextColor(colorCode)
                findViewById<TextView>(R.id.tv_paper_type).setTextColor(colorCode)


                // The listeners are replaced on each bind so that tap receives the model now shown
                // in this row.
                findViewById<ImageButton>(R.id.ib_delete_paper).setOnClickListener {
                    tap.invoke(1, paperModel)
                }
                findViewById<TextView>(R.id.tv_paper_add_more).setOnClickListener {
                    tap.invoke(2, paperModel)
                }
                findViewById<TextView>(R.id.tv_paper_edit).setOnClickListener {
                    tap.invoke(3, paperModel)
                }
            }

        }
    }
    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Each position is reported as a distinct view type, so no holder is reused for a different
     * position.
     */
    override fun getItemViewType(position: Int): Int = position
}
