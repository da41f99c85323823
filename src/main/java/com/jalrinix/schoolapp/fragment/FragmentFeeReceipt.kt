/*
 * Shows a student's tuition and hostel fee receipts in a list and opens a receipt dialog when a
 * row is tapped. onCreate reads the selected month and the fee-month models from the arguments.
 * onActivityCreated sets up the list, builds student labels from the "login" preferences and
 * queues one GET request with this fragment as the callback. onLegitResponse turns the JSON reply
 * into one ReceiptModel list, tuition first, and hands it to the adapter along with the labels and
 * the month map. Each tap reuses a single DialogFeeReceipt.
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
import com.jalrinix.schoolapp.adapter.recycler.FeeReceiptListAdapter
import com.jalrinix.schoolapp.fragment.dialog.DialogFeeReceipt
import com.jalrinix.schoolapp.model.NewFeeModel
import com.jalrinix.schoolapp.model.ReceiptModel
import com.jalrinix.schoolapp.utils.GET_FEE_RECEIPT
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

class FragmentFeeReceipt : Fragment(), ResponseCallback {

    /**
     * Selected month, passed to both the adapter and the dialog; it stays 0 when there are no
     * arguments or no "fee_month" key.
     */
    private var feeMonth = 0
    /**
     * One dialog instance serves the fragment's whole lifetime, and onTap reuses it for every tap.
     */
    private val dialogFeeReceipt = DialogFeeReceipt()

    /**
     * These label strings are built in onActivityCreated as a prefix plus the stored value, such
     * as "Name- " plus the name. They stay empty when there is no network or no activity.
     */
    private var name = ""
    private var admNo = ""
    private var rollNo = ""
    private var phone = ""
    /**
     * Both maps keep insertion order. With duplicate fee names or month numbers, the later model
     * overwrites the earlier entry, while feeMonthData keeps every model.
     */
    private var monthMapping = LinkedHashMap<String, Int>()
    private var monthMappingReverse = LinkedHashMap<Int, String>()
    private val feeMonthData = arrayListOf<NewFeeModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        feeMonth = arguments?.getInt("fee_month") ?: 0
        // Cleared first so that running onCreate again on this instance does not add the models
        // twice.
        feeMonthData.clear()
        // A missing argument list leaves both maps and feeMonthData empty, so the adapter and the
        // dialog get empty month data.
        arguments?.getParcelableArrayList<NewFeeModel>("fee_month_name")?.let { list ->
            list.forEach { model ->
                monthMapping[model.feeName] = model.monthNumber
                monthMappingReverse[model.monthNumber] = model.feeName
                feeMonthData.add(model)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_view_fee_receipt, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The list gets its layout manager before the request is queued, so it is ready when
        // onLegitResponse sets the adapter.
        view!!.rec_view_receipt.setHasFixedSize(true)
        view!!.rec_view_receipt.layoutManager = LinearLayoutManager(activity)

        if (hasInternet()) {
            activity?.let {
                // Missing preference keys fall back to "". The labels then read, for example,
                // "Roll No.- ", and the query carries an empty idno or session.
                val prefs = it.getSharedPreferences("login", Context.MODE_PRIVATE)
                val studentID = prefs.getString("idno", "")
                val session = prefs.getString("session", "")
                name = "Name- ${prefs.getString("name", "")}"
                admNo = "Adm No.- ${prefs.getString("admissionno", "")}"
                rollNo = "Roll No.- ${prefs.getString("rollno", "")}"
                phone = "Phone- ${prefs.getString("mobile", "")}"
                // The reply arrives in onLegitResponse or onErrorResponse below, because this
                // fragment is passed as the callback.
                VolleyHandler.addRequestWithoutPostParam(this, it,
                        "$GET_FEE_RECEIPT?idno=$studentID&session=${session}",
                        100, 2)
            }
        } else {
            showInternetUnavailable()
        }
        // This runs on both branches, so the progress bar is hidden as soon as the request is
        // queued or skipped.
        progressBar?.visibility = View.GONE
    }

    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(response)
        progressBar?.visibility = View.GONE
        try {
            // optInt gives 0 when "status" is missing, so such a reply goes to the else branch.
            // There, getString("msg") throws if "msg" is also missing, and the catch shows a JSON
            // error.
            if (response.optInt("status") == 1) {
                view!!.rec_view_receipt.visibility = View.VISIBLE

                val data = response.getJSONObject("data")
                val receiptList = arrayListOf<ReceiptModel>()
                if (data.has("tution")) {
                    val res = data.getJSONArray("tution")
                    // Walks the array from its end, so the last server entry comes first; with 3
                    // entries the order is 2, 1, 0.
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
                        // Any missing field makes getString throw, which sends the whole reply to
                        // the catch and leaves the adapter unset.
                        val remarks = ob.getString("detail")

                        receiptList.add(ReceiptModel(receiptId, date, month, totalFee, submittedFee,
                                pendingFee, paymentMode, bankName, remarks))
                    }
                }
                // Taken before hostel receipts are appended, so it marks where tuition ends. For
                // example, 3 tuition and 2 hostel entries give 5 rows with tuitionLength 3:
                // positions 0 to 2 are tuition and 3 to 4 are hostel.
                val tuitionLength = receiptList.size
                if (data.has("hostel")) {
                    val res = data.getJSONArray("hostel")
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
                        val remarks = ob.getString("detail")

                        receiptList.add(ReceiptModel(receiptId, date, month, totalFee, submittedFee,
                                pendingFee, paymentMode, bankName, remarks))
                    }
                }

                // Gets the number-to-name month map, the selected month and the four student
                // labels.
                val adapter = FeeReceiptListAdapter(receiptList, tuitionLength, feeMonth, name,
                        admNo, rollNo, phone, true, monthMappingReverse)
                adapter.setOnItemTapListener(object : FeeReceiptListAdapter.OnItemTapListener {
                    override fun onTap(model: ReceiptModel) {
                        val b = Bundle()
                        b.putParcelable("model", model)
                        b.putInt("fee_month", feeMonth)
                        b.putParcelableArrayList("fee_month_data", feeMonthData)
                        // Returns before the arguments are replaced, so a dialog already showing
                        // keeps its receipt and a second tap does nothing.
                        if (dialogFeeReceipt.isAdded) return
                        dialogFeeReceipt.arguments = b
                        // showNow adds the dialog at once, so isAdded is already true for the next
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
        // Like the other calls, this uses progressBar with a null check, so the view may already
        // be gone when the error arrives.
        progressBar?.visibility = View.GONE
        showServerError()
    }
}
