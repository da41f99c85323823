/*
 * Lists question papers as rows, each showing its counts, marks, time, level and
 * class/subject/chapter details. onCreateViewHolder inflates each row, tints its action views with
 * appColor and uses the three flags in triple to hide or show the add-more, edit and delete
 * controls. bindView fills the texts, colours them by paper type and sends clicks back through tap
 * with an action code. The caller receives that code and the clicked PaperModel and decides what
 * to do.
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

/**
 * The flags in triple are checked against 1, which hides a control: first is add-more, second is
 * edit, third is delete. Any other value shows it. tap gets 1 for delete, 2 for add-more and 3 for
 * edit.
 */
class TeacherPaperAdapter(private val list: List<PaperModel>, private val appColor: Int, private val triple: Triple<Int, Int, Int>, val tap: (Int, PaperModel)-> Unit):RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(parent.context)
        val view = inflate.inflate(R.layout.adapter_teacher_paper,parent,false)
        // Tint and visibility are set once when the view is created, not in bindView, because they
        // depend only on constructor values. For example, Triple(1, 0, 0) hides only add-more on
        // every row.
        view.findViewById<TextView>(R.id.bt_exam_action).setBackgroundColor(appColor)
        view.findViewById<TextView>(R.id.tv_paper_add_more).setBackgroundColor(appColor)
         view.findViewById<TextView>(R.id.tv_paper_edit).setBackgroundColor(appColor)
         view.findViewById<TextView>(R.id.tv_paper_add_more).visibility = if(triple.first != 1) View.VISIBLE else View.GONE
        view.findViewById<TextView>(R.id.tv_paper_edit).visibility = if(triple.second != 1) View.VISIBLE else View.GONE
        view.findViewById<ImageButton>(R.id.ib_delete_paper).visibility = if(triple.third == 1) View.GONE else View.VISIBLE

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
                // The serial is one-based, so the row at adapter position 0 shows "1".
                findViewById<TextView>(R.id.tv_serial_number).text = (adapterPosition + 1).toString()
                findViewById<TextView>(R.id.tv_total_question).text = paperModel.totalque
                findViewById<TextView>(R.id.tv_total_mark).text = paperModel.totalmarks
                // The time text is used as given, so a time of "30" shows as "30 Minute(s)".
                findViewById<TextView>(R.id.tv_time).text = paperModel.time + " Minute(s)"
                findViewById<TextView>(R.id.tv_level_name).text = paperModel.level
                findViewById<TextView>(R.id.tv_paper_desc).text = paperModel.description
                // Only an isExamAttempted of exactly 1 labels the button "View Result". Any other
                // value gives "Take Test".
                findViewById<TextView>(R.id.bt_exam_action).text = if (paperModel.isExamAttempted == 1) "View Result" else "Take Test"
                findViewById<TextView>(R.id.tv_paper_class).text = paperModel.className
                findViewById<TextView>(R.id.tv_paper_subject).text = paperModel.subjectName
                findViewById<TextView>(R.id.tv_paper_sub_subject).text = paperModel.subSubjectName
                findViewById<TextView>(R.id.tv_paper_chapter).text = paperModel.chapterName
                findViewById<TextView>(R.id.tv_paper_type).text = paperModel.paperType
                // The match is exact and case-sensitive. "Subjective" gets one fixed colour, and
                // every other type, including "subjective" or null, gets the other.
                val color = if(paperModel.paperType == "Subjective") "#009688" else "#f44336"
                val colorCode = Color.parseColor(color)

                findViewById<TextView>(R.id.tv_serial_number).setTextColor(colorCode)
                findViewById<TextView>(R.id.tv_total_question).setTextColor(colorCode)
                findViewById<TextView>(R.id.tv_total_mark).setTextColor(colorCode)
                findViewById<TextView>(R.id.tv_time).setTextColor(colorCode)
                findViewById<TextView>(R.id.tv_level_name).setTextColor(colorCode)
                findViewById<TextView>(R.id.tv_paper_desc).setTextColor(colorCode)
                findViewById<TextView>(R.id.tv_paper_class).setTextColor(colorCode)
                findViewById<TextView>(R.id.tv_paper_subject).setTextColor(colorCode)
                findViewById<TextView>(R.id.tv_paper_sub_subject).setTextColor(colorCode)
                findViewById<TextView>(R.id.tv_paper_chapter).setTextColor(colorCode)
                findViewById<TextView>(R.id.tv_paper_type).setTextColor(colorCode)


                // Listeners are set again on each bind, so they always capture the model currently
                // bound to this row.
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
     * Returning the position makes every row its own view type, so RecyclerView creates a separate
     * holder for each position instead of sharing holders between rows.
     */
    override fun getItemViewType(position: Int): Int = position
}
