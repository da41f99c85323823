/*
 * Renders a day-by-day calendar from CalendarModelStudent items and overlays entries from dateMap,
 * which is keyed by the model's fullDate. Each day shows the date, a short month-year label and a
 * remark, and a dateMap entry's remark replaces the model's own. Holidays from the map and Sundays
 * get a red background, and Sunday rows prefix their remark with "Sunday".
 */
package com.jalrinix.schoolapp.adapter.recycler

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.CalendarModelStudent
import com.jalrinix.schoolapp.online_study.contract.StudentNewCalendarModel
import java.util.HashMap
import java.util.Locale

class CalendarAdapterNewStudent(private val dataList: List<CalendarModelStudent>, val dateMap: HashMap<String,StudentNewCalendarModel> ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var onItemTapListener: OnItemTapListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return Item(
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_calendar_new_student, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as Item).bindView(dataList[position])
    }

    override fun getItemCount() = dataList.size

    override fun getItemId(position: Int) = position.toLong()

    /**
     * Because each position has its own view type, the red background and the visible month
     * header, which are set but never reset, cannot carry over to another day's row.
     */
    override fun getItemViewType(position: Int) = position


    fun setOnItemTapListener(listener: OnItemTapListener) {
        this.onItemTapListener = listener
    }

    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindView(model: CalendarModelStudent) {
            itemView.apply {
                findViewById<TextView>(R.id.circular_date).text = model.date
                // months needs at least three characters or substring throws; "March" becomes
                // "MAR" followed by the year, and Locale.ROOT keeps the uppercasing independent of
                // the device locale.
                findViewById<TextView>(R.id.month_year).text = "${model.months.substring(0,3).uppercase(Locale.ROOT)} ${model.year}"
                if(dateMap.containsKey(model.fullDate)){
                    val item = dateMap[model.fullDate]!!
                    findViewById<TextView>(R.id.tv_txt_name_cal).text = item.remark

                    // Only the exact type string "holiday" turns the row red; other map entries
                    // change just the remark.
                    if(item.type == "holiday"){
                        findViewById<LinearLayout>(R.id.ll_host_cal_new).setBackgroundColor(Color.RED)

                    }
                }else{
                    findViewById<TextView>(R.id.tv_txt_name_cal).text = model.remark
                }
                if(model.isHeader){
                    findViewById<TextView>(R.id.tv_month_header).apply {
                        visibility = View.VISIBLE
                        text = model.months
                    }
                }

               // This check runs after the remark is set, so on Sundays it overwrites it: a map
               // remark "Exam" becomes "Sunday: Exam", and without an entry the text is just
               // "Sunday".
               if(model.isSunday){
                   findViewById<LinearLayout>(R.id.ll_host_cal_new).setBackgroundColor(Color.RED)
                   if(dateMap.containsKey(model.fullDate)){
                       val item = dateMap[model.fullDate]!!
                       findViewById<TextView>(R.id.tv_txt_name_cal).text = "Sunday: ${item.remark}"
                   }else{
                       findViewById<TextView>(R.id.tv_txt_name_cal).text = "Sunday"
                   }
                }

            }
        }
    }

    interface OnItemTapListener {
        fun onTap()
    }
}
