/*
 * Clears the class and student type filter. It switches off the activity's filter flag, sets both
 * stored positions back to 0 and moves all three spinners to their first item. It then publishes a
 * filter that is off, with an empty class and section, and dismisses the dialog.
 */
package com.jalrinix.schoolapp.chatimproved.pager

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.jalrinix.schoolapp.chatimproved.StudentListFilterModel
import com.jalrinix.schoolapp.databinding.DialogClassAndTypeFilterBinding
import java.util.concurrent.atomic.AtomicReference

internal class ActivityChatListImprovedClearFilterClickListener(
    private val binding: DialogClassAndTypeFilterBinding,
    private val activity: ActivityChatListImproved,
    private val appColor: Int,
    private val dialog: AtomicReference<AlertDialog?>,
    private val al: AlertDialog.Builder,
) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.isFilterOn = false
        activity.selectedClassPos = 0
        activity.selectedSectionPos = 0
        // The spinners are set only after the stored positions are reset, so they land on position
        // 0 and the later apply reads matching values.
        binding.spinClass.setSelection(activity.selectedClassPos)
        binding.spinSection.setSelection(activity.selectedSectionPos)
        binding.spinStudentType.setSelection(0)
        activity.textEmitter?.emitClassSectionFilter(StudentListFilterModel(isFilterOn = false, className = "", section = "", studentType = 0))
        dialog.get()?.dismiss()
    }
}
