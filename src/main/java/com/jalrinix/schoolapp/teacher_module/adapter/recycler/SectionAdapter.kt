/*
 * Shows a list of strings as tappable chips where at most one is selected at a time. The chosen
 * index is kept in selpos. On each bind it is compared with the row position to pick an orange
 * background, or else the given drawable or a blue default. A tap changes selpos, reports the text
 * (or an empty string on deselect) to OnItemTapListener, and asks RecyclerView to rebind the
 * affected rows. setSection preselects a chip by matching its text.
 */
package com.jalrinix.schoolapp.teacher_module.adapter.recycler

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalrinix.schoolapp.R

class SectionAdapter(private val list: MutableList<String>, private val appColorRes: Drawable? = null) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    internal var onItemTapListener: OnItemTapListener? = null
    /**
     * Selected position, or -1 when nothing is selected.
     */
    private var selpos = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return Item(
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_section, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val item = holder as Item
        item.bindData(list[position], position)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun setOnItemTapListener(listener: OnItemTapListener) {
        this.onItemTapListener = listener
    }

    interface OnItemTapListener {
        fun onTap(value: String)
    }

    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindData(s: String, position: Int) {

            // Selection takes priority over the colour choice; appColorRes applies only to
            // unselected chips when it is non-null.
            if (position==selpos){
                itemView.findViewById<TextView>(R.id.ad_tv).setBackgroundResource(R.drawable.chip_orange_slim)
            }else if (appColorRes == null) {
                itemView.findViewById<TextView>(R.id.ad_tv).setBackgroundResource(R.drawable.chip_blue_slim)
            } else
               itemView.findViewById<TextView>(R.id.ad_tv).background=appColorRes
            itemView.findViewById<TextView>(R.id.ad_tv).text = s

            // Tapping the selected item again clears the selection and reports an empty value
            itemView.findViewById<TextView>(R.id.ad_tv).setOnClickListener {
                if (position!=selpos){
                    onItemTapListener?.onTap(s)
                    // Both the old and new rows are rebound so the highlight moves. Rebinding
                    // happens on a later layout pass, by which time selpos already holds the new
                    // position.
                    notifyItemChanged(selpos)
                    notifyItemChanged(position)
                    selpos=position

                }else{
                    onItemTapListener?.onTap("")
                    selpos=-1
                    notifyItemChanged(position)
                }

            }
        }

    }

    fun setSection(sec:String){
        // Matching is by exact equality and only the first match is used; if no item matches,
        // selpos stays as it was.
        val pos = list.indexOfFirst { it==sec }
        if (pos!=-1){
            selpos=pos
            notifyItemChanged(pos)
        }
    }
    /**
     * Id and view type both equal the position, so each row is treated as its own type and holders
     * are not shared between positions.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

}
