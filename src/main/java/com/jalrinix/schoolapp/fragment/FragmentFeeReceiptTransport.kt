/*
 * Shows a student's transport fee receipts in a list and opens a receipt dialog on tap, using the
 * same flow as the tuition screen with a different endpoint and adapter. onCreate reads the
 * selected month from the arguments. onActivityCreated sets up the list, builds student labels
 * from the "login" preferences and queues one GET request with this fragment as the callback.
 * onLegitResponse builds the list only from the "transport" array. Each tap reuses one
 * DialogFeeReceipt and passes it the receipt and a fixed month of 1.
 */
package com.jalrinix.schoolapp.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.android.volley.VolleyError
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.recycler.FeeReceiptJDSListAdapter
import com.jalrinix.schoolapp.fragment.dialog.DialogFeeReceipt
import com.jalrinix.schoolapp.model.ReceiptModel
import com.jalrinix.schoolapp.utils.GET_TRANSPORT_FEE_RECEIPT
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.showInternetUnavailable
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler

import kotlinx.android.synthetic.main.fragment_view_fee_receipt.*
import kotlinx.android.synthetic.main.fragment_view_fee_receipt.view.*

import org.json.JSONObject

class FragmentFeeReceiptTransport : Fragment(), ResponseCallback {

    /**
     * Read in onCreate, with 0 when there are no arguments or no "fee_month" key.
     */
    private var feeMonth = 0
    /**
     * A single dialog instance, reused for every tap while this fragment lives.
     */
    private val dialogFeeReceipt = DialogFeeReceipt()

    /**
     * The labels stay empty unless onActivityCreated runs with network and an attached activity.
     */
    private var name = ""
    private var admNo = ""
    private var rollNo = ""
    private var phone = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        feeMonth = arguments?.getInt("fee_month") ?: 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_view_fee_receipt, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The layout manager is set before the request, so the list is ready when the adapter
        // arrives.
        view!!.rec_view_receipt.setHasFixedSize(true)
        view!!.rec_view_receipt.layoutManager = LinearLayoutManager(activity)

        if (hasInternet()) {
            activity?.let {
                // Missing keys fall back to "", giving labels such as "Phone- " and an empty idno
                // or session in the query.
                val prefs = it.getSharedPreferences("login", Context.MODE_PRIVATE)
                val studentID = prefs.getString("idno", "")
                val session = prefs.getString("session", "")
                name = "Name- ${prefs.getString("name", "")}"
                admNo = "Adm No.- ${prefs.getString("admissionno", "")}"
                rollNo = "Roll No.- ${prefs.getString("rollno", "")}"
                phone = "Phone- ${prefs.getString("mobile", "")}"
                // The reply comes back through onLegitResponse or onErrorResponse below.
                VolleyHandler.addRequestWithoutPostParam(this, it,
                        "$GET_TRANSPORT_FEE_RECEIPT?idno=$studentID&session=${session}",
                        100, 2)
            }
        } else {
            showInternetUnavailable()
        }
        // Runs on both branches, so the progress bar is hidden right after the request is queued
        // or skipped.
        progressBar?.visibility = View.GONE
    }

    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(response)
        progressBar?.visibility = View.GONE
        try {
            // A missing "status" reads as 0 and goes to the toast. A missing "msg" there throws
            // and ends in showJSONError.
            if (response.optInt("status") == 1) {
                view!!.rec_view_receipt.visibility = View.VISIBLE

                val data = response.getJSONObject("data")
                val receiptList = arrayListOf<ReceiptModel>()
                // A reply without a "transport" key gives an empty list, and the adapter is still
                // set, so the screen shows no rows rather than an error.
                if (data.has("transport")) {
                    val res = data.getJSONArray("transport")
                    // Reverse walk: with 3 entries the order is 2, 1, 0, so the last server entry
                    // is shown first.
                    for (i in res.length() - 1 downTo 0) {
                        val ob = res.getJSONObject(i)
                        val receiptId = ob.getString("id")
                        val date = ob.getString("udate")
                        val month = ob.getString("Months")
                        val totalFee = ob.getString("total")
                        val submittedFee = ob.getString("paid")
                        val pendingFee = ob.getString("remaining")
                        val paymentMode = ob.getString("payment_mode")
                        val bankName = ob.getString("added_by")
                        // A missing field throws, so the whole list is dropped and the catch runs.
                        val remarks = ob.getString("detail")

                        receiptList.add(ReceiptModel(receiptId, date, month, totalFee, submittedFee,
                                pendingFee, paymentMode, bankName, remarks))
                    }
                }
                // The full list size fills the count slot that the tuition screen fills with its
                // tuition total, so 4 entries give 4 for both. false is passed where the tuition
                // screen passes true.
                val adapter = FeeReceiptJDSListAdapter(receiptList, receiptList.size, name, admNo,
                        rollNo, phone, false)
                adapter.setOnItemTapListener(object : FeeReceiptJDSListAdapter.OnItemTapListener {
                    override fun onTap(model: ReceiptModel) {
                        val b = Bundle()
                        b.putParcelable("model", model)
                        // Unlike the tuition screen, the dialog always gets month 1 and no
                        // fee-month list.
                        b.putInt("fee_month", 1)
                        // Returns while the dialog is showing, before its arguments are replaced.
                        if (dialogFeeReceipt.isAdded) return
                        dialogFeeReceipt.arguments = b
                        // showNow commits at once, so isAdded is already true for a quick second
                        // tap.
                        dialogFeeReceipt.showNow(childFragmentManager, "DIA")
                    }
                })
                view!!.rec_view_receipt.adapter = adapter
            } else {
                showShortToast(response.getString("msg"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError()
        }
    }

    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showLog(error)
        // Called with a safe call, so a view that is already gone when the error arrives is
        // skipped.
        progressBar?.visibility = View.GONE
        showServerError()
    }
}
