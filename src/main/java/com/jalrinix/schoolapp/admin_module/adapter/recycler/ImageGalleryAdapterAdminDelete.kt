/*
 * Shows admin gallery images, each tile with a tap action and a delete action. The server base
 * path is read from the parent's context when a holder is created and is prefixed to each model's
 * img during binding. Glide falls back to the no_image drawable on error. Taps and delete presses
 * go to the OnItemTapListener set through setOnItemTapListener, and the adapter itself never
 * changes list.
 */
package com.jalrinix.schoolapp.admin_module.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.ImageGalleryModel
import com.jalrinix.schoolapp.utils.appDebug
import com.jalrinix.schoolapp.utils.getServerPath

class ImageGalleryAdapterAdminDelete(private val list:ArrayList<ImageGalleryModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    private var onItemTapListener:OnItemTapListener? = null
    /**
     * Set in onCreateViewHolder, which runs before any bind of that holder, so bindDataView always
     * sees the path read from the context.
     */
    private var serverPath = ""

    interface OnItemTapListener{
        /**
         * Receives the position captured when the tile was bound.
         */
        fun onTap(position: Int)
        /**
         * Receives the model's id and leaves removal and the list update to the listener.
         */
        fun onDelete(id: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        serverPath = parent.context.getServerPath()
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_gallery_image_admin, parent, false)
        return Item(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = holder as Item
        item.bindDataView(list[position],position)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class Item(itemView: View): RecyclerView.ViewHolder(itemView){
        fun bindDataView(model: ImageGalleryModel,position: Int){
            // Plain string concatenation with no separator added, so any slash must already be
            // part of serverPath or img.
            val imgFullPath = serverPath + model.img
            Glide.with(itemView.context).load(imgFullPath).error(R.drawable.no_image).into(itemView.findViewById<ImageView>(R.id.rx))
            itemView.findViewById<RelativeLayout>(R.id.rel_host).setOnClickListener {
                appDebug("model->$model")
                onItemTapListener?.onTap(position)
            }
            itemView.findViewById<ImageView>(R.id.im_delete_img).setOnClickListener {
                onItemTapListener?.onDelete(model.id)
            }
        }
    }

    fun setOnItemTapListener(listener:OnItemTapListener){
        this.onItemTapListener = listener
    }

}
