/*
 * Opens the chat list search when clicked. It asks the activity to show its search header, then
 * gives keyboard focus to the search field so the user can type right away.
 */
package com.jalrinix.schoolapp.chatimproved.pager

import android.view.View
import com.jalrinix.schoolapp.chatimproved.UserCredentialModel
import com.jalrinix.schoolapp.databinding.ActivityChatListImprovedBinding

internal class ActivityChatListImprovedSearchActionClickListener(
    private val binding: ActivityChatListImprovedBinding,
    private val activity: ActivityChatListImproved,
    private val userType: String,
    private val titleArray: Array<String>,
    private val userCredentialModel: UserCredentialModel,
):View.OnClickListener {
    override fun onClick(view: View) {
        activity.changeHeaderVisibility(true)
        binding.etSearchItem.requestFocus()
    }
}
