// Stand-in for the Worldline India SDK (com.worldline.in, not served here): only the members the app calls.
package com.worldline.`in`.callback

interface ResultListenerStatus {
    fun onResult(dto: WorldlineResMsgDTO?)
}
