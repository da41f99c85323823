// Stand-in for the PayU CheckoutPro UI SDK (payu-checkout-pro-ui, not served here): only the members the app calls.
package com.payu.ui.viewmodel

import android.app.Application
import android.content.res.Resources
import android.graphics.Bitmap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.payu.base.listeners.OnDeleteSavedOptionListener
import com.payu.base.models.ErrorResponse
import com.payu.base.models.PaymentMode
import com.payu.base.models.SavedCardOption

/** Saved cards: the list, manage mode, and deleting the selected card. */
class SavedCardsViewModel(application: Application, private val params: Map<String, Any?>) : AndroidViewModel(application),
    OnDeleteSavedOptionListener {
    val manageCardsLayoutVisible = MutableLiveData<Boolean>()
    val manageOptionsVisible = MutableLiveData<Boolean>()
    val adapterManageMode = MutableLiveData<Boolean>()
    val headerLayoutVisible = MutableLiveData<Boolean>()
    val savedCardsListData = MutableLiveData<ArrayList<Any>?>()
    val replacedFragment = MutableLiveData<Boolean>()
    val dismissEvent = MutableLiveData<Boolean>()
    val showProgressDialog = MutableLiveData<Boolean>()
    val errorResponse = MutableLiveData<ErrorResponse>()
    val fetchTrigger = MutableLiveData<Boolean>()
    val bankInfo = MutableLiveData<Bitmap>()
    val layoutVisibility = MutableLiveData<Boolean>()
    val resetState = MutableLiveData<Boolean>()
    val labelText = MutableLiveData<String>()
    val deleteProgress = MutableLiveData<Boolean>()
    val visibilityLiveData = MutableLiveData<Boolean>()
    val titleLiveData = MutableLiveData<String>()
    val resources: Resources get() = getApplication<Application>().resources

    @Suppress("UNCHECKED_CAST")
    var savedOptions: ArrayList<PaymentMode>? = params["PayUSavedCards"] as? ArrayList<PaymentMode>
    var selectedPosition: Int? = null
    var selectedSavedCard: SavedCardOption? = null
    val savedOption: SavedCardOption? get() = selectedSavedCard
    var height: Int? = null
    private var selectedHeight: Int = 0

    fun onViewMoreClicked(label: String) {
        val all = savedOptions ?: return
        val showAll = label.startsWith("View", ignoreCase = true)
        savedCardsListData.value = ArrayList<Any>(if (showAll) all else all.take(3))
        labelText.value = if (showAll) "View less" else "View all"
    }

    fun updateSelectedPosition(position: Int?) {
        selectedPosition = position
    }

    fun setPanelHeight(value: Int) {
        height = value
    }

    fun setSelectedHeight(value: Int) {
        selectedHeight = value
    }

    override fun onDeleteSavedOptionResponse(deleted: Boolean, errorMessage: String?) {
        deleteProgress.value = false
        if (deleted) {
            val position = selectedPosition
            val all = savedOptions
            if (position != null && all != null && position in all.indices) all.removeAt(position)
            savedCardsListData.value = all?.let { ArrayList<Any>(it) }
            dismissEvent.value = true
        } else {
            errorResponse.value = ErrorResponse(errorMessage)
        }
    }
}
