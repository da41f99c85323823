/*
 * Lists students' term results, each with a photo, name, roll number, father's name, admission
 * number, grand total and a nested marks list. setData fills a working list, which drives binding,
 * and a persistent copy. searchStudent refilters the working list from that copy, and sortAdapter
 * reorders the working list in place. The Glide request manager is captured in onCreateViewHolder,
 * and when a row binds, serverPath is prefixed to its photo path.
 */
package com.jalrinix.schoolapp.admin_module.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.mikhaellopez.circularimageview.CircularImageView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.admin_module.adapter.recycler.result.AdapterResultByTermChildView
import com.jalrinix.schoolapp.test.TermResultAdminModel
import com.jalrinix.schoolapp.utils.getColoredText
import com.jalrinix.schoolapp.utils.isDisplayableString
import com.jalrinix.schoolapp.utils.isLegitString

import org.apache.commons.lang3.math.NumberUtils

class AdapterResultByTerm() : RecyclerView.Adapter<AdapterResultByTerm.ItemViewResultByTerm>() {

    /**
     * Set from the parent's context in onCreateViewHolder; while it is null, the safe calls skip
     * the photo load.
     */
    private var glideImageService: RequestManager? = null
    private val dataList: MutableList<TermResultAdminModel> = mutableListOf()
    /**
     * Unfiltered copy of the last setData list; searches always filter from it, so one search
     * never narrows the next.
     */
    private val persistList: MutableList<TermResultAdminModel> = mutableListOf()
    /**
     * Prefix joined to each model's photo path to form the image address; it is empty until
     * setData runs.
     */
    private var serverPath: String = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewResultByTerm {
        glideImageService = Glide.with(parent.context)
        return ItemViewResultByTerm(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_admin_term_result, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ItemViewResultByTerm, position: Int) {
        holder.bindView(dataList[position])
    }

    override fun getItemCount() = dataList.size

    /**
     * Replaces both lists' contents with newList and stores server; later adds or removes on
     * newList do not reach the adapter's lists.
     */
    fun setData(newList: List<TermResultAdminModel>, server: String) {
        dataList.clear()
        dataList.addAll(newList)
        persistList.clear()
        persistList.addAll(newList)
        serverPath = server
        notifyDataSetChanged()
    }

    /**
     * Case-insensitive substring match on name, father's name, admission number or roll number; an
     * empty searchString matches every row and brings back the full list.
     */
    fun searchStudent(searchString: String) {
        val dataList = persistList.filter {
            (it.name.contains(searchString, true) || it.fname.contains(
                searchString,
                true
            ) || it.admissionno.contains(searchString, true) || it.rollno.contains(
                searchString,
                true
            ))
        }
        this.dataList.clear()
        this.dataList.addAll(dataList)
        notifyDataSetChanged()
    }

    /**
     * Puts the working list back to the unfiltered copy.
     */
    private fun resetSearch() {
        dataList.clear()
        dataList.addAll(persistList)
        notifyDataSetChanged()
    }

    /**
     * 1 sorts by numeric admission number, 2 by lowercased name and 3 by lowercased section; other
     * values only refresh. It sorts the current, possibly filtered, list, and the next
     * searchStudent rebuilds it in persistent order.
     */
    fun sortAdapter(sortType: Int) {
        try {
            when (sortType) {
                1 -> {
                    if (dataList.size > 1)
                        dataList.sortBy {
                            // Non-numeric or unparsable admission numbers map to Long.MAX_VALUE
                            // and go last, so 12, "A7", 3 sorts to 3, 12, "A7"; sortBy is stable,
                            // so such rows keep their relative order.
                            if (it.admissionno.isLegitString() && NumberUtils.isNumber(it.admissionno))
                                it.admissionno.toLongOrNull() ?: Long.MAX_VALUE
                            else Long.MAX_VALUE
                        }
                }
                2 -> {
                    if (dataList.size > 1)
                        dataList.sortBy { it.name.toLowerCase() }

                }
                3 -> {
                    if (dataList.size > 1)
                        // A null section sorts as an empty string, ahead of every named section.
                        dataList.sortBy { it.section?.toLowerCase() ?: "" }
                }
            }
        } catch (e: Exception) {
            // A sorting exception is only printed, and the list is still refreshed below.
            e.printStackTrace()
        }
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int) = position.toLong()

    override fun getItemViewType(position: Int) = position

    inner class ItemViewResultByTerm(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindView(model: TermResultAdminModel) {
            // If the image at serverPath plus model.photo fails to load, the default student icon
            // is shown.
            glideImageService?.load(serverPath + model.photo)
                ?.error(R.drawable.ic_student_60dp)
                ?.into(itemView.findViewById<CircularImageView>(R.id.civ_percent_student_dp))
            itemView.findViewById<TextView>(R.id.tv_percent_student_name).text =
                model.name.isDisplayableString()
            // The argument equals the label's length: 10 characters for "Roll No : ", and 9 for
            // "Father : " and "Adm No : ".
            itemView.findViewById<TextView>(R.id.tv_percent_roll_no).text =
                "Roll No : ${model.rollno.isDisplayableString()}".getColoredText(
                    10
                )
            itemView.findViewById<TextView>(R.id.tv_percent_father_name).text =
                "Father : ${model.fname.isDisplayableString()}".getColoredText(9)
            itemView.findViewById<TextView>(R.id.tv_percent_adm_no).text =
                "Adm No : ${model.admissionno.isDisplayableString()}".getColoredText(
                    9
                )

            val marksRecycler = model.marksRecycler
            // The grand total shows only when the marks list is non-null and non-empty.
            itemView.findViewById<View>(R.id.tv_grand_total).visibility =
                if (marksRecycler != null && marksRecycler.isNotEmpty()) View.VISIBLE else View.GONE

            itemView.findViewById<TextView>(R.id.tv_grand_total).text = model.allTotalMark
            // A new child adapter is built from the model's marks list on every bind.
            itemView.findViewById<RecyclerView>(R.id.inner_rec_mark).adapter =
                AdapterResultByTermChildView(model.marksRecycler)
        }
    }
}
