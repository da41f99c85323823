/*
 * Shows the stored admin profile from the admin_login preferences and lets the admin switch
 * session. Choosing a session reuses the stored login id and password to log in again for it off
 * the main thread through checkLogin. parseResponse then either overwrites the stored account with
 * the returned one and shows RestartAppAlert, or shows SessionChangeAlert with the requested
 * session.
 */
package com.jalrinix.schoolapp.admin_module

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.databinding.ActivityProfileAdminBinding
import com.jalrinix.schoolapp.utils.getServerPath
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.anko.alert
import org.json.JSONObject

/**
 * The admin's name, mobile, photo and session; another session is taken by logging in again for
 * it, after which the app restarts.
 */
class ActivityProfileAdmin : AppCompatActivity() {

    private lateinit var binding: ActivityProfileAdminBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProfileAdminBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Missing keys show as empty text.
        val sp = getSharedPreferences("admin_login", Context.MODE_PRIVATE)
        binding.name.text = sp.getString("name", "")
        binding.mob.text = sp.getString("mobile", "")
        binding.adSession.text = sp.getString("session", "")
        // The photo URL is the server path + "media/photo/" + the stored file name; if loading
        // fails, admin_logo is shown instead.
        Glide.with(this).load(getServerPath() + "media/photo/" + sp.getString("photo", ""))
            .error(R.drawable.admin_logo).into(binding.userDp)

        binding.ibBackAdmin.setOnClickListener { onBackPressed() }
        binding.btChangeSessionProfileAdmin.setOnClickListener { chooseSession() }
    }

    /** Offers every session of the school except the current one. */
    private fun chooseSession() {
        val sp = getSharedPreferences("admin_login", Context.MODE_PRIVATE)
        val current = sp.getString("session", "")
        // Sessions come from the credential preferences; the current one is removed and the rest
        // are sorted as strings, e.g. {B, A, C} with current B gives [A, C]. An empty or missing
        // set gives an empty dialog list.
        val sessions = (getSharedPreferences("credential", Context.MODE_PRIVATE)
            .getStringSet("session", emptySet()) ?: emptySet()).filter { it != current }.sorted()
        AlertDialog.Builder(this)
            .setTitle("Select Session")
            .setItems(sessions.toTypedArray()) { dialog, which ->
                dialog.dismiss()
                // The dialog is already dismissed, so when this check fails the choice is dropped
                // and must be made again.
                if (hasInternetWithAlert()) {
                    val loginId = sp.getString("login_id", "") ?: ""
                    val pass = sp.getString("password", "") ?: ""
                    CoroutineScope(Dispatchers.IO).launch {
                        // which indexes the same list the dialog items were built from, so it
                        // names the tapped session.
                        checkLogin(loginId, pass, sessions[which])
                    }
                }
            }
            .show()
    }

    /** A login for the chosen session replaces the stored admin account; the app then restarts. */
    internal fun parseResponse(response: JSONObject, session: String) {
        // optInt gives 0 for a missing status, so only an explicit 1 counts as success.
        if (response.optInt("status") == 1) {
            // getJSONObject and getString throw JSONException when data or any field is absent,
            // before anything is stored.
            val resx = response.getJSONObject("data")
            // Every stored field, session included, is replaced, so the profile and the next
            // session filter reflect the new account.
            getSharedPreferences("admin_login", Context.MODE_PRIVATE).edit()
                .putString("id", resx.getString("id"))
                .putString("login_id", resx.getString("login_id"))
                .putString("password", resx.getString("password"))
                .putString("name", resx.getString("name"))
                .putString("photo", resx.getString("photo"))
                .putString("mobile", resx.getString("mobile"))
                .putString("school_id", resx.getString("school_id"))
                .putString("session", resx.getString("session"))
                .apply()
            alert(RestartAppAlert(this)).show()
        } else {
            alert(SessionChangeAlert(session)).show()
        }
    }
}
