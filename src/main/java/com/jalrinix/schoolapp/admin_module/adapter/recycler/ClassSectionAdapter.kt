/*
 * Lists class names, each with a checkbox and a nested list of section checkboxes, and records the
 * picks in checkedItemMap, which maps a class name to its chosen sections. A class counts as
 * checked only while its name is a key in the map. Ticking the class box adds the class with no
 * sections or removes it; ticking a section adds or removes it from that class's list, creating
 * the entry if needed, then asks the parent row to refresh with payload 1 so the class box
 * follows. Select-all gives every class a copy of all sections; clearing empties the map.
 */
package com.jalrinix.schoolapp.admin_module.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R

class ClassSectionAdapter(
    private val appColor: Int,
    private val classList: List<String>,
    private val sectionList: List<String>
) :
    RecyclerView.Adapter<ClassSectionAdapter.ClassViewHolder>() {
    private val checkedItemMap =
        LinkedHashMap<String, List<String>>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClassViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.class_section_layout_adapter, parent, false)


        // Tints the class checkbox background with appColor once, when the row view is made.
        view.findViewById<CheckBox>(R.id.checkBox_super).setBackgroundColor(appColor)

        return ClassViewHolder(view)
    }

    override fun onBindViewHolder(holder: ClassViewHolder, position: Int) {
        holder.bindData(classList[position])
    }

    override fun onBindViewHolder(
        holder: ClassViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The base call runs the full bind, so the payload check below sets the class box again
        // from the same map.
        super.onBindViewHolder(holder, position, payloads)
        val payload = payloads.firstOrNull() as? Int ?: 0
        if (payload == 1) {
            holder.checkedTextView.isChecked = checkedItemMap.containsKey(classList[position])
        }
    }

    override fun getItemCount(): Int = classList.size

    /**
     * Returns the live map, so callers see later changes.
     */
    fun getCheckedPositions(): LinkedHashMap<String, List<String>> = checkedItemMap
    fun updateAllSelection(checkStatus: Boolean) {
        if (checkStatus)
            selectAllClass()
        else
            removeAllClass()
    }

    private fun selectAllClass() {
        classList.forEach {
            // A separate ArrayList per class, since section clicks change these lists in place.
            checkedItemMap[it] = ArrayList(sectionList)
        }

        notifyDataSetChanged()
    }

    private fun removeAllClass() {
        checkedItemMap.clear()
        notifyDataSetChanged()
    }


    inner class ClassViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val checkedTextView: CheckBox = itemView.findViewById(R.id.checkBox_super)
        private val childRecyclerView: RecyclerView = itemView.findViewById(R.id.childRecyclerView)
        private val childAdapter = SectionChildAdapter()

        init {
            childRecyclerView.adapter = childAdapter
        }

        fun bindData(className: String) {
            checkedTextView.text = className
            checkedTextView.isChecked = checkedItemMap.containsKey(className)

            checkedTextView.setOnClickListener {
                // Unchecking a class drops its sections and redraws them unticked; checking it
                // stores an empty section list.
                if (checkedItemMap.containsKey(className)) {
                    checkedItemMap.remove(className)
                    childAdapter.resetSelection()
                } else
                    checkedItemMap[className] = ArrayList()
            }

            // Load child RecyclerView data
            childAdapter.updateData(sectionList, className)
            // Payload 1 refreshes only this class's checkbox from the map.
            childAdapter.setOnSectionSelectedListener {
                notifyItemChanged(adapterPosition, 1)
            }


        }
    }

    inner class SectionChildAdapter : RecyclerView.Adapter<SectionChildAdapter.SectionViewHolder>() {

        private var dataList: List<String> = emptyList()
        private var parentData: String = ""
        private var onSectionSelectedListener: (() -> Unit)? = null


        fun updateData(newData: List<String>, parent: String) {
            dataList = newData
            parentData = parent
            notifyDataSetChanged()
        }


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder {
            val checkBox = CheckBox(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Padding is in pixels.
                setPadding(0, 30, 0, 30)
            }

            return SectionViewHolder(checkBox)
        }


        override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
            holder.bindData(dataList[position])
        }

        override fun getItemCount() = dataList.size

        inner class SectionViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            /**
             * The item view is the bare CheckBox built in onCreateViewHolder.
             */
            private val checkBox: CheckBox = itemView as CheckBox
            fun bindData(sectionName: String) {
                checkBox.text = sectionName
                checkBox.isChecked = checkedItemMap[parentData]?.contains(sectionName) ?: false

                checkBox.setOnClickListener {
                    if (checkedItemMap.containsKey(parentData)) {
                        // Lists this adapter stores are ArrayList or mutableListOf, which allows
                        // the cast. With ["A"], tapping B gives ["A","B"], then tapping A gives
                        // ["B"]; removing the last section leaves an empty list, so the class
                        // stays checked.
                        val list = (checkedItemMap[parentData] as MutableList<String>?)
                        if (list != null) {
                            if (list.contains(sectionName))
                                list.remove(sectionName)
                            else
                                list.add(sectionName)
                        }
                    } else
                        checkedItemMap[parentData] = mutableListOf(sectionName)

                    onSectionSelectedListener?.invoke()
                }

            }


        }

        fun setOnSectionSelectedListener(listener: () -> Unit) {
            onSectionSelectedListener = listener
        }

        /**
         * Rebinds the sections, which read their state from checkedItemMap.
         */
        fun resetSelection() = notifyDataSetChanged()

    }

}
