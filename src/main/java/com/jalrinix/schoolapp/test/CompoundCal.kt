/*
 * Renders a month calendar as a seven-column grid of date cells, with a header showing the
 * previous, current and next month names. currentDate is the single piece of state that says which
 * month is shown. The arrow handlers move it by one month, within minDate and maxDate when those
 * are set, and then rebuild the cell list. makeCalendar creates the CalAdapter on its first call
 * during construction and only refreshes it after that, so events and cell clicks always go
 * through that one adapter.
 */
package com.jalrinix.schoolapp.test

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.utils.showShortToast
import java.util.Calendar
import java.util.Date

class CompoundCal : LinearLayout {
    /**
     * Starts at the current instant; only its month and year decide what is drawn, and navigation
     * shifts it one month at a time.
     */
    private val currentDate = Calendar.getInstance()
    private var maxDate: Date? = null
    private var minDate: Date? = null
    /**
     * Indexed directly by Calendar.MONTH, which runs from 0 for January to 11.
     */
    private val MONTHS_ARRAY = arrayOf(
        "Jan",
        "Feb",
        "Mar",
        "Apr",
        "May",
        "Jun",
        "Jul",
        "Aug",
        "Sep",
        "Oct",
        "Nov",
        "Dec"
    )
    private val WEEKDAY_NAMES = arrayOf("Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat")
    private var onDateClickListener: CompoundCal.OnDateClickListener? = null
    private var isBackDateDisabled = false
    private var isSundayHighlighted = false
    private var hideDateOutsideMonth = false
    private var hideMonthHeader = false
    private var sundayColor = 0
    private var sundayTextColor = 0
    private var borderColor = 0
    private var dateTextColor = 0
    private var backgroundShape = 0
    /**
     * Stays null until makeCalendar runs with funType 0, which happens once, inside initView.
     */
    private var adapter: CalAdapter? = null


    constructor(ctx: Context) : super(ctx) {
        initView()
    }

    /**
     * Only this constructor reads the styleable attributes, so a view built through the other two
     * constructors uses the default flags and colours.
     */
    constructor(ctx: Context, attr: AttributeSet) : super(ctx, attr) {
        // The indices 0 to 8 below are positions in the CompoundCal styleable array, so they must
        // follow the order of its attributes.
        val attrTyped = ctx.obtainStyledAttributes(attr, R.styleable.CompoundCal)
        isBackDateDisabled = attrTyped.getBoolean(3, false)
        isSundayHighlighted = attrTyped.getBoolean(6, false)
        hideDateOutsideMonth =
            attrTyped.getBoolean(4, false)
        hideMonthHeader = attrTyped.getBoolean(5, false)
        sundayColor = attrTyped.getColor(7, Color.CYAN)
        sundayTextColor = attrTyped.getColor(8, Color.BLACK)
        borderColor = attrTyped.getColor(1, Color.BLUE)
        dateTextColor = attrTyped.getColor(2, Color.BLACK)
        backgroundShape = attrTyped.getInt(0, 1)
        attrTyped.recycle()
        // Runs after the attributes are read because initView checks hideMonthHeader and
        // makeCalendar copies every flag and colour into the adapter's DataModel.
        initView()

    }

    constructor(ctx: Context, attr: AttributeSet, defStyle: Int) : super(ctx, attr, defStyle) {
        initView()
    }


    private fun initView() {
        View.inflate(context, R.layout.a_calendar_view, this)
        // One column per weekday, matching the seven cells added for each week row.
        findViewById<RecyclerView>(R.id.calendar_grid).layoutManager =
            GridLayoutManager(context, 7)

        // With the header hidden no arrow listeners are attached, so the month changes only
        // through gotoNextMonth or gotoPrevMonth called from code.
        if (hideMonthHeader) findViewById<LinearLayout>(R.id.month_header_host).visibility =
            View.GONE
        else {
            findViewById<ImageView>(R.id.next_im).setOnClickListener { gotoNextMonth() }
            findViewById<ImageView>(R.id.prev_im).setOnClickListener { gotoPrevMonth() }
        }


        makeCalendar()
    }

    public fun gotoPrevMonth() {
        // Works on a clone so currentDate moves only after the bound check passes.
        var tempCal = currentDate.clone() as Calendar
        tempCal.add(Calendar.MONTH, -1)
        if (minDate == null) {
            currentDate.add(Calendar.MONTH, -1)
            makeCalendar(1)
        } else {
            // The month is allowed only when minDate lies strictly before the last instant of the
            // previous month; otherwise it is refused with a toast.
            tempCal.set(Calendar.DAY_OF_MONTH, tempCal.getActualMaximum(Calendar.DAY_OF_MONTH))
            tempCal.set(Calendar.HOUR_OF_DAY, 23)
            tempCal.set(Calendar.MINUTE, 59)
            tempCal.set(Calendar.SECOND, 59)
            tempCal.set(Calendar.MILLISECOND, 999)
            minDate?.before(tempCal.time)?.let {
                if (it) {
                    currentDate.add(Calendar.MONTH, -1)
                    makeCalendar(1)
                } else showShortToast(context, "fall short")
            }
        }

    }

