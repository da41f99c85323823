/*
 * Lists the admin roles and lets the user edit a role's permissions in a dialog. onCreate styles
 * the toolbar and status bar with the app color and then calls launchRequest. launchRequest
 * fetches the roles on an IO coroutine and passes the JSON to parseResponse on the main thread.
 * When the dialog reports a change through onDataUpdated, the whole fetch and parse cycle runs
 * again.
 */
package com.jalrinix.schoolapp.admin_module

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.admin_module.adapter.recycler.AdapterAdminRole
import com.jalrinix.schoolapp.admin_module.fragment.dialog_fragment.DialogModifyRolePermission
import com.jalrinix.schoolapp.model.AdminRoleModel
import com.jalrinix.schoolapp.utils.GET_WEB_ADMIN_ROLE
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.safeDebugLog
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.android.synthetic.main.activity_admin_role.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class ActivityAdminRole : AppCompatActivity(), DialogModifyRolePermission.DataUpdatedListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admin_role)
        setSupportActionBar(dashboard_toolbar)
        // Shows the up arrow, whose clicks reach onOptionsItemSelected as android.R.id.home.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        app_title.text = "Admin Role"
        val appColor = getAppColor(this)
        val toolbar: Toolbar? = dashboard_toolbar
        toolbar?.setBackgroundColor(appColor)

        val window = this.window
        window?.statusBarColor = appColor
        rv_role_list.setHasFixedSize(true)
        rv_role_list.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        launchRequest()
    }

    private fun launchRequest() {
        // With no connection the request is skipped entirely, and the list already on screen stays
        // as it is.
        if (this@ActivityAdminRole.hasInternetWithAlert()) {
            CoroutineScope(Dispatchers.IO).launch {
                val resultInJSON = VolleyHandler.fetchDataInJSON(applicationContext, GET_WEB_ADMIN_ROLE)
                // Results are handled on the main thread because parseResponse and the error
                // helpers touch views and show toasts.
                withContext(Dispatchers.Main) {
                    resultInJSON.let {
                        when (resultInJSON.isSuccess) {
                            true -> {
                                parseResponse(resultInJSON.result)
                            }
                            false -> {
                                // Logs the literal NULL when the failure has no message, then
                                // shows the generic server error.
                                this@ActivityAdminRole.showLog(resultInJSON.error ?: "NULL")
                                this@ActivityAdminRole.showServerError()
                            }
                        }
                    }
                }
            }
        }
    }

    internal fun parseResponse(response: JSONObject) {
        safeDebugLog("ActivityAdminRole->$response")
        try {
            if (response.isRequestSuccessful()) {
                // Gson reads the data field as a string and parses it into AdminRoleModel entries.
                // Malformed data throws and lands in the catch below, which shows the JSON error.
                val list = Gson().fromJson(response.optString("data"), Array<AdminRoleModel>::class.java).toMutableList()
                // Every successful load replaces any previous adapter with a new one, so a reload
                // redraws the full list.
                rv_role_list.adapter = AdapterAdminRole(list) { model ->
                    val dialog = DialogModifyRolePermission()
                    dialog.arguments = Bundle().apply {
                        // Passes the clicked role to the dialog as a Parcelable under the key
                        // model.
                        putParcelable("model", model)
                    }
                    dialog.show(supportFragmentManager, "role_permission")
                }
            } else {
                this@ActivityAdminRole.showShortToast(response.optString("msg", "Unknown error occurred"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            this@ActivityAdminRole.showJSONError()
        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return false
    }

    /**
     * DialogModifyRolePermission calls this after an edit, and it refetches all roles so the list
     * shows the change.
     */
    override fun onDataUpdated() {
        launchRequest()
    }


}
