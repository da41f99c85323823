/*
 * Shows a searchable, pull-to-refresh list of notifications for the logged-in student, requested
 * with the user id, session and class stored in the "login" preferences. loadDataFromServer runs
 * the request on an IO coroutine and passes the JSON back on the main thread to parseResponse.
 * parseResponse converts each entry with Gson, adds display day and month strings, fills the
 * adapter and saves the first entry's id. Tapping an item shows its text in a dialog built from
 * one reused view. Back restarts the dashboard when the screen was opened with the
 * "from_notification" extra.
 */
package com.jalrinix.schoolapp.student_module

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.edit
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.recycler.NotificationAdapter
import com.jalrinix.schoolapp.chatimproved.DelayedTextChangeListener
import com.jalrinix.schoolapp.test.NotificationModel
import com.jalrinix.schoolapp.utils.GET_NOTIFICATIONS
import com.jalrinix.schoolapp.utils.MONTHS_ARRAY
import com.jalrinix.schoolapp.utils.SERVER_DATE_FORMAT
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class ActivityNotification : AppCompatActivity() , ResponseCallback {

	private var progress : ProgressDialog? = null
	internal var notificationadapter = NotificationAdapter()
	/**
	 * Read from the intent in onCreate, defaulting to false, and checked only in onBackPressed.
	 */
	private var isLaunchedFromNotification = false
	/**
	 * userId, session and clsName become query parameters of the request and fall back to empty
	 * strings when the preference is absent.
	 */
	internal var userId = ""
	internal var session=""
	internal var clsName=""

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_circular)

		val toolbar = findViewById<Toolbar>(R.id.dashboard_toolbar)
		setSupportActionBar(toolbar)
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		supportActionBar?.setDisplayShowHomeEnabled(true)
		supportActionBar?.setDisplayShowTitleEnabled(false)

		val color = getAppColor(this)
		toolbar?.setBackgroundColor(color)
		window?.statusBarColor = color

		findViewById<TextView>(R.id.app_title).text = "Notifications"

		isLaunchedFromNotification = intent.getBooleanExtra("from_notification", false)

		progress = ProgressDialog(this).apply {
			isIndeterminate = true
			setCancelable(false)
			setMessage("Please wait...")
			setTitle("Loading Data")
		}

		val pref = getSharedPreferences("login", MODE_PRIVATE)
		userId = pref.getString("idno", "") ?: ""
		 session = pref.getString("session", "") ?: ""
		 clsName = pref.getString("class", "") ?: ""

		findViewById<RecyclerView>(R.id.rec_circular).setHasFixedSize(true)
		findViewById<RecyclerView>(R.id.rec_circular).layoutManager = LinearLayoutManager(this@ActivityNotification)
		// The request only reaches the notificationadapter field, so it can start before the
		// adapter is attached to the list further down.
		loadDataFromServer()

		val adp = AlertDialog.Builder(this, R.style.dialog_theme_2)


		// Inflated once and reused for every tap, so each tap overwrites the title and content set
		// by the previous one.
		val vw = View.inflate(this, R.layout.dialog_circular_detail, null)


		notificationadapter.setOnItemTapListener {
			vw.findViewById<TextView>(R.id.title).text = "Notification"
			vw.findViewById<TextView>(R.id.content).text = it
			vw.findViewById<TextView>(R.id.title).setBackgroundColor(color)
			(vw.parent as? ViewGroup)?.removeView(vw)
			adp.setView(vw)
			adp.show()

		}

		findViewById<RecyclerView>(R.id.rec_circular).adapter = notificationadapter

		findViewById<SwipeRefreshLayout>(R.id.pull_refresh).setOnRefreshListener {
			loadDataFromServer()
		}

		// Text that fails isLegitString calls resetSearch instead of filter.
		findViewById<EditText>(R.id.search_box).addTextChangedListener(
				DelayedTextChangeListener{
					if(it.isLegitString()){
						notificationadapter.filter(it)
					}else{
						notificationadapter.resetSearch()
					}
				})
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		if(item.itemId == android.R.id.home){
			onBackPressed()
			return true
		}
		return false
	}

	private fun loadDataFromServer(){
		if(hasInternetWithAlert()){

			CoroutineScope(Dispatchers.IO).launch {

				val url = "$GET_NOTIFICATIONS?uid=$userId&session=$session&class=$clsName"

				val response = VolleyHandler.fetchDataInJSON(applicationContext,url)

				withContext(Dispatchers.Main) {
					if(response.isSuccess) {
						// Switching back to Main first is required because parseResponse touches
						// views and the adapter.
						response.result.parseResponse()
					}else{
						showLog(response.error?: "NULL")
						showServerError()
					}
				}
			}
		}
	}

	/**
	 * Declared on a nullable receiver so a null result still stops the refresh spinner; the "==
	 * true" check then treats null as unsuccessful.
	 */
	fun JSONObject?.parseResponse(){
		showLog("ActivityNotification->$this")

		if(findViewById<SwipeRefreshLayout>(R.id.pull_refresh).isRefreshing) {
			findViewById<SwipeRefreshLayout>(R.id.pull_refresh).isRefreshing = false
		}

		try {
			if(this?.isRequestSuccessful() == true) {
				val data = mutableListOf<NotificationModel>()
				val gson = Gson()

				val calendar = Calendar.getInstance()

				this?.optJSONArray("data")?.let {

					val size = it.length()
					(0 until size).forEach { i ->
						val model = gson.fromJson<NotificationModel>(it.optString(i), NotificationModel::class.java)

						model?.let {m->
							calendar.time = SERVER_DATE_FORMAT.parse(m.date)
							m.appDate = "${calendar.get(Calendar.DATE)}"
							// Calendar.MONTH is zero-based, so a date of 5 March gives appDate "5"
							// and appMonth MONTHS_ARRAY[2] followed by a newline and the year.
							m.appMonth = "${MONTHS_ARRAY[calendar.get(Calendar.MONTH)]}\n${calendar[Calendar.YEAR]}"
							data.add(m)
						}
					}
				}

				notificationadapter.updateAdapter(data)

				// Only the first entry's id is stored under "latest_notification_id" in the
				// "credential" preferences; an empty list leaves the stored value unchanged.
				data.firstOrNull()?.apply {
					val pref = getSharedPreferences("credential", MODE_PRIVATE)

					pref.edit{
						putInt("latest_notification_id", id)
					}
				}
			}
		}catch (e:Exception){
			e.printStackTrace()
			showJSONError()
		}
	}

	override fun onBackPressed() {
		if(isLaunchedFromNotification){
			Intent(this, ActivityDashboard::class.java).apply {
				// CLEAR_TASK together with NEW_TASK empties the current task, so the dashboard
				// becomes its root and this screen goes away with it.
				flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
				startActivity(this)
			}
		}else {
			super.onBackPressed()
		}
	}
}
