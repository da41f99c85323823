/*
 * Lists students with their marks, and each row nests a vertical list of subjects built from that
 * student's markList. setData fills both the shown list and a full backup copy. searchStudent
 * refilters the shown list from that backup, and sortAdapter reorders the shown list in place.
 * Every bind records the row's view in savedViewArray under its position, so callers can check
 * isAllViewAdded and read the views back. New data or a new search drops those saved views, since
 * positions then point to other students.
 */
package com.jalrinix.schoolapp.teacher_module.adapter.recycler.result_percent

import android.graphics.Color
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.mikhaellopez.circularimageview.CircularImageView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.test.StudentMarkPercent
import com.jalrinix.schoolapp.utils.getColoredText
import com.jalrinix.schoolapp.utils.isDisplayableString
import com.jalrinix.schoolapp.utils.isLegitString

import org.apache.commons.lang3.math.NumberUtils

import java.util.Locale

class AdapterPercentResult(private val serverPath: String) :RecyclerView.Adapter<RecyclerView.ViewHolder>()  {

    private var glideImageService: RequestManager? = null
    private var onItemTapListener: OnItemTapListener? = null

    private val list: ArrayList<StudentMarkPercent> = ArrayList()
    private val allList: ArrayList<StudentMarkPercent> = ArrayList()
    private val markMap = HashMap<String,String>()
    /**
     * The month label reads this color only in onCreateViewHolder, while the header reads it on
     * every bind, so a later setAppColor reaches only the header on rows already created.
     */
    private var appColor = Color.parseColor("#48b3ff")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        glideImageService = Glide.with(parent.context)
        val item = LayoutInflater.from(parent.context).inflate(R.layout.adapter_percent_result,parent,false)
        item.findViewById<TextView>(R.id.month).setBackgroundColor(appColor)
        val recMark = item.findViewById<RecyclerView>(R.id.inner_rec_mark)
        recMark.setHasFixedSize(true)
        recMark.layoutManager = LinearLayoutManager(recMark.context)

        return Item(item)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as Item).bindDataView(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun last() = list.size-1

    private val savedViewArray = SparseArray<View>()

    fun getSavedView() = savedViewArray
    @get:JvmName("savedViewValue") val savedView get() = getSavedView()

    /**
     * This is true once every shown position has been bound at least once: with 3 students,
     * binding positions 0, 1 and 2 gives 3 saved views.
     */
    fun isAllViewAdded()  = savedViewArray.size() == list.size
    @get:JvmName("isAllViewAddedValue") val isAllViewAdded get() = isAllViewAdded()

    fun setOnItemTapListener(listener: OnItemTapListener) {
        onItemTapListener = listener
    }

    fun setAppColor(color: Int) {
        appColor = color
    }

    fun setData(newList: List<StudentMarkPercent>) {
        list.clear()
        list.addAll(newList)
        allList.clear()
        allList.addAll(newList)
        savedViewArray.clear()
        notifyDataSetChanged()
    }

    /**
     * Matching ignores case and needs a hit in any of name, father, admission number or roll
     * number. An empty search string matches every student, so it restores the full list.
     */
    fun searchStudent(searchString: String) {
        val filtered = allList.filter {
            it.name.contains(searchString,true) || it.father.contains(searchString,true) || it.admNo.contains(searchString,true) || it.rollNo.contains(searchString,true)
        }
        list.clear()
        list.addAll(filtered)
        savedViewArray.clear()
        notifyDataSetChanged()
    }

    fun sortAdapter(sortType: Int) {
        when(sortType) {
            1 -> {
                // Admission numbers that parse as whole numbers sort in numeric order, and
                // everything else goes last, so "12", "abc", "5" becomes "5", "12", "abc". sortBy
                // is stable, so tied entries keep their earlier order.
                if (list.size> 1) {
                    list.sortBy {
                        if (it.admNo.isLegitString() && NumberUtils.isNumber(it.admNo)) {
                            // A value NumberUtils accepts, such as a decimal "12.5", sorts last.
                            it.admNo.toLongOrNull() ?: Long.MAX_VALUE
                        } else {
                            Long.MAX_VALUE
                        }
                    }
                }
            }
            2 -> {
                if (list.size> 1) {
                    list.sortBy {
                        it.name.lowercase(Locale.getDefault())
                    }
                }
            }
            3 -> {
                if (list.size> 1) {
                    list.sortBy {
                        it.section.lowercase(Locale.getDefault())
                    }
                }
            }

        }
        // Any other sortType leaves the order unchanged but still refreshes the list.
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position gets its own view type, so a row view is only rebound at the position it was
     * made for, which keeps the view saved for that position current.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class Item(itemView: View) :RecyclerView.ViewHolder(itemView){

        fun bindDataView(model: StudentMarkPercent) {
            // The photo URL is serverPath with the photo name appended as it is. If the load
            // fails, the default student icon is shown.
            glideImageService?.load(serverPath+model.photo)?.error(R.drawable.ic_student_60dp)?.into(itemView.findViewById<CircularImageView>(R.id.civ_percent_student_dp))
            itemView.findViewById<TextView>(R.id.tv_percent_student_name).text = model.name.isDisplayableString()
            // Each prefix's length equals the number passed to getColoredText: "Roll No : " has 10
            // characters, and "Father : " and "Adm No : " have 9 each.
            itemView.findViewById<TextView>(R.id.tv_percent_roll_no).text = ("Roll No : " + model.rollNo.isDisplayableString()).getColoredText(10)
            itemView.findViewById<TextView>(R.id.tv_percent_father_name).text = ("Father : " + model.father.isDisplayableString()).getColoredText(9)
            itemView.findViewById<TextView>(R.id.tv_percent_adm_no).text = ("Adm No : " + model.admNo.isDisplayableString()).getColoredText(9)
            itemView.findViewById<TextView>(R.id.tv_grand_total).text = "Grand Total : ${model.subTotalObtained}/${model.grandTotal}"

            itemView.findViewById<RecyclerView>(R.id.inner_rec_mark).adapter = AdapterPercentChildSubject(model.markList)
            itemView.findViewById<LinearLayout>(R.id.lay_header).setBackgroundColor(appColor)

            saveViewForFile()
        }

        private fun saveViewForFile() {
            // Only the first bind of a position is stored, so later rebinds of that position leave
            // the saved entry unchanged.
            if (savedViewArray.indexOfKey(this.adapterPosition)<0) {
                savedViewArray.put(this.adapterPosition,this.itemView)
            }
        }
    }

    interface OnItemTapListener{
        fun onTextUpdateListener(editTextTag: String, newText: String)
        fun eraseValue(editTextTag: String)
    }


}
