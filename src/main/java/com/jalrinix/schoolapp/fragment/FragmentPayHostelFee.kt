/*
 * Shows a student's hostel fees with a running total up to a chosen month and hands the result to
 * the host activity for online payment. The fee rows arrive in the arguments in onCreate and are
 * kept in superList. onActivityCreated asks for app info, and onLegitResponse reads the
 * convenience and tax rates from it before initFragment sets up the list and the month spinner.
 * Each spinner change filters superList, works out the totals, fills monthCounter and rewrites the
 * amount views. The pay button then reads those views back, so it only has sensible values after a
 * month has been picked.
 */
package com.jalrinix.schoolapp.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.recycler.HostelFeeAdapter
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.adapter.spinner.InsSpinnerAdapter
import com.jalrinix.schoolapp.adapter.spinner.MonthSpinnerAdapter
import com.jalrinix.schoolapp.adapter.spinner.MonthSpinnerJulyAdapter
import com.jalrinix.schoolapp.fragment.meds.OnlinePaymentMed
import com.jalrinix.schoolapp.model.FeeModelData
import com.jalrinix.schoolapp.model.FinalPayModel
import com.jalrinix.schoolapp.model.NewFeeModel
import com.jalrinix.schoolapp.utils.APP_INFO_API
import com.jalrinix.schoolapp.utils.DECIMAL_FORMAT
import com.jalrinix.schoolapp.utils.MONTH_FULL_NAME_DATE_FORMAT
import com.jalrinix.schoolapp.utils.NATIVE_TO_PROJECT_MONTH_MAP
import com.jalrinix.schoolapp.utils.NATIVE_TO_PROJECT_MONTH_MAP_JULY
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.mapMonth
import com.jalrinix.schoolapp.utils.mapMonth2
import com.jalrinix.schoolapp.utils.mapMonthIns
import com.jalrinix.schoolapp.utils.mapMonthJuly
import com.jalrinix.schoolapp.utils.safeDebugLog
import com.jalrinix.schoolapp.utils.setDrawableColorRelative
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showLongToast
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import java.util.Calendar
import org.json.JSONObject

/**
 * Implements ResponseCallback, so VolleyHandler delivers results to onLegitResponse or
 * onErrorResponse, with this fragment passed as the callback.
 */
class FragmentPayHostelFee : Fragment(), ResponseCallback {

    /**
     * Holds the "online_pay" argument. Only the value 1 lets the pay button call the host
     * activity.
     */
    private var isOnlinePaymentEnable:Int = 0
    /**
     * Set in initFragment from the host activity. It stays null until app info has loaded.
     */
    private var paymentInterface: OnlinePaymentMed? = null
    /**
     * Picks the spinner adapter, the month lookup map and the filter rule. It is read as 1, 2, 6
     * or 12; any other value keeps every row out of the filtered list and sends month 0 to
     * payment.
     */
    private var feeMonth: Int = 0
    /**
     * Every fee row, filled from the arguments in onCreate and added to by parseResponse. The
     * spinner filters read from it and never change it.
     */
    val superList = ArrayList<FeeModelData>()
    private var appColor: Int = 0
    private val calendar:Calendar = Calendar.getInstance()
    /**
     * Months of the header rows in the current filtered list, rebuilt on each spinner change and
     * turned into text by makeMonthsString.
     */
    private val monthCounter:ArrayList<Int> = ArrayList()
    /**
     * Maps a fee name to its month number. Being a LinkedHashMap, it keeps the argument order, and
     * that order becomes the spinner order when feeMonth is 12.
     */
    private var monthMapping: LinkedHashMap<String, Int> = LinkedHashMap()
    /**
     * Reverse of monthMapping (month number to fee name), handed to each HostelFeeAdapter.
     */
    private var monthMappingReverse: LinkedHashMap<Int, String> = LinkedHashMap()
    /**
     * Convenience rate in percent from the app info response. It stays 0.0 until that response is
     * parsed.
     */
    private var convFee: Double = 0.0
    /**
     * Tax rate in percent. It is applied to the convenience fee only, not to the fee total.
     */
    private var tax: Double = 0.0

