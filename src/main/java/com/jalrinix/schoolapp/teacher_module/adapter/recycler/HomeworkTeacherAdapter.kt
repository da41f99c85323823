/*
 * Shows a teacher's homework entries as rows, each with subject, class and section, detail text,
 * an attachment icon, a read-more link and a delete icon. The adapter keeps its own copy of the
 * entries, which updateAdapter fills and removeItem shrinks, and each bind reads from it by
 * position. Taps go to the single OnItemTapListener set through setOnItemTapListener, and until it
 * is set, read-more, document and delete taps do nothing. Image attachments open in a
 * DialogFullImage shown through the given FragmentManager, with serverPath put in front of the
 * stored file name.
 */
package com.jalrinix.schoolapp.teacher_module.adapter.recycler

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.fragment.dialog.DialogFullImage
import com.jalrinix.schoolapp.model.HomeworkTeacherModel
import com.jalrinix.schoolapp.utils.getMimeType
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.showShortToast

class HomeworkTeacherAdapter(
    private val fm: FragmentManager,
    private val serverPath: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var onItemTapListener: OnItemTapListener? = null
    /**
     * Holds copies of the entries passed in, so later adds or removals in the caller's list do not
     * show here until updateAdapter runs again.
     */
    private val list = ArrayList<HomeworkTeacherModel>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_teacher_homework, parent, false)
        return Item(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as Item).bindData(list[position], position)
    }

    @SuppressLint("SetTextI18n")
    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindData(model: HomeworkTeacherModel, position: Int) {
            itemView.findViewById<TextView>(R.id.subject).text = "Subject: ${model.subject}"

            // Set data
            itemView.findViewById<TextView>(R.id.detail).text = model.detail


            // The section is added in parentheses only when isLegitString accepts it: cls "5" with
            // sec "A" gives "Class: 5 (A)", otherwise just "Class: 5".
            if (model.sec.isLegitString()) {
                itemView.findViewById<TextView>(R.id.cls_tv).text = "Class: ${model.cls} (${model.sec})"
            } else {
                itemView.findViewById<TextView>(R.id.cls_tv).text = "Class: ${model.cls}"
            }


            // Set image click listener
            itemView.findViewById<ImageView>(R.id.img_icon).setOnClickListener(object: View.OnClickListener {
                override fun onClick(v: View?) {
                    // An attachment counts as missing when it is empty or blank, equals "null" in
                    // any case, or ends in "na" in any case, and a missing one only shows a toast.
                    if (model.img.isNotEmpty() && !model.img.isBlank() && !model.img.endsWith("na", true) && !model.img.equals("null", true)) {

                        val mime = model.img.getMimeType()
                        // A name whose mime type starts with "image", such as a jpg, opens full
                        // screen, and anything else, such as a pdf, goes to onDocumentClick with
                        // the same full server path.
                        if (mime.startsWith("image")) {
                            val image = DialogFullImage()
                            val bundle = Bundle()
                            bundle.putString("image", serverPath + model.img)
                            image.arguments = bundle
                            image.show(fm, "img")
                        } else {
                            onItemTapListener?.onDocumentClick(serverPath + model.img)
                        }
                    } else {
                        v!!.context.showShortToast("Image doesn't exist for this assignment")
                    }
                }
            })

            itemView.findViewById<TextView>(R.id.read_more).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    onItemTapListener?.onTap("Subject: ${model.subject}", model.detail)
                }
            })


            // Rows alternate backgrounds by bound position: positions 0, 2 and 4 get homework_bg,
            // while 1, 3 and 5 get homework_bg_2.
            if (position % 2 == 0) {
                itemView.findViewById<FrameLayout>(R.id.img_host).setBackgroundResource(R.drawable.homework_bg)
            } else {
                itemView.findViewById<FrameLayout>(R.id.img_host).setBackgroundResource(R.drawable.homework_bg_2)
            }

            itemView.findViewById<ImageView>(R.id.im_delete).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The position is read when the row is tapped, and the listener gets it
                    // together with the id.
                    val current = adapterPosition
                    // adapterPosition is used instead of the bound position because
                    // notifyItemRemoved does not rebind later rows, so after one deletion their
                    // bound positions are off by one. NO_POSITION means the row is being removed
                    // or laid out, and the tap is dropped.
                    if (current != RecyclerView.NO_POSITION) {
                        onItemTapListener?.onDelete(model.id, current)
                    }
                }
            })
        }
    }

    override fun getItemCount(): Int = list.size

    fun setOnItemTapListener(listener: OnItemTapListener) {
        onItemTapListener = listener
    }

    fun updateAdapter(newList: ArrayList<HomeworkTeacherModel>) {
        // Replaces the whole content and redraws every row, since notifyDataSetChanged gives no
        // per-item change information.
        list.clear()
        list.addAll(newList)
        notifyDataSetChanged()
    }

    fun removeItem(index: Int) {
        // An out-of-range index is caught and only printed, which leaves the list and the display
        // unchanged.
        try {
            list.removeAt(index)
            notifyItemRemoved(index)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position becomes its own view type, so a holder is only reused for the same position.
     * onCreateViewHolder ignores the type and inflates the same layout for all of them.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    interface OnItemTapListener {
        fun onTap(sub: String, detail: String)
        fun onDelete(homeworkID: String, position: Int)
        fun onDocumentClick(filePath: String)
    }
}
