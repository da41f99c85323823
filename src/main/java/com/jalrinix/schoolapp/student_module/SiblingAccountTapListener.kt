/*
 * Answers a tap on an AccountAdapter row by showing, on the sibling-account activity, the dialog
 * that tapDialog builds from the tapped name and admNo.
 */
package com.jalrinix.schoolapp.student_module

import com.jalrinix.schoolapp.adapter.recycler.AccountAdapter
import org.jetbrains.anko.alert

class SiblingAccountTapListener(internal val activity: ActivitySiblingAccount) :
        AccountAdapter.OnItemTapListener {

    override fun onTap(admNo: String, name: String) {
        activity.alert(tapDialog(this, name, admNo)).show()
    }
}
