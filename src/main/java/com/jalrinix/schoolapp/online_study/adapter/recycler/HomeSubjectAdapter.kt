/*
 * Shows each SubjectModel as a row with its subject name and an icon loaded through Glide, which
 * falls back to the no_image drawable if the load fails. Tapping a row passes both the subject id
 * and the subject name to the listener.
 */
package com.jalrinix.schoolapp.online_study.adapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.online_study.contract.SubjectModel
import kotlinx.android.synthetic.main.adapter_online_study_home_subject.view.*

class HomeSubjectAdapter(private val list: List<SubjectModel>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var onItemTapListener: OnItemTapListener? = null
    private var glideImageService: RequestManager? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The Glide request manager is set here, so it already exists when bindData runs on any
        // holder this method created.
        glideImageService = Glide.with(parent.context)
        return Item(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_online_study_home_subject, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
            (holder as Item).bindData(list[position])

    override fun getItemId(position: Int): Long = position.toLong()

    // Each position is its own view type, so holders are not shared between rows.
    override fun getItemViewType(position: Int): Int = position

    inner class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindData(model: SubjectModel) {
            with(itemView) {
                tv_home_subject.text = model.subject
                glideImageService?.load(model.subjectIcon)?.error(R.drawable.no_image)?.into(civ_subject_image)
                setOnClickListener {
                    onItemTapListener?.onTap(model.id, model.subject)
                }
            }
        }
    }

    override fun getItemCount(): Int = list.size

    fun setOnItemTapListener(listener: OnItemTapListener) {
        onItemTapListener = listener
    }

    interface OnItemTapListener {
        /**
         * Receives the id and the display name of the tapped subject.
         */
        fun onTap(subjectId: String,subName: String)
    }
}
