/*
 * Shows a list of PerformanceViewModel entries as rows, each with detail text, a date, a
 * background colour from getRandomColor and a read-more link. One dialog builder and one inflated
 * dialog view are created with the adapter and shared by every row. Tapping read-more writes that
 * row's date and detail into the shared view and shows a new dialog from the builder. Because the
 * same view is reused, it is removed from its previous parent before each show.
 */
package com.jalrinix.schoolapp.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.PerformanceViewModel
import com.jalrinix.schoolapp.utils.getRandomColor

class PerformanceViewAdapter(activity: AppCompatActivity,private val list: List<PerformanceViewModel>)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var onItemTapListener: OnItemTapListener? = null
    /**
     * Built once from the constructor's activity. Each show() call creates and displays a fresh
     * dialog from it, so its settings carry over between taps.
     */
    val al = AlertDialog.Builder(activity,R.style.dialog_theme_2)
    /**
     * A single dialog content view for the whole adapter, inflated without a parent. Every
     * read-more tap overwrites its title and content.
     */
    val view = View.inflate(activity, R.layout.dialog_circular_detail,null)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val item = Item(LayoutInflater.from(parent.context).inflate(R.layout.adapter_performance_view, parent, false))

        return item
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = holder as Item
        item.bindData(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun setOnItemTapListener(listener: OnItemTapListener) {
        this.onItemTapListener = listener
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position gives each row its own view type, so a holder made for one position
     * is only rebound at that same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    interface OnItemTapListener {
        fun onTap()
    }

    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindData(model: PerformanceViewModel) {
            itemView.findViewById<TextView>(R.id.detail).text = model.detail
            itemView.findViewById<TextView>(R.id.date).text = model.date
            // getRandomColor is called again on every bind, not stored per item.
            itemView.findViewById<FrameLayout>(R.id.img_host).setBackgroundColor(getRandomColor())

            itemView.findViewById<TextView>(R.id.tv_read_more).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The listener captures this bind's model, so each row's tap shows its own
                    // date as the title and its detail as the content.
                    view.findViewById<TextView>(R.id.title).text = model.date
                    view.findViewById<TextView>(R.id.content).text = model.detail
                    // Detach the shared dialog view from any previous dialog before reusing it
                    if (view.getParent() != null)
                        (view.getParent() as? ViewGroup)?.removeView(view)
                    al.setView(view)
                    al.show()
                }

            })
        }
    }
}
