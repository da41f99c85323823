/*
 * Shows gallery files as tiles. A file whose MIME type is an image is loaded with Glide from
 * serverPath joined to its path, and any other file shows a document icon. Taps on a tile and on
 * its delete button go to an optional OnItemTapListener. With no listener set, taps do nothing.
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
import com.jalrinix.schoolapp.utils.getMimeType

class AdapterCalendarViewAdmin(private val list:ArrayList<ImageGalleryModel>, private val serverPath: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    /**
     * Null until setOnItemTapListener is called. The click lambdas read it at tap time, so a
     * listener set after binding still gets taps.
     */
    private var onItemTapListener:OnItemTapListener?=null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v=LayoutInflater.from(parent.context).inflate(R.layout.adapter_gallery_image_admin,parent,false)
        return Item(v)

    };
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h=holder as Item
        val o=list[position]
        h.bindDataView(o,position)

    }

    override fun getItemCount()=list.size
    inner class Item(itemView: View):RecyclerView.ViewHolder(itemView){
        fun bindDataView(model: ImageGalleryModel, position: Int){

            // Any file whose getMimeType result starts with "image" goes through Glide, with
            // no_image shown if loading fails. Every other file gets document_icon.
            val isImg=getMimeType(model.img).startsWith("image")
            when(isImg){
                true-> Glide.with(itemView.context).load(serverPath+model.img).error(R.drawable.no_image).into(itemView.findViewById<ImageView>(R.id.rx))
                false-> itemView.findViewById<ImageView>(R.id.rx).setImageResource(R.drawable.document_icon)
            }
            itemView.findViewById<RelativeLayout>(R.id.rel_host).setOnClickListener {
                appDebug("model->${model}")
                // Passes the position captured at bind time and the raw model.img, without
                // serverPath in front.
                onItemTapListener?.onImageClick(position,model.img,isImg)
            }
            itemView.findViewById<ImageView>(R.id.im_delete_img).setOnClickListener {
                // Reports only the model's id; removing the entry from list is up to the listener.
                onItemTapListener?.onDelete(model.id)
            }
        }

    }
    fun setOnItemTapListener(listener:OnItemTapListener){
        this.onItemTapListener=listener
    }
    interface OnItemTapListener{
        fun onTap(position:Int)
        fun onImageClick(position: Int,file:String,isImage:Boolean)
        fun onDelete(id: String)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * View type equals position, so holders are never shared between positions.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
