/*
 * Shows a list of teacher timetable entries. Each row has the teacher's name and subject, a
 * preview of the attached file and an optional delete icon. The server path is read when a row
 * view is created and is put in front of each file name when an image is loaded, so it is set
 * before any bind. Taps on a row and on its delete icon go to one listener set through
 * setOnItemTapListener, and until it is set, taps do nothing.
 */
package com.jalrinix.schoolapp.admin_module.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.DrawableRequestBuilder
import com.bumptech.glide.Glide
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.TimetableTeacherModel
import com.jalrinix.schoolapp.utils.getMimeType
import com.jalrinix.schoolapp.utils.getServerPath

class TeacherTimetableAdapter(private val dataList: List<TimetableTeacherModel>, private val showDeleteAction: Boolean = true) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var serverpath: String = ""
    private var onItemTapListener: OnItemTapListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        serverpath = getServerPath(parent.context)
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_timetable_view, parent, false)
        val imDeleteImg =
            view.findViewById<ImageView>(R.id.im_delete_img)
        // The delete icon's visibility is fixed from the constructor flag when the view is made,
        // and binding never changes it.
        imDeleteImg.visibility = if (!showDeleteAction) {
            View.GONE
        } else {
            View.VISIBLE
        }
        return Item(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as Item
        holder.bindView(dataList.get(position))
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    fun setOnItemTapListener(onItemTapListener: OnItemTapListener) {
        this.onItemTapListener = onItemTapListener
    }


    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindView(teacherTimetableModel: TimetableTeacherModel) {
            itemView.findViewById<TextView>(R.id.cls_tv).text = teacherTimetableModel.teacherName
            itemView.findViewById<TextView>(R.id.sec_tv).text = teacherTimetableModel.teacherSubject
            // A file whose MIME type begins with "image", such as "image/png", is loaded from the
            // server into the preview; any other file shows a document icon instead.
            val isImg = getMimeType(teacherTimetableModel.file).startsWith("image")
            if (isImg) {
                // Glide shows the no_image drawable when the load fails.
                val glide: DrawableRequestBuilder<String> =
                    Glide.with(itemView.context).load(serverpath + teacherTimetableModel.file)
                        .error(R.drawable.no_image)
                glide.into(itemView.findViewById<ImageView>(R.id.imgx))

            } else {
                itemView.findViewById<ImageView>(R.id.imgx).setImageResource(R.drawable.document_icon)
            }
            itemView.findViewById<RelativeLayout>(R.id.host).setOnClickListener {
                // The click reports the file name and whether it was treated as an image, so the
                // listener can choose how to open it.
                onItemTapListener?.onImageClick(adapterPosition, teacherTimetableModel.file, isImg)
            }
            itemView.findViewById<ImageView>(R.id.im_delete_img).setOnClickListener {

                onItemTapListener?.onDelete(teacherTimetableModel.id.toString())

            }

        }
    }

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Returning the position makes every row its own view type, so a holder is reused only for the
     * same position and onCreateViewHolder runs once per position.
     */
    override fun getItemViewType(position: Int): Int = position

    interface OnItemTapListener {
        fun onTap(imgURL: String)
        fun onDelete(id: String)
        fun onImageClick(position: Int, file: String, isImage: Boolean)
    }

}
