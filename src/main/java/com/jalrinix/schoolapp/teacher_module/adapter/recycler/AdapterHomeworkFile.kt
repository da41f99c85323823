/*
 * Shows an add tile followed by attached homework files: an entry of "doc" shows a document icon,
 * and any other entry is loaded as an image path. Index 0 of list holds an empty placeholder for
 * the add tile. updateList inserts new paths after it, and refreshWhole rebuilds the list with the
 * placeholder first. Taps go to OnItemTapListener, which receives file positions counted without
 * the placeholder.
 */
package com.jalrinix.schoolapp.teacher_module.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.jalrinix.schoolapp.R

import kotlinx.android.synthetic.main.adapter_image_upload_admin.view.*

class AdapterHomeworkFile : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Starts with only the placeholder, so a new adapter shows just the add tile.
    val list = arrayListOf("")

    internal var onItemTapListener: OnItemTapListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.adapter_image_upload_admin, parent, false)
        return Item(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as Item).bindData(position)
    }

    override fun getItemCount() = list.size

    fun setOnItemTapListener(listener: OnItemTapListener) {
        this.onItemTapListener = listener
    }

    // Inserting at 1 keeps the add tile first and puts the newest file right after it.
    fun updateList(imagePath: String) {
        list.add(1, imagePath)
        notifyItemInserted(1)
    }

    // Puts the placeholder back at 0 before the files, since binding treats position 0 as the add
    // tile.
    fun refreshWhole(freshList: List<String>) {
        list.clear()
        list.add(0, "")
        list.addAll(freshList)
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getItemViewType(position: Int): Int = position

    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindData(position: Int) {
            if (position == 0) {
                itemView.add_pic.setBackgroundResource(R.drawable.rect_box_attendance)
                itemView.img_pic.setImageResource(R.drawable.ic_add_img_40dp)
                itemView.delete.visibility =View. GONE
                itemView.setOnClickListener {
                    onItemTapListener?.onAddImage()
                }
            } else {
                // The literal "doc" shows a fixed icon; both branches scale to 175 by 175 pixels.
                if(list[position]=="doc"){
                    Glide.with(itemView.context).load(R.drawable.document_icon)
                        .override(175, 175)
                        .into(itemView.img_pic)
                }else{
                    Glide.with(itemView.context).load(list[position])
                        .override(175, 175)
                        .into(itemView.img_pic)
                }
                itemView.delete.setOnClickListener {
                    // positions shift after inserts and removals, so use the current one
                    val currentPosition = adapterPosition
                    if (currentPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    // Reports the index without the placeholder, before removing the entry. For
                    // example, with ["", "b", "a"], deleting "a" at 2 reports 1 and leaves ["",
                    // "b"].
                    onItemTapListener?.onTap(currentPosition - 1)
                    list.removeAt(currentPosition)
                    notifyItemRemoved(currentPosition)
                }
            }
        }
    }

    interface OnItemTapListener {
        fun onAddImage()

        fun onTap(position: Int)
    }
}
