/*
 * Shows and edits two discount permissions of one admin role, which arrives as a parcelable
 * AdminRoleModel under the "model" argument. Each switch starts from the role's current status,
 * where 1 means on. Every later toggle posts the new value to POST_CHNAGE_ADMIN_ROLE_PERMISSION
 * with request code 1250. VolleyHandler answers through the ResponseCallback methods, which ignore
 * any other code. A response with status 1 tells the host activity, when it implements
 * DataUpdatedListener, that data changed, and the server's message is toasted either way.
 */
package com.jalrinix.schoolapp.admin_module.fragment.dialog_fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.android.volley.VolleyError
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.AdminRoleModel
import com.jalrinix.schoolapp.utils.POST_CHNAGE_ADMIN_ROLE_PERMISSION
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.safeDebugLog
import com.jalrinix.schoolapp.utils.showInternetUnavailable
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import org.json.JSONObject

class DialogModifyRolePermission : DialogFragment(), ResponseCallback {
    private var appColor: Int = 0
    /**
     * Null when no "model" argument was given; both switches then start off and toggles send
     * nothing.
     */
    private var adminRoleModel: AdminRoleModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.dialog_theme)
        appColor = getAppColor()
        adminRoleModel = arguments?.getParcelable("model")
        safeDebugLog("model->$adminRoleModel")
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.statusBarColor=appColor
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_modify_role_permission, container, false)
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<TextView>(R.id.app_title_dialog).text = "Role Permission"
        requireView().findViewById<LinearLayout>(R.id.lays_header).setBackgroundColor(appColor)
        requireView().findViewById<ImageView>(R.id.back_button).setOnClickListener {
            dismiss()
        }
        val discountSwitch=  requireView().findViewById<Switch>(R.id.switch_make_discount)
        // The initial states are set before the listeners below are attached, so filling them in
        // does not post a change.
        discountSwitch.isChecked = adminRoleModel?.makeDiscountStatus == 1

        val resetSwitch=  requireView().findViewById<Switch>(R.id.switch_reset_discount)
        resetSwitch.isChecked= adminRoleModel?.resetDiscountStatus==1

        requireView().findViewById<Switch>(R.id.switch_make_discount).setOnCheckedChangeListener {
            // The two switches send the same request and differ only in the permission name; the
            // checked state becomes "1" or "0".
            _, isChecked -> changeState("MakeDiscount", if(isChecked) "1" else "0")
        }
        requireView().findViewById<Switch>(R.id.switch_reset_discount).setOnCheckedChangeListener {
                _, isChecked -> changeState("ResetDiscount",if(isChecked) "1" else "0")
        }

    }
    private fun changeState(permissionName: String, status: String ) {
        if(hasInternet()){
            // Nothing is sent without a model, because role_id is taken from it.
            adminRoleModel?.let {admin->
                val sharedPreferences =
                    activity?.getSharedPreferences("admin_login", Context.MODE_PRIVATE)
                // The admin id is read from the admin_login preferences on each toggle and falls
                // back to an empty string when it is missing.
                val adminId = sharedPreferences?.getString("id", "") ?: ""
                val param = mutableMapOf(
                    "role_id" to admin.id.toString(),
                    "permission_name" to permissionName, "roll_status" to status,
                    "admin_id" to adminId
                )
                // 1250 is the code that onLegitResponse and onErrorResponse check to recognise the
                // reply to this request.
                VolleyHandler.addRequestWithPostParam(
                    this,
                    requireContext(),
                    POST_CHNAGE_ADMIN_ROLE_PERMISSION, 1250, param
                )

            }
        }else{
            showInternetUnavailable()
        }
    }

    override fun onLegitResponse(response: String, requestCode: Int) {
        if(requestCode==1250) {
            safeDebugLog(response)
            try {
                val res = JSONObject(response)
                // optInt gives 0 when status is absent, so only an explicit 1 notifies the host.
                if (res.optInt("status") == 1) {
                   val listener= activity as? DataUpdatedListener
                    listener?.onDataUpdated()
                }
                // The message is shown whatever the status; a body that does not parse as JSON is
                // only printed, with no toast.
                val msg = res.optString("msg")
                showShortToast(msg)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        if(requestCode== 1250) {
            // Only failures of this request show the generic server error; replies to other
            // request codes are ignored here.
            showServerError()
            safeDebugLog(error)
        }
    }
        /**
         * Implemented by the host activity and notified after a successful change; it is looked up
         * on each response rather than stored.
         */
        interface DataUpdatedListener{
            fun onDataUpdated()
        }


}
