/*
 * Builds the dashboard menu from GridModelStudent entries, shown as a grid or, when viewMode is 2,
 * as a list. onCreateViewHolder picks the layout by viewMode, and onBindViewHolder picks the
 * matching bind method by the same test. Each bind method sets the label, an icon tinted with
 * appColor, a notification badge and a click handler. Taps go to the listener given to
 * setOnItemTapListener. Entries with a handlerClass go to onTap, and all others go to
 * onTapCustomOption with their optionFlag. With no listener set, taps do nothing.
 */
package com.jalrinix.schoolapp.adapter.recycler

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.GridModelStudent
import com.jalrinix.schoolapp.utils.setDrawableColor

@Suppress("JoinDeclarationAndAssignment")
class DashboardOptionAdapter(private val viewMode: Int, private val appColor: Int,
                             private val gridData: List<GridModelStudent>, private val notificationCount: Int = 0) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until setOnItemTapListener is called. The click handlers read it at tap time, so a
     * listener set after rows are bound still receives their taps.
     */
    private var onItemTapListener: OnItemTapListener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var view: View? = null
        val viewHolder: RecyclerView.ViewHolder
        // Any viewMode other than 2, such as 0 or 1, gets the grid layout.
        viewHolder = if (viewMode != 2) {
            view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_dashboard_grid, parent, false)
            Item(view)
        } else {
            view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_dashboard_list, parent, false)
            Item(view)
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This must use the same test as onCreateViewHolder. Each bind method looks up ids that
        // exist only in its own layout.
        if (viewMode == 2) {
            (holder as Item).bindViewToList(gridData[position])
        } else {
            (holder as Item).bindViewToGrid(gridData[position])
        }
    }

    override fun getItemCount(): Int {
        return gridData.size
    }

    fun setOnItemTapListener(listener: OnItemTapListener) {
        this.onItemTapListener = listener
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position makes every row its own view type, so holders are never shared
     * between positions.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * onTap receives the class an entry is linked to. onTapCustomOption receives the entry's
     * optionFlag when it has no such class.
     */
    interface OnItemTapListener {
        fun onTap(target: Class<*>)
        fun onTapCustomOption(flag: Int)
    }

    inner class Item internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindViewToGrid(model: GridModelStudent) {
            (itemView.findViewById(R.id.text_item) as TextView).text = model.name
            (itemView.findViewById(R.id.text_item) as TextView).setCompoundDrawablesWithIntrinsicBounds(0, model.image, 0, 0)
            setDrawableColor(itemView.findViewById(R.id.text_item), appColor)
            if (model.name != "Circular") {
                model.name == "Communicate"
            }
            // The badge is matched by the exact display name. It appears only on the
            // "Notifications" entry, and only when the count is above zero.
            val shouldShow = (model.name == "Notifications" && notificationCount > 0)
            val notifBadge2 = itemView.findViewById(R.id.notif_badge) as TextView
            notifBadge2.visibility = if (shouldShow) View.VISIBLE else View.GONE
            // Counts above 9 are capped in the text: 12 shows "9+", 3 shows "3". The text is set
            // even while the badge is hidden.
            notifBadge2.text = if (notificationCount > 9) "9+" else notificationCount.toString()
            // The click listener is replaced on every bind, so a recycled view never keeps the
            // handler of an earlier model.
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // handlerClass takes priority. optionFlag is used only when handlerClass is
                    // null.
                    if (model.handlerClass != null) {
                        if (onItemTapListener != null) {
                            (onItemTapListener as OnItemTapListener).onTap(model.handlerClass!!)
                        }
                    } else {
                        if (onItemTapListener != null) {
                            (onItemTapListener as OnItemTapListener).onTapCustomOption(model.optionFlag)
                        }
                    }

                }
            })
        }

        /**
         * Works like bindViewToGrid, but uses the list layout's ids and places the icon at the
         * left of the label instead of above it.
         */
        @SuppressLint("SetTextI18n")
        fun bindViewToList(model: GridModelStudent) {
            (itemView.findViewById(R.id.text_item_list) as TextView).text = model.name
            (itemView.findViewById(R.id.text_item_list) as TextView).setCompoundDrawablesWithIntrinsicBounds(model.image, 0, 0, 0)
            setDrawableColor(itemView.findViewById(R.id.text_item_list), appColor)
            if (model.name != "Circular") {
                model.name == "Communicate"
            }
            // Same badge rule as the grid: only "Notifications" with a positive count.
            val shouldShowList = (model.name == "Notifications" && notificationCount > 0)
            val notifBadge3 = itemView.findViewById(R.id.notif_badge_list) as TextView
            notifBadge3.visibility = if (shouldShowList) View.VISIBLE else View.GONE
            notifBadge3.text = if (notificationCount > 9) "9+" else notificationCount.toString()
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (model.handlerClass != null) {
                        if (onItemTapListener != null) {
                            (onItemTapListener as OnItemTapListener).onTap(model.handlerClass!!)
                        }
                    } else {
                        if (onItemTapListener != null) {
                            (onItemTapListener as OnItemTapListener).onTapCustomOption(model.optionFlag)
                        }
                    }

                }
            })
        }
    }
}
