/*
 * Shows a searchable list of students with their pocket-money balance and reports a tapped row's
 * id through the callback given to setViewDetailAction. setData copies the data into
 * persistentList, which keeps every student, and into dataList, which is what is displayed. Every
 * filter method rebuilds dataList from persistentList alone, so filters do not stack: a class
 * filter after a text search discards the search, and clearClassFilter restores the full list.
 */
package com.jalrinix.schoolapp.teacher_module.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.mikhaellopez.circularimageview.CircularImageView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.PocketMoneyStudentModel
import com.jalrinix.schoolapp.utils.getColoredText
import com.jalrinix.schoolapp.utils.isDisplayableString

class AdapterStudentPocketMoney : RecyclerView.Adapter<AdapterStudentPocketMoney.ItemViewRow>() {

    /**
     * Created from the parent context in onCreateViewHolder; bindView uses safe calls because it
     * is null before the first holder exists.
     */
    private var glideImageService: RequestManager? = null

    private val persistentList = mutableListOf<PocketMoneyStudentModel>()
    private val dataList = mutableListOf<PocketMoneyStudentModel>()

    /**
     * Null until setViewDetailAction is called, so row taps before that do nothing.
     */
    private var onAction: ((String) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewRow {
        glideImageService = Glide.with(parent.context)
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_student_pocket_money, parent, false)
        return ItemViewRow(view)
    }

    override fun onBindViewHolder(holder: ItemViewRow, position: Int) {
        holder.bindView(dataList[position])
    }

    override fun getItemCount(): Int = dataList.count()

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Each position is its own view type, so holders are only reused for the same position.
     */
    override fun getItemViewType(position: Int): Int = position

    fun setViewDetailAction(event: (String) -> Unit) {
        this.onAction = event
    }

    fun setData(newData: List<PocketMoneyStudentModel>) {
        dataList.clear()
        dataList.addAll(newData)
        persistentList.clear()
        persistentList.addAll(newData)
        notifyDataSetChanged()
    }

    fun filter(text: String) {
        // With no data loaded the call returns without touching dataList; otherwise it keeps
        // students whose admission number, name or section contains the text ignoring case, and an
        // empty text keeps everyone.
        if (persistentList.isNullOrEmpty().not()) {
            val searchList = persistentList.filter {
                it.admNo.contains(text, true)
                        || it.name.contains(text, true)
                        || it.section.contains(text, true)
            }
            dataList.clear()
            dataList.addAll(searchList)
            notifyDataSetChanged()
        }
    }

    /**
     * Whole-value, case-insensitive class match, so "5" does not match "15".
     */
    fun filterClassOnly(text: String) {
        val searchList = persistentList.filter {
            it.className.equals(text, true)
        }
        dataList.clear()
        dataList.addAll(searchList)
        notifyDataSetChanged()
    }

    /**
     * Both class and section must equal the arguments, ignoring case.
     */
    fun filterClassAndSection(cls: String, sec: String) {
        val searchList = persistentList.filter {
            it.className.equals(cls, true) && it.section.equals(sec, true)
        }
        dataList.clear()
        dataList.addAll(searchList)
        notifyDataSetChanged()
    }

    fun clearClassFilter() {
        dataList.clear()
        dataList.addAll(persistentList)
        notifyDataSetChanged()
    }

    inner class ItemViewRow(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindView(model: PocketMoneyStudentModel) {
            // Each number passed to getColoredText equals the length of its label prefix, e.g.
            // "Name : " is 7 characters, "Class : " 8 and "Adm No. : " 10, so changing a label
            // means changing its number.
            itemView.findViewById<TextView>(R.id.tv_name)
                .text = "Name : ${model.name.isDisplayableString()}".getColoredText(7)
            itemView.findViewById<TextView>(R.id.tv_class_sec)
                .text = "Class : ${model.className.isDisplayableString()} (${model.section.isDisplayableString()})".getColoredText(
                8
            )
            itemView.findViewById<TextView>(R.id.tv_adm_no)
                .text = "Adm No. : ${model.admNo.isDisplayableString()}".getColoredText(10)
            itemView.findViewById<TextView>(R.id.tv_total_balance).text =
                "\u20b9 ${model.totalBalance}"

            // The listener is replaced on every bind so a reused row reports its current model's
            // id.
            itemView.setOnClickListener {
                onAction?.invoke(model.id)
            }

            glideImageService?.load(model.photo)?.error(R.drawable.ic_student_60dp)
                ?.into(itemView.findViewById<CircularImageView>(R.id.civ_student_image))
        }
    }
}
