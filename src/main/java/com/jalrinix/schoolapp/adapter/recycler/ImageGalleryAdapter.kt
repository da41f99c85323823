/*
 * Shows gallery tiles in one of two modes, chosen by the flag passed at construction. With flag 1,
 * each tile shows the model's name, loads its image with Glide, and on tap reports the flag and
 * image value to the registered listener. Any other flag shows a numbered "Sub Event" label over a
 * fixed drawable.
 */
package com.jalrinix.schoolapp.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.GalleryModel

class ImageGalleryAdapter(private val flag: Int, private val list: ArrayList<GalleryModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    

    private var onItemTapListener: OnItemTapListener? = null
    
    fun setOnItemTapListener(listener: OnItemTapListener) {
        this.onItemTapListener = listener
    }
    
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
    
    override fun getItemViewType(position: Int): Int {
        // A view type per position means each holder is only rebound to the position it was
        // created for.
        return position
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
            = Item(LayoutInflater.from(parent.context).inflate(R.layout.adapter_gallery_image, parent, false))
    
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as Item).bindDataView(list[position])
    }
    
    override fun getItemCount(): Int = list.size
    
    interface OnItemTapListener {
        
        fun onTap(opt: Int, imgURL:String)
    }
    
    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
        
        fun bindDataView(model: GalleryModel) {
            // Flag 1 is the only mode that reads the model or sets a click listener.
            if (flag == 1) {
                itemView.findViewById<TextView>(R.id.tx).text = model.name
                Glide.with(itemView.context).load(model.image).into(itemView.findViewById<ImageView>(R.id.rx))
                itemView.setOnClickListener {
                    // The flag is passed back with the image so the listener can tell which mode
                    // produced the tap.
                    onItemTapListener?.onTap(flag,model.image)
                }
            } else {
                // Numbering is 1-based from the holder's position: the first tile reads "Sub
                // Event- 1" and the third reads "Sub Event- 3".
                itemView.findViewById<TextView>(R.id.tx).text = "Sub Event- ${position + 1}"
                itemView.findViewById<ImageView>(R.id.rx).setImageResource(R.drawable.sub_event)
                
                
            }
            
        }
    }
}
