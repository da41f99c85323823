/*
 * Shows section names as chips, with at most one selected position kept in selpos. Tapping an
 * unselected chip reports its name and moves the highlight there. Tapping the selected chip
 * reports an empty string and clears the selection. updateList replaces the names but keeps
 * selpos; only resetSelection clears it.
 */
package com.jalrinix.schoolapp.teacher_module.adapter.recycler

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import kotlinx.android.synthetic.main.adapter_section.view.*

class PerformanceSectionAdapter(private val appColorDrawable: Drawable?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var onItemTapListener:OnItemTapListener?=null
    // A value of -1 means no chip is selected.
    private var selpos:Int = -1
    private val list:ArrayList<String> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return Item(LayoutInflater.from(parent.context).inflate(R.layout.adapter_section,parent,false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as Item).bindData(list[position], position)
    }

    override fun getItemCount()=list.size

    fun setOnItemTapListener(listener:OnItemTapListener){
        onItemTapListener=listener
    }

    fun updateList(newData:List<String>){
        list.clear()
        list.addAll(newData)
        notifyDataSetChanged()
    }

    fun resetSelection(){
        selpos = -1
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int)=position.toLong()


    override fun getItemViewType(position: Int)=position

    inner class Item(itemView: View):RecyclerView.ViewHolder(itemView){
        fun bindData(s:String, position: Int){
            // The selected chip is always orange; the others use appColorDrawable, or the blue
            // chip when it is null.
            if (position==selpos){
                itemView.ad_tv.setBackgroundResource(R.drawable.chip_orange_slim)
            }else {
                if(appColorDrawable==null)
                    itemView.ad_tv.setBackgroundResource(R.drawable.chip_blue_slim)
                else
                    itemView.ad_tv.background=appColorDrawable
            }
            itemView.ad_tv.text=s

            itemView.ad_tv.setOnClickListener{

                // The position is captured at bind time, and the per-position view types keep it
                // matched to this holder.
                if (position!=selpos){
                    onItemTapListener?.onTap(s)

                    // The rebinds happen at the next layout pass, after selpos is assigned below.
                    // For example, with selpos 2, a tap on 5 redraws row 2 plain and row 5 orange.
                    notifyItemChanged(selpos)
                    notifyItemChanged(position)

                    selpos=position
                }else{
                    // An empty string tells the listener that the selection was cleared.
                    onItemTapListener?.onTap("")
                    selpos=-1
                    notifyItemChanged(position)
                }
            }
        }
    }

    interface OnItemTapListener{
        fun onTap(s:String)
    }
}