    /**
     * requestCode is ignored, so any response with status 1 is treated as app info. If status is
     * not 1, initFragment never runs and the spinner and pay button stay unset.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        safeDebugLog(response)
        try {
            if (response.optInt("status") == 1){
                val data = response.getJSONObject("data")
                val jsonObject = data.getJSONObject("status-info")
                // getDouble throws when "convenience" or "GST" is missing, which ends in
                // showJSONError and leaves the screen without a spinner.
                convFee = jsonObject.getDouble("convenience")
                tax = jsonObject.getDouble("GST")

                val taxTV = requireView().findViewById<TextView>(R.id.tax_tv)
                // For example, a GST of 18.0 shows the label "Tax(18.0%)".
                taxTV.text = "Tax($tax%)"

                // Must run after convFee and tax are set, because the spinner listener it installs
                // uses both rates in every total.
                initFragment()
            }
        }catch (e:Exception){
            e.printStackTrace()
            showJSONError()
        }
    }

    /**
     * Copies the arguments into fields before any view exists. A missing bundle or key leaves
     * feeMonth and isOnlinePaymentEnable at 0 and the lists empty.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val myBundle = arguments
        // The rows come back as a new list, so clearing superList first keeps fee rows from
        // doubling when onCreate runs again for the same instance.
        val iteList = myBundle?.getParcelableArrayList<FeeModelData>("data")
        feeMonth = myBundle?.getInt("fee_month") ?: 0
        isOnlinePaymentEnable = myBundle?.getInt("online_pay")?: 0

        if(iteList != null) {
            superList.clear()
            superList.addAll(iteList)
        }
        appColor = getAppColor()
        val monthList = myBundle?.getParcelableArrayList<NewFeeModel>("fee_month_name")

        // If two entries share a fee name, the later month number wins in monthMapping. If two
        // share a month number, the later name wins in monthMappingReverse.
        monthList?.forEach {
            monthMapping[it.feeName] = it.monthNumber
            monthMappingReverse[it.monthNumber] = it.feeName
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_hostel_pay_fee, container, false)
    }

    /**
     * Needs the inflated view, which is why the colouring and the request happen here rather than
     * in onCreate.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<TextView>(R.id.pay_now).setBackgroundColor(appColor)
        val tvNoData = requireView().findViewById<TextView>(R.id.tv_no_data)
        tvNoData.setDrawableColorRelative(appColor)

        // Without internet no request is sent, so initFragment never runs and the list and spinner
        // stay empty.
        if(hasInternet()) {
            activity?.let {
                VolleyHandler.addRequestWithoutPostParam(
                    this,
                    it, APP_INFO_API, 100, 2)
            }
        }
    }

    /**
     * Turns a fee list response into FeeModelData rows appended to superList, then shows them with
     * their summed total. anotherSet makes the first row seen for each month a header, and later
     * rows for that month plain entries.
     */
    private fun parseResponse(mainResponse: JSONObject) {
        try {
            if (mainResponse.optInt("status") == 1) {
                val dataArr = mainResponse.getJSONArray("data")
                // One set serves both subjects. A "Hostel Other Fee" month already seen under
                // "Hostel Fee" therefore adds no second header.
                val anotherSet = HashSet<String>()
                for (i in 0 until dataArr.length()){
                    val jsonObject = dataArr.getJSONObject(i)
                    val otherRecur = jsonObject.optString("subject")
                    // "Hostel Fee" rows store the month number mapped from "lastMonth", with the
                    // subject as the fee name. mapMonth.getValue throws on an unknown month name,
                    // which aborts the whole parse.
                    if (otherRecur.equals("Hostel Fee", ignoreCase = true)){
                        val monthObject = jsonObject.getJSONObject("months")
                        val keys = monthObject.keys()
                        while (keys.hasNext()){
                            val datObj = monthObject.getJSONObject(keys.next())
                            if (anotherSet.contains(datObj.getString("lastMonth"))){
                                superList.add(FeeModelData(mapMonth.getValue(datObj.getString("lastMonth")),otherRecur,datObj.getString("amount")))
                            }else{
                                anotherSet.add(datObj.getString("lastMonth"))
                                superList.add(FeeModelData(mapMonth.getValue(datObj.getString("lastMonth")),otherRecur,datObj.getString("amount"),true))
                            }
                        }
                    }else if (otherRecur.equals("Hostel Other Fee", ignoreCase = true)){
                        // "Hostel Other Fee" rows store "month1" directly and use "lastMonth" as
                        // the row's name. The header check converts month1 to a name through
                        // mapMonth2 so it matches the names stored by the branch above.
                        val monthObject = jsonObject.getJSONObject("months")
                        val keys = monthObject.keys()
                        while (keys.hasNext()){
                            val datObj = monthObject.getJSONObject(keys.next())
                            if (anotherSet.contains(mapMonth2.getValue(datObj.getInt("month1")))){
                                superList.add(FeeModelData(datObj.getInt("month1"),datObj.getString("lastMonth"),datObj.getString("amount")))
                            }else{
                                anotherSet.add(mapMonth2.getValue(datObj.getInt("month1")))
                                superList.add(FeeModelData(datObj.getInt("month1"),datObj.getString("lastMonth"),datObj.getString("amount"),true))
                            }
                            }

                    }
                }
                // Sums every row in superList, including rows that came from the arguments, not
                // only the ones just parsed.
                var totalAmount = 0.0f
                superList.forEach{
                    totalAmount = totalAmount + it.feeAmount.toFloat()
                }

                //inflating responses to views
                val rec = requireView().findViewById<RecyclerView>(R.id.rec_hostel_fee)

                rec.adapter = HostelFeeAdapter(superList,feeMonth,appColor,monthMappingReverse)
                val amt = requireView().findViewById<TextView>(R.id.total_amount)
                amt.text = totalAmount.toString()
            }else{
                // Any status other than 1 must carry "msg". Without it, getString throws and the
                // catch shows the JSON error instead.
                val msg = mainResponse.getString("msg")
                showShortToast(msg)
            }
        }catch (e:Exception){
            e.printStackTrace()
            showJSONError()
        }
    }

