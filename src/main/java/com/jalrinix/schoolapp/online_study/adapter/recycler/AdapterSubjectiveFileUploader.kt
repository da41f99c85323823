/*
 * Shows the picked file paths for a subjective answer as tiles, with a fixed add tile kept at
 * index 0 of the list and each picked path after it. Tapping the add tile calls the listener's
 * onAddImage. Each path tile shows either a Glide thumbnail or a document icon, chosen by the
 * path's MIME type. The tile's delete icon reports the path's index, counted without the add tile,
 * and then drops the tile. updateList and refreshWhole change the list and notify RecyclerView; a
 * listener set through setOnItemTapListener gets only the taps that happen after it is set.
 */
package com.jalrinix.schoolapp.online_study.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.utils.getMimeType

class AdapterSubjectiveFileUploader : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var onItemTapListener:OnItemTapListener? = null
    // The first entry is always the "add" tile
    private val list:ArrayList<String> = arrayListOf("")

    inner class Item(itemView: View):RecyclerView.ViewHolder(itemView){
        fun bindData(position:Int){
            // Position 0 is the add tile, so it gets the add icon and hides its delete icon; every
            // other position shows a stored path.
            if (position ==0){
                itemView.findViewById<RelativeLayout>(R.id.add_pic).setBackgroundResource(R.drawable.rect_box_attendance)
                itemView.findViewById<ImageView>(R.id.img_pic).setImageResource(R.drawable.ic_add_img_40dp)
                itemView.findViewById<ImageView>(R.id.delete).visibility = View.GONE
                itemView.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(p0: View?) {
                        onItemTapListener?.onAddImage()
                    }
                })
            }
            else {
                // Paths whose MIME type starts with "image" are loaded by Glide at 175 by 175
                // pixels; any other type gets the generic document icon.
                if (getMimeType(list[position]).startsWith("image")){
                    Glide.with(itemView.context)
                        .load(list[position])
                        .override(175,175)
                        .into(itemView.findViewById<ImageView>(R.id.img_pic))
                } else {
                    itemView.findViewById<ImageView>(R.id.img_pic).setImageResource(R.drawable.document_icon)
                }
                itemView.findViewById<ImageView>(R.id.delete).setOnClickListener(object:View.OnClickListener{
                    override fun onClick(p0: View?) {
                        // The position is read when the tap happens, not when the tile was bound,
                        // so earlier removals do not leave it out of date; NO_POSITION means the
                        // holder is detached and the tap is ignored.
                        val currentPosition = adapterPosition
                        if (currentPosition == RecyclerView.NO_POSITION) return
                        // Subtracting one gives the index among picked paths only, for example a
                        // tile at adapter position 2 is path 1; the listener is called before the
                        // entry is removed.
                        onItemTapListener?.onTap(currentPosition-1)
                        list.removeAt(currentPosition)
                        notifyItemRemoved(currentPosition)
                    }
                })

            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return Item(LayoutInflater.from(parent.context).inflate(R.layout.adapter_subjective_file_uploader,parent,false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as Item).bindData(position)
    }

    override fun getItemCount(): Int = this.list.size

    fun setOnItemTapListener(listener: OnItemTapListener){
        this.onItemTapListener = listener
    }

    fun updateList(imagePath:String ){
        // New paths go in right after the add tile, so the newest shows first, for example ["", a]
        // becomes ["", b, a].
        this.list.add(1,imagePath)
        notifyItemInserted(1)
    }
    fun refreshWhole(freshList:List<String>){
        this.list.clear()
        // Puts the add tile back in front before the given paths, so position 0 stays the add
        // tile.
        this.list.add(0,"")
        this.list.addAll(freshList)
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Each position has its own view type, so a holder is only reused for the same position.
        return position
    }

    interface OnItemTapListener{
        fun onAddImage()
        fun onTap(position:Int)
    }
}
