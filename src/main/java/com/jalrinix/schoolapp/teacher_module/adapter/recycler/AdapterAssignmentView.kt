/*
 * Binds a mutable list of assignment records to teacher rows, each showing a serial number and the
 * record's class, subject, sub-subject, chapter and creator. Row buttons get the supplied color
 * when a view is inflated, and taps on delete, add more and edit pass an action code and the
 * record to the tap callback. New data goes through updateList, which refills the same list and
 * redraws every row.
 */
package com.jalrinix.schoolapp.teacher_module.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.AssignmentModel

class AdapterAssignmentView(private val list:MutableList<AssignmentModel>,private val appColor: Int,private val tap:(Int,AssignmentModel)->Unit):RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class Item (itemView:View):RecyclerView.ViewHolder(itemView){
        fun bindView(assignmentModel: AssignmentModel){
            // The serial number is the holder's position plus one at bind time, so the row at
            // position 0 shows 1.
            itemView.findViewById<TextView>(R.id.tv_serial_number).text=(adapterPosition+1).toString()
            itemView.findViewById<TextView>(R.id.tv_paper_class).text=assignmentModel.className
            itemView.findViewById<TextView>(R.id.tv_paper_subject).text=assignmentModel.parent_subject_name
            itemView.findViewById<TextView>(R.id.tv_paper_sub_subject).text=assignmentModel.sub_subject_name
            itemView.findViewById<TextView>(R.id.tv_paper_chapter).text=assignmentModel.chapter_name
            itemView.findViewById<TextView>(R.id.tv_paper_creator).text=assignmentModel.added_by_name

            // action codes passed to tap: 1 delete, 2 add more, 3 edit
            itemView.findViewById<ImageButton>(R.id.ib_delete_paper).setOnClickListener {
                tap(1,assignmentModel)
            }

            itemView.findViewById<TextView>(R.id.tv_paper_add_more).setOnClickListener {
                tap(2,assignmentModel)
            }
            itemView.findViewById<TextView>(R.id.tv_paper_edit).setOnClickListener {
                tap(3,assignmentModel)
            }


        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view=LayoutInflater.from(parent.context).inflate(R.layout.adapter_teacher_assignment,parent,false)
        // Coloring is done once per inflated view rather than on every bind, since appColor is
        // fixed for the adapter's whole life.
        view.findViewById<TextView>(R.id.bt_exam_action).setBackgroundColor(appColor)
        view.findViewById<TextView>(R.id.tv_paper_add_more).setBackgroundColor(appColor)
        view.findViewById<TextView>(R.id.tv_paper_edit).setBackgroundColor(appColor)


        return Item(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as Item).bindView(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun updateList(newList:List<AssignmentModel>){
        // This clears and refills the very list object passed to the constructor, so any other
        // holder of that reference sees the new contents; notifyDataSetChanged then rebinds every
        // row.
        list.clear()

        list.addAll(newList)
        notifyDataSetChanged()
    }


    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Returning the position makes each row its own view type, so a holder is only reused for
        // the same position.
        return position
    }
}
