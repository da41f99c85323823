/*
 * onCreate fills the header from the login prefs, wires each update control, and starts the
 * profile fetch on an IO coroutine. Unless admin_pass is set, it also starts the sibling fetch.
 * Edits go out through VolleyHandler as request 100 (e-mail) or 200 (other fields) and come back
 * through onLegitResponse(String), which refreshes the e-mail in place or refetches the profile.
 * Login replies, whether from parseResponse(response, session, pass) or from request 800, are
 * written over the login prefs by saveLogin before SessionUpdatedDialog is shown.
 */
package com.jalrinix.schoolapp.student_module

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.InputType
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.volley.VolleyError
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.recycler.AccountAdapter
import com.jalrinix.schoolapp.databinding.ActivityProfileBinding
import com.jalrinix.schoolapp.test.SiblingModel
import com.jalrinix.schoolapp.test.StudentProfileModel
import com.jalrinix.schoolapp.utils.UPDATE_EMAIL
import com.jalrinix.schoolapp.utils.UPDATE_STUDENT_INFO
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.getServerPath
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.showInternetUnavailable
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.anko.alert
import org.json.JSONObject

// The student's profile: details from the login prefs and the profile-info request, updates of
// e-mail, Aadhaar, caste and religion, session change and the switch to a sibling's account.
class ActivityProfile : AppCompatActivity(), ResponseCallback {
    private lateinit var binding: ActivityProfileBinding
    private lateinit var sp: SharedPreferences
    /**
     * Loaded from the "admissionno" pref; idno and session below go with every update request.
     */
    var admissionNumber = ""
    private var idno = ""
    private var session = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.appBar.dashboardToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val color = getAppColor(this)
        binding.appBar.dashboardToolbar.setBackgroundColor(color)
        window?.statusBarColor = color
        binding.appBar.appTitle.text = "My Profile"

        sp = getSharedPreferences("login", Context.MODE_PRIVATE)
        admissionNumber = sp.getString("admissionno", "") ?: ""
        idno = sp.getString("idno", "") ?: ""
        session = sp.getString("session", "") ?: ""
        binding.userNameProfile.text = sp.getString("name", "")
        binding.admNo.text = admissionNumber
        binding.classSec.text = "${sp.getString("class", "")} - ${sp.getString("section", "")}"
        binding.rollNo.text = sp.getString("rollno", "")
        binding.dobTv.text = sp.getString("dob", "")
        binding.fname.text = sp.getString("fname", "")
        binding.mname.text = sp.getString("mname", "")
        binding.phone.text = sp.getString("mobile", "")
        binding.homeAddress.text = sp.getString("address", "")
        binding.mailText.text = sp.getString("email", "")
        binding.tvSession.text = session
        // Caching is off in memory and on disk, so a changed photo under the same name is fetched
        // anew; a failed load shows the default student icon.
        Glide.with(this).load(getServerPath(applicationContext) + "media/photo/" + sp.getString("photo", ""))
            .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
            .error(R.drawable.ic_student_60dp).into(binding.userDp)
        binding.recAccountList.layoutManager = LinearLayoutManager(this)

        // lazy delays building each dialog until its value is first read and then keeps that one
        // instance, so the EditText still holds the last entry when the dialog is reopened.
        val emailDialog = lazy { makeInputDialog("Update E-mail", InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) { updateEmail(it) } }
        // The Aadhaar number is sent with the field name "height".
        val aadhaarDialog = lazy { makeInputDialog("Update Aadhaar No", InputType.TYPE_CLASS_NUMBER) { updateInfo("height", it) } }
        binding.updateText.setOnClickListener(EmailUpdateClickListener(emailDialog))
        binding.updateTextAadhaarNo.setOnClickListener(AadhaarUpdateClickListener(aadhaarDialog))
        // Caste choices go out under the field "hygiene" and religion choices (below) under
        // "cast"; the chosen label itself is the value.
        binding.updateTextCaste.setOnClickListener {
            val castes = arrayOf("General", "OBC", "SC", "ST")
            AlertDialog.Builder(this).setTitle("Caste")
                .setItems(castes) { _, i -> updateInfo("hygiene", castes[i]) }
                .setNegativeButton("Cancel", CasteListCancelListener).show()
        }
        binding.updateTextReligion.setOnClickListener {
            val religions = arrayOf("Hindu", "Muslim", "Sikh", "Christian", "Jain", "Buddhist", "Other")
            AlertDialog.Builder(this).setTitle("Religion")
                .setItems(religions) { _, i -> updateInfo("cast", religions[i]) }
                .setNegativeButton("Cancel", ReligionListCancelListener).show()
        }
        binding.btChangeSessionProfile.setOnClickListener { chooseSession() }

