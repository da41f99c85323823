/*
 * Fills a teacher dashboard with option entries, using a list-row layout when viewMode is 2 and a
 * grid-cell layout for any other value. Both bind paths set the entry's label and icon, tint the
 * icon with appColor and send a tap to the registered listener. Entries with a handler class go to
 * onTap, and the rest go to onTapCustomOption with their option flag. Until setOnItemTapListener
 * is called, taps do nothing.
 */
package com.jalrinix.schoolapp.teacher_module.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.GridModelHome
import com.jalrinix.schoolapp.utils.setDrawableColor

class AdapterDashboardOptionTeacher (
    private val viewMode:Int,
    private val gridData:ArrayList<GridModelHome>,
    private val appColor:Int
): RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    private var onItemTapListener:OnItemTapListener?=null


    inner class Item (itemView: View):RecyclerView.ViewHolder(itemView){
        fun bindViewToGrid(model: GridModelHome){
            itemView.findViewById<TextView>(R.id.text_item).text=model.name
            // The icon goes in the top drawable slot, which places it above the label in a grid
            // cell.
            itemView.findViewById<TextView>(R.id.text_item).setCompoundDrawablesWithIntrinsicBounds(0,model.image,0,0)

            itemView.findViewById<TextView>(R.id.text_item).setDrawableColor(appColor)

            itemView.setOnClickListener {

                if (model.handlerClass!=null)
                    onItemTapListener?.onTap(model.handlerClass)
                else
                    onItemTapListener?.onTapCustomOption(model.optionFlag)
            }
        }

        fun bindViewToList(model: GridModelHome){
            itemView.findViewById<TextView>(R.id.text_item_list).text=model.name
            // Here the icon takes the left slot instead, beside the label in a list row.
            itemView.findViewById<TextView>(R.id.text_item_list).setCompoundDrawablesWithIntrinsicBounds(model.image,0,0,0)

            itemView.findViewById<TextView>(R.id.text_item_list).setDrawableColor(appColor)

            itemView.setOnClickListener {
                if (model.handlerClass!=null)
                    onItemTapListener?.onTap(model.handlerClass)
                else
                    onItemTapListener?.onTapCustomOption(model.optionFlag)
            }
        }
    }

    interface OnItemTapListener{
        fun onTap(handlerClass: Class<*>)
        fun onTapCustomOption(optionCode:Int)
    }

    /**
     * optionFlag defaults to 0 when a model is built without one.
     */
    data class GridModel(val image: Int, val name: String, val handlerClass: Class<*>?,val optionFlag:Int=0)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        lateinit var rc:RecyclerView.ViewHolder

        /**
         * Both branches create the same Item holder and differ only in the inflated layout;
         * viewType is not consulted.
         */
        if (viewMode!=2){//grid view
            val view=LayoutInflater.from(parent.context).inflate(R.layout.adapter_dashboard_grid,parent,false)
            rc=Item(view)
        }else{
            val view=LayoutInflater.from(parent.context).inflate(R.layout.adapter_dashboard_list,parent,false)
            rc=Item(view)
        }

        return rc
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This test must agree with the one in onCreateViewHolder, because each bind method looks
        // up the text view id of its own layout.
        if (viewMode==2)//list view
            (holder as Item).bindViewToList(gridData[position])
        else
            (holder as Item).bindViewToGrid(gridData[position])
    }

    override fun getItemCount(): Int {
        return gridData.size
    }

    fun setOnItemTapListener(listener: OnItemTapListener){
        this.onItemTapListener=listener
    }
}
