/*
 * Shows sibling student accounts in a RecyclerView. Each row has a labelled name, class with
 * section, admission number and a photo. onCreateViewHolder stores a Glide request manager from
 * the parent's context, and each bind reuses it to load serverPath plus the photo path. Tapping a
 * row passes that sibling's admission number and name to the listener registered through
 * setOnItemTapListener. Any exception while binding is printed and shown as a short toast instead
 * of crashing the list.
 */
package com.jalrinix.schoolapp.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.mikhaellopez.circularimageview.CircularImageView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.test.SiblingModel
import com.jalrinix.schoolapp.utils.getColoredText
import com.jalrinix.schoolapp.utils.isDisplayableString
import com.jalrinix.schoolapp.utils.showShortToast

class AccountAdapter(private val dataList: List<SiblingModel>, private val serverPath: String) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Assigned in onCreateViewHolder, which runs before any bind. The safe calls in bindView
     * simply skip the photo while it is null.
     */
    private var glideImageService: RequestManager? = null
    private var onItemTapListener: OnItemTapListener? = null
    interface OnItemTapListener {
        fun onTap(admNo: String, name: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        glideImageService = Glide.with(parent.context)
        return Item(
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_student_account, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast and the list lookup are inside the try, so a wrong holder type or a bad
        // position becomes a toast rather than a crash.
        try {
            val item = holder as Item
            item.bindView(dataList[position])
        } catch (e: Exception) {
            e.printStackTrace()
            showShortToast(holder.itemView.context, "Data integrity error occurred")
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindView(siblingModel: SiblingModel) {
            itemView.findViewById<TextView>(R.id.tv_sibling_student_name)
                .text = ("Name : " + isDisplayableString(siblingModel.name)).getColoredText(7)
            itemView.findViewById<TextView>(R.id.tv_sibling_student_class_sec)
                .text =
                ("Class : " + isDisplayableString(siblingModel.className) + " (" + isDisplayableString(
                    siblingModel.section
                ) + ")").getColoredText(8)
            itemView.findViewById<TextView>(R.id.tv_sibling_student_adm_no)
                .text = ("Adm No. : " + isDisplayableString(siblingModel.admissionno)).getColoredText(10)
            // The URL is plain concatenation, so any separator between serverPath and photo must
            // come from one of the two strings. If the load fails, ic_student_60dp is shown.
            glideImageService?.load(serverPath + siblingModel.photo)?.error(R.drawable.ic_student_60dp)?.into(
                itemView.findViewById<CircularImageView>(
                    R.id.civ_sibling_student_img
                )
            )
            // The listener field is read at tap time, so a listener set after rows are bound still
            // receives taps.
            itemView.setOnClickListener {
                onItemTapListener?.onTap(siblingModel.admissionno, siblingModel.name)
            }
        }
    }

    fun setOnItemTapListener(listener: OnItemTapListener) {
        onItemTapListener = listener
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position gets its own view type, so RecyclerView never reuses a holder from another
     * position. Item ids likewise equal positions.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
