/*
 * Shows one editable row per CalendarModelNew, with the date, the month and year on two lines, a
 * radio group choosing working day or holiday, and a remark field. What the user picks or types is
 * kept in two maps keyed by adapter position, so a rebound row shows the edit and not the model's
 * value, and each change is also passed to the OnItemTapListener with the row's model.
 * updateAdapter must be called to supply data; it replaces both lists and clears all kept state.
 * Each row's view is kept the first time it is bound, and isAllViewAdded reports once every row
 * has one.
 */
package com.jalrinix.schoolapp.admin_module.adapter.recycler

import android.text.Editable
import android.text.TextWatcher
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.CalendarModelNew

class CalendarAdapterNew (private val fm: FragmentManager): RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    /**
     * Full list from the last updateAdapter; resetSearch copies it back into dataList, which is
     * what the rows show.
     */
    private val allList=ArrayList<CalendarModelNew>()
    private val dataList=ArrayList<CalendarModelNew>()
    /**
     * Position to the index of the checked child in rg_type: 0 for rb_working_cal, 1 for
     * rb_holiday_cal.
     */
    private val stateRadioMap=HashMap<Int,Int>()
    private val stateEditMap=HashMap<Int,String>()
    private var onItemTapListener: OnItemTapListener? = null
    private val savedViewArray = SparseArray<View>()

    init{
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return Item(LayoutInflater.from(parent.context).inflate(R.layout.adapter_calendar_admin,parent,false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
       (holder as Item).bindData(dataList[position])

    }

    inner class Item(row: View) : RecyclerView.ViewHolder(row) {
        private var remarkWatcher: TextWatcher? = null
        fun bindData(model: CalendarModelNew) {
            with(itemView){
                findViewById<TextView>(R.id.circular_date).text=model.date
                findViewById<TextView>(R.id.month_year).text= model.months + "\n" + model.year
                // A kept choice wins over the model; model.type is also used as a child index, so
                // type 1 checks the second radio button.
                if (stateRadioMap.containsKey(adapterPosition)) {
                val rg=  findViewById<RadioGroup>(R.id.rg_type)
                val childAt = rg.getChildAt(stateRadioMap[adapterPosition]!!) as RadioButton
                childAt.isChecked = true
                }else{
                    val rg=  findViewById<RadioGroup>(R.id.rg_type)
                    val childAt = rg.getChildAt(model.type) as RadioButton
                    childAt.isChecked = true
                }
                // Dropping the previous bind's watcher before setText keeps the restored text from
                // reaching a watcher tied to an older model.
                remarkWatcher?.let { findViewById<EditText>(R.id.et_cal_admin).removeTextChangedListener(it) }
                if (stateEditMap.containsKey(adapterPosition)){
                    findViewById<EditText>(R.id.et_cal_admin).setText(stateEditMap[adapterPosition])
                }else{
                    findViewById<EditText>(R.id.et_cal_admin).setText(model.remark)
                }
                with(findViewById<EditText>(R.id.et_cal_admin)){
                    // On every bind the earlier watcher is removed and a new one added for this
                    // row's model, so one keystroke runs only one of them.
                    val watcher = object : TextWatcher{
                        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                        }
                        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                        }
                        override fun afterTextChanged(p0: Editable?) {
                            // Only user edits are recorded, not text set while binding
                            if (findViewById<EditText>(R.id.et_cal_admin).hasFocus()) {
                                if (p0!=null) {
                                    // Keyed by the position at edit time, so the text comes back
                                    // if this row is bound again.
                                    stateEditMap[adapterPosition] = p0.toString()
                                    onItemTapListener?.onRemarkChanged(model,p0.toString())
                                }
                            }

                        }

                    }
                    remarkWatcher = watcher
                    addTextChangedListener(watcher)
                }
                with(findViewById<RadioGroup>(R.id.rg_type)){
                    setOnCheckedChangeListener { RadioGroup, id ->
                        when(id){
                            R.id.rb_working_cal -> {
                                stateRadioMap[adapterPosition] = 0
                                onItemTapListener?.onRadioChanged(model,0)
                            }
                            R.id.rb_holiday_cal -> {
                                stateRadioMap[adapterPosition] = 1
                                onItemTapListener?.onRadioChanged(model,1)
                            }

                        }
                    }
                }
                saveViewForFile()
            }
        }

        /**
         * Only the first bound view per position is kept; later binds of the same position leave
         * it unchanged.
         */
        private fun saveViewForFile() {
            if (savedViewArray.indexOfKey(adapterPosition) < 0) {
               savedViewArray.put(adapterPosition, itemView)
            }
        }

    }

    /**
     * Each position is its own view type, so a holder is only reused for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
    override fun getItemCount(): Int {
       return dataList.size
    }

    /**
     * Index of the last row; -1 when the list is empty.
     */
    fun last(): Int {
        return dataList.size-1
    }

    fun getSavedView(): SparseArray<View> {
        return savedViewArray
    }
    /**
     * The JVM name avoids a clash with getSavedView, which a property named savedView would
     * otherwise also generate.
     */
    @get:JvmName("savedViewValue") val savedView get() = getSavedView()

    /**
     * A view is only added once per position, so sizes match once every row has been bound at
     * least once.
     */
    fun isAllViewAdded(): Boolean {
        return savedViewArray.size() == dataList.size
    }
    @get:JvmName("isAllViewAddedValue") val isAllViewAdded get() = isAllViewAdded()

    interface OnItemTapListener {
        fun onRadioChanged(calModel: CalendarModelNew, type: Int)
        fun onRemarkChanged(calModel: CalendarModelNew, remarkText: String)
    }

    fun setOnItemTapListener(listener: OnItemTapListener) {
        this@CalendarAdapterNew.onItemTapListener = listener
    }

    fun updateAdapter(newList: ArrayList<CalendarModelNew>) {
        dataList.clear()
        dataList.addAll(newList)
        allList.clear()
        allList.addAll(newList)
        // Saved views and state maps belong to the old list, so they are dropped.
        savedViewArray.clear()
        stateRadioMap.clear()
        stateEditMap.clear()
        notifyDataSetChanged()
    }

    /**
     * Shows the full list again and drops the saved views, but keeps the radio and remark state
     * maps.
     */
    fun resetSearch() {
        dataList.clear()
        dataList.addAll(allList)
        savedViewArray.clear()
        notifyDataSetChanged()
    }

    fun filter(text: String) {
    }
}
