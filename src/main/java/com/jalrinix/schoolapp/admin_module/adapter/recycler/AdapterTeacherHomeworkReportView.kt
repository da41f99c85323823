/*
 * Shows homework report rows, binding each HomeworkReportModel into an inflated layout with a
 * teacher photo and an attachment image loaded through Glide. setData fills both allList, the full
 * set, and list, the rows shown; filter rebuilds list from allList by name and resetSearch
 * restores it. Tapping an attachment frame either shows a toast when the attachment is "NA" or
 * passes the attachment URL to the registered OnItemTapListener. Each bind stores its row view in
 * savedViewArray by position, and every list change clears it so views saved for old positions do
 * not carry over.
 */
package com.jalrinix.schoolapp.admin_module.adapter.recycler

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.test.HomeworkReportModel
import com.jalrinix.schoolapp.utils.getServerPath
import com.jalrinix.schoolapp.utils.isDisplayableString
import com.jalrinix.schoolapp.utils.showLongToast
import kotlinx.android.synthetic.main.adapter_teacher_homework_report_view.view.*

class AdapterTeacherHomeworkReportView :
    RecyclerView.Adapter<RecyclerView.ViewHolder>()

{
    private val list: MutableList<HomeworkReportModel> = mutableListOf()
    private val allList: MutableList<HomeworkReportModel> = mutableListOf()
    private var serverPath = ""
    private var glideImageService: RequestManager? = null
    private var onItemTapListener: AdapterTeacherHomeworkReportView.OnItemTapListener? = null
    private val savedViewArray: SparseArray<View> = SparseArray<View>()


    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    // Each position is its own view type, so a holder is only reused at the position it was
    // created for.
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Binding reads serverPath and glideImageService set here; before any holder exists the
        // path is empty and the manager null, so the safe calls skip loading.
        serverPath = getServerPath(parent.context)
        glideImageService = Glide.with(parent.context)
        val v = LayoutInflater.from(parent.context).inflate(
            R.layout.adapter_teacher_homework_report_view,
            parent,
            false
        )

        return Item(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as Item
        viewHolder.bindDataView(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }


    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindDataView(model: HomeworkReportModel) {

            itemView.tv_teacher_name_hw.text = isDisplayableString(model.name)
            itemView.tv_teacher_cls.text = model.className
            itemView.tv_teacher_post_hw.text = isDisplayableString(model.designation)
            itemView.tv_hw_detail.text = isDisplayableString(model.homeworkDetail)

            glideImageService?.load(serverPath + "media/photo/" + model.image)
                ?.error(R.drawable.teacher_logo)
                ?.into(itemView.civ_teacher_img_hw_report)

            // The attachment URL is serverPath followed by "uploads/assignment/" and the
            // attachment name; the same string is loaded into the thumbnail and handed to the
            // listener on tap.
            val imgUrl = "${serverPath}uploads/assignment/${model.attachment}"
            glideImageService?.load(imgUrl)
                ?.error(R.drawable.no_image)
                ?.into(itemView.im_hw_media)
            itemView.frame_hw_media.setOnClickListener {
                // "NA" is compared ignoring case, so "na" also counts as no attachment and shows a
                // toast instead of calling the listener.
                if (model.attachment.equals("NA", true)) {
                    it.context.showLongToast("Media does not exist for this homework!")
                } else {
                    // Nothing happens on tap if no listener has been set.
                    onItemTapListener?.onImageTap(imgUrl)
                }
            }
            saveViewForFile()
        }

        private fun saveViewForFile() {
            // Only the first bind at a position is recorded; a rebind keeps the view already
            // stored there.
            if (savedViewArray.indexOfKey(adapterPosition) < 0) {
                savedViewArray.put(adapterPosition, itemView)
            }
        }
    }

    fun setOnItemTapListener(listener: AdapterTeacherHomeworkReportView.OnItemTapListener) {
        onItemTapListener = listener
    }

    interface OnItemTapListener {
        fun onImageTap(imgURL: String)
    }

    fun setData(newList: List<HomeworkReportModel>) {
        list.clear()
        list.addAll(newList)
        allList.clear()
        allList.addAll(newList)
        savedViewArray.clear()
        notifyDataSetChanged()
    }

    // Matches on name only, ignoring case, so "mo" keeps "Mohan"; empty text keeps every row. Each
    // call starts again from allList.
    fun filter(text: String) {
        val newList = mutableListOf<HomeworkReportModel>()
        for (model in allList) {
            if (model.name.contains(text, true)
            ) {
                newList.add(model)
            }
        }
        list.clear()
        list.addAll(newList)
        savedViewArray.clear()
        notifyDataSetChanged()
    }

    fun resetSearch() {
        list.clear()
        list.addAll(allList)
        savedViewArray.clear()
        notifyDataSetChanged()
    }

    // Index of the last shown row, or -1 when the list is empty.
    fun last(): Int {
        return list.size - 1
    }


    fun getSavedView(): SparseArray<View> {
        return savedViewArray
    }
    @get:JvmName("savedViewValue") val savedView get() = getSavedView()

    // Compares the saved view count with the rows currently shown, so it turns true only after
    // each shown row has been bound since the last list change.
    fun isAllViewAdded(): Boolean {
        return savedViewArray.size() == list.size
    }

}
