// Stand-in for the PayU CheckoutPro UI SDK (payu-checkout-pro-ui, not served here): only the members the app calls.
package com.payu.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.payu.base.models.PaymentOption

/** Search over the bank / wallet lists: the query, its results and the search bar's look. */
class PaymentViewModel(application: Application, private val params: Map<String, Any?>) : AndroidViewModel(application) {
    @JvmField val searchActive = MutableLiveData<Boolean>()
    @JvmField val searchQuery = MutableLiveData<String>()
    @JvmField val clearButtonVisible = MutableLiveData<Boolean>()
    @JvmField val resultsVisible = MutableLiveData<Boolean>()
    @JvmField val resetEnabled = MutableLiveData<Boolean>()
    @JvmField val selectedIndex = MutableLiveData<Int>()
    @JvmField val hasFilter = MutableLiveData<Boolean>()
    @JvmField val editText = MutableLiveData<String>()
    @JvmField val searchIconified = MutableLiveData<Boolean>()
    @JvmField val hideInputField = MutableLiveData<Boolean>()
    @JvmField val searchHint = MutableLiveData<Boolean>()
    @JvmField val searchWidth = MutableLiveData<Int>()
    @JvmField val adapterRefresh = MutableLiveData<Boolean>()
    @JvmField val imageVisibility = MutableLiveData<Boolean>()
    @JvmField val textVisibility = MutableLiveData<Boolean>()
    @JvmField val filter = MutableLiveData<String>()
    @JvmField val flag = MutableLiveData<Boolean>()
    @JvmField val statusText = MutableLiveData<String>()
    @JvmField val focusRequest = MutableLiveData<Boolean?>()
    @JvmField val upiVisibility = MutableLiveData<Boolean>()
    @JvmField val paymentTypeAdapter = MutableLiveData<ArrayList<Any>?>()
    @JvmField val adapter = MutableLiveData<Any>()
    @JvmField val searchVisibility = MutableLiveData<Boolean>()
    @JvmField val layoutVisibility = MutableLiveData<Boolean>()

    @Suppress("UNCHECKED_CAST")
    private val allOptions: ArrayList<PaymentOption> = (params["allBanksList"] as? ArrayList<PaymentOption>) ?: ArrayList()

    fun clearSearch() {
        searchQuery.value = ""
        searchActive.value = false
        clearButtonVisible.value = false
        filter.value = ""
    }

    fun loadData() {
        paymentTypeAdapter.value = ArrayList<Any>(allOptions)
    }

    fun search(query: String?) {
        val q = query?.trim().orEmpty()
        searchQuery.value = q
        clearButtonVisible.value = q.isNotEmpty()
        filter.value = q
        val matches = allOptions.filter { it.bankName?.contains(q, ignoreCase = true) == true }
        textVisibility.value = matches.isEmpty()
        statusText.value = if (matches.isEmpty()) q else ""
    }
}