        // Without internet neither fetch starts; the sibling fetch is also skipped when admin_pass
        // is true.
        if (hasInternet(this)) {
            CoroutineScope(Dispatchers.IO).launch { fetchStudentInfo(idno, session) }
            if (!sp.getBoolean("admin_pass", false))
                CoroutineScope(Dispatchers.IO).launch { fetchSiblings(idno, session) }
        } else showInternetUnavailable(this)
    }

    /**
     * Builds the dialog but does not show it. Update trims the text; a blank value only shows a
     * toast, and the dialog still closes because AlertDialog buttons dismiss it on click.
     */
    private fun makeInputDialog(title: String, inputType: Int, onDone: (String) -> Unit): AlertDialog {
        val input = EditText(this)
        input.inputType = inputType
        return AlertDialog.Builder(this).setTitle(title).setView(input)
            .setPositiveButton("Update") { _, _ ->
                val value = input.text.toString().trim()
                if (value.isBlank()) showShortToast(this, "Please enter a value")
                else onDone(value)
            }
            .setNegativeButton("Cancel") { d, _ -> d.dismiss() }.create()
    }

    private fun updateEmail(email: String) {
        // Addresses that fail the platform e-mail pattern never reach the server.
        if (!android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            showShortToast(this, "Please enter a valid e-mail")
            return
        }
        // Request code 100 makes onLegitResponse(String) refresh the shown e-mail instead of
        // refetching the profile.
        VolleyHandler.addRequestWithPostParam(this, UPDATE_EMAIL, 100,
            mutableMapOf("idno" to idno, "session" to session, "email" to email))
    }

    private fun updateInfo(field: String, value: String) {
        // Request code 200; on status 1 the reply triggers a fresh profile fetch.
        VolleyHandler.addRequestWithPostParam(this, UPDATE_STUDENT_INFO, 200,
            mutableMapOf("idno" to idno, "session" to session, "field" to field, "value" to value))
    }

    private fun chooseSession() {
        // Choices come from the "credential" prefs, minus the current session, sorted as strings;
        // e.g. {"C","A","B"} with current "B" gives ["A","C"].
        val sessions = (getSharedPreferences("credential", Context.MODE_PRIVATE)
            .getStringSet("session", emptySet()) ?: emptySet()).filter { it != session }.sorted().toTypedArray()
        if (sessions.isEmpty()) {
            showShortToast(this, "No other session available")
            return
        }
        AlertDialog.Builder(this).setTitle("Change Session").setItems(sessions) { _, i ->
            if (hasInternet(this)) {
                // The stored pass_dec password is reused to log in under the chosen session.
                val pass = sp.getString("pass_dec", "") ?: ""
                CoroutineScope(Dispatchers.IO).launch { fetchLogin(pass, sessions[i]) }
            } else showInternetUnavailable(this)
        }.show()
    }

    fun parseStudentResponse(response: JSONObject) {
        try {
            if (response.isRequestSuccessful()) {
                // The data field holds a JSON string that is parsed into StudentProfileModel; any
                // parse or view error ends in showJSONError.
                val model = Gson().fromJson(response.optString("data"), StudentProfileModel::class.java)
                binding.aadhaarNoText.text = model.aadhaar
                binding.casteText.text = model.cast
                binding.religionText.text = model.religion
                binding.mailText.text = model.email
                binding.homeAddress.text = model.address
                // The Aadhaar block is revealed only after a successful profile reply.
                binding.llAadhaarHost.visibility = View.VISIBLE
            } else showShortToast(this, response.optString("msg"))
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    // Sibling list: a tap asks to switch and logs in to the sibling's account (request 800).
    fun parseResponse(response: JSONObject, session: String) {
        try {
            // A reply without success is ignored, with no toast.
            if (response.isRequestSuccessful()) {
                val list = Gson().fromJson(response.optString("data"), Array<SiblingModel>::class.java).toList()
                val adapter = AccountAdapter(list, getServerPath(applicationContext))
                adapter.setOnItemTapListener(ProfileAccountTapListener(this, session))
                binding.recAccountList.adapter = adapter
                // An empty list hides the sibling heading.
                binding.tvSiblingAcInfo.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    // Login under another session: the login prefs are rewritten and the app restarts.
    fun parseResponse(response: JSONObject, session: String, pass: String) {
        if (response.isRequestSuccessful()) {
            // saveLogin runs before the dialog, so the prefs already hold the new session when the
            // dialog appears.
            saveLogin(response, pass)
            alert(SessionUpdatedDialog(this)).show()
        } else showShortToast(this, response.optString("msg", "You are not promoted to session $session"))
    }

    private fun saveLogin(response: JSONObject, pass: String) {
        val data = response.getJSONObject("data")
        // clear() erases every login pref first, admin_pass included, so only the keys written
        // here remain. A missing key makes getString throw before commit, leaving the old prefs
        // untouched. commit writes synchronously.
        val editor = sp.edit().clear()
        for (key in listOf("idno", "admissionno", "name", "class", "mobile", "fname", "mname", "dob", "gender",
                "address", "session", "password", "school_id", "photo", "email", "section", "fcm_token", "sibling_id"))
            editor.putString(key, data.getString(key))
        // rollno is filled from the fincome field, and assigned_sibling from the top level of the
        // reply rather than from data.
        editor.putString("rollno", data.getString("fincome"))
            .putString("assigned_sibling", response.getString("sibling"))
            .putString("pass_dec", pass)
            .commit()
    }

    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        if (requestCode == 800) {
            try {
                if (response.isRequestSuccessful()) {
                    // Here the password comes from the reply's data.pass_dec rather than from the
                    // prefs.
                    saveLogin(response, response.getJSONObject("data").optString("pass_dec"))
                    alert(SessionUpdatedDialog(this)).show()
                } else showShortToast(this, response.optString("msg"))
            } catch (e: Exception) {
                e.printStackTrace()
                showJSONError(this)
            }
        }
    }

    /**
     * Handles requests 100 and 200; the server's msg is toasted in every case, failures included.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        try {
            val obj = JSONObject(response)
            showShortToast(this, obj.optString("msg"))
            if (obj.optInt("status") == 1) {
                // On status 1, request 100 updates the e-mail in place; any other code refetches
                // the whole profile.
                if (requestCode == 100) {
                    // Uses the e-mail the server echoes back, or keeps the shown text if none is
                    // returned, then saves the result to the prefs.
                    binding.mailText.text = obj.optString("email", binding.mailText.text.toString())
                    sp.edit().putString("email", binding.mailText.text.toString()).apply()
                }
                else CoroutineScope(Dispatchers.IO).launch { fetchStudentInfo(idno, session) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        // Every failed request, whatever its code, shows the same server error.
        showServerError(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return false
    }
}
