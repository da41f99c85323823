/*
 * A ViewModel that relays leave-date edits to observers: onDateUpdated posts a position with its
 * half-day model, and clearData posts true to signal a reset.
 */
package com.jalrinix.schoolapp.utils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jalrinix.schoolapp.test.LeaveDateHalfDayModel

class DateObserver : ViewModel() {
    val dateMapValue = MutableLiveData<Pair<Int, LeaveDateHalfDayModel>>()
    val clearMap = MutableLiveData<Boolean>()

    fun onDateUpdated(pos: Int, model: LeaveDateHalfDayModel) {
        dateMapValue.value = Pair(pos, model)
    }

    fun clearData() {
        clearMap.value = true
    }

}
