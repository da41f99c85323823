/*
 * Renders one row per subject with its name and up to four mark cells filled from that subject's
 * markMap, which is keyed by term name. onCreateViewHolder stores the first four term names in the
 * cells' tags, and bindView reads each tag back as the map key, so column order follows termList.
 * For example, with terms "A" and "B", cell 1 shows markMap["A"] and cell 2 shows markMap["B"].
 */
package com.jalrinix.schoolapp.admin_module.adapter.recycler.result

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.test.SubjectMarkModel

/**
 * mutableList gives one SubjectMarkModel per row, and termList must use the same names as the keys
 * in each markMap, or the cells come out blank.
 */
class AdapterResultChildSubject(private val mutableList: List<SubjectMarkModel>, private val termList: List<Pair<String, String>>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var onItemTapListener: OnItemTapListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_admin_result_view_subject, parent, false)
        // Each mark cell's tag holds a term name used as the key into markMap; cells beyond
        // the number of terms keep a null tag and their lookup finds nothing.
        if (termList.isNotEmpty()) {
            view.findViewById<TextView>(R.id.tv_index_1).tag = termList.getOrNull(0)?.first
            view.findViewById<TextView>(R.id.tv_index_2).tag = termList.getOrNull(1)?.first
            view.findViewById<TextView>(R.id.tv_index_3).tag = termList.getOrNull(2)?.first
            view.findViewById<TextView>(R.id.tv_index_4).tag = termList.getOrNull(3)?.first
        }
        return Item(view)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position is its own view type, so the tags set at creation belong to one row only.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = mutableList[position]
        (holder as Item).bindView(model)
    }

    override fun getItemCount() = mutableList.size

    fun setOnItemTapListener(listener: OnItemTapListener) {
        this.onItemTapListener = listener
    }

    interface OnItemTapListener {
        fun onTap()
    }

    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The tags were set once at creation and termList is fixed, so each rebind reads the same
         * term order.
         */
        fun bindView(model: SubjectMarkModel) {
            itemView.run {
                findViewById<TextView>(R.id.tv_percent_subject_admin).text = model.subject
                // each mark cell looks up its value by the term name stored in its tag
                model.markMap.let { map ->
                    findViewById<TextView>(R.id.tv_index_1).text = map[findViewById<TextView>(R.id.tv_index_1).tag]
                    findViewById<TextView>(R.id.tv_index_2).text = map[findViewById<TextView>(R.id.tv_index_2).tag]
                    findViewById<TextView>(R.id.tv_index_3).text = map[findViewById<TextView>(R.id.tv_index_3).tag]
                    findViewById<TextView>(R.id.tv_index_4).text = map[findViewById<TextView>(R.id.tv_index_4).tag]
                }
            }
        }
    }
}
