/*
 * Shows fee details as an expandable list of fee groups, each holding month entries. onCreate
 * reads the groups, a scheme number and an optional month-name table from the arguments. For each
 * group it sorts the entries by that scheme's month order and may rewrite their month labels.
 * onActivityCreated then hands the prepared list and theme colour to CustomExpandableListAdapter.
 * As a ResponseCallback it can also build groups from a JSON reply and swap in a new adapter, or
 * show the server's message or an error.
 */
package com.jalrinix.schoolapp.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.android.volley.VolleyError
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.CustomExpandableListAdapter
import com.jalrinix.schoolapp.model.FeeModel
import com.jalrinix.schoolapp.model.NestedFeeModel
import com.jalrinix.schoolapp.model.NewFeeModel
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.mapMonth
import com.jalrinix.schoolapp.utils.mapMonthBTMSReverse
import com.jalrinix.schoolapp.utils.mapMonthDual
import com.jalrinix.schoolapp.utils.mapMonthJuly
import com.jalrinix.schoolapp.utils.mapMonthMarchToFeb
import com.jalrinix.schoolapp.utils.mapMonthReborn
import com.jalrinix.schoolapp.utils.mapMonthViewFeeIns
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import kotlin.comparisons.compareValues
import kotlinx.android.synthetic.main.fragment_view_fee.*
import org.json.JSONArray
import org.json.JSONObject

class FragmentViewFee : Fragment(), ResponseCallback {

    private var appColor = 0
    /**
     * Scheme number from "fee_month", 0 when absent; 0 matches no branch below, so entries keep
     * their incoming order and labels.
     */
    private var feeMonth = 0
    private val feeList = ArrayList<NestedFeeModel>()
    /**
     * Month number to fee name, filled from "fee_month_name" and read only by scheme 12; a later
     * entry with the same month number overwrites an earlier one.
     */
    private var monthMappingReverse = mutableMapOf<Int, String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        val fM: ArrayList<NestedFeeModel>? = bundle?.getParcelableArrayList("data")
        feeMonth = (bundle?.getInt("fee_month", 0) ?: 0)
        val monthMapping = (bundle?.getParcelableArrayList<NewFeeModel>("fee_month_name"))

        monthMapping?.let {
            for (x in it) {
                monthMappingReverse[x.monthNumber] = x.feeName
            }
        }

