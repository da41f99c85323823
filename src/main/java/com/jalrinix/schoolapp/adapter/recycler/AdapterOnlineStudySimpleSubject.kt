/*
 * Shows each subject's name and icon, with the icon loaded by Glide straight from subjectIcon and
 * no_image used on error. Taps are forwarded as the subject's id to the callback passed in at
 * construction. The adapter reads the caller's mutable list by reference, so its count is whatever
 * that list holds when RecyclerView asks.
 */
package com.jalrinix.schoolapp.adapter.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.databinding.AdapterOnlineStudySimpleSubjectBinding
import com.jalrinix.schoolapp.model.SimpleSubjectModel

/** The subjects of the simple online study screen; a tap passes the subject's id to [onSubjectTap]. */
class AdapterOnlineStudySimpleSubject(
    private val list: MutableList<SimpleSubjectModel>,
    private val onSubjectTap: (Int) -> Unit
) : RecyclerView.Adapter<AdapterOnlineStudySimpleSubject.Item>() {

    inner class Item(private val binding: AdapterOnlineStudySimpleSubjectBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(model: SimpleSubjectModel) {
            binding.tvAdSimpleSubjectName.text = model.subject
            Glide.with(itemView.context).load(model.subjectIcon).error(R.drawable.no_image)
                .into(binding.civSubjectImageSimple)
            // The listener captures the model, so a tap reports the id of the subject most
            // recently bound to this row.
            itemView.setOnClickListener { onSubjectTap(model.id) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Item {
        return Item(AdapterOnlineStudySimpleSubjectBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: Item, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount() = list.size
}
