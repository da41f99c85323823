/*
 * Shows classmates in a RecyclerView, one row per ClassmateModelNew with a photo, name, roll
 * number, class and section. onCreateViewHolder inflates the same row layout for every position,
 * and onBindViewHolder passes the model at that position to Item.bindData, which fills the views.
 * The photo address is serverPath and the model's imgURL joined as plain strings, with no
 * separator added.
 */
package com.jalrinix.schoolapp.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.mikhaellopez.circularimageview.CircularImageView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.ClassmateModelNew
import com.jalrinix.schoolapp.utils.isDisplayableString

@Suppress("JoinDeclarationAndAssignment")
class ClassmateAdapter(private val list: List<ClassmateModelNew>, private val serverPath: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var onItemTapListener: OnItemTapListener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View
        view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_classmate, parent, false)
        return Item(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any exception while binding, such as a failed cast or a position outside the list, is
        // printed and swallowed, so the row keeps whatever its views last showed.
        try {
            (holder as Item).bindData(list[position])
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun setOnItemTapListener(listener: OnItemTapListener) {
        this.onItemTapListener = listener
    }

    /**
     * Ids are positions, so they identify slots in the list rather than particular classmates.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position is its own view type, so RecyclerView only reuses a holder for the same
     * position, even though every row uses one layout.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    interface OnItemTapListener {
        fun onTap()
    }

    private inner class Item internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindData(model: ClassmateModelNew) {
            // If the image fails to load, the default student icon is shown in its place.
            Glide.with(itemView.context).load(serverPath + model.imgURL)
                    .error(R.drawable.ic_student_60dp)
                    .into(itemView.findViewById(R.id.img) as CircularImageView)
            (itemView.findViewById(R.id.tv_student_name) as TextView).text = model.name
            (itemView.findViewById(R.id.tv_roll) as TextView).text = ("Roll No.- "
                    + isDisplayableString(model.rollNo))
            (itemView.findViewById(R.id.tv_cls) as TextView).text = ("Class- "
                    + isDisplayableString(model.className))
            (itemView.findViewById(R.id.tv_section) as TextView).text = ("Section- "
                    + isDisplayableString(model.section))
        }
    }
}