    /**
     * Errors are only logged, so a failed app info request leaves the screen in its initial state.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showLog(error)
    }

    /**
     * Builds the list and spinner and wires the pay button. It runs from onLegitResponse after the
     * rates are known.
     */
    private fun initFragment(){
        // The cast throws if the host activity does not implement OnlinePaymentMed.
        paymentInterface = activity as OnlinePaymentMed
        requireView().findViewById<RecyclerView>(R.id.rec_hostel_fee).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rec_hostel_fee).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.rec_hostel_fee).addItemDecoration(
            DividerItemDecoration(
                activity,
                DividerItemDecoration.VERTICAL
            )
        )

        // Calendar.MONTH is zero-based: January is 0 and December is 11.
        val currentMonth = calendar.get(Calendar.MONTH)

        // Types 1, 2 and 6 use fixed spinner adapters and convert Calendar.MONTH to a spinner
        // position through the project month maps, falling back to position 0.
        if (feeMonth == 1) {
            requireView().findViewById<Spinner>(R.id.month_spinner).adapter = MonthSpinnerAdapter(activity as AppCompatActivity)
            requireView().findViewById<Spinner>(R.id.month_spinner).setSelection(NATIVE_TO_PROJECT_MONTH_MAP[currentMonth] ?: 0)
        } else if(feeMonth == 2){
            requireView().findViewById<Spinner>(R.id.month_spinner).adapter =
                MonthSpinnerJulyAdapter(activity as AppCompatActivity)

            requireView().findViewById<Spinner>(R.id.month_spinner).setSelection(NATIVE_TO_PROJECT_MONTH_MAP_JULY[currentMonth] ?: 0)
        } else if (feeMonth == 6){
            requireView().findViewById<Spinner>(R.id.month_spinner).adapter = InsSpinnerAdapter(activity as AppCompatActivity)
            requireView().findViewById<Spinner>(R.id.month_spinner).setSelection(NATIVE_TO_PROJECT_MONTH_MAP[currentMonth] ?: 0)
        } else if (feeMonth == 12){
            // The spinner lists the fee names in argument order, behind a placeholder at position
            // 0. Each name's spinner position is therefore its map position plus one.
            val listOfMonth: MutableList<String> = monthMapping.keys.toMutableList()
            listOfMonth.add(0,"Please choose month")
            requireView().findViewById<Spinner>(R.id.month_spinner).adapter = BookTypeSpinnerAdapter(activity as AppCompatActivity,listOfMonth.toTypedArray())


            // If the current month's full name is one of the fee names, its position in the list is
            // used as the spinner position. Otherwise the zero-based current month plus one is
            // used, as long as that position exists.
            val currentDate = MONTH_FULL_NAME_DATE_FORMAT.format(calendar.time) ?: ""

            if (monthMapping.containsKey(currentDate)){
                requireView().findViewById<Spinner>(R.id.month_spinner).setSelection(listOfMonth.indexOf(currentDate))
            }else if(currentMonth+1 in 0 until listOfMonth.size){
                requireView().findViewById<Spinner>(R.id.month_spinner).setSelection(currentMonth+1)
            }
        }
        // Position 0 means no month is chosen, so every row counts. Any other position keeps the
        // rows whose month is at or before the selected month. Both branches then recompute the
        // totals and the views in the same way.
        requireView().findViewById<Spinner>(R.id.month_spinner).onItemSelectedListener = object :AdapterView.OnItemSelectedListener{
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, p3: Long) {
                if (position != 0) {
                    // The selected item text must be a key of the map chosen by feeMonth. getValue
                    // throws otherwise.
                    val fetchAccToMonth = superList.filter {
                        when(feeMonth){
                            1 -> {
                                it.month <= mapMonth.getValue(requireView().findViewById<Spinner>(R.id.month_spinner).selectedItem.toString())
                            }
                            2 -> {
                                it.month <= mapMonthJuly.getValue(requireView().findViewById<Spinner>(R.id.month_spinner).selectedItem.toString())
                            }
                            6 -> {
                                it.month <= mapMonthIns.getValue(requireView().findViewById<Spinner>(R.id.month_spinner).selectedItem.toString())
                            }
                            12 -> {
                                // For type 12 the cutoff is the month number from the arguments.
                                // With entries April→4 and May→5, choosing "May" keeps rows with
                                // month ≤ 5.
                                it.month <= monthMapping.getValue(requireView().findViewById<Spinner>(R.id.month_spinner).selectedItem.toString())
                            }
                            else -> {
                                false
                            }
                        }
                    }
                    var totalAmount = 0.0f
                    fetchAccToMonth.forEach{
                        totalAmount +=it.feeAmount.toFloat()
                    }
                    // Only header rows are collected, so each month appears once in the payment
                    // months string.
                    monthCounter.clear()
                    monthCounter.addAll(fetchAccToMonth.filter{ it.isHeader == true }.map {it.month}.toList())
                    val rec = requireView().findViewById<RecyclerView>(R.id.rec_hostel_fee)
                    rec.adapter = HostelFeeAdapter(fetchAccToMonth,feeMonth,appColor,monthMappingReverse)

                    val amt = requireView().findViewById<TextView>(R.id.fee_amount)
                    amt.text = totalAmount.toString()
                    // The convenience fee is a percentage of the filtered total. For example, a
                    // total of 1000 at 2% gives 20.
                    val convFeeCal = totalAmount*convFee/100.00
                    // Tax applies to the convenience fee only. Continuing the example, 20 at 18%
                    // gives 3.6, and the grand total becomes 1000 + 20 + 3.6 = 1023.6.
                    val taxCal = convFeeCal*tax/100.00

                    // When both rates are 0.0, the convenience row, the tax row and the divider
                    // block are hidden, and only the fee amount and total stay visible.
                    if (convFeeCal==0.0) {
                        requireView().findViewById<LinearLayout>(R.id.ll_hostel_cov_fee).visibility =View.GONE
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.ll_hostel_cov_fee).visibility = View.VISIBLE
                    }
                    if (taxCal==0.0) {
                        requireView().findViewById<LinearLayout>(R.id.ll_tax_hostel_fee).visibility = View.GONE
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.ll_tax_hostel_fee).visibility = View.VISIBLE
                    }
                    if (convFeeCal==0.0&&taxCal==0.0) {
                        requireView().findViewById<View>(R.id.view_div).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.ll_fee_amt_hostel).visibility=View.GONE
                    } else {
                        requireView().findViewById<View>(R.id.view_div).visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.ll_fee_amt_hostel).visibility=View.VISIBLE
                    }

                    requireView().findViewById<TextView>(R.id.conv_fee_amt).text=DECIMAL_FORMAT.format(convFeeCal).toString()
                    requireView().findViewById<TextView>(R.id.tax_amt).text=DECIMAL_FORMAT.format(taxCal).toString()
                    // These formatted texts are what the pay button later parses back to floats.
                    // The payment therefore carries the amounts as displayed.
                    requireView().findViewById<TextView>(R.id.total_amount).text=DECIMAL_FORMAT.format(totalAmount+convFeeCal+taxCal).toString()

                    // A zero total, whether from no matching rows or from zero amounts, swaps the
                    // amount card for the no-data message.
                    if(totalAmount == 0.0f){
                        requireView().findViewById<CardView>(R.id.amt_card).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.tv_no_data).visibility = View.VISIBLE
                    }else{
                        requireView().findViewById<CardView>(R.id.amt_card).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.tv_no_data).visibility = View.GONE
                    }
                } else {
                    // No month is chosen, so all of superList is shown and totalled, and
                    // monthCounter lists every header month.
                    var totalAmount = 0.0f
                    superList.forEach{
                        totalAmount +=it.feeAmount.toFloat()
                    }
                    monthCounter.clear()
                    monthCounter.addAll(superList.filter{ it.isHeader == true }.map {it.month}.toList())

                    val rec = requireView().findViewById<RecyclerView>(R.id.rec_hostel_fee)
                    rec.adapter = HostelFeeAdapter(superList,feeMonth,appColor,monthMappingReverse)

                    val amt = requireView().findViewById<TextView>(R.id.fee_amount)
                    amt.text = totalAmount.toString()
                    val convFeeCal = totalAmount*convFee/100.00
                    val taxCal = convFeeCal*tax/100.00


                    if (convFeeCal==0.0) {
                        requireView().findViewById<LinearLayout>(R.id.ll_hostel_cov_fee).visibility =View.GONE
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.ll_hostel_cov_fee).visibility = View.VISIBLE
                    }
                    if (taxCal==0.0) {
                        requireView().findViewById<LinearLayout>(R.id.ll_tax_hostel_fee).visibility = View.GONE
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.ll_tax_hostel_fee).visibility = View.VISIBLE
                    }
                    if (convFeeCal==0.0&&taxCal==0.0) {
                        requireView().findViewById<View>(R.id.view_div).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.ll_fee_amt_hostel).visibility=View.GONE
                    } else {
                        requireView().findViewById<View>(R.id.view_div).visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.ll_fee_amt_hostel).visibility=View.VISIBLE
                    }

                    requireView().findViewById<TextView>(R.id.conv_fee_amt).text=DECIMAL_FORMAT.format(convFeeCal).toString()
                    requireView().findViewById<TextView>(R.id.tax_amt).text=DECIMAL_FORMAT.format(taxCal).toString()
                    requireView().findViewById<TextView>(R.id.total_amount).text=DECIMAL_FORMAT.format(totalAmount+convFeeCal+taxCal).toString()

                    if(totalAmount == 0.0f){
                        requireView().findViewById<CardView>(R.id.amt_card).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.tv_no_data).visibility = View.VISIBLE
                    }else{
                        requireView().findViewById<CardView>(R.id.amt_card).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.tv_no_data).visibility = View.GONE
                    }
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {}
        }

        // Only reveals the data area. It is never hidden again here, even if superList is empty.
        if(superList.isNotEmpty()){
            requireView().findViewById<LinearLayout>(R.id.data_main).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_no_data).visibility = View.GONE
        }
        requireView().findViewById<TextView>(R.id.pay_now).setOnClickListener {
            // Position 0 is the placeholder, so payment needs a real month. The rate rows must
            // also have been filled by the spinner listener.
            if (requireView().findViewById<Spinner>(R.id.month_spinner).selectedItemPosition != 0) {
                if (isOnlinePaymentEnable == 1) {
                    // Turns the selected spinner text back into a month number using the same map
                    // the filter used. Unknown types give 0.
                    val numericMonth = when (feeMonth) {
                        1 -> {
                            mapMonth.getValue(requireView().findViewById<Spinner>(R.id.month_spinner).selectedItem.toString())
                        }
                        2 -> {
                            mapMonthJuly.getValue(requireView().findViewById<Spinner>(R.id.month_spinner).selectedItem.toString())
                        }
                        6 -> {
                            mapMonthIns.getValue(requireView().findViewById<Spinner>(R.id.month_spinner).selectedItem.toString())
                        }
                        12 -> {
                            monthMapping.getValue(requireView().findViewById<Spinner>(R.id.month_spinner).selectedItem.toString())
                        }
                        else -> {
                            0
                        }
                    }


                    // Sends the header months, the four amounts parsed from the views, the month
                    // number and the tag "hostel". A view text that is not a plain float makes
                    // toFloat throw here.
                    paymentInterface?.onPayClicked(
                        makeMonthsString(), FinalPayModel(
                            requireView().findViewById<TextView>(R.id.fee_amount).text.toString()
                                    .toFloat(),
                            requireView().findViewById<TextView>(R.id.conv_fee_amt).text.toString()
                                    .toFloat(),
                            requireView().findViewById<TextView>(R.id.tax_amt).text.toString()
                                    .toFloat(),
                            requireView().findViewById<TextView>(R.id.total_amount).text.toString()
                                    .toFloat(),
                            numericMonth
                        ), "hostel"
                    )
                }else {
                    showLongToast("Online payment service is not enabled")
                }
            }else{
                showLongToast("Please select month to proceed")
            }
        }
    }
    /**
     * Joins monthCounter into a bracketed, comma-separated list. For example, [4, 5, 6] becomes
     * "[4,5,6]", and an empty list becomes "[]".
     */
    private fun makeMonthsString():String{
        return buildString {
            append("[")
            for (i in 0 until monthCounter.size){
                if (i==0){
                    append(monthCounter[i])
                }else {
                    append(",${monthCounter[i]}")
                }
            }
            append("]")
        }
    }
}
