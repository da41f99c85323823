/*
 * Shows the profile fields stored at login, with the "medium" pref in the house field. When
 * online, it fetches the sibling list on an IO coroutine and builds the list on the main thread. A
 * sibling tap is handled by MlbarhAccountTapListener. The login reply for request 800 overwrites
 * the login prefs and restarts the app in a fresh task. This screen has no edit controls and no
 * session change.
 */
package com.jalrinix.schoolapp.student_module

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.volley.VolleyError
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.recycler.AccountAdapter
import com.jalrinix.schoolapp.databinding.ActivityProfileMlbarhBinding
import com.jalrinix.schoolapp.test.SiblingModel
import com.jalrinix.schoolapp.utils.GET_SIBLING
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.getServerPath
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.showInternetUnavailable
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

// Mlbarh's profile: the login details with the student's house, and the switch to a sibling.
class ActivityProfileMlbarh : AppCompatActivity(), ResponseCallback {
    private lateinit var binding: ActivityProfileMlbarhBinding
    private lateinit var sp: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProfileMlbarhBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.appBar.dashboardToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val color = getAppColor(this)
        binding.appBar.dashboardToolbar.setBackgroundColor(color)
        window?.statusBarColor = color
        binding.appBar.appTitle.text = "My Profile"

        sp = getSharedPreferences("login", Context.MODE_PRIVATE)
        // This session is also passed to the sibling request and to the tap listener.
        val session = sp.getString("session", "") ?: ""
        binding.userNameProfile.text = sp.getString("name", "")
        binding.admNo.text = sp.getString("admissionno", "")
        binding.classSec.text = "${sp.getString("class", "")} - ${sp.getString("section", "")}"
        binding.rollNo.text = sp.getString("rollno", "")
        binding.dobTv.text = sp.getString("dob", "")
        binding.fname.text = sp.getString("fname", "")
        binding.mname.text = sp.getString("mname", "")
        binding.phone.text = sp.getString("mobile", "")
        binding.homeAddress.text = sp.getString("address", "")
        binding.mailText.text = sp.getString("email", "")
        // The house field shows the "medium" pref, which the sibling login below rewrites from the
        // reply.
        binding.tvHouseProfile.text = sp.getString("medium", "")
        binding.tvSession.text = session
        // Caching is disabled, so a replaced photo is reloaded; a failed load shows the default
        // icon.
        Glide.with(this).load(getServerPath(applicationContext) + "media/photo/" + sp.getString("photo", ""))
            .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
            .error(R.drawable.ic_student_60dp).into(binding.userDp)
        binding.recAccountList.layoutManager = LinearLayoutManager(this)

        // Offline, the screen keeps the stored details and never requests siblings.
        if (!hasInternet()) {
            showInternetUnavailable()
            return
        }
        // idno and session go into the query as they are stored in the login prefs.
        val url = "$GET_SIBLING?idno=${sp.getString("idno", "")}&session=$session"
        CoroutineScope(Dispatchers.IO).launch {
            val result = VolleyHandler.fetchDataInJSON(applicationContext, url)
            // Views are touched only after switching back to the main thread.
            withContext(Dispatchers.Main) {
                if (result.isSuccess) showSiblings(result.result, session)
                else {
                    showLog(result.error ?: "NULL")
                    showServerError(this@ActivityProfileMlbarh)
                }
            }
        }
    }

    private fun showSiblings(response: JSONObject, session: String) {
        try {
            // A reply without success is ignored, with no message.
            if (response.isRequestSuccessful()) {
                val list = Gson().fromJson(response.optString("data"), Array<SiblingModel>::class.java).toList()
                val adapter = AccountAdapter(list, getServerPath(applicationContext))
                adapter.setOnItemTapListener(MlbarhAccountTapListener(this, session))
                binding.recAccountList.adapter = adapter
                // An empty list hides the sibling heading.
                binding.tvSiblingAcInfo.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    // The sibling's login (request 800) replaces the login prefs, then the app restarts.
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        // Replies for any other request code are ignored.
        if (requestCode != 800) return
        try {
            if (response.isRequestSuccessful()) {
                val data = response.getJSONObject("data")
                // clear() drops every login pref first, so only the keys written below remain. A
                // missing key makes getString throw before commit, so the old prefs are kept and
                // showJSONError runs.
                val editor = sp.edit().clear()
                for (key in listOf("idno", "admissionno", "name", "class", "mobile", "fname", "mname", "dob", "gender",
                        "address", "session", "password", "school_id", "photo", "email", "section", "fcm_token", "sibling_id"))
                    editor.putString(key, data.getString(key))
                // rollno comes from fincome, and assigned_sibling from the top level of the reply.
                // medium and pass_dec use optString, so their absence does not stop the switch.
                editor.putString("rollno", data.getString("fincome"))
                    .putString("medium", data.optString("medium"))
                    .putString("assigned_sibling", response.getString("sibling"))
                    .putString("pass_dec", data.optString("pass_dec"))
                    .commit()
                // commit writes synchronously, so the prefs are saved before this screen finishes
                // and the restarted app reads the new account.
                finish()
                packageManager.getLaunchIntentForPackage(packageName)?.apply {
                    // CLEAR_TASK with NEW_TASK removes the existing activities and starts the
                    // launch activity in a new task; if the package has no launch intent, nothing
                    // starts after finish.
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(this)
                }
            } else showShortToast(this, response.optString("msg"))
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        // Any request failure shows the same server error.
        showServerError(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow behaves like Back.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return false
    }
}
