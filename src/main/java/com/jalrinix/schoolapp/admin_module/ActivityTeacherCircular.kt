/*
 * Shows an admin the circulars loaded from a server, with pull-to-refresh, a delayed text search
 * and a detail dialog for each item. onCreate sets up the toolbar, list and listeners, then
 * loadDataFromServer builds a GET URL from the "admin_login" preferences and passes it to
 * VolleyHandler. The result comes back through the ResponseCallback methods. onLegitResponse
 * flattens the day-grouped JSON into one list for the adapter, and onErrorResponse reports the
 * failure. Both callbacks, and the offline branch, stop the refresh spinner.
 */
package com.jalrinix.schoolapp.admin_module

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.volley.VolleyError
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.admin_module.adapter.recycler.AdminCircularAdapter
import com.jalrinix.schoolapp.model.CircularModel
import com.jalrinix.schoolapp.utils.ADMIN_TEACHER_CIRCULAR_VIEW
import com.jalrinix.schoolapp.utils.SERVER_DATE_FORMAT
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.showInternetUnavailable
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.android.synthetic.main.activity_admin_teacher_circular.*
import kotlinx.android.synthetic.main.dialog_circular_detail.view.*
import org.json.JSONObject

class ActivityTeacherCircular : AppCompatActivity(), ResponseCallback {
	/**
	 * Nullable and only reached through safe calls, both from the search watcher and from the
	 * response handler.
	 */
	var adapter: AdminCircularAdapter? = null
	private var sp: SharedPreferences? = null
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_admin_teacher_circular)
		setSupportActionBar(dashboard_toolbar)
		
		supportActionBar?.apply {
			setDisplayHomeAsUpEnabled(true)
			setDisplayShowHomeEnabled(true)
			setDisplayShowTitleEnabled(false)
		}
		
		
		val appColor = getAppColor(this)
		dashboard_toolbar?.setBackgroundColor(appColor)
		window?.statusBarColor = appColor
		
		app_title.text = "Teacher Circular"
		val drawable = GradientDrawable()
		drawable.shape = GradientDrawable.RECTANGLE
		drawable.setColor(Color.WHITE)
		drawable.setStroke(2, Color.GRAY)
		drawable.cornerRadius = 10f
		ViewCompat.setBackground(search_box, drawable)
		// The id, session and school_id values for every request are read from this preference
		// file.
		sp = getSharedPreferences("admin_login", Context.MODE_PRIVATE)
		
		rec_circular.setHasFixedSize(true)
		rec_circular.layoutManager = LinearLayoutManager(this)
		
		loadDataFromServer()
		
		// One builder and one inflated dialog view are made here and reused for every tapped item.
		val builder = AlertDialog.Builder(this, R.style.dialog_theme_2)
		val dialogView = View.inflate(this, R.layout.dialog_circular_detail, null)
		
		val circulars = ArrayList<CircularModel>()
		
		adapter = AdminCircularAdapter(circulars, supportFragmentManager)
		
		adapter?.setOnItemTapListener(object : AdminCircularAdapter.OnItemTapListener {
			override fun onTap(model: CircularModel) {
				dialogView.title.text = model.noticeTitle
				dialogView.content.text = model.noticeDetail
				// After the first dialog, the reused view is still attached to the old dialog's
				// parent. Android throws if a view that already has a parent is set again, so it
				// is detached first.
				val parent = dialogView.parent
				if (parent != null) {
					val parentViewGroup = parent as? ViewGroup
					parentViewGroup?.removeView(dialogView)
				}
				builder.setView(dialogView)
				builder.show()
				
			}
			
			override fun onDocumentClick(filePath: String) {
			}
			
			override fun onDelete(id: String) {
			
			}
		})
		rec_circular.adapter = adapter
		
		// A refresh sends the same request again, and each result path turns the spinner off.
		pull_refresh.setOnRefreshListener { loadDataFromServer() }
		
		search_box.addTextChangedListener(object : TextWatcher {
			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
			
			// These fields belong to the watcher object, so they persist across keystrokes and let
			// each edit cancel the filter queued by the previous one.
			private val handler = Handler(Looper.getMainLooper())
			private var runnable: Runnable? = null
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
			
			override fun afterTextChanged(s: Editable?) {
				// A pending filter is cancelled, and an empty box restores the full list right away.
				runnable?.apply {
					handler.removeCallbacks(this)
				}
				// For example, typing "exam" quickly queues and cancels three filters. Only
				// filter("exam") runs, 500 ms after the last key.
				if (s != null && s.isEmpty()) {
					adapter?.resetSearch()
				} else {
					// Debounce filtering while the user is typing
					
					runnable = Runnable { adapter?.filter(s.toString()) }
					handler.postDelayed(runnable!!, 500L)
					
				}
			}
			
		})
	}
	
	private fun loadDataFromServer() {
		if (hasInternet(this)) {
			// A missing key gives an empty string, so the URL then carries an empty value for that
			// parameter.
			val userId = sp?.getString("id", "")
			val session = sp?.getString("session", "")
			val school_id = sp?.getString("school_id", "")
			
			val url =
				"$ADMIN_TEACHER_CIRCULAR_VIEW?idno=$userId&session=$session&school_id=$school_id"
			
			VolleyHandler.addRequestWithoutPostParam(this, url, 100, 2)
		} else {
			// Without this, a pull-to-refresh made while offline would leave the spinner running.
			if (pull_refresh.isRefreshing)
				pull_refresh.isRefreshing = false
			showInternetUnavailable(this)
		}
	}
	
	override fun onLegitResponse(response: JSONObject, requestCode: Int) {
		showLog(this, response)
		if (pull_refresh.isRefreshing)
			pull_refresh.isRefreshing = false
		try {
			val circularList = ArrayList<CircularModel>()
			// The expected shape is status 1 with a "data" array of day objects. Each day object
			// holds a "date" and a "details" array of notices.
			if (response.optInt("status") == 1) {
				val circularArray = response.getJSONArray("data")
				for (k in 0 until circularArray.length()) {
					val dayObject = circularArray.getJSONObject(k)
					val date = dayObject.getString("date")
					
					
					val dayCircularArray = dayObject.getJSONArray("details")
					for (m in 0 until dayCircularArray.length()) {
						val cObject = dayCircularArray.getJSONObject(m)
						// Every notice in a day gets the same parsed date. A parse or missing-key
						// exception jumps to the catch below and leaves the adapter's list
						// unchanged.
						val dateObject = SERVER_DATE_FORMAT.parse(date)
						val title = cObject.getString("notice_head")
						val body = cObject.getString("notice_detail")
						val documentUrl = cObject.getString("photo")
						val id = cObject.getString("id")
						
						val circularModel =
							CircularModel(dateObject, title, body, documentUrl, id)
						circularList.add(circularModel)
					}
				}
				// This reverses the flattened order. Days [A, B] holding [a1, a2] and [b1] are
				// shown as b1, a2, a1.
				circularList.reverse()
				adapter?.updateAdapter(circularList)
			} else {
				// For any status other than 1, the list is emptied and the server's "msg" is
				// shown. If "msg" is missing, the catch shows the JSON error instead.
				adapter?.clear()
				val msg = response.getString("msg")
				showShortToast(this, msg)
			}
		} catch (e: Exception) {
			e.printStackTrace()
			showJSONError(this)
		}
	}
	
	/**
	 * Covers network and HTTP failures from Volley. The list is kept as it was.
	 */
	override fun onErrorResponse(error: VolleyError, requestCode: Int) {
		if (pull_refresh.isRefreshing)
			pull_refresh.isRefreshing = false
		showServerError(this)
		showLog(this, error)
	}
	
	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		if (item.itemId == android.R.id.home) {
			onBackPressed()
			return true
		}
		// This menu item opens the screen for adding a new teacher circular.
		if (item.itemId == R.id.action_add_homework) {
			startActivity(Intent(this, ActivityAddTeacherCircularNew::class.java))
			return true
		}
		return false
	}
	
	override fun onCreateOptionsMenu(menu: Menu?): Boolean {
		menuInflater.inflate(R.menu.add_homework, menu)
		return true
	}
}
