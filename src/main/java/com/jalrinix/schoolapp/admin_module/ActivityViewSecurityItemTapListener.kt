/*
 * Routes taps from the security list adapter to the activity. Delete asks for confirmation through
 * ActivityViewSecurityDeleteEntryAlert, edit opens ActivityUpdateSecurity with the tapped model,
 * and a plain tap does nothing. The activity field is internal so that the alert can reach it.
 */
package com.jalrinix.schoolapp.admin_module

import android.content.Intent

import com.jalrinix.schoolapp.admin_module.adapter.recycler.AdapterViewSecurity
import com.jalrinix.schoolapp.test.SecurityModel

import org.jetbrains.anko.alert

class ActivityViewSecurityItemTapListener(internal val activity: ActivityViewSecurity): AdapterViewSecurity.OnItemTapListener {
    override fun onDelete(itemId: String) {
        activity.alert(ActivityViewSecurityDeleteEntryAlert(this, itemId)).show()
    }

    override fun onEdit(model: SecurityModel) {
        val updateRedirect= Intent(
            activity,
            ActivityUpdateSecurity::class.java
        ).apply {
            putExtra("model",model)
        }
        activity.startActivity(updateRedirect)
    }

    override fun onTapView() {
    }
}
