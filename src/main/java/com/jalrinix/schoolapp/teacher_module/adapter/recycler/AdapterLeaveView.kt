/*
 * Shows leave records in a RecyclerView, one inflated row per record, with an attachment preview,
 * subject, detail, status and remark texts. Taps on the attachment or the delete icon go to an
 * optional listener set through setOnItemTapListener. Until a listener is set, these taps do
 * nothing. The list and server path are fixed when the adapter is built.
 */
package com.jalrinix.schoolapp.teacher_module.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.test.LeaveModel
import com.jalrinix.schoolapp.utils.getMimeType
import com.jalrinix.schoolapp.utils.isDisplayableString

class AdapterLeaveView(
    private val list: List<LeaveModel>,
    private val serverPath: String
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var onItemTapListener: OnItemTapListener? = null
    fun setOnItemTapListener(listener: OnItemTapListener)
    {
        onItemTapListener = listener
    }

    inner class Item(itemView: View): RecyclerView.ViewHolder(itemView){
        fun bindDataView(model: LeaveModel){
            // The attachment counts as an image only when the MIME type that getMimeType derives
            // from model.image starts with "image". Every other type gets the generic document
            // icon.
            val isImage =  model.image.getMimeType().startsWith("image")
            if (isImage){
                // The URL is serverPath joined directly to model.image, so serverPath must already
                // end with any separator the path needs. If loading fails, no_image is shown.
                Glide.with(itemView.context).load(serverPath+model.image).error(R.drawable.no_image).into(itemView.findViewById<ImageView>(R.id.iv_attachment))
            }else{
                itemView.findViewById<ImageView>(R.id.iv_attachment).setImageResource(R.drawable.document_icon)
            }
            itemView.findViewById<ImageView>(R.id.iv_attachment).setOnClickListener {
                onItemTapListener?.onTap("${serverPath+model.image}", isImage)
            }
            itemView.findViewById<TextView>(R.id.tv_sub_text).text = "Sub: "+model.subject
            itemView.findViewById<TextView>(R.id.tv_detail).text = "Detail: "+model.details
            itemView.findViewById<TextView>(R.id.tv_leave_status).text = model.dateStatus
            itemView.findViewById<TextView>(R.id.tv_adm_remark).text =  "Remark: "+model.remarks.isDisplayableString()
            // Only status 0 shows a delete icon. The else branch hides it again so a reused row
            // doesn't keep it from an earlier bind.
            if (model.status == 0){
                itemView.findViewById<ImageView>(R.id.iv_leave_delete).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.iv_leave_delete).setOnClickListener {
                    onItemTapListener?.onDelete(model.id)
                }
            }else{
                itemView.findViewById<ImageView>(R.id.iv_leave_delete).visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_teacher_leave_view, parent, false)
        return Item(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as Item).bindDataView(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Ids equal positions, so an id names a row only while the list order stays the same.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position is its own view type, so a holder is only reused for that same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * onTap gets the full attachment URL and whether it is an image. onDelete gets the record's
     * id.
     */
    interface OnItemTapListener{
        fun onTap(imgURL: String, isImage: Boolean)
        fun onDelete(leaveId: String)
    }
}
