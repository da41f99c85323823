/*
 * Handles the delete button of a saved-card bottom sheet belonging to CardFormFragment. Online, it
 * clears any snackbar on screen along with the message and icon DialogUtils keeps for it. It then
 * sets the view model's deleteProgress to true and asks the API layer to delete its savedOption,
 * passing the view model along. Offline, it dismisses the sheet, registers a connectivity receiver
 * and shows the no-internet message.
 */
package com.payu.ui.view.fragments

import android.content.IntentFilter
import android.net.ConnectivityManager
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.payu.ui.R
import com.payu.ui.SdkUiInitializer
import com.payu.ui.model.managers.NetworkManager
import com.payu.ui.model.utils.DialogUtils
import com.payu.ui.model.widgets.RoundedBottomSheet

internal class DeleteCardClickListener(
    private val fragment: CardFormFragment,
    tvSaveCardText: TextView?,
    tvResetCvv: TextView?,
    tvGpayDescription: TextView?,
    imgGpay: ImageView?,
    cardFormHeading: TextView?,
    private val deleteCardDialog: RoundedBottomSheet,
    tvDelete: Button?
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // context!! throws if the fragment is no longer attached when the button is clicked.
        if (DialogUtils.isInternetAvailable(fragment.context!!)) {
            DialogUtils.snackbar?.let {
                if (it.isShown) {
                    DialogUtils.snackbar?.dismiss()
                    DialogUtils.snackbar = null
                    DialogUtils.snackbarMessage = null
                    DialogUtils.snackbarIcon = null
                }
            }
            fragment.viewModel?.run {
                deleteProgress.value = true
                savedOption?.let {
                    SdkUiInitializer.apiLayer?.deleteSavedOption(it, this)
                }
            }
            return
        }

        // No connection: close the dialog, watch for connectivity changes and tell the user
        deleteCardDialog.dismiss()
        val applicationContext = fragment.context!!.applicationContext
        // The new receiver replaces the one held in NetworkManager.receiver and is registered on
        // the application context, so it is not tied to the fragment's lifetime.
        NetworkManager.receiver = NetworkManager.ConnectivityReceiver()
        applicationContext?.registerReceiver(
            NetworkManager.receiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )
        DialogUtils.showMessage(
            fragment.resources.getString(R.string.payu_no_internet_connection),
            R.drawable.payu_no_internet,
            fragment.activity
        )
    }
}
