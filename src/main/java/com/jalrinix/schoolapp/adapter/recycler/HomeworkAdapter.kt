/*
 * Shows a list of homework entries, each with subject, assignment type, detail text and an
 * optional attached file. The host fills the rows through updateAdapter and registers an
 * OnItemTapListener to receive "read more" taps and taps on attachments that are not images. Image
 * attachments open straight away in a DialogFullImage shown through the FragmentManager passed to
 * the constructor. Each bind also uses the same attachment rule to decide whether the file icon
 * shows, and uses row parity to pick one of two backgrounds.
 */
package com.jalrinix.schoolapp.adapter.recycler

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
import com.jalrinix.schoolapp.model.HomeworkModel
import com.jalrinix.schoolapp.utils.getMimeType
import com.jalrinix.schoolapp.utils.showShortToast

class HomeworkAdapter(private val fm: FragmentManager) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Adapter-owned copy of the rows: updateAdapter replaces its contents, so later changes to the
     * caller's list are not seen until the next call.
     */
    private val list = ArrayList<HomeworkModel>()
    /**
     * Nullable: until a listener is set, read-more taps and document taps do nothing.
     */
    private var onItemTapListener: OnItemTapListener? = null
    
    fun setOnItemTapListener(listener: OnItemTapListener ) {
        this.onItemTapListener = listener
    }
    
    fun updateAdapter(newList: ArrayList<HomeworkModel>) {
        list.clear()
        list.addAll(newList)
        notifyDataSetChanged()
    }
    
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
    
    override fun getItemViewType(position: Int): Int {
        // Each position gets its own view type, so a holder created for one position is never
        // handed to a row at another position.
        return position
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
            = Item(LayoutInflater.from(parent.context).inflate(R.layout.adapter_homework, parent, false))
    
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as Item).bindData(list[position],position)
    }
    
    override fun getItemCount(): Int = list.size
    
    interface OnItemTapListener {
        
        fun onTap(sub : String, detail : String)
        
        fun onDocumentClick(filePath: String)
    }
    
    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
        
        fun bindData(model: HomeworkModel, pos : Int) {
            itemView.findViewById<TextView>(R.id.subject).text = "Subject: " + model.subject
            itemView.findViewById<TextView>(R.id.assign_type).text = model.assignment
            itemView.findViewById<TextView>(R.id.detail).text  = model.detail
            
            itemView.findViewById<ImageView>(R.id.img_icon).setOnClickListener {
                // An attachment counts as present only when img is not blank, is not the text
                // "null" and does not end in "na", both checked case-insensitively; the visibility
                // check below uses the same rule.
                if(model.img.isNotEmpty() && model.img.isNotBlank() && !(model.img.endsWith("na",true)) && !(model.img.equals("null",true))) {

                    
                    // Files whose MIME type starts with "image" open in a full-screen dialog,
                    // passed under the "image" argument key; any other type goes to the listener.
                    if (getMimeType(model.img).startsWith("image")) {
                        val dialogFullImage = DialogFullImage()
                        val b = Bundle()
                        b.putString("image", model.img)
                        dialogFullImage.arguments = b
                        dialogFullImage.show(fm, "img")
                    } else {
                        onItemTapListener?.onDocumentClick(model.img)
                    }
                }else{
                    showShortToast(it.context,"Image doesn't exist for this assignment")
                }
            }
            
            itemView.findViewById<TextView>(R.id.read_more).setOnClickListener {
                onItemTapListener?.onTap(model.subject, model.detail)
            }

            // Alternates backgrounds by row parity: position 0 gets homework_bg, position 1 gets
            // homework_bg_2, and position 2 gets homework_bg again.
            if (pos % 2 == 0){
                itemView.findViewById<FrameLayout>(R.id.img_host).setBackgroundResource(R.drawable.homework_bg)
            }else{
                itemView.findViewById<FrameLayout>(R.id.img_host).setBackgroundResource(R.drawable.homework_bg_2)
            }

            // Mirrors the click check, so rows without an attachment show neither the icon nor its
            // view-file label.
            val isImageExist = !(model.img.isNullOrEmpty() || model.img.isBlank() || model.img.endsWith("na",true) || model.img.equals("null",true))
            if (isImageExist) {
                itemView.findViewById<ImageView>(R.id.img_icon).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_view_file_text_homework).visibility = View.VISIBLE
            } else {
                itemView.findViewById<ImageView>(R.id.img_icon).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tv_view_file_text_homework).visibility = View.GONE
            }
            
        }
    }
}
