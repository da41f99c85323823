/*
 * Displays a day's timetable, one row per period, with teacher name, subject, period number and
 * teacher photo. A Glide request manager is taken from the parent's context when a holder is
 * created. Each bind uses it to load the photo from the model's URL, showing teacher_logo on
 * failure. A listener with onTap and onDelete callbacks can be stored through
 * setOnItemTapListener.
 */
package com.jalrinix.schoolapp.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.mikhaellopez.circularimageview.CircularImageView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.TimeTableDaywiseModel
import com.jalrinix.schoolapp.test.LiveClassStudentModel

class TimeableDaywiseAdapter(private val dataList: List<TimeTableDaywiseModel>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var onItemTapListener: OnItemTapListener? = null
    private var glideImageService: RequestManager? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Set before any bind, because RecyclerView creates a holder before binding it. The binder
        // still reaches it through safe calls.
        glideImageService = Glide.with(parent.context)
        return Item(LayoutInflater.from(parent.context).inflate(R.layout.adapter_timetable_daywise, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = holder as Item
        item.binder(dataList[position])
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    fun setOnItemTapListener(listener: OnItemTapListener) {
        this.onItemTapListener = listener
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position is its own view type, so a holder is rebound only at the position it was
     * created for.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    interface OnItemTapListener {
        fun onTap(id: LiveClassStudentModel)

        fun onDelete(id: Int)
    }

    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun binder(model: TimeTableDaywiseModel) {
            itemView.findViewById<TextView>(R.id.tv_tt_teacher_name).text=model.teacherName
            itemView.findViewById<TextView>(R.id.tv_tt_teacher_subject).text=model.subject
            itemView.findViewById<TextView>(R.id.tv_period_number).text=model.period

                // The model's photo value is passed to Glide as is, with no server prefix added.
                glideImageService?.load(model.teacherPhoto)
                ?.error(R.drawable.teacher_logo)
                ?.into(itemView.findViewById<CircularImageView>(R.id.civ_teacher_tt_img))
        }

    }
}