        // Without a "data" argument feeList stays empty and onActivityCreated never makes the list
        // visible.
        fM?.let {
            feeList.clear()
            feeList.addAll(it)
            for (i in 0 until feeList.size) {
                // Groups headed "Other Fee" (any letter case) are neither sorted nor relabelled.
                if (!feeList[i].headerName.equals("Other Fee", true)) {
                    if (feeList[i].listData.size>1) {
                        // feeMonth selects the month ordering scheme used for sorting
                        feeList[i].listData.sortWith { o1: FeeModel, o2: FeeModel ->
                            var first: Int? = 0
                            var second: Int? = 0
                            // Each entry is ranked through its scheme's map; schemes 1, 9 and 6
                            // share mapMonth, and scheme 10 ranks by the numeric order field, with
                            // 0 when it is not a number. For example, under scheme 10 orders "3"
                            // and "x" rank 3 and 0, so "x" sorts first.
                            when (feeMonth) {
                                1, 9 -> {
                                    first = mapMonth[o1.month]
                                }
                                2 -> {
                                    first = mapMonthJuly[o1.month]
                                }
                                3 -> {
                                    first = mapMonthDual[o1.month]
                                }
                                4 -> {
                                    first = mapMonthReborn[o1.month]
                                }
                                6 -> {
                                    first = mapMonth[o1.month]
                                }
                                8 -> {
                                    first = mapMonthMarchToFeb[o1.month]
                                }
                                10 -> {
                                    first = o1.order.toIntOrNull() ?: 0
                                }
                            }
                            when (feeMonth) {
                                1, 9 -> {
                                    second = mapMonth[o2.month]
                                }
                                2 -> {
                                    second = mapMonthJuly[o2.month]
                                }
                                3 -> {
                                    second = mapMonthDual[o2.month]
                                }
                                4 -> {
                                    second = mapMonthReborn[o2.month]
                                }
                                6 -> {
                                    second = mapMonth[o2.month]
                                }
                                8 -> {
                                    second = mapMonthMarchToFeb[o2.month]
                                }
                                10 -> {
                                    second = o2.order.toIntOrNull() ?: 0
                                }
                            }
                            // A month missing from the map gives null, which compareValues places
                            // before any number; schemes with no branch (such as 12) compare 0
                            // with 0, so the sort keeps their order.
                            compareValues(first, second)
                        }
                    }
                    // Relabelling runs after sorting, so scheme 12 below numbers entries in their
                    // incoming order; scheme 6 replaces each label through mapMonthViewFeeIns and
                    // keeps it when there is no match.
                    if (feeMonth==6) {
                        for (op in feeList[i].listData) {
                            val x = mapMonthViewFeeIns[op.month] ?: op.month
                            op.month = x
                        }
                    } else if (feeMonth==10) {
                        for (op in feeList[i].listData) {
                            // Under scheme 10 the label comes from the numeric order; entries
                            // whose order is not a number keep their label.
                            op.order.toIntOrNull()?.let { a ->
                                val x = mapMonthBTMSReverse[a] ?: op.month
                                op.month = x
                            }
                        }
                    }else if (feeMonth==12) {
                        // Scheme 12 labels by position: the first entry gets the name for month 1,
                        // the second month 2, and so on, keeping the old label where the table has
                        // no name.
                        var m  = 1
                        for (op in feeList[i].listData) {
                            val x = monthMappingReverse[m] ?: op.month
                            op.month = x
                            m++
                        }
                    }
                }
            }
        }
        // Read once here and passed to every adapter this fragment builds, including the one made
        // from a network reply.
        appColor = getAppColor()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_view_fee, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The adapter is attached only while a host activity exists.
        if (activity != null) {
            exp.setAdapter(
                CustomExpandableListAdapter(
                    activity!!.applicationContext,
                    feeList,
                    appColor
                )
            )
        }
        // An empty list leaves both views at their layout visibility.
        if (feeList.isNotEmpty()) {
            exp.visibility = View.VISIBLE
            tv_no_data.visibility = View.GONE
        }
    }

    /**
     * Each element of "data" becomes a group headed by its "subject", with one FeeModel per value
     * in its "months" object. The result replaces the shown adapter but is not stored in feeList
     * and skips onCreate's sorting and relabelling.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {

        showLog(response)
        try {
            // Any status other than 1, including a missing one, which optInt reads as 0, is
            // treated as a failure carrying "msg".
            if (response.optInt("status") == 1) {
                val list = ArrayList<NestedFeeModel>()

                val myObj: JSONArray = response.getJSONArray("data")
                var i = 0
                val size: Int = myObj.length()
                while (i < size) {
                    val cc = myObj.getJSONObject(i)
                    val kk = cc.getJSONObject("months")

                    val im = kk.keys()
                    val examList = ArrayList<FeeModel>()
                    while (im.hasNext()) {
                        val mk = im.next()
                        val ob = kk.getJSONObject(mk)
                        val od = ob.getString("order")
                        val lastMonth = ob.getString("lastMonth")
                        val amount = ob.getString("amount")
                        val given = ob.getString("given")
                        // Only "date" may be absent; a missing required key throws and ends in the
                        // catch below.
                        val date = ob.optString("date")
                        val fs = ob.getString("status")
                        val fm = FeeModel(od, lastMonth, amount, given, date, fs)
                        examList.add(fm)
                    }
                    list.add(
                        NestedFeeModel(
                            cc.getString("subject"),
                            examList
                        )
                    )
                    i++
                }
                exp.setAdapter(
                    CustomExpandableListAdapter(
                        activity!!.applicationContext,
                        list,
                        appColor
                    )
                )
            } else {
                // A failure reply without "msg" throws here and shows the JSON error instead of a
                // toast.
                val msg = response.getString("msg")
                showShortToast(msg)
            }
        } catch (e: Exception) {
            // Parse errors and a detached activity at activity!! both end here with the generic
            // JSON error.
            e.printStackTrace()
            showJSONError()
        }
    }

    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        // A network or HTTP failure shows the generic server error and leaves the current list
        // unchanged.
        showServerError()
    }
}
