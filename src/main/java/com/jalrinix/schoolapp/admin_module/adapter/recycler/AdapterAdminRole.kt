/*
 * Lists admin roles as rows that each show the role name, and hands the tapped role's model to the
 * onAction callback.
 */
package com.jalrinix.schoolapp.admin_module.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.AdminRoleModel

class AdapterAdminRole(private val list:List<AdminRoleModel>,val onAction:(AdminRoleModel)->Unit) :
    RecyclerView.Adapter<AdapterAdminRole.ItemViewRow>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewRow {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_admin_role, parent, false)

        return ItemViewRow(itemView)

    }


    override fun onBindViewHolder(holder: ItemViewRow, position: Int) {
        holder.bindView(list[position])

    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * The stable id is just the position, so it does not follow a role if the list order changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Every position gets its own view type, so a recycled row is only reused at the same
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class ItemViewRow(itemView: View) : RecyclerView.ViewHolder(itemView)  {
        /**
         * Rebinding replaces the click listener, so a recycled row reports the model it was last
         * bound to.
         */
        fun bindView(model: AdminRoleModel) {

            itemView.findViewById<TextView>(R.id.tv_admin_role_name).text = model.name
            itemView.setOnClickListener(){
                onAction(model)
            }
        }
    }


}
