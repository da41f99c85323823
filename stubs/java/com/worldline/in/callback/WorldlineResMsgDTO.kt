// Stand-in for the Worldline India SDK (com.worldline.in, not served here): only the members the app calls.
package com.worldline.`in`.callback

/** The gateway's answer to a status query; unset fields are null. */
data class WorldlineResMsgDTO(
    var statusCode: String? = null,
    var statusDesc: String? = null,
    var orderId: String? = null,
    var trnReqDate: String? = null,
    var pgMeTrnRefNo: String? = null,
    var trnAmt: String? = null,
    var authNStatus: String? = null,
    var authZStatus: String? = null,
    var captureStatus: String? = null,
    var rrn: String? = null,
    var authZCode: String? = null,
    var responseCode: String? = null,
    var pgRefCancelReqId: String? = null,
    var refundAmt: String? = null,
    var addField1: String? = null,
    var addField2: String? = null,
    var addField3: String? = null,
    var addField4: String? = null,
    var addField5: String? = null,
    var addField6: String? = null,
    var addField7: String? = null,
    var addField8: String? = null,
    var addField9: String? = null,
    var addField10: String? = null
)
