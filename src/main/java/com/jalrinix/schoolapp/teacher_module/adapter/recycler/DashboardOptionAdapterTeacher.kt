package com.jalrinix.schoolapp.teacher_module.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.teacher_module.ActivityAttendanceSelector
import com.jalrinix.schoolapp.teacher_module.ActivityChangePasswordTeacher
import com.jalrinix.schoolapp.teacher_module.ActivityEditPerformance
import com.jalrinix.schoolapp.teacher_module.ActivityImageGalleryTeacher
import com.jalrinix.schoolapp.teacher_module.ActivityProfileTeacher
import com.jalrinix.schoolapp.teacher_module.ActivityResultSelector
import com.jalrinix.schoolapp.teacher_module.ActivityTeacherChat
import com.jalrinix.schoolapp.teacher_module.ActivityViewHomework

/**
 * Every item is bound through the Item holder, so the adapter has a single view type and viewMode
 * is fixed for the adapter's lifetime; changing layouts means building a new adapter.
 */
class DashboardOptionAdapterTeacher(private val viewMode:Int):RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Order here is the on-screen order, and position indexes straight into this array, so
     * getItemCount must stay its size.
     */
    private val gridData = arrayOf(
        GridModel(R.drawable.ic_profile_20dp, "My Profile", ActivityProfileTeacher::class.java),
        GridModel(R.drawable.ic_attendance_20dp, "Mark Attendance", ActivityAttendanceSelector::class.java),
        GridModel(R.drawable.ic_homework_20dp, "Assign Homework", ActivityViewHomework::class.java),
        GridModel(R.drawable.ic_communication_20dp, "Chat", ActivityTeacherChat::class.java),
        GridModel(R.drawable.ic_gallery_20dp, "Image Gallery",ActivityImageGalleryTeacher::class.java),
        GridModel(R.drawable.ic_result_20dp, "Submit Result",ActivityResultSelector::class.java),
        GridModel(R.drawable.ic_performance_20dp,"Performance", ActivityEditPerformance::class.java),
        GridModel(R.drawable.ic_change_pass_20dp, "Change Password",ActivityChangePasswordTeacher::class.java)
    )

    /**
     * @param image  Drawable resource id.
     * @param name   Item name or any other property which will be visible
     * @param handlerClass target activity class
     * @param optionFlag flag to identify a custom click event
     *
     */
    data class GridModel(val image: Int, val name: String, val handlerClass: Class<*>?, val optionFlag:Int = 0)

    // listener notified when an item is tapped
    private var onItemTapListener: OnItemTapListener? = null

    /**
     * Taps before a listener is set are dropped silently, since every call goes through a safe
     * call on a nullable field.
     */
    interface OnItemTapListener {
        fun onTap(target: Class<*>)
        fun onTapCustomOption(flag: Int)
    }

    // view mode 2 shows the list layout, any other mode the grid layout
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only mode 2 gives the list layout; every other value, including 0 or unknown modes,
        // falls back to the grid.
        val view = if (viewMode != 2)  LayoutInflater.from(parent.context).inflate(R.layout.adapter_dashboard_grid, parent, false)
        else LayoutInflater.from(parent.context).inflate(R.layout.adapter_dashboard_list, parent, false)
        return Item(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This check must match onCreateViewHolder: the list binder looks up text_item_list and
        // the grid binder text_item, so a mismatch would make findViewById return null and throw.
        if (viewMode == 2) {
            (holder as Item).bindViewToList(gridData[position])
        } else {
            (holder as Item).bindViewToGrid(gridData[position])
        }
    }

    /**
     * Fixed at eight options.
     */
    override fun getItemCount()=gridData.size


    // Adapter Item class to be used in recyclerview
    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindViewToGrid(model: GridModel){
            itemView.findViewById<TextView>(R.id.text_item).text=model.name
            // The icon sits above the text in the grid, while the list variant below puts it on
            // the left.
            itemView.findViewById<TextView>(R.id.text_item).setCompoundDrawablesWithIntrinsicBounds(0, model.image, 0, 0);
            //click event when item is tapped
            itemView.setOnClickListener {
                // handlerClass is a val of the data class, so the null check smart-casts it and
                // onTap always receives a non-null class. Every built-in entry has a class, so the
                // custom-option branch is only reached by a model with a null handlerClass.
                if(model.handlerClass != null)
                    onItemTapListener?.onTap(model.handlerClass)
                else//custom click events based on the flagged number
                    onItemTapListener?.onTapCustomOption(model.optionFlag)

            }
        }

        fun bindViewToList(model: GridModel){
            itemView.findViewById<TextView>(R.id.text_item_list).text=model.name
            itemView.findViewById<TextView>(R.id.text_item_list).
            setCompoundDrawablesWithIntrinsicBounds(model.image, 0,
                0, 0);
            //click event when item is tapped
            itemView.setOnClickListener {
                if(model.handlerClass != null)
                    onItemTapListener?.onTap(model.handlerClass)
                else//custom click events based on the flagged number
                    onItemTapListener?.onTapCustomOption(model.optionFlag)
            }
        }

    }

    /**
     * Sets the listener object for handling tap event for the items
     * @param listener Object instance to implementor of interface
     */
    fun setOnItemTapListener(listener: OnItemTapListener){onItemTapListener = listener}
}
