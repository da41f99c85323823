/*
 * Handles the apply button of the class and student type filter dialog. It first requires a
 * selection in at least one of the two spinners. It then builds a StudentListFilterModel from the
 * activity's stored class and section positions and the student type spinner's position, and
 * publishes it through the activity's TextEmitter. Finally it marks the filter as on and dismisses
 * the dialog held in the shared AtomicReference.
 */
package com.jalrinix.schoolapp.chatimproved.pager

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.jalrinix.schoolapp.chatimproved.StudentListFilterModel
import com.jalrinix.schoolapp.databinding.DialogClassAndTypeFilterBinding
import com.jalrinix.schoolapp.utils.isSelectionEmpty
import com.jalrinix.schoolapp.utils.isSelectionNotEmpty
import com.jalrinix.schoolapp.utils.showShortToast
import java.util.concurrent.atomic.AtomicReference

internal class ActivityChatListImprovedApplyFilterClickListener(
    private val binding: DialogClassAndTypeFilterBinding,
    private val activity: ActivityChatListImproved,
    private val appColor: Int,
    private val dialog: AtomicReference<AlertDialog?>,
    private val al: AlertDialog.Builder,
): View.OnClickListener {

    override fun onClick(view: View) {

        // When neither spinner passes isSelectionNotEmpty, a toast is shown and the method
        // returns, so the dialog stays open and the filter is left unchanged.
        if (!binding.spinStudentType.isSelectionNotEmpty() && !binding.spinClass.isSelectionNotEmpty()){
            showShortToast(activity,"Please select class or student type...!")
            return
        }
        // The class name is read from the activity's classList at selectedClassPos, not from the
        // spinner's own item.
        val className = if (binding.spinClass.isSelectionEmpty()){""}else{activity.classList[activity.selectedClassPos]}
        // Section position 0 becomes an empty section name. The student type is sent as the raw
        // spinner position.
        activity.textEmitter?.emitClassSectionFilter(StudentListFilterModel(
            isFilterOn = true,
            className = className,
            section = if (activity.selectedSectionPos == 0){""}else{activity.sectionList[activity.selectedSectionPos]},
            studentType = binding.spinStudentType.selectedItemPosition
        ))
        activity.isFilterOn = true
        // The AtomicReference can still hold null if no dialog was stored, and then nothing is
        // dismissed.
        dialog.get()?.dismiss()
    } }
