package com.jalrinix.schoolapp.student_module

import com.jalrinix.schoolapp.utils.GET_STUDENT_ATTENDANCE_PERIOD_WISE
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ActivityAttendance {
    fun getPeriodData(date: String, idno: String, session: String, month: String, displayableDate: String, isSunday: Boolean) {
        // Fetch in the background, then handle the response on the main thread
        CoroutineScope(Dispatchers.IO).launch {
            val result = VolleyHandler.fetchDataInJSON(applicationContext, "$GET_STUDENT_ATTENDANCE_PERIOD_WISE?date=$date&idno=$idno&session=$session&month=$month")
            withContext(Dispatchers.Main){
                if(result.isSuccess){
                    // displayableDate and isSunday are never sent to the server; they are only
                    // passed on to parsing the response.
                    parseDataRes(result.result,displayableDate,isSunday)
                }else{
                    // A null error is logged as the text "NULL", so showLog always receives a
                    // string.
                    showLog(this@ActivityAttendance, result.error?: "NULL")
                    showServerError(this@ActivityAttendance)
                }
            }
        }
    }
}
