/*
 * Brings the payment screen back from its web view: shows the given text as a toast, hides the web
 * view, shows the act_host layout and reloads server data, so it must run on the main thread.
 */
package com.jalrinix.schoolapp.student_module

import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.utils.showShortToast

class ActivityOnlinePaymentLeaveWebViewRunnable(private val jsi:ActivityOnlinePayment.JSI,private val data:String
) : Runnable {
	override fun run() {
		jsi.activity.showShortToast(data)
		jsi.activity.findViewById<WebView>(R.id.web).visibility = View.GONE
		jsi.activity.findViewById<LinearLayout>(R.id.act_host).visibility = View.VISIBLE

		jsi.activity.loadDataFromServer()
	}
}