    /**
     * Compares maxDate with the same instant one month ahead. For example, from 15 Mar 10:00 the
     * test instant is 15 Apr 10:00: a maxDate of 20 Apr allows the move, and a maxDate of 10 Apr
     * refuses it with a toast.
     */
    public fun gotoNextMonth() {
        var tempCal = currentDate.clone() as Calendar
        tempCal.add(Calendar.MONTH, 1)
        if (maxDate == null) {
            currentDate.add(Calendar.MONTH, 1)
            makeCalendar(2)
        } else {
            maxDate?.after(tempCal.time)?.let {
                if (it) {
                    currentDate.add(Calendar.MONTH, 1)
                    makeCalendar(2)
                } else showShortToast(context, "EXCEED")
            }
        }

    }

    /**
     * Only stores the bound; nothing is redrawn and the month already on screen is not checked
     * against it.
     */
    public fun setMaxDate(maxDateParam: Date) {
        maxDate = maxDateParam
    }

    public fun setMinDate(minDateParam: Date) {
        minDate = minDateParam
    }

    public fun setOnDateClickListener(listener: CompoundCal.OnDateClickListener) {
        onDateClickListener = listener
    }

    /**
     * The adapter exists once construction has finished, so this call reaches the adapter from
     * then on.
     */
    public fun setEvent(makeEvent: LinkedHashMap<String, EventModel>) {
        adapter?.assignEvent(makeEvent)
    }

    private fun makeCalendar(funType: Int = 0) {
        val copyCurrentDate = currentDate.clone() as Calendar
        // A Sunday-first week with a one-day minimum counts a partial first week, so the largest
        // WEEK_OF_MONTH is the number of grid rows. A 31-day month starting on Saturday gives 1 +
        // 5 = 6 rows, so 42 cells.
        copyCurrentDate.firstDayOfWeek = Calendar.SUNDAY
        copyCurrentDate.minimalDaysInFirstWeek = 1
        val maxCell: Int = copyCurrentDate.getActualMaximum(Calendar.WEEK_OF_MONTH) * 7

        val currentMonth: Int = copyCurrentDate.get(Calendar.MONTH)
        val headerDate: String = MONTHS_ARRAY[currentMonth] + " " + copyCurrentDate.get(Calendar.YEAR)


        // Calendar.add carries across year ends, so a January view labels its neighbours Dec and
        // Feb.
        val subDate = currentDate.clone() as Calendar
        val addDate = currentDate.clone() as Calendar
        subDate.add(Calendar.MONTH, -1)
        addDate.add(Calendar.MONTH, 1)

        val rs1 = MONTHS_ARRAY[subDate.get(Calendar.MONTH)]
        val rs2 = headerDate
        val rs3 = MONTHS_ARRAY[addDate.get(Calendar.MONTH)]

        updatedHeaderText(rs1, rs2, rs3)

        val monthCalendar = copyCurrentDate
        val arrayList: ArrayList<Date> = ArrayList()
        monthCalendar.set(Calendar.DAY_OF_MONTH, 1)
        // DAY_OF_WEEK is 1 for Sunday, so the offset runs from 0 to 6. If the 1st falls on a
        // Wednesday (4), the start moves back 3 days to the Sunday before it.
        val firstDayOfMonth = monthCalendar[Calendar.DAY_OF_WEEK] - 1
        monthCalendar.add(Calendar.DAY_OF_MONTH, -firstDayOfMonth)
        // Fills consecutive days from that Sunday, so the grid also includes leading days of the
        // previous month and trailing days of the next month.
        while (arrayList.size < maxCell) {
            arrayList.add(monthCalendar.time)
            monthCalendar.add(Calendar.DAY_OF_MONTH, 1)
        }
        // Only 0 builds a new adapter; the values 1 and 2 passed by the navigation methods both
        // take the update branch.
        if (funType == 0) {
            adapter = CalAdapter(
                arrayList, currentMonth,
                DataModel(
                    isBackDateDisabled,
                    isSundayHighlighted,
                    hideDateOutsideMonth,
                    hideMonthHeader,
                    sundayColor,
                    sundayTextColor,
                    borderColor,
                    dateTextColor,
                    backgroundShape
                )
            )
            // The outer listener is read at click time, so a listener set after construction still
            // receives the clicks.
            adapter?.setOnDateClickListener(object : CalAdapter.OnItemClickListener {
                override fun onItemClicked(date: Date) {
                    onDateClickListener?.onDateClicked(date)
                }
            })
            findViewById<RecyclerView>(R.id.calendar_grid).adapter = adapter
        } else {
            adapter?.updateList(arrayList, currentMonth)
            findViewById<RecyclerView>(R.id.calendar_grid).scheduleLayoutAnimation()
        }

    }

    /**
     * Expects exactly three strings, in the order previous month, current header, next month.
     */
    private fun updatedHeaderText(vararg headerText: String) {
        findViewById<TextView>(R.id.prev_month_txt).text = headerText[0]
        findViewById<TextView>(R.id.current_header).text = headerText[1]
        findViewById<TextView>(R.id.next_month_txt).text = headerText[2]
    }

    interface OnDateClickListener {
        fun onDateClicked(date: Date)
    }
}
