/*
 * Shows gallery tiles in one of two modes, chosen by the flag passed at construction. With flag 1,
 * each tile loads through Glide with the no_image drawable on error, and a tap is forwarded to the
 * registered OnItemTapListener together with the flag. Any other flag shows a numbered sub-event
 * label over a fixed drawable and sets no tap handler.
 */
package com.jalrinix.schoolapp.admin_module.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.ImageGalleryModel

class ImageGalleryAdapterAdmin(private val flag:Int, private val list:ArrayList<ImageGalleryModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    private var onItemTapListener:OnItemTapListener? = null

    /**
     * Callback for tile taps; opt carries the adapter's flag.
     */
    interface OnItemTapListener{
        fun onTap(opt:Int,imgURL:String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_gallery_image, parent, false)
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
            if(flag == 1){
                Glide.with(itemView.context).load("").error(R.drawable.no_image).into(itemView.findViewById<ImageView>(R.id.rx))
                itemView.findViewById<RelativeLayout>(R.id.rel_host).setOnClickListener {
                    onItemTapListener?.onTap(flag,"")
                }
            }else{
                // Labels count from one, so position 0 reads "Sub Event- 1".
                itemView.findViewById<TextView>(R.id.tx).text = "Sub Event- ${position+1}"
                itemView.findViewById<ImageView>(R.id.rx).setImageResource(R.drawable.sub_event)
            }
        }
    }

    /**
     * Taps made before this is called are dropped, because the listener is invoked null-safely.
     */
    fun setOnItemTapListener(listener:OnItemTapListener){
        this.onItemTapListener = listener
    }

}
