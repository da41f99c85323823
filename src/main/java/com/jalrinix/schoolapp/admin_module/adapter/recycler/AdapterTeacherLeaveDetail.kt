/*
 * Shows one card per teacher with name, designation, mobile, casual-leave totals, approved leave
 * dates and count, and a photo. The list and app color are fixed when the adapter is constructed.
 * onCreateViewHolder inflates each card, tints the name with appColor and stores a Glide
 * RequestManager that every holder's bindData then uses to load the photo.
 */
package com.jalrinix.schoolapp.admin_module.adapter.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.databinding.AdapterTeacherLeaveDetailBinding
import com.jalrinix.schoolapp.model.TeacherLeaveDetailModel

/**
 * THIS ADAPTER IS USED TO DISPLAY THE LEAVE DETAILS OF TEACHERS
 */
class AdapterTeacherLeaveDetail(
    private val list: List<TeacherLeaveDetailModel>,
    private val appColor: Int
) : RecyclerView.Adapter<AdapterTeacherLeaveDetail.LeaveDetailViewHolder>() {

    //VARS
    private var imageService: RequestManager? = null

    final inner class LeaveDetailViewHolder(private val leaveDetailBinding: AdapterTeacherLeaveDetailBinding) : RecyclerView.ViewHolder(leaveDetailBinding.root) {
        fun bindData(model: TeacherLeaveDetailModel) {
            leaveDetailBinding.tvTeacherName.text = model.name
            leaveDetailBinding.tvTeacherDesignation.text = model.designation
            leaveDetailBinding.tvTeacherMob.text = model.mobile
            leaveDetailBinding.tvTeacherTotalCl.text = model.clCount
            leaveDetailBinding.tvTeacherRemainingCl.text = model.clRemaining
            leaveDetailBinding.tvLeaveDateApprovedTeacher.text = model.getApprovedLeaves()
            leaveDetailBinding.tvApprovedCount.text = model.approvedCount
            // imageService stays null until the first onCreateViewHolder call; while it is null,
            // the safe calls skip the photo load. A failed load shows the teach_zzz drawable
            // instead.
            imageService?.load(model.photo)?.error(R.drawable.teach_zzz)?.into(leaveDetailBinding.civTeacherImg)
        }
    }

    final override fun getItemId(position: Int) = position.toLong()

    /**
     * Each position is its own view type, so RecyclerView reuses a holder only for the same
     * position and creates a new holder for every other row.
     */
    final override fun getItemViewType(position: Int) = position

    final override fun getItemCount() = list.size

    final override fun onBindViewHolder(holder: LeaveDetailViewHolder, position: Int) {
        // Any exception thrown while binding is printed and not rethrown to RecyclerView.
        try {
            holder.bindData(list[position])
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeaveDetailViewHolder {
        // This is reassigned from the parent's context each time a holder is created, and all
        // holders read this one shared field.
        imageService = Glide.with(parent.context)
        return LeaveDetailViewHolder(
            AdapterTeacherLeaveDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false).also {
                it.tvTeacherName.setBackgroundColor(appColor)
            }
        )
    }

}
