/*
 * Prompts for confirmation when an account row is tapped. On Yes with connectivity, it queues a
 * student direct-login request through VolleyHandler, built from the tapped admission number and
 * the session given at construction. Otherwise it shows the no-internet notice. Unlike the
 * listener for the other profile screen, it does not log the URL.
 */
package com.jalrinix.schoolapp.student_module

import com.jalrinix.schoolapp.adapter.recycler.AccountAdapter
import com.jalrinix.schoolapp.utils.ADMIN_DIRECT_LOGIN
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.showInternetUnavailable
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import org.jetbrains.anko.alert

class ProfileAccountTapListener(private val profile: ActivityProfile, private val session: String): AccountAdapter.OnItemTapListener{

    override fun onTap(admNo: String, name: String)
    {
        profile.alert {
            title = "Switch Account?"
            message = "Do you want to switch account to $name"
            positiveButton("Yes")
            {
                if(profile.hasInternet()){
                    val url = ADMIN_DIRECT_LOGIN+"?user_type=student&login_id="+admNo+"&session="+ session
                    VolleyHandler.addRequestWithoutPostParam(profile,url, 800, 2)
                } else {
                    profile.showInternetUnavailable()
                }
            }
            // No only closes the dialog, and nothing is sent.
            negativeButton("No") {
                it.dismiss()
            }
        }.show()
    }
}
