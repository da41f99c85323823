/*
 * Supplies a RecyclerView with a fixed set of eighteen admin dashboard options, each pairing an
 * icon, a label and a target activity class. The adapter inflates a grid or list row layout
 * depending on viewMode. It binds each GridModel into a single TextView, with the icon above the
 * text in grid mode or to its left in list mode. Taps go to a listener registered through
 * setOnItemTapListener, and until one is set they are ignored because the calls are null-safe. A
 * tapped option with a handler class reports that class, otherwise its flag.
 */
package com.jalrinix.schoolapp.admin_module.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.admin_module.ActivityAttendanceReportSelector
import com.jalrinix.schoolapp.admin_module.ActivityBusDetail
import com.jalrinix.schoolapp.admin_module.ActivityCancelStudent
import com.jalrinix.schoolapp.admin_module.ActivityChangePasswordAdmin
import com.jalrinix.schoolapp.admin_module.ActivityDues
import com.jalrinix.schoolapp.admin_module.ActivityEnquiryDetail
import com.jalrinix.schoolapp.admin_module.ActivityExpenseSheet
import com.jalrinix.schoolapp.admin_module.ActivityFeeCollection
import com.jalrinix.schoolapp.admin_module.ActivityHostelDetail
import com.jalrinix.schoolapp.admin_module.ActivityImageGalleryAdmin
import com.jalrinix.schoolapp.admin_module.ActivityNewStudent
import com.jalrinix.schoolapp.admin_module.ActivityProfileAdmin
import com.jalrinix.schoolapp.admin_module.ActivityStudentCircular
import com.jalrinix.schoolapp.admin_module.ActivityStudentDetail
import com.jalrinix.schoolapp.admin_module.ActivityStudentPortal
import com.jalrinix.schoolapp.admin_module.ActivityTeacherPortal
import com.jalrinix.schoolapp.admin_module.ActivityViewSyllabus
import com.jalrinix.schoolapp.admin_module.ActivityViewTimetable

class DashboardOptionAdapterAdmin(
    private val viewMode: Int,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds at most one listener, null until setOnItemTapListener is called; each call replaces
     * the previous one.
     */
    private var onItemTapListener: OnItemTapListener? = null

    /**
     * Array order is display order, so position 0 shows My Profile and position 17 shows
     * Attendance Report; getItemCount returns this array's size, so adding an entry here is enough
     * for it to appear.
     */
    private val gridData = arrayOf(
        GridModel(R.drawable.ic_profile_20dp, "My Profile", ActivityProfileAdmin::class.java),
        GridModel(R.drawable.ic_circular_20dp, "Student Circular", ActivityStudentCircular::class.java),
        GridModel(R.drawable.ic_fees_20dp, "Fee Collection", ActivityFeeCollection::class.java),
        GridModel(R.drawable.ic_expense_sheet_20dp, "Expense Sheet", ActivityExpenseSheet::class.java),
        GridModel(R.drawable.ic_gallery_20dp, "Image Gallery", ActivityImageGalleryAdmin::class.java),
        GridModel(R.drawable.ic_student_20dp, "Student Portal", ActivityStudentPortal::class.java),
        GridModel(R.drawable.ic_teacher_20dp, "Teacher Portal", ActivityTeacherPortal::class.java),
        GridModel(R.drawable.ic_due_20dp, "Dues", ActivityDues::class.java),
        GridModel(R.drawable.ic_change_pass_20dp, "Change Password", ActivityChangePasswordAdmin::class.java),
        GridModel(R.drawable.ic_student_detail_20dp, "Student Detail", ActivityStudentDetail::class.java),
        GridModel(R.drawable.ic_enquiry_20dp, "Enquiry Detail", ActivityEnquiryDetail::class.java),
        GridModel(R.drawable.ic_bus_detail_20dp, "Bus Detail", ActivityBusDetail::class.java),
        GridModel(R.drawable.ic_hostel_detail_20dp, "Hostel Detail", ActivityHostelDetail::class.java),
        GridModel(R.drawable.ic_add_student_20dp, "New Student", ActivityNewStudent::class.java),
        GridModel(R.drawable.ic_cancel_student_20dp, "Cancel Student", ActivityCancelStudent::class.java),
        GridModel(R.drawable.ic_add_timetable_20dp, "Timetable", ActivityViewTimetable::class.java),
        GridModel(R.drawable.ic_add_syllabus_20dp, "Syllabus", ActivityViewSyllabus::class.java),
        GridModel(R.drawable.ic_attendance_20dp, "Attendance Report", ActivityAttendanceReportSelector::class.java),
    )

    /**
     * onTap receives the activity class of an option that has one, while onTapCustomOption
     * receives optionFlag for options whose handlerClass is null, leaving the action to the
     * listener.
     */
    interface OnItemTapListener {
        fun onTap(target: Class<*>)
        fun onTapCustomOption(flag: Int)
    }

    // viewMode 2 shows the options as a list, any other value as a grid
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Both branches build the same Item holder and only the layout differs, so each layout
        // must contain the TextView id its bind method looks up: text_item for grid,
        // text_item_list for list.
        val item = if (viewMode != 2) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_dashboard_grid, parent, false)
            Item(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_dashboard_list, parent, false)
            Item(view)
        }
        return item
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates Item, and the same viewMode
        // test picks the bind method; viewMode is a val, so a grid holder is never bound with the
        // list ids.
        if (viewMode != 2) (holder as Item).bindViewToGrid(gridData[position])
        else (holder as Item).bindViewToList(gridData[position])
    }

    override fun getItemCount(): Int {
        return gridData.size
    }

    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The click listener is set again on every bind, so a recycled view always reports the
         * option it currently shows rather than one it showed earlier.
         */
        fun bindViewToGrid(model: GridModel) {
            itemView.findViewById<TextView>(R.id.text_item).text = model.name
            // Passing the drawable id in the top slot puts the icon above the label; zeros leave
            // the other three sides without a drawable.
            itemView.findViewById<TextView>(R.id.text_item).setCompoundDrawablesWithIntrinsicBounds(0, model.image, 0, 0)
            itemView.setOnClickListener {
                if (model.handlerClass != null) onItemTapListener?.onTap(model.handlerClass)
                else onItemTapListener?.onTapCustomOption(model.optionFlag)
            }
        }

        fun bindViewToList(model: GridModel) {
            itemView.findViewById<TextView>(R.id.text_item_list).text = model.name
            // Here the drawable id goes in the left slot, placing the icon beside the label in
            // list rows.
            itemView.findViewById<TextView>(R.id.text_item_list).setCompoundDrawablesWithIntrinsicBounds(model.image, 0, 0, 0)
            itemView.setOnClickListener {
                if (model.handlerClass != null) onItemTapListener?.onTap(model.handlerClass)
                else onItemTapListener?.onTapCustomOption(model.optionFlag)
            }
        }

    }

    /**
     * optionFlag defaults to 0, so entries that name a handler class need not set it.
     */
    data class  GridModel(val image: Int,
                          val name: String,
                          val handlerClass: Class<*>?,
                          val optionFlag: Int = 0)

    /**
     * Must be called before the user taps an item, or those taps have no effect.
     */
    fun setOnItemTapListener(listener: OnItemTapListener) {
        this.onItemTapListener = listener
    }


}
