/*
 * Carries one gate pass update keyed by rowId, whose other fields stay mutable.
 */
package com.jalrinix.schoolapp.model

data class GatePassUpdateModel(
    val rowId: Int,
    var remark: String,
    var checkStatus: Int,
    var newDate: String = ""
)
