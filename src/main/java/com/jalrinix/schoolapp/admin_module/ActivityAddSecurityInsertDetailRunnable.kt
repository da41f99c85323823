/*
 * Once the image upload has returned, this is run on the UI thread to post the outer runnable's
 * parameter map to the insert-security-detail endpoint with request code 100.
 */
package com.jalrinix.schoolapp.admin_module

import com.jalrinix.schoolapp.utils.POST_INSERT_SECURITY_DETAIL
import com.jalrinix.schoolapp.utils.networking.VolleyHandler

class ActivityAddSecurityInsertDetailRunnable(private val outer: ActivityAddSecurityUploadImageFileRunnable) : Runnable {
    override fun run() {
        VolleyHandler.addRequestWithPostParam(outer.activity, POST_INSERT_SECURITY_DETAIL, 100, outer.postParamMap)
    }

}
