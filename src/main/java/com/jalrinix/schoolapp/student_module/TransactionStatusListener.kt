package com.jalrinix.schoolapp.student_module

import android.os.Handler
import android.os.Looper
import com.jalrinix.schoolapp.utils.safeDebugLog
import com.worldline.`in`.callback.ResultListenerStatus
import com.worldline.`in`.callback.WorldlineResMsgDTO

/**
 * Receives the Worldline status result for one order; the constructor's statusCode and orderId
 * come from the caller and feed both the success check and the posted fields.
 */
class TransactionStatusListener(val payment: ActivityAtomPayment, private val statusCode: String, private val orderId: String) : ResultListenerStatus {
    override fun onResult(dto: WorldlineResMsgDTO?) {
        val demo = "demo-log=>$dto"
        safeDebugLog(demo)
        // Starts as failure and flips only when both the caller's statusCode and the dto's
        // statusCode equal "S"; for example, caller "S" with dto "F" stays failure.
        var status = "failure"
        var isSuccess = false
        if(statusCode=="S"){
            // The dto must be non-null, since it is also dereferenced below whatever the status.
            if(dto!!.statusCode=="S") {
                status = "success"
                isSuccess = true

            }
        }

        // The statusCode field carries the caller's value, not dto.statusCode, while txnid and
        // orderId both carry orderId.
        val postURL =
                            "status=$status&txnid=$orderId&addedon=${dto!!.trnReqDate}&pg_provider=worldline&pgMeTrnRefNo=${dto.pgMeTrnRefNo}&orderId=$orderId&trnAmt=${dto.trnAmt}" +
                                    "&authNStatus=${dto.authNStatus}&authZStatus=${dto.authZStatus}&captureStatus=${dto.captureStatus}&rrn=${dto.rrn}&authZCode=${dto.authZCode}&responseCode=${dto.responseCode}" +
                                    "&trnReqDate=${dto.trnReqDate}&statusCode=$statusCode&statusDesc=${dto.statusDesc}&addField1=${dto.addField1}&addField2=${dto.addField2}&addField3=${dto.addField3}" +
                                    "&addField4=${dto.addField4}&addField5=${dto.addField5}&addField6=${dto.addField6}&addField7=${dto.addField7}&addField8=${dto.addField8}&addField9=${dto.addField9}" +
                                    "&addField10=${dto.addField10}&pgRefCancelReqId=${dto.pgRefCancelReqId}&refundAmt=${dto.refundAmt}"

        safeDebugLog("post-webURL=>$postURL")

        // Hand the result back on the main thread after 10 seconds
        val handler= Handler(Looper.getMainLooper())
        // The runnable gets this listener plus the derived status text and flag, delayed 10000 ms.
        handler.postDelayed(PaymentStatusRunnable(this,status,isSuccess),10000)
    }
}
