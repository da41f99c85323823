/*
 * On click, dismisses whatever dialog the shared reference holds at that moment; while it holds
 * null, the click does nothing.
 */
package com.jalrinix.schoolapp.student_module

import android.view.View
import androidx.appcompat.app.AlertDialog
import java.util.concurrent.atomic.AtomicReference

class ActivityOnlinePaymentTransactionStatusOkClickListener(private val dialog: AtomicReference<AlertDialog?>)
    : View.OnClickListener {

	override fun onClick(v: View?) {
		dialog.get()?.dismiss()
	}
}
