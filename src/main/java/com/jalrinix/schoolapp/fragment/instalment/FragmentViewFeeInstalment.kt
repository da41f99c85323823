/*
 * Shows fee records grouped by subject in an expandable list, from fragment arguments or from a
 * JSON server response. onCreate copies the "data" groups, sorts each group's months, and reads
 * the fee month, colour and class type. onActivityCreated binds these to the expandable list. When
 * the fragment receives a JSON object response, it builds new groups from the payload and puts a
 * fresh adapter on the same list. Error responses and failed parsing only show messages.
 */
package com.jalrinix.schoolapp.fragment.instalment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.android.volley.VolleyError
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.instalment.CustomExpandableListAdapterInstalment
import com.jalrinix.schoolapp.model.FeeModel
import com.jalrinix.schoolapp.model.NestedFeeModel
import com.jalrinix.schoolapp.utils.checkKpsOrNmlClass
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.mapMonth
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import org.json.JSONArray
import org.json.JSONObject

class FragmentViewFeeInstalment : Fragment(),
        ResponseCallback {

    private var appColor: Int = 0

    private val feeList = ArrayList<NestedFeeModel>()
    private var isSpecialClass = false
    private var feeMonth = 0

    /**
     * Both of these overloads hand the call back to the ResponseCallback default implementation.
     * Only the JSONObject overload has its own handling.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        super<ResponseCallback>.onLegitResponse(response, requestCode)
    }

    override fun onLegitResponse(response: JSONArray, requestCode: Int) {
        super<ResponseCallback>.onLegitResponse(response, requestCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getParcelableArrayList<NestedFeeModel>("data")?.let {
            showLog(message = "MSG->$it")
            feeList.clear()
            feeList.addAll(it)
            for (f in 0 until feeList.size) {
                // Groups whose first field equals "Other Fee", ignoring case, keep their original
                // order.
                if (!feeList[f].component1().equals("Other Fee", true)) {
                    if (feeList[f].listData.size > 1) {
                        // Sorts in place by the value mapMonth gives each month name. Kotlin's
                        // sortBy puts months with no mapping (a null key) first.
                        feeList[f].listData.sortBy {
                            mapMonth[it.month]
                        }
                    }
                }
            }
        }

        feeMonth = arguments?.getInt("fee_month") ?: 0
        appColor = getAppColor()
        // Read once here and passed to every adapter this fragment creates.
        isSpecialClass = context.checkKpsOrNmlClass()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_view_fee, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The adapter gets the application context rather than the activity. If the activity is
        // null, no adapter is set.
        activity?.let {
            requireView().findViewById<ExpandableListView>(R.id.exp).setAdapter(
                    CustomExpandableListAdapterInstalment(
                            it.applicationContext,
                            feeList,
                            appColor,
                            feeMonth,
                            isSpecialClass)
            )
        }
        if (feeList.isNotEmpty()) {
            requireView().findViewById<ExpandableListView>(R.id.exp).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_no_data).visibility = View.GONE
        }
    }

    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(message = response)
        try {
            // A missing "status" gives 0, which goes to the message branch.
            if (response.optInt("status") == 1) {
                val list = ArrayList<NestedFeeModel>()

                val ar = response.getJSONArray("data")

                for (i in 0 until ar.length()) {

                    val jsonObject = ar.getJSONObject(i)

                    val months = jsonObject.getJSONObject("months")

                    val monthList = ArrayList<FeeModel>()

                    // The months object is read by iterating its keys, and each value must be an
                    // object holding every field read below.
                    val k = months.keys()

                    while (k.hasNext()) {

                        val month = months.getJSONObject(k.next())

                        // "date" is optional and becomes an empty string when absent. A missing
                        // value for any of the other keys throws, and the catch below handles it.
                        monthList.add(FeeModel(
                                month.getString("order"),
                                month.getString("lastMonth"),
                                month.getString("amount"),
                                month.getString("given"),
                                month.optString("date"),
                                month.getString("status")))
                    }
                    // Unlike the argument path in onCreate, these month lists are not sorted, so
                    // they keep the key order of the months object.
                    list.add(
                            NestedFeeModel(
                                    jsonObject.getString("subject"),
                                    monthList))
                }

                // activity!! throws if the fragment is detached. That exception also ends in the
                // catch block, which shows the JSON error message.
                val adapter = CustomExpandableListAdapterInstalment(
                        activity!!.applicationContext,
                        list,
                        appColor,
                        feeMonth,
                        isSpecialClass)
                requireView().findViewById<ExpandableListView>(R.id.exp)
                        .setAdapter(adapter)
            } else {
                // A non-success response without a "msg" key throws here and is reported as a JSON
                // error instead of a toast.
                val msg: String = response.getString("msg")
                showShortToast(message = msg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError()
        }
    }

    /**
     * Any network error shows the same server-error message, whatever the request code.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showServerError()
    }
}
