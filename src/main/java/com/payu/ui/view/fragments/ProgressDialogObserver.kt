/*
 * Drives one progress dialog stored in DialogUtils.progressDialog from a boolean LiveData. True
 * builds a non-cancelable dialog on first use, or re-shows the stored one. False dismisses it and
 * clears the field, so the next true builds a new dialog with the current context.
 */
package com.payu.ui.view.fragments

import android.app.ProgressDialog
import androidx.lifecycle.Observer
import com.payu.ui.R
import com.payu.ui.model.utils.DialogUtils

/**
 * Shows the shared progress dialog when true is posted and dismisses it when false is posted.
 */
class ProgressDialogObserver(private val owner: CardFormFragment) : Observer<Boolean> {
    override fun onChanged(t: Boolean) {
        if (t) {
            owner.context?.let {
                if (DialogUtils.progressDialog == null) {
                    DialogUtils.progressDialog = ProgressDialog(it).apply {
                        setMessage(it.getString(R.string.payu_please_wait))
                        setCancelable(false)
                        show()
                    }
                } else DialogUtils.progressDialog?.show()
            }
        } else {
            // It only dismisses and clears while the dialog is showing; a hidden stored dialog
            // stays in the field and is re-shown on the next true.
            if (DialogUtils.progressDialog != null && DialogUtils.progressDialog!!.isShowing) {
                DialogUtils.progressDialog?.dismiss()
                DialogUtils.progressDialog = null
            }
        }
    }
}
