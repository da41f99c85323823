/*
 * Lists teachers for an exam report. Each row shows name, mobile, designation and a photo loaded
 * with Glide, plus a nested list of class–subject pairs when there are any. As rows are bound,
 * their root views are collected in `savedViewArray` keyed by adapter position. `isAllViewAdded`
 * reports when every shown position has been bound at least once. `setData`, `filter` and
 * `resetSearch` each replace the shown list and empty that map, because the positions then refer
 * to different teachers. Each position has its own view type, so a holder is never reused for
 * another position.
 */
package com.jalrinix.schoolapp.admin_module.adapter.recycler

import android.annotation.SuppressLint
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
import com.jalrinix.schoolapp.test.TeacherReportExamModel
import com.jalrinix.schoolapp.utils.getServerPath
import com.jalrinix.schoolapp.utils.isDisplayableString

class AdapterTeacherExamReportView : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val list = ArrayList<TeacherReportExamModel>()
    private val allList = ArrayList<TeacherReportExamModel>()
    /**
     * Set from the parent context in `onCreateViewHolder`, which runs before any bind, so the load
     * call below has a request manager.
     */
    private var glideImageService: RequestManager? = null
    private var onItemTapListener: OnItemTapListener? = null
    /**
     * Empty until the first holder is created, and then refreshed on each creation.
     */
    private var serverPath: String = ""
    /**
     * The first view stored for a position is kept, and later binds of that position do not
     * replace it.
     */
    private val savedViewArray = SparseArray<View>()

    interface OnItemTapListener {
        fun onTap(imgURL: String)
    }

    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindDataView(model: TeacherReportExamModel) = with(itemView) {
            findViewById<TextView>(R.id.tv_teacher_name).text = model.name
            findViewById<TextView>(R.id.tv_teacher_mob).text = model.mob
            findViewById<TextView>(R.id.tv_teacher_designation).text =
                isDisplayableString(model.designation)
            // The photo URL is `serverPath` + "media/photo/" + the model's image name. The teacher
            // logo is shown if loading fails.
            glideImageService?.load(serverPath + "media/photo/" + model.image)
                ?.error(R.drawable.teacher_logo)?.into(
                    findViewById<CircularImageView>(R.id.civ_teacher_img_exam)
                )

            val rec = findViewById<RecyclerView>(R.id.rec_class_subject)
            // With no mappings, the header is hidden and the nested adapter is removed, so the row
            // shows no class–subject entries.
            if (model.classSubMapping.isNotEmpty()) {
                findViewById<LinearLayout>(R.id.rec_cls_sub_header).visibility = View.VISIBLE
                // A fresh nested adapter is built on every bind from the model's mappings.
                rec.adapter = AdapterTeacherReportClassSection(model.classSubMapping).also {
                    it.setHasStableIds(true)
                }
            } else {
                findViewById<LinearLayout>(R.id.rec_cls_sub_header).visibility = View.GONE
                rec.adapter = null
            }
            saveViewForFile()
        }

        private fun saveViewForFile() {

            // `indexOfKey` is negative when the key is absent, so only the first bind of a
            // position is recorded.
            if (savedViewArray.indexOfKey(adapterPosition) < 0)
                savedViewArray.put(adapterPosition, itemView)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        with(parent.context) {
            serverPath = getServerPath(this)
        }
        glideImageService = Glide.with(parent.context)
        return Item(
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_teacher_exam_report_view, parent, false
            ).also {
                // Each row's nested list gets its own vertical layout manager, which prefetches 2
                // items and has a fixed size.
                val layoutManager = LinearLayoutManager(parent.context)
                layoutManager.initialPrefetchItemCount = 2
                it.findViewById<RecyclerView>(R.id.rec_class_subject).apply {
                    this.setHasFixedSize(true)
                    this.layoutManager = layoutManager
                }
            }
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as Item).bindDataView(list[position])
    }

    override fun getItemCount() = list.size
    /**
     * The id equals the position, so ids follow positions rather than teachers.
     */
    override fun getItemId(position: Int) = position.toLong()
    /**
     * Returning the position makes every row a distinct view type, so RecyclerView pools holders
     * per position.
     */
    override fun getItemViewType(position: Int) = position
    fun getSavedView() = savedViewArray
    @get:JvmName("savedViewValue") val savedView get() = getSavedView()
    fun setOnItemTapListener(listener: OnItemTapListener) {
        this.onItemTapListener = listener
    }

    /**
     * Gives the index of the last row, or -1 when the list is empty.
     */
    fun last() = list.size - 1

    /**
     * True once the saved-view count reaches the shown count; with an empty list it is true at
     * once (0 == 0).
     */
    fun isAllViewAdded() = savedViewArray.size() == list.size
    @get:JvmName("isAllViewAddedValue") val isAllViewAdded get() = isAllViewAdded()

    @SuppressLint("NotifyDataSetChanged")
    fun setData(newList: List<TeacherReportExamModel>) {
        list.clear()
        list.addAll(newList)
        allList.clear()
        allList.addAll(newList)
        savedViewArray.clear()
        notifyDataSetChanged()
    }

    @SuppressLint("DefaultLocale", "NotifyDataSetChanged")
    fun filter(text: String) {
        // Keeps teachers whose name or mobile contains the text, ignoring case. "98" matches any
        // mobile containing 98, and an empty string keeps all.
        val temp = arrayListOf<TeacherReportExamModel>()
        allList.forEach {
            if (it.name.contains(text, true) || it.mob.contains(text, true))
                temp.add(it)
        }
        list.clear()
        list.addAll(temp)
        // Saved views are dropped because the filtered list reuses positions for other teachers,
        // so they will be collected again as rows bind.
        savedViewArray.clear()
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun resetSearch() {
        list.clear()
        list.addAll(allList)
        savedViewArray.clear()
        notifyDataSetChanged()
    }
}
