/*
 * Builds a month grid for a RecyclerView: seven weekday header cells come first, then one cell per
 * Date in the given list. Background drawables are set up once from DataModel when the adapter is
 * created. Each date bind then applies its styles in a fixed order: plain style, month and
 * back-date handling, Sunday highlight, and last any event colours, so an event overrides a
 * Sunday. Callers change the month with updateList, add events with assignEvent and receive taps
 * through setOnDateClickListener.
 */
package com.jalrinix.schoolapp.test

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@SuppressLint("NotifyDataSetChanged")
class CalAdapter(private val list : ArrayList<Date>,private var selectedMonth : Int,private val dataModel : DataModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Reused by every Item bind, which sets its time to the bound date before reading the day of
     * month and day of week.
     */
    private val calendar : Calendar = Calendar.getInstance()
    /**
     * Event styles keyed by strings from dateFormat; a date is styled only when its formatted key
     * is present.
     */
    private val event : LinkedHashMap<String,EventModel> = LinkedHashMap()
    /**
     * Header labels; their count of 7 also fixes how many leading positions are headers and the
     * offset into list.
     */
    private val arr = arrayOf("Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat")
    /**
     * A single instance shared by every date cell, so any change to it shows in all cells at once.
     */
    private val commonDrawable = GradientDrawable()
    private val sundayDrawable = GradientDrawable()
    private val eventDrawable = GradientDrawable()

    /**
     * Turns a bound date into its event key, so keys passed to assignEvent must follow the same
     * year-month-day pattern.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    init {
        // Shape 0 gives plain circles, 1 adds a 1 px border to ordinary days only, and 2 uses
        // rectangles with borders on ordinary and event days; any other value sets no shape or
        // stroke here.
        when(dataModel.backgroundShape){
            0 -> {
                commonDrawable.shape = GradientDrawable.OVAL
                sundayDrawable.shape = GradientDrawable.OVAL
                eventDrawable.shape = GradientDrawable.OVAL
            }
            1 -> {
                commonDrawable.shape = GradientDrawable.OVAL
                sundayDrawable.shape = GradientDrawable.OVAL
                eventDrawable.shape = GradientDrawable.OVAL
                commonDrawable.setStroke(1,dataModel.borderColor)
            }
            2 ->{
                commonDrawable.shape = GradientDrawable.RECTANGLE
                sundayDrawable.shape = GradientDrawable.RECTANGLE
                eventDrawable.shape = GradientDrawable.RECTANGLE
                eventDrawable.setStroke(1,dataModel.borderColor)
                commonDrawable.setStroke(1,dataModel.borderColor)
            }
        }
        // The event drawable gets no fill here because each event cell sets its own colour on a
        // copy.
        commonDrawable.setColor(Color.WHITE)
        sundayDrawable.setColor(dataModel.sundayFillColor)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : RecyclerView.ViewHolder {
        // viewType 0 comes from getItemViewType for positions 0 to 6.
        return if (viewType == 0){
            val view = LayoutInflater.from(parent.context).inflate(R.layout.a_cal_header,parent,false)
            Header(view)
        }else{
            val view = LayoutInflater.from(parent.context).inflate(R.layout.a_date_view_test,parent,false)
            // Every date cell starts with the shared common drawable. Sunday and event backgrounds
            // replace it during binding, and each bind restores it first.
            view.findViewById<TextView>(R.id.date_text).background = commonDrawable
            view.findViewById<TextView>(R.id.date_text).setTextColor(dataModel.dateTextColor)
            Item(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int){
        if (holder.itemViewType == 0) {
            (holder as Header).bindDataToView(arr[position])
        }else{
            // Any exception while binding is printed and swallowed, leaving the cell showing
            // whatever it held before.
            try {
                // the first 7 positions are the weekday headers
                (holder as? Item)?.bindDataToView(list[position - 7])
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    /**
     * Example: 42 dates give 49 rows, and the last row, position 48, shows list[41].
     */
    override fun getItemCount() = list.size+arr.size

    private var onItemClickListener: OnItemClickListener? = null
    interface OnItemClickListener {
        fun onItemClicked(date: Date)
    }

    fun setOnDateClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    /**
     * list is the constructor's ArrayList, refilled in place, so the caller's reference sees the
     * new dates too; month must use the same numbering as Date.month, where January is 0.
     */
    fun updateList(newList : ArrayList<Date>,month : Int) {
        selectedMonth = month
        list.clear()
        list.addAll(newList)
        notifyDataSetChanged()
    }

    /**
     * Merges into the existing map: a repeated key replaces its old style, and no key is removed
     * anywhere in this adapter.
     */
    fun assignEvent(makeEvent: LinkedHashMap<String, EventModel>) {
        event.putAll(makeEvent)
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Example: position 3 returns 0 (a header) and position 7 returns 1 (the first date).
        return if (position < 0 || 6 < position){
            1
        }else{
            0
        }
    }
    inner class Header(itemView : View) : RecyclerView.ViewHolder(itemView) {
        fun bindDataToView(tx: String) {
            (itemView as TextView).text = tx
        }
    }

    inner class Item(itemView : View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Because holders are reused, the cell is reset to the plain style before the month,
         * back-date, Sunday and event rules run, each later rule overriding the background set by
         * an earlier one.
         */
        fun bindDataToView(dateValue : Date){
            // Midnight at the start of today, so with back dates disabled only earlier days are
            // greyed.
            val date = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }.time
            calendar.time = dateValue
            val view = itemView.findViewById<TextView>(R.id.date_text)
            view.text = calendar.get(Calendar.DAY_OF_MONTH).toString()
            view.background = commonDrawable
            view.setTextColor(dataModel.dateTextColor)
            // For dates outside the selected month the click listener is cleared, so a recycled
            // cell does not fire for an earlier date.
            if (dateValue.month != selectedMonth){
                itemView.setOnClickListener(null)
                // Days outside the month are either hidden while keeping their grid slot, or left
                // visible but covered by disable_view.
                if (dataModel.hideDateOutsideMonth){
                    itemView.visibility = View.INVISIBLE
                }else{
                    itemView.findViewById<View>(R.id.disable_view).visibility = View.VISIBLE
                }
            }else {
                // Restores visibility in case this holder last showed a hidden day from another
                // month.
                if (itemView.visibility == View.INVISIBLE) itemView.visibility = View.VISIBLE
                itemView.setOnClickListener {
                    onItemClickListener?.onItemClicked(dateValue)
                }
                if (itemView.findViewById<View>(R.id.disable_view).visibility == View.VISIBLE)
                    itemView.findViewById<View>(R.id.disable_view).visibility = View.GONE
                // date is today's midnight, so only dates earlier than that are covered; a date at
                // or after midnight today stays enabled.
                if (dataModel.isBackDateDisabled && dateValue.before(date))
                    itemView.findViewById<View>(R.id.disable_view).visibility = View.VISIBLE
            }

            // The month check keeps a Sunday from the previous or next month unhighlighted.
            if (dataModel.isSundayHighlighted && calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY && selectedMonth == dateValue.month){
                itemView.findViewById<TextView>(R.id.date_text).background = sundayDrawable
                itemView.findViewById<TextView>(R.id.date_text).setTextColor(dataModel.sundayTextColor)
            }

            if (event.isNotEmpty()){
                // The key comes from the date's day in the default time zone, so the time of day
                // does not affect the lookup.
                val key = dateFormat.format(dateValue)
                if (event.containsKey(key)){
                    event[key]?.let {
                        // Each event cell gets its own copy of the event drawable, so fill colours
                        // do not carry over between cells.
                        val drawable = (eventDrawable.constantState?.newDrawable() ?: eventDrawable).mutate() as GradientDrawable
                        drawable.setColor(it.fillColor)
                        itemView.findViewById<TextView>(R.id.date_text).background = drawable
                        itemView.findViewById<TextView>(R.id.date_text).setTextColor(it.textColor)
                    }
                }
            }
        }
    }
}
