/*
 * Renders dashboard options as a list when viewMode is 2 and as a grid for any other value,
 * tinting each icon with appColor. A tap reaches the listener as the option's handler class when
 * it has one, and otherwise as its option flag. viewMode is fixed at construction, so all rows
 * share one layout and one bind path.
 */
package com.jalrinix.schoolapp.admin_module.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.GridModelHome
import com.jalrinix.schoolapp.utils.setDrawableColor

class AdapterDashboardOptionAdmin(private val viewMode:Int, private val gridData:ArrayList<GridModelHome>, private val appColor: Int) :RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    private var onItemTapListener:OnItemTapListener?=null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored and viewMode alone picks the layout: 2 inflates
        // adapter_dashboard_list, while 0 or 1 inflates adapter_dashboard_grid.
        return when(viewMode){
            2 ->{
                val v=LayoutInflater.from(parent.context).inflate(R.layout.adapter_dashboard_list,parent,false)
                return Item(v)
            }
            else ->{
                val v=LayoutInflater.from(parent.context).inflate(R.layout.adapter_dashboard_grid,parent,false)
                Item(v)
            }
        }

    };
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This check must match the one in onCreateViewHolder, because the list binding looks up
        // text_item_list and the grid binding looks up text_item.
        if(viewMode==2){
            val h=holder as Item
            h.bindViewToList(gridData[position])
        }else{
            val h=holder as Item
            h.bindViewToGrid(gridData[position])
        }

    }

    override fun getItemCount()=gridData.size
    inner class Item(itemView: View):RecyclerView.ViewHolder(itemView){
        fun bindViewToGrid(model: GridModelHome){
            itemView.findViewById<TextView>(R.id.text_item).text=model.name
            // In the grid the icon goes in the top drawable slot, above the label, while
            // bindViewToList puts it in the left slot.
            itemView.findViewById<TextView>(R.id.text_item).setCompoundDrawablesWithIntrinsicBounds(0,model.image,0,0)
            itemView.findViewById<TextView>(R.id.text_item).setDrawableColor(appColor)
            itemView.setOnClickListener {
                // handlerClass takes priority, and optionFlag is sent only when handlerClass is
                // null, which keeps onTap's non-null contract.
                if (model.handlerClass!=null){
                    onItemTapListener?.onTap(model.handlerClass)
                }else{
                    onItemTapListener?.onTapCustomOption(model.optionFlag)
                }

            }
        }
        fun bindViewToList(model: GridModelHome){
            itemView.findViewById<TextView>(R.id.text_item_list).text=model.name
            itemView.findViewById<TextView>(R.id.text_item_list).setCompoundDrawablesWithIntrinsicBounds(model.image,0,0,0)
            itemView.findViewById<TextView>(R.id.text_item_list).setDrawableColor(appColor)
            itemView.setOnClickListener {
                if (model.handlerClass!=null){
                    onItemTapListener?.onTap(model.handlerClass)
                }else{
                    onItemTapListener?.onTapCustomOption(model.optionFlag)
                }
            }
        }

    }
    /**
     * With no listener set, taps on either layout are silently dropped.
     */
    fun setOnItemTapListener(listener:OnItemTapListener){
        this.onItemTapListener=listener
    }
    interface OnItemTapListener{
        /**
         * Only ever called with a class that is not null.
         */
        fun onTap(target:Class<*>)
        fun onTapCustomOption(flag: Int)
    }
}
